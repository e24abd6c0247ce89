/*
 * Turns the HTTP reply of the template-rename call into either a thrown service exception or a
 * filled response builder. The error path reads the whole body once and rebuilds the call around
 * those bytes, so each code-specific exception deserializer can parse them again. It then picks a
 * deserializer by the parsed error code and attaches error metadata before throwing. The success
 * path walks the JSON object, keeps only the approvalRuleTemplate field and hands it to the shared
 * document deserializer.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.UpdateApprovalRuleTemplateNameResponse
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

/**
 * Returns Nothing because every path ends in a throw, so a caller can use it as a guard on
 * non-success statuses.
 */
internal suspend fun throwUpdateApprovalRuleTemplateNameError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory once and wrapped into a copied call, so the typed deserializers
    // below get the same bytes to parse.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself cannot be parsed, a generic CodeCommitException is thrown with
    // the parse failure as its cause and metadata built from the response alone, with no error
    // details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also { err ->
            err.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Four known codes map to their typed exceptions; any other or absent code falls back to a
    // generic CodeCommitException carrying the parsed message.
    val ex = when (errorDetails.code) {
        
        "ApprovalRuleTemplateDoesNotExistException" -> {
                ApprovalRuleTemplateDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
            }
        
        "ApprovalRuleTemplateNameRequiredException" -> {
                ApprovalRuleTemplateNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
            }
        
        "ApprovalRuleTemplateNameAlreadyExistsException" -> {
                ApprovalRuleTemplateNameAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall)
            }
        
        "InvalidApprovalRuleTemplateNameException" -> {
                InvalidApprovalRuleTemplateNameExceptionDeserializer().deserialize(context, wrappedCall)
            }
        
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so typed and generic exceptions alike
    // carry the response and the parsed error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw ex
}

/**
 * A missing approvalRuleTemplate key leaves the builder field untouched.
 */
internal fun deserializeUpdateApprovalRuleTemplateNameOperationBody(builder: UpdateApprovalRuleTemplateNameResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALRULETEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("approvalRuleTemplate"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Unknown keys are skipped rather than rejected, and a null index marks the end of the
            // object, which exits the labelled loop.
            when (findNextFieldIndex()) {
                APPROVALRULETEMPLATE_DESCRIPTOR.index -> builder.approvalRuleTemplate = deserializeApprovalRuleTemplateDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
