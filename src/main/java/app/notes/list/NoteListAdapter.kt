/*
 * Shows a list of notes in a RecyclerView, with each row styled from the note's own fields: font,
 * color tint or theme image, lock blur, pin, favorite, archive and audio icons, a preview of the
 * body text, an image and up to five checklist rows. Lists come in through submitList or
 * submitSearchList, which also stores the query used to show or hide overlays and to color the
 * first match in red. onCreateViewHolder fills the context, theme and TypedValue fields that every
 * bind then reads, so a holder must be created before any bind. Selection lives in each note's
 * selected flag, which selectAll and deselectAll change in place before redrawing all rows. Taps
 * are handled by listener objects made at bind time, each holding this adapter, the bound position
 * and a code number.
 */
package app.notes.list

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R

import app.color.FontResolver
import app.image.loader.ImageLoadListener
import app.cache2.BundleFactory
import app.notes2.NoteMainModel
import app.notes.list2.PreferenceUtils
import androidx.core.content.ContextCompat
import notes.model.ChecklistType
import app.logging.DebugLog
import app.notes.diff.NoteDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.billing2.ViewUtils

import java.util.Locale

/**
 * ListAdapter diffs each submitted list on a background thread with DIFF_CALLBACK and exposes the
 * result as currentList, which every method here reads. The listener is kept as a public property
 * and no method in this class calls it.
 */
