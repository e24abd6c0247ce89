/*
 * Closed set of file modes (executable, normal, symlink), each holding its raw uppercase string,
 * with SdkUnknown keeping any other string intact.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class FileModeTypeEnum {
    public abstract val value: String

    public object Executable : FileModeTypeEnum() {
        override val value: String = "EXECUTABLE"

        override fun toString(): String = "Executable"
    }

    public object Normal : FileModeTypeEnum() {
        override val value: String = "NORMAL"

        override fun toString(): String = "Normal"
    }

    public object Symlink : FileModeTypeEnum() {
        override val value: String = "SYMLINK"

        override fun toString(): String = "Symlink"
    }

    public data class SdkUnknown(override val value: String) : FileModeTypeEnum() {
        /**
         * Being a data class, SdkUnknown("X") equals another SdkUnknown("X"), so unknown modes
         * compare by their string.
         */
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Exact match only: "SYMLINK" gives Symlink, "symlink" gives SdkUnknown("symlink"), so
         * parsing never throws.
         */
        public fun fromValue(value: String): FileModeTypeEnum = when (value) {
            "EXECUTABLE" -> Executable
            "NORMAL" -> Normal
            "SYMLINK" -> Symlink
            else -> SdkUnknown(value)
        }

        /**
         * Returns the three known modes only, never an SdkUnknown.
         */
        public fun values(): List<FileModeTypeEnum> = listOf(Executable, Normal, Symlink)
    }
}
