/*
 * Reads one Folder object from a Deserializer the caller supplies into a builder, taking the
 * absolutePath, relativePath and treeId strings by JSON key. Keys may arrive in any order, since
 * each one is matched through its descriptor index, and a missing key leaves that builder field
 * unassigned. Once the object ends, correctErrors runs and build() returns the Folder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Folder
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeFolderDocument(deserializer: Deserializer): Folder {
    val builder = Folder.Builder()
    val ABSOLUTEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val RELATIVEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("relativePath"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABSOLUTEPATH_DESCRIPTOR)
        field(RELATIVEPATH_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // A null from findNextFieldIndex means the object has closed. An extra key such as "mode"
        // is passed over with skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ABSOLUTEPATH_DESCRIPTOR.index -> builder.absolutePath = deserializeString()
                RELATIVEPATH_DESCRIPTOR.index -> builder.relativePath = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }

        builder.correctErrors()
    }
    return builder.build()
}
