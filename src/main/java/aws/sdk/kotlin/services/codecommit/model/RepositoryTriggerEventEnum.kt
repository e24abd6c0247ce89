/*
 * Maps the trigger event wire strings, which are in lower camel case, to four singleton cases, and
 * SdkUnknown keeps any other string. value gives the wire string and toString gives the Kotlin
 * case name, so All prints "All" but sends "all".
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class RepositoryTriggerEventEnum {
    public abstract val value: String

    public object All : RepositoryTriggerEventEnum() {
        override val value: String = "all"

        override fun toString(): String = "All"
    }

    public object CreateReference : RepositoryTriggerEventEnum() {
        override val value: String = "createReference"

        override fun toString(): String = "CreateReference"
    }

    public object DeleteReference : RepositoryTriggerEventEnum() {
        override val value: String = "deleteReference"

        override fun toString(): String = "DeleteReference"
    }

    public object UpdateReference : RepositoryTriggerEventEnum() {
        override val value: String = "updateReference"

        override fun toString(): String = "UpdateReference"
    }

    public data class SdkUnknown(override val value: String): RepositoryTriggerEventEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Exact, case-sensitive match: "createReference" gives CreateReference, while
         * "CreateReference" or "ALL" gives SdkUnknown with the string kept.
         */
        public fun fromValue(value: String): RepositoryTriggerEventEnum = when(value) {
            "all" -> All
            "createReference" -> CreateReference
            "deleteReference" -> DeleteReference
            "updateReference" -> UpdateReference
            else -> SdkUnknown(value)
        }

        public fun values(): List<RepositoryTriggerEventEnum> = values

        /**
         * A lazily built list of the four known cases in declaration order; SdkUnknown is never
         * listed.
         */
        private val values: List<RepositoryTriggerEventEnum> by lazy {
            listOf(
                All,
                CreateReference,
                DeleteReference,
                UpdateReference,
            )
        }
    }
}
