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
import androidx.fragment.app.s0_2
import app.binding.DrawingBinding
import app.color.FontResolver
import app.notes.list2.HiltScreenFragment
import app.sketch.entry.SketchActionListener
import app.sketch.entry.SketchNavCallback
import app.sketch.entry.SketchToolListener
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import i0.h_2
import notes.model.NoteImage
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.ads3.InterstitialAds
import themes.ThemeWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Screen for drawing a sketch and saving it as a PNG into NoteFragment.attachedImages. Tool,
 * colour and stroke state live in the plain fields below, and updateToolSelection turns them into
 * view state.
 */
class SketchFragment : HiltScreenFragment(9) {

    /**
     * Starts as 1, but after applyNoteColor it holds the resolved colour value, not the 0–10 index
     * that was passed in.
     */
    var currentNoteColor = 1
    var unusedIndex = 1
    /**
     * Both flags are overwritten from the arguments in onCreateView, so the true defaults only
     * last until then. With no arguments at all they become null.
     */
    var fromOutside: Boolean? = true
    var newSketch: Boolean? = true
    /**
     * Position in NoteFragment.attachedImages that an edited sketch replaces. -1 means there is no
     * target until onCreateView reads it.
     */
    var imageIndex: Int? = -1
    lateinit var callback: s0_2
    var toolType=1
    /**
     * Range 1 to 7. Any other value leaves the line thickness as it was.
     */
    var strokeLevel=2
    var noteCategory = ""
    /**
     * Valid values are -1 and 1 to 14. With 0 or any other value, the colour pass changes neither
     * the drawing colour nor the selected icon.
     */
    var colorIndex=1

    /**
     * This is lateinit, so every drawingBinding() call throws UninitializedPropertyAccessException
     * until it has been assigned. It must be set before onCreateView runs.
     */
    lateinit var binding: DrawingBinding

    fun drawingBinding() = binding

