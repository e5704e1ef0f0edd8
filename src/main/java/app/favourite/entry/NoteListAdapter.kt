/*
 * Binds each note into a card row of a RecyclerView backed by ListAdapter, which compares
 * submitted lists using diffCallback. onCreateViewHolder inflates the row and captures the
 * Context, theme and a reusable TypedValue, and onBindViewHolder later uses them to resolve colour
 * attributes, so binding depends on creation having run first. For each row, onBindViewHolder
 * combines the dark-mode preference with the note's flags. From these it sets the text colours,
 * lock overlay, background theme or tint, favourite button, note and title visibility, checklist
 * preview, selection checkbox, click listeners and highlight. Selection is stored in each
 * NoteMainModel's selected flag, which the count and list helpers read and clearSelection resets
 * along with selectionMode.
 */
package app.favourite.entry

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
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Locale


import ad.parsing.ClickListener

import app.cache2.BundleFactory
import app.image.loader.ImageLoadListener
import app.notes.list.LabelAdapter
import app.notes.list2.PreferenceUtils
import app.notes2.NoteMainModel
import notes.model.ChecklistType

import app.logging.DebugLog
import app.notes.diff.NoteDiffCallback
import app.billing2.ViewUtils

/**
 * Adapter for the note card list: binds each note's title, text, image,
 * checklist preview and theme colours, and tracks the selection mode.
 */
