/*
 * Turns the HTTP reply of the pull-request listing call into either a ListPullRequestsResponse or
 * a thrown exception. The class checks the status first. A failing status goes to
 * throwListPullRequestsError, which reads the JSON error code and picks a matching typed
 * exception. A success body is handed to deserializeListPullRequestsOperationBody, which fills a
 * builder that exists only for that one deserialize call and is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ListPullRequestsResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListPullRequestsOperationDeserializer : HttpDeserializer.NonStreaming<ListPullRequestsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListPullRequestsResponse {
        if (!call.response.status.isSuccess()) {
            throwListPullRequestsError(context, call, payload)
        }

        val builder = ListPullRequestsResponse.Builder()
        // A null payload skips body parsing, and the empty builder goes straight on to
        // correctErrors and build.
        if (payload != null) {
            deserializeListPullRequestsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Returns Nothing because every path ends in a throw: either the error body cannot be parsed, or a
 * typed or generic exception is built and thrown.
 */
internal fun throwListPullRequestsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // callWithBody carries the already-read payload in its response, and it is what each error
    // deserializer below receives.
    val responseWithPayload = call.response.withPayload(payload)
    val callWithBody = call.copy(response = responseWithPayload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, callWithBody.response, null)
        throw err
    }

    // Thirteen known codes map to their own exception types, and any other code becomes a generic
    // CodeCommitException carrying the server message.
    val parsedErr = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, callWithBody, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidPullRequestStatusException" -> InvalidPullRequestStatusExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, callWithBody, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, callWithBody, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, callWithBody, payload)
        "AuthorDoesNotExistException" -> AuthorDoesNotExistExceptionDeserializer().deserialize(context, callWithBody, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, callWithBody, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidAuthorArnException" -> InvalidAuthorArnExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Typed and generic exceptions both get their metadata from the parsed details before being
    // thrown.
    setAseErrorMetadata(parsedErr, responseWithPayload, errorDetails)
    throw parsedErr
}

internal fun deserializeListPullRequestsOperationBody(builder: ListPullRequestsResponse.Builder, payload: ByteArray) {
    // The descriptors are rebuilt on each call, and each field's index comes from its place in
    // OBJ_DESCRIPTOR; findNextFieldIndex returns that index when it reads the matching JSON name.
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PULLREQUESTIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("pullRequestIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(PULLREQUESTIDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // For a body such as {"nextToken":"t","other":1}, nextToken is set to t, and other
            // takes the else branch and is skipped. The end of the object returns null, which
            // stops the loop.
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()

                PULLREQUESTIDS_DESCRIPTOR.index ->
                    builder.pullRequestIds = deserializer.deserializeList(PULLREQUESTIDS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // A JSON null inside the list is rejected, so ["1",null] throws
                            // instead of yielding a list with a gap.
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'pullRequestIds'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
