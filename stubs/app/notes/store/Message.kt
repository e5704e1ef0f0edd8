// Stand-in for DataStore's SingleProcessDataStore internals (datastore-core is not served; the
// datastore-preferences AAR carries no classes): the messages its actor handles, a read (q_2) or an
// update (UpdateMessage, r_2) whose completion is a CompletableDeferred.
package app.notes.store

import kotlinx.coroutines.CompletableDeferred

sealed class Message

class q_2(@JvmField val a: p0_2?) : Message()

class UpdateMessage(
    val transform: Any?,
    val completion: CompletableDeferred<Any?>,
    val lastState: p0_2?,
    val callerContext: Any?,
) : Message()

typealias r_2 = UpdateMessage
