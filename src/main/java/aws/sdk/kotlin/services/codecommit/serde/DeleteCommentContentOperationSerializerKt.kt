/*
 * Writes the delete-comment-content request as a one-field JSON object, building the descriptors
 * anew on each call.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteCommentContentRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteCommentContentOperationBody(context: ExecutionContext, input: DeleteCommentContentRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTID_DESCRIPTOR)
    }
    // endStruct closes the object before the bytes are taken below.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // A null commentId is left out entirely, giving {}, while a commentId of "abc" gives
        // {"commentId":"abc"}.
        input.commentId?.let { field(COMMENTID_DESCRIPTOR, it) }
        endStruct()
    }

    return serializer.toByteArray()
}
