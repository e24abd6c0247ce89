// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

internal val commitOperations: Map<String, Operation> = mapOf(
)
