/*
 * Holds the destination commit, merge base, repository name and source commit of a pull-request
 * creation event as an immutable value. A Builder collects the four nullable strings, starting
 * empty from the companion invoke or pre-filled from an instance by copy. Its build hands the
 * builder to the private constructor, which reads each field once. equals, hashCode and toString
 * all cover the same four fields in the same order.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Information about the source and destination branches for a pull request.
 */
public class PullRequestCreatedEventMetadata private constructor(builder: Builder) {
    
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PullRequestCreatedEventMetadata = Builder().apply(block).build()
    }
    
    /**
     * Each property is read from the builder only at construction, so later changes to that
     * builder leave this instance unchanged.
     */
    public val destinationCommitId: String? = builder.destinationCommitId
    public val mergeBase: String? = builder.mergeBase
    public val repositoryName: String? = builder.repositoryName
    public val sourceCommitId: String? = builder.sourceCommitId

    override fun toString(): String = buildString {
        append("PullRequestCreatedEventMetadata(")
        append("destinationCommitId=$destinationCommitId,")
        append("mergeBase=$mergeBase,")
        append("repositoryName=$repositoryName,")
        append("sourceCommitId=$sourceCommitId")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds the four fields with the multiplier 31, and a null field adds 0. An all-null
        // instance therefore hashes to 0, and one with only sourceCommitId set hashes to that
        // string's hash.
        var result = destinationCommitId?.hashCode() ?: 0
        result = 31 * result + (mergeBase?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        result = 31 * result + (sourceCommitId?.hashCode() ?: 0)
    return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
	if (javaClass != other?.javaClass) return false

        other as PullRequestCreatedEventMetadata

    // Compares fields one at a time and stops at the first mismatch, treating two nulls as equal.
    if (destinationCommitId != other.destinationCommitId) return false
        if (mergeBase != other.mergeBase) return false
        if (repositoryName != other.repositoryName) return false
        if (sourceCommitId != other.sourceCommitId) return false

        return true
    }

    /**
     * All four fields are copied before the block runs, so copy { mergeBase = null } keeps the
     * other three values.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PullRequestCreatedEventMetadata = Builder(this).apply(block).build()
    
    @SdkDsl
    public class Builder {
        
        public var destinationCommitId: String? = null
        public var mergeBase: String? = null
        public var repositoryName: String? = null
        public var sourceCommitId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: PullRequestCreatedEventMetadata) : this() {
            this.destinationCommitId = x.destinationCommitId
            this.mergeBase = x.mergeBase
            this.repositoryName = x.repositoryName
            this.sourceCommitId = x.sourceCommitId
        }

        @PublishedApi
        internal fun build(): PullRequestCreatedEventMetadata = PullRequestCreatedEventMetadata(this)

        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
