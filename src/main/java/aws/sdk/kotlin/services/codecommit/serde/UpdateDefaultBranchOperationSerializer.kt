/*
 * Builds the HTTP request for UpdateDefaultBranch: a POST to the root path with a JSON body.
 * serializeUpdateDefaultBranchOperationBody writes that body from the repository name and the new
 * default branch name.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateDefaultBranchRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateDefaultBranchOperationSerializer : HttpSerializer.NonStreaming<UpdateDefaultBranchRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateDefaultBranchRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeUpdateDefaultBranchOperationBody(context, input))
        // The JSON content type is set only for a non-empty body and never overrides a
        // Content-Type already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateDefaultBranchOperationBody(context: ExecutionContext, input: UpdateDefaultBranchRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEFAULTBRANCHNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("defaultBranchName"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // The object descriptor lists both fields, and their JSON names are the keys written on the
    // wire.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEFAULTBRANCHNAME_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Each property is written only when non-null. A request with repositoryName "repo" and no
    // branch name serializes as {"repositoryName":"repo"}, and one with both null gives an empty
    // object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.defaultBranchName?.let { field(DEFAULTBRANCHNAME_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
