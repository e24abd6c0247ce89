/*
 * Turns a MergeBranchesByThreeWayRequest into an HTTP POST request whose body is a JSON object
 * holding the request's properties. The class sets the method, path and content type, then hands
 * the body to serializeMergeBranchesByThreeWayOperationBody. That function first describes each
 * JSON key and its kind, then writes only the properties that are not null. The nested conflict
 * resolution value is written by the serializeConflictResolutionDocument function, passed in by
 * reference.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeBranchesByThreeWayRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class MergeBranchesByThreeWayOperationSerializer : HttpSerializer.NonStreaming<MergeBranchesByThreeWayRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: MergeBranchesByThreeWayRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Every request of this operation goes to the root path, so no input property is
            // carried in the URL.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeMergeBranchesByThreeWayOperationBody(context, input))
        // setMissing leaves alone any Content-Type that is already set on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeMergeBranchesByThreeWayOperationBody(context: ExecutionContext, input: MergeBranchesByThreeWayRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs one request property with its JSON key and serial kind, and the object
    // descriptor below gathers them for serializeStruct.
    val AUTHORNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorName"))
    val COMMITMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val CONFLICTDETAILLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
    val CONFLICTRESOLUTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("conflictResolution"))
    val CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
    val DESTINATIONCOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitSpecifier"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val KEEPEMPTYFOLDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("keepEmptyFolders"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitSpecifier"))
    val TARGETBRANCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("targetBranch"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORNAME_DESCRIPTOR)
        field(COMMITMESSAGE_DESCRIPTOR)
        field(CONFLICTDETAILLEVEL_DESCRIPTOR)
        field(CONFLICTRESOLUTION_DESCRIPTOR)
        field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR)
        field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(KEEPEMPTYFOLDERS_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMITSPECIFIER_DESCRIPTOR)
        field(TARGETBRANCH_DESCRIPTOR)
    }

    // Properties are written in the order of these lines, and null ones are skipped rather than
    // written as JSON null. For example, a request with only authorName "a" and repositoryName "r"
    // set yields {"authorName":"a","repositoryName":"r"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.authorName?.let { field(AUTHORNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        // Enum properties are written as their string value, not as the Kotlin enum name.
        input.conflictDetailLevel?.let { field(CONFLICTDETAILLEVEL_DESCRIPTOR, it.value) }
        // Being a struct, conflictResolution is written as a nested JSON object by the referenced
        // function rather than as a single value.
        input.conflictResolution?.let { field(CONFLICTRESOLUTION_DESCRIPTOR, it, ::serializeConflictResolutionDocument) }
        input.conflictResolutionStrategy?.let { field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR, it.value) }
        input.destinationCommitSpecifier?.let { field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR, it) }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        input.keepEmptyFolders?.let { field(KEEPEMPTYFOLDERS_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceCommitSpecifier?.let { field(SOURCECOMMITSPECIFIER_DESCRIPTOR, it) }
        input.targetBranch?.let { field(TARGETBRANCH_DESCRIPTOR, it) }
    }
    // The finished JSON is returned as bytes, which serialize wraps as the request body.
    return serializer.toByteArray()
}
