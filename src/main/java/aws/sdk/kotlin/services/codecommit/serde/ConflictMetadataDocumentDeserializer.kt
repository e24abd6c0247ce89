/*
 * Builds a ConflictMetadata from the JSON object at the deserializer's current position. Flags,
 * the file path and the conflict count are read directly. The five struct members go to their own
 * document deserializers, which continue on the same shared deserializer. Each of those must
 * consume exactly its own nested object before the loop looks for the next key. The builder
 * collects whatever keys appear and is built once the object closes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ConflictMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Nested objects are read by their own document deserializers from the same deserializer.
 */
internal fun deserializeConflictMetadataDocument(deserializer: Deserializer): ConflictMetadata {
    // Members whose keys never appear stay unset on the builder, and a repeated key overwrites the
    // earlier value.
    val builder = ConflictMetadata.Builder()
    val CONTENTCONFLICT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("contentConflict"))
    val FILEMODECONFLICT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("fileModeConflict"))
    val FILEMODES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("fileModes"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val FILESIZES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("fileSizes"))
    val ISBINARYFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("isBinaryFile"))
    val MERGEOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("mergeOperations"))
    val NUMBEROFCONFLICTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("numberOfConflicts"))
    val OBJECTTYPECONFLICT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("objectTypeConflict"))
    val OBJECTTYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("objectTypes"))
    // Each field gets its index from its place in this registration list, and the when branches
    // below compare against those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENTCONFLICT_DESCRIPTOR)
        field(FILEMODECONFLICT_DESCRIPTOR)
        field(FILEMODES_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(FILESIZES_DESCRIPTOR)
        field(ISBINARYFILE_DESCRIPTOR)
        field(MERGEOPERATIONS_DESCRIPTOR)
        field(NUMBEROFCONFLICTS_DESCRIPTOR)
        field(OBJECTTYPECONFLICT_DESCRIPTOR)
        field(OBJECTTYPES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONTENTCONFLICT_DESCRIPTOR.index -> builder.contentConflict = deserializeBoolean()
                FILEMODECONFLICT_DESCRIPTOR.index -> builder.fileModeConflict = deserializeBoolean()
                // The nested reader is passed the outer deserializer rather than the struct scope,
                // so both read from one token stream.
                FILEMODES_DESCRIPTOR.index -> builder.fileModes = deserializeFileModesDocument(deserializer)
                FILEPATH_DESCRIPTOR.index -> builder.filePath = deserializeString()
                FILESIZES_DESCRIPTOR.index -> builder.fileSizes = deserializeFileSizesDocument(deserializer)
                ISBINARYFILE_DESCRIPTOR.index -> builder.isBinaryFile = deserializeIsBinaryFileDocument(deserializer)
                MERGEOPERATIONS_DESCRIPTOR.index -> builder.mergeOperations = deserializeMergeOperationsDocument(deserializer)
                NUMBEROFCONFLICTS_DESCRIPTOR.index -> builder.numberOfConflicts = deserializeInt()
                OBJECTTYPECONFLICT_DESCRIPTOR.index -> builder.objectTypeConflict = deserializeBoolean()
                OBJECTTYPES_DESCRIPTOR.index -> builder.objectTypes = deserializeObjectTypesDocument(deserializer)
                // The loop ends only when findNextFieldIndex returns null at the close of the
                // object, and unknown keys are skipped, so {"filePath":"a","x":true} sets filePath
                // alone.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // build() runs only after the loop has read to the end of the object.
    return builder.build()
}
