/*
 * Turns a GetBlobDifferences HTTP response into either a GetBlobDifferencesResponse or a thrown
 * exception. The class checks the status first: a non-success response goes to
 * throwGetBlobDifferencesError, which parses the error code, picks a matching exception
 * deserializer, attaches error metadata and throws. A success body is read by
 * deserializeGetBlobDifferencesOperationBody into a builder, which is then corrected and built.
 * Each element of the hunks list is handed to deserializeDiffHunkDocument.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.DiffHunk
import aws.sdk.kotlin.services.codecommit.model.GetBlobDifferencesResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetBlobDifferencesOperationDeserializer : HttpDeserializer.NonStreaming<GetBlobDifferencesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBlobDifferencesResponse {
        // throwGetBlobDifferencesError returns Nothing, so after a non-success status none of the
        // lines below run.
        if (!call.response.status.isSuccess()) throwGetBlobDifferencesError(context, call, payload)
        val builder = GetBlobDifferencesResponse.Builder()
        // A null body still yields a response, with every field unset.
        if (payload != null) deserializeGetBlobDifferencesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Never returns normally: it throws either a CodeCommitException for a parse failure or the
 * exception chosen from the error code.
 */
internal fun throwGetBlobDifferencesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped around the payload bytes already in hand, and a copied call
    // carries it to the per-code deserializers and the metadata step.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The error code and message are read from the response headers and the payload given
        // here.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error cannot be parsed, a generic CodeCommitException is thrown with the cause
        // attached and null error details, since none were read.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // The code picks the exception type. For example, "EncryptionKeyDisabledException" runs
    // EncryptionKeyDisabledExceptionDeserializer on the same payload to fill its message, while
    // any unlisted code falls back to a plain CodeCommitException that carries the parsed message.
    val ex = when (errorDetails.code) {
        "BlobIdDoesNotExistException" -> BlobIdDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BlobIdRequiredException" -> BlobIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidBlobIdException" -> InvalidBlobIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached after the choice, so modeled and fallback exceptions alike carry the
    // response and the parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads the success body, matching members by name in any order and skipping unknown ones; absent
 * members stay unset.
 */
internal fun deserializeGetBlobDifferencesOperationBody(builder: GetBlobDifferencesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AFTERBLOBSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("afterBlobSize"))
    val BEFOREBLOBSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("beforeBlobSize"))
    val HUNKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("hunks"))
    val ISBINARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("isBinary"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERBLOBSIZE_DESCRIPTOR)
        field(BEFOREBLOBSIZE_DESCRIPTOR)
        field(HUNKS_DESCRIPTOR)
        field(ISBINARY_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AFTERBLOBSIZE_DESCRIPTOR.index -> builder.afterBlobSize = deserializeLong()
                BEFOREBLOBSIZE_DESCRIPTOR.index -> builder.beforeBlobSize = deserializeLong()
                // Hunks are read with the outer deserializer, and each element is parsed by
                // deserializeDiffHunkDocument on that same deserializer before the next
                // hasNextElement check.
                HUNKS_DESCRIPTOR.index -> builder.hunks = deserializer.deserializeList(HUNKS_DESCRIPTOR) {
                    val col0 = mutableListOf<DiffHunk>()
                    while (hasNextElement()) {
                        // A null element fails the whole response instead of being dropped; for
                        // [{...}, null] the exception is thrown at the second element.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'hunks'.")
                        col0.add(deserializeDiffHunkDocument(deserializer))
                    }
                    // An empty array gives an empty list, not null.
                    col0
                }
                ISBINARY_DESCRIPTOR.index -> builder.isBinary = deserializeBoolean()
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
