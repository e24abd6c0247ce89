/*
 * Decodes one JSON object into a BatchDisassociateApprovalRuleTemplateFromRepositoriesError,
 * taking its errorCode, errorMessage and repositoryName strings and returning the finished value.
 * Unlike the readers here that take payload bytes, it works on a Deserializer the caller hands in,
 * so it can read an object positioned inside a larger document.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesErrorDocument(deserializer: Deserializer): BatchDisassociateApprovalRuleTemplateFromRepositoriesError {
    val builder = BatchDisassociateApprovalRuleTemplateFromRepositoriesError.Builder()
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("errorCode"))
    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("errorMessage"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // The order of the three field calls sets their descriptor indexes, and the when branches
    // below match against those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(ERRORMESSAGE_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                ERRORMESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields missing from the object keep whatever the builder held; e.g.
    // {"errorCode":"E1","repositoryName":"r1"} leaves errorMessage unset. correctErrors returns
    // the builder, which lets build be chained onto it.
    return builder.correctErrors().build()
}
