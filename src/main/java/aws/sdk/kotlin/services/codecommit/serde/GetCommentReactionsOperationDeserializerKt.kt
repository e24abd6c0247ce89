/*
 * Turns a GetCommentReactions HTTP response into either a thrown typed exception or a filled
 * response builder, the two paths the operation deserializer picks between by status. The error
 * path reads the JSON error code and maps it to one of seven CodeCommit exceptions, or to a
 * generic one. The body path walks the JSON object once, setting the pagination token and the
 * reactions list and skipping any other keys.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsResponse
import aws.sdk.kotlin.services.codecommit.model.ReactionForComment
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetCommentReactionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The per-code deserializers get a copied call whose response carries the bytes already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, a generic CodeCommitException is thrown with the parse
    // failure as its cause and no error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, errorDetails = null)
        throw exception
    }

    // Codes must match exactly. Any other code, including a null one, becomes a plain
    // CodeCommitException carrying the parsed message.
    val exception: CodeCommitException = when (errorDetails.code) {
        "CommentIdRequiredException" -> CommentIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentDoesNotExistException" -> CommentDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidReactionUserArnException" -> InvalidReactionUserArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommentDeletedException" -> CommentDeletedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommentIdException" -> InvalidCommentIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, so typed and generic errors both
    // carry the response details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
internal fun deserializeGetCommentReactionsOperationBody(builder: GetCommentReactionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on every call. Their indices follow the order in which they
    // are registered in OBJ_DESCRIPTOR below.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REACTIONSFORCOMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("reactionsForComment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(REACTIONSFORCOMMENT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop.
            // Unknown keys are skipped rather than failing the parse.
            when (findNextFieldIndex()) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                REACTIONSFORCOMMENT_DESCRIPTOR.index -> builder.reactionsForComment = deserializer.deserializeList(REACTIONSFORCOMMENT_DESCRIPTOR) {
                    val col0 = mutableListOf<ReactionForComment>()
                    while (hasNextElement()) {
                        // JSON nulls are consumed and then dropped, so an array of three entries
                        // with a null in the middle yields a two-element list.
                        val el0 = if (nextHasValue()) {
                            deserializeReactionForCommentDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        el0?.let { col0.add(it) }
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
