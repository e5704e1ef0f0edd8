/*
 * Runs one deferred action chosen by the action code, casting target to the type that branch needs
 * and passing actionPara as its Long argument. Codes 1, 3, 4, 5, 6 and 7 hand both to helper
 * functions. Codes 0, 2 and 8 and the last branch do their work inline: they send a handler
 * message, build a date message, run a database statement in a transaction, or show a dialog. A
 * target of the wrong type for its code fails with ClassCastException when run executes.
 */
package app.tasks

import android.app.Dialog
import android.os.Build
import app.bridge.BridgeHolder
import app.cache2.MultiTypeListener
import app.config.BridgeConfig
import app.constants.ConfigConstants
import app.dao.NoteDao
import app.home.NoteActionClickListener
import app.integration.handlers.HandlerHost
import app.integration.handlers.HandlerMessage
import com.applovin.impl.q1_2
import com.google.android.material.datepicker.b0_2
import com.google.android.material.datepicker.d0_2
import com.google.android.material.datepicker.d_2
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.x1_2
import com.notepad.color.note.keepnotes.onenote.R
import com.vungle.ads.internal.presenter.q_2
import com.yandex.mobile.ads.impl.g80
import com.yandex.mobile.ads.impl.oh_2
import coroutines.CoroutineLauncher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView
import app.ui.TargetClickListener

class ActionRunnable(val target: Any?, val actionPara: Long, val action: Int) : Runnable {

    /**
     * Stores the callback as target and fixes action to 6, so run passes the callback and
     * actionPara to g80.b.
     */
    constructor(actionPara: Long, callback: () -> Unit) : this(callback, actionPara, 6)

    @Suppress("UNCHECKED_CAST")
    override fun run() { when(action) { 0 -> {
            val bridgeConfig = (target as BridgeHolder).config as BridgeConfig
            // value is not used
            ConfigConstants.version
            val host = bridgeConfig.bridge.host as HandlerHost
            val event = host.currentEvent()
            // The message carries code 1010 and wraps the host's current event together with
            // actionPara.
            host.send(event, 1010, HandlerMessage(event, actionPara, 0))
        }
        1 -> q1_2.a_2.j(target as q1_2.a_2, actionPara)
        2 -> {
            val watcher = target as d_2
            val calendar = d0_2.f()
            val selected = d0_2.g(null)
            selected.timeInMillis = actionPara
            val text: String
            // When calendar's year matches that of the selected time, the date is written without
            // a year; otherwise CoroutineLauncher.formatDate produces the text.
            if (calendar.get(Calendar.YEAR) == selected.get(Calendar.YEAR)) {
                val locale = Locale.getDefault()
                // API 24 and above use the "MMMd" string; older versions edit the locale's own
                // pattern instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    text = d0_2.c("MMMd", locale).format(Date(actionPara))
                } else {
                    val format = d0_2.e(2, locale) as SimpleDateFormat
                    var pattern = format.toPattern()
                    val yearIndex = d0_2.b(1, 0, pattern, "yY")
                    // The edit runs only when yearIndex lies inside the pattern; otherwise the
                    // pattern is applied unchanged.
                    if (yearIndex < pattern.length) {
                        val dayIndex = d0_2.b(1, yearIndex, pattern, "EMd")
                        // drop the year part of the localized pattern
                        pattern = pattern.replace(
                            pattern.substring(
                                d0_2.b(-1, yearIndex, pattern, if (dayIndex < pattern.length) "EMd," else "EMd") + 1,
                                dayIndex
                            ),
                            " "
                        ).trim { it <= ' ' }
                    }
                    // The removed span is replaced by a space, and characters up to ' ' are
                    // stripped from both ends before the pattern is applied.
                    format.applyPattern(pattern)
                    text = format.format(Date(actionPara))
                }
            } else {
                text = CoroutineLauncher.formatDate(actionPara)
            }
            // Spaces become non-breaking so the date text is not split across lines.
            val message = String.format(watcher.g, text.replace(' ', '\u00a0'))
            watcher.b.setError(message)
            val boundWatcher = watcher as b0_2
            boundWatcher.l.getError()
            boundWatcher.m!!
            boundWatcher.k.a()
        }
        3 -> f0_2.C(target as f0_2, actionPara)
        4 -> x1_2.c(target as x1_2, actionPara)
        5 -> q_2.e(target as q_2, actionPara)
        6 -> g80.b(actionPara, target as () -> Unit)
        7 -> oh_2.a_2.i(target as oh_2.a_2, actionPara)
        8 -> {
            val dao = (target as MultiTypeListener).source as NoteDao
            val database = dao.database
            database.checkAccess()
            val statementHolder = dao.statement
            val statement = statementHolder.acquire()
            statement.bindLong(1, actionPara)
            // setTransactionSuccessful follows execute, so the transaction commits only if execute
            // returns. endTransaction runs either way, and the outer finally hands the statement
            // back to its holder even if beginTransaction or execute throws.
            try {
                database.beginTransaction()
                try {
                    statement.execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                statementHolder.release(statement)
            }
        }
        else -> {
            val noteInterface = target as NoteFragment
            // value is not used
            NoteFragment.instance
            // activity is null when the fragment is not attached, which makes dialog1 null, and
            // the safe calls below then skip showing the dialog and setting the listeners.
            val dialog1 =
                noteInterface.activity?.let {
                    Dialog(
                        it,
                        R.style.DuplicateDialogTheme
                    )
                }
            dialog1?.setCancelable(true)
            dialog1?.setContentView(R.layout.dublicate_dialog)
            val title = dialog1?.findViewById<SaadTextView>(R.id.viewDuplicate)
            val cancel = dialog1?.findViewById<SaadTextView>(R.id.cancelDuplicate)
            dialog1?.show()
            // Tapping the title passes the fragment, actionPara and the dialog to
            // NoteActionClickListener; the cancel view gets a TargetClickListener on the dialog
            // with code 20.
            title?.setOnClickListener(NoteActionClickListener(noteInterface, actionPara, dialog1))
            cancel?.setOnClickListener(TargetClickListener(dialog1, 20))
        }
    } } }
