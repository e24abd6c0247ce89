// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

internal val mergeOperations: Map<String, Operation> = mapOf(
)
