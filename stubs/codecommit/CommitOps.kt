// Part of the CodeCommit service stand-in (see Server.kt): commits, files, folders and blobs. The
// helpers below also serve other jobs:
//   wireMode(mode) / storedMode(fileMode): FileEntry's FILE is NORMAL on the wire
//   Repo.commitJson(commit): a commit as the wire has it
package codecommit.stub

import com.github.difflib.DiffUtils
import java.time.Instant
import java.util.Base64

fun wireMode(mode: String): String = if (mode == "FILE") "NORMAL" else mode

fun storedMode(fileMode: String): String = if (fileMode == "NORMAL") "FILE" else fileMode

/**
 * The date always carries a +0000 offset, where a Git commit keeps the time zone offset recorded
 * for its author.
 */
private fun Person.json(): Json = mapOf("name" to name, "email" to email, "date" to "${date.epochSecond} +0000")

/**
 * additionalData is always an empty string here, whereas the service fills it with any further
 * data the commit has.
 */
fun commitJson(c: Commit): Json = mapOf(
    "commitId" to c.id, "treeId" to c.treeId, "parents" to c.parents, "message" to c.message,
    "author" to c.author.json(), "committer" to c.committer.json(), "additionalData" to "",
)

private fun fileJson(path: String, f: FileEntry, folder: String): Json =
    mapOf("absolutePath" to path, "blobId" to f.blobId, "fileMode" to wireMode(f.mode), "relativePath" to path.removePrefix(folder))

/**
 * The commit at the tip of the request's branch that the request's parentCommitId must name (null
 * for a branch that an empty repository does not hold yet).
 */
private fun Repo.parentOf(request: Json): Commit? {
    val branch = request.required("branchName", "BranchNameRequiredException")
    val tip = branches[branch] ?: if (branches.isEmpty()) return null else fail("BranchDoesNotExistException", "Branch $branch does not exist in $name")
    val parent = request.required("parentCommitId", "ParentCommitIdRequiredException")
    if (parent !in commits) fail("ParentCommitDoesNotExistException", "Parent commit $parent does not exist in $name")
    if (parent != tip) fail("ParentCommitIdOutdatedException", "$parent is not the tip of $branch ($tip)")
    return commit(tip)
}

/**
 * Commits [files] on top of [parent] with the request's name (or authorName), email and
 * commitMessage, and moves the request's branch to it.
 */
private fun Repo.commitOnBranch(request: Json, parent: Commit?, files: Map<String, FileEntry>): Commit {
    if (parent != null && files == parent.files) fail("NoChangeException", "The commit makes no change")
    // With no authorName or name in the request, the name falls back to the last segment of the
    // fixed CALLER_ARN, whatever identity signed the request, rather than coming from the calling
    // identity as in the service.
    val author = Person(request.str("authorName") ?: request.str("name") ?: CALLER_ARN.substringAfterLast('/'), request.str("email") ?: "", Instant.now())
    val commit = addCommit(listOfNotNull(parent?.id), request.str("commitMessage") ?: "", author, files)
    branches[request.str("branchName")!!] = commit.id
    if (defaultBranch == null) defaultBranch = request.str("branchName")
    return commit
}

private fun String.trimPath() = trim('/')

/**
 * Lines of a text blob; a final newline ends the last line and opens none.
 */
private fun lines(content: ByteArray): List<String> = String(content, Charsets.UTF_8).removeSuffix("\n").let { if (it.isEmpty()) emptyList() else it.split("\n") }

/**
 * The hunks between [before] and [after] with [context] unchanged lines around each change, as the
 * wire has them (line numbers from 1).
 */
fun diffHunks(before: List<String>, after: List<String>, context: Int, ignoreWhitespace: Boolean): List<Json> {
    val deltas = DiffUtils.diff(before, after) { a, b -> if (ignoreWhitespace) a.filterNot { it.isWhitespace() } == b.filterNot { it.isWhitespace() } else a == b }.deltas
    val groups = mutableListOf<MutableList<com.github.difflib.patch.AbstractDelta<String>>>()
    for (d in deltas) {
        val last = groups.lastOrNull()?.last()
        if (last != null && d.source.position - (last.source.position + last.source.size()) <= 2 * context) groups.last() += d else groups += mutableListOf(d)
    }
    return groups.map { group ->
        val first = group.first()
        val beforeStart = maxOf(0, first.source.position - context)
        var (b, a) = beforeStart to first.target.position - (first.source.position - beforeStart)
        val afterStart = a
        val changes = mutableListOf<Json>()
        fun unchanged(until: Int) { while (b < until) changes += mapOf("type" to "UNCHANGED", "beforeLineNumber" to ++b, "afterLineNumber" to ++a, "content" to before[b - 1]) }
        for (d in group) {
            unchanged(d.source.position)
            d.source.lines.forEach { changes += mapOf("type" to "DELETED", "beforeLineNumber" to ++b, "content" to it) }
            d.target.lines.forEach { changes += mapOf("type" to "ADDED", "afterLineNumber" to ++a, "content" to it) }
        }
        unchanged(minOf(before.size, b + context))
        mapOf("beforeStartLine" to beforeStart + 1, "beforeLineCount" to b - beforeStart, "afterStartLine" to afterStart + 1, "afterLineCount" to a - afterStart, "changes" to changes)
    }
}

