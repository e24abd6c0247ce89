// Stand-in for the client runtime's timestamp formats: the one the service's JSON uses.
package aws.smithy.kotlin.runtime.time

public enum class TimestampFormat { EPOCH_SECONDS }
