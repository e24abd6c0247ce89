/*
 * Turns the HTTP response of a DeletePullRequestApprovalRule call into either a response object or
 * a thrown exception. The deserializer class checks the status first. On failure it calls
 * throwDeletePullRequestApprovalRuleError, which reads the error body, maps its code to a specific
 * exception and throws it. On success the body goes to
 * deserializeDeletePullRequestApprovalRuleOperationBody, which fills the builder's approvalRuleId.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleResponse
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

public class DeletePullRequestApprovalRuleOperationDeserializer() : HttpDeserialize<DeletePullRequestApprovalRuleResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeletePullRequestApprovalRuleResponse {
        val response = call.response
        // The error function returns Nothing, so a non-2xx status never reaches the builder below.
        if (!response.status.isSuccess()) throwDeletePullRequestApprovalRuleError(context, call)
        val builder = DeletePullRequestApprovalRuleResponse.Builder()
        // A null body leaves approvalRuleId unset in the built response.
        response.body.readAll()?.let {
            deserializeDeletePullRequestApprovalRuleOperationBody(builder, it)
        }
        return builder.build()
    }
}

internal suspend fun throwDeletePullRequestApprovalRuleError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read only once, here. withPayload builds a response that carries those bytes, so
    // each exception deserializer below can read the body again.
    val payload = call.response.body.readAll()
    val response = call.response.withPayload(payload)
    // The error code and message are read from the headers and the payload. If that parse throws,
    // a generic CodeCommitException wrapping the cause is thrown, with metadata taken from the
    // response.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also { it.setAseErrorMetadata(response) }
    }

    // A known code picks the matching exception deserializer, and each one gets a copy of the call
    // with the buffered response. For example, the code PullRequestDoesNotExistException yields
    // that exception type. An unknown code falls back to a CodeCommitException that carries the
    // service message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, call.copy(response = response))
        "CannotDeleteApprovalRuleFromTemplateException" -> CannotDeleteApprovalRuleFromTemplateExceptionDeserializer().deserialize(context, call.copy(response = response))
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, call.copy(response = response))
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, call.copy(response = response))
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, call.copy(response = response))
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, call.copy(response = response))
        "ApprovalRuleNameRequiredException" -> ApprovalRuleNameRequiredExceptionDeserializer().deserialize(context, call.copy(response = response))
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, call.copy(response = response))
        "InvalidApprovalRuleNameException" -> InvalidApprovalRuleNameExceptionDeserializer().deserialize(context, call.copy(response = response))
        "PullRequestAlreadyClosedException" -> PullRequestAlreadyClosedExceptionDeserializer().deserialize(context, call.copy(response = response))
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, call.copy(response = response))
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, call.copy(response = response))
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the fallback.
    ex.setAseErrorMetadata(response, errorDetails)
    throw ex
}

/**
 * Reads the success payload and keeps only approvalRuleId.
 */
internal fun deserializeDeletePullRequestApprovalRuleOperationBody(builder: DeletePullRequestApprovalRuleResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
    val APPROVALRULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULEID_DESCRIPTOR)
        
    }

    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop. Fields
        // not in OBJ_DESCRIPTOR are skipped, so {"approvalRuleId":"r1","extra":2} sets
        // approvalRuleId to r1 and ignores extra.
        loop@while(true) {
            when(findNextFieldIndex()) {
                APPROVALRULEID_DESCRIPTOR.index -> builder.approvalRuleId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    
}
