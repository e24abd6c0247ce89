// Stand-in for the client runtime's operation context: the serializers and deserializers take it,
// and nothing reads from it but the idempotency token provider.
package aws.smithy.kotlin.runtime.operation

public class ExecutionContext
