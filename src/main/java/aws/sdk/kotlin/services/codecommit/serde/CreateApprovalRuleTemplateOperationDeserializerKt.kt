/*
 * Handles the two outcomes of creating an approval rule template. On failure, the payload is
 * buffered into a copy of the response and the error code is parsed from the headers and body.
 * That code picks a dedicated exception deserializer or a generic CodeCommitException, and
 * metadata is attached before the exception is thrown. On success, the body's approvalRuleTemplate
 * object is read into the response builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateApprovalRuleTemplateResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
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

internal fun throwCreateApprovalRuleTemplateError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // This gives the exception deserializers and the metadata a response that carries the buffered
    // payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope can't be parsed, a generic exception is thrown with the parse
        // failure as its cause and no error details attached.
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Seven codes map to dedicated exceptions, and any other code, including none at all, becomes
    // a CodeCommitException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ApprovalRuleTemplateContentRequiredException" -> ApprovalRuleTemplateContentRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ApprovalRuleTemplateNameAlreadyExistsException" -> ApprovalRuleTemplateNameAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ApprovalRuleTemplateNameRequiredException" -> ApprovalRuleTemplateNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidApprovalRuleTemplateContentException" -> InvalidApprovalRuleTemplateContentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidApprovalRuleTemplateDescriptionException" -> InvalidApprovalRuleTemplateDescriptionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidApprovalRuleTemplateNameException" -> InvalidApprovalRuleTemplateNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NumberOfRuleTemplatesExceededException" -> NumberOfRuleTemplatesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is set on whichever exception was chosen, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateApprovalRuleTemplateOperationBody(builder: CreateApprovalRuleTemplateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALRULETEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("approvalRuleTemplate"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested template object is read by its own document deserializer on this same
                // deserializer, and other top-level keys are skipped.
                APPROVALRULETEMPLATE_DESCRIPTOR.index -> builder.approvalRuleTemplate = deserializeApprovalRuleTemplateDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
