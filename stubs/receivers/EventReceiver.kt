// Stand-in for the receiver that ActionDispatcher's accept kind hands events to (library not
// identified).
package receivers

import events.IncomingEvent

interface EventReceiver {
    fun receive(event: IncomingEvent)
}
