/*
 * Turns each CodeCommit operation into one HTTP exchange. A public method names the operation and
 * picks its serializer and deserializer, and send does the rest. send serializes the input into a
 * request and adds the X-Amz-Target header. It then sends the request to the endpoint with the JDK
 * HTTP client, suspends until the reply arrives, and hands the status, headers and body to the
 * deserializer. The deserializer's result or exception becomes the method's outcome. One HTTP
 * client and one execution context are created per instance and shared by every call made through
 * it.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import aws.sdk.kotlin.services.codecommit.serde.*
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The CodeCommit client: one call per operation, each sent to [endpointUrl] as a JSON POST with
 * the operation named in the `X-Amz-Target` header. A service error is thrown as its own exception
 * type, a subclass of CodeCommitException.
 */
public class CodeCommitClient(public val endpointUrl: String) {
    /**
     * Created once per client and reused for every call, so the JDK client can share connections
     * between operations.
     */
    private val http = HttpClient.newHttpClient()
    /**
     * The same context goes to both the serializer and the deserializer of every call, so anything
     * stored in it is visible across calls on this client.
     */
    private val context = ExecutionContext()

    private suspend fun <I, O> send(operation: String, input: I, serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>): O {
        val request = serializer.serialize(context, input)
        // Set after serializing, so it replaces any value the serializer put there. For operation
        // GetRepository the header becomes CodeCommit_20150413.GetRepository.
        request.headers["X-Amz-Target"] = "CodeCommit_20150413.$operation"
        // Only an in-memory byte body is forwarded; any other body kind, or no body, is sent as
        // zero bytes.
        val body = (request.body as? HttpBody.Bytes)?.bytes ?: ByteArray(0)
        val builder = HttpRequest.newBuilder(URI.create(endpointUrl.trimEnd('/') + request.url.path.encoded))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(body))
        // Every serialized header, including the target header set above, is copied onto the JDK
        // request.
        request.headers.entries().forEach { (name, value) -> builder.header(name, value) }
        // Bridges the CompletableFuture to the coroutine. The caller suspends until the exchange
        // completes, and a transport failure is rethrown here instead of a response being
        // returned.
        val response = suspendCoroutine { continuation ->
            http.sendAsync(builder.build(), BodyHandlers.ofByteArray()).whenComplete { response, error ->
                if (error != null) continuation.resumeWithException(error) else continuation.resume(response)
            }
        }
        // Only the first value of each response header is kept; a header sent with several values
        // loses the rest.
        val headers = Headers().apply { response.headers().map().forEach { (name, values) -> set(name, values.first()) } }
        // An empty body becomes null, so the deserializer sees a missing payload rather than a
        // zero-length array.
        val payload = response.body().takeIf { it.isNotEmpty() }
        // Rebuilds the exchange in the runtime's own types so the deserializer can read status and
        // headers. send itself never inspects the status code.
        val call = HttpCall(request, HttpResponse(HttpStatusCode(response.statusCode()), headers, HttpBody.fromBytes(payload)))
        // Whatever the deserializer returns or throws is the result of the public method that
        // called send; there is one attempt and no retry.
        return deserializer.deserialize(context, call, payload)
    }

    // Repositories

    public suspend fun getRepository(input: GetRepositoryRequest): GetRepositoryResponse =
        send("GetRepository", input, GetRepositoryOperationSerializer(), GetRepositoryOperationDeserializer())

    /**
     * Builds a fresh serializer and deserializer on each call, as every operation method here
     * does; neither is kept on the client.
     */
    public suspend fun batchGetRepositories(input: BatchGetRepositoriesRequest): BatchGetRepositoriesResponse =
        send("BatchGetRepositories", input, BatchGetRepositoriesOperationSerializer(), BatchGetRepositoriesOperationDeserializer())

    /**
     * Example.kt calls this twice, renaming and then restoring the name, so its second call
     * depends on the first having succeeded.
     */
    public suspend fun updateRepositoryName(input: UpdateRepositoryNameRequest): UpdateRepositoryNameResponse =
        send("UpdateRepositoryName", input, UpdateRepositoryNameOperationSerializer(), UpdateRepositoryNameOperationDeserializer())

    public suspend fun updateRepositoryDescription(input: UpdateRepositoryDescriptionRequest): UpdateRepositoryDescriptionResponse =
        send("UpdateRepositoryDescription", input, UpdateRepositoryDescriptionOperationSerializer(), UpdateRepositoryDescriptionOperationDeserializer())

    public suspend fun updateRepositoryEncryptionKey(input: UpdateRepositoryEncryptionKeyRequest): UpdateRepositoryEncryptionKeyResponse =
        send("UpdateRepositoryEncryptionKey", input, UpdateRepositoryEncryptionKeyOperationSerializer(), UpdateRepositoryEncryptionKeyOperationDeserializer())

    /**
     * Returns the deserialized response directly; whatever the deserializer throws reaches the
     * caller of this method unchanged.
     */
    public suspend fun deleteRepository(input: DeleteRepositoryRequest): DeleteRepositoryResponse =
        send("DeleteRepository", input, DeleteRepositoryOperationSerializer(), DeleteRepositoryOperationDeserializer())

    // Branches
    public suspend fun createBranch(input: CreateBranchRequest): CreateBranchResponse =
        send("CreateBranch", input, CreateBranchOperationSerializer(), CreateBranchOperationDeserializer())
    /**
     * The string passed to send becomes the suffix of X-Amz-Target, here
     * CodeCommit_20150413.DeleteBranch, so it must match the serializer pair beside it.
     */
    public suspend fun deleteBranch(input: DeleteBranchRequest): DeleteBranchResponse =
        send("DeleteBranch", input, DeleteBranchOperationSerializer(), DeleteBranchOperationDeserializer())
    public suspend fun listBranches(input: ListBranchesRequest): ListBranchesResponse =
        send("ListBranches", input, ListBranchesOperationSerializer(), ListBranchesOperationDeserializer())
    public suspend fun updateDefaultBranch(input: UpdateDefaultBranchRequest): UpdateDefaultBranchResponse =
        send("UpdateDefaultBranch", input, UpdateDefaultBranchOperationSerializer(), UpdateDefaultBranchOperationDeserializer())

    // Commits, files and blobs
    public suspend fun createCommit(input: CreateCommitRequest): CreateCommitResponse =
        send("CreateCommit", input, CreateCommitOperationSerializer(), CreateCommitOperationDeserializer())
    public suspend fun deleteFile(input: DeleteFileRequest): DeleteFileResponse =
        send("DeleteFile", input, DeleteFileOperationSerializer(), DeleteFileOperationDeserializer())
    /**
     * The request carries several commit IDs, but send still makes exactly one HTTP exchange for
     * the whole batch.
     */
    public suspend fun batchGetCommits(input: BatchGetCommitsRequest): BatchGetCommitsResponse =
        send("BatchGetCommits", input, BatchGetCommitsOperationSerializer(), BatchGetCommitsOperationDeserializer())
    public suspend fun getBlob(input: GetBlobRequest): GetBlobResponse =
        send("GetBlob", input, GetBlobOperationSerializer(), GetBlobOperationDeserializer())
    public suspend fun getFolder(input: GetFolderRequest): GetFolderResponse =
        send("GetFolder", input, GetFolderOperationSerializer(), GetFolderOperationDeserializer())
    public suspend fun listFileCommitHistory(input: ListFileCommitHistoryRequest): ListFileCommitHistoryResponse =
        send("ListFileCommitHistory", input, ListFileCommitHistoryOperationSerializer(), ListFileCommitHistoryOperationDeserializer())
    /**
     * Each call is independent: send keeps nothing between calls apart from the shared HTTP client
     * and context.
     */
    public suspend fun getBlobDifferences(input: GetBlobDifferencesRequest): GetBlobDifferencesResponse =
        send("GetBlobDifferences", input, GetBlobDifferencesOperationSerializer(), GetBlobDifferencesOperationDeserializer())

    // Merging branches

    public suspend fun mergeBranchesBySquash(input: MergeBranchesBySquashRequest): MergeBranchesBySquashResponse =
        send("MergeBranchesBySquash", input, MergeBranchesBySquashOperationSerializer(), MergeBranchesBySquashOperationDeserializer())

    public suspend fun mergeBranchesByThreeWay(input: MergeBranchesByThreeWayRequest): MergeBranchesByThreeWayResponse =
        send("MergeBranchesByThreeWay", input, MergeBranchesByThreeWayOperationSerializer(), MergeBranchesByThreeWayOperationDeserializer())

    public suspend fun getMergeConflicts(input: GetMergeConflictsRequest): GetMergeConflictsResponse =
        send("GetMergeConflicts", input, GetMergeConflictsOperationSerializer(), GetMergeConflictsOperationDeserializer())

    public suspend fun describeMergeConflicts(input: DescribeMergeConflictsRequest): DescribeMergeConflictsResponse =
        send("DescribeMergeConflicts", input, DescribeMergeConflictsOperationSerializer(), DescribeMergeConflictsOperationDeserializer())

    public suspend fun getMergeCommit(input: GetMergeCommitRequest): GetMergeCommitResponse =
        send("GetMergeCommit", input, GetMergeCommitOperationSerializer(), GetMergeCommitOperationDeserializer())

    /**
     * Like the other merge methods, this goes through the same single send path; no operation here
     * gets its own transport handling.
     */
    public suspend fun createUnreferencedMergeCommit(input: CreateUnreferencedMergeCommitRequest): CreateUnreferencedMergeCommitResponse =
        send("CreateUnreferencedMergeCommit", input, CreateUnreferencedMergeCommitOperationSerializer(), CreateUnreferencedMergeCommitOperationDeserializer())

    // Pull requests

    public suspend fun getPullRequest(input: GetPullRequestRequest): GetPullRequestResponse =
        send("GetPullRequest", input, GetPullRequestOperationSerializer(), GetPullRequestOperationDeserializer())

    public suspend fun listPullRequests(input: ListPullRequestsRequest): ListPullRequestsResponse =
        send("ListPullRequests", input, ListPullRequestsOperationSerializer(), ListPullRequestsOperationDeserializer())

    public suspend fun describePullRequestEvents(input: DescribePullRequestEventsRequest): DescribePullRequestEventsResponse =
        send("DescribePullRequestEvents", input, DescribePullRequestEventsOperationSerializer(), DescribePullRequestEventsOperationDeserializer())

    public suspend fun updatePullRequestTitle(input: UpdatePullRequestTitleRequest): UpdatePullRequestTitleResponse =
        send("UpdatePullRequestTitle", input, UpdatePullRequestTitleOperationSerializer(), UpdatePullRequestTitleOperationDeserializer())

    public suspend fun mergePullRequestBySquash(input: MergePullRequestBySquashRequest): MergePullRequestBySquashResponse =
        send("MergePullRequestBySquash", input, MergePullRequestBySquashOperationSerializer(), MergePullRequestBySquashOperationDeserializer())

    /**
     * The operation name must be spelled exactly as the header suffix:
     * CodeCommit_20150413.MergePullRequestByThreeWay.
     */
    public suspend fun mergePullRequestByThreeWay(input: MergePullRequestByThreeWayRequest): MergePullRequestByThreeWayResponse =
        send("MergePullRequestByThreeWay", input, MergePullRequestByThreeWayOperationSerializer(), MergePullRequestByThreeWayOperationDeserializer())

    // Approval rules on a pull request

    public suspend fun getPullRequestApprovalStates(input: GetPullRequestApprovalStatesRequest): GetPullRequestApprovalStatesResponse =
        send("GetPullRequestApprovalStates", input, GetPullRequestApprovalStatesOperationSerializer(), GetPullRequestApprovalStatesOperationDeserializer())

    public suspend fun getPullRequestOverrideState(input: GetPullRequestOverrideStateRequest): GetPullRequestOverrideStateResponse =
        send("GetPullRequestOverrideState", input, GetPullRequestOverrideStateOperationSerializer(), GetPullRequestOverrideStateOperationDeserializer())

    public suspend fun overridePullRequestApprovalRules(input: OverridePullRequestApprovalRulesRequest): OverridePullRequestApprovalRulesResponse =
        send("OverridePullRequestApprovalRules", input, OverridePullRequestApprovalRulesOperationSerializer(), OverridePullRequestApprovalRulesOperationDeserializer())

    public suspend fun deletePullRequestApprovalRule(input: DeletePullRequestApprovalRuleRequest): DeletePullRequestApprovalRuleResponse =
        send("DeletePullRequestApprovalRule", input, DeletePullRequestApprovalRuleOperationSerializer(), DeletePullRequestApprovalRuleOperationDeserializer())

    // Approval rule templates

    public suspend fun createApprovalRuleTemplate(input: CreateApprovalRuleTemplateRequest): CreateApprovalRuleTemplateResponse =
        send("CreateApprovalRuleTemplate", input, CreateApprovalRuleTemplateOperationSerializer(), CreateApprovalRuleTemplateOperationDeserializer())

    public suspend fun deleteApprovalRuleTemplate(input: DeleteApprovalRuleTemplateRequest): DeleteApprovalRuleTemplateResponse =
        send("DeleteApprovalRuleTemplate", input, DeleteApprovalRuleTemplateOperationSerializer(), DeleteApprovalRuleTemplateOperationDeserializer())

    public suspend fun listApprovalRuleTemplates(input: ListApprovalRuleTemplatesRequest): ListApprovalRuleTemplatesResponse =
        send("ListApprovalRuleTemplates", input, ListApprovalRuleTemplatesOperationSerializer(), ListApprovalRuleTemplatesOperationDeserializer())

    /**
     * The longest name here follows the same pattern: the header is CodeCommit_20150413, a dot,
     * then ListAssociatedApprovalRuleTemplatesForRepository.
     */
    public suspend fun listAssociatedApprovalRuleTemplatesForRepository(input: ListAssociatedApprovalRuleTemplatesForRepositoryRequest): ListAssociatedApprovalRuleTemplatesForRepositoryResponse =
        send("ListAssociatedApprovalRuleTemplatesForRepository", input, ListAssociatedApprovalRuleTemplatesForRepositoryOperationSerializer(), ListAssociatedApprovalRuleTemplatesForRepositoryOperationDeserializer())

    public suspend fun listRepositoriesForApprovalRuleTemplate(input: ListRepositoriesForApprovalRuleTemplateRequest): ListRepositoriesForApprovalRuleTemplateResponse =
        send("ListRepositoriesForApprovalRuleTemplate", input, ListRepositoriesForApprovalRuleTemplateOperationSerializer(), ListRepositoriesForApprovalRuleTemplateOperationDeserializer())

    public suspend fun batchDisassociateApprovalRuleTemplateFromRepositories(input: BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest): BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse =
        send("BatchDisassociateApprovalRuleTemplateFromRepositories", input, BatchDisassociateApprovalRuleTemplateFromRepositoriesOperationSerializer(), BatchDisassociateApprovalRuleTemplateFromRepositoriesOperationDeserializer())

    // Comments and reactions
    public suspend fun postCommentForComparedCommit(input: PostCommentForComparedCommitRequest): PostCommentForComparedCommitResponse =
        send("PostCommentForComparedCommit", input, PostCommentForComparedCommitOperationSerializer(), PostCommentForComparedCommitOperationDeserializer())

    public suspend fun postCommentForPullRequest(input: PostCommentForPullRequestRequest): PostCommentForPullRequestResponse =
        send("PostCommentForPullRequest", input, PostCommentForPullRequestOperationSerializer(), PostCommentForPullRequestOperationDeserializer())

    /**
     * The opt-in covers only this method and lets it use declarations the runtime marks as
     * internal API.
     */
    @OptIn(aws.smithy.kotlin.runtime.InternalApi::class)
    public suspend fun getCommentsForComparedCommit(input: GetCommentsForComparedCommitRequest): GetCommentsForComparedCommitResponse =
        send("GetCommentsForComparedCommit", input, GetCommentsForComparedCommitOperationSerializer(), GetCommentsForComparedCommitOperationDeserializer())

    public suspend fun getCommentsForPullRequest(input: GetCommentsForPullRequestRequest): GetCommentsForPullRequestResponse =
        send("GetCommentsForPullRequest", input, GetCommentsForPullRequestOperationSerializer(), GetCommentsForPullRequestOperationDeserializer())

    public suspend fun getComment(input: GetCommentRequest): GetCommentResponse =
        send("GetComment", input, GetCommentOperationSerializer(), GetCommentOperationDeserializer())

    public suspend fun updateComment(input: UpdateCommentRequest): UpdateCommentResponse =
        send("UpdateComment", input, UpdateCommentOperationSerializer(), UpdateCommentOperationDeserializer())

    public suspend fun deleteCommentContent(input: DeleteCommentContentRequest): DeleteCommentContentResponse =
        send("DeleteCommentContent", input, DeleteCommentContentOperationSerializer(), DeleteCommentContentOperationDeserializer())

    public suspend fun putCommentReaction(input: PutCommentReactionRequest): PutCommentReactionResponse =
        send("PutCommentReaction", input, PutCommentReactionOperationSerializer(), PutCommentReactionOperationDeserializer())

    /**
     * Shares the client's single HTTP client with every other method, so calls made from parallel
     * coroutines run through that one client.
     */
    public suspend fun getCommentReactions(input: GetCommentReactionsRequest): GetCommentReactionsResponse =
        send("GetCommentReactions", input, GetCommentReactionsOperationSerializer(), GetCommentReactionsOperationDeserializer())

    // Repository triggers

    public suspend fun getRepositoryTriggers(input: GetRepositoryTriggersRequest): GetRepositoryTriggersResponse =
        send("GetRepositoryTriggers", input, GetRepositoryTriggersOperationSerializer(), GetRepositoryTriggersOperationDeserializer())

    public suspend fun testRepositoryTriggers(input: TestRepositoryTriggersRequest): TestRepositoryTriggersResponse =
        send("TestRepositoryTriggers", input, TestRepositoryTriggersOperationSerializer(), TestRepositoryTriggersOperationDeserializer())

    // Tags

    public suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse =
        send("ListTagsForResource", input, ListTagsForResourceOperationSerializer(), ListTagsForResourceOperationDeserializer())

    /**
     * Like every method above, it suspends and must be called from a coroutine, as Example.kt does
     * inside runBlocking.
     */
    public suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse =
        send("UntagResource", input, UntagResourceOperationSerializer(), UntagResourceOperationDeserializer())
}
