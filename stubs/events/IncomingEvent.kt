// Stand-in for the event type of the library event receiver in ActionDispatcher's accept kind
// (the library could not be identified).
package events

class IncomingEvent(val payload: Any?)
