/*
 * Converts the HTTP response of the update-approval-rule-content call into Kotlin results. On
 * failure, the body is read once and parsed as a REST JSON error, and the error code picks a
 * matching exception deserializer. The chosen exception is thrown with the response metadata
 * attached. On success, the JSON body is walked key by key, and only the approvalRule object is
 * copied into the response builder.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestApprovalRuleContentResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwUpdatePullRequestApprovalRuleContentError(context: ExecutionContext, call: HttpCall): Nothing {
    // Reading the body consumes the stream, so the bytes are kept and attached again through
    // withPayload. This lets the per-exception deserializers below read the same body a second
    // time.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body cannot be parsed, the parse failure becomes the cause, and metadata
        // is set with null details because no code or message was recovered.
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // Codes are matched as exact strings. Any unknown or missing code falls through to a generic
    // CodeCommitException that carries only the service message.
    val e = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidApprovalRuleContentException" -> InvalidApprovalRuleContentExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "CannotModifyApprovalRuleFromTemplateException" -> CannotModifyApprovalRuleFromTemplateExceptionDeserializer().deserialize(context, wrappedCall)
        "ApprovalRuleDoesNotExistException" -> ApprovalRuleDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ApprovalRuleNameRequiredException" -> ApprovalRuleNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidApprovalRuleNameException" -> InvalidApprovalRuleNameExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestAlreadyClosedException" -> PullRequestAlreadyClosedExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRuleContentSha256Exception" -> InvalidRuleContentSha256ExceptionDeserializer().deserialize(context, wrappedCall)
        "ApprovalRuleContentRequiredException" -> ApprovalRuleContentRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Response and error details are attached to whichever exception was chosen, including the
    // generic fallback, so callers can inspect them the same way in every case.
    e.setAseErrorMetadata(wrappedResponse, errorDetails as AwsErrorDetails)
    throw e
}

internal fun deserializeUpdatePullRequestApprovalRuleContentOperationBody(builder: UpdatePullRequestApprovalRuleContentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call. The object descriptor lists only approvalRule, so that
    // is the only key mapped to a field index.
    val APPROVALRULE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("approvalRule"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop. Keys
            // without a descriptor are skipped, so extra fields in the body do not stop parsing.
            when (findNextFieldIndex()) {
                // If the key is absent, builder.approvalRule is never assigned and keeps whatever
                // value the builder already had.
                APPROVALRULE_DESCRIPTOR.index -> builder.approvalRule = deserializeApprovalRuleDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
