/*
 * Turns the HTTP reply of a three-way branch merge call into either a thrown typed exception or
 * values on a response builder. On failure, throwMergeBranchesByThreeWayError reads the body once,
 * rewraps the call around those bytes, pulls an error code and message from headers and body, and
 * hands the call to the deserializer matching that code. Unknown codes fall back to a plain
 * CodeCommitException, and error metadata is attached before the throw. On success,
 * deserializeMergeBranchesByThreeWayOperationBody walks a JSON object and copies commitId and
 * treeId onto the caller's builder.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.MergeBranchesByThreeWayResponse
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
 * Declared to return Nothing, so every path ends in a throw and callers need no value handling
 * after it.
 */
internal suspend fun throwMergeBranchesByThreeWayError(
    context: ExecutionContext,
    call: HttpCall
): Nothing {
    // Buffers the whole body up front so the same bytes serve both the error-code lookup and the
    // chosen per-error deserializer.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The per-error deserializers receive wrappedCall, not call, so they parse the buffered
    // payload held by the copied call.
    val wrappedCall = call.copy(response = wrappedResponse)
    // A body that cannot be parsed as an error still yields a CodeCommitException, with the parse
    // failure kept as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Matching is an exact, case-sensitive string comparison on the code. For example, code
    // "InvalidPathException" selects InvalidPathExceptionDeserializer, while a code not listed
    // here such as "SomeNewException" reaches else and keeps only errorDetails.message.
    val e: CodeCommitException = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumConflictResolutionEntriesExceededException" -> MaximumConflictResolutionEntriesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidReplacementTypeException" -> InvalidReplacementTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "TipsDivergenceExceededException" -> TipsDivergenceExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumItemsToCompareExceededException" -> MaximumItemsToCompareExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ManualMergeRequiredException" -> ManualMergeRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidConflictResolutionException" -> InvalidConflictResolutionExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumFileContentToLoadExceededException" -> MaximumFileContentToLoadExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitRequiredException" -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTargetBranchException" -> InvalidTargetBranchExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidReplacementContentException" -> InvalidReplacementContentExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidConflictDetailLevelException" -> InvalidConflictDetailLevelExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "ReplacementContentRequiredException" -> ReplacementContentRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ConcurrentReferenceUpdateException" -> ConcurrentReferenceUpdateExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ReplacementTypeRequiredException" -> ReplacementTypeRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall)
        "MultipleConflictResolutionEntriesException" -> MultipleConflictResolutionEntriesExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidConflictResolutionStrategyException" -> InvalidConflictResolutionStrategyExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Runs for every branch, including the fallback, so each thrown exception carries the wrapped
    // response and the parsed error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Mutates the given builder in place, and any key missing from the JSON leaves the matching
 * builder property untouched.
 */
internal fun deserializeMergeBranchesByThreeWayOperationBody(builder: MergeBranchesByThreeWayResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call, and their index values are what
    // findNextFieldIndex returns when it meets the matching JSON key.
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITID_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }

    // The loop reads keys until findNextFieldIndex returns null at the end of the object. A key
    // that appears twice is assigned twice, so the later value wins.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Tracing {"commitId":"a1","extra":5,"treeId":"t9"}: commitId becomes "a1",
                // "extra" falls to skipValue, and treeId becomes "t9".
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                // Leaving through the label is the only way out of the otherwise endless loop, so
                // this branch must stay when fields are added.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
