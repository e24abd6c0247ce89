// Part of the CodeCommit service stand-in (see Server.kt): the Repositories operations.
package codecommit.stub

import java.time.Instant

fun Repo.metadata(): Json = mapOf(
    "accountId" to ACCOUNT_ID,
    "repositoryId" to id,
    "repositoryName" to name,
    "repositoryDescription" to description,
    "defaultBranch" to defaultBranch,
    "lastModifiedDate" to lastModified,
    "creationDate" to created,
    "cloneUrlHttp" to "https://git-codecommit.$REGION.localhost/v1/repos/$name",
    "cloneUrlSsh" to "ssh://git-codecommit.$REGION.localhost/v1/repos/$name",
    "Arn" to arn,
    "kmsKeyId" to kmsKeyId,
)

internal val repositoryOperations: Map<String, Operation> = mapOf(
    "GetRepository" to { request -> mapOf("repositoryMetadata" to repo(request.str("repositoryName")).metadata()) },
    "BatchGetRepositories" to { request ->
        val names = request.list("repositoryNames")?.map { it as String }
            ?: fail("RepositoryNamesRequiredException", "repositoryNames is required")
        mapOf(
            "repositories" to names.mapNotNull { repos[it]?.metadata() },
            "repositoriesNotFound" to names.filter { it !in repos },
            "errors" to emptyList<Json>(),
        )
    },
    "UpdateRepositoryName" to { request ->
        val repo = repo(request.required("oldName", "RepositoryNameRequiredException"))
        val newName = request.required("newName", "RepositoryNameRequiredException")
        if (newName in repos) fail("RepositoryNameExistsException", "$newName already exists")
        val oldName = repo.name
        repos.remove(oldName)
        repo.name = newName
        repo.lastModified = Instant.now()
        repos[newName] = repo
        templates.values.forEach { if (it.repositories.remove(oldName)) it.repositories += newName }
        emptyMap()
    },
    "UpdateRepositoryDescription" to { request ->
        val repo = repo(request.str("repositoryName"))
        repo.description = request.str("repositoryDescription")
        repo.lastModified = Instant.now()
        emptyMap()
    },
    "UpdateRepositoryEncryptionKey" to { request ->
        val repo = repo(request.str("repositoryName"))
        val original = repo.kmsKeyId
        // Any non-empty kmsKeyId is stored as given, unlike CodeCommit, which answers a key it
        // cannot find, use or read as an identifier with an encryption key error.
        repo.kmsKeyId = request.required("kmsKeyId", "EncryptionKeyRequiredException")
        mapOf("repositoryId" to repo.id, "kmsKeyId" to repo.kmsKeyId, "originalKmsKeyId" to original)
    },
    "DeleteRepository" to { request ->
        val name = request.required("repositoryName", "RepositoryNameRequiredException")
        val repo = repos.remove(name)
        templates.values.forEach { it.repositories.remove(name) }
        mapOf("repositoryId" to repo?.id)
    },
)
