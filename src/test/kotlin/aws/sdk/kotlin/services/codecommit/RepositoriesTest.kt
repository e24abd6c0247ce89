/*
 * Tests for the CodeCommit client, run against a local stub service that withService starts fresh
 * from the seed file for each test, so changes made in one test never reach another. The first
 * test changes one repository through a chain of calls and checks every step with a get. The chain
 * renames the repository, changes its description and key, reads it back in a batch, deletes it,
 * then asks for it again. The second test needs no server: it hands raw 400 responses to the
 * GetRepository deserializer to see how error bodies that it cannot map become exceptions.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesRequest
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DeleteRepositoryRequest
import aws.sdk.kotlin.services.codecommit.model.GetRepositoryRequest
import aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException
import aws.sdk.kotlin.services.codecommit.model.RepositoryNameExistsException
import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryDescriptionRequest
import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryEncryptionKeyRequest
import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryNameRequest
import aws.sdk.kotlin.services.codecommit.serde.GetRepositoryOperationDeserializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull

class RepositoriesTest {
    @Test
    fun repositoriesJob() = withService { client ->
        val original = client.getRepository(GetRepositoryRequest { repositoryName = "demo-app" }).repositoryMetadata!!
        assertEquals("A small demo application", original.repositoryDescription)

        // The rename must run first. The description, key and get calls that follow all use
        // "renamed", and they would fail against the old name.
        client.updateRepositoryName(UpdateRepositoryNameRequest { oldName = "demo-app"; newName = "renamed" })
        client.updateRepositoryDescription(UpdateRepositoryDescriptionRequest { repositoryName = "renamed"; repositoryDescription = "new words" })
        val key = client.updateRepositoryEncryptionKey(UpdateRepositoryEncryptionKeyRequest { repositoryName = "renamed"; kmsKeyId = "alias/mine" })
        // The response carries the key that was in place before the call ("alias/aws/codecommit"
        // from the seed), not the "alias/mine" just set.
        assertEquals("alias/aws/codecommit", key.originalKmsKeyId)
        val renamed = client.getRepository(GetRepositoryRequest { repositoryName = "renamed" }).repositoryMetadata!!
        // The id is compared with the one read before the rename, so renaming keeps the same
        // repository id while its name, description and key change.
        assertEquals(listOf(original.repositoryId, "renamed", "new words", "alias/mine"), listOf(renamed.repositoryId, renamed.repositoryName, renamed.repositoryDescription, renamed.kmsKeyId))

        // One name exists and one does not. The call still succeeds and splits the answer: found
        // repositories go to repositories and missing names go to repositoriesNotFound.
        val batch = client.batchGetRepositories(BatchGetRepositoriesRequest { repositoryNames = listOf("renamed", "demo-app") })
        assertEquals(listOf("renamed"), batch.repositories!!.map { it.repositoryName })
        assertEquals(listOf("demo-app"), batch.repositoriesNotFound)

        // Delete returns the id of the repository it removed, which is still the id read before
        // the rename.
        assertEquals(original.repositoryId, client.deleteRepository(DeleteRepositoryRequest { repositoryName = "renamed" }).repositoryId)
        val missing = assertFailsWith<RepositoryDoesNotExistException> { client.getRepository(GetRepositoryRequest { repositoryName = "renamed" }) }
        // The message and the error code both come from the stub's error response. The request id
        // is taken from the error details, else from the X-Amzn-RequestId header.
        assertEquals("renamed does not exist", missing.message)
        assertEquals("RepositoryDoesNotExistException", missing.sdkErrorMetadata.errorCode)
        assertNotNull(missing.sdkErrorMetadata.requestId)
        // Renaming "docs" to its own name counts as a clash with an existing name, not as a change
        // that does nothing.
        assertFailsWith<RepositoryNameExistsException> { client.updateRepositoryName(UpdateRepositoryNameRequest { oldName = "docs"; newName = "docs" }) }
    }

    /**
     * Builds a 400 response whose body is the given text and passes the same bytes again as the
     * payload. It returns whatever the deserializer throws; assertFailsWith also accepts
     * subclasses of CodeCommitException.
     */
    private fun errorFor(body: String): Throwable {
        val response = HttpResponse(HttpStatusCode(400), Headers(), HttpBody.fromBytes(body.toByteArray()))
        return assertFailsWith<CodeCommitException> {
            GetRepositoryOperationDeserializer().deserialize(ExecutionContext(), HttpCall(HttpRequestBuilder(), response), body.toByteArray())
        }
    }

    @Test
    fun unknownAndUnreadableErrorsBecomeCodeCommitException() {
        // "SomethingNewException" matches no modeled error, so the result falls back to the base
        // type. The exact class check on the next line rules out a subclass, yet the unknown code
        // is still kept in the metadata.
        val unknown = errorFor("""{"__type": "SomethingNewException", "message": "new trouble"}""") as CodeCommitException
        assertEquals(CodeCommitException::class, unknown::class)
        assertEquals("new trouble", unknown.message)
        assertEquals("SomethingNewException", unknown.sdkErrorMetadata.errorCode)

        // An HTML body is not a JSON object, so reading the error fails. The result is still a
        // CodeCommitException, with a fixed message and the parse failure as its cause.
        val unreadable = errorFor("<html>bad gateway</html>")
        assertEquals(CodeCommitException::class, unreadable::class)
        assertEquals("Failed to parse response as 'awsJson1_1' error", unreadable.message)
        assertNotNull(unreadable.cause)
    }
}
