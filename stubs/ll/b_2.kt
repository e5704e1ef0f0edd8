// Stand-in for a DivKit internal (DivKit is not served): a date-time value (b, in milliseconds) and the UTC zone (g).
package ll

import java.util.TimeZone

class b_2(@JvmField val b: Long) {
    companion object {
        @JvmField
        val g: TimeZone = TimeZone.getTimeZone("UTC")
    }
}
