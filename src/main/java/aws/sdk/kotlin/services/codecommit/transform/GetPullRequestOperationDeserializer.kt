/*
 * Converts the HTTP response of the GetPullRequest call into a GetPullRequestResponse or a thrown
 * exception. A successful status leads to reading the body and filling a builder from its
 * pullRequest field. Any other status goes to throwGetPullRequestError, which reads the error
 * body, picks an exception by error code and attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetPullRequestResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetPullRequestOperationDeserializer : HttpDeserialize<GetPullRequestResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetPullRequestResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // The error helper returns Nothing, so control never reaches the builder for a
            // non-success status.
            throwGetPullRequestError(context, call)
        }

        val builder = GetPullRequestResponse.Builder()

        // A null body leaves pullRequest unassigned on the builder before build() is called.
        response.body.readAll()?.let { deserializeGetPullRequestOperationBody(builder, it) }
        return builder.build()
    }
}

private suspend fun throwGetPullRequestError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has already been read into payload, so the per-code deserializers receive a copy of
    // the call whose response carries those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body becomes a generic CodeCommitException with the parse failure
        // as its cause, and its metadata is set without error details.
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }
    // Map the modeled error code to its exception deserializer
    val exception = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to every exception
    // reaching here, including the generic one for unknown codes, which carries only the server's
    // message.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

private fun deserializeGetPullRequestOperationBody(builder: GetPullRequestResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PULLREQUEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequest"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUEST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null at the end of the object, and keys
        // other than pullRequest are skipped so unknown fields do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested pullRequest object is parsed by deserializePullRequestDocument,
                // reading from the same deserializer.
                PULLREQUEST_DESCRIPTOR.index -> builder.pullRequest = deserializePullRequestDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
