/*
 * Produces the JSON request body for creating an unreferenced merge commit. The eleven descriptors
 * are registered on one object descriptor. Each non-null request member is then written under its
 * JSON name, in the order of the statements in the block. The resulting bytes are returned for the
 * caller to place in the HTTP request.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateUnreferencedMergeCommitRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the non-null request members; enums as their wire strings, the conflict resolution by its
 * own document serializer.
 */
internal fun serializeCreateUnreferencedMergeCommitOperationBody(context: ExecutionContext, input: CreateUnreferencedMergeCommitRequest): ByteArray {
    // One serializer is used per call, and the nested conflict resolution writes into this same
    // instance, so its output lands inside the outer object.
    val serializer = JsonSerializer()
    val AUTHORNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorName"))
    val COMMITMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val CONFLICTDETAILLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
    val CONFLICTRESOLUTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("conflictResolution"))
    val CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
    val DESTINATIONCOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitSpecifier"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val KEEPEMPTYFOLDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("keepEmptyFolders"))
    val MERGEOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("mergeOption"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitSpecifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORNAME_DESCRIPTOR)
        field(COMMITMESSAGE_DESCRIPTOR)
        field(CONFLICTDETAILLEVEL_DESCRIPTOR)
        field(CONFLICTRESOLUTION_DESCRIPTOR)
        field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR)
        field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(KEEPEMPTYFOLDERS_DESCRIPTOR)
        field(MERGEOPTION_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMITSPECIFIER_DESCRIPTOR)
    }
    // Null members produce no key at all. For example, a request with only repositoryName "r" and
    // mergeOption set yields an object holding just repositoryName and mergeOption, the latter as
    // its enum value string.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.authorName?.let { field(AUTHORNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        input.conflictDetailLevel?.let { field(CONFLICTDETAILLEVEL_DESCRIPTOR, it.value) }
        // The function reference writes the nested ConflictResolution as an object under
        // conflictResolution rather than as a plain value.
        input.conflictResolution?.let { field(CONFLICTRESOLUTION_DESCRIPTOR, it, ::serializeConflictResolutionDocument) }
        input.conflictResolutionStrategy?.let { field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR, it.value) }
        input.destinationCommitSpecifier?.let { field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR, it) }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        // keepEmptyFolders is written whenever it is non-null, so an explicit false is sent, not
        // dropped.
        input.keepEmptyFolders?.let { field(KEEPEMPTYFOLDERS_DESCRIPTOR, it) }
        input.mergeOption?.let { field(MERGEOPTION_DESCRIPTOR, it.value) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceCommitSpecifier?.let { field(SOURCECOMMITSPECIFIER_DESCRIPTOR, it) }
    }
    // The bytes are taken only after serializeStruct has closed the outer object.
    return serializer.toByteArray()
}
