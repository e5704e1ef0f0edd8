/*
 * Runs a sketch screen: a drawing canvas with tool, colour, stroke-size, shape, undo and redo
 * controls, whose result is saved as a PNG into the shared list NoteFragment.attachedImages.
 * onCreate registers a back handler and reads the category argument. onCreateView reads whether
 * this is a new sketch or an edit of an existing list entry, loads that entry's image, gives each
 * button a listener object with a numeric code, and applies the default tool state. The fields
 * toolType, colorIndex and strokeLevel hold that state, and updateToolSelection applies all three
 * to drawingView and the toolbar icons in one pass.
 */
package srk.apps.llc.newnotepad.presentation.screens.sketch

import app.encoding.AnalyticsLogger

import app.logging.DebugLog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.activity.OnBackPressedCallback
import app.binding.DrawingBinding
import app.color.FontResolver
import app.notes.list2.HiltScreenFragment
import app.sketch.entry.SketchActionListener
import app.sketch.entry.SketchNavCallback
import app.sketch.entry.SketchToolListener
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import androidx.core.content.ContextCompat
import notes.model.NoteImage
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.ads3.InterstitialAds
import androidx.appcompat.view.ContextThemeWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The drawing state lives in plain public fields, so code that holds this fragment, such as the
 * listener objects built with this, can reach it. Nothing here writes those fields to
 * savedInstanceState, so every new instance starts again from the initial values below.
 */
class SketchFragment : HiltScreenFragment(9) {

    /**
     * Only applyNoteColor writes this field. It stores the colour int resolved from a theme
     * attribute, which is also painted on the canvas container and the top bar. Until that method
     * runs, the initial 1 is not a resolved colour.
     */
    var currentNoteColor = 1
    var selectedColorIndex = 1
    /**
     * Set in onCreateView from the arguments. Bundle.getBoolean returns false for a missing key,
     * so the field becomes null only when the fragment has no arguments at all. Nothing else in
     * this class reads it.
     */
    var fromOutside: Boolean? = true
    /**
     * Controls how saveSketchAsImage records the PNG. When true, the image is inserted at the
     * front of attachedImages. When false, and also when null (the fragment has no arguments), it
     * replaces the entry at imageIndex.
     */
    var newSketch: Boolean? = true
    /**
     * The default of -1 is outside any list range. When no index is read from the arguments, both
     * loading the existing image and replacing the list entry are skipped.
     */
    var imageIndex: Int? = -1
    /**
     * Created in onCreate and removed in onDestroy. The isInitialized check in onDestroy exists
     * because this is a lateinit field.
     */
    lateinit var callback: OnBackPressedCallback
    /**
     * updateToolSelection handles values 0 to 5. The default 1 matches the pen button, which
     * onCreateView marks as selected. Values 2 and 3 use the thick stroke scale; every other value
     * uses the thin one.
     */
    var toolType=1
    /**
     * Levels 1 to 7 map to line thicknesses in updateToolSelection; any other value leaves the
     * current thickness unchanged. With the default tool, the default level 2 gives 14f.
     */
    var strokeLevel=2
    /**
     * Filled in onCreate and falls back to "All Notes". Apart from a log line, this class does not
     * read it.
     */
    var noteCategory = ""
    /**
     * updateToolSelection handles -1 and 1 to 14. Value n and value n+7 share an icon theme, and
     * n+7 uses the canvas_highlight_ variant of the colour. Value 0, which toolType 0 writes, and
     * any other value leave the drawing colour as the tool branch set it.
     */
    var colorIndex=1

    /**
     * Assigned by HiltScreenFragment in onAttach, before onCreateView runs; read earlier it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DrawingBinding

    /**
     * Returns the same binding field, so binding and drawingBinding() are used interchangeably in
     * this class, with the same lateinit precondition.
     */
    fun drawingBinding() = binding

