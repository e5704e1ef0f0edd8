package listeners

import android.view.View
import app.recording.ui.CheckListAdapter
import app.recording.ui.CheckListItemHolder

/**
 * A click on a checklist row's control. [kind] 2 (the row's delete icon) removes the row the
 * holder shows; [position] is the bound position, re-read from the holder when it has moved.
 */
class HolderClickListener(
    private val holder: CheckListItemHolder,
    private val adapter: CheckListAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val at = holder.bindingAdapterPosition.takeIf { it != -1 } ?: position
                // The add-more marker row is never removed.
                if (at in adapter.items.indices && adapter.items[at].text != CheckListAdapter.ADD_MORE) {
                    adapter.items.removeAt(at)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
