// Stand-in for DivKit's DivPageTransformationOverlap (DivKit is not served here): its five values
// and the predicate f that decides whether pages overlap.
package um

class br_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Predicate,
) {
    fun interface Predicate {
        fun a(value: Any?): Any?
    }
}
