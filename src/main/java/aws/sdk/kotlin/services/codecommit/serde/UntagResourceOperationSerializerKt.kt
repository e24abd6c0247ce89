/*
 * Serializes an UntagResourceRequest into JSON request body bytes: one object holding
 * "resourceArn" and a "tagKeys" string array, each written only when the request field is
 * non-null.
 */
@file:JvmName("UntagResourceOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeUntagResourceOperationBody(context: ExecutionContext, input: UntagResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceArn"))
    val TAGKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tagKeys"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEARN_DESCRIPTOR)
        field(TAGKEYS_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
        // Each key is written as a plain string element; a request with tagKeys ["a","b"] gives
        // "tagKeys":["a","b"], and an empty list gives [].
        input.tagKeys?.let { keys -> listField(TAGKEYS_DESCRIPTOR) { for (el0 in keys) serializeString(el0) } }
    }.endStruct()
    // Taken after endStruct, so the bytes hold the closed object.
    return serializer.toByteArray()
}
