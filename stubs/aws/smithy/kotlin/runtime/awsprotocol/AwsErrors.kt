// Stand-in for the client runtime's AWS protocol error helpers: what an error response says, and
// how it is put on the thrown exception.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public data class AwsErrorDetails(val code: String?, val message: String?, val requestId: String?)

/**
 * The same response, with the bytes that were read from it as its body.
 */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse = copy(body = HttpBody.fromBytes(payload))

/**
 * Puts the error code, message, request id and response into the exception's error metadata. The
 * request id comes from the details, else from the response's `X-Amzn-RequestId` header.
 */
public fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: AwsErrorDetails? = null) {
    if (exception !is ServiceException) return
    val attributes = exception.sdkErrorMetadata.attributes
    attributes[ServiceErrorMetadata.ErrorCode] = errorDetails?.code
    attributes[ServiceErrorMetadata.ErrorMessage] = errorDetails?.message
    attributes[ServiceErrorMetadata.RequestId] = errorDetails?.requestId ?: response.headers["X-Amzn-RequestId"]
    attributes[ServiceErrorMetadata.ProtocolResponse] = response
}

/**
 * The same, called on the exception.
 */
public fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: AwsErrorDetails?): Unit =
    setAseErrorMetadata(this, response, errorDetails)
