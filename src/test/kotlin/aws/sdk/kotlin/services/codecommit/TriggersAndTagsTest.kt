/*
 * Tests for repository triggers and resource tags against the seeded stub service. They read the
 * seeded trigger, test it alongside two triggers built to fail, and list and remove tags by ARN. A
 * last test checks that each kind of bad request becomes its own exception type. Tags are reached
 * through an ARN whose last segment is the repository name.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersRequest
import aws.sdk.kotlin.services.codecommit.model.InvalidResourceArnException
import aws.sdk.kotlin.services.codecommit.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException
import aws.sdk.kotlin.services.codecommit.model.RepositoryTrigger
import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerEventEnum
import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerNameRequiredException
import aws.sdk.kotlin.services.codecommit.model.TagKeysListRequiredException
import aws.sdk.kotlin.services.codecommit.model.TestRepositoryTriggersRequest
import aws.sdk.kotlin.services.codecommit.model.UntagResourceRequest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class TriggersAndTagsTest {
    private val arn = "arn:aws:codecommit:us-east-1:123456789012:demo-app"

    /**
     * Builds a trigger for one branch that fires on all events, so each test case differs only in
     * name, destination and branch.
     */
    private fun trigger(name: String, destination: String, branch: String) = RepositoryTrigger {
        this.name = name
        destinationArn = destination
        branches = listOf(branch)
        events = listOf(RepositoryTriggerEventEnum.All)
    }

    @Test
    fun readsAndTestsTriggers() = withService { client ->
        val read = client.getRepositoryTriggers(GetRepositoryTriggersRequest { repositoryName = "demo-app" })
        // The expected id is read straight from the stub's state, through the stub that
        // withService gives the block as its receiver.
        assertEquals(state.repos["demo-app"]!!.triggersConfigurationId, read.configurationId)
        val seeded = read.triggers!!.single()
        assertEquals(listOf("notify-main", "main pushes", "main"), listOf(seeded.name, seeded.customData, seeded.branches!!.single()))
        assertEquals(RepositoryTriggerEventEnum.All, seeded.events!!.single())

        val tested = client.testRepositoryTriggers(TestRepositoryTriggersRequest {
            repositoryName = "demo-app"
            // The three triggers cover one good case and two bad ones: the seeded trigger, a
            // destination that is not an ARN, and a good destination on a branch that does not
            // exist.
            triggers = listOf(seeded, trigger("bad-arn", "not-an-arn", "main"), trigger("no-branch", seeded.destinationArn!!, "nope"))
        })
        // The call does not throw when some triggers fail. Successes are listed by trigger name,
        // and each failure comes with its own message.
        assertEquals(listOf("notify-main"), tested.successfulExecutions)
        val failed = tested.failedExecutions!!.associate { it.trigger to it.failureMessage }
        assertEquals(setOf("bad-arn", "no-branch"), failed.keys)
        assertEquals("The destination not-an-arn is not a well-formed ARN", failed["bad-arn"])
        assertEquals("No branch nope in demo-app", failed["no-branch"])
    }

    @Test
    fun listsAndRemovesTags() = withService { client ->
        val before = client.listTagsForResource(ListTagsForResourceRequest { resourceArn = arn })
        assertEquals(mapOf("team" to "platform", "stage" to "dev"), before.tags)
        // Only the named key is removed; "team" is left in place.
        client.untagResource(UntagResourceRequest { resourceArn = arn; tagKeys = listOf("stage") })
        assertEquals(mapOf("team" to "platform"), client.listTagsForResource(ListTagsForResourceRequest { resourceArn = arn }).tags)
    }

    @Test
    fun errorsBecomeTheirOwnExceptions() = withService { client ->
        val unknown = assertFailsWith<RepositoryDoesNotExistException> { client.getRepositoryTriggers(GetRepositoryTriggersRequest { repositoryName = "nope" }) }
        assertEquals("RepositoryDoesNotExistException", unknown.sdkErrorMetadata.errorCode)
        val unnamed = assertFailsWith<RepositoryTriggerNameRequiredException> {
            // This trigger has a destination but no name.
            client.testRepositoryTriggers(TestRepositoryTriggersRequest { repositoryName = "demo-app"; triggers = listOf(RepositoryTrigger { destinationArn = arn }) })
        }
        assertEquals("name is required", unnamed.sdkErrorMetadata.errorMessage)
        // A bare repository name is not an ARN, which is a different error from a well-formed ARN
        // that names no repository.
        assertFailsWith<InvalidResourceArnException> { client.listTagsForResource(ListTagsForResourceRequest { resourceArn = "demo-app" }) }
        assertFailsWith<RepositoryDoesNotExistException> { client.listTagsForResource(ListTagsForResourceRequest { resourceArn = "$arn-gone" }) }
        // The tag key list is left unset here.
        assertFailsWith<TagKeysListRequiredException> { client.untagResource(UntagResourceRequest { resourceArn = arn }) }
    }
}
