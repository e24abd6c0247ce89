/*
 * Turns the HTTP response of the update-pull-request-status operation into either a response
 * object or a thrown exception. deserialize checks the status first, and any non-success status
 * goes to throwUpdatePullRequestStatusError, which returns Nothing, so the builder code runs only
 * for successes. The error path buffers the body, reads the error code and picks a matching
 * exception deserializer. Success bodies go to deserializeUpdatePullRequestStatusOperationBody,
 * which fills only the pullRequest field through deserializePullRequestDocument.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestStatusResponse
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

internal class UpdatePullRequestStatusOperationDeserializer : HttpDeserialize<UpdatePullRequestStatusResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdatePullRequestStatusResponse {
        val response = call.response

        if (!response.status.isSuccess()) {
            throwUpdatePullRequestStatusError(context, call)
        }

        val builder = UpdatePullRequestStatusResponse.Builder()

        // When readAll yields null, the body parser is skipped and pullRequest stays unset on the
        // built response.
        response.body.readAll()?.let { deserializeUpdatePullRequestStatusOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwUpdatePullRequestStatusError(context: ExecutionContext, call: HttpCall): Nothing {
    
    // The body is read once here; the wrapped response and call carry these bytes so that the
    // chosen exception deserializer can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    
    // If the error body cannot be parsed, a generic CodeCommitException carrying the cause and the
    // response metadata is thrown at once, and no code matching takes place.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { it.setAseErrorMetadata(wrappedResponse) }
            .let { throw it }
    }
    // The match is on the exact code string, and any code not listed yields null.
    val deserializer = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer()
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer()
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer()
        "InvalidPullRequestStatusException" -> InvalidPullRequestStatusExceptionDeserializer()
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer()
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer()
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer()
        "InvalidPullRequestStatusUpdateException" -> InvalidPullRequestStatusUpdateExceptionDeserializer()
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer()
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer()
        "PullRequestStatusRequiredException" -> PullRequestStatusRequiredExceptionDeserializer()
        else -> null
    }
    // Codes not listed above fall back to a generic exception built from the service message.
    val baseException = deserializer?.deserialize(context, wrappedCall) ?: CodeCommitException(errorDetails.message)

    // Response metadata and the parsed error details are attached before the throw, so every
    // exception that leaves this function carries them.
    baseException
        .also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
        .also { throw it }
}


internal fun deserializeUpdatePullRequestStatusOperationBody(
    builder: UpdatePullRequestStatusResponse.Builder,
    payload: ByteArray
) {
    val deserializer = JsonDeserializer(payload)
    
    val PULLREQUEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequest"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUEST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null; fields it does not recognise are
        // skipped, so extra keys in the response do not break parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                PULLREQUEST_DESCRIPTOR.index -> builder.pullRequest = deserializePullRequestDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return
}
