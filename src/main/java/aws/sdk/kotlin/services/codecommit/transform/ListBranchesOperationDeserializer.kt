/*
 * Turns a ListBranches HTTP response into either a thrown service exception or populated fields on
 * a response builder. The error path reads the whole body once, parses the error code from the
 * headers and payload, and picks a matching exception deserializer, falling back to the base
 * CodeCommitException. The body reader walks one JSON object and writes only the "branches" list
 * and the "nextToken" string into the builder it is given.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.ListBranchesResponse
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

/**
 * Never returns normally: every path ends in a throw, either a parse-failure exception or the
 * exception picked for the error code.
 */
private suspend fun throwListBranchesError(context: ExecutionContext, call: HttpCall): Nothing {
    // Read payload from origin, attach to the response, and make a new call with the attached response
    val payload = call.response.body.readAll()
    // The original body stream can only be consumed once, so the buffered bytes are attached to a
    // copied response that the per-code deserializers can read again.
    val delegatedResponse = call.response.withPayload(payload)
    val delegatedCall = call.copy(response = delegatedResponse)

    val errorDetails = try {
        // attempt to deserialize the error using the best guess protocol
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // If the error payload cannot be parsed, the parse failure becomes the cause of a base
        // exception, and metadata is attached with no error details because there are none.
        val ex = CodeCommitException("Failed to parse response as 'awsJson1_1' error", err)
        setAseErrorMetadata(ex, delegatedResponse, null)
        throw ex
    }

    // Unrecognised codes fall back to the base exception with the service message.
    val ex = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, delegatedCall)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, delegatedCall)
        "InvalidContinuationTokenException" -> InvalidContinuationTokenExceptionDeserializer().deserialize(context, delegatedCall)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, delegatedCall)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, delegatedCall)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, delegatedCall)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, delegatedCall)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, delegatedCall)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, delegatedCall)
        else -> CodeCommitException(errorDetails.message)
    }

    // Attaches response metadata and the parsed error details to whichever exception was chosen,
    // before it is thrown.
    setAseErrorMetadata(ex, delegatedResponse, errorDetails)
    throw ex
}

/**
 * Mutates the caller's builder in place; fields absent from the JSON are left as the builder
 * already had them.
 */
private fun deserializeListBranchesOperationBody(builder: ListBranchesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BRANCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("branches"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // findNextFieldIndex yields null at the end of the object, which ends the loop; any
    // unrecognised key is skipped, so extra fields in the payload do not cause a failure.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                BRANCHES_DESCRIPTOR.index -> builder.branches =
                    deserializer.deserializeList(BRANCHES_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // Null list entries are consumed and dropped, so ["main", null, "dev"]
                            // becomes a two-element list [main, dev].
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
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
