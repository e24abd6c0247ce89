package aws.sdk.kotlin.services.codecommit.model

import kotlin.collections.listOf

/**
 * Whether to override the request to modify any approval rule requirements for the specified pull request.
 */
public sealed class OverrideStatus {
    /**
     * The exact string used on the wire, which differs from the toString names.
     */
    public abstract val value: kotlin.String

    /**
     * Set aside all approval rule requirements for the pull request.
     */
    public object Override : aws.sdk.kotlin.services.codecommit.model.OverrideStatus() {
        override val value: kotlin.String = "OVERRIDE"
        override fun toString(): kotlin.String = "Override"
    }

    /**
     * Revoke a previous override and restore any approval rule requirements for the pull request.
     */
    public object Revoke : aws.sdk.kotlin.services.codecommit.model.OverrideStatus() {
        override val value: kotlin.String = "REVOKE"
        override fun toString(): kotlin.String = "Revoke"
    }
    /**
     * Holds any string that is not a known constant, so a status outside this list still parses
     * instead of failing.
     */
    public data class SdkUnknown(override val value: kotlin.String) : aws.sdk.kotlin.services.codecommit.model.OverrideStatus() {
        override fun toString(): kotlin.String = "SdkUnknown(${value})"
    }

    public companion object {

        /**
         * The match is exact and case-sensitive, so "override" becomes SdkUnknown("override").
         */
        public fun fromValue(value: kotlin.String): aws.sdk.kotlin.services.codecommit.model.OverrideStatus = when (value) {
            "OVERRIDE" -> aws.sdk.kotlin.services.codecommit.model.OverrideStatus.Override
            "REVOKE" -> aws.sdk.kotlin.services.codecommit.model.OverrideStatus.Revoke
            else -> aws.sdk.kotlin.services.codecommit.model.OverrideStatus.SdkUnknown(value)
        }

        public fun values(): List<aws.sdk.kotlin.services.codecommit.model.OverrideStatus> = values

        /**
         * Built on first use and holds only the known constants, never SdkUnknown.
         */
        private val values: List<aws.sdk.kotlin.services.codecommit.model.OverrideStatus> by lazy {
            listOf(
                Override,
                Revoke,
            )
        }
    }
}
