// Stand-in for Google datatransport's Clock.
package time

interface TimeSource {
    fun now(): Long
}
