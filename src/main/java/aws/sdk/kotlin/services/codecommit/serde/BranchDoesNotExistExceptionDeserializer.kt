/*
 * Builds a BranchDoesNotExistException from an HTTP error response. The deserializer class hands
 * the raw body, when there is one, to the helper function. The helper parses the JSON object and
 * copies its message field into the shared builder, and then the class builds the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BranchDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class BranchDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<BranchDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BranchDoesNotExistException {
        val builder = BranchDoesNotExistException.Builder()
        // A null body skips parsing, so the exception is built with no message set.
        if (payload != null) {
            deserializeBranchDoesNotExistExceptionError(builder, payload)
        }
        return builder.build()
    }
}

internal fun deserializeBranchDoesNotExistExceptionError(builder: BranchDoesNotExistException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Any key other than message is skipped, so {"message":"m","code":1} fills only
            // message.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
