/*
 * Binds note rows for a RecyclerView list: each row shows a note's title, body text, image,
 * checklist preview, lock overlay and archive button, coloured from the note's theme and the
 * darkmode preference. ListAdapter diffs submitted lists with the companion diffCallback, and
 * onBindViewHolder reads each NoteMainModel from currentList. Selection state lives on the models'
 * selected flags plus the adapter's inSelectionMode, which selectAll and clearSelection set before
 * rebinding every row. onCreateViewHolder stores the context, theme and a TypedValue that every
 * later bind uses, so a row is always created before it is bound.
 */
package app.notes.list2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import ad.parsing.ClickListener
import app.logging.DebugLog
import app.cache2.BundleFactory
import app.image.loader.ImageLoadListener
import app.notes.list.LabelAdapter
import app.notes2.NoteMainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.model.ChecklistType
import app.notes.diff.NoteDiffCallback
import app.billing2.ViewUtils
import java.util.Locale

/**
 * The diff callback is passed to the ListAdapter constructor from the companion object, so it
 * exists before any instance does; the listener is kept as a public property.
 */
class NoteListAdapter(val listener: ImageLoadListener): ListAdapter<NoteMainModel, NoteViewHolder>(diffCallback) {
    /**
     * Set again in every onCreateViewHolder, so all binds use the context of the most recently
     * created row; it is lateinit and is only read after a create.
     */
    lateinit var mycontext: Context
    private lateinit var typedValue: TypedValue
    private lateinit var theme: Resources.Theme
    /**
     * Set from the note being bound and read when that bind builds its checklist preview, so its
     * value is the last bound note's style.
     */
    private var listStyle : ChecklistType ?= null
    /**
     * Read by onBindViewHolder to show or hide the row checkbox; selectAll sets it true and
     * clearSelection sets it false.
     */
    var inSelectionMode = false

    // ✅ Returns unlocked selected notes
    fun getSelectedNotes(): ArrayList<NoteMainModel> {
        // A new list is built on each call, so callers may change it without touching currentList;
        // a locked note is left out even if its selected flag is true.
        val selectedNotes = arrayListOf<NoteMainModel>()

        for (note in currentList) {
            if (note.selected && !note.isLocked) {
                selectedNotes.add(note)
            }
        }

        return selectedNotes
    }

    // ✅ Count selected (unlocked) notes
    fun getSelectedCount(): Int {
        // Uses the same filter as getSelectedNotes, so the two always agree in size.
        var count = 0
        for (note in currentList) {
            if (note.selected && !note.isLocked) {
                count++
            }
        }
        return count
    }

    // Selects every unlocked note and enters selection mode
    fun selectAll() {
        // Models are changed in place, so no new list is submitted and the diff sees nothing; the
        // full refresh below is what redraws the checkboxes.
        for (note in currentList) {
            if (!note.isLocked) {
                note.selected = true
            }
        }
        inSelectionMode = true
        notifyDataSetChanged()
    }

// ✅ Clear all selections and exit selection mode
    fun clearSelection() {
        // Unlike selectAll this also clears the flag on locked notes, so no hidden selection
        // survives leaving selection mode.
        for (note in currentList) {
            if (note.selected) {
                note.selected = false
            }
        }

        inSelectionMode = false
        notifyDataSetChanged() // Refresh all items
    }

    /**
     * A val, so it keeps its initial value for the adapter's lifetime; onBindViewHolder uses it
     * for highlighting.
     */
    val searchQuery: String = ""
    companion object {

        val diffCallback = NoteDiffCallback<NoteMainModel>(1)
    }