    /**
     * Writes the current canvas to a PNG and records it in NoteFragment.attachedImages. It does
     * nothing when drawingView has no drawn paths (history), even when an existing sketch is being
     * edited. The note editor stores attachedImages with the note through its NoteVM.
     */
    fun saveSketchAsImage() {
        if (binding.drawingView.history.size>0) {
            // drawToBitmap renders canvasContainer and everything drawn inside it, including the
            // background colour that applyNoteColor sets on it. The androidx helper throws
            // IllegalStateException if the view has not been laid out yet, so this must run after
            // the first layout pass.
            val bitmap = drawingBinding().canvasContainer.drawToBitmap()
            // getExternalFilesDir returns null when external storage is not available. In that
            // case file stays null and the method returns at the elvis below, after the bitmap has
            // been created but before anything is written or recorded.
            val directory = context?.getExternalFilesDir("Sketch")
            var file: File? = null
            if (directory != null) {
                // The file is only created when the directory exists or could be made
                if (directory.exists() || directory.mkdirs()) {
                    // The name is the current millisecond count plus ".png". Two saves within the
                    // same millisecond would therefore target the same file name.
                    file = File(directory, "${System.currentTimeMillis()}.png")
                }
            }
            if (file != null) {
                try {
                    // use closes the stream whether compress succeeds or throws. PNG is lossless,
                    // so the quality argument of 100 has no effect for this format.
                    FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A partly written file is removed and the reference cleared, so the elvis on
                    // the next step returns before attachedImages is touched.
                    file.delete()
                    file = null
                }
            }
            // The path string stored in NoteImage is the absolute file path. onCreateView later
            // passes it directly to Glide when this sketch is reopened for editing.
            val imagePath = file?.toString() ?: return
            if (newSketch == true) {
                // Both branches put the new image at index 0: for example, [a, b] becomes [new, a,
                // b], and [] becomes [new]. Every existing entry moves up one place, so an index
                // saved earlier for an older image now points at the entry before it.
                if (NoteFragment.attachedImages.size > 0) NoteFragment.attachedImages.add(0, NoteImage(imagePath)) else NoteFragment.attachedImages.add(NoteImage(imagePath))
            } else {
                // Copying imageIndex into a local val allows the null and range checks to
                // smart-cast a mutable property. If the list has shrunk so that the index is out
                // of range, the PNG stays on disk but no entry refers to it. The file behind the
                // replaced entry is not deleted here.
                val firstImageIndex = imageIndex
                if (firstImageIndex != null && firstImageIndex >= 0 && firstImageIndex < NoteFragment.attachedImages.size) {
                    NoteFragment.attachedImages[firstImageIndex] = NoteImage(imagePath)
                }
            }
        }
    }

    /**
     * Maps a note colour number to one of the theme attributes mycolor1 to mycolor10, stores the
     * result in currentNoteColor and paints it behind the canvas and the top bar. Values 0 and 1
     * both use mycolor1. Any value outside 0 to 10, or a detached fragment (null context, so null
     * theme), leaves the TypedValue's data at its initial 0, which paints both views fully
     * transparent. Example: applyNoteColor(4) resolves R.attr.mycolor4 and paints its data.
     */
    fun applyNoteColor(color_note: Int) {
        val typedValue = TypedValue()
        val theme = context?.theme
        when (color_note) {
            0 -> {
                // Passing true makes resolveAttribute follow resource references to the final
                // value, so for a plain colour attribute, data holds the colour int itself.
                theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
            }

            1 -> {
                theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
            }

            2 -> {
                theme?.resolveAttribute(R.attr.mycolor2, typedValue, true)
            }

            3 -> {
                theme?.resolveAttribute(R.attr.mycolor3, typedValue, true)
            }

            4 -> {
                theme?.resolveAttribute(R.attr.mycolor4, typedValue, true)
            }

            5 -> {
                theme?.resolveAttribute(R.attr.mycolor5, typedValue, true)
            }

            6 -> {
                theme?.resolveAttribute(R.attr.mycolor6, typedValue, true)
            }

            7 -> {
                theme?.resolveAttribute(R.attr.mycolor7, typedValue, true)
            }

            8 -> {
                theme?.resolveAttribute(R.attr.mycolor8, typedValue, true)
            }

            9 -> {
                theme?.resolveAttribute(R.attr.mycolor9, typedValue, true)
            }

            10 -> {
                theme?.resolveAttribute(R.attr.mycolor10, typedValue, true)
            }

            else -> {}
        }
        // data is read even when resolveAttribute returned false because the attribute is missing
        // from the theme; it is still 0 in that case.
        currentNoteColor = typedValue.data
        // Because saveSketchAsImage captures canvasContainer, this background colour is included
        // in the saved PNG. The top bar, set below, only matches it on screen.
        drawingBinding().canvasContainer.setBackgroundColor(currentNoteColor)
        DebugLog.log(this, "setStatusBarColorcalled")
        DebugLog.log(this, "colorscheck: currentNoteColor$currentNoteColor")
        DebugLog.log(this, "colorscheck: setColor${typedValue.data}")
        drawingBinding().topBar.setBackgroundColor(currentNoteColor)
    }

