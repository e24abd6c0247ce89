/*
 * Maps raw error-code strings to a closed set of singleton objects, plus an open SdkUnknown case
 * so that unrecognized codes still parse. fromValue turns a string into an object, value turns it
 * back into the string, and values() lists the known singletons. For each known object here, value
 * and toString return the same string.
 */
package aws.sdk.kotlin.services.codecommit.model

/**
 * The class is sealed, so a when over the six objects and SdkUnknown can be exhaustive without an
 * else branch.
 */
public sealed class BatchGetRepositoriesErrorCodeEnum {
    public abstract val value: String

    public object EncryptionIntegrityChecksFailedException : BatchGetRepositoriesErrorCodeEnum() {
        override val value: String = "EncryptionIntegrityChecksFailedException"

        override fun toString(): String = "EncryptionIntegrityChecksFailedException"
    }

    public object EncryptionKeyAccessDeniedException : BatchGetRepositoriesErrorCodeEnum() {
        override val value: String = "EncryptionKeyAccessDeniedException"

        override fun toString(): String = "EncryptionKeyAccessDeniedException"
    }

    public object EncryptionKeyDisabledException : BatchGetRepositoriesErrorCodeEnum() {
        override val value: String = "EncryptionKeyDisabledException"

        override fun toString(): String = "EncryptionKeyDisabledException"
    }

    public object EncryptionKeyNotFoundException : BatchGetRepositoriesErrorCodeEnum() {
        override val value: String = "EncryptionKeyNotFoundException"

        override fun toString(): String = "EncryptionKeyNotFoundException"
    }

    public object EncryptionKeyUnavailableException : BatchGetRepositoriesErrorCodeEnum() {
        override val value: String = "EncryptionKeyUnavailableException"

        override fun toString(): String = "EncryptionKeyUnavailableException"
    }

    public object RepositoryDoesNotExistException : BatchGetRepositoriesErrorCodeEnum() {
        override val value: String = "RepositoryDoesNotExistException"

        override fun toString(): String = "RepositoryDoesNotExistException"
    }

    /**
     * Keeps any string that fromValue did not match. Because it is a data class, two SdkUnknown
     * instances with equal value compare equal.
     */
    public data class SdkUnknown(override val value: String) : BatchGetRepositoriesErrorCodeEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matches the whole string exactly and case-sensitively.
         * fromValue("RepositoryDoesNotExistException") returns the singleton.
         * fromValue("repositorydoesnotexistexception") falls to else and returns SdkUnknown, whose
         * toString is SdkUnknown(repositorydoesnotexistexception).
         */
        public fun fromValue(value: String): BatchGetRepositoriesErrorCodeEnum = when (value) {
            "EncryptionIntegrityChecksFailedException" -> EncryptionIntegrityChecksFailedException
            "EncryptionKeyAccessDeniedException" -> EncryptionKeyAccessDeniedException
            "EncryptionKeyDisabledException" -> EncryptionKeyDisabledException
            "EncryptionKeyNotFoundException" -> EncryptionKeyNotFoundException
            "EncryptionKeyUnavailableException" -> EncryptionKeyUnavailableException
            "RepositoryDoesNotExistException" -> RepositoryDoesNotExistException
            else -> SdkUnknown(value)
        }

        public fun values(): List<BatchGetRepositoriesErrorCodeEnum> = values

        /**
         * The lazy delegate builds this list once, on first access, and then reuses it. It holds
         * the six known objects in declaration order and never includes SdkUnknown.
         */
        private val values: List<BatchGetRepositoriesErrorCodeEnum> by lazy {
            listOf(
                EncryptionIntegrityChecksFailedException,
                EncryptionKeyAccessDeniedException,
                EncryptionKeyDisabledException,
                EncryptionKeyNotFoundException,
                EncryptionKeyUnavailableException,
                RepositoryDoesNotExistException,
            )
        }
    }
}
