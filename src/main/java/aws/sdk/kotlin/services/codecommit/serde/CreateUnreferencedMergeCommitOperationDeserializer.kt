/*
 * Turns the HTTP reply of the CreateUnreferencedMergeCommit call into either a response object or
 * a thrown exception. The deserializer class checks the status first. A failing status goes to
 * throwCreateUnreferencedMergeCommitError, which parses the error code and picks the matching
 * exception deserializer. A success goes to deserializeCreateUnreferencedMergeCommitOperationBody,
 * which reads commitId and treeId from the JSON body into a response builder. Every exception
 * thrown here gets error metadata from the response before it leaves.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CreateUnreferencedMergeCommitResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

/**
 * Non-streaming, so the whole body reaches deserialize as payload bytes. The class has no fields,
 * so one instance can serve any number of calls.
 */
internal class CreateUnreferencedMergeCommitOperationDeserializer : HttpDeserializer.NonStreaming<CreateUnreferencedMergeCommitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateUnreferencedMergeCommitResponse {
        // throwCreateUnreferencedMergeCommitError returns Nothing, so on any non-2xx status
        // control never reaches the builder below.
        if (!call.response.status.isSuccess()) throwCreateUnreferencedMergeCommitError(context, call, payload)
        val builder = CreateUnreferencedMergeCommitResponse.Builder()
        // A null payload is not treated as an error: the response is built with no fields
        // assigned, so commitId and treeId keep whatever defaults the builder has.
        if (payload != null) deserializeCreateUnreferencedMergeCommitOperationBody(builder, payload)
        return builder.build()
    }
}

/**
 * Always throws. It maps the error code of the response to one of the operation's modeled
 * exceptions, or to a plain CodeCommitException carrying the parsed message when the code is not
 * listed.
 */
internal fun throwCreateUnreferencedMergeCommitError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // load the error payload with a wrapped http response that contains the decoded bytes in the body
    val loadedCall = call.copy(response = call.response.withPayload(payload))

    val errorDetails = try {
        // deserialize error details (code, message, requestId) from the response headers and payload
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // the error details could not be parsed, so throw a generic exception without details
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // Metadata is set with null details because parsing failed; the parse error stays attached
        // as the cause of the thrown exception.
        setAseErrorMetadata(e, loadedCall.response, null)
        throw e
    }

    // deserialize the service specific exception shape from the error code
    val e = when (errorDetails.code) {
        "MergeOptionRequiredException" -> MergeOptionRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, loadedCall, payload)
        "MaximumConflictResolutionEntriesExceededException" -> MaximumConflictResolutionEntriesExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidReplacementTypeException" -> InvalidReplacementTypeExceptionDeserializer().deserialize(context, loadedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, loadedCall, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, loadedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidMergeOptionException" -> InvalidMergeOptionExceptionDeserializer().deserialize(context, loadedCall, payload)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "ManualMergeRequiredException" -> ManualMergeRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidConflictResolutionException" -> InvalidConflictResolutionExceptionDeserializer().deserialize(context, loadedCall, payload)
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidReplacementContentException" -> InvalidReplacementContentExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(context, loadedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, loadedCall, payload)
        "ReplacementContentRequiredException" -> ReplacementContentRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "ConcurrentReferenceUpdateException" -> ConcurrentReferenceUpdateExceptionDeserializer().deserialize(context, loadedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, loadedCall, payload)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "ReplacementTypeRequiredException" -> ReplacementTypeRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, loadedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, loadedCall, payload)
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, loadedCall, payload)
        "MultipleConflictResolutionEntriesException" -> MultipleConflictResolutionEntriesExceptionDeserializer().deserialize(context, loadedCall, payload)
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(context, loadedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // add AWS Error Extension metadata
    setAseErrorMetadata(e, loadedCall.response, errorDetails)

    // Every branch of the when yields an exception value instead of throwing, so metadata is
    // attached in one place before this single throw. For example, code
    // "CommitDoesNotExistException" builds that exception from loadedCall, receives the metadata
    // above, then is thrown here; an unknown code such as "SomethingElse" follows the same path
    // with a generic CodeCommitException.
    throw e
}

/**
 * Fills the builder from a JSON object body, matching fields by their JSON name, not by position.
 */
internal fun deserializeCreateUnreferencedMergeCommitOperationBody(builder: CreateUnreferencedMergeCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built anew on each call, and both fields are read as strings.
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))

    // The when below matches on the index that each descriptor carries once it is registered in
    // this object descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITID_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads field by field until findNextFieldIndex returns null at the end of the object. For
        // {"commitId":"a1","extra":5,"treeId":"b2"} the loop sets commitId to a1, skips extra so
        // the reader stays in place, sets treeId to b2, then stops.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated key overwrites the earlier value, since each match assigns the
                // builder property again.
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
