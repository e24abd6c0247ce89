/*
 * Reads one JSON object into a RepositoryMetadata. Each known key is mapped to a builder property
 * through a field descriptor: strings are read as text, and the two dates are read as epoch-second
 * timestamps. Unknown keys are skipped. The builder's correctErrors is then called, and the built
 * value is returned. Keys that are absent leave their property unset.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Takes an existing Deserializer rather than raw bytes, so the caller decides where in the input
 * this struct is read.
 */
fun deserializeRepositoryMetadataDocument(deserializer: Deserializer) : RepositoryMetadata {
    val builder = RepositoryMetadata.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val ACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountId"))
    val CLONEURLHTTP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cloneUrlHttp"))
    val CLONEURLSSH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cloneUrlSsh"))
    // Both date fields use SerialKind.Timestamp, matching the deserializeInstant calls in the loop
    // below.
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("creationDate"))
    val DEFAULTBRANCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("defaultBranch"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKeyId"))
    val LASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastModifiedDate"))
    val REPOSITORYDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryDescription"))
    val REPOSITORYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // Each descriptor is registered here so the object descriptor can give it the index that
    // findNextFieldIndex returns. A descriptor left out of this list would have no index to match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(ACCOUNTID_DESCRIPTOR)
        field(CLONEURLHTTP_DESCRIPTOR)
        field(CLONEURLSSH_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(DEFAULTBRANCH_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(LASTMODIFIEDDATE_DESCRIPTOR)
        field(REPOSITORYDESCRIPTION_DESCRIPTOR)
        field(REPOSITORYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Cases are chosen by descriptor index, not by JSON key order. For example,
            // {"repositoryName":"r","Arn":"a"} sets repositoryName, then arn, in the order they
            // arrive.
            when(findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                ACCOUNTID_DESCRIPTOR.index -> builder.accountId = deserializeString()
                CLONEURLHTTP_DESCRIPTOR.index -> builder.cloneUrlHttp = deserializeString()
                CLONEURLSSH_DESCRIPTOR.index -> builder.cloneUrlSsh = deserializeString()
                // The number is read as seconds since the Unix epoch, so a value of 90 gives an
                // Instant 90 seconds after it.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DEFAULTBRANCH_DESCRIPTOR.index -> builder.defaultBranch = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                LASTMODIFIEDDATE_DESCRIPTOR.index -> builder.lastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                REPOSITORYDESCRIPTION_DESCRIPTOR.index -> builder.repositoryDescription = deserializeString()
                REPOSITORYID_DESCRIPTOR.index -> builder.repositoryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // Null marks the end of the object and is the only exit from the loop. Any unknown
                // key falls to the else branch, where skipValue passes over its value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs after parsing, whatever fields were found, and before build creates the
    // RepositoryMetadata.
    builder.correctErrors()
    return builder.build()
}
