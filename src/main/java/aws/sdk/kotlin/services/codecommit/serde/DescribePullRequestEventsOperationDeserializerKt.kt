/*
 * Handles both outcomes of a DescribePullRequestEvents call from an awsJson 1.1 response. The
 * error function parses the error code and message from the headers and payload, maps the code to
 * a matching CodeCommit exception deserializer, attaches error metadata and throws; it is declared
 * to return Nothing so callers never continue after it. The body function reads the JSON object
 * field by field into the response builder, collecting nextToken and the pullRequestEvents list
 * and skipping any other field.
 */
@file:JvmName("DescribePullRequestEventsOperationDeserializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DescribePullRequestEventsResponse
import aws.sdk.kotlin.services.codecommit.model.PullRequestEvent
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwDescribePullRequestEventsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?) : Nothing {
    // The payload bytes are attached to a copy of the response so that the per-code exception
    // deserializers can read the body again after it was consumed here.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body itself cannot be parsed, a generic CodeCommitException is thrown
        // with the parse failure as cause and metadata from the response only, since no error
        // details exist.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { it.setAseErrorMetadata(wrappedCall.response, null) }
    }
    // Each known error code is matched exactly by string; any other code, including a missing one,
    // falls to a plain CodeCommitException carrying the parsed message, and in all cases the
    // metadata is attached before the throw.
    throw when(errorDetails.code) {
        "ActorDoesNotExistException" -> ActorDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidActorArnException" -> InvalidActorArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPullRequestEventTypeException" -> InvalidPullRequestEventTypeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }.also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
}

internal fun deserializeDescribePullRequestEventsOperationBody(builder: DescribePullRequestEventsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PULLREQUESTEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("pullRequestEvents"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(PULLREQUESTEVENTS_DESCRIPTOR)
    }

    // Fields are read in whatever order they appear in the payload; findNextFieldIndex returns
    // null at the end of the object, which ends the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while(true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The list is built fresh and assigned whole, so a repeated pullRequestEvents key
                // replaces the earlier list rather than appending to it.
                PULLREQUESTEVENTS_DESCRIPTOR.index -> builder.pullRequestEvents = deserializer.deserializeList(PULLREQUESTEVENTS_DESCRIPTOR) {
                    val col0 = mutableListOf<PullRequestEvent>()
                    while(hasNextElement()) {
                        // A null entry inside the list is rejected, so one null element makes the
                        // whole response fail with DeserializationException.
                        val el0 = if (nextHasValue()) deserializePullRequestEventDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'pullRequestEvents'.")
                        col0.add(el0)
                    }
                    col0
                }
                null -> break
                else -> skipValue()
            }
        }
    }
}