    /**
     * Delegates to the base adapter unchanged.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Gives the same count as the base ListAdapter, which also counts currentList.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }


    /**
     * Each position is its own view type, so the recycled view pool only hands a holder back to
     * the same position, and onCreateViewHolder runs once for each new position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Inflates noterv_item and also refreshes the shared context, theme and TypedValue that
     * bind-time attribute lookups write into.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.noterv_item, parent, false)
        mycontext = parent.context
        // One TypedValue buffer is shared by every row; each resolveAttribute call overwrites it
        // before its data is read.
        typedValue = TypedValue()
        theme = mycontext.theme
        return NoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val noteMainModel = getItem(position)

        DebugLog.log(this,"noteMainModel" + noteMainModel)

        // The darkmode preference and the note's theme choose the text colour; for example
        // darkmode on, isDarkTheme false and themeId 0 give white, while the same with a nonzero
        // themeId gives black. With darkmode off, isDarkTheme alone decides.
        val check = PreferenceUtils.getBooleanPreference(mycontext,"context",0,"darkmode",false)

        if ( check && noteMainModel.isDarkTheme ) {
            DebugLog.log(this,"homeThemeSetup1")
            holder.titleView.setTextColor(Color.WHITE)
            holder.noteView.setTextColor(Color.WHITE)
        } else if (check && !noteMainModel.isDarkTheme  ) {
            if(noteMainModel.themeId == 0) {
                DebugLog.log(this, "homeThemeSetup2.0")
                holder.titleView.setTextColor(Color.WHITE)
                holder.noteView.setTextColor(Color.WHITE)
            } else {
                DebugLog.log(this, "homeThemeSetup2")
                holder.titleView.setTextColor(Color.BLACK)
                holder.noteView.setTextColor(Color.BLACK)
            }
        } else if (check && !noteMainModel.isDarkTheme && noteMainModel.color > 0) {
            DebugLog.log(this, "homeThemeSetup3")
            holder.titleView.setTextColor(Color.WHITE)
            holder.noteView.setTextColor(Color.WHITE)
        } else if (!check && noteMainModel.isDarkTheme  ) {
            DebugLog.log(this, "homeThemeSetup4")
            holder.titleView.setTextColor(Color.WHITE)
            holder.noteView.setTextColor(Color.WHITE)
        } else if (!check && !noteMainModel.isDarkTheme  ) {
            DebugLog.log(this, "homeThemeSetup5")
            holder.titleView.setTextColor(Color.BLACK)
            holder.noteView.setTextColor(Color.BLACK)
        }

        // A locked note hides its pin and covers the card with the blur drawable and lock icon;
        // unlocked rows hide both overlays.
        if (noteMainModel.isLocked) {
            ViewUtils.hide(holder.pinIcon)
            val blurView = holder.blurView
            ViewUtils.show(blurView)
            DebugLog.log(this,"locked")
            Glide.with(mycontext)
                .load(R.drawable.blur_view_bg)
                .into(blurView)
            val lockIcon = holder.lockIcon
            ViewUtils.show(lockIcon)
        } else {
            holder.blurView.visibility = View.GONE
            holder.lockIcon.visibility = View.GONE
        }
        val titleTextView = holder.titleView
        // FAKE_BOLD_TEXT_FLAG is added to the title's existing paint flags.
        titleTextView.paintFlags = titleTextView.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG

        // listStyle must be set here, before the LabelAdapter further down is built with it.
        val noteChecklistType = noteMainModel.checklistType
        // listStyle belongs to the adapter, not the row. For any other checklist type it is reset
        // to null.
        when (noteChecklistType) {
            ChecklistType.CHECK_BOX -> {
                listStyle = ChecklistType.CHECK_BOX
            }
            ChecklistType.NUMBERED -> {
                listStyle = ChecklistType.NUMBERED
            }
            else -> {
                listStyle = null
            }
        }
        val themeId = noteMainModel.themeId
        val parentLayout = holder.parentLayout
        val noteLayout = holder.noteLayout

        // themeId 0 is the plain card: the default backgrounds are set first, then color picks one
        // of the ten theme colour attributes as a tint.
        if(themeId == 0){
            // A row last bound to a themed note gets the card's own backgrounds back (noterv_item).
            noteLayout.setBackgroundResource(R.drawable.button_bg)
            parentLayout.setBackgroundResource(R.color.note_color1)
            DebugLog.log(this,"mythemeid" + themeId)
            DebugLog.log(this,"mythemeColor" + noteMainModel.color)
            when(noteMainModel.color) {
            1 -> {
                DebugLog.log(this,"1_color_selected")
                theme.resolveAttribute(R.attr.mycolor1, typedValue, true)
                // Colour 1 tints only the note layout; the parent keeps note_color1. A color
                // outside 1 to 10 matches no branch and leaves only the two background resets
                // above.
                noteLayout.backgroundTintList = ColorStateList.valueOf(typedValue.data)
            }
            2 -> {
                DebugLog.log(this,"2_color_selected")
                theme.resolveAttribute(R.attr.mycolor2, typedValue, true)
                // tintLayouts receives the same resolved colour for both layouts, as in every
                // branch from 2 to 10.
                PreferenceUtils.tintLayouts(typedValue.data,noteLayout,typedValue.data,parentLayout)
            }
            3 -> {
                theme.resolveAttribute(R.attr.mycolor3, typedValue, true)
                PreferenceUtils.tintLayouts(typedValue.data,noteLayout,typedValue.data,parentLayout)
            }
            4 -> {
                theme.resolveAttribute(R.attr.mycolor4, typedValue, true)
                PreferenceUtils.tintLayouts(typedValue.data,noteLayout,typedValue.data,parentLayout)
            }
            5 -> {
                theme.resolveAttribute(R.attr.mycolor5, typedValue, true)
                PreferenceUtils.tintLayouts(
                    typedValue.data,
                    noteLayout,
                    typedValue.data ,
                    parentLayout
                )
            }
            6 -> {
                theme.resolveAttribute(R.attr.mycolor6, typedValue, true)
                PreferenceUtils.tintLayouts(
                    typedValue.data,
                    noteLayout,
                    typedValue.data ,
                    parentLayout
                )
            }
            7 -> {
                theme.resolveAttribute(R.attr.mycolor7, typedValue, true)
                PreferenceUtils.tintLayouts(
                    typedValue.data,
                    noteLayout,
                    typedValue.data ,
                    parentLayout
                )
            }
            8 -> {
                theme.resolveAttribute(R.attr.mycolor8, typedValue, true)
                PreferenceUtils.tintLayouts(
                    typedValue.data,
                    noteLayout,
                    typedValue.data ,
                    parentLayout
                )
            }
            9 -> {
                theme.resolveAttribute(R.attr.mycolor9, typedValue, true)
                PreferenceUtils.tintLayouts(
                    typedValue.data,
                    noteLayout,
                    typedValue.data ,
                    parentLayout
                )
            }
            10 -> {
                theme.resolveAttribute(R.attr.mycolor10, typedValue, true)
                PreferenceUtils.tintLayouts(
                    typedValue.data,
                    noteLayout,
                    typedValue.data ,
                    parentLayout
                )
            }
        }
        } else{
            // Tints are cleared so the theme drawable shows its own colours, not a colour left
            // from an earlier bind; themeId itself is used as the drawable resource id.
            noteLayout.backgroundTintList = null
            parentLayout.backgroundTintList = null
            DebugLog.log(this,"mythemeid2::" + themeId)
            DebugLog.log(this,"mythemeColor2::" + noteMainModel.color)
            noteLayout.setBackgroundResource(themeId)
            parentLayout.setBackgroundResource(themeId)
        }

        val bottomLayout = holder.bottomBar
        val repeatButton = holder.favArchiveButton
        val audioIcon = holder.audioIcon

        // Archived notes lose the bottom bar and audio icon, and the repeat button switches to the
        // archive image.
        if (noteMainModel.isArchived) {
            bottomLayout.visibility = View.GONE
            audioIcon.visibility = View.GONE
            repeatButton.visibility = View.VISIBLE
            repeatButton.setImageResource(R.drawable.archivecircle)
        }

        val note = holder.noteView
        if (noteMainModel.note != "") {
            ViewUtils.show(note)
            note.text = BundleFactory.toDisplayText(noteMainModel.note)
        } else {
            ViewUtils.gone(note)
        }

        val title = holder.titleView
        val img = holder.noteImage
        // Line limits trade space with the image and title: with an image, 4 lines when a title
        // shows and 5 without; with no image, 9 and 10.
        if (noteMainModel.imageFlag) {

            // Image loading runs on the IO dispatcher through loadGlideImage. The image
            // view is shown at once, without waiting for the load.
            CoroutineScope(Dispatchers.IO).launch {
                loadGlideImage(this@NoteListAdapter, noteMainModel, holder)
            }

            ViewUtils.show(img)
            img.adjustViewBounds = false
            if (noteMainModel.title != "") {
                title.text = noteMainModel.title
                ViewUtils.show(title)
                note.maxLines = 4
            } else {
                ViewUtils.gone(title)
                note.maxLines = 5
            }
        } else {
            ViewUtils.gone(img)
            if (noteMainModel.title != "") {
                title.text = noteMainModel.title
                ViewUtils.show(title)
                note.maxLines = 9
            } else {
                ViewUtils.gone(title)
                note.maxLines = 10
            }
        }

        val checklistItems = noteMainModel.checklist
        val viewMore = holder.checklistMore
        val checklistItemRecyclerView = holder.checklistItemsView

        if (checklistItems != null) {
            if (checklistItems.size > 0) {
                ViewUtils.show(checklistItemRecyclerView)

                // For 8 items: the first 5 are previewed and the label reads "... 3 more"; at 5
                // items or fewer the label is hidden.
                if (checklistItems.size > 5) {
                    ViewUtils.show(viewMore)
                    val remainingItemsCount = checklistItems.size - 5
                    viewMore.text = "... $remainingItemsCount more"
                } else {
                    ViewUtils.gone(viewMore)
                }

                // At most the first five checklist items are previewed
                val newl = ArrayList(checklistItems.take(5))
                // A new LabelAdapter and layout manager are attached on every bind, built from the
                // preview copy and this note's listStyle.
                val labelAdapter = LabelAdapter(mycontext, newl,listStyle)
                checklistItemRecyclerView.layoutManager = LinearLayoutManager(mycontext)
                checklistItemRecyclerView.adapter = labelAdapter
                // Layout suppression freezes the preview list, so it does not lay out or scroll on
                // its own inside the card.
                checklistItemRecyclerView.suppressLayout(true)
                // The preference is read again, and the checklist text follows the same colour
                // rules as the title and note text above.
                val darkMode = PreferenceUtils.getBooleanPreference(mycontext,"context",0,"darkmode",false)
                if ( darkMode && noteMainModel.isDarkTheme ) {
                    labelAdapter.setTextColor(Color.WHITE)
                } else if (darkMode && !noteMainModel.isDarkTheme  ) {

                    if(noteMainModel.themeId == 0) {
                        labelAdapter.setTextColor(Color.WHITE)
                    } else {
                        labelAdapter.setTextColor(Color.BLACK)
                    }
                } else if (darkMode && !noteMainModel.isDarkTheme && noteMainModel.color > 0) {
                    labelAdapter.setTextColor(Color.WHITE)
                } else if (!darkMode && noteMainModel.isDarkTheme  ) {
                    labelAdapter.setTextColor(Color.WHITE)
                } else if (!darkMode && !noteMainModel.isDarkTheme  ) {
                    labelAdapter.setTextColor(Color.BLACK)

                }
            } else {
                ViewUtils.gone(checklistItemRecyclerView)
                ViewUtils.gone(viewMore)
            }
        } else {
            ViewUtils.gone(checklistItemRecyclerView)
            ViewUtils.gone(viewMore)
        }
        val checkBox = holder.checkBox

        // In selection mode the repeat button and audio icon are hidden and only unlocked notes
        // get a checkbox; outside it the checkbox is hidden and the archive look is applied again.
        if (inSelectionMode) {
            repeatButton.visibility = View.GONE
            audioIcon.visibility = View.GONE

            if(!noteMainModel.isLocked){
                ViewUtils.show(checkBox)
            }
        } else {
            ViewUtils.gone(checkBox)
            if (noteMainModel.isArchived) {
                bottomLayout.visibility = View.GONE
                audioIcon.visibility = View.GONE
                repeatButton.visibility = View.VISIBLE
                repeatButton.setImageResource(R.drawable.archivecircle)
            }
        }
        // The checkbox state follows the model in both modes, so a recycled row never keeps an
        // older tick.
        checkBox.isChecked = noteMainModel.selected

        // Each listener captures the position and model as bound here; within each listener class
        // the last argument differs for every view, so clicks on the repeat button, checkbox, note
        // layout, blur overlay and card can be told apart.
        repeatButton.setOnClickListener(ClickListener(this, position,2))
        checkBox.setOnClickListener( ItemClickListener(this, position, noteMainModel, holder, 0) )
        noteLayout.setOnClickListener( ItemClickListener(this, position, noteMainModel, holder, 1) )
        val blurView = holder.blurView
        blurView.setOnClickListener(ItemClickListener(this,position,noteMainModel,holder,2))
        blurView.setOnLongClickListener(ItemLongClickListener(this,position, noteMainModel,holder,0))
        noteLayout.setOnLongClickListener(ItemLongClickListener(this,position, noteMainModel,holder,1))
        val cardLayout = holder.topLayout
        cardLayout.setOnClickListener( ItemClickListener(this, position, noteMainModel, holder, 3) )
        cardLayout.setOnLongClickListener(ItemLongClickListener(this, position, noteMainModel, holder, 2))

        // Highlight the search query in the title and note text
        if (noteMainModel.title != "") {

            // The title is lowercased but the search is case-sensitive, so only a lowercase query
            // can match, and only its first occurrence is coloured; for title "Cab" and query
            // "ab", start is 1 and end is 3.
            val lowerCaseTitle12 = noteMainModel.title.lowercase(Locale.getDefault())
            if(lowerCaseTitle12.contains(searchQuery, false)) {

                val startIndex = lowerCaseTitle12.indexOf(searchQuery, startIndex = 0, ignoreCase = false)
                val endIndex = startIndex + searchQuery.length
                val spannable1 =
                    Spannable.Factory.getInstance().newSpannable(titleTextView.text)
                spannable1.setSpan(
                    ForegroundColorSpan(Color.RED), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                titleTextView.setText(spannable1)
            }
        }
        if (noteMainModel.note != "") {

            // The same first-match highlight is applied to the note, with the span laid over the
            // text already set on the note view.
            val lowerCaseTitle13 = noteMainModel.note.lowercase(Locale.getDefault())
            if(lowerCaseTitle13.contains(searchQuery, false)) {

                val startIndex = lowerCaseTitle13.indexOf(searchQuery, startIndex = 0, ignoreCase = false)
                val endIndex = startIndex + searchQuery.length
                val spannable1 =
                    Spannable.Factory.getInstance().newSpannable(note.text)
                spannable1.setSpan(
                    ForegroundColorSpan(Color.RED), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                note.setText(spannable1)
            }
        }

    }

    // Submits a copy so the adapter always diffs against a new list instance
    override fun submitList(list: List<NoteMainModel>?) {
        // ListAdapter ignores a resubmitted list that is the same instance, so copying makes a
        // caller's changed list still run a diff; null is passed through and clears the list.
        super.submitList(if (list != null) ArrayList(list) else null)
    }
}
