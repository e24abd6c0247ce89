/*
 * Writes a PostCommentForComparedCommitRequest as one JSON object and returns its bytes as the
 * request body. Field descriptors pair each member with its JSON key, an object descriptor groups
 * them, and serializeStruct writes the members in the order the calls appear. Members that are
 * null are left out, except the client request token.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PostCommentForComparedCommitRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePostCommentForComparedCommitOperationBody(context: ExecutionContext, input: PostCommentForComparedCommitRequest): kotlin.ByteArray {
    val serializer = JsonSerializer()
    
    // Each descriptor sets the JSON key for one member; location is a Struct, so it is written as
    // a nested object rather than a string.
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(CONTENT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.afterCommitId?.let { field(AFTERCOMMITID_DESCRIPTOR, it) }
        input.beforeCommitId?.let { field(BEFORECOMMITID_DESCRIPTOR, it) }
        // The token is always written: a value set by the caller is sent as is, and otherwise each
        // call to this function takes a new one from the context's idempotencyTokenProvider.
        val clientRequestToken = input.clientRequestToken
        if (clientRequestToken != null) {
            field(CLIENTREQUESTTOKEN_DESCRIPTOR, clientRequestToken)
        } else {
            field(CLIENTREQUESTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
        input.content?.let { field(CONTENT_DESCRIPTOR, it) }
        // The nested location object is written by serializeLocationDocument.
        input.location?.let { field(LOCATION_DESCRIPTOR, it, ::serializeLocationDocument) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // Even when every optional member is null, the returned object still holds clientRequestToken.
    return serializer.toByteArray()
}
