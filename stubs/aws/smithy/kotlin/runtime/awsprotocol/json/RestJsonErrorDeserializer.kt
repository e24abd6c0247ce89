// Stand-in for the client runtime's JSON error reader: the error code and message of an
// awsJson1_1 error response, read with jackson-core.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

public object RestJsonErrorDeserializer {
    private val factory = JsonFactory()

    /**
     * The code comes from the `X-Amzn-ErrorType` header, else from the body's `__type` or `code`;
     * the message from the body's `message` or `Message`. A body that is not a JSON object throws.
     */
    public fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        var bodyCode: String? = null
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            factory.createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) throw IllegalArgumentException("error body is not a JSON object")
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    val token = parser.nextToken()
                    when {
                        token.isStructStart -> parser.skipChildren()
                        name == "__type" || name == "code" -> bodyCode = parser.valueAsString
                        name.equals("message", ignoreCase = true) -> message = parser.valueAsString
                    }
                }
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: bodyCode
        return AwsErrorDetails(code?.let(::sanitizeErrorCode), message, headers["X-Amzn-RequestId"])
    }

    /**
     * "aws.codecommit#NoSuchThing:http://..." becomes "NoSuchThing".
     */
    private fun sanitizeErrorCode(code: String): String = code.substringBefore(':').substringAfter('#')
}
