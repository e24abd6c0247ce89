/*
 * Handles the JSON side of a BatchGetCommits response. throwBatchGetCommitsError turns a failed
 * response into an exception type chosen by its error code.
 * deserializeBatchGetCommitsOperationBody fills a response builder from the commits and errors
 * arrays and hands each element to a per-type document deserializer.
 */
@file:JvmName("BatchGetCommitsOperationDeserializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetCommitsResponse
import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

/**
 * The return type is Nothing because every path ends in a throw, so callers can treat the call as
 * never returning.
 */
@OptIn(InternalApi::class)
internal fun throwBatchGetCommitsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped with the payload bytes and the call is copied, so the per-code
    // deserializers and the metadata receive a response that carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the code and message cannot be parsed from the headers and body, a generic
    // CodeCommitException wrapping the cause is thrown, with metadata taken from the response but
    // no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // The parsed code selects an exception deserializer. For example,
    // RepositoryDoesNotExistException yields that exception type, and an unlisted code falls back
    // to a CodeCommitException that carries only the parsed message.
    val err = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" ->  EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" ->  EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" ->  EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" ->  EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitIdsListRequiredException" ->  CommitIdsListRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" ->  EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" ->  InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitIdsLimitExceededException" ->  CommitIdsLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" ->  RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" ->  RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Both the matched and the fallback exception get metadata from the wrapped response and the
    // parsed details just before the throw.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

/**
 * Parses the success body as one JSON object. Keys other than commits and errors are skipped, and
 * an absent key leaves its builder field unset.
 */
internal fun deserializeBatchGetCommitsOperationBody(builder: BatchGetCommitsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val COMMITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("commits"))
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("errors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITS_DESCRIPTOR)
        field(ERRORS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                COMMITS_DESCRIPTOR.index ->  builder.commits =  deserializer.deserializeList(COMMITS_DESCRIPTOR) {
                    val col0 = mutableListOf<aws.sdk.kotlin.services.codecommit.model.Commit>()
                    while (hasNextElement()) {
                        // A null element in commits raises a DeserializationException instead of
                        // being added, so a built list never holds nulls.
                        val el0 = if (nextHasValue()) { deserializeCommitDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'commits'.") }
                        col0.add(el0)
                    }
                    col0
                }
                ERRORS_DESCRIPTOR.index ->  builder.errors =  deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                    val col0 = mutableListOf<aws.sdk.kotlin.services.codecommit.model.BatchGetCommitsError>()
                    while (hasNextElement()) {
                        // The errors array follows the same rule: each non-null element goes to
                        // deserializeBatchGetCommitsErrorDocument, and a single null aborts the
                        // whole parse.
                        val el0 = if (nextHasValue()) { deserializeBatchGetCommitsErrorDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'errors'.") }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
