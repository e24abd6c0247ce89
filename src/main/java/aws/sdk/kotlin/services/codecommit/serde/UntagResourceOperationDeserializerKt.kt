/*
 * Converts a failed UntagResource response into a thrown exception. It first parses the error code
 * and message from the headers and payload, then picks the matching exception deserializer by
 * code, and falls back to a generic CodeCommitException for unknown codes. Every path ends in a
 * throw, with AWS error metadata attached from the response.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwUntagResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped response carries the payload bytes so each exception deserializer can parse them
    // again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A payload that cannot be parsed still throws, wrapping the cause and attaching metadata
    // without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(e: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", e)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }
    
    
    
    // Codes are matched exactly; any other code becomes a CodeCommitException that keeps only the
    // parsed message.
    val err = when (errorDetails.code) {
        
        "InvalidTagKeysListException" -> InvalidTagKeysListExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceArnRequiredException" -> ResourceArnRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyTagsException" -> TooManyTagsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidResourceArnException" -> InvalidResourceArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TagKeysListRequiredException" -> TagKeysListRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSystemTagUsageException" -> InvalidSystemTagUsageExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TagPolicyException" -> TagPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached after the exception is built, so every branch, including the fallback,
    // carries the parsed code and response details.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}
