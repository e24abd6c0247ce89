/*
 * Exercises approval state, approval-rule override and rule deletion for the seeded pull request
 * "1" through the client that withService hands in, with `state` giving the tests direct access to
 * the stored pull requests. The first test reads approvals at the revision it gets from
 * getPullRequest, sets an override and deletes the only rule. The second walks an override through
 * set, duplicate set and revoke, checks that stale revisions are refused, and pages through the
 * events these calls leave behind.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class ApprovalRulesTest {
    @Test
    fun `reads approvals, overrides the rules and deletes one`() = withService { client ->
        val pr = client.getPullRequest(GetPullRequestRequest { pullRequestId = "1" }).pullRequest!!
        // Approval states are read at the revision the pull request reports, because a stale
        // revision is refused.
        val approvals = client.getPullRequestApprovalStates(GetPullRequestApprovalStatesRequest { pullRequestId = "1"; revisionId = pr.revisionId }).approvals!!
        assertEquals("arn:aws:iam::123456789012:user/ana", approvals.single().userArn)
        assertEquals(ApprovalState.Approve, approvals.single().approvalState)

        val state = GetPullRequestOverrideStateRequest { pullRequestId = "1"; revisionId = pr.revisionId }
        assertEquals(false, client.getPullRequestOverrideState(state).overridden)
        client.overridePullRequestApprovalRules(OverridePullRequestApprovalRulesRequest { pullRequestId = "1"; revisionId = pr.revisionId; overrideStatus = OverrideStatus.Override })
        val overridden = client.getPullRequestOverrideState(state)
        assertEquals(true, overridden.overridden)
        // The overrider is the caller's own identity, not the user who approved.
        assertEquals("arn:aws:iam::123456789012:user/stub-user", overridden.overrider)

        val rule = pr.approvalRules!!.single()
        val delete = DeletePullRequestApprovalRuleRequest { pullRequestId = "1"; approvalRuleName = "one-approver" }
        assertEquals(rule.approvalRuleId, client.deletePullRequestApprovalRule(delete).approvalRuleId)
        assertEquals(emptyList(), client.getPullRequest(GetPullRequestRequest { pullRequestId = "1" }).pullRequest!!.approvalRules)
        // A second delete of the same rule name does not throw; it answers with an empty rule id.
        assertEquals("", client.deletePullRequestApprovalRule(delete).approvalRuleId)
    }

    @Test
    fun `an override is revoked, not set twice, and needs the current revision`() = withService { client ->
        val revision = state.pullRequests["1"]!!.revisionId
        suspend fun override(status: OverrideStatus, rev: String = revision) =
            client.overridePullRequestApprovalRules(OverridePullRequestApprovalRulesRequest { pullRequestId = "1"; revisionId = rev; overrideStatus = status })
        override(OverrideStatus.Override)
        // Two overrides in a row are refused; the first has to be revoked before another can be
        // set.
        assertFailsWith<OverrideAlreadySetException> { override(OverrideStatus.Override) }
        override(OverrideStatus.Revoke)
        val current = client.getPullRequestOverrideState(GetPullRequestOverrideStateRequest { pullRequestId = "1"; revisionId = revision })
        assertEquals(false, current.overridden)
        assertNull(current.overrider)
        assertFailsWith<RevisionNotCurrentException> { override(OverrideStatus.Override, "old") }
        // The same stale revision gets different exceptions from the override and from the
        // approval-state read.
        assertFailsWith<InvalidRevisionIdException> { client.getPullRequestApprovalStates(GetPullRequestApprovalStatesRequest { pullRequestId = "1"; revisionId = "old" }) }

        // Both overrides are events, read a page at a time.
        val first = client.describePullRequestEvents(DescribePullRequestEventsRequest { pullRequestId = "1"; maxResults = 2 })
        assertEquals(listOf(PullRequestEventType.PullRequestCreated, PullRequestEventType.PullRequestApprovalRuleOverridden), first.pullRequestEvents!!.map { it.pullRequestEventType })
        val rest = client.describePullRequestEvents(DescribePullRequestEventsRequest { pullRequestId = "1"; nextToken = first.nextToken })
        // Three events exist (created, override and revoke), so a page of two leaves one, with no
        // token after it.
        assertEquals(1, rest.pullRequestEvents!!.size)
        assertNull(rest.nextToken)
    }
}
