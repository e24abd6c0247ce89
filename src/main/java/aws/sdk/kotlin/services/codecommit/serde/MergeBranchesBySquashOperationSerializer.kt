/*
 * Builds the HTTP request for a squash merge of two branches. serialize fixes the method and path,
 * then fills the body from serializeMergeBranchesBySquashOperationBody. That function declares one
 * field descriptor per request member, registers them all in an object descriptor, and writes each
 * non-null member into a single JSON object. The finished bytes are attached to the builder before
 * it is returned.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeBranchesBySquashRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class MergeBranchesBySquashOperationSerializer : HttpSerializer.NonStreaming<MergeBranchesBySquashRequest> {
    override fun serialize(context: ExecutionContext, input: MergeBranchesBySquashRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is the same for every request of this kind, so all parameters travel in the
        // JSON body.
        builder.url.path.encoded = "/"
        // The body is serialized to bytes before the request leaves this method, so later changes
        // to input do not reach it.
        builder.body = HttpBody.fromBytes(serializeMergeBranchesBySquashOperationBody(context, input))
        // setMissing writes the header only when no Content-Type is present; on this freshly
        // created builder that means it is always set here.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializeMergeBranchesBySquashOperationBody(context: ExecutionContext, input: MergeBranchesBySquashRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call; the JsonSerialName strings are the exact JSON
    // keys, so renaming one changes what goes on the wire.
    val AuthorNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorName"))
    val CommitMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val ConflictDetailLevelDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
    val ConflictResolutionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("conflictResolution"))
    val ConflictResolutionStrategyDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
    val DestinationCommitSpecifierDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitSpecifier"))
    val EmailDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val KeepEmptyFoldersDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("keepEmptyFolders"))
    val RepositoryNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SourceCommitSpecifierDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitSpecifier"))
    val TargetBranchDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("targetBranch"))
    // beginStruct takes this object descriptor, so every descriptor passed to field below must
    // also be registered here.
    val objDescriptor = SdkObjectDescriptor.build {
        field(AuthorNameDescriptor)
        field(CommitMessageDescriptor)
        field(ConflictDetailLevelDescriptor)
        field(ConflictResolutionDescriptor)
        field(ConflictResolutionStrategyDescriptor)
        field(DestinationCommitSpecifierDescriptor)
        field(EmailDescriptor)
        field(KeepEmptyFoldersDescriptor)
        field(RepositoryNameDescriptor)
        field(SourceCommitSpecifierDescriptor)
        field(TargetBranchDescriptor)
    }

    // A null member is left out of the object entirely rather than written as JSON null; a request
    // with only repositoryName "r" and targetBranch "t" becomes an object with just those two
    // keys.
    serializer.beginStruct(objDescriptor).apply {
        input.authorName?.let { field(AuthorNameDescriptor, it) }
        input.commitMessage?.let { field(CommitMessageDescriptor, it) }
        // Enums are written through their value string, not the Kotlin constant name.
        input.conflictDetailLevel?.let { field(ConflictDetailLevelDescriptor, it.value) }
        // The nested structure is written by serializeConflictResolutionDocument, using the nested
        // serializer that field hands to the lambda.
        input.conflictResolution?.let { field(ConflictResolutionDescriptor, it) { nestedSerializer, conflictResolution -> serializeConflictResolutionDocument(nestedSerializer, conflictResolution) } }
        input.conflictResolutionStrategy?.let { field(ConflictResolutionStrategyDescriptor, it.value) }
        input.destinationCommitSpecifier?.let { field(DestinationCommitSpecifierDescriptor, it) }
        input.email?.let { field(EmailDescriptor, it) }
        // Only null is skipped, so keepEmptyFolders = false is still sent.
        input.keepEmptyFolders?.let { field(KeepEmptyFoldersDescriptor, it) }
        input.repositoryName?.let { field(RepositoryNameDescriptor, it) }
        input.sourceCommitSpecifier?.let { field(SourceCommitSpecifierDescriptor, it) }
        input.targetBranch?.let { field(TargetBranchDescriptor, it) }
    }.endStruct()
    // The bytes are read only after endStruct has closed the object.
    return serializer.toByteArray()
}
