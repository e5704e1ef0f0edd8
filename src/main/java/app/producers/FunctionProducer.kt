/*
 * Wraps a function as a StoreProducer whose produce returns that function's result for each event.
 */
package app.producers

import app.notes.store.StoreEvent
import app.notes.store.StoreProducer

internal class FunctionProducer(
        val produceNewData: (StoreEvent) -> Any?,
) : StoreProducer {
    override fun produce(event: StoreEvent): Any? = produceNewData.invoke(event)
}
