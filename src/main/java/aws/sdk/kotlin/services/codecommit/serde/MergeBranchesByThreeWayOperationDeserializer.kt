/*
 * Turns the HTTP response of a three-way branch merge into a MergeBranchesByThreeWayResponse or a
 * thrown exception. deserialize checks the status first: a failure goes to
 * throwMergeBranchesByThreeWayError, which parses the error code and maps it to a typed exception.
 * On success the JSON body is read by deserializeMergeBranchesByThreeWayOperationBody into a
 * builder, which is corrected and built. The private descriptors at the end are shared by the body
 * reader and define which JSON keys it recognises.
 */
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
        // throwMergeBranchesByThreeWayError returns Nothing, so the code below runs only for a
        // successful status.
        if (!call.response.status.isSuccess()) {
            throwMergeBranchesByThreeWayError(context, call, payload)
        }

        val builder = MergeBranchesByThreeWayResponse.Builder()
        // With a null payload, parsing is skipped and commitId and treeId stay unset when
        // correctErrors and build run.
        if (payload != null) {
            deserializeMergeBranchesByThreeWayOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path through this function ends in a throw; its result type Nothing lets callers treat the
 * call as terminal.
 */
internal fun throwMergeBranchesByThreeWayError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The payload is attached to the response, and wrappedCall carries that response, so the
    // per-code deserializers and the metadata step below see the body through the call.
    val wrappedResponse = call.response.withPayload(payload)

    val wrappedCall = call.copy(response = wrappedResponse)

    // Only the headers and payload are used to find the error code and message.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the cause is wrapped in a generic
        // CodeCommitException and no code-specific mapping is attempted.
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // No parsed details exist on this path, so null is passed in place of them.
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Codes are matched as exact, case-sensitive strings.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumConflictResolutionEntriesExceededException" -> MaximumConflictResolutionEntriesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidReplacementTypeException" -> InvalidReplacementTypeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ManualMergeRequiredException" -> ManualMergeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictResolutionException" -> InvalidConflictResolutionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTargetBranchException" -> InvalidTargetBranchExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidReplacementContentException" -> InvalidReplacementContentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ReplacementContentRequiredException" -> ReplacementContentRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConcurrentReferenceUpdateException" -> ConcurrentReferenceUpdateExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ReplacementTypeRequiredException" -> ReplacementTypeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MultipleConflictResolutionEntriesException" -> MultipleConflictResolutionEntriesExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Each matched code yields its typed exception; any other code, including one differing only
    // in case, yields a plain CodeCommitException with the parsed message. Both paths get metadata
    // from the wrapped response and the parsed details before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills only commitId and treeId; it writes into the caller's builder and does not build the
 * response itself.
 */
internal fun deserializeMergeBranchesByThreeWayOperationBody(
    builder: MergeBranchesByThreeWayResponse.Builder,
    payload: ByteArray
) {
    val deserializer = JsonDeserializer(payload)
    // Fields are matched to the JSON keys through OBJ_DESCRIPTOR, so a key missing from that
    // descriptor is never recognised.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null at the end of the object;
        // unknown keys are skipped, so {"commitId":"c1","extra":1,"treeId":"t1"} sets commitId to
        // c1 and treeId to t1 and ignores extra.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each match assigns again, so if a key appears twice the last value wins.
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * The index values of these descriptors are what the results of findNextFieldIndex are compared
 * against.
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
 * Top-level properties in a file are initialized in textual order, so this must stay below the two
 * field descriptors; placed above them, it would register fields that are not yet initialized.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(COMMITID_DESCRIPTOR)
    field(TREEID_DESCRIPTOR)
}
