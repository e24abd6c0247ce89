/*
 * Turns a DescribeMergeConflicts HTTP response into either a thrown, typed exception or a filled
 * response builder. On error, the payload is parsed once for an error code and message. The code
 * selects a matching exception deserializer, and error metadata is attached before the exception
 * is thrown. A body that cannot be parsed becomes a generic CodeCommitException instead. On
 * success, the JSON body is read key by key into the builder, and nested conflict metadata and
 * merge hunks are handed to their own document deserializers that share the same reader.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DescribeMergeConflictsResponse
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
 * The return type Nothing means no path returns normally: either the parse failure or the selected
 * exception is thrown, so callers can use it as the failing branch of response handling.
 */
internal fun throwDescribeMergeConflictsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The replayable copy lets both the error-code parser and the matching exception deserializer
    // read the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers get this copy, so they read the buffered payload.
    val wrappedCall = call.copy(response = wrappedResponse)

    // The error parser is given both the headers and the raw payload; only if it throws does the
    // fallback below run.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The original parse exception is kept as the cause so the underlying failure stays
        // visible.
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // Metadata is still attached from the buffered response, but with null details because no
        // code or message was recovered.
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Matching is exact string equality on the parsed code. For example, "InvalidPathException"
    // builds that typed exception from the buffered call, while any code not listed, including a
    // missing one, falls to else and yields a generic CodeCommitException carrying only the parsed
    // message.
    val ex = when (errorDetails.code) {
        "MergeOptionRequiredException" -> MergeOptionRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMergeOptionException" -> InvalidMergeOptionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileDoesNotExistException" -> FileDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxMergeHunksException" -> InvalidMaxMergeHunksExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Runs for typed and generic exceptions alike, so both carry the same response and error
    // details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Only keys present in the JSON are written to the builder; absent keys leave the builder's
 * existing values untouched. The payload must be the complete response body.
 */
internal fun deserializeDescribeMergeConflictsOperationBody(builder: DescribeMergeConflictsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BASECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseCommitId"))
    val CONFLICTMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("conflictMetadata"))
    val DESTINATIONCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitId"))
    val MERGEHUNKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mergeHunks"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val SOURCECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitId"))
    // The indices compared in the loop below come from registering these descriptors here, which
    // is what lets findNextFieldIndex map a JSON key to a branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASECOMMITID_DESCRIPTOR)
        field(CONFLICTMETADATA_DESCRIPTOR)
        field(DESTINATIONCOMMITID_DESCRIPTOR)
        field(MERGEHUNKS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(SOURCECOMMITID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Each iteration consumes exactly one key and its value, so every branch must read or
            // skip the value before looping again.
            when (findNextFieldIndex()) {
                BASECOMMITID_DESCRIPTOR.index -> builder.baseCommitId = deserializeString()
                // The nested object is read with the same deserializer instance, so parsing
                // resumes at the key after conflictMetadata.
                CONFLICTMETADATA_DESCRIPTOR.index -> builder.conflictMetadata = deserializeConflictMetadataDocument(deserializer)
                DESTINATIONCOMMITID_DESCRIPTOR.index -> builder.destinationCommitId = deserializeString()
                // A fresh list replaces any earlier value. JSON null elements are consumed and
                // dropped, so [h1, null, h2] yields two hunks and an empty array yields an empty
                // list.
                MERGEHUNKS_DESCRIPTOR.index -> builder.mergeHunks = buildList {
                    deserializer.deserializeList(MERGEHUNKS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeMergeHunkDocument(deserializer)
                                add(el0)
                            } else deserializeNull()
                        }
                    }
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                SOURCECOMMITID_DESCRIPTOR.index -> builder.sourceCommitId = deserializeString()
                // Null signals that the object has no more keys; the labeled break leaves the
                // while loop rather than only the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
