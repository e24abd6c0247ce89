package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwUpdateRepositoryNameError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body stream is read once here and rewrapped, so the per-error deserializers can read the
    // same bytes again.
    val payload = call.response.body.readAll()
    val responseWithPayload = call.response.withPayload(payload)
    val callWithBody = call.copy(response = responseWithPayload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still surfaces as a CodeCommitException, with response
        // metadata but no error details.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(responseWithPayload, null)
        }
    }

    // Unknown codes fall back to a generic CodeCommitException with the service message. Every
    // branch gets the same metadata attached.
    throw when (errorDetails.code) {
        "RepositoryNameExistsException" -> RepositoryNameExistsExceptionDeserializer().deserialize(context, callWithBody)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, callWithBody)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, callWithBody)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, callWithBody)
        else -> CodeCommitException(errorDetails.message)
    }.also { it.setAseErrorMetadata(responseWithPayload, errorDetails) }
}
