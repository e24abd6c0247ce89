/*
 * Builds the HTTP request for squash-merging a pull request. The serializer sets POST on the root
 * path and passes the input to the body function. That function describes the JSON object's
 * possible keys, writes each non-null request property into it, and returns the encoded bytes,
 * which become the request body. A Content-Type header is then added if the request lacks one.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ConflictDetailLevelTypeEnum
import aws.sdk.kotlin.services.codecommit.model.ConflictResolution
import aws.sdk.kotlin.services.codecommit.model.ConflictResolutionStrategyTypeEnum
import aws.sdk.kotlin.services.codecommit.model.MergePullRequestBySquashRequest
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

internal class MergePullRequestBySquashOperationSerializer : HttpSerializer.NonStreaming<MergePullRequestBySquashRequest> {
    override fun serialize(context: ExecutionContext, input: MergePullRequestBySquashRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every request goes to "/" with POST, so nothing about the call is carried in the path.
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeMergePullRequestBySquashOperationBody(context, input))
        // setMissing leaves a Content-Type already present on the builder untouched, and the check
        // skips the header entirely when the body is the empty variant.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeMergePullRequestBySquashOperationBody(context: ExecutionContext, input: MergePullRequestBySquashRequest): ByteArray {
    val serializer = JsonSerializer()
    // These descriptors are rebuilt on every call; each JsonSerialName gives the exact key written
    // into the JSON object, and the SerialKind tells the serializer how to encode the value.
    val AUTHORNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorName"))
    val COMMITMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val CONFLICTDETAILLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
    val CONFLICTRESOLUTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("conflictResolution"))
    val CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val KEEPEMPTYFOLDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("keepEmptyFolders"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitId"))

    // The object descriptor registers every field that the struct below may emit.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORNAME_DESCRIPTOR)
        field(COMMITMESSAGE_DESCRIPTOR)
        field(CONFLICTDETAILLEVEL_DESCRIPTOR)
        field(CONFLICTRESOLUTION_DESCRIPTOR)
        field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(KEEPEMPTYFOLDERS_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMITID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only null properties are skipped, so absent members produce no key at all; for example,
        // setting just pullRequestId and repositoryName yields an object with exactly those two
        // keys.
        input.authorName?.let { field(AUTHORNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        // Enums are written as their value string rather than as the Kotlin constant.
        input.conflictDetailLevel?.let { field(CONFLICTDETAILLEVEL_DESCRIPTOR, it.value) }
        // The nested struct is encoded through the function reference
        // serializeConflictResolutionDocument rather than inline.
        input.conflictResolution?.let { field(CONFLICTRESOLUTION_DESCRIPTOR, it, ::serializeConflictResolutionDocument) }
        input.conflictResolutionStrategy?.let { field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR, it.value) }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        // A false keepEmptyFolders is still written, since only null is omitted.
        input.keepEmptyFolders?.let { field(KEEPEMPTYFOLDERS_DESCRIPTOR, it) }
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceCommitId?.let { field(SOURCECOMMITID_DESCRIPTOR, it) }
    }
    // The bytes are taken after serializeStruct has closed the object.
    return serializer.toByteArray()
}
