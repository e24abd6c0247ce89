/*
 * Turns the HTTP reply of the batch disassociate call into either a thrown exception or a filled
 * response builder. The error path rebuilds the call around the given payload, reads an error code
 * from headers and body, and picks a typed deserializer for that code, falling back to a generic
 * CodeCommitException. The success path walks the JSON object key by key, filling the builder's
 * two list fields and skipping unknown keys. The two functions share no state; each builds its own
 * deserializer and descriptors on every call.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesError
import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwBatchDisassociateApprovalRuleTemplateFromRepositoriesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around these bytes so the typed deserializers below, which all take
    // wrappedCall, read the same payload that was passed in.
    val response = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = response)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as an error still throws a service exception, keeping the
        // parse failure as its cause.
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // Error details are null here because none could be read.
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The code string alone picks the deserializer; any code not listed here yields a plain
    // CodeCommitException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ApprovalRuleTemplateDoesNotExistException" -> ApprovalRuleTemplateDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNamesRequiredException" -> RepositoryNamesRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumRepositoryNamesExceededException" -> MaximumRepositoryNamesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ApprovalRuleTemplateNameRequiredException" -> ApprovalRuleTemplateNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidApprovalRuleTemplateNameException" -> InvalidApprovalRuleTemplateNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached after the exception is built, so every branch, the fallback included,
    // carries the response and parsed error details.
    setAseErrorMetadata(ex, response, errorDetails)

    throw ex
}

/**
 * Keys absent from the payload leave the matching builder property untouched.
 */
internal fun deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody(builder: BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call; the index values compared in the when below come from
    // registering them in OBJ_DESCRIPTOR.
    val DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("disassociatedRepositoryNames"))
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("errors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR)
        field(ERRORS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop; any other
        // unmatched index is skipped, so extra keys in a reply do not fail parsing.
        while (true) {
            when (findNextFieldIndex()) {
                DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR.index -> builder.disassociatedRepositoryNames =
                    deserializer.deserializeList(DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // A null element is rejected rather than dropped: ["a", null] throws,
                            // while ["a", "b"] gives a two-item list.
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else throw DeserializationException("Invalid server response, missing required field from 'disassociatedRepositoryNames'.")
                            col0.add(el0)
                        }
                        col0
                    }
                ERRORS_DESCRIPTOR.index -> builder.errors =
                    deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                        val col0 = mutableListOf<BatchDisassociateApprovalRuleTemplateFromRepositoriesError>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Each element is read by the shared error-document reader on this
                                // same deserializer, which moves it past that element.
                                deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesErrorDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'errors'.")
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break
                else -> skipValue()
            }
        }
    }
}
