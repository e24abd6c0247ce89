/*
 * Turns the HTTP response of the override-pull-request-approval-rules call into a response object,
 * or into a thrown exception when the status is not a success. deserialize checks the status first
 * and hands any failure to throwOverridePullRequestApprovalRulesError. On success the payload is
 * never read: an empty builder is corrected and built. The error function reads the error code
 * from the headers and payload, picks the exception deserializer for that code, attaches error
 * metadata and throws.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.OverridePullRequestApprovalRulesResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Receives the response body as payload bytes, which may be null.
 */
internal class OverridePullRequestApprovalRulesOperationDeserializer : HttpDeserializer.NonStreaming<OverridePullRequestApprovalRulesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): OverridePullRequestApprovalRulesResponse {
        // Any status that isSuccess rejects goes to the error path, so the success path never sees
        // an error body.
        if (!call.response.status.isSuccess()) {
            // The call returns Nothing, so control never reaches the builder after a failure
            // status.
            throwOverridePullRequestApprovalRulesError(context, call, payload)
        }

        // No body fields are read here, so a successful call always yields an empty response,
        // whatever the payload holds.
        val builder = OverridePullRequestApprovalRulesResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Has return type Nothing: every path either throws the parsed exception or throws a parse-failure
 * CodeCommitException.
 */
internal fun throwOverridePullRequestApprovalRulesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Attaches the payload bytes to the response, so the metadata step and the per-code
    // deserializers all read the same body.
    val wrappedResponse = call.response.withPayload(payload)
    // A call carrying the wrapped response; every per-code deserializer gets this one, not the
    // original call.
    val wrappedCall = call.copy(response = wrappedResponse)
    // Reads the error code and message from the headers and payload; if that parsing throws, there
    // is no code to switch on.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The parse error is kept as the cause, and the metadata is set with null error details
        // because none could be read.
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // The exact code string picks the exception type. For example, "OverrideAlreadySetException"
    // gives OverrideAlreadySetExceptionDeserializer's result. A code not in this list, such as one
    // used only by other operations, falls to a plain CodeCommitException that carries the parsed
    // message.
    val ex = when (errorDetails.code) {
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidOverrideStatusException" -> InvalidOverrideStatusExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRevisionIdException" -> InvalidRevisionIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OverrideAlreadySetException" -> OverrideAlreadySetExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OverrideStatusRequiredException" -> OverrideStatusRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestAlreadyClosedException" -> PullRequestAlreadyClosedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RevisionIdRequiredException" -> RevisionIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RevisionNotCurrentException" -> RevisionNotCurrentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Runs for matched and unmatched codes alike, so every thrown exception carries the response
    // and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
