// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

/**
 * The pull request that a request names, after checking that the request names its current
 * revision; a revision other than the current one is the error [notCurrent].
 */
fun State.pullRequestAtRevision(request: Json, notCurrent: String): PullRequest {
    val pr = pullRequest(request.str("pullRequestId"))
    val revision = request.required("revisionId", "RevisionIdRequiredException")
    if (revision != pr.revisionId) fail(notCurrent, "Revision $revision is not the current revision of pull request ${pr.id}")
    return pr
}

internal val approvalRuleOperations: Map<String, Operation> = mapOf(
    "GetPullRequestApprovalStates" to { request ->
        val pr = pullRequestAtRevision(request, "InvalidRevisionIdException")
        mapOf("approvals" to pr.approvals.map { (user, state) -> mapOf("userArn" to user, "approvalState" to state) })
    },
    "GetPullRequestOverrideState" to { request ->
        val pr = pullRequestAtRevision(request, "InvalidRevisionIdException")
        mapOf("overridden" to (pr.overriddenBy != null), "overrider" to pr.overriddenBy)
    },
    "OverridePullRequestApprovalRules" to { request ->
        val pr = pullRequestAtRevision(request, "RevisionNotCurrentException")
        val status = request.required("overrideStatus", "OverrideStatusRequiredException")
        pr.requireOpen()
        // The overrider is always the fixed CALLER_ARN, whatever identity made the request, while
        // the service records the ARN of the user who calls it.
        when (status) {
            "OVERRIDE" -> if (pr.overriddenBy != null) fail("OverrideAlreadySetException", "The approval rules of pull request ${pr.id} are already overridden") else pr.overriddenBy = CALLER_ARN
            "REVOKE" -> pr.overriddenBy = null
            else -> fail("InvalidOverrideStatusException", "Invalid override status $status")
        }
        pr.event("PULL_REQUEST_APPROVAL_RULE_OVERRIDDEN", "approvalRuleOverriddenEventMetadata", mapOf("revisionId" to pr.revisionId, "overrideStatus" to status))
        emptyMap()
    },
    "DeletePullRequestApprovalRule" to { request ->
        val pr = pullRequest(request.str("pullRequestId"))
        val name = request.required("approvalRuleName", "ApprovalRuleNameRequiredException")
        pr.requireOpen()
        val rule = pr.approvalRules.firstOrNull { it.name == name }
        if (rule?.originTemplate != null) fail("CannotDeleteApprovalRuleFromTemplateException", "Approval rule $name was created from a template")
        if (rule != null) {
            pr.approvalRules -= rule
            pr.event("PULL_REQUEST_APPROVAL_RULE_DELETED", "approvalRuleEventMetadata", mapOf("approvalRuleName" to rule.name, "approvalRuleId" to rule.id, "approvalRuleContent" to rule.content))
        }
        // A rule that is gone already is answered with an empty id.
        mapOf("approvalRuleId" to (rule?.id ?: ""))
    },
)
