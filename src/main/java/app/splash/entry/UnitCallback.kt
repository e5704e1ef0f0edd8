/*
 * A no-argument callback that does nothing whatever its mode; both shared instances differ only in
 * mode.
 */
package app.splash.entry

class UnitCallback(val mode: Int) : () -> Unit {
    override fun invoke(): Unit = when (mode) {
        0 -> Unit
        else -> Unit
    }

    companion object {
        val NOOP: UnitCallback = UnitCallback(0)
        val NOOP_SECOND: UnitCallback = UnitCallback(1)
    }
}
