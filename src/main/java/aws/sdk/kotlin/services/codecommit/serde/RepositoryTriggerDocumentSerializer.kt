/*
 * Writes a RepositoryTrigger as a struct to the given Serializer, using one field descriptor per
 * property under the JSON names shown. A property is written only when it is non-null. The two
 * lists are written element by element, and each event is written as its string value.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTrigger
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeRepositoryTriggerDocument(
    serializer: Serializer,
    input: RepositoryTrigger
) {
    
    // These descriptors are rebuilt on every call. Keys are written in the order of the calls
    // below, not the order in which the fields are registered.
    val BRANCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("branches"))
    val CUSTOMDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customData"))
    val DESTINATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationArn"))
    val EVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("events"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(BRANCHES_DESCRIPTOR)
    field(CUSTOMDATA_DESCRIPTOR)
    field(DESTINATIONARN_DESCRIPTOR)
    field(EVENTS_DESCRIPTOR)
    field(NAME_DESCRIPTOR)
    }
    
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        
        // A null property is skipped entirely, so it produces no key rather than a JSON null.
        input.name?.let{attr -> field(NAME_DESCRIPTOR, attr) }
        input.destinationArn?.let{attr -> field(DESTINATIONARN_DESCRIPTOR, attr) }
        input.customData?.let{attr -> field(CUSTOMDATA_DESCRIPTOR, attr) }
        // A null list leaves out the key. An empty list still opens a list field with no elements
        // in it.
        if (input.branches != null) { listField(BRANCHES_DESCRIPTOR) { for (attr0 in input.branches) {
                serializeString(attr0)
            } } }
        if (input.events != null) { listField(EVENTS_DESCRIPTOR) { for (attr0 in input.events) {
                // Events are enum values, so the wire form is each value's string. The
                // deserializer turns that string back into an enum with fromValue.
                serializeString(attr0.value)
            } } }
    }.endStruct()
}
