/*
 * Turns the HTTP response of a CodeCommit CreateCommit call into either a thrown exception or a
 * filled CreateCommitResponse builder. On the error path, the body is read once and the error code
 * is parsed from the headers and JSON. That code is then dispatched to a per-error deserializer
 * that reads a copy of the call carrying the buffered payload. On the success path, a JSON
 * deserializer walks the top-level object field by field through a set of field descriptors. It
 * fills commitId, treeId and three lists of FileMetadata on the builder.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CreateCommitResponse
import aws.sdk.kotlin.services.codecommit.model.FileMetadata
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Declared to return Nothing, so every path ends in a throw: one throw for an unparseable error
 * body and one for a parsed error code.
 */
internal suspend fun throwCreateCommitError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory once so the same bytes can be used twice: once here to find the
    // error code, and again by whichever exception deserializer is chosen.
    val payload = call.response.body.readAll()
    // The buffered payload is re-attached so later readers of wrappedCall get the bytes again
    // instead of a stream this function has already drained.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body itself cannot be parsed, the code match below never runs.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Error metadata is still attached from the wrapped response, but with null error details,
        // since none could be parsed.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Each known error code gets its own deserializer, fed the wrapped call. Any code not listed,
    // including an empty one, falls back to a plain CodeCommitException carrying only the parsed
    // message.
    val exception = when (errorDetails.code) {
        "FilePathConflictsWithSubmodulePathException" -> FilePathConflictsWithSubmodulePathExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "RestrictedSourceFileException" -> RestrictedSourceFileExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidDeletionParameterException" -> InvalidDeletionParameterExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "FileContentAndSourceFileSpecifiedException" -> FileContentAndSourceFileSpecifiedExceptionDeserializer().deserialize(context, wrappedCall)
        "ParentCommitDoesNotExistException" -> ParentCommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ParentCommitIdOutdatedException" -> ParentCommitIdOutdatedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall)
        "PutFileEntryConflictException" -> PutFileEntryConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ParentCommitIdRequiredException" -> ParentCommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidParentCommitIdException" -> InvalidParentCommitIdExceptionDeserializer().deserialize(context, wrappedCall)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "SamePathRequestException" -> SamePathRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "FileNameConflictsWithDirectoryNameException" -> FileNameConflictsWithDirectoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "DirectoryNameConflictsWithFileNameException" -> DirectoryNameConflictsWithFileNameExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumFileEntriesExceededException" -> MaximumFileEntriesExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "SourceFileOrContentRequiredException" -> SourceFileOrContentRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "FileEntryRequiredException" -> FileEntryRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall)
        "FileDoesNotExistException" -> FileDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "NoChangeException" -> NoChangeExceptionDeserializer().deserialize(context, wrappedCall)
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached to every exception here, whether it is a specific type or the generic
    // fallback, just before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fills the builder in place from a raw JSON body. Fields absent from the JSON leave the builder's
 * properties untouched.
 */
internal fun CreateCommitResponse.Builder.deserializeCreateCommitOperationBody(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

// Each descriptor pairs a JSON key with its kind; String fields are read as scalars, and List
// fields go through deserializeList below.
val COMMITID_DESCRIPTOR =     SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
val FILESADDED_DESCRIPTOR =     SdkFieldDescriptor(SerialKind.List, JsonSerialName("filesAdded"))
val FILESDELETED_DESCRIPTOR =     SdkFieldDescriptor(SerialKind.List, JsonSerialName("filesDeleted"))
val FILESUPDATED_DESCRIPTOR =     SdkFieldDescriptor(SerialKind.List, JsonSerialName("filesUpdated"))
val TREEID_DESCRIPTOR =     SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
                    // The object descriptor registers the five fields, and findNextFieldIndex is
                    // matched against each field descriptor's index.
                    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                        field(COMMITID_DESCRIPTOR)
                        field(FILESADDED_DESCRIPTOR)
                        field(FILESDELETED_DESCRIPTOR)
                        field(FILESUPDATED_DESCRIPTOR)
                        field(TREEID_DESCRIPTOR)
                    }

    // Reads the object's fields in whatever order they appear in the JSON, not in descriptor
    // order.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while(true) {
            // A null index means the object has no more fields and ends the loop; an index that
            // matches no case is skipped so unknown keys do not stop parsing.
            when(findNextFieldIndex()) {
                COMMITID_DESCRIPTOR.index -> commitId = deserializeString()
                // Builds a fresh list for each occurrence of the key, so if the key repeated, the
                // later list would replace the earlier one on the builder.
                FILESADDED_DESCRIPTOR.index -> filesAdded = deserializer.deserializeList(FILESADDED_DESCRIPTOR) { 
val col0 = mutableListOf<FileMetadata>()
while (hasNextElement()) { 
    // A JSON null element is consumed but not added, so [a, null, b] yields a two-item list.
    if (nextHasValue()) { 
// Each non-null element is handed to deserializeFileMetadataDocument using the same deserializer,
// which continues from the current position in the stream.
val el0 = deserializeFileMetadataDocument(deserializer)

col0.add(el0)

     } else { 
        // The null must still be read, or the deserializer would stay stuck on the same element.
        deserializeNull() 
    }   
}
col0 
 }
                // Same element handling as filesAdded: nulls are dropped and every other element
                // becomes a FileMetadata.
                FILESDELETED_DESCRIPTOR.index -> filesDeleted = deserializer.deserializeList(FILESDELETED_DESCRIPTOR) { 
val col0 = mutableListOf<FileMetadata>()
while (hasNextElement()) { 
    if (nextHasValue()) { 
val el0 = deserializeFileMetadataDocument(deserializer)

col0.add(el0)

     } else { 
        deserializeNull() 
    }   
}
col0 
 }
                // Same element handling as filesAdded, stored into filesUpdated.
                FILESUPDATED_DESCRIPTOR.index -> filesUpdated = deserializer.deserializeList(FILESUPDATED_DESCRIPTOR) { 
val col0 = mutableListOf<FileMetadata>()
while (hasNextElement()) { 
    if (nextHasValue()) { 
val el0 = deserializeFileMetadataDocument(deserializer)

col0.add(el0)

     } else { 
        deserializeNull() 
    }   
}
col0 
 }
                // treeId is read as a plain string, like commitId.
                TREEID_DESCRIPTOR.index -> treeId = deserializeString()
                // Leaving the loop here is the only way out of while(true), so every field until
                // the object's end is consumed first.
                null -> break
                else -> skipValue()
            }
        }
    }
}
