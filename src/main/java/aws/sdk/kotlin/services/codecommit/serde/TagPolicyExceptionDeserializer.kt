/*
 * Builds a TagPolicyException from an error response, parsing a non-null body with
 * deserializeTagPolicyExceptionError into the builder before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TagPolicyException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TagPolicyExceptionDeserializer : HttpDeserializer.NonStreaming<TagPolicyException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagPolicyException {
        val builder = TagPolicyException.Builder()
        if (payload != null) {
            deserializeTagPolicyExceptionError(builder, payload)
        }
        // Runs whether or not a body was parsed, ahead of build.
        builder.correctErrors()
        return builder.build()
    }
}
