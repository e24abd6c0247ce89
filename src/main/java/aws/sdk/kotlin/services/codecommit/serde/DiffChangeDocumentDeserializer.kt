/*
 * Reads one JSON object into a DiffChange. afterLineNumber and beforeLineNumber are read as
 * integers, content as a string, and type as a string turned into DiffChangeType. The field
 * descriptors are registered in one object descriptor, and then a loop matches each incoming key
 * to its index and fills the builder until the object ends. deserializeDiffHunkDocument calls this
 * once for each element of a hunk's changes list.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DiffChange
import aws.sdk.kotlin.services.codecommit.model.DiffChangeType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDiffChangeDocument(deserializer: Deserializer): DiffChange {
    val builder = DiffChange.Builder()
    val AFTERLINENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("afterLineNumber"))
    val BEFORELINENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("beforeLineNumber"))
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERLINENUMBER_DESCRIPTOR)
        field(BEFORELINENUMBER_DESCRIPTOR)
        field(CONTENT_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Only keys that match one of the four registered descriptors get a field index. Any
            // other key reaches else and skipValue, so unknown fields are stepped over rather than
            // stopping the parse.
            when (findNextFieldIndex()) {
                AFTERLINENUMBER_DESCRIPTOR.index -> builder.afterLineNumber = deserializeInt()
                BEFORELINENUMBER_DESCRIPTOR.index -> builder.beforeLineNumber = deserializeInt()
                CONTENT_DESCRIPTOR.index -> builder.content = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = DiffChangeType.fromValue(deserializeString())
                // A null index means the object has no fields left.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the loop has finished, so it sees the builder exactly as the input left
    // it. Any field that was absent from the JSON was never assigned.
    builder.correctErrors()
    return builder.build()
}
