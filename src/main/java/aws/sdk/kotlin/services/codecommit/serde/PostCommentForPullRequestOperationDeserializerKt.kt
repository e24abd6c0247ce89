/*
 * Turns the response of the post-comment-for-pull-request call into either a thrown, typed
 * exception or fields on the response builder. The error function follows the same steps as the
 * other operations' error handlers: it attaches the payload, parses the error code, maps the code
 * to a deserializer and sets metadata before throwing. The body function is an extension on the
 * response builder and fills it from a JSON object. It passes the nested comment and location
 * objects to their document readers on the same deserializer, and leaves the build step to its
 * caller.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.PostCommentForPullRequestResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Always throws: the exception type named by the error code, else CodeCommitException, with the
 * response's error metadata.
 */
internal fun throwPostCommentForPullRequestError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copy's response carries the payload bytes. wrapped.response is what both metadata calls
    // below read.
    val wrapped = call.copy(response = call.response.withPayload(payload))
    // If the error body or headers cannot be parsed, there is no code to dispatch on, so the parse
    // error is wrapped instead.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (err: Exception) {
        // also runs before throw, so the metadata, with null error details, is attached to the
        // exception before it leaves.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", err).also { setAseErrorMetadata(it, wrapped.response, null) }
    }
    // The when expression yields the exception, and the trailing also sets metadata on every
    // branch before the single throw. For example, code "PathRequiredException" produces
    // PathRequiredExceptionDeserializer's result. Any code not listed produces a
    // CodeCommitException with the parsed message.
    throw when (errorDetails.code) {
        "BeforeCommitIdAndAfterCommitIdAreSameException" -> BeforeCommitIdAndAfterCommitIdAreSameExceptionDeserializer().deserialize(context, wrapped, payload)
        "ClientRequestTokenRequiredException" -> ClientRequestTokenRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommentContentRequiredException" -> CommentContentRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommentContentSizeLimitExceededException" -> CommentContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommitIdRequiredException" -> CommitIdRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrapped, payload)
        "IdempotencyParameterMismatchException" -> IdempotencyParameterMismatchExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidClientRequestTokenException" -> InvalidClientRequestTokenExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidCommitIdException" -> InvalidCommitIdExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidFileLocationException" -> InvalidFileLocationExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidFilePositionException" -> InvalidFilePositionExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidRelativeFileVersionEnumException" -> InvalidRelativeFileVersionEnumExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrapped, payload)
        "PathDoesNotExistException" -> PathDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "RepositoryNotAssociatedWithPullRequestException" -> RepositoryNotAssociatedWithPullRequestExceptionDeserializer().deserialize(context, wrapped, payload)
        else -> CodeCommitException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrapped.response, errorDetails) }
}

/**
 * Sets only the keys present in the payload; keys that are absent leave the builder's fields as
 * they were, and unknown keys are skipped.
 */
internal fun PostCommentForPullRequestResponse.Builder.deserializePostCommentForPullRequestOperationBody(payload: ByteArray) {
    // One deserializer instance is shared with the nested comment and location readers.
    val deserializer = JsonDeserializer(payload)
    val AFTERBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterBlobId"))
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFOREBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeBlobId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    // Struct kinds mark nested objects, read by their own document functions, not as strings.
    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERBLOBID_DESCRIPTOR)
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFOREBLOBID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(COMMENT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Inside deserializeStruct's lambda, this refers to the field iterator, so the builder needs
    // its own name.
    val builder = this
    // The struct reader walks the top-level keys one at a time in body order.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AFTERBLOBID_DESCRIPTOR.index -> builder.afterBlobId = deserializeString()
                AFTERCOMMITID_DESCRIPTOR.index -> builder.afterCommitId = deserializeString()
                BEFOREBLOBID_DESCRIPTOR.index -> builder.beforeBlobId = deserializeString()
                BEFORECOMMITID_DESCRIPTOR.index -> builder.beforeCommitId = deserializeString()
                // The nested reader consumes the whole comment object from the same deserializer,
                // so the next findNextFieldIndex resumes after it.
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)
                // Same as comment: the location object is read in place, and the outer walk then
                // continues.
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeLocationDocument(deserializer)
                PULLREQUESTID_DESCRIPTOR.index -> builder.pullRequestId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // The end of the top-level object stops the loop; later keys cannot exist.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
