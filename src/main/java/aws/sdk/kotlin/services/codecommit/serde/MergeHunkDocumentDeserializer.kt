/*
 * Reads one JSON object into a MergeHunk: an isConflict flag plus three nested details, base,
 * source and destination. Each nested detail is parsed by deserializeMergeHunkDetailDocument on
 * the same deserializer. Control passes into that reader for each struct field and comes back here
 * at the next key, so fields may arrive in any order. A field that is absent leaves the builder's
 * value unset.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeHunk
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMergeHunkDocument(deserializer: Deserializer): MergeHunk {
    val builder = MergeHunk.Builder()
    val BASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("base"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("destination"))
    val ISCONFLICT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("isConflict"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("source"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASE_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(ISCONFLICT_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The same deserializer is passed in, so the nested call reads the inner object
                // and leaves the stream at this object's next key.
                BASE_DESCRIPTOR.index -> builder.base = deserializeMergeHunkDetailDocument(deserializer)
                DESTINATION_DESCRIPTOR.index -> builder.destination = deserializeMergeHunkDetailDocument(deserializer)
                ISCONFLICT_DESCRIPTOR.index -> builder.isConflict = deserializeBoolean()
                SOURCE_DESCRIPTOR.index -> builder.source = deserializeMergeHunkDetailDocument(deserializer)
                // A null index means the object has no more fields; any other unknown index is
                // consumed by skipValue so parsing can go on.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Corrects the builder after the loop ends and before build, as the detail reader also does.
    builder.correctErrors()
    return builder.build()
}
