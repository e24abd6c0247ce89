/*
 * Decodes the reply to a comment-content deletion in one of two ways. The error function reads an
 * error code and message from the headers and body and throws a matching exception. The body
 * function reads the success JSON into a response builder. Every path through the error function
 * ends in a throw, so its return type is Nothing and callers never continue past it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeleteCommentContentResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwDeleteCommentContentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rebuilds the call around the already-read payload bytes so the per-code exception
    // deserializers and the metadata helper see the same body.
    val wrappedCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error itself cannot be parsed, a generic exception wraps the cause and gets
        // response metadata but no error details.
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response)
        throw err
    }

    // Known error codes map to their modeled exceptions; anything else falls through to the generic one.
    when (errorDetails.code) {
        "CommentDeletedException" -> {
            val err = CommentDeletedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedCall.response, errorDetails)
            throw err
        }
        "CommentDoesNotExistException" -> {
            val err = CommentDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedCall.response, errorDetails)
            throw err
        }
        "CommentIdRequiredException" -> {
            val err = CommentIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedCall.response, errorDetails)
            throw err
        }
        "InvalidCommentIdException" -> {
            val err = InvalidCommentIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedCall.response, errorDetails)
            throw err
        }
    }
    // Any code not matched above, or a missing one, lands here as a generic exception carrying the
    // server's message.
    val err = CodeCommitException(errorDetails.message)
    setAseErrorMetadata(err, wrappedCall.response, errorDetails)
    throw err
}

internal fun deserializeDeleteCommentContentOperationBody(builder: DeleteCommentContentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENT_DESCRIPTOR)
    }

    // findNextFieldIndex yields the matched descriptor's index, null at the end of the object, or
    // another value for unknown keys, which are skipped; for {"comment":{…},"x":1} only comment is
    // read.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested comment object is read through the same deserializer that is
                // positioned at this field.
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
