// Part of the CodeCommit service stand-in (see Server.kt): merges, file by file from the common
// ancestor, with line hunks from java-diff-utils, and the merge operations. The merge core below
// (Repo.merge, Repo.mergeFiles, Repo.fileMerges) also serves the pull request merges:
//   Repo.merge(sourceCommitId, destinationCommitId, mergeOption, request): Commit
//   Repo.mergeFiles(sourceCommitId, destinationCommitId, conflictResolutionStrategy, resolution, conflictDetailLevel): Map<String, FileEntry>
package codecommit.stub

import com.github.difflib.DiffUtils
import java.time.Instant
import java.util.Base64

/**
 * One path that the source and the destination hold differently: its file in the common ancestor,
 * the source and the destination (null where absent), and the file that the merge takes when it
 * settles the path without help ([conflict] false).
 */
class FileMerge(val path: String, val base: FileEntry?, val source: FileEntry?, val destination: FileEntry?, val merged: FileEntry?, val conflict: Boolean)

/**
 * Base lines [baseStart, baseEnd) that one side or both changed, and the lines that each side holds
 * there in its own file; a conflict when both changed them differently.
 */
class Hunk(val baseStart: Int, val baseEnd: Int, val sourceStart: Int, val sourceEnd: Int, val destinationStart: Int, val destinationEnd: Int, val isConflict: Boolean)

private class Change(val side: Int, val baseStart: Int, val baseEnd: Int, val end: Int)

/**
 * The merge hunks of [source] and [destination] against [base]: the changes of both sides (diffs
 * from the base), changes that overlap or touch joined into one hunk.
 */
fun mergeHunks(base: List<String>, source: List<String>, destination: List<String>): List<Hunk> {
    val sides = listOf(source, destination)
    val changes = sides.flatMapIndexed { side, lines ->
        DiffUtils.diff(base, lines).deltas.map { Change(side, it.source.position, it.source.position + it.source.size(), it.target.position + it.target.size()) }
    }.sortedBy { it.baseStart }
    val offsets = intArrayOf(0, 0)
    val hunks = mutableListOf<Hunk>()
    var i = 0
    while (i < changes.size) {
        val group = mutableListOf(changes[i++])
        var baseEnd = group[0].baseEnd
        while (i < changes.size && changes[i].baseStart <= baseEnd) group += changes[i++].also { baseEnd = maxOf(baseEnd, it.baseEnd) }
        val baseStart = group[0].baseStart
        val ranges = (0..1).map { side ->
            val start = baseStart + offsets[side]
            group.lastOrNull { it.side == side }?.let { offsets[side] = it.end - it.baseEnd }
            start until baseEnd + offsets[side]
        }
        val conflict = group.any { it.side == 0 } && group.any { it.side == 1 } && source.slice(ranges[0]) != destination.slice(ranges[1])
        hunks += Hunk(baseStart, baseEnd, ranges[0].first, ranges[0].last + 1, ranges[1].first, ranges[1].last + 1, conflict)
    }
    return hunks
}

/**
 * The lines of [file], each with its line break; none for an absent file.
 */
fun Repo.lines(file: FileEntry?): List<String> = file?.let { String(blobs[it.blobId]!!, Charsets.UTF_8).split(Regex("(?<=\n)")).filter(String::isNotEmpty) }.orEmpty()

private fun same(a: FileEntry?, b: FileEntry?) = a?.blobId == b?.blobId && a?.mode == b?.mode

/**
 * Every path that [sourceCommitId] and [destinationCommitId] hold differently, compared with their
 * common ancestor: a path changed on one side takes that side; a path changed on both is a conflict,
 * unless [lineLevel] and the two changed no line alike, when the line changes of both are merged.
 */
fun Repo.fileMerges(sourceCommitId: String, destinationCommitId: String, lineLevel: Boolean = false): List<FileMerge> {
    val base = mergeBase(sourceCommitId, destinationCommitId)?.let { commit(it).files }.orEmpty()
    val source = commit(sourceCommitId).files
    val destination = commit(destinationCommitId).files
    return (base.keys + source.keys + destination.keys).sorted().mapNotNull { path ->
        val (b, s, d) = Triple(base[path], source[path], destination[path])
        when {
            same(s, d) -> null
            same(s, b) -> FileMerge(path, b, s, d, d, false)
            same(d, b) -> FileMerge(path, b, s, d, s, false)
            lineLevel && s != null && d != null && s.mode == d.mode -> {
                val (baseLines, sourceLines, destinationLines) = Triple(lines(b), lines(s), lines(d))
                val hunks = mergeHunks(baseLines, sourceLines, destinationLines)
                if (hunks.any { it.isConflict }) return@mapNotNull FileMerge(path, b, s, d, null, true)
                val merged = mutableListOf<String>()
                var at = 0
                for (h in hunks) {
                    merged += baseLines.subList(at, h.baseStart)
                    val fromSource = sourceLines.subList(h.sourceStart, h.sourceEnd)
                    merged += if (fromSource != baseLines.subList(h.baseStart, h.baseEnd)) fromSource else destinationLines.subList(h.destinationStart, h.destinationEnd)
                    at = h.baseEnd
                }
                merged += baseLines.subList(at, baseLines.size)
                FileMerge(path, b, s, d, FileEntry(putBlob(merged.joinToString("").toByteArray()), s.mode), false)
            }
            else -> FileMerge(path, b, s, d, null, true)
        }
    }
}

