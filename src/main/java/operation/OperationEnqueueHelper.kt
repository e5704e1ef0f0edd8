/*
 * These two functions cast the repository to m_2 and forward the operation and flush flag to it.
 * Flush defaults to false.
 */
package operation

import com.onesignal.core.internal.operations.impl.m_2

fun enqueue(
    repo: OperationRepo,
    operation: operation.Operation,
    flush: Boolean = false
) {
    (repo as m_2).enqueue(operation, flush)
}

suspend fun enqueueAndWait(
    repo: OperationRepo,
    operation: operation.Operation,
    flush: Boolean = false
) =
    (repo as m_2).enqueueAndWait(operation, flush)