    /**
     * Applies toolType, colorIndex and strokeLevel to the canvas in three stages. First, the tool
     * branch sets the shadow layer and a default colour and resets the other tools' icons. Second,
     * the colour branch sets the final colour and the current tool's selected icon. Third, the
     * stroke stage sets the thickness. With the defaults (1, 1, 2) it turns the shadow on, sets
     * canvas_black, gives the pen its BlackTheme selected icon and sets 14f. It calls
     * requireContext and reads Fragment.resources, both of which throw IllegalStateException when
     * the fragment is detached.
     */
    fun updateToolSelection() {

        // This branch overwrites colorIndex with 0 and strokeLevel with 5. As a result, no colour
        // branch below matches, the drawing colour stays whatever it was, and the stroke stage
        // sets 35f. The overwritten values remain after another tool is chosen, until something
        // sets them again. All five tool icons get their unselected drawables here, and no
        // selected icon is set.
        if (toolType==0){
            colorIndex=0
            strokeLevel=5
            drawingBinding().drawingView.setshadowLayer(false)
            //reset icons
            drawingBinding().penIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pen_unselected, null)
            )
            drawingBinding().highlighterIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_highligher_unselected, null)
            )
            drawingBinding().markerIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_marker_unselected, null)
            )
            drawingBinding().pencilIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pencil_unselected, null)
            )
            drawingBinding().shapeIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.shapes_shape_unselected, null)
            )
        }else if (toolType==1){
            // Tools 1 and 5 turn the shadow layer on; every other branch turns it off. Each tool
            // branch skips its own icon, because the colour stage sets that icon's selected
            // drawable.
            drawingBinding().drawingView.setshadowLayer(true)
            // A colour set in a tool branch survives only when colorIndex matches none of -1 or 1
            // to 14. Otherwise the colour stage replaces it. For example, toolType 2 with
            // colorIndex 5 ends with canvas_blue, not canvas_highlight_yellow.
            drawingBinding().drawingView.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.canvas_black
                )
            )

            drawingBinding().highlighterIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_highligher_unselected, null)
            )
            drawingBinding().markerIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_marker_unselected, null)
            )
            drawingBinding().pencilIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pencil_unselected, null)
            )
            drawingBinding().shapeIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.shapes_shape_unselected, null)
            )
        }else if (toolType==2){
            // Tool 2 defaults to canvas_highlight_yellow. Together with tool 3, it gets the thick
            // stroke scale in the last stage.
            DebugLog.log(this,"PEN_2_SELECTED")
            drawingBinding().drawingView.setshadowLayer(false)

            binding.drawingView.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_yellow))
            drawingBinding().penIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pen_unselected, null)
            )

            drawingBinding().markerIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_marker_unselected, null)
            )
            drawingBinding().pencilIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pencil_unselected, null)
            )
            drawingBinding().shapeIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.shapes_shape_unselected, null)
            )
        }else if (toolType==3){
            // Tool 3 defaults to canvas_red and shares the thick stroke scale with tool 2.
            drawingBinding().drawingView.setshadowLayer(false)
            drawingBinding().drawingView.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.canvas_red
                )
            )
            drawingBinding().highlighterIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_highligher_unselected, null)
            )
            drawingBinding().penIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pen_unselected, null)
            )
            drawingBinding().pencilIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pencil_unselected, null)
            )
            drawingBinding().shapeIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.shapes_shape_unselected, null)
            )
        }else if (toolType==4){
            // Tool 4 defaults to canvas_gray. The colour branches for -1 and 1 set canvas_gray
            // again for this tool, so it only draws in a different colour for colour indices 2 to
            // 14.
            drawingBinding().drawingView.setshadowLayer(false)
            drawingBinding().drawingView.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.canvas_gray
                )
            )

            drawingBinding().highlighterIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_highligher_unselected, null)
            )
            drawingBinding().markerIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_marker_unselected, null)
            )
            drawingBinding().penIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pen_unselected, null)
            )
            drawingBinding().shapeIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.shapes_shape_unselected, null)
            )
        }else if (toolType==5){
            // Tool 5 sets no colour of its own, so with an unmatched colorIndex the previous
            // colour carries over. In every colour branch its icon is shapes_shape drawn with
            // GrayTheme, whatever colour is chosen.
            drawingBinding().drawingView.setshadowLayer(true)
            drawingBinding().highlighterIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_highligher_unselected, null)
            )
            drawingBinding().markerIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_marker_unselected, null)
            )
            drawingBinding().penIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pen_unselected, null)
            )
            drawingBinding().pencilIcon.setImageDrawable(
                FontResolver.loadDrawable(resources, R.drawable.ic_sketch_pencil_unselected, null)
            )
        }

        // This check stands apart from the 1-to-14 chain below. It sets canvas_gray for every tool
        // and draws each tool's selected icon with GrayTheme. A toolType outside 1 to 5 gets the
        // colour but no selected icon, in this branch and in every one below.
        if (colorIndex==-1){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_gray))

            if (toolType==1){
                // The wrapper exists only to provide the theme of the named style. That theme,
                // with the fragment's resources, is passed to FontResolver.loadDrawable. For a
                // given tool, the drawable id is the same in every colour branch, so the style is
                // the only input that changes between colours.
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                // This local only copies Fragment.resources, which goes through requireContext.
                // The same pattern repeats in every branch below.
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                // canvas_gray is set again here even though the line at the top of this branch has
                // already set it, so the pencil stays gray under colour index -1.
                drawingBinding().drawingView.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.canvas_gray
                    )
                )

                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }
        }

        // Indices 1 to 7 map to canvas_black, canvas_red, canvas_yellow, canvas_green,
        // canvas_blue, canvas_pink and canvas_brown. Indices 8 to 14 map to the canvas_highlight_
        // colours in the same order, with the same icon styles. For example, 3 and 10 both use
        // YellowTheme, with canvas_yellow and canvas_highlight_yellow respectively.
        if (colorIndex==1){
            drawingBinding().drawingView.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.canvas_black
                )
            )

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                // Worked case: toolType 4 with colorIndex 1. The tool branch sets gray, the line
                // at the top of this branch sets black, and this line sets gray again. The pencil
                // therefore draws canvas_gray while its icon uses BlackTheme. With colorIndex 2,
                // the same pencil draws canvas_red.
                drawingBinding().drawingView.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.canvas_gray
                    )
                )

                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                // The shape tool's icon uses GrayTheme even under colour 1, although drawingView
                // still received canvas_black at the top of this branch. Every colour branch below
                // repeats this.
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==2){
            // Colour 2 pairs canvas_red with RedTheme for tools 1 to 4. Colour 9 below uses the
            // same theme with canvas_highlight_red.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_red))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }

        }else if (colorIndex==3){
            // Colour 3 pairs canvas_yellow with YellowTheme. Colour 3 is also the slot that the
            // highlighter's own default, canvas_highlight_yellow, sits beside at index 10.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_yellow))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==4){
            // Colour 4 pairs canvas_green with GreenTheme; colour 11 reuses the theme with
            // canvas_highlight_green.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_green))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==5){
            // Colour 5 pairs canvas_blue with BlueTheme; colour 12 reuses the theme with
            // canvas_highlight_blue.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_blue))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==6){
            // Colour 6 pairs canvas_pink with PinkTheme; colour 13 reuses the theme with
            // canvas_highlight_pink.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_pink))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==7){
            // Colour 7 pairs canvas_brown with BrownTheme; colour 14 reuses the theme with
            // canvas_highlight_brown.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_brown))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==8){
            // Worked case: toolType 2 with colorIndex 8. The tool branch turns the shadow off and
            // sets highlight yellow. This line replaces that with canvas_highlight_black, and the
            // highlighter icon is drawn with BlackTheme. Unlike colour 1, this branch does not
            // turn the pencil gray, so a pencil draws canvas_highlight_black here.
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_black))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlackTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==9){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_red))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.RedTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==10){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_yellow))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.YellowTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==11){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_green))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GreenTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==12){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_blue))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BlueTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==13){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_pink))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.PinkTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }


        }else if (colorIndex==14){
            binding.drawingView.setColor(ContextCompat.getColor(requireContext(),R.color.canvas_highlight_brown))

            if (toolType==1){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pen_selected,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().penIcon.setImageDrawable(drawable)
                drawingBinding().penIcon.invalidate()
            }else if (toolType==2){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_highligher_seleted,
                    theme
                )

                // Set the Drawable as the image for an ImageView
                drawingBinding().highlighterIcon.setImageDrawable(drawable)
                drawingBinding().highlighterIcon.invalidate()
            }else if (toolType==3){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_marker_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().markerIcon.setImageDrawable(drawable)
                drawingBinding().markerIcon.invalidate()
            }else if (toolType==4){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.BrownTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.ic_sketch_pencil_selected,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().pencilIcon.setImageDrawable(drawable)
                drawingBinding().pencilIcon.invalidate()
            }else if (toolType==5){
                val contextThemeWrapper = ContextThemeWrapper(context,
                    R.style.GrayTheme)
                val resources = resources
                val theme = contextThemeWrapper.theme
                val drawable = FontResolver.loadDrawable(
                    resources,
                    R.drawable.shapes_shape,
                    theme
                )
                // Set the Drawable as the image for an ImageView
                drawingBinding().shapeIcon.setImageDrawable(drawable)
                drawingBinding().shapeIcon.invalidate()
            }

        }


        // Thin tools use 7f times the level: 7, 14, 21, 28, 35, 42, 49. Tools 2 and 3 use 30f plus
        // 20f for each level above 1: 30, 50, 70, 90, 110, 130, 150. For example, level 4 gives a
        // marker 90f and a pencil 28f. A level outside 1 to 7 leaves the thickness as it was.
        if (strokeLevel==1){
            // Only tool types 2 and 3 take the thick value. Tool 0 always takes the thin one, so
            // its forced level 5 becomes 35f.
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(30f)
            }else{
                drawingBinding().drawingView.setLineThickness(7f)
            }

        }else if (strokeLevel==2){
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(50f)
            }else{
                drawingBinding().drawingView.setLineThickness(14f)
            }
        }else if (strokeLevel==3){
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(70f)
            }else{
                drawingBinding().drawingView.setLineThickness(21f)
            }
        }else if (strokeLevel==4){
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(90f)
            }else{
                drawingBinding().drawingView.setLineThickness(28f)
            }
        }else if (strokeLevel==5){
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(110f)
            }else{
                drawingBinding().drawingView.setLineThickness(35f)
            }
        }else if (strokeLevel==6){
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(130f)
            }else{
                drawingBinding().drawingView.setLineThickness(42f)
            }
        }else if (strokeLevel==7){
            if (toolType==3 || toolType==2){
                drawingBinding().drawingView.setLineThickness(150f)
            }else{
                drawingBinding().drawingView.setLineThickness(49f)
            }
        }
    }

    /**
     * Shows the default interstitial and continues with e only from its completion callback. When
     * the fragment has no activity, nothing is shown and e is never called.
     */
    fun showDialogCallback(e: SketchNavCallback) {
        // The null check makes requireActivity on the next line unable to throw here. When the
        // fragment is detached, the call is skipped and e is dropped.
        if (activity != null) {
            val activity = requireActivity()
            InterstitialAds.showDefaultInterstitial(activity, e)
        }
    }

    /**
     * GONE removes both panels from layout as well as from view. resetToolButtons calls this
     * first, so opening a different tool starts with both panels closed.
     */
    fun hideToolViews() {
        binding.toolOptionsPanel.visibility = View.GONE
        binding.shapeOptions.visibility = View.GONE
    }

    /**
     * Returns the toolbar to its closed-panel state, with no tool button selected and no indicator
     * visible. The tool listeners test and set isSelected on the buttons.
     */
    fun resetToolButtons() {
        // The panels are closed before the buttons are cleared, so a panel opened for the previous
        // tool does not stay visible after its button loses selection.
        hideToolViews()
        binding.eraserButton.isSelected = false

        drawingBinding().eraserIndicator.visibility = View.GONE
        binding.penButton.isSelected = false
        drawingBinding().penIndicator.visibility = View.GONE

        binding.highlighterButton.isSelected = false
        drawingBinding().highlighterIndicator.visibility = View.GONE

        binding.markerButton.isSelected = false
        drawingBinding().markerIndicator.visibility = View.GONE

        binding.pencilButton.isSelected = false
        drawingBinding().pencilIndicator.visibility = View.GONE

        binding.shapeButton.isSelected = false
        drawingBinding().shapeIndicator.visibility = View.GONE
    }

    /**
     * Gives all seven colour balls the unselected drawable, in no particular order. Each call
     * creates fresh drawables through ContextCompat.getDrawable. A caller must then set the chosen
     * ball's selected drawable, as onCreateView does for colorBall1, or no ball appears selected.
     * requireContext throws when the fragment is detached.
     */
    fun resetColorBalls() {
        drawingBinding().colorBall1.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall6.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall7.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall4.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall2.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall5.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall3.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
    }

    /**
     * Clears isSelected on all seven stroke-size items; the stroke-size codes then mark the chosen
     * one. This is independent of resetColorBalls, which changes drawables rather than selection
     * state.
     */
    fun resetColorItems() {
        binding.strokeSize1.isSelected = false
        binding.strokeSize2.isSelected = false
        binding.strokeSize3.isSelected = false
        binding.strokeSize4.isSelected = false
        binding.strokeSize5.isSelected = false
        binding.strokeSize6.isSelected = false
        binding.strokeSize7.isSelected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The requireActivity() calls here throw if the fragment is not yet attached to an
        // activity.
        // Back runs the same save-and-leave path as the back button (SketchNavCallback).
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses pass a SketchNavCallback with code 2 through showDialogCallback, so
                // what follows depends on the interstitial call. When the fragment has no
                // activity, nothing happens. Because the callback is created enabled, it takes
                // system back events ahead of callbacks added earlier to the same dispatcher, for
                // as long as it stays registered.
                showDialogCallback(SketchNavCallback(this@SketchFragment, 2))
            }
        }
        // The activity, not this fragment, is passed as the first argument, so the registration is
        // tied to the activity's lifecycle. onDestroy therefore disables and removes the
        // callback itself.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            callback
        )


        // Bundle.getString(key, default) already returns "All Notes" when the key is missing or
        // holds null, and the elvis also covers the nullable result type. For example, arguments
        // holding noteCategory "Work" give "Work", while no arguments give "All Notes".
        noteCategory = if(arguments!=null) arguments?.getString("noteCategory","All Notes")?: "All Notes" else "All Notes"

        DebugLog.log(this,"noteCategoryFRomHomeTOSketch::: $noteCategory")


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        DebugLog.log("sketch frag on create view")
        // This runs on every view creation, so the event is logged again each time this fragment's
        // view is rebuilt, not only once per fragment.
        AnalyticsLogger.logEvent("sketch_fragment")
        val typedValue = TypedValue()
        val theme = context?.theme
        theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
        DebugLog.log(this, "setStatusBarColorcalled")
        // Bundle.getBoolean returns false for a missing key. Arguments without fromOutside or
        // newSketch therefore set both to false, and only a null Bundle leaves them null.
        fromOutside = arguments?.getBoolean("fromOutside")
        newSketch = arguments?.getBoolean("newSketch")
        // An edit is detected only when newSketch is exactly false; a null value skips loading any
        // existing image.
        if (newSketch == false) {
            // Bundle.getInt returns 0 for a missing key, so arguments with newSketch false but no
            // imageindex open and later replace the first attached image.
            imageIndex = arguments?.getInt("imageindex")
            if (imageIndex != null) {
                // The range check avoids an IndexOutOfBoundsException on the shared list. With an
                // out-of-range index, the canvas opens without the old image, and a later save
                // writes a PNG without recording it.
                if (imageIndex!! >= 0 && imageIndex!! < NoteFragment.attachedImages.size) {
                    // Glide loads the file path asynchronously into imageLayer. Glide.with(View)
                    // ties the request to the lifecycle of the fragment or activity that hosts
                    // that view.
                    binding.imageLayer.let { Glide.with(it).load(NoteFragment.attachedImages[imageIndex!!].imagePath).into(binding.imageLayer) }
                }
            }
        }


        // The on-screen back button uses SketchActionListener code 0, while system back goes
        // through the callback registered in onCreate with code 2.
        drawingBinding().backButton.setOnClickListener(SketchActionListener(this, 0))

        // Both buttons start disabled; the canvas's click listener (SketchToolListener 1, run when
        // a stroke ends) re-enables them from the history and redo lists.
        binding.undoButton.isEnabled = false
        binding.redoButton.isEnabled = false

        drawingBinding().undoButton.setOnClickListener(SketchActionListener(this, 11))

        drawingBinding().redoButton.setOnClickListener(SketchActionListener(this, 22))


        // Save is handled by SketchToolListener code 0, not by SketchActionListener.
        binding.saveButton.setOnClickListener(
            SketchToolListener(
                this,
                0
            )
        )

        drawingBinding().drawingView.setOnClickListener(SketchToolListener(this, 1))

        // This must run after the binding is available and before any listener can fire. With the
        // field defaults, it leaves the canvas with a shadowed canvas_black pen at 14f and the
        // BlackTheme selected pen icon.
        updateToolSelection()


        // This matches the default toolType 1. resetToolButtons clears both this selection and the
        // indicator when another tool is picked.
        drawingBinding().penButton.isSelected = true
        drawingBinding().penIndicator.visibility = View.VISIBLE

        // The starting choices, stroke level 2 and colour 1, are shown on strokeSize2 and
        // colorBall1. These are cleared by resetColorItems and resetColorBalls respectively.
        binding.strokeSize2.isSelected = true
        drawingBinding().colorBall1.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.sketeh_color_ball_selected
            )
        )

        // SketchToolListener codes 2 to 6 go to the eraser, pen, highlighter, marker and pencil
        // buttons. These are the listener's own codes, not toolType values; for example, the pen
        // is code 3 while toolType 1 selects it in updateToolSelection.
        drawingBinding().eraserButton.setOnClickListener(
            SketchToolListener(
                this,
                2
            )
        )

        drawingBinding().penButton.setOnClickListener(
            SketchToolListener(
                this,
                3
            )
        )

        drawingBinding().highlighterButton.setOnClickListener(
            SketchToolListener(
                this,
                4
            )
        )

        drawingBinding().markerButton.setOnClickListener(
            SketchToolListener(
                this,
                5
            )
        )

        drawingBinding().pencilButton.setOnClickListener(
            SketchToolListener(
                this,
                6
            )
        )


        // SketchActionListener codes: 1 the shapes tool, 2-10 and 12 the shapes, 13 clear, 14-20
        // stroke sizes 1-7, 21 and 23-28 colours 1-7 (11 and 22 are undo and redo above), any
        // other code the canvas background colour dialog.
        binding.shapeButton.setOnClickListener(SketchActionListener(this, 1))
        binding.shapeTriangle.setOnClickListener(SketchActionListener(this, 2))
        binding.shapeCircle.setOnClickListener(SketchActionListener(this, 3))
        binding.shapeArrow.setOnClickListener(SketchActionListener(this, 4))
        binding.shapeLine.setOnClickListener(SketchActionListener(this, 5))
        binding.shapeRectangle.setOnClickListener(SketchActionListener(this, 6))
        binding.shapeSmallRect.setOnClickListener(SketchActionListener(this, 7))
        binding.shapeHexagon.setOnClickListener(SketchActionListener(this, 8))
        binding.shapePentagon.setOnClickListener(SketchActionListener(this, 9))
        binding.shapeStar.setOnClickListener(SketchActionListener(this, 10))
        binding.shapeHeart.setOnClickListener(SketchActionListener(this, 12))
        binding.clearButton.setOnClickListener(SketchActionListener(this, 13))

        val strokeSizes = listOf(
            binding.strokeSize1, binding.strokeSize2, binding.strokeSize3, binding.strokeSize4,
            binding.strokeSize5, binding.strokeSize6, binding.strokeSize7
        )
        // Each item's code comes from its position in the list (14 + i), so strokeSize1 sends 14
        // and strokeSize7 sends 20. Reordering the list changes which size each item sends.
        strokeSizes.forEachIndexed { i, item -> item.setOnClickListener(SketchActionListener(this, 14 + i)) }

        val colorOptions = listOf(
            binding.colorOption1, binding.colorOption2, binding.colorOption3, binding.colorOption4,
            binding.colorOption5, binding.colorOption6, binding.colorOption7
        )
        // Code 22 is skipped because the redo button already uses it. The lookup colorCodes[i]
        // needs this list to have at least as many entries as colorOptions, which is seven.
        val colorCodes = listOf(21, 23, 24, 25, 26, 27, 28)
        colorOptions.forEachIndexed { i, item -> item.setOnClickListener(SketchActionListener(this, colorCodes[i])) }

        binding.backgroundButton.setOnClickListener(SketchActionListener(this, 29))

        val rootView = binding.root  // Get root layout
        return rootView
    }


    /**
     * The isInitialized check guards the lateinit read, which would throw if onCreate had not
     * reached the assignment. Disabling before removing means no back event reaches the handler
     * after this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
    }
    /**
     * Only the superclass runs here. The lateinit binding cannot be cleared, so it keeps referring
     * to the destroyed view hierarchy until the next assignment, and any method here called in
     * that gap acts on views that are no longer shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()

    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
