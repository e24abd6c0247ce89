/*
 * Turns a failed UpdatePullRequestApprovalState HTTP response into a thrown exception. The body is
 * read into memory once, then shared two ways: the raw bytes go to the error-envelope parser, and
 * a copied call carrying the buffered payload goes to the per-code deserializers. If the envelope
 * cannot be parsed, a generic CodeCommitException wrapping the cause is thrown instead. In every
 * case the response's error metadata is attached before throwing, so the function never returns.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Returning Nothing lets callers treat this call as the end of the error path.
 */
internal suspend fun throwUpdatePullRequestApprovalStateError(
    context: ExecutionContext,
    call: HttpCall,
): Nothing {
    // Buffering the whole body lets the error parser and the chosen exception deserializer both
    // read the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers get this copy, so they see the buffered payload rather than the
    // already-read original body.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        // Headers go along with the payload, so the error code can come from either source.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // Only response metadata is attached here, because no ErrorDetails exist when parsing
        // fails.
        exception.setAseErrorMetadata(wrappedResponse)
        throw exception
    }
    // Map the error code to its modeled exception; unknown codes fall back to the generic service exception
    val e = when (errorDetails.code) {
            "PullRequestCannotBeApprovedByAuthorException" -> PullRequestCannotBeApprovedByAuthorExceptionDeserializer().deserialize(context, wrappedCall)
            "InvalidRevisionIdException" -> InvalidRevisionIdExceptionDeserializer().deserialize(context, wrappedCall)
            "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
            "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall)
            "MaximumNumberOfApprovalsExceededException" -> MaximumNumberOfApprovalsExceededExceptionDeserializer().deserialize(context, wrappedCall)
            "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
            "RevisionNotCurrentException" -> RevisionNotCurrentExceptionDeserializer().deserialize(context, wrappedCall)
            "InvalidApprovalStateException" -> InvalidApprovalStateExceptionDeserializer().deserialize(context, wrappedCall)
            "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
            "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
            "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
            "PullRequestAlreadyClosedException" -> PullRequestAlreadyClosedExceptionDeserializer().deserialize(context, wrappedCall)
            "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
            "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
            "RevisionIdRequiredException" -> RevisionIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
            "ApprovalStateRequiredException" -> ApprovalStateRequiredExceptionDeserializer().deserialize(context, wrappedCall)
            else -> CodeCommitException(errorDetails.message)
        }
    // Attaches both the parsed code and message and the response metadata, whether the exception
    // is modeled or the generic fallback.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}
