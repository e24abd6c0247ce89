/*
 * Turns the HTTP response of a DeleteCommentContent call into either a
 * DeleteCommentContentResponse or a thrown exception. A success status leads to reading the whole
 * body and filling a response builder from its optional comment field. Any other status takes the
 * error path, which reads the body once, parses the error code and message, and maps the known
 * codes to their specific exception deserializers. The error path returns Nothing, so deserialize
 * reaches the builder only for successful responses.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeleteCommentContentResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Deserializes DeleteCommentContent operation HTTP response
 */
class DeleteCommentContentOperationDeserializer : HttpDeserialize<DeleteCommentContentResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteCommentContentResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDeleteCommentContentError(context, call)
        }
        val builder = DeleteCommentContentResponse.Builder()
        val payload = response.body.readAll()
        // An absent body leaves the builder untouched, so the response is built without a comment.
        if (payload != null) deserializeDeleteCommentContentOperationBody(builder, payload)
        return builder.build()
    }
}

/**
 * Deserializes DeleteCommentContent operation HTTP error response(s) into a [Exception]
 */
private suspend fun throwDeleteCommentContentError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory here and re-attached to a copied call. The specific exception
    // deserializers below and the metadata step then read these same bytes through wrappedCall and
    // wrappedResponse.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, a generic CodeCommitException is thrown with
        // the parse failure as its cause and null error details.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Any code not listed here falls back to a generic CodeCommitException that carries only the
    // parsed message.
    val ex = when (errorDetails.code) {
        "CommentIdRequiredException" -> CommentIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "CommentDoesNotExistException" -> CommentDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "CommentDeletedException" -> CommentDeletedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCommentIdException" -> InvalidCommentIdExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeDeleteCommentContentOperationBody(builder: DeleteCommentContentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object. The comment
        // field is decoded as a nested structure, and any other key is skipped, so extra fields in
        // the response do not cause a failure.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
