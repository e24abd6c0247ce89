/*
 * Tests merge-conflict detection, conflict hunks, merges with and without resolution strategies,
 * unreferenced merge commits and error types. All of them run on the small app repository built
 * from the JSON seed passed to withService. The between helper fills the repository and commit
 * specifiers on whichever request builder it is called on, so each test can name just the source
 * branch. The final test calls the two body parsers directly to show that null entries in conflict
 * lists are dropped.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import aws.sdk.kotlin.services.codecommit.serde.deserializeDescribeMergeConflictsOperationBody
import aws.sdk.kotlin.services.codecommit.serde.deserializeGetMergeConflictsOperationBody
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class MergingTest {
    // main and feature both change line one of a.txt; feature also adds c.txt, and lines changes
    // line three of a.txt alone.
    private val seed = """{"repositories": [{"name": "app", "commits": [
        {"label": "base", "files": {"a.txt": "one\ntwo\nthree\n", "b.txt": "b\n"}},
        {"label": "main", "parents": ["base"], "files": {"a.txt": "ONE\ntwo\nthree\n"}},
        {"label": "feature", "parents": ["base"], "files": {"a.txt": "uno\ntwo\nthree\n", "c.txt": "c\n"}},
        {"label": "lines", "parents": ["base"], "files": {"a.txt": "one\ntwo\ntres\n"}}],
      "branches": {"main": "main", "feature": "feature", "lines": "lines"}}]}"""

    /**
     * Any receiver is accepted, and a type not named in the when comes back untouched. Only the
     * two conflict requests get ThreeWayMerge set, and the destination defaults to main.
     */
    private fun <T> T.between(source: String, destination: String = "main") = apply {
        when (this) {
            is GetMergeConflictsRequest.Builder -> { repositoryName = "app"; sourceCommitSpecifier = source; destinationCommitSpecifier = destination; mergeOption = MergeOptionTypeEnum.ThreeWayMerge }
            is DescribeMergeConflictsRequest.Builder -> { repositoryName = "app"; sourceCommitSpecifier = source; destinationCommitSpecifier = destination; mergeOption = MergeOptionTypeEnum.ThreeWayMerge }
            is MergeBranchesByThreeWayRequest.Builder -> { repositoryName = "app"; sourceCommitSpecifier = source; destinationCommitSpecifier = destination }
            is GetMergeCommitRequest.Builder -> { repositoryName = "app"; sourceCommitSpecifier = source; destinationCommitSpecifier = destination }
        }
    }

    @Test
    fun conflictHunksStrategyAndMergeCommit() = withService(seed) { client ->
        val conflicts = client.getMergeConflicts(GetMergeConflictsRequest { between("feature") })
        // Both sides rewrote line one of a.txt, so the merge can't be done automatically.
        assertFalse(conflicts.mergeable)
        val conflict = conflicts.conflictMetadataList!!.single()
        assertEquals("a.txt", conflict.filePath)
        assertEquals(1, conflict.numberOfConflicts)
        assertTrue(conflict.contentConflict)
        assertEquals("M", conflict.mergeOperations!!.source!!.value)
        // The base a.txt, "one\ntwo\nthree\n", is 3+1+3+1+5+1 = 14 bytes.
        assertEquals(14L, conflict.fileSizes!!.base)

        val described = client.describeMergeConflicts(DescribeMergeConflictsRequest { between("feature"); filePath = "a.txt" })
        val hunk = described.mergeHunks!!.single()
        assertTrue(hunk.isConflict)
        // The hunk holds line one in each version: base one, source (feature) uno, destination
        // (main) ONE.
        assertEquals(listOf("one\n", "uno\n", "ONE\n"), listOf(hunk.base, hunk.source, hunk.destination).map { it!!.hunkContent })
        assertEquals(1, hunk.source!!.startLine)
        // Both conflict calls agree on the common ancestor.
        assertEquals(conflicts.baseCommitId, described.baseCommitId)

        // With a conflict and no strategy, the three-way merge is refused.
        assertFailsWith<ManualMergeRequiredException> { client.mergeBranchesByThreeWay(MergeBranchesByThreeWayRequest { between("feature") }) }
        val before = client.getMergeCommit(GetMergeCommitRequest { between("feature") })
        // No merge commit exists between the two yet.
        assertNull(before.mergedCommitId)
        val merged = client.mergeBranchesByThreeWay(MergeBranchesByThreeWayRequest {
            between("feature")
            // AcceptSource settles the conflict with feature's line, so the merge goes through.
            conflictResolutionStrategy = ConflictResolutionStrategyTypeEnum.AcceptSource
            commitMessage = "Merge feature"
        })
        // The commit ids captured before the merge are reused, since main has since moved to the
        // merge commit and the branch names would now name a different pair.
        val after = client.getMergeCommit(GetMergeCommitRequest { between(before.sourceCommitId!!, before.destinationCommitId!!) })
        assertEquals(merged.commitId, after.mergedCommitId)
        // Merging does not change the base of the original pair.
        assertEquals(before.baseCommitId, after.baseCommitId)
        // main moved to the merge commit, which now holds everything feature has.
        assertTrue(client.getMergeConflicts(GetMergeConflictsRequest { between("feature") }).mergeable)
        assertEquals(merged.commitId, client.getMergeCommit(GetMergeCommitRequest { between("feature") }).destinationCommitId)
    }

    @Test
    fun changesToOtherLinesMergeOnlyAtLineLevel() = withService(seed) { client ->
        val fileLevel = client.getMergeConflicts(GetMergeConflictsRequest { between("lines") })
        // At the default file level, a.txt counts as a conflict because both sides touched it,
        // even though main changed line one and lines changed line three.
        assertEquals(listOf("a.txt"), fileLevel.conflictMetadataList!!.map { it.filePath })
        val lineLevel = client.getMergeConflicts(GetMergeConflictsRequest { between("lines"); conflictDetailLevel = ConflictDetailLevelTypeEnum.LineLevel })
        assertTrue(lineLevel.mergeable)
        // At line level the two edits don't overlap, so nothing conflicts.
        assertEquals(emptyList(), lineLevel.conflictMetadataList)

        val squash = client.mergeBranchesBySquash(MergeBranchesBySquashRequest {
            // targetBranch is lines, so the squash commit moves the source branch and main stays
            // where it was.
            repositoryName = "app"; sourceCommitSpecifier = "lines"; destinationCommitSpecifier = "main"; targetBranch = "lines"
            conflictDetailLevel = ConflictDetailLevelTypeEnum.LineLevel
        })
        val repo = state.repos["app"]!!
        val commit = repo.commits[squash.commitId]!!
        // The squash commit has one parent, the main tip.
        assertEquals(listOf(repo.branches["main"]), commit.parents)
        assertEquals(squash.commitId, repo.branches["lines"])
        // The result joins main's ONE with the tres from lines.
        assertEquals("ONE\ntwo\ntres\n", String(repo.blobs[commit.files["a.txt"]!!.blobId]!!))
    }

    @Test
    fun explicitResolutionEntriesGoOverTheWire() = withService(seed) { client ->
        val main = state.repos["app"]!!.branches["main"]
        val created = client.createUnreferencedMergeCommit(CreateUnreferencedMergeCommitRequest {
            repositoryName = "app"; sourceCommitSpecifier = "feature"; destinationCommitSpecifier = "main"
            mergeOption = MergeOptionTypeEnum.ThreeWayMerge
            conflictResolution = ConflictResolution {
                // UseNewContent writes the given bytes verbatim, a NUL byte included.
                replaceContents = listOf(ReplaceContentEntry {
                    filePath = "a.txt"; replacementType = ReplacementTypeEnum.UseNewContent; content = "1\u0000\nuno\n".toByteArray()
                })
            }
        })
        val repo = state.repos["app"]!!
        assertEquals("1\u0000\nuno\n", String(repo.blobs[repo.commits[created.commitId]!!.files["a.txt"]!!.blobId]!!))
        assertEquals(main, repo.branches["main"])
        val kept = client.createUnreferencedMergeCommit(CreateUnreferencedMergeCommitRequest {
            repositoryName = "app"; sourceCommitSpecifier = "feature"; destinationCommitSpecifier = "main"
            mergeOption = MergeOptionTypeEnum.SquashMerge
            conflictResolution = ConflictResolution {
                // KeepBase keeps the base a.txt for the conflict, and with c.txt deleted the
                // squash commit holds only a.txt and b.txt.
                replaceContents = listOf(ReplaceContentEntry { filePath = "a.txt"; replacementType = ReplacementTypeEnum.KeepBase })
                deleteFiles = listOf(DeleteFileEntry { filePath = "c.txt" })
            }
        })
        // Different contents give different commit ids.
        assertNotEquals(created.commitId, kept.commitId)
        assertEquals(setOf("a.txt", "b.txt"), repo.commits[kept.commitId]!!.files.keys)
    }

    @Test
    fun errorsMapToTheirTypes() = withService(seed) { client ->
        assertFailsWith<MergeOptionRequiredException> {
            // mergeOption is cleared after between has set it, so the call goes out without one.
            client.getMergeConflicts(GetMergeConflictsRequest { between("feature"); mergeOption = null })
        }
        assertFailsWith<CommitDoesNotExistException> {
            // between makes nowhere the source, and it resolves to no commit.
            client.describeMergeConflicts(DescribeMergeConflictsRequest { between("nowhere"); filePath = "a.txt" })
        }
        assertFailsWith<FileDoesNotExistException> {
            client.describeMergeConflicts(DescribeMergeConflictsRequest { between("feature"); filePath = "nothing.txt" })
        }
        assertFailsWith<ManualMergeRequiredException> {
            client.createUnreferencedMergeCommit(CreateUnreferencedMergeCommitRequest {
                // main and feature have diverged, so a fast-forward is not possible.
                repositoryName = "app"; sourceCommitSpecifier = "feature"; destinationCommitSpecifier = "main"; mergeOption = MergeOptionTypeEnum.FastForwardMerge
            })
        }
        val missing = assertFailsWith<RepositoryDoesNotExistException> {
            client.mergeBranchesBySquash(MergeBranchesBySquashRequest { repositoryName = "nowhere"; sourceCommitSpecifier = "a"; destinationCommitSpecifier = "b" })
        }
        assertEquals("RepositoryDoesNotExistException", missing.sdkErrorMetadata.errorCode)
    }

    @Test
    fun nullListElementsAreDropped() {
        // Unlike the list parsing in the pull-request tests, a null entry here is dropped instead
        // of failing the parse.
        val conflicts = GetMergeConflictsResponse.Builder()
        deserializeGetMergeConflictsOperationBody(conflicts, """{"mergeable": false, "conflictMetadataList": [null, {"filePath": "a.txt", "fileModes": {"base": "NORMAL"}}]}""".toByteArray())
        assertEquals(FileModeTypeEnum.Normal, conflicts.conflictMetadataList!!.single().fileModes!!.base)
        val hunks = DescribeMergeConflictsResponse.Builder()
        // The null comes last this time, so it is dropped at either end of the list.
        deserializeDescribeMergeConflictsOperationBody(hunks, """{"mergeHunks": [{"isConflict": true, "source": {"startLine": 2}}, null]}""".toByteArray())
        assertEquals(2, hunks.mergeHunks!!.single().source!!.startLine)
    }
}
