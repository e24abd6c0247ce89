/*
 * Turns a GetFileRequest into the JSON body bytes for the file request serializer. The JvmName
 * annotation names the JVM class that holds this top-level function.
 */
@file:JvmName("GetFileOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetFileRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetFileOperationBody(context: ExecutionContext, input: GetFileRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor maps a string field to its JSON key, and all of them are created anew on
    // each call.
    val COMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitSpecifier"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITSPECIFIER_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Fields left null are omitted instead of written as null. A request with commitSpecifier and
    // filePath set but no repositoryName produces an object with just those two keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.commitSpecifier?.let { field(COMMITSPECIFIER_DESCRIPTOR, it) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
