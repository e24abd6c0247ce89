/*
 * Turns a ListAssociatedApprovalRuleTemplatesForRepository HTTP response into either a thrown
 * CodeCommitException or values on a response builder. On the error path, the error code and
 * message are parsed from the headers and payload, and the code selects a matching exception
 * deserializer. Service error metadata is attached before the exception is thrown. On the success
 * path, the JSON object fills approvalRuleTemplateNames and nextToken.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ListAssociatedApprovalRuleTemplatesForRepositoryResponse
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

/**
 * Declared to return Nothing because every path ends in a throw: either the parse-failure
 * exception or the exception mapped from the error code.
 */
internal fun throwListAssociatedApprovalRuleTemplatesForRepositoryError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing  {
    // The response is rebuilt around the payload bytes so the code parser below and each per-code
    // deserializer can all read the same payload.
    val responseWithPayload = call.response.withPayload(payload)
    val callWithPayload = call.copy(call.request, responseWithPayload)

    // If reading the code and message fails for any reason, the failure is wrapped so callers
    // still receive a CodeCommitException with the cause kept.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // No error details exist at this point, so null is passed and the metadata comes from the
        // response alone.
        setAseErrorMetadata(err, responseWithPayload, null)
        throw err
    }

    // Codes match by exact string equality. For example, "InvalidMaxResultsException" selects its
    // own deserializer, while an unlisted code such as "ThrottlingException" yields a plain
    // CodeCommitException carrying only the parsed message.
    val err: CodeCommitException = when(errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, callWithPayload, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Runs for both mapped and fallback exceptions, so each thrown error carries the parsed
    // details and the response.
    setAseErrorMetadata(err, callWithPayload.response, errorDetails)
    throw err
}

/**
 * Requires a non-null payload. Fields absent from the JSON leave the builder's existing values
 * unchanged.
 */
internal fun deserializeListAssociatedApprovalRuleTemplatesForRepositoryOperationBody(builder: ListAssociatedApprovalRuleTemplatesForRepositoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALRULETEMPLATENAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("approvalRuleTemplateNames"))
	val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
	// The index of each field descriptor here is what findNextFieldIndex returns for the matching
	// JSON key.
	val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(APPROVALRULETEMPLATENAMES_DESCRIPTOR) 
        field(NEXTTOKEN_DESCRIPTOR) 
	}
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Fields are handled in whatever order they appear. A key that is not listed goes to
            // skipValue, so extra fields do not stop parsing, and null marks the end of the
            // object.
            when(findNextFieldIndex()) {
                // A repeated key replaces the earlier list, so the last occurrence wins.
                APPROVALRULETEMPLATENAMES_DESCRIPTOR.index -> builder.approvalRuleTemplateNames =
                    deserializer.deserializeList(APPROVALRULETEMPLATENAMES_DESCRIPTOR) {
                        // For example, ["a", null, "b"] produces the list ["a", "b"].
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop 
                else -> skipValue()
            }
        }
        
    }
}
