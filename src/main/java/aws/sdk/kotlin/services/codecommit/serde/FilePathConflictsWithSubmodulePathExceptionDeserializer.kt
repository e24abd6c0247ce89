/*
 * Creates a FilePathConflictsWithSubmodulePathException from an error response by reading the JSON
 * payload, when there is one, into a fresh builder and then correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FilePathConflictsWithSubmodulePathException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class FilePathConflictsWithSubmodulePathExceptionDeserializer : HttpDeserializer.NonStreaming<FilePathConflictsWithSubmodulePathException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FilePathConflictsWithSubmodulePathException {
        val builder = FilePathConflictsWithSubmodulePathException.Builder()
        // No payload means no parsing, but the builder still goes through correctErrors and build.
        if (payload != null) {
            deserializeFilePathConflictsWithSubmodulePathExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
