/*
 * Turns a GetFolderRequest into the JSON body bytes that the folder request serializer sends,
 * writing only the fields that are set. The JvmName annotation names the JVM class that holds this
 * top-level function.
 */
@file:JvmName("GetFolderOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetFolderRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetFolderOperationBody(context: ExecutionContext, input: GetFolderRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a string kind with the JSON key it is written under, and all of them
    // are rebuilt on every call.
    val COMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitSpecifier"))
    val FOLDERPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("folderPath"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITSPECIFIER_DESCRIPTOR)
        field(FOLDERPATH_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Null fields are skipped rather than written as JSON null. A request with only repositoryName
    // set therefore yields an object with that single key.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.commitSpecifier?.let { field(COMMITSPECIFIER_DESCRIPTOR, it) }
        input.folderPath?.let { field(FOLDERPATH_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
