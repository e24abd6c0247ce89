/*
 * Holds one pull-request event as an immutable value: the Builder collects nullable fields, and
 * build() copies each one into a read-only property of the same name. This code does not tie the
 * four metadata fields to pullRequestEventType, so any mix is accepted, including all of them
 * null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import java.time.Instant

/**
 * The private constructor reads each builder field once, so changing the builder after build()
 * leaves this event unchanged.
 */
public class PullRequestEvent private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val eventDate: Instant? = builder.eventDate
    public val pullRequestEventType: PullRequestEventType? = builder.pullRequestEventType
    public val actorArn: String? = builder.actorArn
    public val pullRequestCreatedEventMetadata: PullRequestCreatedEventMetadata? = builder.pullRequestCreatedEventMetadata
    public val pullRequestStatusChangedEventMetadata: PullRequestStatusChangedEventMetadata? = builder.pullRequestStatusChangedEventMetadata
    public val pullRequestSourceReferenceUpdatedEventMetadata: PullRequestSourceReferenceUpdatedEventMetadata? = builder.pullRequestSourceReferenceUpdatedEventMetadata
    public val pullRequestMergedStateChangedEventMetadata: PullRequestMergedStateChangedEventMetadata? = builder.pullRequestMergedStateChangedEventMetadata

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var eventDate: Instant? = null
        public var pullRequestEventType: PullRequestEventType? = null
        public var actorArn: String? = null
        public var pullRequestCreatedEventMetadata: PullRequestCreatedEventMetadata? = null
        public var pullRequestStatusChangedEventMetadata: PullRequestStatusChangedEventMetadata? = null
        public var pullRequestSourceReferenceUpdatedEventMetadata: PullRequestSourceReferenceUpdatedEventMetadata? = null
        public var pullRequestMergedStateChangedEventMetadata: PullRequestMergedStateChangedEventMetadata? = null

        internal fun build(): PullRequestEvent = PullRequestEvent(this)

        /**
         * Returns the same builder untouched; no field is checked or filled in, so fields left
         * null stay null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
