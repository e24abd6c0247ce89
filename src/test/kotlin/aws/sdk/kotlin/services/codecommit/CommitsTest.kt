/*
 * Checks committing, reading back and deleting files in demo-app through the client. It also
 * checks, without a service, how the folder and batch-commit body parsers treat null list entries.
 * The first test chains one commit through batchGetCommits, getFolder, getBlob,
 * listFileCommitHistory and getBlobDifferences, and each step uses ids produced by the one before,
 * so the order of calls matters.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import aws.sdk.kotlin.services.codecommit.serde.GetFolderOperationDeserializer
import aws.sdk.kotlin.services.codecommit.serde.deserializeBatchGetCommitsOperationBody
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class CommitsTest {
    private val repo = "demo-app"

    @Test
    fun `files are committed, read back through folder, blob, commit, history and differences, and deleted`() = withService { client ->
        val tip = state.repos[repo]!!.branches["feature"]!!
        // The bytes include zero, a negative value and a newline, to show that binary content
        // comes back unchanged.
        val binary = byteArrayOf(0, -1, 10, 65)
        val created = client.createCommit(CreateCommitRequest {
            repositoryName = repo; branchName = "feature"; parentCommitId = tip; authorName = "Ana Dev"; commitMessage = "Two files"
            putFiles = listOf(
                PutFileEntry { filePath = "src/main.txt"; fileContent = "line one\nline 2\nline three\n".toByteArray() },
                PutFileEntry { filePath = "bin/tool"; fileContent = binary; fileMode = FileModeTypeEnum.Executable },
            )
        })
        assertEquals(listOf("bin/tool"), created.filesAdded!!.map { it.absolutePath })
        // bin/tool is new to the branch and is reported as added; src/main.txt already existed at
        // the tip and is reported as updated.
        assertEquals(listOf("src/main.txt"), created.filesUpdated!!.map { it.absolutePath })

        val commits = client.batchGetCommits(BatchGetCommitsRequest { repositoryName = repo; commitIds = listOf(created.commitId!!, "f".repeat(40)) })
        val commit = commits.commits!!.single()
        assertEquals(listOf(listOf(tip), "Two files", "Ana Dev"), listOf(commit.parents, commit.message, commit.author!!.name))
        // The unknown id is reported under errors, while the known one still comes back in
        // commits.
        assertEquals("f".repeat(40), commits.errors!!.single().commitId)

        val root = client.getFolder(GetFolderRequest { repositoryName = repo; commitSpecifier = "feature"; folderPath = "/" })
        // The list is sorted because the order of subfolders is not what is being checked.
        assertEquals(listOf("bin", "src"), root.subFolders!!.mapNotNull { it.absolutePath }.sorted())
        val tool = client.getFolder(GetFolderRequest { repositoryName = repo; commitSpecifier = "feature"; folderPath = "bin" }).files!!.single()
        assertEquals(FileModeTypeEnum.Executable to "tool", tool.fileMode to tool.relativePath)
        assertContentEquals(binary, client.getBlob(GetBlobRequest { repositoryName = repo; blobId = tool.blobId }).content)

        val history = client.listFileCommitHistory(ListFileCommitHistoryRequest { repositoryName = repo; commitSpecifier = "feature"; filePath = "src/main.txt" }).revisionDag!!
        assertEquals(listOf(created.commitId, tip), history.take(2).map { it.commit!!.commitId })
        // History runs newest first: the new commit has no children, and the old tip has the new
        // commit as its child.
        assertEquals(listOf(listOf(), listOf(created.commitId!!)), history.take(2).map { it.revisionChildren })

        val diff = client.getBlobDifferences(GetBlobDifferencesRequest { repositoryName = repo; beforeBlobId = history[1].blobId; afterBlobId = history[0].blobId; contextLines = 1 })
        val hunk = diff.hunks.single()
        assertEquals(listOf(1, 3, 1, 3), listOf(hunk.beforeStartLine, hunk.beforeLineCount, hunk.afterStartLine, hunk.afterLineCount))
        assertEquals(listOf("UNCHANGED", "DELETED", "ADDED", "UNCHANGED"), hunk.changes!!.map { it.type!!.value })
        // Index 2 is the ADDED change, and it is numbered 2 in the after file.
        assertEquals("line 2" to 2, hunk.changes!![2].content to hunk.changes!![2].afterLineNumber)

        // The parent must be the commit made above, since that is now the feature tip.
        val deleted = client.deleteFile(DeleteFileRequest { repositoryName = repo; branchName = "feature"; parentCommitId = created.commitId; filePath = "bin/tool" })
        assertEquals(tool.blobId, deleted.blobId)
        // Removing the only file in bin also removes the folder.
        assertFailsWith<FolderDoesNotExistException> { client.getFolder(GetFolderRequest { repositoryName = repo; commitSpecifier = "feature"; folderPath = "bin" }) }
    }

    @Test
    fun `a commit must name the tip of an existing branch as its parent`() = withService { client ->
        val init = state.repos[repo]!!.branches["main"]!!
        val put = listOf(PutFileEntry { filePath = "a.txt"; fileContent = "a".toByteArray() })
        assertFailsWith<ParentCommitIdOutdatedException> {
            // The main tip is not the feature tip, so as a parent for feature it is outdated.
            client.createCommit(CreateCommitRequest { repositoryName = repo; branchName = "feature"; parentCommitId = init; putFiles = put })
        }
        assertFailsWith<BranchDoesNotExistException> {
            client.createCommit(CreateCommitRequest { repositoryName = repo; branchName = "nope"; parentCommitId = init; putFiles = put })
        }
        val same = listOf(PutFileEntry { filePath = "README.md"; fileContent = "# Demo app\n".toByteArray() })
        assertFailsWith<NoChangeException> {
            // Content identical to the README already at the tip leaves nothing to commit.
            client.createCommit(CreateCommitRequest { repositoryName = repo; branchName = "main"; parentCommitId = init; putFiles = same })
        }
        // Deleting a file needs a parent commit id, even on the branch tip.
        assertFailsWith<ParentCommitIdRequiredException> { client.deleteFile(DeleteFileRequest { repositoryName = repo; branchName = "main"; filePath = "README.md" }) }
        assertFailsWith<FileDoesNotExistException> {
            client.deleteFile(DeleteFileRequest { repositoryName = repo; branchName = "main"; parentCommitId = init; filePath = "nope.txt" })
        }
    }

    @Test
    fun `null list elements are dropped from folders and refused in commits`() {
        val body = """{"files": [null, {"absolutePath": "a", "fileMode": "NORMAL"}], "subFolders": [null]}""".toByteArray()
        val response = HttpResponse(HttpStatusCode(200), Headers(), HttpBody.fromBytes(body))
        // Outside a service, the deserializer is given a bare ExecutionContext and a call wrapping
        // a 200 response, with the same body also passed as the payload.
        val folder = GetFolderOperationDeserializer().deserialize(ExecutionContext(), HttpCall(HttpRequestBuilder(), response), body)
        assertEquals(listOf(FileModeTypeEnum.Normal), folder.files!!.map { it.fileMode })
        // Null entries vanish: one file survives and subFolders ends up empty.
        assertEquals(0, folder.subFolders!!.size)
        // A null in the commits list instead fails the whole parse.
        assertFailsWith<DeserializationException> { deserializeBatchGetCommitsOperationBody(BatchGetCommitsResponse.Builder(), """{"commits": [null]}""".toByteArray()) }
    }
}
