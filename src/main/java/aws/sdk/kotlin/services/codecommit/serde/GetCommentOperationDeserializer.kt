/*
 * Turns the get-comment HTTP reply into a GetCommentResponse. deserialize checks the status first.
 * A failure goes to throwGetCommentError, which parses the error code and throws the matching
 * modeled exception. A success fills a builder from the JSON body through
 * deserializeGetCommentOperationBody, which hands the nested comment object to
 * deserializeCommentDocument. Finally deserialize calls correctErrors and builds the response.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetCommentResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetCommentOperationDeserializer : HttpDeserializer.NonStreaming<GetCommentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetCommentResponse {
        // throwGetCommentError returns Nothing, so the lines below run only for success statuses.
        if (!call.response.status.isSuccess()) throwGetCommentError(context, call, payload)
        val builder = GetCommentResponse.Builder()
        // A null payload skips parsing, and every builder field stays unset.
        if (payload != null) deserializeGetCommentOperationBody(builder, payload)
        // correctErrors runs after parsing whether or not a body was present, so it sees the final
        // builder state just before build.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetCommentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries the buffered payload, so the per-code deserializers and the metadata
    // read the same bytes.
    val wrapped = call.copy(response = call.response.withPayload(payload))
    // If the error body cannot be parsed, a generic exception is thrown with null details and the
    // parse failure as its cause.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (err: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", err).also { setAseErrorMetadata(it, wrapped.response, null) }
    }
    // The value of the whole when is thrown. The also block attaches the response and parsed
    // details on every branch, including the fallback. A code that is unlisted or missing yields a
    // plain CodeCommitException with the server message.
    throw when (errorDetails.code) {
        "CommentDeletedException" -> CommentDeletedExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommentDoesNotExistException" -> CommentDoesNotExistExceptionDeserializer().deserialize(context, wrapped, payload)
        "CommentIdRequiredException" -> CommentIdRequiredExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrapped, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrapped, payload)
        "InvalidCommentIdException" -> InvalidCommentIdExceptionDeserializer().deserialize(context, wrapped, payload)
        else -> CodeCommitException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrapped.response, errorDetails) }
}

internal fun deserializeGetCommentOperationBody(builder: GetCommentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The comment field is a nested object (SerialKind.Struct). deserializeCommentDocument reads
    // it from the same deserializer, starting at the field's value.
    val COMMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("comment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                COMMENT_DESCRIPTOR.index -> builder.comment = deserializeCommentDocument(deserializer)
                // A null index ends the object, and any unknown field falls through to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
