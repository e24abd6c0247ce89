/*
 * Turns the HTTP reply to a GetRepository call into either a thrown exception or a filled response
 * builder. On error, the body is read into bytes and the parsed error code picks which exception
 * deserializer runs. That deserializer gets a call copy that carries the same bytes. On success, a
 * JSON body is walked field by field and only repositoryMetadata is kept.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetRepositoryResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwGetRepositoryError(context: ExecutionContext, call: HttpCall): Nothing {
    // readAll drains the body, so the bytes are wrapped back into wrappedResponse and wrappedCall,
    // which lets the chosen deserializer below read the same payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the payload cannot be parsed as an error at all, a generic CodeCommitException that wraps
    // the cause is thrown, with metadata taken from the response and no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // For example, the code "RepositoryDoesNotExistException" runs its own deserializer. Any code
    // not listed here, including a missing one, falls to else and yields a plain
    // CodeCommitException carrying the parsed message.
    val exception = when(errorDetails.code) {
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
    // Metadata is attached whichever branch built the exception, so callers can inspect the raw
    // response and the parsed code, and the function never returns normally.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Only the repositoryMetadata key is decoded from the success payload, and it is written straight
 * into the caller's builder.
 */
internal fun deserializeGetRepositoryOperationBody(builder: GetRepositoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REPOSITORYMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("repositoryMetadata"))
    val OBJ_DESCRIPTOR = run {
        val descriptorBuilder = SdkObjectDescriptor.Builder()
        descriptorBuilder.field(REPOSITORYMETADATA_DESCRIPTOR)
        descriptorBuilder.build()
    }
    // findNextFieldIndex returns a known field's index, or null at the end of the object. Unknown
    // keys are skipped, so extra fields in the reply do not break parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                REPOSITORYMETADATA_DESCRIPTOR.index -> builder.repositoryMetadata = deserializeRepositoryMetadataDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
