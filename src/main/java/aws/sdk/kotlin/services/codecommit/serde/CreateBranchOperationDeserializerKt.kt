/*
 * Turns a failed CreateBranch response into a thrown exception. It parses the error code and
 * message from the headers and payload, then picks a typed exception deserializer for each listed
 * code. Any other code falls back to a generic CodeCommitException, and error metadata is attached
 * before every throw.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwCreateBranchError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload bytes, and the same wrappedCall is handed to
    // whichever per-code deserializer is chosen.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, a CodeCommitException wrapping the cause is thrown. It
    // carries metadata from the response but no parsed details, so none of the code-specific
    // branches run.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The match is on the exact code string. For example, "BranchNameExistsException" yields the
    // exception built by BranchNameExistsExceptionDeserializer, while an unlisted code keeps only
    // the parsed message.
    val ex = when (errorDetails.code) {
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameExistsException" -> BranchNameExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitIdRequiredException" -> CommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommitIdException" -> InvalidCommitIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata comes from wrappedResponse plus the parsed errorDetails and is set on whichever
    // exception the match chose.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
