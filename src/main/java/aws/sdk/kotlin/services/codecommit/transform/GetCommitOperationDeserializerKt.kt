/*
 * Parses GetCommit responses. For errors, the body is read once, and the response is wrapped
 * around those bytes so each per-code deserializer has a body to read. The error code then picks a
 * typed exception, or a generic CodeCommitException; metadata is attached and the exception is
 * thrown. For success, a JSON body fills the response builder, and only the "commit" field is
 * kept.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetCommitResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The return type is Nothing because every path ends in a throw, so a caller never continues past
 * this call.
 */
internal suspend fun throwGetCommitError(context: ExecutionContext, call: HttpCall): Nothing {
    val response = call.response
    // Later steps use responseBytes or the wrapped copies, not the original response body.
    val responseBytes = response.body.readAll()
    val wrappedResponse = withPayload(response, responseBytes)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error envelope itself can't be parsed, a generic CodeCommitException with the cause
    // is thrown instead, with metadata set from the wrapped response and no parsed details.
    val parsedErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, responseBytes)
    } catch (ex: Exception) {
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }
    // The code is matched through a string template, so a null code becomes the text "null" and
    // falls to else, as any unlisted code does; for example, "InvalidCommitIdException" selects
    // that deserializer with the wrapped call.
    val errorException = when("${parsedErrorDetails.code}") {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCommitIdException" -> InvalidCommitIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitIdDoesNotExistException" -> CommitIdDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitIdRequiredException" -> CommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(parsedErrorDetails.message)
    }
    // Both the typed and the generic branches get the response and parsed details here.
    errorException.setAseErrorMetadata(wrappedResponse, parsedErrorDetails)
    throw errorException
}

/**
 * Fields other than "commit" are skipped, and the loop ends when findNextFieldIndex returns null
 * at the end of the object; the descriptors are rebuilt on every call.
 */
internal fun deserializeGetCommitOperationBody(builder: GetCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COMMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("commit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(COMMIT_DESCRIPTOR)
        }
    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested value is read through the same deserializer before the loop looks for
                // the next field.
                COMMIT_DESCRIPTOR.index -> builder.commit = deserializeCommitDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
