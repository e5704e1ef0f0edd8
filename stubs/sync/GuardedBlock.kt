// Stand-in for Google datatransport's SynchronizationGuard.CriticalSection (ActionDispatcher's
// execute kinds).
package sync

interface GuardedBlock {
    fun execute(): Any?
}
