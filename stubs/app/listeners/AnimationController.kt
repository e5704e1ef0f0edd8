// Stand-in for a Unity Ads internal (Unity Ads is not served): the tap tracker ViewTouchListener
// kind 0 drives, with the time of the last tap (lastEventTime), the repeat flag (isPressed) and the
// tap callback (onTap).
package app.listeners

class AnimationController {
    @JvmField
    var lastEventTime: Long = 0L

    @JvmField
    var isPressed: Boolean = false

    fun onTap() {}
}
