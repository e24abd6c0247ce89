/*
 * Turns GetMergeConflicts HTTP responses into Kotlin values. One function maps an error response
 * to a typed exception and throws it. The other fills a response builder from a successful JSON
 * body. The error path first reads the error code and message from the headers and payload, then
 * picks a deserializer for that code and attaches the AWS error metadata before throwing. The body
 * path walks the JSON object key by key, matching each key against field descriptors and setting
 * the matching builder property.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ConflictMetadata
import aws.sdk.kotlin.services.codecommit.model.GetMergeConflictsResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Declared to return Nothing because every path ends in a throw. The payload may be null; it is
 * passed unchanged to the error-code parser and to every per-code deserializer.
 */
internal fun throwGetMergeConflictsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedResponse carries the payload bytes so each error deserializer below can read the body
    // again.
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers receive wrappedCall, so they see the response that carries the
    // payload rather than the original response.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails: AwsErrorDetails = try {
        // Reads the code and message from the headers and body. A failure here means no error
        // details exist at all.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The cause is kept as the wrapped exception. Error metadata is set with null details
        // because nothing was parsed.
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }
    // Matching is on the exact code string. Any code not listed falls to the else branch and
    // becomes a plain CodeCommitException that carries only the parsed message.
    val e = when (errorDetails.code) {
        "MergeOptionRequiredException" -> MergeOptionRequiredExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidDestinationCommitSpecifierException" -> InvalidDestinationCommitSpecifierExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidSourceCommitSpecifierException" -> InvalidSourceCommitSpecifierExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidMergeOptionException" -> InvalidMergeOptionExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidMaxConflictFilesException" -> InvalidMaxConflictFilesExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // This runs after either branch of the when, so typed and generic exceptions alike get the
    // response and the parsed error details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

/**
 * The descriptors are rebuilt on every call. A field that is missing from the JSON leaves its
 * builder property as it was.
 */
internal fun deserializeGetMergeConflictsOperationBody(builder: GetMergeConflictsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BASECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseCommitId"))
    val CONFLICTMETADATALIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("conflictMetadataList"))
    val DESTINATIONCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitId"))
    val MERGEABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("mergeable"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val SOURCECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitId"))

    // Registers the six fields so that findNextFieldIndex can map a JSON key to the index of the
    // descriptor with that serial name.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASECOMMITID_DESCRIPTOR)
        field(CONFLICTMETADATALIST_DESCRIPTOR)
        field(DESTINATIONCOMMITID_DESCRIPTOR)
        field(MERGEABLE_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(SOURCECOMMITID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A key that matches no descriptor falls to else, and its value is skipped. This keeps
            // extra fields in the body from breaking the parse.
            when (findNextFieldIndex()) {
                BASECOMMITID_DESCRIPTOR.index -> builder.baseCommitId = deserializeString()
                // A fresh list is built and assigned each time this key appears, replacing any
                // earlier value. For example, [{...}, null, {...}] gives a list of two
                // ConflictMetadata values.
                CONFLICTMETADATALIST_DESCRIPTOR.index -> builder.conflictMetadataList =
                    deserializer.deserializeList(CONFLICTMETADATALIST_DESCRIPTOR) {
                        val col0 = mutableListOf<ConflictMetadata>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            if (nextHasValue()) {
                                // Reads one element through the same deserializer. It must consume
                                // the whole element before hasNextElement is checked again, or the
                                // next read starts mid-object.
                                val el0 = deserializeConflictMetadataDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                DESTINATIONCOMMITID_DESCRIPTOR.index -> builder.destinationCommitId = deserializeString()
                // Only a JSON boolean is expected here. The value is stored as read, with no
                // defaulting.
                MERGEABLE_DESCRIPTOR.index -> builder.mergeable = deserializeBoolean()
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                SOURCECOMMITID_DESCRIPTOR.index -> builder.sourceCommitId = deserializeString()
                // null means the object has no more keys, and this is the only exit from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
