/*
 * Name, email and date of a user, all plain nullable strings, created with the companion DSL that
 * applies a block to a fresh Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UserInfo private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val email: String? = builder.email
    /**
     * A String, not a timestamp, so no date format is parsed or checked.
     */
    public val date: String? = builder.date

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UserInfo = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var email: String? = null
        public var date: String? = null

        internal fun build(): UserInfo = UserInfo(this)
    }
}
