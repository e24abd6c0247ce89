/*
 * Turns HTTP responses of the batch association of an approval rule template with repositories
 * into either a thrown exception or a filled response builder. The error path reads the body once,
 * parses the error code from headers and body, and picks a matching exception deserializer by that
 * code, falling back to a generic service exception. The success path walks the JSON object field
 * by field, filling the two list fields and skipping any other field.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.BatchAssociateApprovalRuleTemplateWithRepositoriesError
import aws.sdk.kotlin.services.codecommit.model.BatchAssociateApprovalRuleTemplateWithRepositoriesResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Returns Nothing, so every path ends in a throw, including a failure to parse the error itself.
 */
internal suspend fun throwBatchAssociateApprovalRuleTemplateWithRepositoriesError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body stream can be read only once, so it is buffered here and the bytes are reused by
    // both the error parser and the chosen exception deserializer.
    val responseBody = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(responseBody)
    // Each exception deserializer receives this copy, whose response carries the buffered payload
    // instead of the already drained stream.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, responseBody)
    } catch (ex: Exception) {
        // The exception raised when parsing fails gets response metadata but null error details,
        // since no code or message could be read.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings; any other code, for example a throttling code, becomes a
    // generic exception carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ApprovalRuleTemplateDoesNotExistException" -> ApprovalRuleTemplateDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "ApprovalRuleTemplateNameRequiredException" -> ApprovalRuleTemplateNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidApprovalRuleTemplateNameException" -> InvalidApprovalRuleTemplateNameExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumRepositoryNamesExceededException" -> MaximumRepositoryNamesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNamesRequiredException" -> RepositoryNamesRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Response and parsed error details are attached here for every branch, after the specific
    // deserializer has built the exception.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeBatchAssociateApprovalRuleTemplateWithRepositoriesOperationBody(builder: BatchAssociateApprovalRuleTemplateWithRepositoriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call; the index values compared below come from registering
    // them in the object descriptor.
    val ASSOCIATEDREPOSITORYNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("associatedRepositoryNames"))
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("errors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSOCIATEDREPOSITORYNAMES_DESCRIPTOR)
        field(ERRORS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the end of the object; any field index not listed is skipped, so
            // extra JSON fields do not fail the call.
            when (findNextFieldIndex()) {
                // Plain assignment, so if the field appears twice the later list replaces the
                // earlier one.
                ASSOCIATEDREPOSITORYNAMES_DESCRIPTOR.index -> builder.associatedRepositoryNames =
                    deserializer.deserializeList(ASSOCIATEDREPOSITORYNAMES_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed and skipped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                ERRORS_DESCRIPTOR.index -> builder.errors =
                    deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                        val col0 = mutableListOf<BatchAssociateApprovalRuleTemplateWithRepositoriesError>()
                        while (hasNextElement()) {
                            // Null entries are consumed and dropped, so a JSON array holding one
                            // error object and one null yields a one-element list.
                            val el0 = if (nextHasValue()) { deserializeBatchAssociateApprovalRuleTemplateWithRepositoriesErrorDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
