/*
 * Writes a ConflictResolution as a JSON object with up to three list members, handing each list
 * entry to its own entry serializer on the shared serializer.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ConflictResolution
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the three entry lists that are set; each entry is written by its own document serializer
 * into the same serializer.
 */
internal fun serializeConflictResolutionDocument(serializer: Serializer, input: ConflictResolution) {
    val DELETEFILES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("deleteFiles"))
    val REPLACECONTENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("replaceContents"))
    val SETFILEMODES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("setFileModes"))
    // The object descriptor lists all three members, but only those reached through the non-null
    // branches below are actually written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELETEFILES_DESCRIPTOR)
        field(REPLACECONTENTS_DESCRIPTOR)
        field(SETFILEMODES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list is left out entirely, while an empty list still opens the field, so
        // deleteFiles = emptyList() with the others null gives {"deleteFiles":[]}.
        input.deleteFiles?.let { listField(DELETEFILES_DESCRIPTOR) { it.forEach { el -> serializeDeleteFileEntryDocument(serializer, el) } } }
        input.replaceContents?.let { listField(REPLACECONTENTS_DESCRIPTOR) { it.forEach { el -> serializeReplaceContentEntryDocument(serializer, el) } } }
        input.setFileModes?.let { listField(SETFILEMODES_DESCRIPTOR) { it.forEach { el -> serializeSetFileModeEntryDocument(serializer, el) } } }
    }
}
