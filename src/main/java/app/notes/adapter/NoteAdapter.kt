/*
 * Binds note records to card rows in a RecyclerView list. It turns each NoteMainModel's theme,
 * colour, lock, image, audio, checklist and selection flags into view visibility, text colours and
 * click handlers. onCreateViewHolder inflates the card and stores the context, theme and a
 * reusable TypedValue in fields that onBindViewHolder later reads, so a holder must be created
 * before binding. Selection state lives on the models themselves: each row's listeners receive the
 * adapter, position and model, and the selection helpers scan the current list for the selected
 * flag. submitList copies the incoming list before ListAdapter diffs it with the shared
 * DIFF_CALLBACK.
 */
package app.notes.adapter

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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.cache2.BundleFactory
import notes.model.ChecklistItem
import app.notes.list.LabelAdapter
import app.image.loader.ImageLoadListener
import app.notes.list2.PreferenceUtils
import app.notes2.NoteMainModel
import notes.model.ChecklistType
import app.notes.diff.NoteDiffCallback
import app.billing2.ViewUtils
import java.util.Locale

class NoteAdapter internal constructor(val listener: ImageLoadListener) :
    ListAdapter<Any?, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Context of the parent the latest holder was created in, set in onCreateViewHolder and used
     * during binding for preferences, Glide and the nested checklist lists.
     */
    lateinit var mycontext: Context
    /**
     * When true, every bound row shows its selection checkbox and hides its audio icon;
     * clearSelection turns it back off.
     */
    var selectionMode: Boolean = false
    lateinit var theme: Resources.Theme
    /**
     * Lowercased title and note text is searched for this value to place a red highlight span
     * during binding.
     */
    private val searchQuery: String = ""
    /**
     * Checklist marker style taken from the note being bound and handed to that row's LabelAdapter
     * later in the same bind; it is null for any checklist type other than CHECK_BOX or NUMBERED.
     */
    private var listMarkerStyle: ChecklistType? = null
    /**
     * Scratch holder overwritten by every resolveAttribute call, so its data is read straight
     * after each resolve.
     */
    lateinit var typedValue: TypedValue
    /**
     * Returns a new list of the models whose selected flag is set, in list order, or an empty list
     * if none are. Every element is cast to NoteMainModel, so a list holding any other type throws
     * ClassCastException.
     */
    fun getCheckedItems(): java.util.ArrayList<Any?> {
        val notes = java.util.ArrayList<Any?>()
        val it: Iterator<*> = currentList.iterator()
        while (it.hasNext()) {
            val note = it.next() as NoteMainModel
            if (note.selected) {
                notes.add(note)
            }
        }
        return notes
    }

    /**
     * Counts selected models with the same scan; for example, three selected notes out of ten give
     * 3.
     */
    fun getSelectedCount(): Int {
        var selectedCount = 0
        val it: Iterator<*> = currentList.iterator()
        while (it.hasNext()) {
            if ((it.next() as NoteMainModel).selected) {
                ++selectedCount
            }
        }
        return selectedCount
    }

    /**
     * Clears the selected flags on the models in place and leaves selection mode before rebinding
     * all rows. That rebind hides every checkbox and shows it unticked.
     */
    fun clearSelection() {
        val it: Iterator<*> = currentList.iterator()
        while (it.hasNext()) {
            val model = it.next() as NoteMainModel
            if (model.selected) {
                model.selected = false
            }
        }
        selectionMode = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position and creates new holders for other positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NoteViewHolder
        val item = getItem(position) as NoteMainModel
        // Dark mode is read from shared preferences on every bind, so a preference change shows up
        // once rows are rebound.
        val isDarkMode = PreferenceUtils.getBooleanPreference(
            mycontext,
            "context",
            Context.MODE_PRIVATE,
            "darkmode",
            false
        )
        // Text colours are ARGB ints: -1 is opaque white and -16777216 is opaque black. White goes
        // on dark-themed notes, and in dark mode also on notes without a theme (themeId 0). Black
        // goes on themed light notes in dark mode and on light notes outside dark mode.
        if (isDarkMode && item.isDarkTheme) {
            DebugLog.log(this, "homeThemeSetup1")
            viewHolder.titleView.setTextColor(-1)
            viewHolder.noteView.setTextColor(-1)
        } else if (isDarkMode && !item.isDarkTheme) {
            if (item.themeId == 0) {
                DebugLog.log(this, "homeThemeSetup2.0")
                viewHolder.titleView.setTextColor(-1)
                viewHolder.noteView.setTextColor(-1)
            } else {
                DebugLog.log(this, "homeThemeSetup2")
                viewHolder.titleView.setTextColor(-16777216)
                viewHolder.noteView.setTextColor(-16777216)
            }
        } else if (isDarkMode && !item.isDarkTheme && item.color > 0) {
            DebugLog.log(this, "homeThemeSetup3")
            viewHolder.titleView.setTextColor(-1)
            viewHolder.noteView.setTextColor(-1)
        } else if (!isDarkMode && item.isDarkTheme) {
            DebugLog.log(this, "homeThemeSetup4")
            viewHolder.titleView.setTextColor(-1)
            viewHolder.noteView.setTextColor(-1)
        } else if (!isDarkMode && !item.isDarkTheme) {
            DebugLog.log(this, "homeThemeSetup5")
            viewHolder.titleView.setTextColor(-16777216)
            viewHolder.noteView.setTextColor(-16777216)
        }
        // A locked note's content is covered: the blur view is shown with a drawable loaded
        // through Glide, the lock icon appears and the pin icon hides.
        if (item.isLocked) {
            ViewUtils.hideView(viewHolder.pinIcon)
            val guid = viewHolder.blurView
            ViewUtils.showView(guid)
            DebugLog.log(this, "locked")
            Glide.with(mycontext).load(R.drawable.blur_view_bg).into(guid)
            ViewUtils.showView(viewHolder.lockIcon)
        } else {
            viewHolder.blurView.setVisibility(View.GONE)
            viewHolder.lockIcon.setVisibility(View.GONE)
        }

        // OR-ing the fake-bold flag keeps repeated binds harmless, because setting the flag twice
        // changes nothing.
        viewHolder.titleView.setPaintFlags(viewHolder.titleView.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG)
        when (item.checklistType) {
            ChecklistType.CHECK_BOX -> listMarkerStyle = ChecklistType.CHECK_BOX
            ChecklistType.NUMBERED -> listMarkerStyle = ChecklistType.NUMBERED
            else -> listMarkerStyle = null
        }
        // A themeId of 0 means a plain card tinted by the colour index; any other value is used
        // directly as a drawable resource id for both layouts.
        val guid = item.themeId
        val guid2 = viewHolder.parentLayout
        val guid3 = viewHolder.noteLayout
        if (guid == 0) {
            // A row last bound to a themed note gets the card's own backgrounds back (noterv_item).
            guid3.setBackgroundResource(R.drawable.button_bg)
            guid2.setBackgroundResource(R.color.note_color1)
            DebugLog.log(this, "mythemeid" + guid)
            DebugLog.log(this, "mythemeColor" + item.color)
            // Colour indexes 1 to 10 resolve the theme attributes mycolor1 to mycolor10, while 0
            // and any other value leave the default backgrounds untinted. Index 1 tints only the
            // note layout; indexes 2 to 10 pass the resolved colour for both layouts to
            // tintLayouts. For example, colour 3 resolves mycolor3 into typedValue and tints with
            // its data.
            when (item.color) {
                0 -> {}
                1 -> {
                    DebugLog.log(this, "1_color_selected")
                    theme!!.resolveAttribute(R.attr.mycolor1, typedValue, true)
                    guid3.setBackgroundTintList(ColorStateList.valueOf(typedValue.data))
                }
                2 -> {
                    DebugLog.log(this, "2_color_selected")
                    theme!!.resolveAttribute(R.attr.mycolor2, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                3 -> {
                    theme!!.resolveAttribute(R.attr.mycolor3, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                4 -> {
                    theme!!.resolveAttribute(R.attr.mycolor4, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                5 -> {
                    theme!!.resolveAttribute(R.attr.mycolor5, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                6 -> {
                    theme!!.resolveAttribute(R.attr.mycolor6, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                7 -> {
                    theme!!.resolveAttribute(R.attr.mycolor7, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                8 -> {
                    theme!!.resolveAttribute(R.attr.mycolor8, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                9 -> {
                    theme!!.resolveAttribute(R.attr.mycolor9, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                10 -> {
                    theme!!.resolveAttribute(R.attr.mycolor10, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        guid3,
                        typedValue.data,
                        guid2
                    )
                }
                else -> {}
            }
        } else {
            // Tints are cleared first so the themed drawable shows its own colours rather than a
            // tint left from an earlier bind.
            guid3.setBackgroundTintList(null)
            guid2.setBackgroundTintList(null)
            DebugLog.log(this, "mythemeid2::" + guid)
            DebugLog.log(this, "mythemeColor2::" + item.color)
            guid3.setBackgroundResource(guid)
            guid2.setBackgroundResource(guid)
        }

        // The audio icon follows the note's audio flag, but the selection-mode step further down
        // may hide it again.
        val guid4 = item.audioFlag
        val guid5 = viewHolder.audioIcon
        if (guid4) {
            ViewUtils.showView(guid5)
        } else {
            ViewUtils.goneView(guid5)
        }

        val guid7 = viewHolder.noteView
        // Non-empty note text is converted through BundleFactory before display; an empty note
        // hides the text view entirely.
        if (item.note != "") {
            ViewUtils.showView(guid7)
            guid7.text = BundleFactory.toDisplayText(item.note)
        } else {
            ViewUtils.goneView(guid7)

        }

        // Without an image, the note text may use up to 10 lines, or 9 when a title takes room.
        // With an image this drops to 5 lines, or 4 with a title.
        val noteImageFlag = item.imageFlag
        val noteImage = viewHolder.noteImage
        val noteTitle = viewHolder.titleView
        if (!noteImageFlag) {
            ViewUtils.goneView(noteImage)
            if (item.title != "") {
                noteTitle.text = item.title
                ViewUtils.showView(noteTitle)
                guid7.maxLines = 9
            } else {
                ViewUtils.goneView(noteTitle)
                guid7.maxLines = 10
            }
        } else if (noteImageFlag) {
            // The preview load runs in a new coroutine on the main dispatcher, and binding carries
            // on without waiting for it.
            CoroutineScope(Dispatchers.Main).launch {
                loadPreview(item, viewHolder)
            }
            ViewUtils.showView(noteImage)
            noteImage.adjustViewBounds = false

            if (item.title != "") {
                noteTitle.text = item.title
                ViewUtils.showView(noteTitle)
                guid7.maxLines = 4
            } else {
                ViewUtils.goneView(noteTitle)
                guid7.maxLines = 5
            }
        }
        // A null or empty checklist hides both the nested list and the overflow text.
        val list = item.checklist

        val checkListMoreTxt = viewHolder.checklistMore
        val myRecyclerView = viewHolder.checklistRecycler
        if (list != null) {
            if (list.size > 0) {
                ViewUtils.showView(myRecyclerView)
                val checkListItemsToShow = ArrayList<ChecklistItem?>()
                val totalItems = list.size
                val maxItemsToShow: Int = 5
                // Only the first few checklist entries are previewed; the rest are summarised.
                if (totalItems > maxItemsToShow) {
                    ViewUtils.showView(checkListMoreTxt)
                    // For example, 8 entries show the first 5 followed by the text "... 3 more".
                    val remainingItems = totalItems - maxItemsToShow
                    checkListMoreTxt.text = "... $remainingItems more"
                    for (i in 0 until maxItemsToShow) {
                        val item = list[i] as ChecklistItem?
                        checkListItemsToShow.add(item)
                    }
                } else {
                    ViewUtils.goneView(checkListMoreTxt)
                    // Five or fewer entries are all shown, each cast to ChecklistItem?.
                    list.forEach { checkListItemsToShow.add(it as ChecklistItem?) }
                }

                // A fresh adapter and layout manager are built on every bind, carrying the marker
                // style chosen earlier in this bind.
                val adapter =
                    LabelAdapter(mycontext, checkListItemsToShow, listMarkerStyle)
                myRecyclerView.layoutManager = LinearLayoutManager(mycontext)
                myRecyclerView.adapter = adapter
                // Suppressing layout blocks further layout and scroll calls on the nested list.
                myRecyclerView.suppressLayout(true)
                val isDarkMode2 = PreferenceUtils.getBooleanPreference(
                    mycontext,
                    "context",
                    Context.MODE_PRIVATE,
                    "darkmode",
                    false
                )
                // Applies the same white-or-black decision used for the title and note text to the
                // checklist rows.
                if (isDarkMode2 && item.isDarkTheme) {
                    adapter.setTextColor(-1)
                } else if (isDarkMode2 && !item.isDarkTheme) {
                    if (item.themeId == 0) {
                        adapter.setTextColor(-1)
                    } else {
                        adapter.setTextColor(-16777216)
                    }
                } else if (isDarkMode2 && !item.isDarkTheme && item.color > 0) {
                    adapter.setTextColor(-1)
                } else if (!isDarkMode2 && item.isDarkTheme) {
                    adapter.setTextColor(-1)
                } else if (!isDarkMode2 && !item.isDarkTheme) {
                    adapter.setTextColor(-16777216)
                }
            } else {
                ViewUtils.goneView(myRecyclerView)
                ViewUtils.goneView(checkListMoreTxt)
            }
        } else {
            ViewUtils.goneView(myRecyclerView)
            ViewUtils.goneView(checkListMoreTxt)
        }
        // Runs after the audio icon step, so selection mode can override it and hide the icon.
        val selectionMode = this.selectionMode
        val checked = viewHolder.checkBox
        if (!selectionMode) {
            ViewUtils.goneView(checked)
        } else {
            ViewUtils.showView(checked)
            guid5.visibility = View.GONE
        }
        // Trashed notes have their bottom bar hidden.
        if (item.trashFlag) {
            DebugLog.log(this, "trash flag true")
            viewHolder.bottomBar.setVisibility(View.GONE)
        }
        // The checkbox mirrors the model's selected flag, which getCheckedItems and
        // getSelectedCount read.
        checked.setChecked(item.selected)
        // Each view gets a distinct code. For clicks: checkbox 0, note layout 1, blur view 2, top
        // layout 3. For long clicks: blur view 0, note layout 1, top layout 2. The position and
        // model are captured as of this bind.
        checked.setOnClickListener(SelectClickListener(this, position, item, viewHolder, 0))
        viewHolder.noteLayout.setOnClickListener(
            SelectClickListener(
                this,
                position,
                item,
                viewHolder,
                1
            )
        )
        viewHolder.blurView.setOnClickListener(
            SelectClickListener(
                this,
                position,
                item,
                viewHolder,
                2
            )
        )
        viewHolder.blurView.setOnLongClickListener(
            SelectLongClickListener(
                this,
                position,
                item,
                viewHolder,
                0
            )
        )
        viewHolder.noteLayout.setOnLongClickListener(
            SelectLongClickListener(
                this,
                position,
                item,
                viewHolder,
                1
            )
        )

        val topLayout = viewHolder.topLayout
        topLayout.setOnClickListener(
            SelectClickListener(
                this,
                position,
                item,
                viewHolder,
                3
            )
        )
        topLayout.setOnLongClickListener(
            SelectLongClickListener(
                this,
                position,
                item,
                viewHolder,
                2
            )
        )


        // When the lowercased title contains searchQuery, the match range found in that lowercased
        // copy is coloured red on the title view's current text.
        if (item.title != "") {
            var text = item.title
            val spanStartAt: Int
            val spanStopAt: Int

            if (text.lowercase(Locale.getDefault())
                    .contains(searchQuery, ignoreCase = false)
            ) {
                spanStartAt = text.lowercase(Locale.getDefault()).indexOf(searchQuery)
                spanStopAt = spanStartAt + searchQuery.length


                // Create a Spannable object and set the span.
                val copySpannableTxt = Spannable.Factory.getInstance().newSpannable(noteTitle.text)
                copySpannableTxt.setSpan(
                    ForegroundColorSpan(Color.RED),
                    spanStartAt,
                    spanStopAt,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Set the Spannable back to the TextView.
                noteTitle.text = copySpannableTxt
            }
        }


        // The note gets the same treatment, taking offsets from the lowercased raw note and
        // applying them to the text currently displayed in the note view.
        if (item.note != "") {
            var text= item.note
            val spanStartAt:Int
            val spanStopAt:Int

            if (text.lowercase(Locale.getDefault())
                    .contains(searchQuery, ignoreCase = false)
            ) {
                spanStartAt = text.lowercase(Locale.getDefault()).indexOf(searchQuery)
                spanStopAt = spanStartAt + searchQuery.length


                // Create a Spannable object and set the span.
                val copySpannableTxt = Spannable.Factory.getInstance().newSpannable(guid7.text)
                copySpannableTxt.setSpan(
                    ForegroundColorSpan(Color.RED),
                    spanStartAt,
                    spanStopAt,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Set the Spannable back to the TextView.
                guid7.text = copySpannableTxt
            }
        }


    }

    /**
     * Runs before any bind of the holder it returns, so the context, theme and TypedValue fields
     * are set by the time binding reads them; each call replaces them with the values from the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val myView = LayoutInflater.from(parent.context)
            .inflate(R.layout.noterv_item, parent, false)

        mycontext = parent.context
        typedValue = TypedValue()
        theme = mycontext.getTheme()
        return NoteViewHolder(myView)
    }

    /**
     * ListAdapter skips diffing when the same list instance is submitted again, so the copy hands
     * it a new instance every time; passing null clears the list.
     */
    override fun submitList(list: List<Any?>?) {
        super.submitList(if (list != null) java.util.ArrayList<Any?>(list) else null)
    }

    /**
     * A single item callback shared by all adapter instances for ListAdapter's diffing.
     */
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any?> =
            NoteDiffCallback(5)
    }
}
