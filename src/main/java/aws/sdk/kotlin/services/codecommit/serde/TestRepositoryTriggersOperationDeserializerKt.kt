/*
 * Holds the two parsing paths for the TestRepositoryTriggers response. On error,
 * throwTestRepositoryTriggersError reads the error code from the headers and JSON body, picks the
 * typed exception deserializer for that code, attaches AWS error metadata and throws. On success,
 * deserializeTestRepositoryTriggersOperationBody walks the JSON object and fills the builder's
 * failedExecutions and successfulExecutions lists. Both functions take the payload as a byte array
 * already in memory.
 */
@file:JvmName("TestRepositoryTriggersOperationDeserializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerExecutionFailure
import aws.sdk.kotlin.services.codecommit.model.TestRepositoryTriggersResponse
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

/**
 * Returns Nothing, so every path ends in a throw: either a CodeCommitException wrapping a parse
 * failure, or the exception matched to the error code.
 */
internal fun throwTestRepositoryTriggersError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Builds a call whose response carries the buffered payload; this wrappedCall, not the
    // original, is passed to every typed deserializer, and its response goes to the metadata
    // setter.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(
        response = wrappedResponse
    )

    // If the code and message can't be read, a generic CodeCommitException is thrown with the
    // parse failure as its cause, and its metadata gets null details because none were parsed.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { it.setAseErrorMetadata(wrappedCall.response, null) }
    }

    // Matches on the parsed error code, and each known code maps to its own deserializer, whose
    // result is then thrown below. For example, the code "RepositoryDoesNotExistException" yields
    // whatever RepositoryDoesNotExistExceptionDeserializer builds from the body. An unrecognized
    // code falls to a plain CodeCommitException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryTriggerEventsException" -> InvalidRepositoryTriggerEventsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumBranchesExceededException" -> MaximumBranchesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryTriggerBranchNameListRequiredException" -> RepositoryTriggerBranchNameListRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryTriggerNameRequiredException" -> RepositoryTriggerNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryTriggerEventsListRequiredException" -> RepositoryTriggerEventsListRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryTriggerBranchNameException" -> InvalidRepositoryTriggerBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryTriggerNameException" -> InvalidRepositoryTriggerNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumRepositoryTriggersExceededException" -> MaximumRepositoryTriggersExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryTriggersListRequiredException" -> RepositoryTriggersListRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryTriggerRegionException" -> InvalidRepositoryTriggerRegionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryTriggerDestinationArnException" -> InvalidRepositoryTriggerDestinationArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryTriggerDestinationArnRequiredException" -> RepositoryTriggerDestinationArnRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryTriggerCustomDataException" -> InvalidRepositoryTriggerCustomDataExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so typed and generic exceptions alike
    // carry the wrapped response and the parsed error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the response builder from a success body. Either list stays unset when its key is absent,
 * and keys the descriptor doesn't name are skipped.
 */
internal fun deserializeTestRepositoryTriggersOperationBody(builder: TestRepositoryTriggersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILEDEXECUTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("failedExecutions"))
    val SUCCESSFULEXECUTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("successfulExecutions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILEDEXECUTIONS_DESCRIPTOR)
        field(SUCCESSFULEXECUTIONS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each element of failedExecutions must be non-null, and a JSON null throws
                // DeserializationException instead of being dropped. Elements are parsed by
                // deserializeRepositoryTriggerExecutionFailureDocument using the same
                // deserializer, so each one is read from the current position in the array.
                FAILEDEXECUTIONS_DESCRIPTOR.index -> builder.failedExecutions =
                    deserializer.deserializeList(FAILEDEXECUTIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<RepositoryTriggerExecutionFailure>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'failedExecutions'.")
                            }
                            val el0 = deserializeRepositoryTriggerExecutionFailureDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // The same rule holds here: ["t1", null] throws at the second element, while []
                // sets an empty list rather than leaving the field unset.
                SUCCESSFULEXECUTIONS_DESCRIPTOR.index -> builder.successfulExecutions =
                    deserializer.deserializeList(SUCCESSFULEXECUTIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'successfulExecutions'.")
                            }
                            val el0 = deserializeString()
                            col0.add(el0)
                        }
                        col0
                    }
                // findNextFieldIndex returns null once the object ends, and that is the only way
                // out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