internal val commitOperations: Map<String, Operation> = mapOf(
    "CreateCommit" to { request ->
        val repo = repo(request.str("repositoryName"))
        val parent = repo.parentOf(request)
        val before = parent?.files.orEmpty()
        val files = before.toMutableMap()
        val entries = listOf("putFiles", "deleteFiles", "setFileModes").associateWith { request.list(it).orEmpty().map { e -> e as Json } }
        val paths = entries.values.flatten().map { it.required("filePath", "PathRequiredException").trimPath() }
        if (paths.isEmpty()) fail("FileEntryRequiredException", "The commit names no file")
        paths.groupBy { it }.values.firstOrNull { it.size > 1 }?.let { fail("SamePathRequestException", "${it[0]} is named more than once") }
        fun existing(path: String) = files[path] ?: fail("FileDoesNotExistException", "$path does not exist in ${parent?.id}")
        for (e in entries["putFiles"]!!) {
            val path = e.str("filePath")!!.trimPath()
            val source = e.obj("sourceFile")
            val content = e.str("fileContent")?.let { Base64.getDecoder().decode(it) }
            if (content != null && source != null) fail("FileContentAndSourceFileSpecifiedException", "$path has both content and a source file")
            val from = source?.let { existing(it.required("filePath", "PathRequiredException").trimPath()) }
            if (source?.get("isMove") == true) files.remove(source.str("filePath")!!.trimPath())
            val blobId = content?.let { repo.putBlob(it) } ?: from?.blobId ?: fail("SourceFileOrContentRequiredException", "$path needs content or a source file")
            files[path] = FileEntry(blobId, e.str("fileMode")?.let(::storedMode) ?: from?.mode ?: files[path]?.mode ?: "FILE")
        }
        for (e in entries["deleteFiles"]!!) files.remove(e.str("filePath")!!.trimPath().also(::existing))
        for (e in entries["setFileModes"]!!) {
            val path = e.str("filePath")!!.trimPath()
            files[path] = FileEntry(existing(path).blobId, storedMode(e.required("fileMode", "FileModeRequiredException")))
        }
        val commit = repo.commitOnBranch(request, parent, files)
        fun meta(paths: Collection<String>, from: Map<String, FileEntry>) = paths.sorted().map { mapOf("absolutePath" to it, "blobId" to from[it]!!.blobId, "fileMode" to wireMode(from[it]!!.mode)) }
        mapOf(
            "commitId" to commit.id, "treeId" to commit.treeId,
            "filesAdded" to meta(files.keys - before.keys, files), "filesDeleted" to meta(before.keys - files.keys, before),
            "filesUpdated" to meta(files.keys.filter { it in before && before[it]!!.let { b -> b.blobId != files[it]!!.blobId || b.mode != files[it]!!.mode } }, files),
        )
    },
    "DeleteFile" to { request ->
        val repo = repo(request.str("repositoryName"))
        val path = request.required("filePath", "PathRequiredException").trimPath()
        val parent = repo.parentOf(request)
        val file = parent?.files?.get(path) ?: fail("FileDoesNotExistException", "$path does not exist in ${parent?.id}")
        val commit = repo.commitOnBranch(request, parent, parent.files - path)
        mapOf("commitId" to commit.id, "blobId" to file.blobId, "treeId" to commit.treeId, "filePath" to path)
    },
    "BatchGetCommits" to { request ->
        val repo = repo(request.str("repositoryName"))
        val ids = request.list("commitIds") ?: fail("CommitIdsListRequiredException", "A list of commit ids is required")
        if (ids.size > 100) fail("CommitIdsLimitExceededException", "At most 100 commit ids are allowed")
        val (found, missing) = ids.map { it as String }.partition { it in repo.commits }
        mapOf(
            "commits" to found.map { commitJson(repo.commits[it]!!) },
            "errors" to missing.map { mapOf("commitId" to it, "errorCode" to "CommitIdDoesNotExistException", "errorMessage" to "Commit $it does not exist in ${repo.name}") },
        )
    },
    "GetBlob" to { request ->
        val repo = repo(request.str("repositoryName"))
        val id = request.required("blobId", "BlobIdRequiredException")
        mapOf("content" to Base64.getEncoder().encodeToString(repo.blobs[id] ?: fail("BlobIdDoesNotExistException", "Blob $id does not exist in ${repo.name}")))
    },
    "GetFolder" to { request ->
        val repo = repo(request.str("repositoryName"))
        val folder = request.required("folderPath", "PathRequiredException").trimPath()
        val commit = repo.resolve(request.str("commitSpecifier") ?: repo.defaultBranch ?: fail("CommitDoesNotExistException", "${repo.name} has no commits"))
        val prefix = if (folder.isEmpty()) "" else "$folder/"
        val inside = commit.files.filterKeys { it.startsWith(prefix) }
        if (inside.isEmpty() && folder.isNotEmpty()) fail("FolderDoesNotExistException", "$folder does not exist in ${commit.id}")
        fun treeId(files: Map<String, FileEntry>, under: String) = sha1(("tree " + files.toSortedMap().entries.joinToString("\n") { (p, f) -> "${f.mode} ${f.blobId} ${p.removePrefix(under)}" }).toByteArray())
        val (direct, deeper) = inside.entries.partition { '/' !in it.key.removePrefix(prefix) }
        // subModules is always an empty list, so a folder never reports submodules, unlike the
        // service, which lists the folder's submodule entries.
        mapOf(
            "commitId" to commit.id, "folderPath" to "/$folder", "treeId" to treeId(inside, prefix),
            "subFolders" to deeper.map { prefix + it.key.removePrefix(prefix).substringBefore('/') }.distinct().map { sub ->
                mapOf("absolutePath" to sub, "relativePath" to sub.removePrefix(prefix), "treeId" to treeId(inside.filterKeys { it.startsWith("$sub/") }, "$sub/"))
            },
            "files" to direct.filter { it.value.mode != "SYMLINK" }.map { fileJson(it.key, it.value, prefix) },
            "symbolicLinks" to direct.filter { it.value.mode == "SYMLINK" }.map { fileJson(it.key, it.value, prefix) },
            "subModules" to emptyList<Json>(),
        )
    },
    "ListFileCommitHistory" to { request ->
        val repo = repo(request.str("repositoryName"))
        val path = request.required("filePath", "PathRequiredException").trimPath()
        val tip = repo.resolve(request.str("commitSpecifier") ?: repo.defaultBranch ?: fail("CommitRequiredException", "A commit is required"))
        fun changed(c: Commit) = c.files[path] != null && c.parents.none { repo.commit(it).files[path]?.blobId == c.files[path]!!.blobId }
        val revisions = repo.ancestors(tip.id).map { repo.commit(it) }.filter(::changed)
        val ids = revisions.map { it.id }.toSet()
        val parents = revisions.associate { r -> r.id to r.parents.mapNotNull { p -> repo.ancestors(p).firstOrNull { it in ids } } }
        val (items, next) = page(revisions, request, request.int("maxResults"))
        mapOf("nextToken" to next, "revisionDag" to items.map { r ->
            mapOf("commit" to commitJson(r), "blobId" to r.files[path]!!.blobId, "path" to path, "revisionChildren" to revisions.filter { r.id in parents[it.id]!! }.map { it.id })
        })
    },
    "GetBlobDifferences" to { request ->
        val repo = repo(request.str("repositoryName"))
        val (before, after) = listOf("beforeBlobId", "afterBlobId").map { name ->
            request.str(name)?.let { repo.blobs[it] ?: fail("BlobIdDoesNotExistException", "Blob $it does not exist in ${repo.name}") }
        }
        if (before == null && after == null) fail("BlobIdRequiredException", "A blob id is required")
        val binary = listOfNotNull(before, after).any { 0.toByte() in it }
        val hunks = if (binary) emptyList() else diffHunks(lines(before ?: ByteArray(0)), lines(after ?: ByteArray(0)), request.int("contextLines") ?: 3, request["ignoreWhitespace"] == true)
        val (items, next) = page(hunks, request, request.int("maxResults"))
        mapOf("beforeBlobSize" to (before?.size ?: 0), "afterBlobSize" to (after?.size ?: 0), "isBinary" to binary, "hunks" to items, "nextToken" to next)
    },
)
