package app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment

/**
 * Two dialog buttons, by [code]:
 * - 1, the sort dialog's Done: (context, byTitle, byDate, HomeCategoriesFragment, dialog). The
 *   chosen mode ("sortbyname"/"sortbydate") and the fragment's orders ("sortatoz"/"sortlatest")
 *   are stored, the tab's notes are loaded again in that order and the dialog closes.
 * - 2, the editor's share-as-text: (fragment, dialog, title, body, checklist). The non-blank
 *   parts, one a line, go to the system share sheet and the dialog closes.
 */
class ShareTextListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    @JvmField val code: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (code == 1) {
            val context = first as Context
            val fragment = fourth as HomeCategoriesFragment
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean("sortbyname", (second as Ref.BooleanRef).element)
                .putBoolean("sortbydate", (third as Ref.BooleanRef).element)
                .putBoolean("sortatoz", fragment.sortAtoZ)
                .putBoolean("sortlatest", fragment.sortLatest)
                .apply()
            if (fragment.tabName == "All Notes") {
                fragment.loadAllNotes()
            } else {
                fragment.noteDataCalledNew(fragment.tabName)
            }
            (fifth as Dialog).dismiss()
        } else {
            val fragment = first as Fragment
            val text = listOf(third, fourth, fifth)
                .map { it?.toString().orEmpty() }
                .filter { it.isNotBlank() }
                .joinToString("\n")
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            (second as Dialog).dismiss()
            fragment.startActivity(Intent.createChooser(send, null))
        }
    }
}
