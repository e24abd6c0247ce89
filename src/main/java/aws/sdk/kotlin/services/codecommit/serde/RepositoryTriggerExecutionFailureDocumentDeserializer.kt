/*
 * Reads a repository-trigger execution failure object. It takes the failureMessage and trigger
 * strings, skips any other key, then builds the result.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerExecutionFailure
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The deserializer is shared with the caller, which continues reading after this object ends.
 */
internal fun deserializeRepositoryTriggerExecutionFailureDocument(deserializer: Deserializer): RepositoryTriggerExecutionFailure {
    val builder = RepositoryTriggerExecutionFailure.Builder()
    val FAILUREMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("failureMessage"))
    val TRIGGER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("trigger"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILUREMESSAGE_DESCRIPTOR)
        field(TRIGGER_DESCRIPTOR)
    }
    // The loop ends when findNextFieldIndex returns null at the object's close. For example,
    // {"trigger":"t1","extra":5} sets trigger, skips extra and leaves failureMessage unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FAILUREMESSAGE_DESCRIPTOR.index -> builder.failureMessage = deserializeString()
                TRIGGER_DESCRIPTOR.index -> builder.trigger = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
