/*
 * Turns a BatchGetRepositories HTTP response into either a thrown SDK exception or a filled
 * response builder. On the error path the body is read once into a byte array, and the call is
 * rebuilt around those bytes. The error code is parsed from that payload, and the matching
 * exception deserializer rebuilds the exception from the same copy. On the success path the JSON
 * object is walked field by field. Only the repositories and repositoriesNotFound lists are copied
 * into the builder.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.RepositoryMetadata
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
 * Returns Nothing, so every path ends in a throw, either the parse-failure exception or the one
 * chosen by error code.
 */
internal suspend fun throwBatchGetRepositoriesError(context: ExecutionContext, call: HttpCall): Nothing  {
    val payload = call.response.body.readAll()
    // The per-code deserializers receive wrappedCall, so they read the buffered payload instead of
    // the response body already consumed above.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body can't be parsed, the cause is kept and metadata is attached with
        // null details, since no code or message is known.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // An unrecognised code, or a missing one, falls to the generic CodeCommitException carrying
    // only the parsed message.
    val sdkException = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNamesRequiredException" -> RepositoryNamesRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumRepositoryNamesExceededException" -> MaximumRepositoryNamesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached after the switch, so both the specific and the generic exceptions carry
    // the response and parsed error details.
    setAseErrorMetadata(sdkException, wrappedResponse, errorDetails)
    throw sdkException
}

/**
 * Fields missing from the payload leave the matching builder properties untouched.
 */
internal fun deserializeBatchGetRepositoriesOperationBody(builder: BatchGetRepositoriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REPOSITORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositories"))
    val REPOSITORIESNOTFOUND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoriesNotFound"))
    // Each field's index comes from its place in this descriptor, and the when branches below
    // match on those indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORIES_DESCRIPTOR)
        field(REPOSITORIESNOTFOUND_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // findNextFieldIndex gives null at the end of the object; an unknown key reaches
            // skipValue, so extra fields are ignored.
            when (findNextFieldIndex()) {
                // For example, "repositories":[null,{...}] yields a one-element list, because the
                // null entry adds nothing.
                REPOSITORIES_DESCRIPTOR.index -> builder.repositories =
                    deserializer.deserializeList(REPOSITORIES_DESCRIPTOR) {
                        val col0 = mutableListOf<RepositoryMetadata>()
                        while (hasNextElement()) {
                            // null elements are consumed and skipped
                            val el0 = if (nextHasValue()) { deserializeRepositoryMetadataDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                REPOSITORIESNOTFOUND_DESCRIPTOR.index -> builder.repositoriesNotFound =
                    deserializer.deserializeList(REPOSITORIESNOTFOUND_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // For example, ["a",null,"b"] becomes ["a","b"].
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop // no more fields
                else -> skipValue()
            }
        }
    }
}
