package aws.sdk.kotlin.services.codecommit.model

public sealed class FileModeTypeEnum {
    public abstract val value: String

    public object Executable : FileModeTypeEnum() {
        override val value: String = "EXECUTABLE"
    }

    public object Normal : FileModeTypeEnum() {
        override val value: String = "NORMAL"
    }

    public object Symlink : FileModeTypeEnum() {
        override val value: String = "SYMLINK"
    }

    public data class SdkUnknown(override val value: String) : FileModeTypeEnum()

    public companion object {
        public fun fromValue(value: String): FileModeTypeEnum = when (value) {
            "EXECUTABLE" -> Executable
            "NORMAL" -> Normal
            "SYMLINK" -> Symlink
            else -> SdkUnknown(value)
        }

        public fun values(): List<FileModeTypeEnum> = listOf(Executable, Normal, Symlink)
    }
}
