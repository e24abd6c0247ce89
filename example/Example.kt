// The README's example: a few calls through CodeCommitClient against the service stand-in
// started with stubs/seed.json. Argument: the endpoint URL (default http://localhost:8080).
import aws.sdk.kotlin.services.codecommit.CodeCommitClient
import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesRequest
import aws.sdk.kotlin.services.codecommit.model.GetRepositoryRequest
import aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException
import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryNameRequest
import kotlinx.coroutines.runBlocking

/**
 * runBlocking keeps main alive until every suspending call below has finished. Any exception other
 * than the one caught further down ends the program there.
 */
fun main(args: Array<String>): Unit = runBlocking {
    // The first command-line argument, if given, replaces the local default endpoint; further
    // arguments are ignored.
    val client = CodeCommitClient(args.getOrElse(0) { "http://localhost:8080" })

    // repositoryMetadata may be null, so each field is read through a safe call and prints as null
    // when absent.
    val repository = client.getRepository(GetRepositoryRequest { repositoryName = "demo-app" }).repositoryMetadata
    println("Repository: ${repository?.repositoryName} (${repository?.repositoryDescription}), default branch ${repository?.defaultBranch}")

    client.updateRepositoryName(UpdateRepositoryNameRequest { oldName = "demo-app"; newName = "demo-app-renamed" })
    // This lookup uses the new name, so it only finds the repository after the rename above has
    // gone through.
    val renamed = client.getRepository(GetRepositoryRequest { repositoryName = "demo-app-renamed" }).repositoryMetadata
    println("Read back under its new name: ${renamed?.repositoryName}, id ${renamed?.repositoryId}")

    val batch = client.batchGetRepositories(BatchGetRepositoriesRequest { repositoryNames = listOf("demo-app-renamed", "no-such-repo") })
    // Prints the found names and the not-found list side by side; either prints as null when the
    // response leaves it out.
    println("Batch get found ${batch.repositories?.map { it.repositoryName }}; not found: ${batch.repositoriesNotFound}")

    try {
        client.getRepository(GetRepositoryRequest { repositoryName = "no-such-repo" })
    } catch (e: RepositoryDoesNotExistException) {
        // Only RepositoryDoesNotExistException is caught here; the error code is read from the
        // exception's error metadata.
        println("Missing repository: ${e::class.simpleName} (${e.sdkErrorMetadata.errorCode}): ${e.message}")
    }

    // Back to the seed's name, so that the example can run again.
    client.updateRepositoryName(UpdateRepositoryNameRequest { oldName = "demo-app-renamed"; newName = "demo-app" })
}
