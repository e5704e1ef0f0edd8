package notes.model

/**
 * One row of the Alarms table (id, phraseFlag, phrase, time, monday … sunday, noteID), the
 * reminder of one note. The editor names the columns isEnabled, label, timeMillis and, for the
 * seven days, isActive … isWeekly.
 */
data class Alarm(
    @JvmField var id: Int = 0,
    @JvmField var isEnabled: Boolean = false,
    @JvmField var label: String? = "",
    @JvmField var timeMillis: Long = 0L,
    @JvmField var isActive: Boolean = false,
    @JvmField var isRepeating: Boolean = false,
    @JvmField var isVibrate: Boolean = false,
    @JvmField var isSound: Boolean = false,
    @JvmField var isSnooze: Boolean = false,
    @JvmField var isOnce: Boolean = false,
    @JvmField var isWeekly: Boolean = false,
    @JvmField var noteId: Long = 0
) {
    val phraseFlag: Boolean get() = isEnabled
    val phrase: String? get() = label
    val time: Long get() = timeMillis
    val monday: Boolean get() = isActive
    val tuesday: Boolean get() = isRepeating
    val wednesday: Boolean get() = isVibrate
    val thursday: Boolean get() = isSound
    val friday: Boolean get() = isSnooze
    val saturday: Boolean get() = isOnce
    val sunday: Boolean get() = isWeekly
}
