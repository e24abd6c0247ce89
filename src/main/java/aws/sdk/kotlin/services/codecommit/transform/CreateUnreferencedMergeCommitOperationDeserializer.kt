/*
 * Turns a CodeCommit HTTP response to a create-unreferenced-merge-commit call into either a thrown
 * exception or values on the response builder. The error path buffers the body once, reads an
 * error code from headers and payload, picks a matching per-code exception deserializer, attaches
 * error metadata and throws. The body path reads the JSON object's commitId and treeId into the
 * builder and ignores other keys. The two functions share no state; each works only on what it is
 * passed.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CreateUnreferencedMergeCommitResponse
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

/**
 * Never returns normally: every path ends in a throw, either for an unparseable error body or for
 * the exception chosen from the error code.
 */
internal suspend fun throwCreateUnreferencedMergeCommitError(context: ExecutionContext, call: HttpCall) {
    // The body is read fully into memory here so the same bytes can feed both the error-code parse
    // below and the chosen exception deserializer, which receives a call whose response carries
    // this buffered payload instead of the consumed stream.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // Only the response is replaced in the copy, so the exception deserializers see the original
    // call apart from the buffered body.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Produces the error code and message that drive the dispatch below; both headers and
        // payload are given, so the code can come from either.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // A body that cannot be parsed still yields a CodeCommitException, with the parse failure
        // kept as its cause so the underlying error is not lost.
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", err)
        // Null is passed for the error details because none could be parsed; only the response is
        // attached.
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // Matches the code as an exact string, so for example "InvalidPathException" builds
    // InvalidPathExceptionDeserializer and reads the wrapped call, while any code not listed falls
    // to the generic CodeCommitException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "MergeOptionRequiredException" -> MergeOptionRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "MaximumConflictResolutionEntriesExceededException" -> MaximumConflictResolutionEntriesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidReplacementTypeException" -> InvalidReplacementTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidMergeOptionException" -> InvalidMergeOptionExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ManualMergeRequiredException" -> ManualMergeRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidConflictResolutionException" -> InvalidConflictResolutionExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidReplacementContentException" -> InvalidReplacementContentExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "ReplacementContentRequiredException" -> ReplacementContentRequiredExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "ConcurrentReferenceUpdateException" -> ConcurrentReferenceUpdateExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "ReplacementTypeRequiredException" -> ReplacementTypeRequiredExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall)
        "MultipleConflictResolutionEntriesException" -> MultipleConflictResolutionEntriesExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, typed or generic, so callers get the
    // response and parsed details either way.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from a successful response body; fields missing from the payload leave the
 * builder's values as they were.
 */
internal fun deserializeCreateUnreferencedMergeCommitOperationBody(builder: CreateUnreferencedMergeCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call; their JSON names must match the payload keys exactly,
    // case included.
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
    // Registering both fields in the object descriptor gives each one the index that
    // findNextFieldIndex reports below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITID_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }

    // For a payload such as {"commitId":"a1","treeId":"b2","extra":1}, the loop sets commitId to
    // "a1" and treeId to "b2", skips "extra", and stops at the end of the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Returns the index of the next known field, some other value for an unknown key, or
            // null once the object has no more fields.
            when (findNextFieldIndex()) {
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                // Null means the object is exhausted, so the labelled break leaves the otherwise
                // endless loop; without it the loop would never end.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
