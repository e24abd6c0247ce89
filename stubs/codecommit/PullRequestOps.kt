// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

import java.time.Instant

val PULL_REQUEST_EVENT_TYPES = listOf(
    "PULL_REQUEST_CREATED", "PULL_REQUEST_SOURCE_REFERENCE_UPDATED", "PULL_REQUEST_STATUS_CHANGED", "PULL_REQUEST_MERGE_STATE_CHANGED",
    "PULL_REQUEST_APPROVAL_RULE_CREATED", "PULL_REQUEST_APPROVAL_RULE_UPDATED", "PULL_REQUEST_APPROVAL_RULE_DELETED",
    "PULL_REQUEST_APPROVAL_RULE_OVERRIDDEN", "PULL_REQUEST_APPROVAL_STATE_CHANGED",
)

/**
 * One page of [items] for a request's `maxResults` (100 by default) and `nextToken` (the index to
 * go on from), with the token of the next page when there is one.
 */
fun <T> page(items: List<T>, request: Json): Pair<List<T>, String?> {
    val max = request.int("maxResults") ?: 100
    if (max < 1 || max > 100) fail("InvalidMaxResultsException", "maxResults must be between 1 and 100")
    val from = request.str("nextToken")?.let { it.toIntOrNull()?.takeIf { i -> i in 0..items.size } ?: fail("InvalidContinuationTokenException", "Invalid nextToken $it") } ?: 0
    val end = minOf(items.size, from + max)
    return items.subList(from, end) to (if (end < items.size) end.toString() else null)
}

fun ApprovalRule.wire(): Json = mapOf(
    "approvalRuleId" to id, "approvalRuleName" to name, "approvalRuleContent" to content, "ruleContentSha256" to contentSha256,
    "lastModifiedDate" to lastModified, "creationDate" to created, "lastModifiedUser" to lastModifiedUser,
)

fun PullRequest.wire(): Json = mapOf(
    "pullRequestId" to id, "title" to title, "description" to description, "lastActivityDate" to lastActivity, "creationDate" to created,
    "pullRequestStatus" to status, "authorArn" to authorArn, "clientRequestToken" to clientRequestToken, "revisionId" to revisionId,
    "pullRequestTargets" to targets.map { it.wire() }, "approvalRules" to approvalRules.map { it.wire() },
)

fun PullRequestTarget.wire(): Json = mapOf(
    "repositoryName" to repositoryName, "sourceReference" to sourceReference, "destinationReference" to destinationReference,
    "destinationCommit" to destinationCommit, "sourceCommit" to sourceCommit, "mergeBase" to mergeBase, "mergeMetadata" to mergeMetadata(),
)

fun PullRequestTarget.mergeMetadata(): Json =
    mapOf("isMerged" to merged, "mergedBy" to mergedBy, "mergeCommitId" to mergeCommitId, "mergeOption" to mergeOption)

/**
 * Records an event by the caller, with its metadata member [metadataName].
 */
fun PullRequest.event(type: String, metadataName: String, metadata: Json) {
    lastActivity = Instant.now()
    events += mapOf(
        "pullRequestId" to id, "eventDate" to lastActivity, "pullRequestEventType" to type, "actorArn" to CALLER_ARN, metadataName to metadata,
    )
}

fun PullRequest.requireOpen() {
    if (status != "OPEN") fail("PullRequestAlreadyClosedException", "Pull request $id is already closed")
}

internal val pullRequestOperations: Map<String, Operation> = mapOf(
    "GetPullRequest" to { request -> mapOf("pullRequest" to pullRequest(request.str("pullRequestId")).wire()) },
    "ListPullRequests" to { request ->
        val repo = repo(request.str("repositoryName"))
        val status = request.str("pullRequestStatus")
        if (status != null && status !in listOf("OPEN", "CLOSED")) fail("InvalidPullRequestStatusException", "Invalid pull request status $status")
        val author = request.str("authorArn")
        val ids = pullRequests.values.filter { pr ->
            pr.targets.any { it.repositoryName == repo.name } && (status == null || pr.status == status) && (author == null || pr.authorArn == author)
        }.map { it.id }
        val (shown, next) = page(ids, request)
        mapOf("pullRequestIds" to shown, "nextToken" to next)
    },
    "DescribePullRequestEvents" to { request ->
        val pr = pullRequest(request.str("pullRequestId"))
        val type = request.str("pullRequestEventType")
        if (type != null && type !in PULL_REQUEST_EVENT_TYPES) fail("InvalidPullRequestEventTypeException", "Invalid event type $type")
        val actor = request.str("actorArn")
        val (events, next) = page(pr.events.filter { (type == null || it["pullRequestEventType"] == type) && (actor == null || it["actorArn"] == actor) }, request)
        mapOf("pullRequestEvents" to events, "nextToken" to next)
    },
    "UpdatePullRequestTitle" to { request ->
        val pr = pullRequest(request.str("pullRequestId"))
        val title = request.required("title", "TitleRequiredException")
        pr.requireOpen()
        pr.title = title
        pr.lastActivity = Instant.now()
        mapOf("pullRequest" to pr.wire())
    },
)
