/*
 * Tests pull-request reads, listing filters, title updates, merges and their errors on the seeded
 * pull request "1" in demo-app. It also checks how the list and event parsers treat null entries.
 * Several tests reach a case by writing straight into `state`, such as setting the status or
 * clearing approvals, instead of going through the client.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import aws.sdk.kotlin.services.codecommit.serde.deserializeDescribePullRequestEventsOperationBody
import aws.sdk.kotlin.services.codecommit.serde.deserializeListPullRequestsOperationBody
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class PullRequestsTest {
    @Test
    fun `lists, reads, retitles a seeded pull request and describes its events`() = withService { client ->
        assertEquals(listOf("1"), client.listPullRequests(ListPullRequestsRequest { repositoryName = "demo-app" }).pullRequestIds)
        val pr = client.getPullRequest(GetPullRequestRequest { pullRequestId = "1" }).pullRequest!!
        assertEquals(PullRequestStatusEnum.Open, pr.pullRequestStatus)
        val target = pr.pullRequestTargets!!.single()
        // The source reference is the full ref name, not the bare branch name.
        assertEquals("refs/heads/feature", target.sourceReference)
        assertEquals(state.repos["demo-app"]!!.branches["feature"], target.sourceCommit)
        // Freshly seeded, the pull request has not been merged.
        assertEquals(false, target.mergeMetadata!!.isMerged)
        assertEquals("one-approver", pr.approvalRules!!.single().approvalRuleName)

        val events = client.describePullRequestEvents(DescribePullRequestEventsRequest { pullRequestId = "1" }).pullRequestEvents!!
        // Only the creation event exists before any change.
        assertEquals(PullRequestEventType.PullRequestCreated, events.single().pullRequestEventType)
        // The creation event records the same destination commit as the target.
        assertEquals(target.destinationCommit, events.single().pullRequestCreatedEventMetadata!!.destinationCommitId)

        client.updatePullRequestTitle(UpdatePullRequestTitleRequest { pullRequestId = "1"; title = "A better title" })
        assertEquals("A better title", client.getPullRequest(GetPullRequestRequest { pullRequestId = "1" }).pullRequest!!.title)
    }

    @Test
    fun `lists by status and author`() = withService { client ->
        suspend fun list(block: ListPullRequestsRequest.Builder.() -> Unit) =
            client.listPullRequests(ListPullRequestsRequest { repositoryName = "demo-app"; block() }).pullRequestIds
        // The first ARN is the author's, so status Open together with that ARN still finds the
        // request, while the second ARN finds nothing.
        assertEquals(listOf("1"), list { pullRequestStatus = PullRequestStatusEnum.Open; authorArn = "arn:aws:iam::123456789012:user/ben" })
        assertEquals(emptyList(), list { authorArn = "arn:aws:iam::123456789012:user/ana" })
        // The status is stored as the string CLOSED, and the enum filters match it.
        state.pullRequests["1"]!!.status = "CLOSED"
        assertEquals(emptyList(), list { pullRequestStatus = PullRequestStatusEnum.Open })
        assertEquals(listOf("1"), list { pullRequestStatus = PullRequestStatusEnum.Closed })
    }

    @Test
    fun `an unknown or closed pull request is refused with its own exception`() = withService { client ->
        val e = assertFailsWith<PullRequestDoesNotExistException> { client.getPullRequest(GetPullRequestRequest { pullRequestId = "99" }) }
        assertEquals("PullRequestDoesNotExistException", e.sdkErrorMetadata.errorCode)
        // An empty request fails on the missing id.
        assertFailsWith<PullRequestIdRequiredException> { client.describePullRequestEvents(DescribePullRequestEventsRequest { }) }
        state.pullRequests["1"]!!.status = "CLOSED"
        assertFailsWith<PullRequestAlreadyClosedException> { client.updatePullRequestTitle(UpdatePullRequestTitleRequest { pullRequestId = "1"; title = "x" }) }
        // The pull request is closed here, yet a missing title still gets TitleRequiredException,
        // so the title is checked before the status.
        assertFailsWith<TitleRequiredException> { client.updatePullRequestTitle(UpdatePullRequestTitleRequest { pullRequestId = "1" }) }
    }

    @Test
    fun `merges a pull request three-way, moving its destination, and refuses a second merge`() = withService { client ->
        val source = state.repos["demo-app"]!!.branches["feature"]!!
        // The source commit given is the current feature tip; a different one is refused in the
        // next test.
        val pr = client.mergePullRequestByThreeWay(MergePullRequestByThreeWayRequest { pullRequestId = "1"; repositoryName = "demo-app"; sourceCommitId = source }).pullRequest!!
        assertEquals(PullRequestStatusEnum.Closed, pr.pullRequestStatus)
        val merge = pr.pullRequestTargets!!.single().mergeMetadata!!
        assertEquals(true, merge.isMerged)
        assertEquals(MergeOptionTypeEnum.ThreeWayMerge, merge.mergeOption)
        val main = state.repos["demo-app"]!!.branches["main"]!!
        // main has moved to the merge commit.
        assertEquals(main, merge.mergeCommitId)
        // The merge commit's second parent is the feature tip.
        assertEquals(source, state.repos["demo-app"]!!.commits[main]!!.parents[1])

        // Filtering by event type leaves only the merge-state event.
        val event = client.describePullRequestEvents(DescribePullRequestEventsRequest { pullRequestId = "1"; pullRequestEventType = PullRequestEventType.PullRequestMergeStateChanged })
            .pullRequestEvents!!.single().pullRequestMergedStateChangedEventMetadata!!
        assertEquals("refs/heads/main", event.destinationReference)
        assertEquals(main, event.mergeMetadata!!.mergeCommitId)
        assertFailsWith<PullRequestAlreadyClosedException> {
            // Once merged, the pull request is closed, so a squash merge is refused.
            client.mergePullRequestBySquash(MergePullRequestBySquashRequest { pullRequestId = "1"; repositoryName = "demo-app" })
        }
    }

    @Test
    fun `a squash merge needs the source tip and met or overridden approval rules`() = withService { client ->
        val squash = MergePullRequestBySquashRequest { pullRequestId = "1"; repositoryName = "demo-app" }
        assertFailsWith<TipOfSourceReferenceIsDifferentException> {
            // A source commit id that isn't the source tip is refused.
            client.mergePullRequestBySquash(MergePullRequestBySquashRequest { pullRequestId = "1"; repositoryName = "demo-app"; sourceCommitId = "0000" })
        }
        assertFailsWith<RepositoryNotAssociatedWithPullRequestException> {
            // docs is not the pull request's repository.
            client.mergePullRequestBySquash(MergePullRequestBySquashRequest { pullRequestId = "1"; repositoryName = "docs" })
        }
        val pr = state.pullRequests["1"]!!
        // Clearing the approvals leaves the one-approver rule unmet.
        pr.approvals.clear()
        assertFailsWith<PullRequestApprovalRulesNotSatisfiedException> { client.mergePullRequestBySquash(squash) }
        // The override lets the merge through despite the unmet rule.
        client.overridePullRequestApprovalRules(OverridePullRequestApprovalRulesRequest { pullRequestId = "1"; revisionId = pr.revisionId; overrideStatus = OverrideStatus.Override })
        val merged = client.mergePullRequestBySquash(squash).pullRequest!!.pullRequestTargets!!.single().mergeMetadata!!
        assertEquals(MergeOptionTypeEnum.SquashMerge, merged.mergeOption)
        val repo = state.repos["demo-app"]!!
        // The squash commit on main has one parent, the destination commit stored on the target.
        assertEquals(listOf(pr.targets.single().destinationCommit), repo.commits[repo.branches["main"]]!!.parents)
    }

    @Test
    fun `a null element in a list of ids or events fails the response`() {
        // A null in the id list fails the parse, unlike the folder and conflict lists, which drop
        // nulls.
        assertFailsWith<DeserializationException> {
            deserializeListPullRequestsOperationBody(ListPullRequestsResponse.Builder(), """{"pullRequestIds": ["1", null]}""".toByteArray())
        }
        assertFailsWith<DeserializationException> {
            deserializeDescribePullRequestEventsOperationBody(DescribePullRequestEventsResponse.Builder(), """{"pullRequestEvents": [null]}""".toByteArray())
        }
    }
}
