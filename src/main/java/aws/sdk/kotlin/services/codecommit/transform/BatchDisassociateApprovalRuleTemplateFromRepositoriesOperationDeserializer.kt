package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesError
import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Turns a failed HTTP call into a thrown exception and never returns normally. It reads the body
 * once, parses the error code and message from the headers and bytes, maps the code to a typed
 * exception, attaches error metadata, and throws.
 */
internal suspend fun throwBatchDisassociateApprovalRuleTemplateFromRepositoriesError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is consumed here, so later readers must use the copied bytes rather than the
    // original stream.
    val bytes = call.response.body.readAll()
    // Rebuilds the response around the buffered bytes so each exception deserializer below can
    // read the payload again through wrappedCall.
    val wrappedResponse = call.response.withPayload(bytes)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, bytes)
    } catch (ex: Exception) {
        // If the error document itself cannot be parsed, a generic CodeCommitException is thrown
        // instead, and its metadata is set with null error details because none were decoded.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The parsed code chooses the deserializer; an unrecognized or missing code falls through to a
    // plain CodeCommitException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ApprovalRuleTemplateDoesNotExistException" -> ApprovalRuleTemplateDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNamesRequiredException" -> RepositoryNamesRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumRepositoryNamesExceededException" -> MaximumRepositoryNamesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ApprovalRuleTemplateNameRequiredException" -> ApprovalRuleTemplateNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidApprovalRuleTemplateNameException" -> InvalidApprovalRuleTemplateNameExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached on every path, including the fallback, before the exception is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the response builder from the JSON success payload. Only the two list fields are read;
 * builder fields whose keys are absent stay untouched.
 */
internal fun deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody(builder: BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("disassociatedRepositoryNames"))
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("errors"))
    // The object descriptor registers both field descriptors, and their indexes are what
    // findNextFieldIndex reports while walking the JSON object.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR)
            field(ERRORS_DESCRIPTOR)
    }
    val obj = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    // Runs once per key in the object, in payload order, until findNextFieldIndex returns null at
    // the end.
    loop@ while (true) {
        when (obj.findNextFieldIndex()) {
            DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR.index -> {
                val col0 = mutableListOf<String>()
                deserializer.deserializeList(DISASSOCIATEDREPOSITORYNAMES_DESCRIPTOR) {
                    while (hasNextElement()) {
                            // JSON nulls inside the array are consumed but dropped, so ["a", null,
                            // "b"] yields the list [a, b].
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) col0.add(el0)
                    }
                }
                // Assigning a fresh list means that a repeated key in the payload replaces the
                // earlier list instead of appending to it.
                builder.disassociatedRepositoryNames = col0
            }
            ERRORS_DESCRIPTOR.index -> {
                val col0 = mutableListOf<BatchDisassociateApprovalRuleTemplateFromRepositoriesError>()
                deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                    while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Each non-null element is parsed as a nested error document using
                                // the same deserializer, so the read position stays shared with
                                // the enclosing list.
                                deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesErrorDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) col0.add(el0)
                    }
                }
                builder.errors = col0
            }
            // The end of the object leaves the loop; any key not described above is skipped by the
            // else branch.
            null -> break@loop
            else -> obj.skipValue()
        }
    }
}
