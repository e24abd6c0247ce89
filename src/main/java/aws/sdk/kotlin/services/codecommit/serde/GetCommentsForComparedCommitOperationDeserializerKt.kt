/*
 * Handles the response side of GetCommentsForComparedCommit for a JSON protocol: one function
 * turns a failed HTTP call into a thrown exception, and the other fills a response builder from a
 * successful JSON body. The error path re-attaches the payload to a copy of the call, reads the
 * error code from headers and body, and picks the matching modeled exception or a generic
 * CodeCommitException. It then attaches error metadata and throws. The body path describes the two
 * top-level fields, then walks the JSON object field by field, building the comment list one
 * element at a time and copying the pagination token.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CommentsForComparedCommit
import aws.sdk.kotlin.services.codecommit.model.GetCommentsForComparedCommitResponse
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
 * Returns Nothing: the parse-failure branch and the normal branch both end in throw, so callers
 * can treat a call to it as terminating.
 */
internal fun throwGetCommentsForComparedCommitError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are passed in separately from the call, so they are attached to a copied
    // response; the per-code deserializers and the metadata step then read the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If the headers and payload cannot be read as an error, the cause is wrapped and thrown
        // with response metadata but null error details, since no code was found.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Map the error code to its modeled exception; unknown codes fall back to the generic service exception
    val ex = when (errorDetails.code) {
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitIdRequiredException" -> CommitIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommitIdException" -> InvalidCommitIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Because metadata is attached after the when, modeled and fallback exceptions alike carry the
    // parsed error details and the wrapped response.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Takes a non-null payload; fields absent from the JSON leave the builder's properties as they
 * were.
 */
internal fun deserializeGetCommentsForComparedCommitOperationBody(builder: GetCommentsForComparedCommitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("commentsForComparedCommitData"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order; findNextFieldIndex returns null at the end of the
        // object, and keys not in OBJ_DESCRIPTOR are skipped, so extra fields in the response do
        // not fail parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR.index -> builder.commentsForComparedCommitData =
                    deserializer.deserializeList(COMMENTSFORCOMPAREDCOMMITDATA_DESCRIPTOR) {
                        val col0 = mutableListOf<CommentsForComparedCommit>()
                        while (hasNextElement()) {
                            // A JSON null inside the array is rejected rather than added, so the
                            // list never holds nulls; for example [{...}, null] throws on the
                            // second element.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'commentsForComparedCommitData'.")
                            }
                            val el0 = deserializeCommentsForComparedCommitDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
