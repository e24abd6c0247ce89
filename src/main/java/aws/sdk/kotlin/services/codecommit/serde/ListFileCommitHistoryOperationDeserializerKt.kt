/*
 * Turns the JSON responses of the list-file-commit-history operation into either a thrown
 * exception or fields on a response builder. On an error, throwListFileCommitHistoryError reads
 * the error code and message, hands the payload to the deserializer that matches that code,
 * attaches error metadata and throws. On success, deserializeListFileCommitHistoryOperationBody
 * walks the top-level JSON object and sets nextToken and revisionDag on the caller's builder. The
 * two functions share no state.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.FileVersion
import aws.sdk.kotlin.services.codecommit.model.ListFileCommitHistoryResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Declared to return Nothing, so every path through it ends by throwing, and callers need no value
 * back.
 */
internal fun throwListFileCommitHistoryError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
        // The wrapped response carries the payload, so the code-specific deserializers below can
        // read it again.
        val wrappedResponse = call.response.withPayload(payload)
        // Each code-specific deserializer gets this copied call, so it sees the wrapped response
        // rather than the original one.
        val wrappedCall = call.copy(response = wrappedResponse)

        // Reads the error code and message from the response headers and payload. If that parse
        // fails, a generic CodeCommitException is thrown that keeps the parse failure as its cause
        // and gets metadata with null error details.
        val errorDetails = try {
            RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
        } catch (ex: Exception) {
            val baseErr = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
            setAseErrorMetadata(baseErr, wrappedResponse, null)
            throw baseErr
        }

        // Picks the deserializer by exact, case-sensitive match on the code. Any code not listed,
        // including a null code, falls back to a generic CodeCommitException that carries only the
        // parsed message.
        val exception = when (errorDetails.code) {
            "EncryptionKeyNotFoundException"
             -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidMaxResultsException"
             -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "EncryptionKeyUnavailableException"
             -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidContinuationTokenException"
             -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "EncryptionKeyAccessDeniedException"
             -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "TipsDivergenceExceededException"
             -> TipsDivergenceExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "EncryptionKeyDisabledException"
             -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "CommitRequiredException"
             -> CommitRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "EncryptionIntegrityChecksFailedException"
             -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidRepositoryNameException"
             -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "RepositoryDoesNotExistException"
             -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "CommitDoesNotExistException"
             -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "RepositoryNameRequiredException"
             -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidCommitException"
             -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> CodeCommitException(errorDetails.message)
        }

        // Metadata is attached after the exception is chosen, so even the fallback exception
        // carries the response and the parsed error details.
        setAseErrorMetadata(exception, wrappedResponse, errorDetails)
        throw exception
}

/**
 * Fills only the fields found in the payload. Any builder field whose key is absent keeps its
 * earlier value.
 */
internal fun deserializeListFileCommitHistoryOperationBody(builder: ListFileCommitHistoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The serial names must match the JSON keys exactly. A key with any other name is not matched
    // and gets skipped.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REVISIONDAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("revisionDag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(REVISIONDAG_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Returns the index of the descriptor whose name matches the next key, or null once
            // the object ends.
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> {
                    builder.nextToken = deserializeString()
                }
                REVISIONDAG_DESCRIPTOR.index -> {
                    // Builds a new list each time the key appears, so a repeated revisionDag key
                    // replaces the earlier list instead of appending to it.
                    builder.revisionDag = deserializer.deserializeList(REVISIONDAG_DESCRIPTOR) {
                        val col0 = mutableListOf<FileVersion>()
                        while (hasNextElement()) {
                            // JSON null elements are consumed and dropped. For example, [v1, null,
                            // v2] gives a list of two FileVersion entries.
                            if (nextHasValue()) {
                                val el0 = deserializeFileVersionDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                }
                // The labelled break is needed because a plain break here would not leave the
                // while loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
