/*
 * One click handler serves two adapters, and the constructor used fixes the case. The language
 * constructor always sets case 4, while the note constructor takes the case from its caller.
 * onClick casts owner, payload and holder back to the concrete types of that case. For a note, the
 * listener's answer sets the checkbox, and the adapter's selected count switches selection mode.
 * For a language, the code goes to the adapter's callback, then the adapter's selection fields are
 * updated and every row is redrawn.
 */
package app.notes.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageAdapter
import app.logging.DebugLog
import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.data.models.LanguagesModel

class ItemClickListener : View.OnClickListener {
    // 0..3 are the note list variants, 4 is the language list
    val type: Int
    /**
     * These are held as general types so one class fits both adapters, so the case value must
     * match the constructor used or a cast in onClick throws ClassCastException.
     */
    val owner: RecyclerView.Adapter<*>
    val payload: Any
    val position: Int
    val holder: RecyclerView.ViewHolder

    constructor(owner: LanguageAdapter, payload: LanguagesModel, position: Int, holder: RecyclerView.ViewHolder) {
        type = 4
        this.owner = owner
        this.payload = payload
        this.position = position
        this.holder = holder
    }

    /**
     * Callers must pass 0..3 here, because any other value reaches the else branch, which casts
     * owner to LanguageAdapter.
     */
    constructor(owner: NoteListAdapter, position: Int, payload: NoteMainModel, holder: NoteViewHolder, type: Int) {
        this.type = type
        this.owner = owner
        this.position = position
        this.payload = payload
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = owner as NoteListAdapter
                val item = payload as NoteMainModel
                val noteHolder = holder as NoteViewHolder
                // A true answer checks the box and turns selection mode on once the count is above
                // zero; a false answer unchecks it and turns the mode off only at zero, so
                // deselecting one of two selected notes keeps the mode on.
                if (adapter.listener.onNoteClick(position, item.id)) {
                    noteHolder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.inSelectionMode = true
                } else {
                    noteHolder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.inSelectionMode = false
                }
            }
            // This case does the same as case 0, with a debug log entry written first.
            1 -> {
                val adapter = owner as NoteListAdapter
                val item = payload as NoteMainModel
                val noteHolder = holder as NoteViewHolder
                DebugLog.log(adapter, "NOTE CLICKED")
                val id = item.id
                if (adapter.listener.onNoteClick(position, id)) {
                    noteHolder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.inSelectionMode = true
                } else {
                    noteHolder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.inSelectionMode = false
                }
            }
            // This case does the same as case 0.
            2 -> {
                val adapter = owner as NoteListAdapter
                val item = payload as NoteMainModel
                val noteHolder = holder as NoteViewHolder
                if (adapter.listener.onNoteClick(position, item.id)) {
                    noteHolder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.inSelectionMode = true
                } else {
                    noteHolder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.inSelectionMode = false
                }
            }
            // This case does the same as case 0.
            3 -> {
                val adapter = owner as NoteListAdapter
                val item = payload as NoteMainModel
                val noteHolder = holder as NoteViewHolder
                if (adapter.listener.onNoteClick(position, item.id)) {
                    noteHolder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.inSelectionMode = true
                } else {
                    noteHolder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.inSelectionMode = false
                }
            }
            else -> {
                val adapter = owner as LanguageAdapter
                val model = payload as LanguagesModel
                // The callback runs before the adapter's fields change, so at that moment the
                // adapter still holds the previous position, name and code.
                adapter.itemClick.invoke(model.code)
                adapter.selectedPosition = position
                // model.name is a string resource id, resolved through the row's context.
                adapter.currentLanguageName = holder.itemView.context.getString(model.name)
                adapter.currentLanguageCode = model.code
                // Every row is redrawn, because both the previously selected position and the new
                // one may need to change.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