/**
 * Merges [sourceCommitId] into [destinationCommitId] and returns the merged tree (path to file), as
 * [fileMerges] does (line by line when [conflictDetailLevel] is LINE_LEVEL). An entry of [resolution]
 * (the request's conflictResolution: replaceContents, deleteFiles, setFileModes) settles the path it
 * names; a conflict that none settles takes the side that [conflictResolutionStrategy]
 * ACCEPT_SOURCE or ACCEPT_DESTINATION names, else fails with ManualMergeRequiredException.
 */
fun Repo.mergeFiles(sourceCommitId: String, destinationCommitId: String, conflictResolutionStrategy: String?, resolution: Json?, conflictDetailLevel: String? = null): Map<String, FileEntry> {
    fun entries(name: String) = resolution?.list(name).orEmpty().map { it as Json }.associateBy { it.str("filePath") }
    val (replace, delete, modes) = Triple(entries("replaceContents"), entries("deleteFiles"), entries("setFileModes"))
    val files = commit(destinationCommitId).files.toMutableMap()
    for (m in fileMerges(sourceCommitId, destinationCommitId, conflictDetailLevel == "LINE_LEVEL")) {
        val entry = replace[m.path]
        val file = when {
            m.path in delete -> null
            entry != null -> when (entry.str("replacementType")) {
                "KEEP_BASE" -> m.base
                "KEEP_SOURCE" -> m.source
                "KEEP_DESTINATION" -> m.destination
                "USE_NEW_CONTENT" -> FileEntry(
                    putBlob(Base64.getDecoder().decode(entry.str("content") ?: fail("ReplacementContentRequiredException", "USE_NEW_CONTENT needs content for ${m.path}"))),
                    entry.str("fileMode")?.let(::storedMode) ?: (m.source ?: m.destination)?.mode ?: "FILE",
                )
                else -> fail("ReplacementTypeRequiredException", "A replacement type is required for ${m.path}")
            }
            !m.conflict -> m.merged
            conflictResolutionStrategy == "ACCEPT_SOURCE" -> m.source
            conflictResolutionStrategy == "ACCEPT_DESTINATION" -> m.destination
            m.path in modes && m.source?.blobId == m.destination?.blobId -> m.source
            else -> fail("ManualMergeRequiredException", "${m.path} was changed on both sides and needs a manual merge")
        }
        val mode = modes[m.path]?.str("fileMode")?.let(::storedMode)
        if (file == null) files.remove(m.path) else files[m.path] = if (mode != null) FileEntry(file.blobId, mode) else file
    }
    return files
}

/**
 * Merges [sourceCommitId] into [destinationCommitId] by [mergeOption] (THREE_WAY_MERGE: a commit
 * with both parents; SQUASH_MERGE: one with the destination alone), settling conflicts by the
 * request's conflictResolutionStrategy, conflictResolution and conflictDetailLevel, and makes the
 * commit with the request's authorName, email and commitMessage. No branch moves.
 */
fun Repo.merge(sourceCommitId: String, destinationCommitId: String, mergeOption: String, request: Json): Commit {
    val files = mergeFiles(sourceCommitId, destinationCommitId, request.str("conflictResolutionStrategy"), request.obj("conflictResolution"), request.str("conflictDetailLevel"))
    val parents = if (mergeOption == "THREE_WAY_MERGE") listOf(destinationCommitId, sourceCommitId) else listOf(destinationCommitId)
    val author = Person(request.str("authorName") ?: CALLER_ARN.substringAfterLast('/'), request.str("email") ?: "", Instant.now())
    return addCommit(parents, request.str("commitMessage") ?: "Merge $sourceCommitId into $destinationCommitId", author, files)
}

private fun State.mergeInput(request: Json): Triple<Repo, String, String> {
    val repo = repo(request.str("repositoryName"))
    val source = repo.resolve(request.required("sourceCommitSpecifier", "CommitRequiredException")).id
    return Triple(repo, source, repo.resolve(request.required("destinationCommitSpecifier", "CommitRequiredException")).id)
}

/**
 * Merges the source into the destination and moves the target branch (by default the destination,
 * where it names a branch) to the merge commit.
 */
private fun State.mergeBranches(request: Json, mergeOption: String): Json {
    val (repo, source, destination) = mergeInput(request)
    val target = request.str("targetBranch") ?: request.str("destinationCommitSpecifier")!!.removePrefix("refs/heads/").takeIf { it in repo.branches }
    if (target != null && target !in repo.branches) fail("BranchDoesNotExistException", "Branch $target does not exist in ${repo.name}")
    val commit = repo.merge(source, destination, mergeOption, request)
    target?.let { repo.branches[it] = commit.id }
    return mapOf("commitId" to commit.id, "treeId" to commit.treeId)
}

