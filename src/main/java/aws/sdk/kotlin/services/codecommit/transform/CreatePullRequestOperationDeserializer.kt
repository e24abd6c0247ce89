/*
 * Turns a CreatePullRequest HTTP response into either a thrown exception or values on a response
 * builder. For an error, the body is buffered once, its error code is parsed, and that code picks
 * a per-error deserializer that reads the same buffered bytes through a copied call. Codes that
 * are not listed fall back to a generic CodeCommitException. For a body payload, the JSON object
 * is scanned for its single known field, pullRequest, and every other key is skipped.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CreatePullRequestResponse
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

internal suspend fun throwCreatePullRequestError(context: ExecutionContext, call: HttpCall) {
    // Reading the whole body up front lets both the error-code parser and the chosen error
    // deserializer work from the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the buffered response, so deserializers read the payload rather than
    // the already consumed original body.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        // Error details are passed as null because none could be parsed, but metadata from the
        // buffered response is still attached before rethrowing.
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // The code is matched as an exact string. For example, "InvalidTitleException" selects
    // InvalidTitleExceptionDeserializer, while an unlisted code yields a CodeCommitException
    // carrying only the parsed message.
    val err = when (errorDetails.code) {
        "TitleRequiredException" -> TitleRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TargetsRequiredException" -> TargetsRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ReferenceDoesNotExistException" -> ReferenceDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "ClientRequestTokenRequiredException" -> ClientRequestTokenRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "ReferenceNameRequiredException" -> ReferenceNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidDescriptionException" -> InvalidDescriptionExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidClientRequestTokenException" -> InvalidClientRequestTokenExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTargetsException" -> InvalidTargetsExceptionDeserializer().deserialize(context, wrappedCall)
        "IdempotencyParameterMismatchException" -> IdempotencyParameterMismatchExceptionDeserializer().deserialize(context, wrappedCall)
        "SourceAndDestinationAreSameException" -> SourceAndDestinationAreSameExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTargetException" -> InvalidTargetExceptionDeserializer().deserialize(context, wrappedCall)
        "TargetRequiredException" -> TargetRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidReferenceNameException" -> InvalidReferenceNameExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "MultipleRepositoriesInPullRequestException" -> MultipleRepositoriesInPullRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "MaximumOpenPullRequestsExceededException" -> MaximumOpenPullRequestsExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ReferenceTypeNotSupportedException" -> ReferenceTypeNotSupportedExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTitleException" -> InvalidTitleExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached to the exception from every branch, including the generic fallback, and
    // then it is thrown, so this function never returns normally.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}
/**
 * Mutates the given builder in place and only sets fields that appear in the payload.
 */
internal fun deserializeCreatePullRequestOperationBody(builder: CreatePullRequestResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The Struct kind marks pullRequest as a nested object, whose contents are handed to
    // deserializePullRequestDocument.
    val PULLREQUEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequest"))

    // Registering the field here gives it the index that findNextFieldIndex reports for the
    // "pullRequest" key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUEST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Repeats until findNextFieldIndex returns null, meaning no fields remain. An empty object
        // stops on the first call and leaves pullRequest unset.
        loop@while(true) {
            when (findNextFieldIndex()) {
                // The nested deserializer reads from the same deserializer instance, which
                // advances its position past the pullRequest value.
                PULLREQUEST_DESCRIPTOR.index -> builder.pullRequest = deserializePullRequestDocument(deserializer)
                // Unknown keys go to skipValue, which consumes their whole value so the next field
                // lookup starts at the right place.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
