/*
 * Handles both outcomes of a PostCommentForComparedCommit call. On a failed status, the error path
 * reads the error code from the headers and JSON body, picks the matching per-error deserializer,
 * attaches error metadata and throws; codes it does not list become a generic CodeCommitException
 * with the parsed message. On success, the body function walks the top-level JSON object once,
 * setting the builder's string members directly and handing the nested comment and location
 * objects to their own readers on the same deserializer.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.PostCommentForComparedCommitResponse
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
 * The Nothing return type means every path ends in a throw, so the caller can treat this call as
 * terminal.
 */
internal fun throwPostCommentForComparedCommitError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read into bytes, so the response is rebuilt around them. The
    // per-error deserializers and the metadata step receive this wrapped call, while the code
    // lookup below reads headers from the original response.
    val wrapped = call.copy(response = call.response.withPayload(payload))
    
    // If no error details can be extracted, a CodeCommitException is thrown that carries the parse
    // failure as its cause. It gets metadata from the wrapped response but null details, since
    // none were parsed.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (err: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", err).also { setAseErrorMetadata(it, wrapped.response, null) }
    }
    
    // Matching is by exact code string: for example, "PathRequiredException" routes to
    // PathRequiredExceptionDeserializer, which builds the exception from the same payload.
    // Whichever exception is chosen is thrown only after setAseErrorMetadata has attached the
    // wrapped response and errorDetails to it.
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
        "InvalidRelativeFileVersionEnumException" -> InvalidRelativeFileVersionEnumExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrapped, payload)
        "PathDoesNotExistException" -> PathDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        else -> CodeCommitException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrapped.response, errorDetails) }
}

internal fun deserializePostCommentForComparedCommitOperationBody(builder: PostCommentForComparedCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AFTERBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterBlobId"))
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFOREBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeBlobId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // Registering each descriptor lets findNextFieldIndex map a JSON key to that descriptor's
    // index; a key not listed here is skipped by the loop.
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
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AFTERBLOBID_DESCRIPTOR.index -> builder.afterBlobId = deserializeString()
                AFTERCOMMITID_DESCRIPTOR.index -> builder.afterCommitId = deserializeString()
                BEFOREBLOBID_DESCRIPTOR.index -> builder.beforeBlobId = deserializeString()
                BEFORECOMMITID_DESCRIPTOR.index -> builder.beforeCommitId = deserializeString()
                // Struct members are read by passing the outer deserializer, so the nested reader
                // continues from the current position in the same input rather than from a new
                // parse.
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeLocationDocument(deserializer)
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // Null means the object has no more keys. Members absent from the body stay unset
                // on the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
