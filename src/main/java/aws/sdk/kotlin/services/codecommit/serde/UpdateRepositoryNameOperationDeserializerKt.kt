/*
 * Turns a failed UpdateRepositoryName HTTP response into a thrown exception. It parses the JSON
 * error body to get an error code and hands four known codes to their own deserializers. Any other
 * code becomes a generic CodeCommitException carrying the parsed message. Every exception it
 * throws gets ASE error metadata taken from the response, whether it came from a known code, an
 * unknown code or a parse failure.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwUpdateRepositoryNameError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is rewrapped, so the per-error deserializers can read the same bytes again.
    val responseWithPayload = call.response.withPayload(payload)
    // The specific deserializers receive this copy of the call, so they read the rewrapped body
    // instead of the original response.
    val callWithBody = call.copy(response = responseWithPayload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, responseWithPayload, null)
        }
    }

    // Codes are compared by exact string. For example, "RepositoryNameExistsException" picks the
    // first branch, while an empty or unrecognized code falls through to the generic exception.
    throw when (errorDetails.code) {
        "RepositoryNameExistsException" -> RepositoryNameExistsExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, callWithBody, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, callWithBody, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> CodeCommitException(errorDetails.message)
    }.also { setAseErrorMetadata(it, responseWithPayload, errorDetails) }
}
