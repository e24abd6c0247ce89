/*
 * Reads the JSON body of a successful DeleteApprovalRuleTemplate response into a response builder,
 * and turns a failed response into a thrown CodeCommitException or one of its per-code subtypes.
 * The body reader matches only the approvalRuleTemplateId key. The error path reads the error code
 * first, then hands the same payload to a per-code deserializer, and attaches metadata to the
 * result before throwing it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeleteApprovalRuleTemplateResponse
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

internal fun deserializeDeleteApprovalRuleTemplateOperationBody(builder: DeleteApprovalRuleTemplateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALRULETEMPLATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateId"))
    // Registering the field here is what lets findNextFieldIndex report its index in the loop
    // below; both descriptors are rebuilt on each call.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // For {"approvalRuleTemplateId":"t1","other":1} the id is set to t1, other is skipped, and
        // the null index at the end of the object leaves the loop; a missing key leaves the
        // builder field untouched.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                APPROVALRULETEMPLATEID_DESCRIPTOR.index -> builder.approvalRuleTemplateId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal fun throwDeleteApprovalRuleTemplateError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The per-code deserializers get this wrapped call, whose response is built around the payload
    // bytes already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    val ex = when (errorDetails.code) {
        "ApprovalRuleTemplateInUseException" -> ApprovalRuleTemplateInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ApprovalRuleTemplateNameRequiredException" -> ApprovalRuleTemplateNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidApprovalRuleTemplateNameException" -> InvalidApprovalRuleTemplateNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
