/*
 * Reads a MergeOperations object from a Deserializer positioned at it, setting destination and
 * source from string values.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ChangeTypeEnum
import aws.sdk.kotlin.services.codecommit.model.MergeOperations
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * What each side did to the file since the base (A, M or D), mapped by ChangeTypeEnum.fromValue.
 */
internal fun deserializeMergeOperationsDocument(deserializer: Deserializer): MergeOperations {
    val builder = MergeOperations.Builder()
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("destination"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("source"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATION_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }
    // The order of the keys does not matter. A missing key leaves that side unset, and unknown
    // keys are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESTINATION_DESCRIPTOR.index -> builder.destination = ChangeTypeEnum.fromValue(deserializeString())
                // This uses the same mapping as destination, so both sides draw on one set of
                // change type values.
                SOURCE_DESCRIPTOR.index -> builder.source = ChangeTypeEnum.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
