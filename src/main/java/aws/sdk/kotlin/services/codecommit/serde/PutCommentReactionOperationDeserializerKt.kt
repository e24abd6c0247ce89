/*
 * Converts a failed PutCommentReaction response into a thrown exception. The body is parsed for an
 * error code, the code selects a specific exception deserializer, and response error metadata is
 * attached before throwing.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwPutCommentReactionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Builds a copy of the call whose response carries the payload bytes; each specific
    // deserializer and the metadata step receive this copy.
    val wrapped = call.copy(response = call.response.withPayload(payload))
    // An error body that cannot be parsed becomes a generic exception wrapping the parse failure,
    // with metadata attached but no error details.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (err: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", err).also { setAseErrorMetadata(it, wrapped.response, null) }
    }
    // Any code not listed here falls back to a generic CodeCommitException carrying the parsed
    // message.
    throw when (errorDetails.code) {
        "CommentDeletedException" -> CommentDeletedExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommentDoesNotExistException" -> CommentDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommentIdRequiredException" -> CommentIdRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidCommentIdException" -> InvalidCommentIdExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidReactionValueException" -> InvalidReactionValueExceptionDeserializer().deserialize(context, wrapped, payload)
        else -> CodeCommitException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrapped.response, errorDetails) }
}
