/*
 * Turns the HTTP result of a file deletion into either a response or a thrown exception. The
 * deserializer class checks the status first. On failure, the error function parses a code and
 * message, maps known codes to their modeled exceptions, and throws. On success, the body function
 * reads up to four string fields from the JSON into the builder, which the class then finalizes.
 * The error function's return type is Nothing, so control never comes back to the success path.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeleteFileResponse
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

class DeleteFileOperationDeserializer : HttpDeserializer.NonStreaming<DeleteFileResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteFileResponse {
        // Checking the status before touching the body keeps error JSON from being read as a
        // success response.
        if (!call.response.status.isSuccess()) {
            throwDeleteFileError(context, call, payload)
        }

        val builder = DeleteFileResponse.Builder()
        // With no payload the builder stays empty and all four fields stay unset, but
        // correctErrors and build still run.
        if (payload != null) {
            deserializeDeleteFileOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteFileError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is wrapped with the payload bytes already read so the per-code exception
    // deserializers can read the body again; the wrapped call carries that same response.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure yields a generic exception with the cause attached and null error
        // details, thrown before any code mapping.
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Each known code picks its exception deserializer, which returns the exception rather than
    // throwing it, so the single metadata call below applies to whichever one was chosen. For
    // example, code "PathRequiredException" yields that deserializer's exception, while an unknown
    // or null code falls to the generic exception with the server's message.
    val ex = when (errorDetails.code) {
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameIsTagNameException" -> BranchNameIsTagNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitMessageLengthExceededException" -> CommitMessageLengthExceededExceptionDeserializer().deserialize(
            context,
            wrappedCall,
            payload
        )
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(
            context,
            wrappedCall,
            payload
        )
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(
            context,
            wrappedCall,
            payload
        )
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(
            context,
            wrappedCall,
            payload
        )
        "FileDoesNotExistException" -> FileDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEmailException" -> InvalidEmailExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParentCommitIdException" -> InvalidParentCommitIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NameLengthExceededException" -> NameLengthExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ParentCommitDoesNotExistException" -> ParentCommitDoesNotExistExceptionDeserializer().deserialize(
            context,
            wrappedCall,
            payload
        )
        "ParentCommitIdOutdatedException" -> ParentCommitIdOutdatedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ParentCommitIdRequiredException" -> ParentCommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata from the wrapped response and the parsed error details is attached before the
    // throw, so every branch of the mapping gets the same treatment.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads a successful body; the descriptors are local to each call, and the loop ends when
 * findNextFieldIndex returns null at the object's end.
 */
internal fun deserializeDeleteFileOperationBody(builder: DeleteFileResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
    
        val BLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
        val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
        val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
        val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))

        // The object descriptor registers the four fields so findNextFieldIndex can match JSON
        // keys to their indexes.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(BLOBID_DESCRIPTOR)
            field(COMMITID_DESCRIPTOR)
            field(FILEPATH_DESCRIPTOR)
            field(TREEID_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                when (findNextFieldIndex()) {
                    BLOBID_DESCRIPTOR.index -> builder.blobId = deserializeString()
                    COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                    FILEPATH_DESCRIPTOR.index -> builder.filePath = deserializeString()
                    TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                    // Unknown keys are skipped, so {"commitId":"c1","extra":true} sets only
                    // commitId and leaves the other three fields unset.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
