/*
 * Turns a GetCommentsForComparedCommitRequest into the JSON object body used by the request
 * serializer. Five field descriptors name the JSON keys and their kinds. Each non-null request
 * property becomes one key, and null properties are left out rather than written as JSON null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentsForComparedCommitRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetCommentsForComparedCommitOperationBody(context: ExecutionContext, input: GetCommentsForComparedCommitRequest): ByteArray {
    val serializer = JsonSerializer()
    // The strings given to JsonSerialName are the exact keys written on the wire, so they must
    // match the service's camelCase field names.
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // Keys are written in the order of these lines; for example, a request with only
    // repositoryName "r" and maxResults 10 set yields {"maxResults":10,"repositoryName":"r"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.afterCommitId?.let { field(AFTERCOMMITID_DESCRIPTOR, it) }
        input.beforeCommitId?.let { field(BEFORECOMMITID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
