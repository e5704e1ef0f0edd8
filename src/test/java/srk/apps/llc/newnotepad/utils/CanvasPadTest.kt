/*
 * Drives a CanvasPad under Robolectric with synthetic touches, then reads its history and
 * redoStack to check where a stroke sits after each undo.
 */
package srk.apps.llc.newnotepad.utils

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import srk.apps.llc.newnotepad.utils.pandaCustomViews.canvas.CanvasPad

/** Drawing on the sketch canvas: a stroke is kept, undo takes it back for redo. */
@RunWith(RobolectricTestRunner::class)
class CanvasPadTest {
    private fun touch(pad: CanvasPad, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Each event takes the current uptime as both down and event time, with no meta state, and
        // goes through the pad's dispatchTouchEvent.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aStrokeIsKeptAndUndoMovesItToRedo() {
        val app = RuntimeEnvironment.getApplication()
        val pad = CanvasPad(app, null)
        FrameLayout(app).addView(pad)
        // Gives the pad a 200 by 200 size, so every touch below lands inside it.
        pad.layout(0, 0, 200, 200)

        touch(pad, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(pad, MotionEvent.ACTION_MOVE, 60f, 80f)
        touch(pad, MotionEvent.ACTION_UP, 120f, 90f)
        assertEquals(1, pad.history.size)

        pad.undo()
        assertEquals(0, pad.history.size)
        assertEquals(1, pad.redoStack.size)
        pad.undo()
        assertEquals("nothing left to undo", 1, pad.redoStack.size)
    }
}
