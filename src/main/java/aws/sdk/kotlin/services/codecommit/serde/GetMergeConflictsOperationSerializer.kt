/*
 * Turns a GetMergeConflictsRequest into an HTTP request. serialize builds the request shell and
 * gets its body from serializeGetMergeConflictsOperationBody, which writes one JSON object from
 * the request's members. The field descriptors and the object descriptor are rebuilt on every
 * call, and the struct writer uses them to name each key. Calls share no state, so one serializer
 * instance can be reused for any number of requests.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetMergeConflictsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Always a POST to the root path, so every request member travels in the JSON body.
 */
internal class GetMergeConflictsOperationSerializer : HttpSerializer.NonStreaming<GetMergeConflictsRequest> {
    override fun serialize(context: ExecutionContext, input: GetMergeConflictsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is set in its encoded form, so the single "/" is used without further escaping.
        builder.url.path.encoded = "/"
        // The body is fully built as bytes before it is attached, so the whole JSON exists up
        // front rather than being streamed.
        builder.body = HttpBody.fromBytes(serializeGetMergeConflictsOperationBody(context, input))
        // setMissing keeps any Content-Type already on the headers; otherwise it adds the AWS JSON
        // 1.1 media type, which matches the body written above.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * Writes the non-null request members; enums as their wire strings.
 */
internal fun serializeGetMergeConflictsOperationBody(context: ExecutionContext, input: GetMergeConflictsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a JSON key with a serial kind; the key strings are exactly what goes
    // on the wire, so changing one changes the key in the body.
    val CONFLICTDETAILLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
    val CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
    val DESTINATIONCOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitSpecifier"))
    val MAXCONFLICTFILES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxConflictFiles"))
    val MERGEOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("mergeOption"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitSpecifier"))
    // Any descriptor written inside serializeStruct should be registered here too, because this
    // object descriptor describes the struct being written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFLICTDETAILLEVEL_DESCRIPTOR)
        field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR)
        field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR)
        field(MAXCONFLICTFILES_DESCRIPTOR)
        field(MERGEOPTION_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMITSPECIFIER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are skipped entirely, so no JSON null is ever sent: a request with only
        // repositoryName = "r" set becomes {"repositoryName":"r"}.
        input.conflictDetailLevel?.let { field(CONFLICTDETAILLEVEL_DESCRIPTOR, it.value) }
        input.conflictResolutionStrategy?.let { field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR, it.value) }
        input.destinationCommitSpecifier?.let { field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR, it) }
        // maxConflictFiles is written as an integer exactly as given; no range is enforced here,
        // so 0 or a negative value reaches the server unchanged.
        input.maxConflictFiles?.let { field(MAXCONFLICTFILES_DESCRIPTOR, it) }
        input.mergeOption?.let { field(MERGEOPTION_DESCRIPTOR, it.value) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceCommitSpecifier?.let { field(SOURCECOMMITSPECIFIER_DESCRIPTOR, it) }
    }
    // This is called after serializeStruct returns, when the JSON object has already been closed.
    return serializer.toByteArray()
}
