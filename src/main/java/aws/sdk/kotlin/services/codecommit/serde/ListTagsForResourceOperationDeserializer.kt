/*
 * Turns the HTTP response of the ListTagsForResource call into either a response object or a
 * thrown exception. The deserializer class checks the status first: a non-success status goes to
 * the error helper, which reads an error code from the headers and payload and hands off to the
 * matching exception deserializer. A successful response has its JSON body read field by field
 * into a response builder. The error helper's return type is Nothing, so body parsing runs only
 * for successful responses.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ListTagsForResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads the error code, builds the matching exception and throws it; no path returns normally.
 */
private fun throwListTagsForResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is copied with a response carrying the already-read payload, and that copy is what
    // the per-error deserializers and the metadata receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, the failure is still thrown as a CodeCommitException
    // with the parse error as its cause, and its metadata is set with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are compared as exact strings; a code not listed here, including a missing one, falls
    // through to the generic exception below.
    when (errorDetails.code) {
        "ResourceArnRequiredException" -> throw ResourceArnRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidResourceArnException" -> throw InvalidResourceArnExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidRepositoryNameException" -> throw InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "RepositoryDoesNotExistException" -> throw RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
    }

    // fallback in case we have a error code mismatch or a new error code that is not yet supported
    throw CodeCommitException(errorDetails.message).also {
        setAseErrorMetadata(it, wrappedResponse, errorDetails)
    }
}

/**
 * Fills the builder from a JSON object; fields are matched by descriptor index, and a field that
 * appears twice keeps the last value read.
 */
private fun deserializeListTagsForResourceOperationBody(builder: ListTagsForResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop; fields
        // with no descriptor are skipped, so unknown fields do not fail parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A null entry value is consumed but not stored, so
                            // {"tags":{"a":"1","b":null}} yields the map {a=1}.
                            if (nextHasValue()) {
                                map0[k0] = deserializeString()
                            } else {
                                deserializeNull()
                            }
                        }
                        map0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class ListTagsForResourceOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsForResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsForResourceResponse {
        if (!call.response.status.isSuccess()) {
            throwListTagsForResourceError(context, call, payload)
        }
        val builder = ListTagsForResourceResponse.Builder()
        // With no payload the response is built with nextToken and tags left unset.
        if (payload != null) deserializeListTagsForResourceOperationBody(builder, payload)
        return builder.build()
    }
}
