package aws.sdk.kotlin.services.codecommit

import codecommit.stub.CodeCommitStub
import codecommit.stub.Json
import codecommit.stub.parseJson
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Starts the service stand-in on a free port with [seed] (by default the README's seed file), and
 * hands [block] a client for it.
 */
@Suppress("UNCHECKED_CAST")
fun withService(seed: String = File("stubs/seed.json").readText(), block: suspend CodeCommitStub.(CodeCommitClient) -> Unit) {
    val stub = CodeCommitStub(0, parseJson(seed.toByteArray()) as Json).start()
    try {
        runBlocking { stub.block(CodeCommitClient("http://localhost:${stub.port}")) }
    } finally {
        stub.stop()
    }
}
