/*
 * Turns a MergePullRequestByThreeWay request into an HTTP POST to the root path with a JSON 1.1
 * body. The body is produced by copying each member into a squash request and reusing the squash
 * body serializer. As a result, both operations send the same JSON layout.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergePullRequestBySquashRequest
import aws.sdk.kotlin.services.codecommit.model.MergePullRequestByThreeWayRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MergePullRequestByThreeWayOperationSerializer : HttpSerializer.NonStreaming<MergePullRequestByThreeWayRequest> {
    override fun serialize(context: ExecutionContext, input: MergePullRequestByThreeWayRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed at the root, and the request members travel only in the body.
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeMergePullRequestByThreeWayOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and setMissing leaves any value already
        // set elsewhere untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * The three-way request carries the same members as the squash request, so the squash body serves.
 */
internal fun serializeMergePullRequestByThreeWayOperationBody(context: ExecutionContext, input: MergePullRequestByThreeWayRequest): ByteArray =
    serializeMergePullRequestBySquashOperationBody(context, MergePullRequestBySquashRequest {
        // Every member must be copied by hand. A member added to the three-way request but not
        // listed here would be left out of the body that is sent.
        authorName = input.authorName
        commitMessage = input.commitMessage
        conflictDetailLevel = input.conflictDetailLevel
        conflictResolution = input.conflictResolution
        conflictResolutionStrategy = input.conflictResolutionStrategy
        email = input.email
        keepEmptyFolders = input.keepEmptyFolders
        pullRequestId = input.pullRequestId
        repositoryName = input.repositoryName
        sourceCommitId = input.sourceCommitId
    })
