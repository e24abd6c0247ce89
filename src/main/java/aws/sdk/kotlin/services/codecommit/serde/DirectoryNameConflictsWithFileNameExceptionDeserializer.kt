/*
 * Builds a DirectoryNameConflictsWithFileNameException from an error payload, without looking at
 * the call or context.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DirectoryNameConflictsWithFileNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DirectoryNameConflictsWithFileNameExceptionDeserializer : HttpDeserializer.NonStreaming<DirectoryNameConflictsWithFileNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DirectoryNameConflictsWithFileNameException {
        val builder = DirectoryNameConflictsWithFileNameException.Builder()
        // A missing payload still yields an exception, with nothing read from the body.
        if (payload != null) {
            deserializeDirectoryNameConflictsWithFileNameExceptionError(builder, payload)
        }
        // correctErrors always runs before build, whether or not a body was parsed.
        builder.correctErrors()
        return builder.build()
    }
}
