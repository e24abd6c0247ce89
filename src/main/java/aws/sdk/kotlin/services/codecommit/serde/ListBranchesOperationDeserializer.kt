/*
 * Turns the HTTP reply to a list-branches call into either a response object or a thrown
 * exception. deserialize checks the status first. On failure, control passes to
 * throwListBranchesError, which parses the error code from the body and headers, picks a matching
 * modeled exception or the generic service exception, attaches error metadata and throws it. On
 * success, deserializeListBranchesOperationBody fills a shared response builder from the JSON
 * body, reading the branch names and the paging token and skipping any other keys.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ListBranchesResponse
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

internal class ListBranchesOperationDeserializer : HttpDeserializer.NonStreaming<ListBranchesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListBranchesResponse {
        // throwListBranchesError returns Nothing, so a failed status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) {
            throwListBranchesError(context, call, payload)
        }

        val builder = ListBranchesResponse.Builder()
        // With no payload, nothing is read into the builder, and build runs on it as constructed.
        if (payload != null) {
            deserializeListBranchesOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal fun throwListBranchesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is already read, so it is wrapped back into a copy of the response. The error
    // deserializers and the metadata then get a response whose body is still available.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, a generic exception is thrown instead. It keeps the
    // parse failure as its cause and carries response metadata with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Map the error code to its modeled exception, falling back to the generic service exception
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // The chosen exception, modeled or generic, gets the response and the parsed code and message
    // recorded on it before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListBranchesOperationBody(builder: ListBranchesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The serial names must match the JSON keys exactly; a key with any other name falls to
    // skipValue and is ignored.
    val BRANCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("branches"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // Fields are read in whatever order they appear until findNextFieldIndex returns null. Unknown
    // keys are skipped, so extra fields in the reply do not break parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A fresh list is built each time the key is seen. If "branches" appeared twice,
                // the later list would replace the earlier one.
                BRANCHES_DESCRIPTOR.index -> builder.branches = buildList {
                    deserializer.deserializeList(BRANCHES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A null element aborts the whole parse rather than being dropped. For
                            // example, ["main", null] throws after adding "main".
                            val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'branches'.") 
                            add(el0)
                        }
                    }
                }

                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
