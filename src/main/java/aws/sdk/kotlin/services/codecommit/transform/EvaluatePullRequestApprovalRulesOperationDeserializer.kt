/*
 * Turns responses of the EvaluatePullRequestApprovalRules operation into either a thrown exception
 * or fields on a response builder. On the error path, the body is read once and an error code is
 * taken from the headers and payload. That code picks the exception deserializer, and metadata is
 * attached before the throw. On the success path, the JSON object is scanned for "evaluation" and
 * its value is passed to a document deserializer.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.EvaluatePullRequestApprovalRulesResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwEvaluatePullRequestApprovalRulesError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is drained into bytes once, and the wrapped response and copied call carry those
    // bytes so each exception deserializer below can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails: ErrorDetails = try {
        // Yields the error code and message from the response headers and the JSON payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: kotlin.Exception) {
        val exception = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // No error details exist when parsing fails, so only the raw response is attached.
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // Each listed code maps to its own modeled exception, and any other code becomes a generic
    // CodeCommitException carrying only the parsed message.
    val err = when (errorDetails.code) {
        "InvalidRevisionIdException" -> InvalidRevisionIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "RevisionNotCurrentException" -> RevisionNotCurrentExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "RevisionIdRequiredException" -> RevisionIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is set on whichever exception was chosen, so the generic fallback also carries the
    // response and error details.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeEvaluatePullRequestApprovalRulesOperationBody(builder: EvaluatePullRequestApprovalRulesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on every call, and the object descriptor lists only the "evaluation"
    // field, which is a nested structure.
    val EVALUATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("evaluation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVALUATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the object, which exits the loop, and
            // keys not in the descriptor are skipped rather than failing the parse.
            when (findNextFieldIndex()) {
                EVALUATION_DESCRIPTOR.index -> builder.evaluation = deserializeEvaluationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
