/*
 * Builds the HTTP request for the CodeCommit DescribeMergeConflicts operation by encoding a
 * DescribeMergeConflictsRequest as a JSON object. The serializer class sets a POST to the root
 * path and fills the body by calling the top-level body function, which declares one field
 * descriptor per request member, registers them in an object descriptor and writes each non-null
 * member. The body function keeps no state between calls, since every descriptor is rebuilt
 * locally on each call.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DescribeMergeConflictsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DescribeMergeConflictsOperationSerializer : HttpSerializer.NonStreaming<DescribeMergeConflictsRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeMergeConflictsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The operation is chosen by the request headers and JSON body, not by the URL, so every
        // call posts to the same root path.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeDescribeMergeConflictsOperationBody(context, input))
        // setMissing adds the awsJson 1.1 content type only when no Content-Type header is present
        // yet, so a value set earlier in the pipeline wins.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializeDescribeMergeConflictsOperationBody(context: ExecutionContext, input: DescribeMergeConflictsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Enum members are declared with SerialKind.Enum but are written as their string value below.
    val CONFLICTDETAILLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictDetailLevel"))
    val CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("conflictResolutionStrategy"))
    val DESTINATIONCOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitSpecifier"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val MAXMERGEHUNKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxMergeHunks"))
    val MERGEOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("mergeOption"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitSpecifier"))
    // The object descriptor must list the same field descriptors that are passed to field() below,
    // so it knows the JSON names of the struct it writes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFLICTDETAILLEVEL_DESCRIPTOR)
        field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR)
        field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(MAXMERGEHUNKS_DESCRIPTOR)
        field(MERGEOPTION_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMITSPECIFIER_DESCRIPTOR)
    }

    // Each member is written only when non-null, so absent members are left out of the JSON rather
    // than sent as null; for example, a request with only repositoryName "demo" and nextToken
    // unset yields {"repositoryName":"demo"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // it.value writes the enum's string form, not the Kotlin enum object.
        input.conflictDetailLevel?.let { field(CONFLICTDETAILLEVEL_DESCRIPTOR, it.value) }
        input.conflictResolutionStrategy?.let { field(CONFLICTRESOLUTIONSTRATEGY_DESCRIPTOR, it.value) }
        input.destinationCommitSpecifier?.let { field(DESTINATIONCOMMITSPECIFIER_DESCRIPTOR, it) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        input.maxMergeHunks?.let { field(MAXMERGEHUNKS_DESCRIPTOR, it) }
        input.mergeOption?.let { field(MERGEOPTION_DESCRIPTOR, it.value) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.sourceCommitSpecifier?.let { field(SOURCECOMMITSPECIFIER_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
