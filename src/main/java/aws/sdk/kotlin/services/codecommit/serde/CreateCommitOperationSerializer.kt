/*
 * Builds the HTTP request for a CreateCommit call: a POST to the root path whose JSON body comes
 * from serializeCreateCommitOperationBody. The body function first declares one field descriptor
 * per request member and registers them in an object descriptor, then writes only the members that
 * are set. List members hand each element, along with the shared serializer, to a per-element
 * function, so all output ends up in one byte array.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateCommitRequest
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

class CreateCommitOperationSerializer : HttpSerializer.NonStreaming<CreateCommitRequest> {
    override fun serialize(context: ExecutionContext, input: CreateCommitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The operation is addressed by the fixed root path, so no request member is placed in the
        // URL.
        builder.url {
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeCreateCommitOperationBody(context, input))
        // The Content-Type header is only added when there is a body, and setMissing leaves a
        // Content-Type the caller already set unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeCreateCommitOperationBody(context: ExecutionContext, input: CreateCommitRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and each JSON key is the exact member name
    // written on the wire.
    val AUTHORNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorName"))
    val BRANCHNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("branchName"))
    val COMMITMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val DELETEFILES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("deleteFiles"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val KEEPEMPTYFOLDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("keepEmptyFolders"))
    val PARENTCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("parentCommitId"))
    val PUTFILES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("putFiles"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SETFILEMODES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("setFileModes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORNAME_DESCRIPTOR)
        field(BRANCHNAME_DESCRIPTOR)
        field(COMMITMESSAGE_DESCRIPTOR)
        field(DELETEFILES_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(KEEPEMPTYFOLDERS_DESCRIPTOR)
        field(PARENTCOMMITID_DESCRIPTOR)
        field(PUTFILES_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SETFILEMODES_DESCRIPTOR)
    }
    // Null members are skipped rather than written as JSON null. For example, setting only
    // branchName "b" and repositoryName "r" yields {"branchName":"b","repositoryName":"r"}, with
    // keys in the order of the calls below.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.authorName?.let { field(AUTHORNAME_DESCRIPTOR, it) }
        input.branchName?.let { field(BRANCHNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        // Each element is written through the outer serializer, so its object lands inside this
        // list in the same output.
        input.deleteFiles?.let { listField(DELETEFILES_DESCRIPTOR) { for (el0 in it) serializeDeleteFileEntryDocument(serializer, el0) } }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        input.keepEmptyFolders?.let { field(KEEPEMPTYFOLDERS_DESCRIPTOR, it) }
        input.parentCommitId?.let { field(PARENTCOMMITID_DESCRIPTOR, it) }
        input.putFiles?.let { listField(PUTFILES_DESCRIPTOR) { for (el0 in it) serializePutFileEntryDocument(serializer, el0) } }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.setFileModes?.let { listField(SETFILEMODES_DESCRIPTOR) { for (el0 in it) serializeSetFileModeEntryDocument(serializer, el0) } }
    }
    // The struct is closed before this point, so the bytes hold the complete JSON object.
    return serializer.toByteArray()
}
