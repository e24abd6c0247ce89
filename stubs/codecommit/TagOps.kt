// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

/**
 * The repository that the request's resourceArn names.
 */
private fun State.repoByArn(request: Json): Repo {
    val arn = request.required("resourceArn", "ResourceArnRequiredException")
    if (!isArn(arn)) fail("InvalidResourceArnException", "$arn is not a well-formed ARN")
    return repos.values.firstOrNull { it.arn == arn } ?: fail("RepositoryDoesNotExistException", "No repository has the ARN $arn")
}

/**
 * Only listing and removing tags are answered here, unlike CodeCommit, which also offers
 * TagResource for adding them.
 */
internal val tagOperations: Map<String, Operation> = mapOf(
    "ListTagsForResource" to { request -> mapOf("tags" to repoByArn(request).tags) },
    "UntagResource" to { request ->
        val repo = repoByArn(request)
        val keys = request.list("tagKeys") ?: fail("TagKeysListRequiredException", "tagKeys is required")
        keys.forEach { repo.tags.remove(it as String) }
        emptyMap()
    },
)
