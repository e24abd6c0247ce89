/*
 * Turns the HTTP reply to a CodeCommit PutFile call into either a PutFileResponse or a thrown
 * exception. PutFileOperationDeserializer.deserialize checks the status first. A failed status
 * hands the call to throwPutFileError, which reads the body, parses the error code and throws the
 * matching modeled exception. A success status feeds the body bytes to
 * deserializePutFileOperationBody, which fills a response builder field by field. The body is read
 * once on each path, and the error path rewraps those bytes so later deserializers see the same
 * payload.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.PutFileResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class PutFileOperationDeserializer : HttpDeserialize<PutFileResponse> {
    /**
     * Because throwPutFileError returns Nothing, the builder steps below run only for a success
     * status. A reply with no body (readAll yields null) still produces a PutFileResponse, with
     * blobId, commitId and treeId all left unset.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutFileResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwPutFileError(context, call)
        val builder = PutFileResponse.Builder()
        response.body.readAll()?.let { deserializePutFileOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * This always throws and never returns. What it throws is one of three things: a
 * CodeCommitException for a body that could not be parsed, a modeled exception chosen by the error
 * code, or a plain CodeCommitException carrying the server's message.
 */
internal suspend fun throwPutFileError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has already been read into payload, so the response is rebuilt around those bytes
    // and the copied call below carries it. The per-code deserializers receive wrappedCall, not
    // call, so they are given that same payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed into error details, a base CodeCommitException is thrown
    // with the parse failure as its cause and with metadata attached but no error details, so the
    // code mapping below is never reached.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Map the modeled error code to its exception; unknown codes fall back to the base service exception
    val exception = when (errorDetails.code) {
        "FilePathConflictsWithSubmodulePathException" -> FilePathConflictsWithSubmodulePathExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidDeletionParameterException" -> InvalidDeletionParameterExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "ParentCommitDoesNotExistException" -> ParentCommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "FileContentRequiredException" -> FileContentRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ParentCommitIdOutdatedException" -> ParentCommitIdOutdatedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ParentCommitIdRequiredException" -> ParentCommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidParentCommitIdException" -> InvalidParentCommitIdExceptionDeserializer().deserialize(context, wrappedCall)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "SameFileContentException" -> SameFileContentExceptionDeserializer().deserialize(context, wrappedCall)
        "FileNameConflictsWithDirectoryNameException" -> FileNameConflictsWithDirectoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "DirectoryNameConflictsWithFileNameException" -> DirectoryNameConflictsWithFileNameExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached after the when, so
    // modeled and fallback exceptions alike carry it.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Mutates builder in place and returns nothing. A field missing from the JSON is never assigned,
 * so it keeps whatever the builder already held.
 */
internal fun deserializePutFileOperationBody(builder: PutFileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call. Each JSON key is matched by its exact name, and
    // the index a descriptor holds after registration in OBJ_DESCRIPTOR is what findNextFieldIndex
    // returns for that key.
    val BLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BLOBID_DESCRIPTOR)
        field(COMMITID_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads key by key until the object ends. For {"blobId":"b1","extra":5,"treeId":"t1"} it
        // sets blobId to b1, skips extra, sets treeId to t1 and leaves commitId unset.
        while (true) {
            when (findNextFieldIndex()) {
                BLOBID_DESCRIPTOR.index -> builder.blobId = deserializeString()
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()

                // A null index means no keys remain. Any key not described above goes to
                // skipValue, so unknown fields do not fail the parse.
                null -> break
                else -> skipValue()
            }
        }
    }
}
