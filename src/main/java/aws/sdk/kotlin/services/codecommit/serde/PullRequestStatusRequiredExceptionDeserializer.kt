/*
 * Builds a PullRequestStatusRequiredException from an HTTP error response. deserialize creates the
 * builder and, only when a body is present, hands it to a private helper that parses the JSON body
 * and fills in the message. The builder is then built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class PullRequestStatusRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<PullRequestStatusRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PullRequestStatusRequiredException {
        val builder = PullRequestStatusRequiredException.Builder()

        // A null payload skips parsing, so the exception is built with no message. The response
        // status is not examined here.
        if (payload != null) {
            deserializePullRequestStatusRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Changes the caller's builder in place rather than returning a value, so it must run before
 * correctErrors and build in deserialize. Only the "message" key is kept; every other key's value
 * is skipped.
 */
private fun deserializePullRequestStatusRequiredExceptionError(builder: PullRequestStatusRequiredException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
