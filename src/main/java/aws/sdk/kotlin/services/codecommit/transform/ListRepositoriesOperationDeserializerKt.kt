/*
 * Reads ListRepositories responses as JSON. One function turns a failed call into a thrown
 * exception, and the other fills a response builder from a successful body. The error path reads
 * the body once and wraps it back into a copied call, so the per-error deserializers it hands off
 * to can read it again. The body path matches JSON keys against the two field descriptors at the
 * end.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ListRepositoriesResponse
import aws.sdk.kotlin.services.codecommit.model.RepositoryNameIdPair
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Declared Nothing because every path ends in a throw: a parse failure, a known error code, or the
 * fallback.
 */
internal suspend fun throwListRepositoriesError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // Parsing uses the headers and the buffered payload. If it throws, the cause is wrapped in a
    // CodeCommitException whose metadata comes from the response but has no parsed details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Three codes map to their own exception types. Any other code becomes a plain
    // CodeCommitException carrying the parsed message.
    val e = when (errorDetails.code) {
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidSortByException" -> InvalidSortByExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidOrderException" -> InvalidOrderExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached after the choice, so every branch, including the fallback, carries the
    // response and the error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeListRepositoriesOperationBody(builder: ListRepositoriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            // findNextFieldIndex gives the index of the matching descriptor, or null once the
            // object ends. Keys with no descriptor here fall to skipValue.
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // For example, {"nextToken":"t","repositories":[{...},null]} sets nextToken to "t"
                // and repositories to a one-element list.
                REPOSITORIES_DESCRIPTOR.index -> builder.repositories = deserializer.deserializeList(REPOSITORIES_DESCRIPTOR) {
                    val col0 = mutableListOf<RepositoryNameIdPair>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        val el0 = if (nextHasValue()) { deserializeRepositoryNameIdPairDocument(deserializer) } else { deserializeNull(); null }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                null -> break
                else -> skipValue()
            }
        }
    }
}

private val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
private val REPOSITORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositories"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(NEXTTOKEN_DESCRIPTOR)
    field(REPOSITORIES_DESCRIPTOR)
}
