/*
 * Maps the service's object type strings to a closed set of singletons, with SdkUnknown keeping
 * any other string instead of rejecting it. fromValue turns a string into a case, and value turns
 * a case back into its string.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class ObjectTypeEnum {
    public abstract val value: String

    public object SymbolicLink : ObjectTypeEnum() {
        override val value: String = "SYMBOLIC_LINK"

        override fun toString(): String = "SymbolicLink"
    }

    public object File : ObjectTypeEnum() {
        override val value: String = "FILE"

        override fun toString(): String = "File"
    }

    public object Directory : ObjectTypeEnum() {
        override val value: String = "DIRECTORY"

        override fun toString(): String = "Directory"
    }

    public object GitLink : ObjectTypeEnum() {
        override val value: String = "GIT_LINK"

        override fun toString(): String = "GitLink"
    }

    public data class SdkUnknown(override val value: String): ObjectTypeEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "FILE" gives File while "file" gives
         * SdkUnknown("file").
         */
        public fun fromValue(value: String): ObjectTypeEnum = when(value) {
            "SYMBOLIC_LINK" -> SymbolicLink
            "FILE" -> File
            "DIRECTORY" -> Directory
            "GIT_LINK" -> GitLink
            else -> SdkUnknown(value)
        }

        public fun values(): List<ObjectTypeEnum> = values

        /**
         * Built once on first use, it lists the four named cases sorted by name and never contains
         * SdkUnknown.
         */
        private val values: List<ObjectTypeEnum> by lazy {
            listOf(
                Directory,
                File,
                GitLink,
                SymbolicLink,
            )
        }
    }
}
