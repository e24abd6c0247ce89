/*
 * Holds both parsing paths of the repository-triggers operation. On an error status the body is
 * read once, an error code is pulled from it, and a matching typed exception is built from a call
 * copy carrying that payload; if no code matches, a generic CodeCommitException is built instead.
 * On success, the JSON object's configurationId and triggers fields are streamed into the response
 * builder, and other keys are skipped.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersResponse
import aws.sdk.kotlin.services.codecommit.model.RepositoryTrigger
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

internal suspend fun throwGetRepositoryTriggersError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read only here; the error-code lookup and each typed deserializer below work
    // from this byte array rather than the original body.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // Use a response containing the payload so the deserializer can read it
    val wrappedCall = call.copy(response = wrappedResponse)
    // If no error code can be parsed from the payload, a generic CodeCommitException wrapping the
    // cause is thrown, with response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // The parsed code picks the exception type: for example, "RepositoryDoesNotExistException"
    // yields the result of RepositoryDoesNotExistExceptionDeserializer, while an unlisted code
    // falls back to a CodeCommitException holding only the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetRepositoryTriggersOperationBody(builder: GetRepositoryTriggersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONFIGURATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("configurationId"))
    val TRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("triggers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONID_DESCRIPTOR)
        field(TRIGGERS_DESCRIPTOR)
    }
    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex matches each JSON key against OBJ_DESCRIPTOR and returns that
            // field's index, or null once the object ends.
            when(findNextFieldIndex()) {
                CONFIGURATIONID_DESCRIPTOR.index -> builder.configurationId = deserializeString()
                TRIGGERS_DESCRIPTOR.index -> builder.triggers = deserializer.deserializeList(TRIGGERS_DESCRIPTOR) {
                    val col0 = mutableListOf<RepositoryTrigger>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed and dropped, so a triggers array of
                        // [null, {...}] gives a list with one trigger.
                        val el0 = if (nextHasValue()) {
                            deserializeRepositoryTriggerDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // A null index ends the loop; any other unmatched key has its value skipped, so
                // unknown fields don't stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
