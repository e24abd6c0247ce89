// Stand-in for the client runtime's base64 helpers, handed on to java.util.Base64.
package aws.smithy.kotlin.runtime.util

import java.util.Base64

public fun String.decodeBase64Bytes(): ByteArray = Base64.getDecoder().decode(this)

public fun ByteArray.encodeBase64String(): String = Base64.getEncoder().encodeToString(this)
