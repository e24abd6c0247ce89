/*
 * Holds the two paths for BatchGetRepositories results. The error path parses the error code and
 * message, picks a per-code exception deserializer, attaches metadata and throws. The body path
 * walks the top-level JSON object and fills a response builder with three lists. It hands each
 * error and repository element to its own document deserializer.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesError
import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.RepositoryMetadata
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
 * Never returns. Every path ends in a throw, either because the error document cannot be parsed or
 * after the matching exception has been built.
 */
internal fun throwBatchGetRepositoriesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the wrapped response, and it is what each per-code deserializer
    // receives.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errDetails = try {
        // The code and message are read from the original response headers together with the
        // payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure keeps the original exception as the cause. Metadata is attached with
        // null error details because none were parsed.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched as exact strings. Any code not listed here falls back to a generic
    // CodeCommitException that carries the parsed message.
    val err = when (errDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNamesRequiredException" -> RepositoryNamesRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumRepositoryNamesExceededException" -> MaximumRepositoryNamesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, using the wrapped response and the
    // parsed details, just before it is thrown.
    setAseErrorMetadata(err, wrappedResponse, errDetails)
    throw err
}

/**
 * Keys may come in any order. A key repeated in the object replaces the list read earlier, and a
 * field absent from the payload stays unset on the builder.
 */
internal fun deserializeBatchGetRepositoriesOperationBody(builder: BatchGetRepositoriesResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
        val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("errors"))
        val REPOSITORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositories"))
        val REPOSITORIESNOTFOUND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoriesNotFound"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ERRORS_DESCRIPTOR)
            field(REPOSITORIES_DESCRIPTOR)
            field(REPOSITORIESNOTFOUND_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                when (findNextFieldIndex()) {
                    // Each error element is a nested object read by
                    // deserializeBatchGetRepositoriesErrorDocument on the same deserializer, so
                    // reading resumes right after that object.
                    ERRORS_DESCRIPTOR.index -> builder.errors =
                        deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                            val col0 = mutableListOf<BatchGetRepositoriesError>()
                            while (hasNextElement()) {
                                // A null element is rejected. For example, an errors array of
                                // [{...}, null] throws on the second element instead of adding a
                                // null.
                                if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'errors'.")
                                val el0 = deserializeBatchGetRepositoriesErrorDocument(deserializer)
                                col0.add(el0)
                            }
                            col0
                        }
                    REPOSITORIES_DESCRIPTOR.index -> builder.repositories =
                        deserializer.deserializeList(REPOSITORIES_DESCRIPTOR) {
                            val col0 = mutableListOf<RepositoryMetadata>()
                            while (hasNextElement()) {
                                if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'repositories'.")
                                val el0 = deserializeRepositoryMetadataDocument(deserializer)
                                col0.add(el0)
                            }
                            col0
                        }
                    REPOSITORIESNOTFOUND_DESCRIPTOR.index -> builder.repositoriesNotFound =
                        deserializer.deserializeList(REPOSITORIESNOTFOUND_DESCRIPTOR) {
                            // For "repositoriesNotFound": ["a", "b"] this collects ["a", "b"]. An
                            // empty array sets an empty list, not null.
                            val col0 = mutableListOf<String>()
                            while (hasNextElement()) {
                                if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'repositoriesNotFound'.")
                                val el0 = deserializeString()
                                col0.add(el0)
                            }
                            col0
                        }
                    // A null index from findNextFieldIndex ends the object. Any other unlisted key
                    // has its value skipped.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
