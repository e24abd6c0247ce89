/*
 * Decodes GetMergeCommit responses for both failed and successful calls. throwGetMergeCommitError
 * reads the error code, picks a matching per-error deserializer or falls back to a generic
 * CodeCommitException, attaches error metadata and throws. deserializeGetMergeCommitOperationBody
 * walks the JSON object key by key, matching keys through the registered field descriptors, and
 * copies the four commit ids into the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetMergeCommitResponse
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

/**
 * The return type is Nothing because every path ends in a throw, so callers can use it as a plain
 * statement.
 */
internal fun throwGetMergeCommitError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rebuilds the response and call around the payload bytes that were already read; every
    // per-error deserializer receives the wrapped call, not the original.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the code cannot be parsed, a generic CodeCommitException is thrown with the parse failure
    // as its cause and null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // The code string picks the concrete exception; for example, "CommitDoesNotExistException"
    // goes to its own deserializer, while an unrecognised code yields a CodeCommitException
    // carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, so typed and fallback errors alike carry
    // the response and the parsed details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetMergeCommitOperationBody(builder: GetMergeCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(GetMergeCommitOperationDeserializerPayloadDescriptor) {
        loop@ while (true) {
            // Keys may arrive in any order; findNextFieldIndex maps each one to a descriptor
            // index, and keys absent from the payload leave their builder fields untouched.
            when (findNextFieldIndex()) {
                BASECOMMITID_DESCRIPTOR.index -> builder.baseCommitId = deserializeString()
                DESTINATIONCOMMITID_DESCRIPTOR.index -> builder.destinationCommitId = deserializeString()
                MERGEDCOMMITID_DESCRIPTOR.index -> builder.mergedCommitId = deserializeString()
                SOURCECOMMITID_DESCRIPTOR.index -> builder.sourceCommitId = deserializeString()
                // Null marks the end of the object and ends the loop; keys not in the descriptor
                // fall to skipValue and are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * All four response keys are read as strings; registering them in the object descriptor below
 * gives each the index matched in the loop above.
 */
private val BASECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseCommitId"))
private val DESTINATIONCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitId"))
private val MERGEDCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergedCommitId"))
private val SOURCECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitId"))

private val GetMergeCommitOperationDeserializerPayloadDescriptor = SdkObjectDescriptor.build {
    field(BASECOMMITID_DESCRIPTOR)
    field(DESTINATIONCOMMITID_DESCRIPTOR)
    field(MERGEDCOMMITID_DESCRIPTOR)
    field(SOURCECOMMITID_DESCRIPTOR)
}
