/*
 * Turns a failed DeletePullRequestApprovalRule HTTP response into a thrown exception, and reads a
 * successful response's JSON body into the response builder. The error path first parses an error
 * code and message from the headers and payload. It then picks a per-error deserializer by that
 * code, or falls back to a generic CodeCommitException. Finally it attaches error metadata and
 * throws. The body reader walks the JSON object once, fills approvalRuleId and skips every other
 * field.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwDeletePullRequestApprovalRuleError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so the response is rebuilt around it. This gives the
    // per-error deserializers a call whose body still carries those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the code and message cannot be parsed at all, the function throws a CodeCommitException
    // that wraps the cause. Its metadata comes from the response only, because there are no error
    // details to attach.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Codes are matched as exact strings. An unlisted or null code falls to else, which gives a
    // CodeCommitException holding the parsed message; that message may itself be null.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CannotDeleteApprovalRuleFromTemplateException" -> CannotDeleteApprovalRuleFromTemplateExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ApprovalRuleNameRequiredException" -> ApprovalRuleNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidApprovalRuleNameException" -> InvalidApprovalRuleNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestAlreadyClosedException" -> PullRequestAlreadyClosedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so every branch, including the fallback,
    // carries the same response and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
internal fun deserializeDeletePullRequestApprovalRuleOperationBody(builder: DeletePullRequestApprovalRuleResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALRULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULEID_DESCRIPTOR)
    }
    // findNextFieldIndex returns the index of a known field, null at the end of the object, or
    // another value for an unknown key. For {"approvalRuleId":"r1","x":2}, the builder gets "r1"
    // and x is skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPROVALRULEID_DESCRIPTOR.index -> builder.approvalRuleId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
