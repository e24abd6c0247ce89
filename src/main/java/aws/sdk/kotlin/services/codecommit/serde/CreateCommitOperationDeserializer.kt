/*
 * Reads CreateCommit responses. On a non-success status, throwCreateCommitError converts the body
 * into a typed exception and throws it. Otherwise deserializeCreateCommitOperationBody fills a
 * CreateCommitResponse.Builder from the JSON payload, and the builder is then finished with
 * correctErrors and build. The error path matches the parsed code against a fixed list of names,
 * while the success path reads two strings and three lists of FileMetadata.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CreateCommitResponse
import aws.sdk.kotlin.services.codecommit.model.FileMetadata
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CreateCommitOperationDeserializer : HttpDeserializer.NonStreaming<CreateCommitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateCommitResponse {
        if (!call.response.status.isSuccess()) throwCreateCommitError(context, call, payload)

        val builder = CreateCommitResponse.Builder()
        // A null payload leaves every builder property unset; only a non-null payload is parsed,
        // and either way control continues to build.
        if (payload != null) {
            deserializeCreateCommitOperationBody(builder, payload)
        }

        // correctErrors runs after parsing and before build, so it sees exactly what the payload
        // did or did not set.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Declared to return Nothing because every path ends in a throw, which lets the caller above fall
 * through to the success path without an else branch.
 */
internal fun throwCreateCommitError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries a response wrapped around the payload bytes, and that wrapped call
    // is what each per-code deserializer receives.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A body that cannot be parsed as an error produces a CodeCommitException wrapping the cause,
    // with response metadata but null error details, thrown before any code matching.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        val baseErr = CodeCommitException("Failed to parse response as 'awsJson1_1' error", err)
        setAseErrorMetadata(baseErr, wrappedCall.response, null)
        throw baseErr

    }

    // The code is matched as an exact string against the names this operation lists. Codes missing
    // from this list fall to the else branch and keep only the parsed message. For example,
    // CommitDoesNotExistException gets its own type in throwCreateBranchError but becomes a plain
    // CodeCommitException here.
    val ex = when (errorDetails.code) {
        "FilePathConflictsWithSubmodulePathException" -> FilePathConflictsWithSubmodulePathExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RestrictedSourceFileException" -> RestrictedSourceFileExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidDeletionParameterException" -> InvalidDeletionParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileContentAndSourceFileSpecifiedException" -> FileContentAndSourceFileSpecifiedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ParentCommitDoesNotExistException" -> ParentCommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ParentCommitIdOutdatedException" -> ParentCommitIdOutdatedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PutFileEntryConflictException" -> PutFileEntryConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ParentCommitIdRequiredException" -> ParentCommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileModeRequiredException" -> FileModeRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParentCommitIdException" -> InvalidParentCommitIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "SamePathRequestException" -> SamePathRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileNameConflictsWithDirectoryNameException" -> FileNameConflictsWithDirectoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "DirectoryNameConflictsWithFileNameException" -> DirectoryNameConflictsWithFileNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaximumFileEntriesExceededException" -> MaximumFileEntriesExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileContentSizeLimitExceededException" -> FileContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "SourceFileOrContentRequiredException" -> SourceFileOrContentRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileEntryRequiredException" -> FileEntryRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidFileModeException" -> InvalidFileModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FileDoesNotExistException" -> FileDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoChangeException" -> NoChangeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FolderContentSizeLimitExceededException" -> FolderContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata from wrappedResponse and the parsed errorDetails is attached to whichever exception
    // was chosen, including the generic fallback.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder in place from one JSON object. Members absent from the payload leave the
 * matching builder property untouched.
 */
internal fun deserializeCreateCommitOperationBody(builder: CreateCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // commitId and treeId are string fields, and the three file collections are list fields. Each
    // descriptor's index is what findNextFieldIndex is matched against in the loop below.
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val FILESADDED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("filesAdded"))
    val FILESDELETED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("filesDeleted"))
    val FILESUPDATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("filesUpdated"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))

    // Registering all five descriptors lets findNextFieldIndex recognise their JSON keys; a key
    // not registered here is reported as unknown.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITID_DESCRIPTOR)
        field(FILESADDED_DESCRIPTOR)
        field(FILESDELETED_DESCRIPTOR)
        field(FILESUPDATED_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass consumes exactly one member. The loop ends only when findNextFieldIndex
        // returns null at the end of the object.
        while (true) {
            when (findNextFieldIndex()) {
                // A repeated key is assigned again, so the last occurrence in the payload wins;
                // the same holds for the list fields.
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                FILESADDED_DESCRIPTOR.index -> {
                    // A fresh list is built for each occurrence, so an empty array gives an empty
                    // list rather than leaving the property unset.
                    val col0 = mutableListOf<FileMetadata>()
                    deserializer.deserializeList(FILESADDED_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // A null element is consumed by deserializeNull and skipped with
                            // continue. For example, an array holding A, null and B gives a
                            // two-entry list. The null must be consumed before the next
                            // hasNextElement call.
                            val el0 = if (nextHasValue()) { deserializeFileMetadataDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                    }
                    // The finished list replaces whatever filesAdded held, rather than being
                    // appended to it.
                    builder.filesAdded = col0
                }
                FILESDELETED_DESCRIPTOR.index -> {

                    val col1 = mutableListOf<FileMetadata>()
                    deserializer.deserializeList(FILESDELETED_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // Same null-skipping rule as filesAdded, collected into its own list
                            // so deleted entries never mix with added ones.
                            val el0 = if (nextHasValue()) { deserializeFileMetadataDocument(deserializer) } else { deserializeNull(); continue }
                            col1.add(el0)
                        }
                    }
                    builder.filesDeleted = col1
                }
                FILESUPDATED_DESCRIPTOR.index -> {

                    val col2 = mutableListOf<FileMetadata>()
                    deserializer.deserializeList(FILESUPDATED_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // Updated entries follow the same rule, so a null inside filesUpdated
                            // shortens that list by one.
                            val el0 = if (nextHasValue()) { deserializeFileMetadataDocument(deserializer) } else { deserializeNull(); continue }
                            col2.add(el0)
                        }
                    }
                    builder.filesUpdated = col2
                }
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                // Returning from the struct lambda is the only way out of the while loop.
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}
