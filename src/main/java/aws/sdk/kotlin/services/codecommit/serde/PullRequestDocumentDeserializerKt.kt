/*
 * Reads a pull request object from a Deserializer into a PullRequest, covering strings, two
 * epoch-second timestamps, a status enum and two lists of nested structures. List elements go to
 * deserializeApprovalRuleDocument and deserializePullRequestTargetDocument, which read from the
 * same deserializer, so the stream position advances through each element in turn. Unknown members
 * are skipped, and the builder is corrected and built once the object closes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRule
import aws.sdk.kotlin.services.codecommit.model.PullRequest
import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusEnum
import aws.sdk.kotlin.services.codecommit.model.PullRequestTarget
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializePullRequestDocument(deserializer: Deserializer): PullRequest {
    val builder = PullRequest.Builder()

    // Each descriptor pairs a JSON member name with its serial kind. The loop below matches
    // against the index each descriptor holds once it is registered in OBJ_DESCRIPTOR.
    val APPROVALRULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("approvalRules"))
    val AUTHORARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorArn"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("creationDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val LASTACTIVITYDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastActivityDate"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val PULLREQUESTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("pullRequestStatus"))
    val PULLREQUESTTARGETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("pullRequestTargets"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    val TITLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("title"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULES_DESCRIPTOR)
        field(AUTHORARN_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(LASTACTIVITYDATE_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(PULLREQUESTSTATUS_DESCRIPTOR)
        field(PULLREQUESTTARGETS_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
        field(TITLE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list is read through the outer deserializer rather than the struct scope. A
                // fresh list replaces any earlier value, so if approvalRules appears twice only
                // the last one is kept.
                APPROVALRULES_DESCRIPTOR.index -> builder.approvalRules =
                    deserializer.deserializeList(APPROVALRULES_DESCRIPTOR) {
                        val col0 = mutableListOf<ApprovalRule>()
                        while (hasNextElement()) {
                            // A null element is rejected. For a list of [rule, null], the first
                            // rule is added and the second raises DeserializationException, so no
                            // PullRequest is returned.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'approvalRules'.")
                            }
                            val el0 = deserializeApprovalRuleDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }

                AUTHORARN_DESCRIPTOR.index -> builder.authorArn = deserializeString()

                CLIENTREQUESTTOKEN_DESCRIPTOR.index -> builder.clientRequestToken = deserializeString()

                // The value is read as seconds since the epoch, so a value of 90 becomes the
                // instant 90 seconds after it.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()

                LASTACTIVITYDATE_DESCRIPTOR.index -> builder.lastActivityDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                PULLREQUESTID_DESCRIPTOR.index -> builder.pullRequestId = deserializeString()

                // The status is read as a plain string and mapped through
                // PullRequestStatusEnum.fromValue, which decides how an unlisted string is
                // handled.
                PULLREQUESTSTATUS_DESCRIPTOR.index -> builder.pullRequestStatus = deserializeString()
                    .let { PullRequestStatusEnum.fromValue(it) }

                PULLREQUESTTARGETS_DESCRIPTOR.index -> builder.pullRequestTargets =
                    deserializer.deserializeList(PULLREQUESTTARGETS_DESCRIPTOR) {
                        val col0 = mutableListOf<PullRequestTarget>()
                        while (hasNextElement()) {
                            // The same null-element rule as approvalRules applies: any null target
                            // aborts the read with DeserializationException.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'pullRequestTargets'.")
                            }
                            val el0 = deserializePullRequestTargetDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }

                REVISIONID_DESCRIPTOR.index -> builder.revisionId = deserializeString()

                TITLE_DESCRIPTOR.index -> builder.title = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs after the struct closes and before build(), so it sees every property that was set.
    builder.correctErrors()
    return builder.build()
}
