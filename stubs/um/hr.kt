// Stand-in for DivKit's DivPageTransformationSlide (DivKit is not served here): its five values.
package um

class hr(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
)
