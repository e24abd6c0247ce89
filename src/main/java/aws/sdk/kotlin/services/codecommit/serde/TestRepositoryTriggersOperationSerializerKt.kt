/*
 * Serializes a TestRepositoryTriggersRequest into the JSON request body bytes. A fresh
 * JsonSerializer gets one object with "repositoryName" and "triggers". Each trigger is written by
 * serializeRepositoryTriggerDocument on the same serializer, and the finished bytes are returned.
 */
@file:JvmName("TestRepositoryTriggersOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TestRepositoryTriggersRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeTestRepositoryTriggersOperationBody(context: ExecutionContext, input: TestRepositoryTriggersRequest): ByteArray {
    val serializer = JsonSerializer()
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val TRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("triggers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYNAME_DESCRIPTOR)
        field(TRIGGERS_DESCRIPTOR)
    }
    // beginStruct opens the object, apply writes the fields inside it, and endStruct closes it
    // before the bytes are taken.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        // A null list omits "triggers", while an empty list writes "triggers":[].
        input.triggers?.let { triggers -> listField(TRIGGERS_DESCRIPTOR) { for (el0 in triggers) serializeRepositoryTriggerDocument(serializer, el0) } }
    }.endStruct()
    return serializer.toByteArray()
}
