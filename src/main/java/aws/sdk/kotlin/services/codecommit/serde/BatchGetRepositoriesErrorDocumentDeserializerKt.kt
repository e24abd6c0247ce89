/*
 * Reads one JSON object describing a per-repository failure from a batch-get response into a
 * BatchGetRepositoriesError, matching keys by their JSON names and skipping any others. It is
 * called once for each element of the response's errors list.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesError
import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesErrorCodeEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The descriptors are built again on every call. The object descriptor registers the four fields
 * so that findNextFieldIndex can map a key to its descriptor index.
 */
internal fun deserializeBatchGetRepositoriesErrorDocument(deserializer: Deserializer): BatchGetRepositoriesError {
    val builder = BatchGetRepositoriesError.Builder()
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("errorCode"))
    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("errorMessage"))
    val REPOSITORYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(ERRORMESSAGE_DESCRIPTOR)
        field(REPOSITORYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The errorCode text goes through BatchGetRepositoriesErrorCodeEnum.fromValue and
                // is not stored as a plain string like the other three fields.
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = BatchGetRepositoriesErrorCodeEnum.fromValue(deserializeString())
                ERRORMESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                REPOSITORYID_DESCRIPTOR.index -> builder.repositoryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // A null index marks the end of the object. Any key outside the four, such as
                // "extra", has its value skipped so that reading stays aligned with the next key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Keys missing from the JSON leave their builder properties unset when correctErrors and build
    // run.
    return builder.correctErrors().build()
}
