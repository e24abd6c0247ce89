/*
 * Turns the HTTP reply to a CodeCommit PutRepositoryTriggers call into a
 * PutRepositoryTriggersResponse or a thrown exception. The deserializer class routes a failed
 * status to throwPutRepositoryTriggersError, which parses the error body and throws the exception
 * matching its code. A success status goes to deserializePutRepositoryTriggersOperationBody, which
 * reads the single configurationId field into a builder. The flow follows the PutFile
 * deserializer, with its own set of error codes.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.PutRepositoryTriggersResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class PutRepositoryTriggersOperationDeserializer : HttpDeserialize<PutRepositoryTriggersResponse> {
    /**
     * throwPutRepositoryTriggersError returns Nothing, so the builder is reached only on a success
     * status. An absent body gives a response whose configurationId is unset.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutRepositoryTriggersResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwPutRepositoryTriggersError(context, call)
        val builder = PutRepositoryTriggersResponse.Builder()
        response.body.readAll()?.let { deserializePutRepositoryTriggersOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * This always throws. The whole error body is read once into payload, and every exception built
 * here gets metadata from the wrapped response before it is thrown.
 */
internal suspend fun throwPutRepositoryTriggersError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The response is rebuilt around the bytes already read, and the copied call below carries it,
    // so each per-code deserializer is handed wrappedCall with the same payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A body that cannot be parsed into error details ends here with a base CodeCommitException
    // that wraps the parse failure and has metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Picks the exception by exact match on the parsed error code. A code not listed yields a base
    // CodeCommitException with the server's message. For the code
    // MaximumBranchesExceededException, wrappedCall goes to that code's deserializer, and the
    // exception it returns then gets metadata and is thrown.
    val e = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryTriggerEventsException" -> InvalidRepositoryTriggerEventsExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumBranchesExceededException" -> MaximumBranchesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryTriggerBranchNameListRequiredException" -> RepositoryTriggerBranchNameListRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryTriggerNameRequiredException" -> RepositoryTriggerNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryTriggerEventsListRequiredException" -> RepositoryTriggerEventsListRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryTriggerBranchNameException" -> InvalidRepositoryTriggerBranchNameExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryTriggerNameException" -> InvalidRepositoryTriggerNameExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumRepositoryTriggersExceededException" -> MaximumRepositoryTriggersExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryTriggersListRequiredException" -> RepositoryTriggersListRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryTriggerRegionException" -> InvalidRepositoryTriggerRegionExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryTriggerDestinationArnException" -> InvalidRepositoryTriggerDestinationArnExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryTriggerDestinationArnRequiredException" -> RepositoryTriggerDestinationArnRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryTriggerCustomDataException" -> InvalidRepositoryTriggerCustomDataExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Details are attached after the choice, so fallback and modeled exceptions both carry the
    // parsed error details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

/**
 * Fills only configurationId, changing the builder in place, and skips every other key. For
 * {"configurationId":"c-1","x":true} the builder ends with configurationId set to c-1.
 */
internal fun deserializePutRepositoryTriggersOperationBody(builder: PutRepositoryTriggersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONFIGURATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("configurationId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The label names the loop that break@loop exits once findNextFieldIndex returns null at
        // the end of the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONFIGURATIONID_DESCRIPTOR.index -> builder.configurationId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
