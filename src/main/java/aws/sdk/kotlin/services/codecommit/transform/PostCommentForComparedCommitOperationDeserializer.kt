/*
 * Turns the HTTP response of the PostCommentForComparedCommit operation into either a thrown
 * exception or values set on a response builder. The error path reads the whole body, wraps the
 * response around those bytes, parses the error code, and hands a copy of the call to the
 * deserializer for that code. The success path walks one JSON object key by key, writing known
 * fields into a builder the caller supplies and skipping the rest. The caller picks which of the
 * two functions to call; neither one builds the final response.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.PostCommentForComparedCommitResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Return type Nothing means every path ends in a throw, whether or not the body parses.
 */
internal suspend fun throwPostCommentForComparedCommitError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory once here, and every later step works from this byte array.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers get this copy, whose response carries the bytes already read, not
    // the original call.
    val callWithBody = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        // Takes the error code and message from the original response headers and the buffered
        // payload together.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // A body that cannot be parsed still becomes a CodeCommitException, with the parser
        // failure kept as its cause.
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", err)
        // No error details exist on this path, so null is passed and only the response goes into
        // the metadata.
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // Codes must match exactly. Any unlisted code, or no code at all, falls through to a plain
    // CodeCommitException built from the parsed message.
    val err = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, callWithBody)
        "PathDoesNotExistException" -> PathDoesNotExistExceptionDeserializer().deserialize(context, callWithBody)
        "CommentContentRequiredException" -> CommentContentRequiredExceptionDeserializer().deserialize(context, callWithBody)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, callWithBody)
        "ClientRequestTokenRequiredException" -> ClientRequestTokenRequiredExceptionDeserializer().deserialize(context, callWithBody)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidCommitIdException" -> InvalidCommitIdExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, callWithBody)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, callWithBody)
        "BeforeCommitIdAndAfterCommitIdAreSameException" -> BeforeCommitIdAndAfterCommitIdAreSameExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidFilePositionException" -> InvalidFilePositionExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidClientRequestTokenException" -> InvalidClientRequestTokenExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidFileLocationException" -> InvalidFileLocationExceptionDeserializer().deserialize(context, callWithBody)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidRelativeFileVersionEnumException" -> InvalidRelativeFileVersionEnumExceptionDeserializer().deserialize(context, callWithBody)
        "IdempotencyParameterMismatchException" -> IdempotencyParameterMismatchExceptionDeserializer().deserialize(context, callWithBody)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, callWithBody)
        "CommitIdRequiredException" -> CommitIdRequiredExceptionDeserializer().deserialize(context, callWithBody)
        "CommentContentSizeLimitExceededException" -> CommentContentSizeLimitExceededExceptionDeserializer().deserialize(context, callWithBody)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, callWithBody)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, callWithBody)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, callWithBody)
        else -> CodeCommitException(errorDetails.message)
    }

    // Response and error details are attached to whichever exception was chosen, so every
    // exception from this function carries the same metadata.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

/**
 * Fills only the builder fields whose keys appear in the payload. Missing keys leave those fields
 * as they were.
 */
internal fun deserializePostCommentForComparedCommitOperationBody(builder: PostCommentForComparedCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built again on every call; each one pairs a JSON key with the kind of
    // value expected under it.
    val AFTERBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterBlobId"))
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFOREBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeBlobId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // The index matched in the loop below comes from each field's registration in this object
    // descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERBLOBID_DESCRIPTOR)
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFOREBLOBID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(COMMENT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each pass reads the next key and maps it to a descriptor index. When the object
            // ends, the result is null.
            when(findNextFieldIndex()) {
                AFTERBLOBID_DESCRIPTOR.index -> builder.afterBlobId = deserializeString()
                AFTERCOMMITID_DESCRIPTOR.index -> builder.afterCommitId = deserializeString()
                BEFOREBLOBID_DESCRIPTOR.index -> builder.beforeBlobId = deserializeString()
                BEFORECOMMITID_DESCRIPTOR.index -> builder.beforeCommitId = deserializeString()
                // The nested comment and location readers are given the same deserializer, so they
                // continue from the current position in the stream.
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeLocationDocument(deserializer)
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // A labelled break is needed because a bare break inside when would not reliably
                // leave the enclosing while loop.
                null -> break@loop
                else -> skipValue()
            }

        }
    }
}
