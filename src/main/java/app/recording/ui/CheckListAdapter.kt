/*
 * Binds a shared, mutable list of checklist rows to a RecyclerView. Each row gets its own
 * CheckListTextWatcher, which writes typed text back into items at the position that
 * onBindViewHolder records. Checkbox or number display, editability and the delete icon all follow
 * NoteFragment's static fields and checkBoxSwitch. A row whose text equals ADD_MORE is drawn as
 * the add-more layout. addRowAt and addRowBeforeMarker insert rows, and the colour and mode
 * setters redraw every row.
 */
package app.recording.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import app.notes.list2.PreferenceUtils
import checklist.CheckListLister
import com.notepad.color.note.keepnotes.onenote.R
import app.billing2.hide
import app.billing2.show
import listeners.HolderClickListener
import app.logging.DebugLog
import notes.model.ChecklistItem
import notes.model.ChecklistType
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class CheckListAdapter
constructor(val context: Context, checkLists:ArrayList<ChecklistItem>, val lister: CheckListLister) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  // This is the same list object the caller passed in, so inserted rows and text written by the
  // watchers appear in the caller's list too.
  val items = checkLists
  // Zero means no custom colour: binding then falls back to white in dark mode and black
  // otherwise.
  private var textColor = 0
  private var checkBoxSwitch =true
  init {
    val selectedHashMap = HashMap<String, ChecklistItem>()

    // Starts from the stored preference, defaulting to true; setCheckBoxSwitch changes it only in
    // memory.
    checkBoxSwitch = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
      .getBoolean("checkboxswitch", true)
    try {
      // setHasStableIds throws once the adapter has observers; that exception is swallowed and ids
      // are left as they were.
      setHasStableIds(true)
    } catch (e: Exception) {
    }
  }

  // True when no row has non-blank text other than the marker, and true for an empty list. For
  // example, rows "  " and the marker give true, while one row "a" gives false.
  val isChecklistEmpty: Boolean
    get() {
      DebugLog.log(this, "CHECKLIST_EMPTY")
      var emptystatus = true
      if (items.size > 0) {
        for (checkListItem in items) {
          if ((checkListItem.text ?: "").trim().length > 0 && checkListItem.text != "" && checkListItem.text != "thisIsMyAddMoreCheck") {
            emptystatus = false
          }
        }
      }
      return emptystatus
    }

  fun setTextColor(color: Int) {
    DebugLog.log(this, "setCheckListColorCALLED")
    textColor = color
    notifyDataSetChanged()
  }

  /** Adds an empty, unchecked row at [position] (clamped to the list). */
  fun addRowAt(position: Int) {
    // coerceIn keeps the index valid: with 3 items, -1 becomes 0 and 7 becomes 3, which appends.
    items.add(position.coerceIn(0, items.size), ChecklistItem("", false))
    notifyDataSetChanged()
  }

  /** Adds an empty row just above the add-more marker row, or at the end when there is none. */
  fun addRowBeforeMarker() {
    // With items [a, b, marker] the new row goes to index 2, so the marker stays last.
    val marker = items.indexOfFirst { it.text == ADD_MORE }
    addRowAt(if (marker == -1) items.size else marker)
  }

  companion object {
    /** The text of the marker row that shows the add-more layout. */
    const val ADD_MORE = "thisIsMyAddMoreCheck"
  }

  /** true: checklist rows show checkboxes in edit mode; false: numbers. */
  fun getCheckBoxSwitch(): Boolean = checkBoxSwitch

  fun setCheckBoxSwitch(b: Boolean) {
    DebugLog.log(this, "checkboxonswitchcoming$b")
    checkBoxSwitch = b
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemId(position: Int): Long {
    return items[position].hashCode().toLong()
  }

  // Every position is its own view type, so a holder is only recycled back into the position it
  // was created for.
  override fun getItemViewType(position: Int): Int {
    return position
  }

  override fun onBindViewHolder(Holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = Holder as CheckListItemHolder
    val realPosition =viewHolder.adapterPosition
    val checkListItem = items[realPosition]
    // The label is one-based, so position 0 shows "  1 - ".
    val alphabetsOrDigitsSequence = "  ${position + 1} - "
    viewHolder.positionLabel.text = alphabetsOrDigitsSequence
    // Any list type other than the two handled leaves the visibility from the previous bind.
    val listType = NoteFragment.currentListType
    if (listType === ChecklistType.CHECK_BOX)  {
      viewHolder.checkBox.show()
      viewHolder.positionLabel.hide()
      DebugLog.log(this, "checkListType = checkbox")
    }
    else if (listType === ChecklistType.NUMBERED) {
      viewHolder.positionLabel.show()
      viewHolder.checkBox.hide()
      DebugLog.log(this, "checkListType = number")
    }
    // Colour choice: a nonzero textColor wins; otherwise dark mode uses -0x1 (opaque white as an
    // ARGB int) and light mode uses black.
    val isDarkmode = PreferenceUtils.getBooleanPreference(context, "context", Context.MODE_PRIVATE, "darkmode", false)

    if (isDarkmode) {
      if (textColor == 0) {
        viewHolder.itemText.setTextColor(-0x1)
      } else {
        viewHolder.itemText.setTextColor(textColor)
      }
    } else {
      if (textColor == 0) {
        viewHolder.itemText.setTextColor(Color.BLACK)
      } else {
        viewHolder.itemText.setTextColor(textColor)
      }
    }
    try {
      // Retargets the reused holder's watcher to this row, so later edits land on the right item.
      viewHolder.textWatcher.position = viewHolder.adapterPosition
      // In edit mode, checkBoxSwitch overrides the list-type choice made above.
      if (NoteFragment.isEditMode==true) {
        if (!checkBoxSwitch) {
          viewHolder.positionLabel.show()
          viewHolder.checkBox.hide()
          DebugLog.log(this, "checkListType editmode = number")
        } else {
          viewHolder.checkBox.show()
          viewHolder.positionLabel.hide()
          DebugLog.log(this, "checkListType editmode = checkbox")
        }
      }
      viewHolder.itemText.setEnabled(NoteFragment.isEditMode!=false)
      viewHolder.checkBox.setEnabled(NoteFragment.isEditMode!=false)
      viewHolder.checkBox.setEnabled(NoteFragment.isEditMode!=false)
      val isEdit = NoteFragment.isEditMode==true
      if (isEdit)  {
        viewHolder.deleteImage.show()
      }
      else  {
        viewHolder.deleteImage.hide()
      }
    } catch (e: Exception) {
      // A failure here ends the bind early, leaving the text and listeners from the holder's
      // previous row.
      return
    }
    val thirdItem: Boolean
    try {
      thirdItem = items[position].text == "thisIsMyAddMoreCheck"
    } catch (e: Exception) {
      return
    }
    val mainCheckListLayout = viewHolder.mainCheckListLayout
    val addMoreLayout = viewHolder.addMoreLayout
    try {
      // The marker row hides the normal row and shows only the add-more layout; its text, checkbox
      // and checkbox listener are not bound.
      if (thirdItem) {
        if (items[position].text == "thisIsMyAddMoreCheck") {
          DebugLog.log(this, "checklistGoneCheck3")
          mainCheckListLayout.hide()
          addMoreLayout.show()
        }
      } else {
        mainCheckListLayout.show()
        DebugLog.log(this, "checklistGoneCheck4")
        addMoreLayout.hide()
        viewHolder.itemText.setText(checkListItem.text)
        // Empty text always shows unchecked with no strike-through; otherwise the item's checked
        // flag sets both the box and the strike-through.
        if (viewHolder.itemText.getText().toString()
            .equals("", ignoreCase = true)
        ) {
          viewHolder.itemText.setPaintFlags(0)
          viewHolder.checkBox.setChecked(false)
        } else {
          if (checkListItem.isChecked) {
            viewHolder.checkBox.setChecked(true)
            viewHolder.itemText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
          } else {
            viewHolder.itemText.setPaintFlags(0)
            viewHolder.checkBox.setChecked(false)
          }
        }

        // Listeners are recreated on each bind so they capture this row's holder, item and
        // position.
        viewHolder.checkBox.setOnClickListener(DispatchingClickListener(9,viewHolder,checkListItem))
      }

      addMoreLayout.setOnClickListener(ChecklistAddMoreListener(this))
      viewHolder.deleteImage.setOnClickListener(HolderClickListener(viewHolder,this,position,2))
      viewHolder.itemText.setOnEditorActionListener(ChecklistEditorActionListener(this,viewHolder))
      viewHolder.itemText.setOnFocusChangeListener(ChecklistFocusListener())
    } catch (e: Exception) {
    }
  }

  // Each new row gets a fresh watcher tied to this adapter; its position is set later, during
  // binding.
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val parentView = LayoutInflater.from(context)
      .inflate(R.layout.row_check_list_item, parent, false)
    return CheckListItemHolder(parentView,CheckListTextWatcher(this))
  }
}
