/*
 * Writes a Target as a JSON object with repositoryName, sourceReference and destinationReference
 * string members into a serializer owned by the caller. Nothing is returned, so the caller can
 * nest this object inside a larger request body and turn the whole body into bytes afterwards.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.Target
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTargetDocument(serializer: Serializer, input: Target) {
    val DESTINATIONREFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationReference"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCEREFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceReference"))
    // The descriptor registers fields in alphabetical order, but the members are written in the
    // order of the calls below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONREFERENCE_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCEREFERENCE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Any null member is omitted, so a Target whose three members are all null still produces
        // an empty object.
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceReference?.let { field(SOURCEREFERENCE_DESCRIPTOR, it) }
        input.destinationReference?.let { field(DESTINATIONREFERENCE_DESCRIPTOR, it) }
    }
}
