// Part of the CodeCommit service stand-in (see Server.kt): the branch operations.
package codecommit.stub

private fun Json.branchName(name: String = "branchName"): String = required(name, "BranchNameRequiredException")

/**
 * ListBranches returns every branch name in one response with no nextToken, and ignores any
 * nextToken in the request, while the service pages its branch list.
 */
internal val branchOperations: Map<String, Operation> = mapOf(
    "CreateBranch" to { request ->
        val repo = repo(request.str("repositoryName"))
        val name = request.branchName()
        val commitId = request.required("commitId", "CommitIdRequiredException")
        if (name in repo.branches) fail("BranchNameExistsException", "Branch $name already exists in ${repo.name}")
        repo.branches[name] = repo.commit(commitId).id
        if (repo.defaultBranch == null) repo.defaultBranch = name
        emptyMap()
    },
    "DeleteBranch" to { request ->
        val repo = repo(request.str("repositoryName"))
        val name = request.branchName()
        if (name == repo.defaultBranch) fail("DefaultBranchCannotBeDeletedException", "$name is the default branch of ${repo.name}")
        mapOf("deletedBranch" to repo.branches.remove(name)?.let { mapOf("branchName" to name, "commitId" to it) })
    },
    "ListBranches" to { request -> mapOf("branches" to repo(request.str("repositoryName")).branches.keys.toList()) },
    "UpdateDefaultBranch" to { request ->
        val repo = repo(request.str("repositoryName"))
        val name = request.branchName("defaultBranchName")
        if (name !in repo.branches) fail("BranchDoesNotExistException", "Branch $name does not exist in ${repo.name}")
        repo.defaultBranch = name
        emptyMap()
    },
)
