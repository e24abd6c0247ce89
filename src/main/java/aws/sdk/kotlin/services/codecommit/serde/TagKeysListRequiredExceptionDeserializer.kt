/*
 * Produces a TagKeysListRequiredException for an error response by filling a builder from the JSON
 * body through deserializeTagKeysListRequiredExceptionError, when there is one, and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TagKeysListRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TagKeysListRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<TagKeysListRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagKeysListRequiredException {
        val builder = TagKeysListRequiredException.Builder()
        // Without a payload, the builder goes to correctErrors and build untouched.
        if (payload != null) {
            deserializeTagKeysListRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
