/*
 * Turns the HTTP response of a CodeCommit GetFolder call into either a GetFolderResponse or a
 * thrown exception. The deserializer class checks the status first. A failing status goes to
 * throwGetFolderError, which reads the error code from the body and headers and hands the response
 * to the exception deserializer for that code. A successful body goes to
 * deserializeGetFolderOperationBody, which walks the JSON object field by field into a response
 * builder. Each call makes its own builder, descriptors and JSON reader, so calls share no state.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CodeCommitException
import aws.sdk.kotlin.services.codecommit.model.GetFolderResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Non-streaming deserializer: the runtime hands it the whole response body as a byte array, which
 * may be null.
 */
internal class GetFolderOperationDeserializer : HttpDeserializer.NonStreaming<GetFolderResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetFolderResponse {
        // The error path returns Nothing, so on any non-success status control never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) {
            throwGetFolderError(context, call, payload)
        }
        val builder = GetFolderResponse.Builder()
        // With a null payload no field is set, and build() returns a response holding only the
        // builder's defaults.
        payload?.let { deserializeGetFolderOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Declared to return Nothing: every path either throws the parse-failure exception or the mapped
 * service exception.
 */
private fun throwGetFolderError(context: ExecutionContext, call: HttpCall, payload: ByteArray?) : Nothing {
    // The response is rebuilt around the buffered payload, so the exception deserializers and the
    // error metadata can read a body that has already been consumed once.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body or headers cannot be parsed, the caller gets a generic CodeCommitException
    // with the parser's exception as its cause, and metadata is attached with no error details.
    val errorDetails: AwsErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeCommitException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The code must match one of these names exactly. Any other code, including a missing one,
    // falls back to a plain CodeCommitException that carries only the parsed message.
    val e = when (errorDetails.code) {
        "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PathRequiredException" -> PathRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidPathException" -> InvalidPathExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionKeyDisabledException" -> EncryptionKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidRepositoryNameException" -> InvalidRepositoryNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryDoesNotExistException" -> RepositoryDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CommitDoesNotExistException" -> CommitDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "FolderDoesNotExistException" -> FolderDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNameRequiredException" -> RepositoryNameRequiredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCommitException" -> InvalidCommitExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeCommitException(errorDetails.message)
    }

    // Metadata is attached to the mapped and the fallback exception alike, so callers see the
    // parsed error details on every service error.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * The descriptors are rebuilt on every call. Their JSON names must match the keys in the response
 * body, or those values fall through to skipValue and stay unset.
 */
private fun deserializeGetFolderOperationBody(builder: GetFolderResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val commitIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val filesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("files"))
    val folderPathDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("folderPath"))
    val subFoldersDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("subFolders"))
    val subModulesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("subModules"))
    val symbolicLinksDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("symbolicLinks"))
    val treeIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))

    // findNextFieldIndex reports fields by the index each descriptor gets when it is registered
    // here, so every descriptor used in the when below must be listed in this block.
    val objDescriptor = SdkObjectDescriptor.build {
        field(commitIdDescriptor)
        field(filesDescriptor)
        field(folderPathDescriptor)
        field(subFoldersDescriptor)
        field(subModulesDescriptor)
        field(symbolicLinksDescriptor)
        field(treeIdDescriptor)
    }

    deserializer.deserializeStruct(objDescriptor) {
        // Reads keys until findNextFieldIndex returns null, which marks the end of the object.
        // Keys may come in any order.
        loop@ while (true) {
            when(findNextFieldIndex()) {
                commitIdDescriptor.index -> builder.commitId = deserializeString()
                // Null entries are consumed with deserializeNull and then dropped. For example, a
                // files array of an object, null and an object yields a list of two File values,
                // never a list holding null.
                filesDescriptor.index -> builder.files = deserializer.deserializeList(filesDescriptor) {
                    val col0 = mutableListOf<aws.sdk.kotlin.services.codecommit.model.File>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeFileDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                folderPathDescriptor.index -> builder.folderPath = deserializeString()
                // Same element handling as files: null entries are consumed and dropped, so the
                // list only ever holds Folder values.
                subFoldersDescriptor.index -> builder.subFolders = deserializer.deserializeList(subFoldersDescriptor) {
                    val col0 = mutableListOf<aws.sdk.kotlin.services.codecommit.model.Folder>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeFolderDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                // Same null-dropping loop, producing SubModule values.
                subModulesDescriptor.index -> builder.subModules = deserializer.deserializeList(subModulesDescriptor) {
                    val col0 = mutableListOf<aws.sdk.kotlin.services.codecommit.model.SubModule>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeSubModuleDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                // Same null-dropping loop, producing SymbolicLink values.
                symbolicLinksDescriptor.index -> builder.symbolicLinks = deserializer.deserializeList(symbolicLinksDescriptor) {
                    val col0 = mutableListOf<aws.sdk.kotlin.services.codecommit.model.SymbolicLink>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeSymbolicLinkDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                treeIdDescriptor.index -> builder.treeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
