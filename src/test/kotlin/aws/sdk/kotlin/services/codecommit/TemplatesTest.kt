/*
 * Tests for approval rule templates against the seeded stub service. They cover creating, listing,
 * disassociating and deleting templates, and check that each service error becomes its own
 * exception type. Paging is checked with maxResults 1 and the returned nextToken. Two body
 * deserializers are also called directly on raw JSON to show how null list elements are handled.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import aws.sdk.kotlin.services.codecommit.serde.deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody
import aws.sdk.kotlin.services.codecommit.serde.deserializeListRepositoriesForApprovalRuleTemplateOperationBody
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class TemplatesTest {
    /**
     * The test compares this exact string with what the service returns, so the content must come
     * back unchanged rather than reparsed or reformatted.
     */
    private val content = """{"Version": "2018-11-08", "Statements": [{"Type": "Approvers", "NumberOfApprovalsNeeded": 1}]}"""

    @Test
    fun createListDisassociateAndDelete() = withService { client ->
        val created = client.createApprovalRuleTemplate(CreateApprovalRuleTemplateRequest {
            approvalRuleTemplateName = "one-approver"
            approvalRuleTemplateContent = content
        }).approvalRuleTemplate!!
        assertEquals(content, created.approvalRuleTemplateContent)
        // The names come back in creation order, not sorted: the seeded "two-approvers" comes
        // before the new "one-approver", even though "one" sorts first alphabetically.
        assertEquals(listOf("two-approvers", "one-approver"), client.listApprovalRuleTemplates(ListApprovalRuleTemplatesRequest {}).approvalRuleTemplateNames)

        val byTemplate = ListRepositoriesForApprovalRuleTemplateRequest { approvalRuleTemplateName = "two-approvers" }
        // The seed links "two-approvers" to both of these repositories.
        assertEquals(listOf("demo-app", "docs"), client.listRepositoriesForApprovalRuleTemplate(byTemplate).repositoryNames)
        val batch = client.batchDisassociateApprovalRuleTemplateFromRepositories(BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest {
            approvalRuleTemplateName = "two-approvers"
            // "nowhere" is not a repository. The batch does not throw; it disassociates "demo-app"
            // and reports "nowhere" as a single entry in errors.
            repositoryNames = listOf("demo-app", "nowhere")
        })
        assertEquals(listOf("demo-app"), batch.disassociatedRepositoryNames)
        assertEquals("nowhere", batch.errors!!.single().repositoryName)
        // The same change shows from both sides: the template now lists only "docs", and
        // "demo-app" lists no templates.
        assertEquals(listOf("docs"), client.listRepositoriesForApprovalRuleTemplate(byTemplate).repositoryNames)
        val forDemo = ListAssociatedApprovalRuleTemplatesForRepositoryRequest { repositoryName = "demo-app" }
        assertEquals(emptyList(), client.listAssociatedApprovalRuleTemplatesForRepository(forDemo).approvalRuleTemplateNames)

        val deleted = client.deleteApprovalRuleTemplate(DeleteApprovalRuleTemplateRequest { approvalRuleTemplateName = "one-approver" })
        assertEquals(created.approvalRuleTemplateId, deleted.approvalRuleTemplateId)
        // A second delete of the same name does not throw; it answers with a null template id.
        assertNull(client.deleteApprovalRuleTemplate(DeleteApprovalRuleTemplateRequest { approvalRuleTemplateName = "one-approver" }).approvalRuleTemplateId)
        assertEquals(listOf("two-approvers"), client.listApprovalRuleTemplates(ListApprovalRuleTemplatesRequest {}).approvalRuleTemplateNames)
    }

    @Test
    fun errorsMapToTheirTypes() = withService { client ->
        assertFailsWith<ApprovalRuleTemplateNameAlreadyExistsException> {
            client.createApprovalRuleTemplate(CreateApprovalRuleTemplateRequest { approvalRuleTemplateName = "two-approvers"; approvalRuleTemplateContent = content })
        }
        assertFailsWith<ApprovalRuleTemplateContentRequiredException> {
            // The content field is left unset here.
            client.createApprovalRuleTemplate(CreateApprovalRuleTemplateRequest { approvalRuleTemplateName = "empty" })
        }
        // This test starts from a fresh seed, so "two-approvers" is still linked to repositories
        // and the service refuses to delete it.
        val inUse = assertFailsWith<ApprovalRuleTemplateInUseException> {
            client.deleteApprovalRuleTemplate(DeleteApprovalRuleTemplateRequest { approvalRuleTemplateName = "two-approvers" })
        }
        assertEquals("ApprovalRuleTemplateInUseException", inUse.sdkErrorMetadata.errorCode)
        assertFailsWith<RepositoryDoesNotExistException> {
            client.listAssociatedApprovalRuleTemplatesForRepository(ListAssociatedApprovalRuleTemplatesForRepositoryRequest { repositoryName = "nowhere" })
        }
        assertFailsWith<ApprovalRuleTemplateDoesNotExistException> {
            client.listRepositoriesForApprovalRuleTemplate(ListRepositoriesForApprovalRuleTemplateRequest { approvalRuleTemplateName = "nowhere" })
        }
    }

    @Test
    fun listsComeInPages() = withService { client ->
        val first = client.listRepositoriesForApprovalRuleTemplate(ListRepositoriesForApprovalRuleTemplateRequest { approvalRuleTemplateName = "two-approvers"; maxResults = 1 })
        assertEquals(listOf("demo-app"), first.repositoryNames)
        val second = client.listRepositoriesForApprovalRuleTemplate(ListRepositoriesForApprovalRuleTemplateRequest {
            approvalRuleTemplateName = "two-approvers"
            maxResults = 1
            nextToken = first.nextToken
        })
        assertEquals(listOf("docs"), second.repositoryNames)
        // The second page holds the last name, so a null nextToken marks the end of the list.
        assertNull(second.nextToken)
    }

    @Test
    fun nullNameElements() {
        val names = ListRepositoriesForApprovalRuleTemplateResponse.Builder()
        // Null elements in repositoryNames are dropped, so three elements give two names.
        deserializeListRepositoriesForApprovalRuleTemplateOperationBody(names, """{"repositoryNames": ["a", null, "b"]}""".toByteArray())
        assertEquals(listOf("a", "b"), names.repositoryNames)
        // For disassociatedRepositoryNames a null element is not skipped: it fails the whole read
        // with a DeserializationException.
        assertFailsWith<DeserializationException> {
            val batch = BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse.Builder()
            deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody(batch, """{"disassociatedRepositoryNames": ["a", null]}""".toByteArray())
        }
    }
}
