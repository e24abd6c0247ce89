/*
 * Drives branch creation, default-branch change, listing and deletion against the seeded
 * repositories, then checks that each branch rule answers with its own exception type.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class BranchesTest {
    @Test
    fun `a branch is created at a commit, made the default, listed and deleted`() = withService { client ->
        val repo = "demo-app"
        val main = state.repos[repo]!!.branches["main"]!!
        client.createBranch(CreateBranchRequest { repositoryName = repo; branchName = "dev"; commitId = main })
        client.updateDefaultBranch(UpdateDefaultBranchRequest { repositoryName = repo; defaultBranchName = "dev" })
        // The new dev branch comes back after the seeded main and feature.
        assertEquals(listOf("main", "feature", "dev"), client.listBranches(ListBranchesRequest { repositoryName = repo }).branches)
        // main can be deleted only because dev became the default one line earlier.
        val deleted = client.deleteBranch(DeleteBranchRequest { repositoryName = repo; branchName = "main" }).deletedBranch!!
        assertEquals("main" to main, deleted.branchName to deleted.commitId)
        // Deleting a branch that is already gone returns a null deletedBranch rather than an
        // error.
        assertNull(client.deleteBranch(DeleteBranchRequest { repositoryName = repo; branchName = "main" }).deletedBranch)
        assertEquals(listOf("feature", "dev"), client.listBranches(ListBranchesRequest { repositoryName = repo }).branches)
    }

    @Test
    fun `branch rules answer their own exceptions`() = withService { client ->
        val main = state.repos["docs"]!!.branches["main"]!!
        assertFailsWith<BranchNameExistsException> { client.createBranch(CreateBranchRequest { repositoryName = "docs"; branchName = "main"; commitId = main }) }
        assertFailsWith<CommitDoesNotExistException> { client.createBranch(CreateBranchRequest { repositoryName = "docs"; branchName = "x"; commitId = "0".repeat(40) }) }
        // main is the default branch of docs, so deleting it is refused.
        assertFailsWith<DefaultBranchCannotBeDeletedException> { client.deleteBranch(DeleteBranchRequest { repositoryName = "docs"; branchName = "main" }) }
        assertFailsWith<BranchDoesNotExistException> { client.updateDefaultBranch(UpdateDefaultBranchRequest { repositoryName = "docs"; defaultBranchName = "x" }) }
        // An unset branchName has an exception of its own.
        assertFailsWith<BranchNameRequiredException> { client.deleteBranch(DeleteBranchRequest { repositoryName = "docs" }) }
    }
}
