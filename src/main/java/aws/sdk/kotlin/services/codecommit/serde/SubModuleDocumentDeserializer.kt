/*
 * Reads a JSON object into a SubModule. Three string fields are matched by key to descriptors and
 * copied to a builder, and the builder is corrected and built into the returned value. The
 * deserializer is passed in, so this can run inside an enclosing list or object.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.SubModule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSubModuleDocument(deserializer: Deserializer): SubModule {
    val builder = SubModule.Builder()
    val ABSOLUTEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val RELATIVEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("relativePath"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABSOLUTEPATH_DESCRIPTOR)
        field(COMMITID_DESCRIPTOR)
        field(RELATIVEPATH_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Keys may come in any order; for {"commitId":"c","relativePath":"r"} commitId and
            // relativePath are set and absolutePath stays unset.
            when (findNextFieldIndex()) {
                ABSOLUTEPATH_DESCRIPTOR.index -> builder.absolutePath = deserializeString()
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                RELATIVEPATH_DESCRIPTOR.index -> builder.relativePath = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, so every field read from the body is on the builder first.
    builder.correctErrors()
    return builder.build()
}
