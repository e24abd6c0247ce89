// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

private val ARN = Regex("arn:[^:]+:[^:]+:[^:]*:[^:]*:.+")

/**
 * True when [text] is a well-formed ARN: `arn:partition:service:region:account:resource`. The tag
 * operations use it too.
 */
internal fun isArn(text: String?): Boolean = text != null && ARN.matches(text)

internal val triggerOperations: Map<String, Operation> = mapOf(
    "GetRepositoryTriggers" to { request ->
        val repo = repo(request.str("repositoryName"))
        mapOf("configurationId" to repo.triggersConfigurationId, "triggers" to repo.triggers)
    },
    "TestRepositoryTriggers" to { request ->
        val repo = repo(request.str("repositoryName"))
        val triggers = request.list("triggers") ?: fail("RepositoryTriggersListRequiredException", "triggers is required")
        val successful = mutableListOf<String>()
        val failed = mutableListOf<Json>()
        for (trigger in triggers.map { it as Json }) {
            val name = trigger.required("name", "RepositoryTriggerNameRequiredException")
            val destination = trigger.str("destinationArn")
            val unknownBranches = trigger.list("branches").orEmpty().filter { it !in repo.branches }
            // Nothing is sent to any destination: a trigger passes when its destination is
            // ARN-shaped and its branches exist, while CodeCommit sends a test notification.
            val reason = when {
                !isArn(destination) -> "The destination $destination is not a well-formed ARN"
                unknownBranches.isNotEmpty() -> "No branch ${unknownBranches.joinToString()} in ${repo.name}"
                else -> null
            }
            if (reason == null) successful += name else failed += mapOf("trigger" to name, "failureMessage" to reason)
        }
        mapOf("successfulExecutions" to successful, "failedExecutions" to failed)
    },
)
