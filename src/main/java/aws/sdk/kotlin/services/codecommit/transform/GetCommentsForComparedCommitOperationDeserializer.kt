package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CommentsForComparedCommit
import aws.sdk.kotlin.services.codecommit.model.GetCommentsForComparedCommitResponse
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

@InternalApi
public class GetCommentsForComparedCommitOperationDeserializer : HttpDeserialize<GetCommentsForComparedCommitResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetCommentsForComparedCommitResponse =
        if (!call.response.status.isSuccess()) {
            throwGetCommentsForComparedCommitError(context, call)
        } else {
            GetCommentsForComparedCommitResponse.invoke {
                // A body that reads as null is parsed as an empty payload instead.
                deserializeGetCommentsForComparedCommitOperationBody(this, call.response.body.readAll() ?: ByteArray(0))
            }
        }
}

private suspend fun throwGetCommentsForComparedCommitError(
    context: ExecutionContext,
    call: HttpCall,
): Nothing {
    // The body is read once here. The wrapped response and call carry those bytes, so each
    // exception deserializer and the error metadata can read them again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(
        response = wrappedResponse,
    )

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the base exception is thrown with the response
        // attached but no error details.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Unrecognised error codes fall back to the base exception with the server's message, so no
    // error response escapes untyped.
    val ex: CodeCommitException = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCommitIdException" -> InvalidCommitIdExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitIdRequiredException" -> CommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached after the match, so every branch, including the fallback, carries the
    // response and parsed details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeGetCommentsForComparedCommitOperationBody(builder: GetCommentsForComparedCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("commentsForComparedCommitData"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR: SdkObjectDescriptor = SdkObjectDescriptor.build {
        field(COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR.index -> {
                    // If this field is absent, the builder's list stays unset rather than empty.
                    builder.commentsForComparedCommitData = deserializer.deserializeList(COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR) {
                        val col0 = mutableListOf<CommentsForComparedCommit>()
                        while (hasNextElement()) {
                            // Null array entries are consumed and dropped, so the list can be
                            // shorter than the JSON array. For example, [a, null, b] yields two
                            // comments.
                            if (nextHasValue()) {
                                col0.add(deserializeCommentsForComparedCommitDocument(deserializer))
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null index means the object has ended. Fields not in the descriptor are
                // skipped, so extra response fields do not break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
