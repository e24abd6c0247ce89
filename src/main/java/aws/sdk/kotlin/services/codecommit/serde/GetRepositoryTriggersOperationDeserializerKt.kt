/*
 * Holds the error and success parsing paths for GetRepositoryTriggers.
 * throwGetRepositoryTriggersError reads the error code from the response headers and payload,
 * picks a typed exception deserializer by that code, attaches service error metadata and throws.
 * deserializeGetRepositoryTriggersOperationBody walks the JSON object field by field and fills the
 * response builder. Both read the same payload bytes that the deserializer class passes in.
 */
@file:JvmName("GetRepositoryTriggersOperationDeserializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersResponse
import aws.sdk.kotlin.services.codecommit.model.RepositoryTrigger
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
 * The return type Nothing lets callers treat this as a terminating branch, and every path through
 * it ends in a throw.
 */
internal fun throwGetRepositoryTriggersError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // mirror payload into response and reassemble full call
    val response = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = response)

    // If the error body itself cannot be parsed, the parse failure becomes the cause and metadata
    // is attached without error details, since none were read.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // A code with no dedicated case falls back to a generic CodeCommitException that carries only
    // the parsed message, so an unrecognised code string never fails here.
    val err: CodeCommitException = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is taken from the response that already holds the payload, so the thrown exception
    // refers to the same raw error bytes.
    setAseErrorMetadata(err, response, errorDetails)
    throw err
}

internal fun deserializeGetRepositoryTriggersOperationBody(builder: GetRepositoryTriggersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    run {
        val CONFIGURATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("configurationId"))
        val TRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("triggers"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CONFIGURATIONID_DESCRIPTOR)
            field(TRIGGERS_DESCRIPTOR)
        }
        // findNextFieldIndex gives the index of the next known key, or null at the end of the
        // object. Unrecognised keys fall to the else branch and are skipped, so extra fields do
        // not stop parsing.
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@ while (true) {
                when (findNextFieldIndex()) {
                    CONFIGURATIONID_DESCRIPTOR.index -> builder.configurationId = deserializeString()
                    TRIGGERS_DESCRIPTOR.index -> {
                        // The list is built fresh and assigned after reading, so a repeated
                        // triggers key replaces the earlier list instead of appending to it. A
                        // JSON array of [t1, null, t2] yields two triggers.
                        val col0 = mutableListOf<RepositoryTrigger>()
                        deserializer.deserializeList(TRIGGERS_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // null elements are consumed but not added
                                val el0 = if (nextHasValue()) deserializeRepositoryTriggerDocument(deserializer) else { deserializeNull(); continue }
                                col0.add(el0)
                            }
                        }
                        builder.triggers = col0
                    }
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
}
