/*
 * Handles both outcomes of the comments-for-pull-request reply.
 * throwGetCommentsForPullRequestError turns a failed response into a thrown exception. It parses
 * the error code, picks the modeled exception deserializer for that code and attaches response
 * metadata. deserializeGetCommentsForPullRequestOperationBody fills a response builder from a
 * successful JSON body. It reads the list of CommentsForPullRequest entries, each through
 * deserializeCommentsForPullRequestDocument, plus the nextToken used to request the following
 * page.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.CommentsForPullRequest
import aws.sdk.kotlin.services.codecommit.model.GetCommentsForPullRequestResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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
 * Returns Nothing, so every path through this function ends in a throw.
 */
internal fun throwGetCommentsForPullRequestError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped call carries the payload already read, so the per-code deserializers and the
    // error metadata read the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers below receive this copy, not the original call.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The headers are passed along with the payload, so the parser has both available when it
        // looks for the error code.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, a generic exception is thrown with no error
        // details, only the raw response metadata.
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Codes are matched as exact strings. A null code, or any of the seventeen names not matching,
    // falls to the generic branch. Each branch builds a fresh deserializer that returns the
    // exception instead of throwing it, so the metadata can be attached below.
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
        "InvalidPullRequestIdException" -> InvalidPullRequestIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestDoesNotExistException" -> PullRequestDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullRequestIdRequiredException" -> PullRequestIdRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNotAssociatedWithPullRequestException" -> RepositoryNotAssociatedWithPullRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }
    // Metadata is attached on every path, including the generic fallback, so callers always see
    // the request details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    // The exception is thrown only after its metadata has been set.
    throw ex
}

internal fun deserializeGetCommentsForPullRequestOperationBody(builder: GetCommentsForPullRequestResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Declared as a list, so its value is read element by element below rather than as one value.
    val COMMENTSFORPULLREQUESTDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("commentsForPullRequestData"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTSFORPULLREQUESTDATA_DESCRIPTOR)
        // The two fields are registered here so that findNextFieldIndex can map each JSON key to
        // the index of its descriptor.
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Fields may arrive in any order; each is matched by its descriptor index.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass reads one key of the top-level object, and the loop ends only at the null
        // index.
        loop@while (true) {
            when (findNextFieldIndex()) {
                COMMENTSFORPULLREQUESTDATA_DESCRIPTOR.index -> {
                    // The list is read from the same deserializer, and the builder is assigned the
                    // finished list. If the key appears twice, the later list replaces the earlier
                    // one.
                    builder.commentsForPullRequestData = deserializer.deserializeList(COMMENTSFORPULLREQUESTDATA_DESCRIPTOR) {
                        // A new list is created for each occurrence of the field. An empty JSON
                        // array yields an empty list, not null.
                        val col0 = mutableListOf<CommentsForPullRequest>()
                        while (hasNextElement()) {
                            // Null array elements are consumed and dropped, so the resulting list
                            // can be shorter than the JSON array and never holds nulls.
                            if (nextHasValue()) {
                                // Each element is a nested object, and
                                // deserializeCommentsForPullRequestDocument consumes it from the
                                // current position of the shared deserializer.
                                val el0 = deserializeCommentsForPullRequestDocument(deserializer)
                                col0.add(el0)
                            } else deserializeNull()
                        }
                        // The block's last expression is the list it returns. For example, [x,
                        // null, y] yields a list holding x and y.
                        col0
                    }
                }
                // A missing nextToken leaves the builder field null.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null index means the end of the object has been reached.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
