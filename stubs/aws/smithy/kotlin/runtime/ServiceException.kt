// Stand-in for the client runtime's exception and DSL types: only the members that model/ and
// serde/ call. Not the runtime itself.
package aws.smithy.kotlin.runtime

@DslMarker
public annotation class SdkDsl

@RequiresOptIn
public annotation class InternalApi

/**
 * What a service error carried: its type, code, message, request id and the response it came in.
 */
public class ServiceErrorMetadata {
    public val attributes: MutableMap<String, Any?> = mutableMapOf()

    public val errorType: ServiceException.ErrorType? get() = attributes[ErrorType] as ServiceException.ErrorType?
    public val errorCode: String? get() = attributes[ErrorCode] as String?
    public val errorMessage: String? get() = attributes[ErrorMessage] as String?
    public val requestId: String? get() = attributes[RequestId] as String?
    public val protocolResponse: Any? get() = attributes[ProtocolResponse]

    public companion object {
        public const val ErrorType: String = "ErrorType"
        public const val ErrorCode: String = "ErrorCode"
        public const val ErrorMessage: String = "ErrorMessage"
        public const val RequestId: String = "RequestId"
        public const val ProtocolResponse: String = "ProtocolResponse"
    }
}

public open class ServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    public enum class ErrorType { Client, Server, Unknown }

    public open val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
