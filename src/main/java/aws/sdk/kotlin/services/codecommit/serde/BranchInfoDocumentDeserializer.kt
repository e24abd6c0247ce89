/*
 * Reads one JSON object into a BranchInfo, taking branchName and commitId as strings and passing
 * over any other key; the caller supplies a deserializer positioned at the object and gets back
 * the built value.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BranchInfo
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBranchInfoDocument(deserializer: Deserializer): BranchInfo {
    val builder = BranchInfo.Builder()
    val BRANCHNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("branchName"))
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHNAME_DESCRIPTOR)
        field(COMMITID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when no field index is left (null); a field missing from the input
        // stays unset in the builder, and a duplicate key keeps its last value.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                BRANCHNAME_DESCRIPTOR.index -> builder.branchName = deserializeString()
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
