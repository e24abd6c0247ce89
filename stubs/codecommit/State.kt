// Part of the CodeCommit service stand-in (see Server.kt): the in-memory state that every answer is
// computed from, and its loading from a seed file.
package codecommit.stub

import java.security.MessageDigest
import java.time.Instant
import java.util.UUID

const val ACCOUNT_ID = "123456789012"
const val REGION = "us-east-1"

/**
 * The stand-in has no sign-in: every request is made by this user.
 */
const val CALLER_ARN = "arn:aws:iam::$ACCOUNT_ID:user/stub-user"

fun sha1(text: ByteArray): String = MessageDigest.getInstance("SHA-1").digest(text).joinToString("") { "%02x".format(it) }

fun sha256(text: String): String = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

fun newId(): String = UUID.randomUUID().toString()

class Person(val name: String, val email: String, val date: Instant)

/**
 * A file in a commit: its blob and its mode (FILE, EXECUTABLE or SYMLINK).
 */
data class FileEntry(val blobId: String, val mode: String = "FILE")

/**
 * A commit holds the whole tree, path to file.
 */
class Commit(
    val id: String,
    val treeId: String,
    val parents: List<String>,
    val message: String,
    val author: Person,
    val committer: Person,
    val files: Map<String, FileEntry>,
)

class Repo(var name: String, var description: String?, var kmsKeyId: String, val created: Instant) {
    val id: String = newId()
    var lastModified: Instant = created
    var defaultBranch: String? = null
    val branches = linkedMapOf<String, String>()
    val commits = mutableMapOf<String, Commit>()
    val blobs = mutableMapOf<String, ByteArray>()
    var triggers: List<Json> = emptyList()
    var triggersConfigurationId: String = newId()
    val tags = linkedMapOf<String, String>()
    val arn: String get() = "arn:aws:codecommit:$REGION:$ACCOUNT_ID:$name"

    fun putBlob(content: ByteArray): String {
        val id = sha1("blob ${content.size}\u0000".toByteArray() + content)
        blobs[id] = content
        return id
    }

    /**
     * Makes a commit of [files] with [parents]; its id is the SHA-1 of its tree, parents, author and
     * message.
     */
    fun addCommit(parents: List<String>, message: String, author: Person, files: Map<String, FileEntry>): Commit {
        val tree = files.toSortedMap().entries.joinToString("\n") { (path, f) -> "${f.mode} ${f.blobId} $path" }
        val treeId = sha1(("tree " + tree).toByteArray())
        // The commit id is the SHA-1 of this plain text, not of a git commit object, and the tree
        // id above is not git's tree hash either. So neither matches the id git would compute for
        // the same files and message.
        val id = sha1("commit $treeId\n${parents.joinToString("\n")}\n${author.name} <${author.email}> ${author.date.epochSecond}\n$message".toByteArray())
        // The committer is always the author here, while git records them separately and they can
        // differ.
        return commits.getOrPut(id) { Commit(id, treeId, parents, message, author, author, files) }
    }

    /**
     * The nearest commit that both [a] and [b] descend from, or null when they share none.
     */
    fun mergeBase(a: String, b: String): String? {
        val ofA = ancestors(a)
        return ancestors(b).firstOrNull { it in ofA }
    }

    /**
     * [id] and every commit it descends from, nearest first.
     */
    fun ancestors(id: String): LinkedHashSet<String> {
        val seen = linkedSetOf<String>()
        val queue = ArrayDeque(listOf(id))
        while (queue.isNotEmpty()) {
            val c = queue.removeFirst()
            if (seen.add(c)) queue += commits[c]?.parents.orEmpty()
        }
        return seen
    }

    fun commit(id: String?): Commit = commits[id] ?: fail("CommitDoesNotExistException", "Commit $id does not exist in $name")

    /**
     * A branch name, a full reference (refs/heads/x) or a commit id, resolved to its commit.
     */
    fun resolve(specifier: String): Commit {
        val branch = specifier.removePrefix("refs/heads/")
        return commits[branches[branch] ?: specifier] ?: fail("CommitDoesNotExistException", "$specifier does not name a commit in $name")
    }
}

class PullRequestTarget(
    val repositoryName: String,
    val sourceReference: String,
    val destinationReference: String,
    var sourceCommit: String,
    var destinationCommit: String,
    var mergeBase: String?,
) {
    var merged: Boolean = false
    var mergedBy: String? = null
    var mergeCommitId: String? = null
    var mergeOption: String? = null
}

class ApprovalRule(var name: String, var content: String, val created: Instant, val originTemplate: Template? = null) {
    val id: String = newId()
    var lastModified: Instant = created
    var lastModifiedUser: String = CALLER_ARN
    val contentSha256: String get() = sha256(content)
}

class PullRequest(val id: String, var title: String, var description: String?, val authorArn: String, val created: Instant, val targets: List<PullRequestTarget>) {
    var status: String = "OPEN"
    var lastActivity: Instant = created
    var clientRequestToken: String? = null
    var revisionId: String = newId()
    val approvalRules = mutableListOf<ApprovalRule>()

    /**
     * User ARN to APPROVE or REVOKE, for the current revision.
     */
    val approvals = linkedMapOf<String, String>()
    var overriddenBy: String? = null

    /**
     * Each event as its wire form: pullRequestId, eventDate, pullRequestEventType, actorArn and
     * its metadata member.
     */
    val events = mutableListOf<Json>()
}

class Template(var name: String, var description: String?, var content: String, val created: Instant) {
    val id: String = newId()
    var lastModified: Instant = created
    var lastModifiedUser: String = CALLER_ARN
    val contentSha256: String get() = sha256(content)
    val repositories = linkedSetOf<String>()
}

