/*
 * Maps the wire strings FILE_LEVEL and LINE_LEVEL to singletons and keeps any other string in
 * SdkUnknown. Unlike value, toString gives the Kotlin object name.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class ConflictDetailLevelTypeEnum {
    public abstract val value: String

    public object FileLevel : ConflictDetailLevelTypeEnum() {
        override val value: String = "FILE_LEVEL"

        /**
         * For example, FileLevel.value is FILE_LEVEL, but printing it shows FileLevel, so code
         * that sends the value must use value, not toString.
         */
        override fun toString(): String = "FileLevel"
    }

    public object LineLevel : ConflictDetailLevelTypeEnum() {
        override val value: String = "LINE_LEVEL"

        override fun toString(): String = "LineLevel"
    }

    public data class SdkUnknown(override val value: String) : ConflictDetailLevelTypeEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Only the exact uppercase strings match; fromValue("FileLevel") returns
         * SdkUnknown("FileLevel").
         */
        public fun fromValue(value: String): ConflictDetailLevelTypeEnum = when (value) {
            "FILE_LEVEL" -> FileLevel
            "LINE_LEVEL" -> LineLevel
            else -> SdkUnknown(value)
        }

        public fun values(): List<ConflictDetailLevelTypeEnum> = values

        /**
         * Created lazily once and shared by every values() call.
         */
        private val values: List<ConflictDetailLevelTypeEnum> by lazy {
            listOf(
                FileLevel,
                LineLevel,
            )
        }
    }
}
