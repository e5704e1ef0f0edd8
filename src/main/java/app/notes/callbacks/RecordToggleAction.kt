/*
 * Steps a voice recording through three states on each call: idle to recording, recording to
 * paused, and paused back to recording. All state lives on the NoteFragment passed as ctx. Its
 * isRecording and isPaused flags choose the branch, its waveRecorder captures audio, and its
 * chronometer and pausedOffset keep the shown time continuous across pauses. Nothing runs unless
 * the shared prodId flag is true.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.os.SystemClock
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import androidx.core.content.ContextCompat
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import recorder.RecorderState
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

/**
 * prodId is a shared boolean holder read on every call, so its owner can turn the toggle on or off
 * after creating it.
 */
class RecordToggleAction(val prodId: Ref.BooleanRef, val ctx: NoteFragment, val hiddenView : SaadTextView, val statusText : SaadTextView, val animationView : LottieAnimationView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (!prodId.element) return
        // The case where isPaused is true and isRecording is false matches no branch, so the call
        // does nothing.
        if (!ctx.isRecording && !ctx.isPaused) {
            hiddenView.visibility = View.GONE
            statusText.text = ctx.getString(R.string.recording)
            animationView.playAnimation()
            ctx.myChronometer.visibility = View.VISIBLE
            ctx.playPauseButton.visibility = View.VISIBLE
            ctx.saveRecordingButton.visibility = View.VISIBLE
            ctx.waveRecorder.start()
            ctx.isRecording = true
            ctx.isPaused = false
            // The base is set just after the recorder starts, so the shown time counts from that
            // moment.
            ctx.myChronometer.base = SystemClock.elapsedRealtime()
            ctx.myChronometer.start()
            ctx.isRecording = true
            ctx.waveRecorder.onStartListener = {}
        } else if (ctx.isRecording && !ctx.isPaused) {
            // The recording is currently running and not paused, so pause it
            val activity = ctx.activity
            // Pause and resume both need the host activity to load the button drawable; with the
            // fragment detached the call changes nothing, flags included.
            if (activity != null) {
                AnalyticsLogger.logEvent("voice_note_stop")
                val waveRecorder = ctx.waveRecorder
                // Pausing sets the recorder's isPaused flag and calls its state listener with
                // PAUSE directly instead of stopping the recorder.
                waveRecorder.isPaused = true
                waveRecorder.onStateChangeListener?.invoke(RecorderState.PAUSE)
                animationView.pauseAnimation()
                statusText.text = ctx.getString(R.string.pause)
                val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_recording_play)
                ctx.playPauseButton.setImageDrawable(drawable)
                ctx.myChronometer.stop()
                // Stores base minus now, the negative elapsed time: base 10000 paused at 25000
                // gives -15000, which shows as 15 s.
                ctx.pausedOffset =
                    ctx.myChronometer.base - SystemClock.elapsedRealtime()
                ctx.isPaused = true
            }
        } else if (ctx.isRecording && ctx.isPaused) {
            // The recording is currently paused, so resume it
            val activity = ctx.activity
            if (activity != null) {
                AnalyticsLogger.logEvent("voice_note_play")
                val waveRecorder = ctx.waveRecorder
                waveRecorder.isPaused = false
                waveRecorder.onStateChangeListener?.invoke(RecorderState.RECORDING)
                animationView.playAnimation()
                statusText.text = ctx.getString(R.string.recording)
                val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_recording_pause)
                ctx.playPauseButton.setImageDrawable(drawable)
                // Adding the stored offset moves the base forward so the count carries on from the
                // paused value: resuming at 40000 with -15000 gives base 25000, still 15 s, and
                // then it keeps counting.
                ctx.myChronometer.base =
                    SystemClock.elapsedRealtime() + ctx.pausedOffset
                ctx.myChronometer.start()
                ctx.isPaused = false
            }
        }
    }
}
