/*
 * Reads a JSON error body into a RepositoryTriggerBranchNameListRequiredException builder. It
 * builds a one-field descriptor on each call and walks the object's keys against that descriptor
 * until the keys run out.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerBranchNameListRequiredException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRepositoryTriggerBranchNameListRequiredExceptionError(builder: RepositoryTriggerBranchNameListRequiredException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    // Keys other than "message" are skipped, so {"message":"x","code":1} sets message to x. A body
    // without that key leaves message unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
