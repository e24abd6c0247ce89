/*
 * Turns a GetBlob HTTP response into either a thrown service exception or a filled response
 * builder. On the error path, the error code is read from the headers and payload, and a matching
 * per-code deserializer builds the exception. Error metadata is then attached before the throw. On
 * the success path, only the JSON "content" field is kept, base64-decoded into bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetBlobResponse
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
import aws.smithy.kotlin.runtime.util.decodeBase64Bytes

/** @suppress Internal use only */
internal fun throwGetBlobError(context: ExecutionContext, call: HttpCall, payload: ByteArray?) : Nothing {
    // The same bytes are parsed here for the error code and again by the matching exception
    // deserializer.
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the payload-backed response, so each exception deserializer reads
    // the same bytes given here.
    val wrappedCall = call.copy(response = wrappedResponse)
    
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error cannot be parsed, the cause is wrapped in a generic CodeCommitException.
        // Its metadata gets null details because no code was recovered.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes must match exactly. Any code not listed falls back to a generic CodeCommitException
    // that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "BlobIdDoesNotExistException" -> BlobIdDoesNotExistExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "FileTooLargeException" -> FileTooLargeExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "InvalidBlobIdException" -> InvalidBlobIdExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "BlobIdRequiredException" -> BlobIdRequiredExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context,  wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Runs for both matched and fallback exceptions, attaching the response and the parsed error
    // details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    // The return type is Nothing, so every path out of this function throws.
    throw ex
}

/** @suppress Internal use only */
internal fun deserializeGetBlobOperationBody(builder: GetBlobResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("content"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Returns null at the end of the object. Keys other than "content" are skipped, so
            // extra fields do not stop parsing.
            when (findNextFieldIndex()) {
                // For example, "aGk=" decodes to the two bytes of "hi". If the key is absent,
                // content is left unchanged.
                CONTENT_DESCRIPTOR.index -> builder.content = deserializeString().decodeBase64Bytes()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
