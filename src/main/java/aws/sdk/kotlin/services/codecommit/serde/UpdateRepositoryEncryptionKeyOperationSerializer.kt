/*
 * Builds the HTTP request for UpdateRepositoryEncryptionKey. It is a POST to the root path, and
 * its body is the JSON produced by serializeUpdateRepositoryEncryptionKeyOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryEncryptionKeyRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRepositoryEncryptionKeyOperationSerializer : HttpSerializer.NonStreaming<UpdateRepositoryEncryptionKeyRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateRepositoryEncryptionKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed, so the operation's inputs travel only in the body.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeUpdateRepositoryEncryptionKeyOperationBody(context, input))

        // setMissing adds the awsJson1_1 content type only when no Content-Type header is already
        // present, and only for a non-empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
