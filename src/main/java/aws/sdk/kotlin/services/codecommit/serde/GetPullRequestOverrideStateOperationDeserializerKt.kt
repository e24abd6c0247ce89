/*
 * Turns a failed GetPullRequestOverrideState HTTP response into a thrown exception, and reads a
 * successful JSON body into a response builder. On error, the payload is attached to a copy of the
 * call and the error code is parsed. The matching per-error deserializer then builds the
 * exception, and metadata is set on it before it is thrown. On success, the body is scanned key by
 * key to fill overridden and overrider, and any other key is skipped.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetPullRequestOverrideStateResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetPullRequestOverrideStateError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The payload bytes are attached to a copy of the response, so the per-error deserializers and
    // the metadata step below all see the same body through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error envelope itself cannot be parsed, a generic CodeCommitException wrapping the
    // cause is thrown at once. It carries response metadata but no error details, so the per-code
    // lookup below is never reached.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // A missing code becomes "Unknown", which matches no branch, so the else case builds a plain
    // CodeCommitException from the parsed message; a code such as
    // "PullRequestDoesNotExistException" selects its own deserializer.
    val ex = when (errorDetails.code ?: "Unknown") {
        "InvalidRevisionIdException" -> InvalidRevisionIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RevisionIdRequiredException" -> RevisionIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed error details is set on whichever
    // exception was chosen, the fallback included, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * findNextFieldIndex returns the indexes of these descriptors, so a field must be registered in
 * OBJ_DESCRIPTOR for its branch below to match.
 */
internal fun deserializeGetPullRequestOverrideStateOperationBody(builder: GetPullRequestOverrideStateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val OVERRIDDEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("overridden"))
    val OVERRIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("overrider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OVERRIDDEN_DESCRIPTOR)
        field(OVERRIDER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the end of the object, and skips
        // unknown keys with skipValue. Keys absent from the JSON leave the builder untouched; for
        // example, {"overridden":true,"extra":1} sets overridden, skips extra and leaves overrider
        // as it was.
        loop@while (true) {
            when (findNextFieldIndex()) {
                OVERRIDDEN_DESCRIPTOR.index -> builder.overridden = deserializeBoolean()
                OVERRIDER_DESCRIPTOR.index -> builder.overrider = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