private fun change(base: FileEntry?, side: FileEntry?) = when {
    same(base, side) -> null
    base == null -> "A"
    side == null -> "D"
    else -> "M"
}

/**
 * A conflict's metadata as the wire has it.
 */
private fun Repo.conflictMetadata(m: FileMerge): Json {
    fun each(value: (FileEntry) -> Any) = mapOf("base" to m.base?.let(value), "source" to m.source?.let(value), "destination" to m.destination?.let(value))
    val conflicts = mergeHunks(lines(m.base), lines(m.source), lines(m.destination)).count { it.isConflict }
    return mapOf(
        "filePath" to m.path,
        "fileSizes" to each { blobs[it.blobId]!!.size.toLong() },
        "fileModes" to each { wireMode(it.mode) },
        "objectTypes" to each { if (it.mode == "SYMLINK") "SYMBOLIC_LINK" else "FILE" },
        "isBinaryFile" to each { 0.toByte() in blobs[it.blobId]!! },
        "numberOfConflicts" to if (m.conflict) maxOf(1, conflicts) else 0,
        "contentConflict" to (m.conflict && m.source?.blobId != m.destination?.blobId),
        "fileModeConflict" to (m.conflict && m.source != null && m.destination != null && m.source.mode != m.destination.mode),
        "objectTypeConflict" to false,
        "mergeOperations" to mapOf("source" to change(m.base, m.source), "destination" to change(m.base, m.destination)),
    )
}

internal val mergeOperations: Map<String, Operation> = mapOf(
    "MergeBranchesBySquash" to { request -> mergeBranches(request, "SQUASH_MERGE") },
    "MergeBranchesByThreeWay" to { request -> mergeBranches(request, "THREE_WAY_MERGE") },
    "CreateUnreferencedMergeCommit" to { request ->
        val (repo, source, destination) = mergeInput(request)
        val commit = when (request.required("mergeOption", "MergeOptionRequiredException")) {
            "FAST_FORWARD_MERGE" -> repo.commit(source).takeIf { destination in repo.ancestors(source) }
                ?: fail("ManualMergeRequiredException", "$destination cannot be fast-forwarded to $source")
            else -> repo.merge(source, destination, request.str("mergeOption")!!, request)
        }
        mapOf("commitId" to commit.id, "treeId" to commit.treeId)
    },
    "GetMergeConflicts" to { request ->
        val (repo, source, destination) = mergeInput(request)
        request.required("mergeOption", "MergeOptionRequiredException")
        val conflicts = repo.fileMerges(source, destination, request.str("conflictDetailLevel") == "LINE_LEVEL").filter { it.conflict }
        val (items, next) = page(conflicts, request, request.int("maxConflictFiles"))
        mapOf(
            "mergeable" to conflicts.isEmpty(), "destinationCommitId" to destination, "sourceCommitId" to source,
            "baseCommitId" to repo.mergeBase(source, destination), "conflictMetadataList" to items.map { repo.conflictMetadata(it) }, "nextToken" to next,
        )
    },
    "DescribeMergeConflicts" to { request ->
        val (repo, source, destination) = mergeInput(request)
        request.required("mergeOption", "MergeOptionRequiredException")
        val path = request.required("filePath", "PathRequiredException")
        val m = repo.fileMerges(source, destination, request.str("conflictDetailLevel") == "LINE_LEVEL").firstOrNull { it.path == path }
            ?: repo.commit(destination).files[path]?.let { FileMerge(path, it, it, it, it, false) }
            ?: fail("FileDoesNotExistException", "$path does not exist in $source or $destination")
        val (base, sourceLines, destinationLines) = Triple(repo.lines(m.base), repo.lines(m.source), repo.lines(m.destination))
        fun detail(lines: List<String>, start: Int, end: Int) = mapOf("startLine" to start + 1, "endLine" to end, "hunkContent" to lines.subList(start, end).joinToString(""))
        val (hunks, next) = page(mergeHunks(base, sourceLines, destinationLines), request, request.int("maxMergeHunks"))
        mapOf(
            "conflictMetadata" to repo.conflictMetadata(m), "nextToken" to next,
            "mergeHunks" to hunks.map {
                mapOf(
                    "isConflict" to it.isConflict, "base" to detail(base, it.baseStart, it.baseEnd),
                    "source" to detail(sourceLines, it.sourceStart, it.sourceEnd), "destination" to detail(destinationLines, it.destinationStart, it.destinationEnd),
                )
            },
            "destinationCommitId" to destination, "sourceCommitId" to source, "baseCommitId" to repo.mergeBase(source, destination),
        )
    },
    "GetMergeCommit" to { request ->
        val (repo, source, destination) = mergeInput(request)
        mapOf(
            "sourceCommitId" to source, "destinationCommitId" to destination, "baseCommitId" to repo.mergeBase(source, destination),
            "mergedCommitId" to (repo.commits.values.firstOrNull { it.parents == listOf(destination, source) }?.id ?: destination.takeIf { source in repo.commit(it).parents.drop(1) }),
        )
    },
)