class NoteListAdapter(
    val listener: ImageLoadListener
) : ListAdapter<NoteMainModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set by onCreateViewHolder from the parent's context. onBindViewHolder reads it for fonts,
     * Glide, drawables and preferences, which relies on RecyclerView creating a holder before it
     * binds one.
     */
    lateinit var mycontext: Context
    /**
     * Theme of mycontext, used in bind to resolve the mycolor1 to mycolor10 attributes into tint
     * colors.
     */
    lateinit var theme: Resources.Theme
    /**
     * One scratch object shared by all binds. Each resolveAttribute call overwrites its data just
     * before that data is read.
     */
    lateinit var typedValue: TypedValue

    // Checklist style of the last bound note, handed to the checklist adapter
    var listStyle: ChecklistType? = null

    /**
     * Picks the row layout in getItemViewType and, when false, shows the empty image placeholder
     * on rows without an image. Setting it does not rebind rows by itself.
     */
    var compactLayout: Boolean = true

    // Selection mode flag
    var selectionMode = false

    // Selected notes that are not locked
    fun getSelectedItems(): ArrayList<NoteMainModel> {
        // A locked note is left out even when its selected flag is set, which matches
        // getSelectedCount and the rule that locked rows never show a check box.
        return currentList.filter { it.selected && !it.isLocked } as ArrayList<NoteMainModel>
    }

    /**
     * Uses the same test as getSelectedItems. For example, three selected notes, one of them
     * locked, give a count of 2.
     */
    fun getSelectedCount(): Int {
        return currentList.count { it.selected && !it.isLocked }
    }

    // Selects every note and enters selection mode
    fun selectAll() {
        // Locked notes are flagged too, but the two getters above skip them. The flags change on
        // the objects already in currentList, so there is no new list to diff, and
        // notifyDataSetChanged redraws every row.
        for (note in currentList) if (!note.selected) note.selected = true
        selectionMode = true
        notifyDataSetChanged()
    }

    // Clears every selection and leaves selection mode
    fun deselectAll() {
        // Clears the flags in place, like selectAll, and leaves selection mode, so the next bind
        // hides every check box.
        for (note in currentList) if (note.selected) note.selected = false
        selectionMode = false
        notifyDataSetChanged()
    }

    /**
     * An empty value means no search is active. Bind then shows the select overlay, and any other
     * value hides the overlay and the dim view and drives the red highlight.
     */
    var searchQuery: String = ""

    // Stores the query used for highlighting and submits the results on the main thread
    fun submitSearchList(searchedString: String, newListItem: List<NoteMainModel>?) {
        Log.d("TAG", "submitSearchList:$newListItem ")
        // A null list returns before the query is stored, so both the query and the list stay as
        // they were.
        if (newListItem == null) return
        // The query is stored at once, but the list is submitted later on the main looper. Any
        // bind that runs in between uses the new query against the old rows.
        searchQuery = searchedString

        // Posting to the main looper lets callers on any thread use this method, because
        // submitList then always runs on the main thread.
        Handler(Looper.getMainLooper()).post {
            submitList(newListItem)
        }
    }

    /**
     * Same value as ListAdapter's own count, taken from the latest list that finished diffing.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Delegates to the base class. This adapter turns on no stable ids.
     */
    override fun getItemId(position: Int) = super.getItemId(position)
    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can inflate viewType
     * directly. Every row uses the same type until compactLayout changes.
     */
    override fun getItemViewType(position: Int): Int {
        // Return different view types based on layout preference
        return if (compactLayout) {
            R.layout.note_item2
        } else {
            R.layout.noterv_item
        }
    }

    /**
     * Every new holder refreshes mycontext, theme and typedValue, so these fields always match the
     * most recently created row's parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        mycontext = parent.context
        typedValue = TypedValue()
        theme = mycontext.theme

        return NoteViewHolder(view)
    }

    /**
     * ListAdapter ignores a submit of the very list instance it already holds. Copying makes each
     * call a new list that gets diffed, and later changes to the caller's list do not change
     * currentList. The notes inside are still the same objects, and null passes through to clear
     * the list.
     */
    override fun submitList(list: List<NoteMainModel>?) {
        // ListAdapter needs its own copy of the list
        super.submitList(list?.let { ArrayList(it) })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds NoteViewHolder instances.
        holder as NoteViewHolder

        val noteMainModel = getItem(position)

        DebugLog.log(this, "checkTheme = ${noteMainModel.themeId}")
        DebugLog.log(
            this,
            "onBindViewHolder::noteMainModel" + noteMainModel.toString()
        )

        // The check box starts hidden on each bind. The selection block further down shows it
        // again for unlocked notes in selection mode.
        ViewUtils.hide(holder.checkBox)

        val titleView = holder.titleView
        val contentView = holder.contentView

        try {
            // fontId values 1 to 7 set the same font on title and body. Any other value leaves
            // whatever typeface the recycled views already had, and any exception thrown while
            // loading a font is swallowed so the bind goes on.
            when (noteMainModel.fontId) {
                1 -> {
                    titleView.typeface = FontResolver.getFont(R.font.karla, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.karla, mycontext)
                }

                2 -> {
                    titleView.typeface = FontResolver.getFont(R.font.acme, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.acme, mycontext)
                }

                3 -> {
                    titleView.typeface = FontResolver.getFont(R.font.arapey, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.arapey, mycontext)
                }

                4 -> {
                    titleView.typeface = FontResolver.getFont(R.font.felipa, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.felipa, mycontext)
                }

                5 -> {
                    titleView.typeface = FontResolver.getFont(R.font.segmono, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.segmono, mycontext)
                }

                6 -> {
                    titleView.typeface = FontResolver.getFont(R.font.urbanist, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.urbanist, mycontext)
                }

                7 -> {
                    titleView.typeface = FontResolver.getFont(R.font.peasone, mycontext)
                    contentView.typeface = FontResolver.getFont(R.font.peasone, mycontext)
                }
            }
        } catch (ignored: Exception) {
        }

        val blurView = holder.blurView
        val pinView = holder.pinView

        // A locked note gets the blur image through Glide and the lock overlay, and its pin icon
        // is made invisible. An unlocked note gets the reverse, and the selection and search
        // blocks below may still change the dim view.
        if (noteMainModel.isLocked) {
            ViewUtils.makeInvisible(pinView)
            ViewUtils.show(blurView)
            DebugLog.log(this, "locked")
            Glide.with(mycontext)
                .load(R.drawable.blur_view_bg)
                .into(blurView)
            ViewUtils.show(holder.lockOverlay)
            holder.dimView.visibility = View.GONE
        } else {
            holder.dimView.visibility = View.VISIBLE
            ViewUtils.makeVisible(pinView)
            blurView.visibility = View.GONE
            holder.lockOverlay.visibility = View.GONE
        }

        // The bold flag is or-ed in, so the other paint flags on the title are kept.
        holder.titleView.paintFlags = holder.titleView.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG

        // Only CHECK_BOX and NUMBERED set a listStyle. Other types clear it, so LabelAdapter
        // below never receives the style from a previous bind.
        when (noteMainModel.checklistType) {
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
        val backgroundLayout = holder.backgroundLayout
        val tintLayout = holder.tintLayout


        // A themeId of 0 means the note uses a plain color index. Any other value is used as a
        // drawable resource id and loaded into themeImage.
        if (noteMainModel.themeId == 0) {
            holder.themeImage.visibility = View.GONE
            DebugLog.log(this, "mythemeid${noteMainModel.themeId}")
            DebugLog.log(this, "mythemeColor${noteMainModel.color}")
            // Color 1 tints only backgroundLayout. Colors 2 to 10 pass the same resolved color for
            // both the background and tint layouts to PreferenceUtils.tintLayouts. Values outside
            // 1 to 10, such as 0, leave the tints from the row's previous bind.
            when (noteMainModel.color) {
                1 -> {
                    DebugLog.log(this, "1_color_selected")
                    theme.resolveAttribute(R.attr.mycolor1, typedValue, true)
                    backgroundLayout.backgroundTintList =
                        ColorStateList.valueOf(typedValue.data)
                }

                2 -> {
                    DebugLog.log(this, "2_color_selected")
                    theme.resolveAttribute(R.attr.mycolor2, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                3 -> {

                    theme.resolveAttribute(R.attr.mycolor3, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                4 -> {

                    theme.resolveAttribute(R.attr.mycolor4, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                5 -> {

                    theme.resolveAttribute(R.attr.mycolor5, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                6 -> {

                    theme.resolveAttribute(R.attr.mycolor6, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                7 -> {

                    theme.resolveAttribute(R.attr.mycolor7, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                8 -> {

                    theme.resolveAttribute(R.attr.mycolor8, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                9 -> {

                    theme.resolveAttribute(R.attr.mycolor9, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

                10 -> {

                    theme.resolveAttribute(R.attr.mycolor10, typedValue, true)
                    PreferenceUtils.tintLayouts(
                        typedValue.data,
                        backgroundLayout,
                        typedValue.data,
                        tintLayout
                    )
                }

            }
        } else {
            val themeImage = holder.themeImage
            themeImage.visibility = View.VISIBLE
            // The drawable is looked up from themeId on the main thread and then handed to Glide
            // to display.
            val bitmap = ContextCompat.getDrawable(mycontext, noteMainModel.themeId)
            Glide.with(mycontext)
                .load(bitmap)
                .into(themeImage)
        }

        //theme background and text colors
        val darkMode = PreferenceUtils.getBooleanPreference(
            mycontext, "context", Context.MODE_PRIVATE, "darkmode", false
        )
        // Title and body text color follow the dark mode preference and the note's isDarkTheme
        // flag. For example, with dark mode on, a light note that has a theme image gets black
        // text, and the same note with no theme image gets white text. With dark mode off, dark
        // notes get white text and light notes get black text.
        if (darkMode && noteMainModel.isDarkTheme) {
            DebugLog.log(this, "homeThemeSetup1")
            titleView.setTextColor(0xFFFFFFFF.toInt())
            contentView.setTextColor(0xFFFFFFFF.toInt())
        } else if (darkMode && !noteMainModel.isDarkTheme) {
            if (noteMainModel.themeId == 0) {
                DebugLog.log(this, "homeThemeSetup2.0")
                titleView.setTextColor(0xFFFFFFFF.toInt())
                contentView.setTextColor(0xFFFFFFFF.toInt())
            } else {
                DebugLog.log(this, "homeThemeSetup2")
                titleView.setTextColor(0xFF000000.toInt())
                contentView.setTextColor(0xFF000000.toInt())
            }
        } else if (
            darkMode
            && !noteMainModel.isDarkTheme
            && noteMainModel.color > 0
        ) {
            DebugLog.log(this, "homeThemeSetup3")
            titleView.setTextColor(0xFFFFFFFF.toInt())
            contentView.setTextColor(0xFFFFFFFF.toInt())
        } else if (!darkMode && noteMainModel.isDarkTheme) {
            DebugLog.log(this, "homeThemeSetup4")
            titleView.setTextColor(0xFFFFFFFF.toInt())
            contentView.setTextColor(0xFFFFFFFF.toInt())
        } else if (!darkMode && !noteMainModel.isDarkTheme) {
            DebugLog.log(this, "homeThemeSetup5")
            titleView.setTextColor(0xFF000000.toInt())
            contentView.setTextColor(0xFF000000.toInt())
        }

        val pinnedView = holder.pinView
        // Pin, favorite and archive icons each pick one of two drawables from a boolean. The
        // non-selection branch further down sets the same images again.
        if (noteMainModel.pinned) {
            pinnedView.setImageResource(R.drawable.pinnedhome)
        } else {
            pinnedView.setImageResource(R.drawable.pinhome)
        }
        //fav
        if (noteMainModel.favFlag) {
            holder.favoriteIcon.setImageResource(R.drawable.favoritetrue)
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.favoritefalse)
        }

        //archive
        if (noteMainModel.isArchived) {
            holder.archiveIcon.setImageResource(R.drawable.unarchivehome)
        } else {
            holder.archiveIcon.setImageResource(R.drawable.archivehome)
        }


        val audioIcon = holder.audioIcon
        // Shows the audio icon only when the note has audio. Selection mode hides it again further
        // down.
        if (noteMainModel.audioFlag) {
            ViewUtils.show(audioIcon)
        } else {
            ViewUtils.hide(audioIcon)
        }

        //content
        if (noteMainModel.note != "") {
            ViewUtils.show(contentView)
            contentView.text = BundleFactory.toDisplayText(noteMainModel.note)
        } else {
            ViewUtils.hide(contentView)
        }

        val image = holder.noteImage
        // Get reference to empty image
        val emptyImage = holder.emptyImage

        //image
        if (noteMainModel.imageFlag) {
            DebugLog.log(this, "imagefilepath${noteMainModel.imagefile?.imagePath}")

            // The image is loaded on an IO-dispatcher coroutine by ImagePreloadJob, which gets
            // this adapter, the note and the holder. The rest of the bind carries on without
            // waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                ImagePreloadJob(this@NoteListAdapter, noteMainModel, holder).run()
            }

            ViewUtils.show(image)
            ViewUtils.hide(emptyImage)

            image.adjustViewBounds = false

            // The body gets fewer lines when there is an image or a title. With an image it gets 4
            // lines under a title or 5 without one, and without an image it gets 9 or 10.
            if (noteMainModel.title != "") {
                titleView.text = noteMainModel.title
                ViewUtils.show(titleView)
                contentView.maxLines = 4
            } else {
                ViewUtils.hide(titleView)
                contentView.maxLines = 5
            }
        } else {
            ViewUtils.hide(image)
            // The empty image placeholder is shown only in the non-compact layout.
            if (!compactLayout) {
                DebugLog.log(this, "image not set")
                ViewUtils.show(emptyImage)
            }
            if (noteMainModel.title != "") {
                titleView.text = noteMainModel.title
                ViewUtils.show(titleView)
                contentView.maxLines = 9
            } else {
                ViewUtils.hide(titleView)
                contentView.maxLines = 10
            }
        }

        val checklist = noteMainModel.checklist
        val moreText = holder.moreText
        val checklistView = holder.checklistView
        // A null or empty checklist hides both the checklist view and the more label. A longer
        // list is cut to five rows, so eight items show five rows and the text "... 3 more".
        if (checklist != null) {
            if (checklist.size > 0) {
                ViewUtils.show(checklistView)
                val limitedChecklist = ArrayList<Any?>().apply {
                    if (checklist.size > 5) { // Display only the first 5 items
                        ViewUtils.show(moreText)
                        moreText.text = "... ${checklist.size - 5} more"
                        checklist.take(5).forEach { add(it) }
                    } else {
                        DebugLog.log(this@NoteListAdapter, "checklistGoneCheck2")
                        ViewUtils.hide(moreText)
                        addAll(checklist)
                    }
                }
                // A new LabelAdapter and layout manager are made on every bind, using the
                // listStyle set earlier in this bind. suppressLayout(true) then stops the inner
                // list's later layout and scroll calls.
                val labelAdapter = LabelAdapter(mycontext, limitedChecklist, listStyle)
                checklistView.layoutManager = LinearLayoutManager(mycontext)
                checklistView.adapter = labelAdapter
                checklistView.suppressLayout(true)

                // theme checklist handling
                val checklistDarkMode = PreferenceUtils.getBooleanPreference(
                    mycontext, "context", Context.MODE_PRIVATE, "darkmode", false
                )
                // Applies the same dark mode and isDarkTheme rules as the title and body, so
                // checklist rows match the note's text color.
                if (checklistDarkMode && noteMainModel.isDarkTheme) {
                    labelAdapter.setTextColor(0xFFFFFFFF.toInt())
                } else if (checklistDarkMode && !noteMainModel.isDarkTheme) {
                    if (noteMainModel.themeId == 0) {
                        labelAdapter.setTextColor(0xFFFFFFFF.toInt())
                    } else {
                        labelAdapter.setTextColor(0xFF000000.toInt())
                    }
                } else if (checklistDarkMode && !noteMainModel.isDarkTheme && noteMainModel.color > 0) {
                    labelAdapter.setTextColor(0xFFFFFFFF.toInt())
                } else if (!checklistDarkMode && noteMainModel.isDarkTheme) {
                    labelAdapter.setTextColor(0xFFFFFFFF.toInt())
                } else if (!checklistDarkMode && !noteMainModel.isDarkTheme) {
                    labelAdapter.setTextColor(0xFF000000.toInt())
                }
            } else {
                DebugLog.log(this, "checklistGoneCheck1")
                ViewUtils.hide(checklistView)
                ViewUtils.hide(moreText)
            }
        } else {
            DebugLog.log(this, "checklistGoneCheck1")
            ViewUtils.hide(checklistView)
            ViewUtils.hide(moreText)
        }

        // Handle selection state display
        val checkBox = holder.checkBox

        val dimView = holder.dimView
        // In selection mode only unlocked notes show a check box, and the audio icon and dim view
        // are hidden. Outside selection mode the check box stays hidden and unlocked notes get the
        // dim view.
        if (selectionMode) {
            if (!noteMainModel.isLocked) {
                DebugLog.log(this, "CHECKVISIBLE2")
                ViewUtils.show(checkBox)
            } else {
                ViewUtils.hide(checkBox)
            }
            audioIcon.visibility = View.GONE

            dimView.visibility = View.GONE
        } else {
            ViewUtils.hide(checkBox)


            if (!noteMainModel.isLocked) {
                dimView.visibility = View.VISIBLE
            }

            if (noteMainModel.pinned) {
                pinnedView.setImageResource(R.drawable.pinnedhome)
            } else {
                pinnedView.setImageResource(R.drawable.pinhome)
            }
            //fav
            if (noteMainModel.favFlag) {
                holder.favoriteIcon.setImageResource(R.drawable.favoritetrue)
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.favoritefalse)
            }

            //archive
            if (noteMainModel.isArchived) {
                holder.archiveIcon.setImageResource(R.drawable.unarchivehome)
            } else {
                holder.archiveIcon.setImageResource(R.drawable.archivehome)
            }
        }
        // Mirrors the note's selected flag even while the box is hidden, so it is already correct
        // when selection mode shows it.
        checkBox.isChecked = noteMainModel.selected

        // Handle click events

        //pin
        pinnedView.setOnClickListener(ActionClickListener(position, this, 0))

        // This runs after the lock and selection blocks. An active search hides the overlay and
        // dim view, and an empty query shows the overlay, and the dim view only outside selection
        // mode for notes that are not locked.
        if (searchQuery.isNotEmpty()) {
            holder.selectOverlay.visibility = View.GONE
            holder.dimView.visibility = View.GONE

        } else {
            holder.selectOverlay.visibility = View.VISIBLE
            if (!selectionMode && !noteMainModel.isLocked) {
                holder.dimView.visibility = View.VISIBLE
            }
        }


        val selectOverlay = holder.selectOverlay
        // The overlay listener gets the holder as well as the position, so it can act on this
        // row's views.
        selectOverlay.setOnClickListener(OverlayClickListener(position, this, holder))



        //fav
        holder.favoriteIcon.setOnClickListener(ActionClickListener(position, this, 1))
        // more options
        holder.moreButton.setOnClickListener(ActionClickListener(position, this, 2))
        // archive
        holder.archiveIcon.setOnClickListener(ActionClickListener(position, this, 3))
        //menu button click
        holder.menuButton.setOnClickListener(ActionClickListener(this, position))

        // ItemClickListener codes tell the tap targets apart: check box 1, background 2, blur view
        // 3, content area 0. The long-click codes are background 0, content area 1 and blur view
        // 2.
        checkBox.setOnClickListener(
            ItemClickListener(
                this,
                position,
                noteMainModel,
                holder,
                1
            )
        )

        backgroundLayout.setOnClickListener(
            ItemClickListener(
                this,
                position,
                noteMainModel,
                holder,
                2
            )
        )
        blurView.setOnClickListener(ItemClickListener(this, position, noteMainModel, holder, 3))
        blurView.setOnLongClickListener(
            ItemLongClickListener(
                this,
                position,
                noteMainModel,
                holder,
                2
            )
        )
        backgroundLayout.setOnLongClickListener(
            ItemLongClickListener(this, position, noteMainModel, holder, 0)
        )

        val itemClickListener = ItemClickListener(this, position, noteMainModel, holder, 0)
        val contentarea = holder.contentArea
        contentarea.setOnClickListener(itemClickListener)
        contentarea.setOnLongClickListener(
            ItemLongClickListener(
                this,
                position,
                noteMainModel,
                holder,
                1
            )
        )

        // Apply search query highlighting
        if (noteMainModel.title != "") {
            // Only the first match is colored, and the query is compared as stored. For example,
            // with the title "Shopping List" and the query "list", the lowercase title gives index
            // 9, so characters 9 to 13 turn red. With an empty query, contains is true and indexOf
            // gives 0, so a zero-length span is set.
            val title = noteMainModel.title.lowercase(Locale.getDefault())
            if (title.contains(searchQuery)) {
                val startIndex = title.indexOf(searchQuery)
                val endIndex = startIndex + searchQuery.length
                val title2 = Spannable.Factory.getInstance().newSpannable(titleView.text)
                title2.setSpan(
                    ForegroundColorSpan(
                        Color.RED
                    ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                titleView.text = title2
            }
        }

        if (noteMainModel.note != "") {
            val content = noteMainModel.note.lowercase(Locale.getDefault())
            if (content.contains(searchQuery)) {
                val startIndex = content.indexOf(searchQuery)
                val endIndex = startIndex + searchQuery.length
                // The match is found in the raw note, but the span goes on the displayed text,
                // which can be a different length. For example, a match at index 10 with length 4
                // ends at 14, so it is skipped when the displayed text has 12 characters.
                if (startIndex >= 0 && endIndex <= contentView.text.length) {
                    val content2 = Spannable.Factory.getInstance().newSpannable(contentView.text)
                    content2.setSpan(
                        ForegroundColorSpan(
                            Color.RED
                        ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    contentView.text = content2
                }
            }
        }
    }

    companion object {
        /**
         * One NoteDiffCallback is shared by every instance of this adapter through the ListAdapter
         * constructor, and it decides which rows change after each submitList.
         */
        val DIFF_CALLBACK = NoteDiffCallback<NoteMainModel>(3)
    }
}
