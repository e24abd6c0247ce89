/*
 * Builds a BranchNameExistsException from an HTTP error response. The class passes a non-null body
 * to the helper function, which wraps it in a JSON deserializer and writes the message field into
 * the builder that the class then builds. The helper returns nothing and works only through that
 * builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BranchNameExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class BranchNameExistsExceptionDeserializer : HttpDeserializer.NonStreaming<BranchNameExistsException> {
    /**
     * The context and call parameters are not read here; only the payload shapes the exception.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BranchNameExistsException {
        val builder = BranchNameExistsException.Builder()
        if (payload != null) {
            deserializeBranchNameExistsExceptionError(builder, payload)
        }
        return builder.build()
    }
}

internal fun deserializeBranchNameExistsExceptionError(builder: BranchNameExistsException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Only message is kept: {"message":"exists","extra":true} sets message to exists and
            // skips extra, and a body without message leaves it unset.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