class Comment(val id: String, var content: String?, val authorArn: String, val created: Instant) {
    var lastModified: Instant = created
    var deleted: Boolean = false
    var inReplyTo: String? = null
    var clientRequestToken: String? = null
    var repositoryName: String? = null
    var beforeCommitId: String? = null
    var afterCommitId: String? = null
    var beforeBlobId: String? = null
    var afterBlobId: String? = null
    var location: Json? = null
    var pullRequestId: String? = null

    /**
     * User ARN to reaction value.
     */
    val reactions = linkedMapOf<String, String>()
}

class State {
    val repos = linkedMapOf<String, Repo>()
    val pullRequests = linkedMapOf<String, PullRequest>()
    val templates = linkedMapOf<String, Template>()
    val comments = linkedMapOf<String, Comment>()

    fun repo(name: String?): Repo {
        if (name.isNullOrEmpty()) fail("RepositoryNameRequiredException", "A repository name is required")
        return repos[name] ?: fail("RepositoryDoesNotExistException", "$name does not exist")
    }

    fun pullRequest(id: String?): PullRequest {
        if (id.isNullOrEmpty()) fail("PullRequestIdRequiredException", "A pull request id is required")
        return pullRequests[id] ?: fail("PullRequestDoesNotExistException", "Pull request $id does not exist")
    }

    fun template(name: String?): Template {
        if (name.isNullOrEmpty()) fail("ApprovalRuleTemplateNameRequiredException", "An approval rule template name is required")
        return templates[name] ?: fail("ApprovalRuleTemplateDoesNotExistException", "Approval rule template $name does not exist")
    }

    fun comment(id: String?): Comment {
        if (id.isNullOrEmpty()) fail("CommentIdRequiredException", "A comment id is required")
        return comments[id] ?: fail("CommentDoesNotExistException", "Comment $id does not exist")
    }

    /**
     * Loads a seed: repositories with their commits (each commit lists the files it changes from
     * its first parent, null deleting one), branches, triggers and tags; approval rule templates
     * with the repositories they are associated with; pull requests between branches, with their
     * approval rules and approvals.
     */
    @Suppress("UNCHECKED_CAST")
    fun load(seed: Json) {
        val now = Instant.now()
        for (r in seed.list("repositories").orEmpty().map { it as Json }) {
            val repo = Repo(r.str("name")!!, r.str("description"), r.str("kmsKeyId") ?: "alias/aws/codecommit", now)
            repos[repo.name] = repo
            val labels = mutableMapOf<String, String>()
            for (c in r.list("commits").orEmpty().map { it as Json }) {
                val parents = c.list("parents").orEmpty().map { labels[it as String] ?: error("unknown commit $it") }
                val files = parents.firstOrNull()?.let { repo.commits[it]!!.files.toMutableMap() } ?: mutableMapOf()
                for ((path, content) in c.obj("files").orEmpty()) {
                    if (content == null) files.remove(path) else files[path] = FileEntry(repo.putBlob((content as String).toByteArray()))
                }
                val author = c.obj("author").orEmpty()
                val date = (c["date"] as Number?)?.let { Instant.ofEpochSecond(it.toLong()) } ?: now
                val commit = repo.addCommit(parents, c.str("message") ?: "", Person(author.str("name") ?: "Stub User", author.str("email") ?: "stub@example.com", date), files)
                labels[c.str("label")!!] = commit.id
            }
            for ((branch, label) in r.obj("branches").orEmpty()) repo.branches[branch] = labels[label as String] ?: error("unknown commit $label")
            repo.defaultBranch = r.str("defaultBranch") ?: repo.branches.keys.firstOrNull()
            repo.triggers = r.list("triggers").orEmpty().map { it as Json }
            for ((k, v) in r.obj("tags").orEmpty()) repo.tags[k] = v as String
        }
        for (t in seed.list("approvalRuleTemplates").orEmpty().map { it as Json }) {
            val template = Template(t.str("name")!!, t.str("description"), t.str("content")!!, now)
            t.list("repositories").orEmpty().forEach { template.repositories += it as String }
            templates[template.name] = template
        }
        for (p in seed.list("pullRequests").orEmpty().map { it as Json }) {
            val targets = p.list("targets").orEmpty().map { it as Json }.map { t ->
                val repo = repo(t.str("repositoryName"))
                val source = t.str("sourceReference")!!
                val destination = t.str("destinationReference")!!
                val sourceCommit = repo.resolve(source).id
                val destinationCommit = repo.resolve(destination).id
                PullRequestTarget(repo.name, source, destination, sourceCommit, destinationCommit, repo.mergeBase(sourceCommit, destinationCommit))
            }
            val pr = PullRequest((pullRequests.size + 1).toString(), p.str("title")!!, p.str("description"), p.str("authorArn") ?: CALLER_ARN, now, targets)
            pr.status = p.str("status") ?: "OPEN"
            for (rule in p.list("approvalRules").orEmpty().map { it as Json }) pr.approvalRules += ApprovalRule(rule.str("name")!!, rule.str("content")!!, now)
            for ((user, state) in p.obj("approvals").orEmpty()) pr.approvals[user] = state as String
            pr.events += mapOf(
                "pullRequestId" to pr.id, "eventDate" to now, "pullRequestEventType" to "PULL_REQUEST_CREATED", "actorArn" to pr.authorArn,
                "pullRequestCreatedEventMetadata" to targets.firstOrNull()?.let {
                    mapOf("repositoryName" to it.repositoryName, "sourceCommitId" to it.sourceCommit, "destinationCommitId" to it.destinationCommit, "mergeBase" to it.mergeBase)
                },
            )
            pullRequests[pr.id] = pr
        }
    }
}
