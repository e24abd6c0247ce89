/*
 * Writes a GetMergeCommitRequest as one JSON object described by descriptors for its five keys;
 * the resulting bytes become the request body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetMergeCommitRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * context is not read here; the output depends only on input.
 */
internal fun serializeGetMergeCommitOperationBody(context: ExecutionContext, input: GetMergeCommitRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out of the object entirely rather than written as null; the two
        // enum members are written through their value property.
        input.conflictDetailLevel?.let { field(CONFLICTDETAILLEVEL_DESCRIPTOR, it.value) }
        input.conflictResolutionStrategy?.let { field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR, it.value) }
        input.destinationCommitSpecifier?.let { field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceCommitSpecifier?.let { field(SOURCECOMMITSPECIFIER_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

/**
 * The two enum fields use SerialKind.Enum and the other three use String; all five are registered
 * in OBJ_DESCRIPTOR below.
 */
private val CONFLICTDETAILLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
private val CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
private val DESTINATIONCOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitSpecifier"))
private val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
private val SOURCECOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitSpecifier"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(CONFLICTDETAILLEVEL_DESCRIPTOR)
    field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR)
    field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR)
    field(REPOSITORYNAME_DESCRIPTOR)
    field(SOURCECOMMITSPECIFIER_DESCRIPTOR)
}
