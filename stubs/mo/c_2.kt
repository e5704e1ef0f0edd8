// Stand-in for kotlinx.coroutines' MutexImpl.CancellableContinuationWithOwner (internal to the
// served library): the owner token of the waiter (c).
package mo

class c_2(@JvmField val c: Any?)
