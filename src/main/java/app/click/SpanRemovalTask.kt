package app.click

import android.text.Editable
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.G8
import com.inmobi.media.V8
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/**
 * Runnable shared by two tasks, chosen by [kind]:
 * 0 forwards its arguments to [V8.a], any other value removes spans of a class
 * from the note's text between [start] and [end].
 */
class SpanRemovalTask private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val argument: Any
) : Runnable {

    constructor(start: Int, end: Int, spanClass: Class<*>, fragment: NoteFragment) :
        this(1, fragment, start, end, spanClass)

    /**
     * Argument order differs from field order; V8.a receives them as config, start, g8, end.
     */
    constructor(omidConfig: AdConfig.OmidConfig, start: Int, g8: G8, end: Int) :
        this(0, omidConfig, start, end, g8)

    override fun run() {
        when (kind) {
            // These casts hold because each constructor fixes kind together with the argument
            // types.
            0 -> V8.a(target as AdConfig.OmidConfig, start, argument as G8, end)
            else -> {
                val fragment = target as NoteFragment
                @Suppress("UNCHECKED_CAST")
                val spanClass = argument as Class<Any>
                val editable: Editable? = fragment.binding.etNote.text
                if (editable != null && editable.length > 0) {
                    // getSpans also returns spans that only partly overlap or touch the range, and
                    // removeSpan drops each one whole, so styling outside start..end can be lost.
                    val spans = editable.getSpans(start, end, spanClass)
                    for (p in spans) {
                        editable.removeSpan(p)
                    }
                }
            }
        }
    }
}
