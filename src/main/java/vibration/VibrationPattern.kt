package vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * The short tick the editor plays on a button press (the font sheet's size buttons, reminders).
 */
object VibrationPattern {
    const val DURATION_MS = 50L

    @RequiresApi(Build.VERSION_CODES.O)
    fun createPattern(): VibrationEffect =
        VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE)
}
