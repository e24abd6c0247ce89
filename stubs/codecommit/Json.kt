// Part of the CodeCommit service stand-in (see Server.kt): JSON values as plain Kotlin maps, lists,
// strings, numbers and booleans, read and written with jackson-core.
package codecommit.stub

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.time.Instant

typealias Json = Map<String, Any?>

private val factory = JsonFactory()

fun parseJson(bytes: ByteArray): Any? = factory.createParser(bytes).use { it.nextToken(); readValue(it) }

private fun readValue(p: JsonParser): Any? = when (p.currentToken()) {
    JsonToken.START_OBJECT -> linkedMapOf<String, Any?>().also { m -> while (p.nextToken() == JsonToken.FIELD_NAME) { val k = p.currentName(); p.nextToken(); m[k] = readValue(p) } }
    JsonToken.START_ARRAY -> mutableListOf<Any?>().also { l -> while (p.nextToken() != JsonToken.END_ARRAY) l += readValue(p) }
    JsonToken.VALUE_STRING -> p.text
    JsonToken.VALUE_NUMBER_INT -> p.longValue
    JsonToken.VALUE_NUMBER_FLOAT -> p.doubleValue
    JsonToken.VALUE_TRUE -> true
    JsonToken.VALUE_FALSE -> false
    JsonToken.VALUE_NULL -> null
    else -> throw IllegalArgumentException("not JSON")
}

/**
 * Writes maps, lists, strings, numbers, booleans and instants (as epoch seconds); null map values
 * are left out.
 */
fun writeJson(value: Any?): ByteArray {
    val out = ByteArrayOutputStream()
    factory.createGenerator(out).use { writeValue(it, value) }
    return out.toByteArray()
}

private fun writeValue(g: JsonGenerator, v: Any?) {
    when (v) {
        null -> g.writeNull()
        is Map<*, *> -> {
            g.writeStartObject()
            for ((k, x) in v) if (x != null) { g.writeFieldName(k.toString()); writeValue(g, x) }
            g.writeEndObject()
        }
        is Iterable<*> -> { g.writeStartArray(); v.forEach { writeValue(g, it) }; g.writeEndArray() }
        is String -> g.writeString(v)
        is Int -> g.writeNumber(v)
        is Long -> g.writeNumber(v)
        is Double -> g.writeNumber(v)
        is Boolean -> g.writeBoolean(v)
        is Instant -> g.writeNumber(v.epochSecond + v.nano / 1e9)
        else -> g.writeString(v.toString())
    }
}

/**
 * An error the service answers with: HTTP 400 and `{"__type": type, "message": message}`.
 */
class ServiceError(val type: String, message: String) : Exception(message)

fun fail(type: String, message: String): Nothing = throw ServiceError(type, message)

fun Json.str(name: String): String? = this[name] as String?

/**
 * The string member [name], or the error [missing] when it is absent or empty.
 */
fun Json.required(name: String, missing: String): String = str(name)?.takeIf { it.isNotEmpty() } ?: fail(missing, "$name is required")

fun Json.obj(name: String): Json? = @Suppress("UNCHECKED_CAST") (this[name] as Json?)

fun Json.list(name: String): List<Any?>? = this[name] as List<Any?>?

fun Json.int(name: String): Int? = (this[name] as Number?)?.toInt()

/**
 * The page of [items] that the request's nextToken (an offset that an earlier page handed out)
 * starts, at most [max] long (all of them when null), and the token of the next page while more
 * remain.
 */
fun <T> page(items: List<T>, request: Json, max: Int?): Pair<List<T>, String?> {
    val start = request.str("nextToken")?.let { token ->
        token.toIntOrNull()?.takeIf { it in 0..items.size } ?: fail("InvalidContinuationTokenException", "$token is not a valid continuation token")
    } ?: 0
    val end = minOf(items.size, start + (max ?: items.size))
    return items.subList(start, end) to end.takeIf { it < items.size }?.toString()
}
