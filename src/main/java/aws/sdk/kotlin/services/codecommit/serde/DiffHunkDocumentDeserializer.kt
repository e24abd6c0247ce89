/*
 * Reads one JSON object into a DiffHunk. The four integer line fields go straight into the
 * builder, and the changes array is built element by element, with each element read by
 * deserializeDiffChangeDocument. The key-matching loop works the same way as in the DiffChange
 * reader. A null element inside changes throws DeserializationException, so the whole hunk fails
 * to parse instead of holding a gap.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DiffChange
import aws.sdk.kotlin.services.codecommit.model.DiffHunk
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDiffHunkDocument(deserializer: Deserializer): DiffHunk {
    val builder = DiffHunk.Builder()
    val AFTERLINECOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("afterLineCount"))
    val AFTERSTARTLINE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("afterStartLine"))
    val BEFORELINECOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("beforeLineCount"))
    val BEFORESTARTLINE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("beforeStartLine"))
    val CHANGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("changes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERLINECOUNT_DESCRIPTOR)
        field(AFTERSTARTLINE_DESCRIPTOR)
        field(BEFORELINECOUNT_DESCRIPTOR)
        field(BEFORESTARTLINE_DESCRIPTOR)
        field(CHANGES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                AFTERLINECOUNT_DESCRIPTOR.index -> builder.afterLineCount = deserializeInt()
                AFTERSTARTLINE_DESCRIPTOR.index -> builder.afterStartLine = deserializeInt()
                BEFORELINECOUNT_DESCRIPTOR.index -> builder.beforeLineCount = deserializeInt()
                BEFORESTARTLINE_DESCRIPTOR.index -> builder.beforeStartLine = deserializeInt()
                CHANGES_DESCRIPTOR.index -> builder.changes =
                    deserializer.deserializeList(CHANGES_DESCRIPTOR) {
                        // A new list is made each time the changes key appears. If the key occurs
                        // twice, the second list replaces the first in the builder rather than
                        // being added to it.
                        val col0 = mutableListOf<DiffChange>()
                        while (hasNextElement()) {
                            // null elements are not allowed in this list
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'changes'.")
                            val el0 = deserializeDiffChangeDocument(deserializer)
                            col0.add(el0)
                        }
                        // An empty JSON array gives an empty list here, not a null changes field.
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Unset integers or an absent changes key leave those builder fields unassigned when this
    // runs.
    builder.correctErrors()
    return builder.build()
}
