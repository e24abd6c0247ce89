/*
 * Reads a JSON object into a UserInfo, matching the date, email and name keys to builder fields
 * and passing over every other key.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UserInfo
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeUserInfoDocument(deserializer: Deserializer): UserInfo {
    val builder = UserInfo.Builder()
    val DATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("date"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATE_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The date is kept as the raw string; no time parsing happens here.
                DATE_DESCRIPTOR.index -> builder.date = deserializeString()
                EMAIL_DESCRIPTOR.index -> builder.email = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // findNextFieldIndex returns null once the object has no more keys, which ends the
                // loop; unknown keys reach the else branch and are skipped, so they can't stop
                // parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