class NoteListAdapter(
    val listener: ImageLoadListener,
) : ListAdapter<NoteMainModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Set in onCreateViewHolder from the parent's context and used by onBindViewHolder for
     * preferences, Glide and LabelAdapter; reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mycontext: Context
    lateinit var theme: Resources.Theme
    /**
     * One instance is reused by every resolveAttribute call in onBindViewHolder. Its data is read
     * straight after each resolve, before the next call overwrites it.
     */
    lateinit var typedValue: TypedValue
    /**
     * Adapter-wide checklist style, rewritten on every bind and passed to that row's LabelAdapter.
     * It is meaningful only during the bind that set it.
     */
    var selectionStyle: ChecklistType? = null
    /**
     * When true, onBindViewHolder shows the checkbox on unlocked rows and hides the favourite and
     * audio icons; clearSelection sets it back to false.
     */
    var selectionMode = false

    /** Text highlighted in titles and notes; empty, so nothing is coloured. */
    val searchQuery = ""

    companion object {
        val diffCallback = NoteDiffCallback<NoteMainModel>(2)
    }

    /** Currently-checked notes, leaving out locked ones. */
    @Suppress("unused")
    fun getSelectedItems(): ArrayList<NoteMainModel> {
        // Builds a new list on each call, so callers can change it without affecting the adapter's
        // current list.
        val result = ArrayList<NoteMainModel>()
        for (item in currentList) {
            // Logs the partial result once for every note, before that note is checked.
            DebugLog.log(this@NoteListAdapter, "SELECTEDLIST" + result)

            // Locked notes are left out even when their selected flag is true. For example, three
            // checked notes with one locked give a list of two.
            if (item.selected && !item.isLocked) {
                result.add(item)
            }
        }
        DebugLog.log(this@NoteListAdapter, "SELECTEDLIST" + result)
        return result
    }

    /** Number of checked notes, leaving out locked ones. */
    fun getSelectedCount(): Int {
        // Uses the same filter as getSelectedItems, so the count always equals that list's size.
        var count = 0
        for (item in currentList) {
            if (item.selected && !item.isLocked) {
                count++
            }
        }
        return count
    }

    /**
     * Unchecks every note and leaves selection mode.
     */
    @Suppress("unused")
    fun clearSelection() {
        // Resets the flag on every note, locked ones included, even though the count and list
        // helpers skip locked notes.
        for (item in currentList) {
            if (item.selected) {
                item.selected = false
            }
        }
        selectionMode = false
        // The notes are changed in place and no new list is submitted, so a full refresh is what
        // makes every row rebind its checkbox and hide it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * No stable ids are supplied, so the base RecyclerView value is returned.
     */
    override fun getItemId(position: Int): Long {

        return super.getItemId(position)
    }

    // Every position gets its own view type, so holders are not shared between rows.
    override fun getItemViewType(position: Int): Int {
        return position
    }



    /**
     * Every branch below sets both the shown and hidden state of the views it touches, so a row
     * rebound to a different note does not keep the previous note's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val noteHolder = holder as NoteViewHolder
        val mainModel = getItem(position)

        DebugLog.log(this@NoteListAdapter, "noteMainModel" + mainModel)

        val context = mycontext

        // Reads the "darkmode" flag from the private preferences file "context", with false as the
        // default. It is read again for the checklist colours further down.
        val darkTheme = PreferenceUtils.getBooleanPreference(context, "context", Context.MODE_PRIVATE, "darkmode", false)
        // Text colour table: dark app with a dark note gives white, dark app with a light note
        // gives white when themeId is 0 and black otherwise, light app with a dark note gives
        // white, and light app with a light note gives black.
        if (darkTheme && mainModel.isDarkTheme) {
            DebugLog.log(this@NoteListAdapter, "homeThemeSetup1")
            noteHolder.noteItemTitle.setTextColor(Color.WHITE)
            noteHolder.noteItemNote.setTextColor(Color.WHITE)
        } else if (darkTheme && !mainModel.isDarkTheme) {

            if (mainModel.themeId==0) {
                DebugLog.log(this@NoteListAdapter, "homeThemeSetup2.0")
                noteHolder.noteItemTitle.setTextColor(Color.WHITE)
                noteHolder.noteItemNote.setTextColor(Color.WHITE)
            }else{
                DebugLog.log(this@NoteListAdapter, "homeThemeSetup2")
                noteHolder.noteItemTitle.setTextColor(Color.BLACK)
                noteHolder.noteItemNote.setTextColor(Color.BLACK)
            }

        } else if (darkTheme && !mainModel.isDarkTheme) {
            if (mainModel.color > 0) {
                DebugLog.log(this@NoteListAdapter, "homeThemeSetup3")
                noteHolder.noteItemTitle.setTextColor(Color.WHITE)
                noteHolder.noteItemNote.setTextColor(Color.WHITE)
            }
        } else if (!darkTheme && mainModel.isDarkTheme) {
            DebugLog.log(this@NoteListAdapter, "homeThemeSetup4")
            noteHolder.noteItemTitle.setTextColor(Color.WHITE)
            noteHolder.noteItemNote.setTextColor(Color.WHITE)
        } else if (!darkTheme && !mainModel.isDarkTheme) {
            DebugLog.log(this@NoteListAdapter, "homeThemeSetup5")
            noteHolder.noteItemTitle.setTextColor(Color.BLACK)
            noteHolder.noteItemNote.setTextColor(Color.BLACK)
        }

        // Locked notes hide the pin and cover the card with a blurred image loaded by Glide plus a
        // lock icon. Unlocked notes remove both and show the pin again.
        if (mainModel.isLocked) {
            ViewUtils.conceal(noteHolder.notePin)
            val blurView = noteHolder.blurView
            ViewUtils.show(blurView)
            DebugLog.log(this@NoteListAdapter, "locked")
            Glide.with(mycontext).load(R.drawable.blur_view_bg).into(blurView)
            ViewUtils.show(noteHolder.lockIcon)
        }else{

            noteHolder.blurView.visibility = View.GONE
            noteHolder.lockIcon.visibility = View.GONE
            ViewUtils.show(noteHolder.notePin)

        }

        // Fake bold is added to the title's existing paint flags.
        noteHolder.noteItemTitle.setPaintFlags(noteHolder.noteItemTitle.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG)
        // The same flag is ORed in on every bind, so binding a row again leaves the flags
        // unchanged.
        val checklistType = mainModel.checklistType
        // selectionStyle is shared by the whole adapter, so it is reset on each bind and set only
        // for CHECK_BOX or NUMBERED; a note of any other type, or none, reaches LabelAdapter below
        // with no style.
        selectionStyle = null
        if (checklistType != null) {
            when (checklistType) {
                ChecklistType.CHECK_BOX -> {
                    selectionStyle = ChecklistType.CHECK_BOX
                }
                ChecklistType.NUMBERED -> {
                    selectionStyle = ChecklistType.NUMBERED
                }
                else -> {}
            }
        }

        val myThemeId = mainModel.themeId

        val parent = noteHolder.parent
        val noteParentLayout = noteHolder.noteParentLayout

        // A themeId of 0 means the note has no background theme. The card is then tinted from the
        // note's color number, which maps to theme attributes mycolor1 to mycolor10.
        if (myThemeId == 0) {
            // A row last bound to a themed note gets the card's own backgrounds back (noterv_item).
            noteParentLayout.setBackgroundResource(R.drawable.button_bg)
            parent.setBackgroundResource(R.color.note_color1)
            DebugLog.log(this@NoteListAdapter, "mythemeid" + myThemeId)
            DebugLog.log(this@NoteListAdapter, "mythemeColor" + mainModel.color)

            when (mainModel.color) {
                // Colour 1 tints only the inner layout, so the outer parent keeps note_color1.
                // Colours 2 to 10 tint both layouts through PreferenceUtils.tintLayouts.
                1 -> {
                    DebugLog.log(this@NoteListAdapter, "1_color_selected")

                    // resolveAttribute with resolveRefs true follows references, so
                    // typedValue.data holds the final colour integer that is used as the tint.
                    theme.resolveAttribute(R.attr.mycolor1, typedValue, true)

                    noteParentLayout.backgroundTintList = ColorStateList.valueOf(typedValue.data)
                }

                2 -> {
                    DebugLog.log(this@NoteListAdapter, "2_color_selected")

                    theme.resolveAttribute(R.attr.mycolor2, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }


                3 -> {
                    theme.resolveAttribute(R.attr.mycolor3, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }


                4 -> {
                    theme.resolveAttribute(R.attr.mycolor4, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }


                5 -> {
                    theme.resolveAttribute(R.attr.mycolor5, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }

                6 -> {
                    theme.resolveAttribute(R.attr.mycolor6, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }


                7 -> {
                    theme.resolveAttribute(R.attr.mycolor7, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }

                8 -> {
                    theme.resolveAttribute(R.attr.mycolor8, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }

                9 -> {
                    theme.resolveAttribute(R.attr.mycolor9, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }


                10 -> {
                    theme.resolveAttribute(R.attr.mycolor10, typedValue, true)

                    PreferenceUtils.tintLayouts(typedValue.data, noteParentLayout, typedValue.data, parent)
                }
            }

        } else {


                // Any tint left from an earlier colour bind is cleared, so the theme drawable
                // shows its own colours.
                noteParentLayout.backgroundTintList = null
                parent.backgroundTintList = null

            DebugLog.log(this@NoteListAdapter, "mythemeid2::" + myThemeId)
            DebugLog.log(this@NoteListAdapter, "mythemeColor2::" + mainModel.color)

            // A non-zero themeId is used directly as a drawable resource id for both layouts.
            noteParentLayout.setBackgroundResource(myThemeId)
            parent.setBackgroundResource(myThemeId)

        }

        val isFav = mainModel.favFlag

        val bottomBar = noteHolder.noteBottomBar
        val btnFavArchive = noteHolder.btnFavArchive
        val noteItemAudio = noteHolder.noteItemAudio


        // Favourite notes swap the bottom bar and audio icon for the favourite circle button. The
        // selection block below then hides that button again while selection mode is on.
        if (isFav) {
            bottomBar.visibility = View.GONE
            noteItemAudio.visibility = View.GONE
            btnFavArchive.visibility = View.VISIBLE
            btnFavArchive.setImageResource(R.drawable.favoritecircle)
        }

        val noteItemNote = noteHolder.noteItemNote
        if (mainModel.note != "") {
            // The stored note is passed through BundleFactory.toDisplayText before it is shown. An
            // empty note hides the note view entirely.
            val processedNote = BundleFactory.toDisplayText(mainModel.note)
            ViewUtils.show(noteItemNote)
            noteItemNote.text = processedNote
        } else {
            ViewUtils.hide(noteItemNote)
        }
        val imageflag = mainModel.imageFlag
        val noteItemImage = noteHolder.noteItemImage
        val noteItemTitle = noteHolder.noteItemTitle
        // With an image the note text gets 4 lines, or 5 when there is no title. Without an image
        // it gets 9, or 10 with no title. A hidden title always gives the note one extra line.
        if (imageflag) {
            // The thumbnail is loaded in a new IO-dispatcher scope that is not tied to the row's
            // lifetime, while the image view is shown immediately.
            CoroutineScope(Dispatchers.IO).launch {
                loadThumbnail(this@NoteListAdapter, mainModel, noteHolder)
            }
            ViewUtils.show(noteItemImage)
            noteItemImage.adjustViewBounds = false
            val title = mainModel.title
            if (title != "") {
                noteItemTitle.text = title
                ViewUtils.show(noteItemTitle)
                noteItemNote.maxLines = 4
            } else {
                ViewUtils.hide(noteItemTitle)
                noteItemNote.maxLines = 5
            }
        } else {
            ViewUtils.hide(noteItemImage)
            val title = mainModel.title
            if (title != "") {
                noteItemTitle.text = title
                ViewUtils.show(noteItemTitle)
                noteItemNote.maxLines = 9
            } else {
                ViewUtils.hide(noteItemTitle)
                noteItemNote.maxLines = 10
            }
        }
        var checklistModels = mainModel.checklist
        val checklistItemsMore = noteHolder.checklistMore
        val checklistItemsRv = noteHolder.checklistItemsRv
        // A null or empty checklist hides both the preview list and the "more" label.
        if (checklistModels != null) {
            if (checklistModels.size > 0) {
                ViewUtils.show(checklistItemsRv)
                val newList = ArrayList<Any>()
                // Only the first five checklist entries are previewed.
                if (checklistModels.size > 5) {
                    ViewUtils.show(checklistItemsMore)
                    val moreItems = checklistModels.size - 5
                    checklistItemsMore.text = "... $moreItems more"
                    for (i in 0..4) {
                        newList.add(checklistModels[i])
                    }
                } else {
                    ViewUtils.hide(checklistItemsMore)
                    newList.addAll(checklistModels)
                }
                // A new LabelAdapter is created on each bind with the selectionStyle chosen above,
                // so a note without a CHECK_BOX or NUMBERED type gets a null style.
                val labelsAdapter = LabelAdapter(context, newList, selectionStyle)
                checklistItemsRv.layoutManager = LinearLayoutManager(context)
                checklistItemsRv.adapter = labelsAdapter
                // Suppressing layout freezes the nested list after it is set up, so it does not
                // lay itself out or scroll inside the card.
                checklistItemsRv.suppressLayout(true)

                val darkTheme: Boolean = PreferenceUtils.getBooleanPreference(
                        context, "context",
                        Context.MODE_PRIVATE, "darkmode", false)
                // Uses the same colour table as the title and note text, applied to the checklist
                // rows through the adapter.
                if (darkTheme && mainModel.isDarkTheme) {
                    labelsAdapter.setTextColor(Color.WHITE)
                } else if (darkTheme && !mainModel.isDarkTheme) {

                    if (mainModel.themeId == 0) {
                        labelsAdapter.setTextColor(Color.WHITE)
                    } else {
                        labelsAdapter.setTextColor(Color.BLACK)
                    }

                } else if (darkTheme && !mainModel.isDarkTheme) {
                    if (mainModel.color > 0) {
                        labelsAdapter.setTextColor(Color.WHITE)
                    }
                } else if (!darkTheme && mainModel.isDarkTheme) {
                    labelsAdapter.setTextColor(Color.WHITE)
                } else if (!darkTheme && !mainModel.isDarkTheme) {
                    labelsAdapter.setTextColor(Color.BLACK)
                }
            } else {
                ViewUtils.hide(checklistItemsRv)
                ViewUtils.hide(checklistItemsMore)
            }
        } else {
            ViewUtils.hide(checklistItemsRv)
            ViewUtils.hide(checklistItemsMore)
        }
        val selectionOn: Boolean = selectionMode

        // In selection mode the favourite and audio icons are hidden. Only unlocked notes show a
        // checkbox, matching the selection helpers, which skip locked notes.
        if (selectionOn)
        {
            btnFavArchive.visibility = View.GONE
            noteItemAudio.visibility = View.GONE
            if (!mainModel.isLocked) {
                ViewUtils.show(noteHolder.mainCheckbox)
            }

        }
        else
        {
             // Outside selection mode the checkbox is hidden, and the favourite button is shown
             // again for favourite notes.
             ViewUtils.hide(noteHolder.mainCheckbox)
            if (mainModel.favFlag) {
                bottomBar.visibility = View.GONE
                noteItemAudio.visibility = View.GONE
                btnFavArchive.visibility = View.VISIBLE
                btnFavArchive.setImageResource(R.drawable.favoritecircle)
            }
        }

        // The checkbox mirrors the model's selected flag. It is set after the visibility changes,
        // so a row rebound to another note does not keep the old checked state.
        noteHolder.mainCheckbox.isChecked  = mainModel.selected

        // Each listener captures the bind-time position and model. The final int argument tells
        // apart which view fired: the checkbox, the card, the blur overlay or the top area.
        btnFavArchive.setOnClickListener(ClickListener(position,this@NoteListAdapter))

        val itemClick = NoteItemClickListener(this, position, mainModel, noteHolder, 0)
        noteHolder.mainCheckbox.setOnClickListener(itemClick)

        val itemClick2 = NoteItemClickListener(this, position, mainModel, noteHolder, 1)
        noteParentLayout.setOnClickListener(itemClick2)

        val itemClick3 = NoteItemClickListener(this, position, mainModel, noteHolder, 2)
        noteHolder.blurView.setOnClickListener(itemClick3)

        val itemClick5 = NoteItemClickListener(this, position, mainModel, noteHolder, 3)
        noteHolder.rvTop.setOnClickListener(itemClick5)


        // Long clicks are wired separately for the blur overlay, the card and the top area, each
        // with its own int tag.
        val itemLongClick3 = NoteItemLongClickListener(this, position, mainModel, noteHolder, 0)
        noteHolder.blurView.setOnLongClickListener(itemLongClick3)

        val itemLongClick = NoteItemLongClickListener(this, position, mainModel, noteHolder, 1)
        noteParentLayout.setOnLongClickListener(itemLongClick)



        val itemLongClick2 = NoteItemLongClickListener(this, position, mainModel, noteHolder, 2)
        noteHolder.rvTop.setOnLongClickListener(itemLongClick2)


        val isEmpty = mainModel.title == ""

        if (!isEmpty) {
            val inputString: String = mainModel.title
            // The match is made on the lowercased title, with searchQuery used as it stands, and
            // only its first occurrence is highlighted.
            val prev = inputString.lowercase(Locale.getDefault())

            if (prev.contains(searchQuery)) {
                val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                // The spannable is built from the text just set on the view, so the title keeps
                // its content and gains a red span from indexOfKeyword to indexOfKeyword plus
                // searchQuery.length.
                val spannable = Spannable.Factory.getInstance().newSpannable(noteItemTitle.getText())
                val indexOfKeyword = prev.indexOf(searchQuery, 0, false)
                spannable.setSpan(
                        ForegroundColorSpan(Color.RED), indexOfKeyword,
                        indexOfKeyword + searchQuery.length, flags)

                noteItemTitle.setText(spannable)
            }
        }

        // The note highlight uses the lowercased raw note for the index but colours the view's
        // displayed text. The two are the same only when toDisplayText leaves the characters at
        // the same positions.
        if (mainModel.note != "") {
            val inputString: String = mainModel.note
            val prev = inputString.lowercase(Locale.getDefault())
            if (prev.contains(searchQuery)) {
                val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                val spannable = Spannable.Factory.getInstance().newSpannable(noteItemNote.getText())
                val indexOfKeyword = prev.indexOf(searchQuery, 0, false)
                spannable.setSpan(
                        ForegroundColorSpan(Color.RED), indexOfKeyword,
                        indexOfKeyword + searchQuery.length, flags)
                noteItemNote.setText(spannable)
            }
        }

    }



    /**
     * Each position has its own view type, so this runs once for every row position that needs a
     * holder. It captures the context, theme and a fresh TypedValue for binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.noterv_item, parent, false)
        mycontext = parent.context
        typedValue = TypedValue()
        theme = mycontext.theme
        return NoteViewHolder(view)

    }


    @Suppress("unused")
    override fun submitList(list: List<NoteMainModel>?) {
        // Wrapping the list in a new ArrayList gives ListAdapter a new instance each time. Because
        // the differ skips submissions that are the same list object, resubmitting a list that was
        // changed in place still gets diffed.
        super.submitList(list?.let { ArrayList(it) })
    }







}
