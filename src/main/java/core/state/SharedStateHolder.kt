package core.state

/**
 * A positional view binding shared by several layouts: `first` is the root, the later slots hold
 * the views (or nested bindings) in the order the caller passes them, and `kind` tells the layouts
 * apart (12 the main bar of activity_main and the note theme sheet, 13 the onboarding font screen).
 */
class SharedStateHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val kind: Int,
) {
    /** The five-view form (the main bar of activity_main). */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(first, second, third, fourth, fifth, null, null, kind)

    val rootLayout: Any? get() = first
    val root: Any? get() = first
}
