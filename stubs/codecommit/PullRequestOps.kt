// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

import java.time.Instant

val PULL_REQUEST_EVENT_TYPES = listOf(
    "PULL_REQUEST_CREATED", "PULL_REQUEST_SOURCE_REFERENCE_UPDATED", "PULL_REQUEST_STATUS_CHANGED", "PULL_REQUEST_MERGE_STATE_CHANGED",
    "PULL_REQUEST_APPROVAL_RULE_CREATED", "PULL_REQUEST_APPROVAL_RULE_UPDATED", "PULL_REQUEST_APPROVAL_RULE_DELETED",
    "PULL_REQUEST_APPROVAL_RULE_OVERRIDDEN", "PULL_REQUEST_APPROVAL_STATE_CHANGED",
)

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

/**
 * Whether [rule] is met by the pull request's approvals: each of its statements by as many approvals
 * (from its pool members where it names them, `*` matching anything) as it needs. A rule whose
 * destination references name none of the pull request's destinations does not apply.
 */
fun PullRequest.satisfies(rule: ApprovalRule): Boolean {
    val content = parseJson(rule.content.toByteArray()) as Json
    val destinations = content.list("DestinationReferences")
    if (destinations != null && targets.none { it.destinationReference in destinations }) return true
    val approvers = approvals.filterValues { it == "APPROVE" }.keys
    return content.list("Statements").orEmpty().map { it as Json }.all { statement ->
        val pool = statement.list("ApprovalPoolMembers")?.map { Regex(Regex.escape(it as String).replace("*", "\\E.*\\Q")) }
        approvers.count { user -> pool == null || pool.any { it.matches(user) } } >= (statement.int("NumberOfApprovalsNeeded") ?: 1)
    }
}

/**
 * Merges an open pull request whose approval rules are met (or overridden) into its destination
 * branch by [mergeOption], with the merge core of MergeOps.kt: the destination branch moves to the
 * merge commit, the pull request closes and records a PULL_REQUEST_MERGE_STATE_CHANGED event.
 */
private fun State.mergePullRequest(request: Json, mergeOption: String): Json {
    val pr = pullRequest(request.str("pullRequestId"))
    val repo = repo(request.str("repositoryName"))
    val target = pr.targets.firstOrNull { it.repositoryName == repo.name }
        ?: fail("RepositoryNotAssociatedWithPullRequestException", "${repo.name} is not a repository of pull request ${pr.id}")
    pr.requireOpen()
    val source = repo.resolve(target.sourceReference).id
    request.str("sourceCommitId")?.let { if (it != source) fail("TipOfSourceReferenceIsDifferentException", "$it is not the tip of ${target.sourceReference}") }
    if (pr.overriddenBy == null && !pr.approvalRules.all { pr.satisfies(it) }) fail("PullRequestApprovalRulesNotSatisfiedException", "The approval rules of pull request ${pr.id} are not met")
    val destination = repo.resolve(target.destinationReference).id
    val commit = repo.merge(source, destination, mergeOption, request)
    repo.branches[target.destinationReference.removePrefix("refs/heads/")] = commit.id
    target.sourceCommit = source
    target.destinationCommit = destination
    target.mergeBase = repo.mergeBase(source, destination)
    target.merged = true
    target.mergedBy = CALLER_ARN
    target.mergeCommitId = commit.id
    target.mergeOption = mergeOption
    pr.status = "CLOSED"
    pr.event(
        "PULL_REQUEST_MERGE_STATE_CHANGED", "pullRequestMergedStateChangedEventMetadata",
        mapOf("repositoryName" to repo.name, "destinationReference" to target.destinationReference, "mergeMetadata" to target.mergeMetadata()),
    )
    return mapOf("pullRequest" to pr.wire())
}

internal val pullRequestOperations: Map<String, Operation> = mapOf(
    "GetPullRequest" to { request -> mapOf("pullRequest" to pullRequest(request.str("pullRequestId")).wire()) },
    "ListPullRequests" to { request ->
        val repo = repo(request.str("repositoryName"))
        val status = request.str("pullRequestStatus")
        if (status != null && status !in listOf("OPEN", "CLOSED")) fail("InvalidPullRequestStatusException", "Invalid pull request status $status")
        // The author ARN is matched as it is given and never checked for form, unlike CodeCommit,
        // which rejects a malformed authorArn with InvalidAuthorArnException.
        val author = request.str("authorArn")
        val ids = pullRequests.values.filter { pr ->
            pr.targets.any { it.repositoryName == repo.name } && (status == null || pr.status == status) && (author == null || pr.authorArn == author)
        }.map { it.id }
        // maxResults goes to page unchecked, so a value out of range is not answered with
        // InvalidMaxResultsException as CodeCommit answers it.
        val (shown, next) = page(ids, request, request.int("maxResults"))
        mapOf("pullRequestIds" to shown, "nextToken" to next)
    },
    "DescribePullRequestEvents" to { request ->
        val pr = pullRequest(request.str("pullRequestId"))
        val type = request.str("pullRequestEventType")
        if (type != null && type !in PULL_REQUEST_EVENT_TYPES) fail("InvalidPullRequestEventTypeException", "Invalid event type $type")
        val actor = request.str("actorArn")
        val (events, next) = page(pr.events.filter { (type == null || it["pullRequestEventType"] == type) && (actor == null || it["actorArn"] == actor) }, request, request.int("maxResults"))
        mapOf("pullRequestEvents" to events, "nextToken" to next)
    },
    "UpdatePullRequestTitle" to { request ->
        val pr = pullRequest(request.str("pullRequestId"))
        // Any non-empty title is taken, however long, unlike CodeCommit, which rejects a title
        // over its length limit with InvalidTitleException.
        val title = request.required("title", "TitleRequiredException")
        pr.requireOpen()
        pr.title = title
        pr.lastActivity = Instant.now()
        mapOf("pullRequest" to pr.wire())
    },
    "MergePullRequestBySquash" to { request -> mergePullRequest(request, "SQUASH_MERGE") },
    "MergePullRequestByThreeWay" to { request -> mergePullRequest(request, "THREE_WAY_MERGE") },
)
