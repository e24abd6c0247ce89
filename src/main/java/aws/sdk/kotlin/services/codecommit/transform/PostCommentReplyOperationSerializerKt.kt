/*
 * Writes a PostCommentReply request as a JSON object with clientRequestToken, content and
 * inReplyTo keys and returns the bytes. Content and inReplyTo are left out when null, but a token
 * is always written.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PostCommentReplyRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializePostCommentReplyOperationBody(
    context: ExecutionContext,
    input: PostCommentReplyRequest,
): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on each call, and the JSON names given here are the keys written to
    // the body.
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val INREPLYTO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("inReplyTo"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(CONTENT_DESCRIPTOR)
        field(INREPLYTO_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A caller-supplied token is used as given. A null one is replaced by a token from the
        // context's idempotencyTokenProvider, so every serialized request carries a
        // clientRequestToken.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) } ?: run {
            field(CLIENTREQUESTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
        input.content?.let { field(CONTENT_DESCRIPTOR, it) }
        input.inReplyTo?.let { field(INREPLYTO_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
