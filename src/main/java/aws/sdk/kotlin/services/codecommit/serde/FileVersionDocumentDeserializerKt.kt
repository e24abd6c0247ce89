/*
 * Reads one FileVersion object from a Deserializer the caller supplies and maps the blobId and
 * path strings, a nested commit object and a list of revisionChildren strings onto a builder.
 * Parsing of the nested commit is handed to deserializeCommitDocument with the same deserializer,
 * so both read from one stream in step. After the last key, correctErrors runs on the builder, and
 * build() then produces the result.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileVersion
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeFileVersionDocument(deserializer: Deserializer): FileVersion {
    val builder = FileVersion.Builder()
    val BLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val COMMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("commit"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("path"))
    val REVISIONCHILDREN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("revisionChildren"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BLOBID_DESCRIPTOR)
        field(COMMIT_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
        field(REVISIONCHILDREN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BLOBID_DESCRIPTOR.index -> builder.blobId = deserializeString()
                COMMIT_DESCRIPTOR.index -> builder.commit = deserializeCommitDocument(deserializer)
                PATH_DESCRIPTOR.index -> builder.path = deserializeString()
                // Each element must be a non-null string. A list such as ["a", null] throws
                // DeserializationException when it reaches the null, while an empty list gives an
                // empty list.
                REVISIONCHILDREN_DESCRIPTOR.index -> builder.revisionChildren = deserializer.deserializeList(REVISIONCHILDREN_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()

                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'revisionChildren'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // Null marks the end of the object. Unknown keys fall through to skipValue, so
                // extra fields do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }

        // This runs inside the struct block, after the loop, so it sees every field that was read.
        builder.correctErrors()
    }
    return builder.build()
}
