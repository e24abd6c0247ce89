/*
 * Builds the MergeBranchesBySquash response from an HTTP call. deserialize first sends any
 * non-success status to the error mapper, which never returns. Only a successful call reaches the
 * body parser, which reads commitId and treeId from the JSON body into the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeBranchesBySquashResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class MergeBranchesBySquashOperationDeserializer : HttpDeserializer.NonStreaming<MergeBranchesBySquashResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MergeBranchesBySquashResponse {
        // throwMergeBranchesBySquashError returns Nothing, so the builder lines below run only for
        // success statuses.
        if (!call.response.status.isSuccess()) throwMergeBranchesBySquashError(context, call, payload)
        val builder = MergeBranchesBySquashResponse.Builder()
        // With no payload, the response is built with commitId and treeId left unset rather than
        // failing.
        if (payload != null) deserializeMergeBranchesBySquashOperationBody(builder, payload)
        return builder.build()
    }
}

/**
 * A squash merge fails with the same errors as a three-way merge, so the three-way mapping serves.
 */
internal fun throwMergeBranchesBySquashError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwMergeBranchesByThreeWayError(context, call, payload)

/**
 * Reads commitId and treeId; other keys are skipped.
 */
internal fun deserializeMergeBranchesBySquashOperationBody(builder: MergeBranchesBySquashResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITID_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }
    // Loops until findNextFieldIndex gives null. Keys other than the two described are skipped,
    // and a repeated key keeps its last value. Example: {"treeId":"t","extra":1,"commitId":"c"}
    // sets treeId to t, skips extra, then sets commitId to c.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
