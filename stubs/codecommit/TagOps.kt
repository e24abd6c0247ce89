// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

internal val tagOperations: Map<String, Operation> = mapOf(
)
