/*
 * Handles both outcomes of the repository-creation call: a failed response becomes a thrown
 * exception, and a successful JSON body fills a response builder. The error path reads the body
 * once and picks a code-specific deserializer by error code. The body path walks the JSON object
 * and keeps only repositoryMetadata.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CreateRepositoryResponse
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

internal suspend fun throwCreateRepositoryError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The bytes read above are wrapped back into a response and a copied call. The code-specific
    // deserializers below receive that copy in place of the original call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the headers and payload can't be parsed as an error, a generic CodeCommitException
    // carrying the cause is thrown, with metadata from the wrapped response and no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // Each listed code builds its own exception from wrappedCall; for example,
    // "TooManyTagsException" goes to TooManyTagsExceptionDeserializer. Any other code, or a null
    // one, falls back to a generic CodeCommitException holding the parsed message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameExistsException" -> RepositoryNameExistsExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryLimitExceededException" -> RepositoryLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTagsMapException" -> InvalidTagsMapExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryDescriptionException" -> InvalidRepositoryDescriptionExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyTagsException" -> TooManyTagsExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidSystemTagUsageException" -> InvalidSystemTagUsageExceptionDeserializer().deserialize(context, wrappedCall)
        "TagPolicyException" -> TagPolicyExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Every branch of the when gets the same metadata before it is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateRepositoryOperationBody(builder: CreateRepositoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The object descriptor has one Struct field named repositoryMetadata, and findNextFieldIndex
    // returns that field's index when the key is met.
    val REPOSITORYMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("repositoryMetadata"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYMETADATA_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Stops when findNextFieldIndex returns null at the end of the object. Unknown keys are
        // skipped, and a repeated repositoryMetadata key overwrites the earlier value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                REPOSITORYMETADATA_DESCRIPTOR.index -> builder.repositoryMetadata = deserializeRepositoryMetadataDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
