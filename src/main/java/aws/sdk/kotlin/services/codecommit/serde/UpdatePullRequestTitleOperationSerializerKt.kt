/*
 * Encodes an UpdatePullRequestTitleRequest as a JSON object holding its pullRequestId and title
 * strings, and returns the bytes for use as the request body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestTitleRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdatePullRequestTitleOperationBody(context: ExecutionContext, input: UpdatePullRequestTitleRequest): ByteArray {
    val serializer = JsonSerializer()
    // The names given here are the JSON keys written on the wire; the descriptors are rebuilt on
    // every call.
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val TITLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("title"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTID_DESCRIPTOR)
        field(TITLE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out rather than written as null, e.g. pullRequestId "42" with no
        // title gives {"pullRequestId":"42"}.
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.title?.let { field(TITLE_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
