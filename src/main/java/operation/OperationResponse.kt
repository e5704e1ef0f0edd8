package operation

/**
 * Response from executing an Operation.
 *
 * @param result The result of the operation execution
 * @param idTranslations An optional mapping of local ids to remote ids.
 * @param operations An optional list of operations.
 * @param retryAfterSeconds An optional number of seconds to wait before a retry.
 */
class OperationResponse(
    val result: OperationResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<operation.Operation>? = null,
    val retryAfterSeconds: Int? = null
)
