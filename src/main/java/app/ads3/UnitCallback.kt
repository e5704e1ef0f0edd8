/*
 * The invoke of every instance does nothing. The companion holds six shared instances that are
 * passed to loads as callbacks that run no code.
 */
package app.ads3

class UnitCallback : () -> Unit {
    companion object {
        val IMPRESSION_CALLBACK = UnitCallback()
        val DISMISSED_CALLBACK = UnitCallback()
        val RELOAD_AFTER_DISMISS = UnitCallback()
        val FAILED_SHOW_CALLBACK = UnitCallback()
        val RELOAD_AFTER_IMPRESSION = UnitCallback()
        val RELOAD_AFTER_FAIL = UnitCallback()
    }

    override fun invoke() {}
}
