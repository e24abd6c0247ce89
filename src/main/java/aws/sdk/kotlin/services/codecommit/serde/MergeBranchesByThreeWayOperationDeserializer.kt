package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.MergeBranchesByThreeWayResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class MergeBranchesByThreeWayOperationDeserializer : HttpDeserializer.NonStreaming<MergeBranchesByThreeWayResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MergeBranchesByThreeWayResponse {
        val response = call.response
        // A non-success status goes to the error path before any body parsing is attempted.
        if (!response.status.isSuccess()) {
            throwMergeBranchesByThreeWayError(context, call, payload)
        }

        val builder = MergeBranchesByThreeWayResponse.Builder()
        // A null payload skips parsing, so build runs on an unpopulated builder.
        if (payload != null) {
            deserializeMergeBranchesByThreeWayOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws and never returns. The error code picks a modeled exception. Any code not listed
 * yields a plain CodeCommitException that carries only the service message.
 */
internal fun throwMergeBranchesByThreeWayError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The body was already read into payload, so the response is rebuilt around those bytes. This
    // lets the per-error deserializers and the metadata step read the bytes again.
    val wrappedResponse = call.response.withPayload(payload)

    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error shape cannot be parsed, the parse failure is kept as the cause. Metadata is
    // then set with no error details, since no code or message is known.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Codes are matched as exact, case-sensitive strings. Each cast holds only while every listed
    // deserializer builds a CodeCommitException subtype.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "MaximumConflictResolutionEntriesExceededException" -> MaximumConflictResolutionEntriesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidReplacementTypeException" -> InvalidReplacementTypeExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "ManualMergeRequiredException" -> ManualMergeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidConflictResolutionException" -> InvalidConflictResolutionExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidTargetBranchException" -> InvalidTargetBranchExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidReplacementContentException" -> InvalidReplacementContentExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "ReplacementContentRequiredException" -> ReplacementContentRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "ConcurrentReferenceUpdateException" -> ConcurrentReferenceUpdateExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "ReplacementTypeRequiredException" -> ReplacementTypeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "MultipleConflictResolutionEntriesException" -> MultipleConflictResolutionEntriesExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(context, wrappedCall, payload) as CodeCommitException
        else -> CodeCommitException(errorDetails.message)
    }
    // Runs for modeled and fallback exceptions alike, so both carry metadata taken from the
    // wrapped response, which still holds the payload.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills only commitId and treeId. A field absent from the payload leaves the builder value
 * untouched. Unknown fields are skipped, so extra response members do not stop parsing.
 */
internal fun deserializeMergeBranchesByThreeWayOperationBody(
    builder: MergeBranchesByThreeWayResponse.Builder,
    payload: ByteArray
) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has no more fields. Any other unmatched index is
            // skipped, not rejected.
            when (findNextFieldIndex()) {
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * The serial name must equal the JSON key exactly, including case.
 */
private val COMMITID_DESCRIPTOR = SdkFieldDescriptor(
    SerialKind.String,
    JsonSerialName("commitId")
)

private val TREEID_DESCRIPTOR = SdkFieldDescriptor(
    SerialKind.String,
    JsonSerialName("treeId")
)

/**
 * Every descriptor whose index is matched in the loop must be registered here. One left out would
 * never be matched.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(COMMITID_DESCRIPTOR)
    field(TREEID_DESCRIPTOR)
}
