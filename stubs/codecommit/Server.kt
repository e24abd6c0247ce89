// Stand-in for the CodeCommit service, for running the client and its tests on this machine: an
// in-memory HTTP server on localhost that answers the operations the client offers, from a state
// loaded out of a seed file. No sign-in, quotas or disk.
package codecommit.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * One operation: it reads the request and the state, changes the state, and returns the answer.
 */
typealias Operation = State.(Json) -> Json

const val TARGET_PREFIX = "CodeCommit_20150413."

class CodeCommitStub(port: Int, seed: Json = emptyMap()) {
    val state = State().apply { load(seed) }
    private val operations: Map<String, Operation> = repositoryOperations + branchOperations + commitOperations +
        mergeOperations + pullRequestOperations + approvalRuleOperations + templateOperations + commentOperations +
        triggerOperations + tagOperations
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): CodeCommitStub = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val target = exchange.requestHeaders.getFirst("X-Amz-Target").orEmpty()
        val (status, body) = try {
            val operation = operations[target.removePrefix(TARGET_PREFIX)].takeIf { target.startsWith(TARGET_PREFIX) && exchange.requestMethod == "POST" }
                ?: fail("UnknownOperationException", "Unknown operation $target")
            val bytes = exchange.requestBody.readBytes()
            @Suppress("UNCHECKED_CAST")
            val request = (if (bytes.isEmpty()) emptyMap<String, Any?>() else parseJson(bytes)) as? Json
                ?: fail("SerializationException", "The request body is not a JSON object")
            200 to synchronized(state) { state.operation(request) }
        } catch (e: ServiceError) {
            400 to mapOf("__type" to e.type, "message" to e.message)
        } catch (e: Exception) {
            if (e is IllegalArgumentException || e is ClassCastException) 400 to mapOf("__type" to "SerializationException", "message" to e.toString())
            else 500 to mapOf("__type" to "InternalFailure", "message" to e.toString())
        }
        val bytes = writeJson(body)
        exchange.responseHeaders["Content-Type"] = "application/x-amz-json-1.1"
        exchange.responseHeaders["X-Amzn-RequestId"] = newId()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/**
 * Starts the stand-in: `PORT [SEED_FILE]`.
 */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    @Suppress("UNCHECKED_CAST")
    val seed = args.getOrNull(1)?.let { parseJson(File(it).readBytes()) as Json } ?: emptyMap()
    val stub = CodeCommitStub(port, seed).start()
    println("CodeCommit stand-in listening on http://localhost:${stub.port}")
}
