/*
 * Holds three nullable values (repository name, destination reference and MergeMetadata), copied
 * once from a Builder into read-only properties. PullRequestEvent carries it as its merged-state
 * metadata.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PullRequestMergedStateChangedEventMetadata private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName
    public val destinationReference: String? = builder.destinationReference
    public val mergeMetadata: MergeMetadata? = builder.mergeMetadata

    @SdkDsl
    public class Builder {
        public var repositoryName: String? = null
        public var destinationReference: String? = null
        public var mergeMetadata: MergeMetadata? = null

        internal fun build(): PullRequestMergedStateChangedEventMetadata = PullRequestMergedStateChangedEventMetadata(this)
    }
}