    /**
     * Writes the current canvas to a PNG and records it in NoteFragment.attachedImages. It does
     * nothing when drawingView has no paths, even when an existing sketch is being edited.
     */
    fun saveSketchAsImage() {
        if (drawingBinding().drawingView.paths.size>0) {
            // canvasContainer is captured rather than drawingView alone. The background colour set
            // by applyNoteColor, and anything else inside the container, therefore ends up in the
            // image.
            val bitmap = drawingBinding().canvasContainer.drawToBitmap()
            // This is app-specific external storage. The result is null when that storage is
            // unavailable or the fragment has no context, and then no file is written.
            val directory = context?.getExternalFilesDir("Sketch")
            var file: File? = null
            if (directory != null) {
                // The file is only created when the directory exists or could be made
                if (directory.exists() || directory.mkdirs()) {
                    // The name is the save time in milliseconds, so names are unique only as long
                    // as two saves never fall in the same millisecond.
                    file = File(directory, "${System.currentTimeMillis()}.png")
                }
            }
            if (file != null) {
                try {
                    // use closes the stream even if compress throws. PNG is lossless, so the
                    // quality value 100 has no effect.
                    FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val imagePath = file.toString()
            // newSketch is compared with true, so a null value (no arguments) takes the replace
            // branch below.
            if (newSketch == true) {
                // Both branches put the new image at index 0. On an empty list it becomes the only
                // element.
                if (NoteFragment.attachedImages.size > 0) NoteFragment.attachedImages.add(0, NoteImage(imagePath)) else NoteFragment.attachedImages.add(NoteImage(imagePath))
            } else {
                val firstImageIndex = imageIndex
                // A null, negative or too-large index leaves the list untouched, even though the
                // PNG has already been written.
                if (firstImageIndex != null && firstImageIndex >= 0 && firstImageIndex < NoteFragment.attachedImages.size) {
                    NoteFragment.attachedImages[firstImageIndex] = NoteImage(imagePath)
                }
            }
        }
    }

    /**
     * Resolves the theme colour for note colour index 0–10 and paints both the canvas container
     * and the top bar with it. Indexes 0 and 1 both use mycolor1.
     */
    fun applyNoteColor(color_note: Int) {
        val typedValue = TypedValue()
        val theme = context?.theme
        // An index outside 0–10, or a missing context, resolves nothing. typedValue.data then
        // stays 0, which as a colour is fully transparent.
        when (color_note) {
            0 -> {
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
        // Read once after the when, so each branch only has to fill typedValue.
        currentNoteColor = typedValue.data
        drawingBinding().canvasContainer.setBackgroundColor(currentNoteColor)
        DebugLog.log(this, "setStatusBarColorcalled")
        DebugLog.log(this, "colorscheck: currentNoteColor$currentNoteColor")
        DebugLog.log(this, "colorscheck: setColor${typedValue.data}")
        // Uses the same value as the canvas, so the top bar matches the background that gets saved
        // with the sketch.
        drawingBinding().topBar.setBackgroundColor(currentNoteColor)
    }

    /**
     * Applies toolType, colorIndex and strokeLevel to drawingView and the tool icons in three
     * passes. The tool pass sets the default colour and shadow layer and resets the other tools'
     * icons. The colour pass sets the drawing colour and the themed selected icon of the current
     * tool. The stroke pass sets the line thickness. The colour pass runs after the tool pass, so
     * its colour replaces the tool default whenever colorIndex is -1 or 1–14.
     */
    fun updateToolSelection() {

        // Tool 0 forces colorIndex to 0 and strokeLevel to 5. Colour 0 matches no colour case, so
        // the drawing colour stays as it was and every tool icon is left in its unselected
        // drawable. The thickness becomes 35.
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
            // Each tool branch swaps only other tools' icons to their unselected drawables. The
            // current tool's own icon is set in the colour pass.
            drawingBinding().drawingView.setshadowLayer(true)
            drawingBinding().drawingView.setColor(
                h_2.getColor(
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
            DebugLog.log(this,"PEN_2_SELECTED")
            drawingBinding().drawingView.setshadowLayer(false)

            // This is the default colour for tool 2. The colour pass replaces it unless colorIndex
            // is 0 or out of range.
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(), R.color.canvas_highlight_yellow))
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
            drawingBinding().drawingView.setshadowLayer(false)
            drawingBinding().drawingView.setColor(
                h_2.getColor(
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
        }else if (toolType==4){
            drawingBinding().drawingView.setshadowLayer(false)
            drawingBinding().drawingView.setColor(
                h_2.getColor(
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
            // Tool 5 sets no colour in this pass, so it keeps whatever the colour pass or an
            // earlier call left.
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

        // This is a separate if rather than part of the chain below. The cases still exclude each
        // other because each tests a different value.
        if (colorIndex==-1){
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(), R.color.canvas_gray))

            if (toolType==1){
                // The selected drawable is loaded with this style's theme, so the same drawable id
                // looks different for each colour case.
                val contextThemeWrapper = ThemeWrapper(context,
                    R.style.GrayTheme)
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                // Tool 4 sets canvas_gray again here, the same colour as the line above the tool
                // checks.
                drawingBinding().drawingView.setColor(
                    h_2.getColor(
                        requireContext(),
                        R.color.canvas_gray
                    )
                )

                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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

        // Colour indexes 1–7 map to black, red, yellow, green, blue, pink and brown. Indexes 8–14
        // use the canvas_highlight_ variants in the same order and reuse the matching theme for
        // the icon. For example, 11 draws canvas_highlight_green with the icon loaded under
        // GreenTheme.
        if (colorIndex==1){
            drawingBinding().drawingView.setColor(
                h_2.getColor(
                    requireContext(),
                    R.color.canvas_black
                )
            )

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                // With colorIndex 1, tool 4 replaces canvas_black with canvas_gray, so in this
                // case it draws gray.
                drawingBinding().drawingView.setColor(
                    h_2.getColor(
                        requireContext(),
                        R.color.canvas_gray
                    )
                )

                val contextThemeWrapper = ThemeWrapper(context,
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
                // The tool 5 icon is loaded with GrayTheme in every colour case, so the shape icon
                // does not change with colorIndex.
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_red))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_yellow))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_green))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_blue))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_pink))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_brown))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_black))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_red))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_yellow))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_green))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_blue))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_pink))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
            drawingBinding().drawingView.setColor(h_2.getColor(requireContext(),R.color.canvas_highlight_brown))

            if (toolType==1){
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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
                val contextThemeWrapper = ThemeWrapper(context,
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


        // Tools 2 and 3 get 30 + 20·(level − 1), which runs from 30 to 150. Every other tool gets
        // 7·level, from 7 to 49. Level 4, for example, gives 90 for tool 3 and 28 for tool 1.
        if (strokeLevel==1){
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
     * Shows the default interstitial and continues with e.proceed() only from its completion
     * lambda. When the fragment has no activity, nothing is shown and proceed is never called.
     */
    fun showDialogCallback(e: SketchNavCallback) {
        if (activity != null) {
            val activity = requireActivity()
            InterstitialAds.showDefaultInterstitial(
                activity
            ) {
                e.proceed()
            }
        }
    }

    /**
     * Hides every tool options panel at once.
     */
    fun hideToolViews() {
        drawingBinding().penOptions.visibility = View.GONE
        drawingBinding().colorOptions.visibility = View.GONE
        drawingBinding().markerOptions.visibility = View.GONE
        drawingBinding().pencilOptions.visibility = View.GONE
        drawingBinding().strokeOptions.visibility = View.GONE
        drawingBinding().brushOptions.visibility = View.GONE
        drawingBinding().highlighterOptions.visibility = View.GONE
        drawingBinding().eraserOptions.visibility = View.GONE
        drawingBinding().backgroundOptions.visibility = View.GONE
        drawingBinding().brushOptions.visibility = View.GONE
        drawingBinding().shapeOptions.visibility = View.GONE
    }

    /**
     * Returns the toolbar to its closed-palette state, with no tool icon selected and no indicator
     * visible.
     */
    fun resetToolButtons() {
        drawingBinding().paletteOpenButton.visibility = View.VISIBLE
        drawingBinding().paletteCloseButton.visibility = View.GONE
        drawingBinding().toolSettings.visibility = View.GONE
        drawingBinding().eraserIcon.isSelected = false

        drawingBinding().eraserIndicator.visibility = View.GONE
        drawingBinding().penIcon.isSelected = false
        drawingBinding().penIndicator.visibility = View.GONE

        drawingBinding().highlighterIcon.isSelected = false
        drawingBinding().highlighterIndicator.visibility = View.GONE

        drawingBinding().markerIcon.isSelected = false
        drawingBinding().markerIndicator.visibility = View.GONE

        drawingBinding().pencilIcon.isSelected = false
        drawingBinding().pencilIndicator.visibility = View.GONE

        drawingBinding().shapeIcon.isSelected = false
        drawingBinding().shapeIndicator.visibility = View.GONE
    }

    /**
     * Only puts the unselected drawable back on all seven balls. Marking the chosen ball is left
     * to the caller.
     */
    fun resetColorBalls() {
        drawingBinding().colorBall1.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall6.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall7.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall4.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall2.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall5.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
        drawingBinding().colorBall3.setImageDrawable(
            h_2.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected)
        )
    }

    /**
     * Clears isSelected on all seven colour items. This is independent of resetColorBalls, which
     * changes drawables rather than selection state.
     */
    fun resetColorItems() {
        drawingBinding().colorItem1.isSelected = false
        drawingBinding().colorItem2.isSelected = false
        drawingBinding().colorItem3.isSelected = false
        drawingBinding().colorItem4.isSelected = false
        drawingBinding().colorItem5.isSelected = false
        drawingBinding().colorItem6.isSelected = false
        drawingBinding().colorItem7.isSelected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The requireActivity() calls here throw if the fragment is not yet attached to an
        // activity.
        callback = s0_2(this, 13)
        // The activity, not this fragment, is passed as the first argument, so the registration is
        // tied to the activity's lifecycle. onDestroy therefore calls f(false) and e() on the
        // callback itself.
        requireActivity().onBackPressedDispatcher.a(
            requireActivity(),
            callback
        )


        // "All Notes" is used whenever the arguments are absent, the key is missing, or it maps to
        // null.
        noteCategory = if(arguments!=null) arguments?.getString("noteCategory","All Notes")?: "All Notes" else "All Notes"

        DebugLog.log(this,"noteCategoryFRomHomeTOSketch::: $noteCategory")


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        DebugLog.log("sketch frag on create view")
        AnalyticsLogger.logEvent("sketch_fragment")
        val typedValue = TypedValue()
        val theme = context?.theme
        theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
        DebugLog.log(this, "setStatusBarColorcalled")
        // Bundle.getBoolean returns false for a missing key, so only absent arguments give null
        // here. Either way, the field defaults of true are replaced.
        fromOutside = arguments?.getBoolean("fromOutside")
        newSketch = arguments?.getBoolean("newSketch")
        if (newSketch == false) {
            // The key is "imageindex" in lower case. getInt returns 0 when the key is missing, so
            // a sketch opened for editing without it targets the first image.
            imageIndex = arguments?.getInt("imageindex")
            if (imageIndex != null) {
                // An out-of-range index shows no underlying image. saveSketchAsImage checks the
                // same range again before replacing anything.
                if (imageIndex!! >= 0 && imageIndex!! < NoteFragment.attachedImages.size) {
                    // Glide.with(view) ties the load request to that view's lifecycle.
                    drawingBinding().sketchImage.let { Glide.with(it).load(NoteFragment.attachedImages[imageIndex!!].path).into(drawingBinding().sketchImage) }
                }
            }
        }


        // Each listener receives an integer code here. The same code is never used twice on one
        // listener class in this method.
        drawingBinding().backButton.setOnClickListener(SketchActionListener(this, 0))

        // Both buttons start disabled, and nothing in this method enables them.
        drawingBinding().undoButton.isEnabled = false
        drawingBinding().redoButton.isEnabled = false

        drawingBinding().undoButton.setOnClickListener(SketchActionListener(this, 11))

        drawingBinding().redoButton.setOnClickListener(SketchActionListener(this, 22))


        // SketchToolListener codes 0–6 go, in order, to the done button, the drawing view, and the
        // eraser, pen, highlighter, marker and pencil buttons.
        drawingBinding().doneButton.setOnClickListener(
            SketchToolListener(
                this,
                0
            )
        )

        drawingBinding().drawingView.setOnClickListener(SketchToolListener(this, 1))

        updateToolSelection()


        // The pen is marked here, after updateToolSelection, because that method only swaps
        // drawables and never touches isSelected or the indicators.
        drawingBinding().penIcon.isSelected = true
        drawingBinding().penIndicator.visibility = View.VISIBLE

        // The starting colour choice is shown on colorItem4 and colorBall1. These are separate
        // views and are cleared by resetColorItems and resetColorBalls respectively.
        drawingBinding().colorItem4.isSelected = true
        drawingBinding().colorBall1.setImageDrawable(
            h_2.getDrawable(
                requireContext(),
                R.drawable.sketeh_color_ball_selected
            )
        )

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


        // Codes 1–7 go to strokeSize1–7, the same range as strokeLevel.
        drawingBinding().strokeSize1.setOnClickListener(
            SketchActionListener(
                this,
                1
            )
        )

        drawingBinding().strokeSize2.setOnClickListener(
            SketchActionListener(
                this,
                2
            )
        )

        drawingBinding().strokeSize3.setOnClickListener(
            SketchActionListener(
                this,
                3
            )
        )

        drawingBinding().strokeSize4.setOnClickListener(
            SketchActionListener(
                this,
                4
            )
        )

        drawingBinding().strokeSize5.setOnClickListener(
            SketchActionListener(
                this,
                5
            )
        )

        drawingBinding().strokeSize6.setOnClickListener(
            SketchActionListener(
                this,
                6
            )
        )

        drawingBinding().strokeSize7.setOnClickListener(
            SketchActionListener(
                this,
                7
            )
        )

        // Codes 8–10 follow the stroke sizes, and code 11 is already taken by the undo button
        // above.
        drawingBinding().lineStyle1.setOnClickListener(
            SketchActionListener(
                this,
                8
            )
        )

        drawingBinding().lineStyle2.setOnClickListener(
            SketchActionListener(
                this,
                9
            )
        )

        drawingBinding().lineStyle3.setOnClickListener(
            SketchActionListener(
                this,
                10
            )
        )

        drawingBinding().colorPickerButton.setOnClickListener(
            SketchActionListener(
                this,
                12
            )
        )

        drawingBinding().paletteOpenButton.setOnClickListener(
            SketchActionListener(
                this,
                13
            )
        )

        // colorItem1–7 take the consecutive codes 14–20.
        drawingBinding().colorItem1.setOnClickListener(
            SketchActionListener(
                this,
                14
            )
        )

        drawingBinding().colorItem2.setOnClickListener(
            SketchActionListener(
                this,
                15
            )
        )

        drawingBinding().colorItem3.setOnClickListener(
            SketchActionListener(
                this,
                16
            )
        )

        drawingBinding().colorItem4.setOnClickListener(
            SketchActionListener(
                this,
                17
            )
        )

        drawingBinding().colorItem5.setOnClickListener(
            SketchActionListener(
                this,
                18
            )
        )

        drawingBinding().colorItem6.setOnClickListener(
            SketchActionListener(
                this,
                19
            )
        )

        drawingBinding().colorItem7.setOnClickListener(
            SketchActionListener(
                this,
                20
            )
        )

        drawingBinding().shapeItem1.setOnClickListener(
            SketchActionListener(
                this,
                21
            )
        )

        // Code 22 is taken by the redo button, so the shape items jump from 21 to 23.
        drawingBinding().shapeItem2.setOnClickListener(
            SketchActionListener(
                this,
                23
            )
        )

        drawingBinding().shapeItem3.setOnClickListener(
            SketchActionListener(
                this,
                24
            )
        )

        drawingBinding().shapeItem4.setOnClickListener(
            SketchActionListener(
                this,
                25
            )
        )

        drawingBinding().shapeItem5.setOnClickListener(
            SketchActionListener(
                this,
                26
            )
        )

        drawingBinding().shapeItem6.setOnClickListener(
            SketchActionListener(
                this,
                27
            )
        )

        drawingBinding().shapeItem7.setOnClickListener(
            SketchActionListener(
                this,
                28
            )
        )

        drawingBinding().shapeItem8.setOnClickListener(
            SketchActionListener(
                this,
                29
            )
        )




        val rootView = drawingBinding().root  // Get root layout
        return rootView
    }


    /**
     * callback is lateinit, and this check avoids UninitializedPropertyAccessException if onCreate
     * never got as far as assigning it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::callback.isInitialized) {
            callback.f(false)
            callback.e()
        }
    }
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
