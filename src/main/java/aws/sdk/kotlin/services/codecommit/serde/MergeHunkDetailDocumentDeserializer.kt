/*
 * Reads one JSON object into a MergeHunkDetail by filling a builder from the integer keys
 * startLine and endLine and the string key hunkContent. The three field descriptors are registered
 * in an object descriptor, so the struct reader can report which known field comes next. Keys it
 * does not recognize are skipped, and once the object ends the builder is corrected and then
 * built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeHunkDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMergeHunkDetailDocument(deserializer: Deserializer): MergeHunkDetail {
    val builder = MergeHunkDetail.Builder()
    val ENDLINE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("endLine"))
    val HUNKCONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("hunkContent"))
    val STARTLINE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("startLine"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDLINE_DESCRIPTOR)
        field(HUNKCONTENT_DESCRIPTOR)
        field(STARTLINE_DESCRIPTOR)
    }

    // The loop ends only when findNextFieldIndex returns null, meaning the object has no more
    // fields; if a key repeats, its later value overwrites the earlier one.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                ENDLINE_DESCRIPTOR.index -> builder.endLine = deserializeInt()
                HUNKCONTENT_DESCRIPTOR.index -> builder.hunkContent = deserializeString()
                STARTLINE_DESCRIPTOR.index -> builder.startLine = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // The builder's correctErrors step runs after all fields are read and before build.
    builder.correctErrors()
    return builder.build()
}
