/*
 * Holds the two helpers the operation deserializer calls: one turns a failed HTTP call into a
 * thrown exception, the other fills the response builder from a JSON success body. The error path
 * reads the body once, parses the error code, picks a specific exception deserializer for each
 * known code and attaches error metadata before throwing. The success path walks the JSON object
 * and keeps only the "overridden" and "overrider" keys.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetPullRequestOverrideStateResponse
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

internal suspend fun throwGetPullRequestOverrideStateError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read from the stream only here; the same bytes feed both the error parser and
    // the wrapped response, so nothing has to read the stream a second time.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // use the wrapped response in the error case as it will correctly decode/buffer the response payload
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // With no parsed details, the metadata call gets null, and the parse failure is kept as
        // the cause.
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // NOTE: parsing the error response may consume the payload (from the stream)
        //       we use `wrappedResponse` which will be buffered with the payload read
        //       available
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Each known code gets a fresh deserializer that reads wrappedCall, so the buffered payload is
    // available to it; any other code falls back to a generic exception that carries the parsed
    // message.
    val e = when (errorDetails.code) {
        "InvalidRevisionIdException" -> InvalidRevisionIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "RevisionIdRequiredException" -> RevisionIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the fallback.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetPullRequestOverrideStateOperationBody(builder: GetPullRequestOverrideStateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // findNextFieldIndex reports a matched key by its descriptor's index, which the branches below
    // compare against.
    val OVERRIDDEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("overridden"))
    val OVERRIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("overrider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OVERRIDDEN_DESCRIPTOR)
        field(OVERRIDER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null at the end of the object, and unknown
        // keys are skipped: {"overridden":true,"x":1} sets overridden to true, skips x and leaves
        // overrider unset.
        while (true) {
            when (findNextFieldIndex()) {
                OVERRIDDEN_DESCRIPTOR.index -> builder.overridden = deserializeBoolean()
                OVERRIDER_DESCRIPTOR.index -> builder.overrider = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
}
