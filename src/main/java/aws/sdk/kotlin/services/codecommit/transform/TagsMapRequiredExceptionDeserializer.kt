/*
 * Turns an error HTTP response into a TagsMapRequiredException by reading the whole body and
 * filling the exception builder from it.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.TagsMapRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TagsMapRequiredExceptionDeserializer : HttpDeserialize<TagsMapRequiredException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): TagsMapRequiredException {
        val response = call.response
        val builder = TagsMapRequiredException.Builder()
        val payload = response.body.readAll()
        // When readAll returns null the JSON parse is skipped, so the exception is built with no
        // message set.
        if (payload != null) {
            deserializeTagsMapRequiredExceptionError(builder, payload)
        }
        return builder.build()
    }
}
