/*
 * Turns the HTTP reply of the UpdateComment call into either an UpdateCommentResponse or a thrown
 * exception. A non-success status goes to throwUpdateCommentError, which never returns. A success
 * status hands the JSON bytes to deserializeUpdateCommentOperationBody, which fills a builder.
 * Error replies are matched by error code to a specific exception deserializer, and any code not
 * listed falls back to a generic CodeCommitException.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.UpdateCommentResponse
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

class UpdateCommentOperationDeserializer : HttpDeserializer.NonStreaming<UpdateCommentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateCommentResponse {
        // throwUpdateCommentError returns Nothing, so on a failed status the body is never parsed.
        if (!call.response.status.isSuccess()) throwUpdateCommentError(context, call, payload)
        val builder = UpdateCommentResponse.Builder()
        
        // A success reply must carry bytes; a null payload raises IllegalStateException through
        // error() instead of yielding an empty response.
        deserializeUpdateCommentOperationBody(builder, payload ?: error("expect JSON response bytes"))

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateCommentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload bytes already read, and each specific exception
    // deserializer receives this copied call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error cannot be parsed for a code, the caller still gets a CodeCommitException
        // with the parse failure as its cause and metadata attached without error details.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    val ex = when (errorDetails.code) { 
        "CommentIdRequiredException" -> CommentIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentContentRequiredException" -> CommentContentRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentDoesNotExistException" -> CommentDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentDeletedException" -> CommentDeletedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentNotCreatedByCallerException" -> CommentNotCreatedByCallerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentContentSizeLimitExceededException" -> CommentContentSizeLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommentIdException" -> InvalidCommentIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateCommentOperationBody(builder: UpdateCommentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read until findNextFieldIndex returns null at the end of the object, and any
        // key other than comment is skipped. So {"comment":{...},"other":1} fills only
        // builder.comment, and a body without comment leaves it unset.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
