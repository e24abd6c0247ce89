/*
 * Builds an Approval from a JSON object read through the given deserializer: two field descriptors
 * map approvalState and userArn, a loop assigns each match to the builder, and correctErrors runs
 * before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Approval
import aws.sdk.kotlin.services.codecommit.model.ApprovalState
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeApprovalDocument(deserializer: Deserializer): Approval {
    val builder = Approval.Builder()
    val APPROVALSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("approvalState"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALSTATE_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The state arrives as a string and is turned into the enum by
                // ApprovalState.fromValue.
                APPROVALSTATE_DESCRIPTOR.index -> builder.approvalState = ApprovalState.fromValue(deserializeString())
                USERARN_DESCRIPTOR.index -> builder.userArn = deserializeString()
                // Null from findNextFieldIndex marks the end of the object; any other unmatched
                // key is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
