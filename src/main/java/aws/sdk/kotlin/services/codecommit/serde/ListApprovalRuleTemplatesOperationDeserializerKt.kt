/*
 * Parses responses of the approval-rule-template listing call. The error path extracts a code and
 * a message from the body, picks an exception type by code, attaches error metadata from the
 * response and throws. The success path reads the list of template names and the next-page token
 * into the response builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListApprovalRuleTemplatesResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwListApprovalRuleTemplatesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt with the payload attached, and a copy of the call carries it, so the
    // specific error deserializers and the metadata step are given that wrapped response.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // For the code "InvalidMaxResultsException" the matching deserializer builds the exception;
    // any unlisted code, or a null one, becomes a generic CodeCommitException carrying the parsed
    // message.
    val ex = when (errorDetails.code) {
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * A null element of the name list is passed over, as in the other list operations.
 */
internal fun deserializeListApprovalRuleTemplatesOperationBody(builder: ListApprovalRuleTemplatesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALRULETEMPLATENAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("approvalRuleTemplateNames"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATENAMES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                APPROVALRULETEMPLATENAMES_DESCRIPTOR.index -> builder.approvalRuleTemplateNames =
                    deserializer.deserializeList(APPROVALRULETEMPLATENAMES_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        // Reads elements until the array ends; each non-null string is appended in
                        // order.
                        while (hasNextElement()) {
                            if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                        }
                        col0
                    }
                // Absent keys leave their builder property unset, so a body without "nextToken"
                // leaves the token null.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
