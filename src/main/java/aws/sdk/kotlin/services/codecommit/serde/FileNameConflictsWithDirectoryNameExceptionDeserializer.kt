/*
 * Turns an HTTP error response into a FileNameConflictsWithDirectoryNameException: a new builder
 * is filled from the JSON body when there is one, then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileNameConflictsWithDirectoryNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class FileNameConflictsWithDirectoryNameExceptionDeserializer : HttpDeserializer.NonStreaming<FileNameConflictsWithDirectoryNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileNameConflictsWithDirectoryNameException {
        val builder = FileNameConflictsWithDirectoryNameException.Builder()
        // A null payload skips parsing entirely, so the message is still unset when build runs.
        if (payload != null) {
            deserializeFileNameConflictsWithDirectoryNameExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
