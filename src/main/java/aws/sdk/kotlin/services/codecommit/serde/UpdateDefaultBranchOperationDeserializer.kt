/*
 * Turns the HTTP reply of the UpdateDefaultBranch call into an UpdateDefaultBranchResponse or a
 * thrown exception. A success reply has nothing to read, so the deserializer class builds an empty
 * response without touching the payload. A non-success status goes to
 * throwUpdateDefaultBranchError, which maps the parsed error code to the matching deserializer for
 * branch, repository and encryption-key errors. Any other code falls back to a generic
 * CodeCommitException.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.UpdateDefaultBranchResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateDefaultBranchOperationDeserializer : HttpDeserializer.NonStreaming<UpdateDefaultBranchResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateDefaultBranchResponse {
        // The error path never returns, so the builder is created only for successful replies.
        if (!call.response.status.isSuccess()) throwUpdateDefaultBranchError(context, call, payload)
        val builder = UpdateDefaultBranchResponse.Builder()
        
        // No body parsing happens here, and any payload on a success reply is ignored.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateDefaultBranchError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A failure to parse the error itself is rethrown as a CodeCommitException wrapping the cause,
    // with metadata set but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Each listed code gets its own exception type, built from the copied call and the same
    // payload. For instance, RepositoryDoesNotExistException yields that modeled type, while any
    // other code yields a CodeCommitException holding only the parsed message.
    val ex = when (errorDetails.code) { 
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidBranchNameException" -> InvalidBranchNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchDoesNotExistException" -> BranchDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BranchNameRequiredException" -> BranchNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata from the parsed details is attached to whichever exception was chosen, before it is
    // thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
