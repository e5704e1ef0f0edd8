/*
 * Bottom-sheet fragment where the user picks a note font from a grid and edits text style: bold,
 * italic, underline, one of three exclusive flags, a size from 14 to 28 and one of five text
 * colors. Each style change is written straight into NoteStyleViewModel, and a font tap is
 * forwarded to font_BottomSheetListener at once. The collected style values go to the same
 * listener only when the sheet is dismissed. onCreateView builds the binding and the font adapter,
 * then onViewCreated restores the view model's state into the icons and wires the click handlers.
 * The remaining members connect the fragment to Hilt by wrapping its Context and inflater and
 * injecting it once on attach.
 */
package app.notefont

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import sheets.BaseSheetFragment
import app.listeners.FontSelectListener
import com.notepad.color.note.keepnotes.onenote.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.binding.FontSheetBinding
import listeners.FontSheetListener
import app.logging.DebugLog
import app.notes.callbacks.FontItem
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteStyleViewModel
import vibration.VibrationPattern

class NoteFontSheet : BaseSheetFragment(), FontSelectListener, GeneratedComponentManager<Any> {

    /**
     * Must be assigned by the host before any font tap or dismissal, because both call it and
     * reading an unset lateinit property throws.
     */
    lateinit var font_BottomSheetListener: FontSheetListener

    /**
     * Resolved through the Hilt-aware factory from defaultViewModelProviderFactory, so the style
     * values outlive view recreation for as long as this view model lives.
     */
    val viewModel: NoteStyleViewModel by viewModels()


    lateinit var binding: FontSheetBinding
    /**
     * Starts at INITIAL_VALUE (0) and is updated only by onFontSelected.
     */
    private var selectedFontId = INITIAL_VALUE

    private lateinit var fontStyleadapter: FontListAdapter

    /**
     * Lazy, so the string array is first read in onCreateView, when the fragment is attached and
     * resources are available.
     */
    private val fontList: ArrayList<FontItem> by lazy { loadFontList() }

    /**
     * The argument is used as a position in fontList, and out-of-range positions are ignored. The
     * listener gets the item's own fontId together with the whole list.
     */
    override fun onFontSelected(fontId: Int) {
        DebugLog.log(this, "NOTE_FONT CLICKED")
        if (fontId in fontList.indices) {
            selectedFontId = fontList[fontId].fontId
            font_BottomSheetListener.onFontSelectionChanged(selectedFontId, fontList)
            DebugLog.log(this, "selectedfont_id = $selectedFontId")
            DebugLog.log(this, "selectedfont_name = ${fontList[fontId].fontName}")

            // Leaves exactly one item marked. For example, a tap at position 2 sets isSelected on
            // item 2 and clears it on all others, including the default item 0.
            for (i in fontList.indices) {
                fontList[i].isSelected = i == fontId
            }
            // A full refresh is used because the old and the new selection can be anywhere in the
            // grid.
            fontStyleadapter.notifyDataSetChanged()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        // Both onAttach overloads may run for one attachment, and this flag limits injection to
        // the first of them.
        if (!injected) {
            injected = true
            generatedComponent() as ComponentEntryPoint
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // The parent is the sheet's container. Its tint and colour are cleared so only the
        // inflated layout's own background shows.
        val bottomSheet = view.parent as View
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        val transparentBackground = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.backgroundTintList = transparentBackground
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        binding.noteFontSize.setText(viewModel.fontSize.toString())


        binding.toggler.setOnClickListener {

            if (binding.fontGridScroll.visibility == View.GONE) {
                binding.toggler.setImageResource(R.drawable.arrow_up)
                binding.fontGridScroll.visibility = View.VISIBLE
            } else {
                binding.toggler.setImageResource(R.drawable.arrow_down)
                binding.fontGridScroll.visibility = View.GONE
            }
        }


        // Restores the colour tick from the stored code: 1 yellow, 2 green, 3 blue, 4 red, 5
        // black. Any other value leaves every swatch unticked.
        when (viewModel.textColor) {
            1 -> try {
                binding.textColorYellow.setImageResource(R.drawable.tick_text_color)
            } catch (e: Exception) {
            }

            2 -> try {
                binding.textColorGreen.setImageResource(R.drawable.tick_text_color)
            } catch (e: Exception) {
            }

            3 -> try {
                binding.textColorBlue.setImageResource(R.drawable.tick_text_color)
            } catch (e: Exception) {
            }

            4 -> try {
                binding.textColorRed.setImageResource(R.drawable.tick_text_color)
            } catch (e: Exception) {
            }

            5 -> try {
                binding.textColorBlack.setImageResource(R.drawable.tick_text_color)
            } catch (e: Exception) {
            }
        }
        DebugLog.log(this, "notefontsize${viewModel.fontSize}")

        if (viewModel.bold) tintIcon(binding.formatBold, R.color.Yellow)
        if (viewModel.italic) tintIcon(binding.formatItalic, R.color.Yellow)
        if (viewModel.underline) tintIcon(binding.formatUnderlined, R.color.Yellow)

        // Only the first true flag in this order is tinted. The click handlers below keep at most
        // one of the three true anyway.
        when {
            viewModel.strikethrough -> tintIcon(binding.alignLeft, R.color.Yellow)
            viewModel.bulleted -> tintIcon(binding.alignRight, R.color.Yellow)
            viewModel.numbered -> tintIcon(binding.alignCenter, R.color.Yellow)
        }

        binding.fontStylesHeading.setOnClickListener {
            if (binding.noteFormatLayout.visibility == View.VISIBLE) {
                binding.noteFormatLayout.visibility = View.GONE
            } else {
                binding.noteFormatLayout.visibility = View.VISIBLE
            }
        }
        binding.fontOptionsHeading.setOnClickListener {
            if (binding.fontGridScroll.visibility == View.VISIBLE) {
                binding.fontGridScroll.visibility = View.GONE
            } else {
                binding.fontGridScroll.visibility = View.VISIBLE
            }
        }

        binding.formatBold.setOnClickListener {
            viewModel.bold = !viewModel.bold
            tintIcon(it as ImageView, if (viewModel.bold) R.color.Yellow else R.color.black)
        }

        binding.formatItalic.setOnClickListener {
            viewModel.italic = !viewModel.italic
            tintIcon(it as ImageView, if (viewModel.italic) R.color.Yellow else R.color.black)
        }

        binding.formatUnderlined.setOnClickListener {
            viewModel.underline = !viewModel.underline
            tintIcon(it as ImageView, if (viewModel.underline) R.color.Yellow else R.color.black)
        }

        // Each of these three handlers first clears all three flags and tints, then sets its own,
        // which makes them behave like a radio group.
        binding.alignLeft.setOnClickListener {
            resetAlignmentTints()
            viewModel.strikethrough = true
            tintIcon(it as ImageView, R.color.Yellow)
        }

        binding.alignRight.setOnClickListener {
            resetAlignmentTints()
            viewModel.bulleted = true
            tintIcon(it as ImageView, R.color.Yellow)
        }

        binding.alignCenter.setOnClickListener {
            resetAlignmentTints()
            viewModel.numbered = true
            tintIcon(it as ImageView, R.color.Yellow)
        }

        // Applying only dismisses the sheet. onDismiss then reports the style.
        binding.applyNoteFont.setOnClickListener {
            dismiss()
        }

        binding.plusButton.setOnClickListener {

            vibrate()

            // The size is read back from the label rather than the view model, so the label must
            // always hold a plain integer.
            var fontSize = binding.noteFontSize.text.toString().toInt()
            // The upper bound is 28. For example, 27 becomes 28, and a tap at 28 changes nothing.
            if (fontSize < 28) {
                ++fontSize
                binding.noteFontSize.text = (fontSize).toString()
                viewModel.fontSize = fontSize
            }
        }

        binding.minusButton.setOnClickListener {
            vibrate()
            var fontSize=binding.noteFontSize.text.toString().toInt()
            // The lower bound is 14. For example, 15 becomes 14, and a tap at 14 changes nothing.
            if (fontSize > 14) {
                binding.noteFontSize.text=(fontSize-1).toString()
                viewModel.fontSize = fontSize-1
            }
        }

        // Each colour handler clears every tick before setting its own, so one swatch is ticked
        // and textColor holds that swatch's code.
        binding.textColorYellow.setOnClickListener {
            clearStyleTicks()

            binding.textColorYellow.setImageResource(R.drawable.tick_text_color)
            viewModel.textColor = 1
        }

        binding.textColorRed.setOnClickListener {
            clearStyleTicks()

            binding.textColorRed.setImageResource(R.drawable.tick_text_color)
            viewModel.textColor = 4
        }

        binding.textColorBlack.setOnClickListener {
            clearStyleTicks()

            binding.textColorBlack.setImageResource(R.drawable.tick_text_color)
            viewModel.textColor = 5
        }

        binding.textColorBlue.setOnClickListener {
            clearStyleTicks()

            binding.textColorBlue.setImageResource(R.drawable.tick_text_color)
            viewModel.textColor = 3
        }

        binding.textColorGreen.setOnClickListener {
            clearStyleTicks()
            binding.textColorGreen.setImageResource(R.drawable.tick_text_color)
            viewModel.textColor = 2
        }
    }

    /**
     * This is where all style choices are reported, whether the sheet closes through the apply
     * button or is dismissed in some other way.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DebugLog.log(this, "onDismissCalled")
        font_BottomSheetListener.onStyleSaved(
            viewModel.bold,
            viewModel.italic,
            viewModel.underline,
            viewModel.strikethrough,
            viewModel.bulleted,
            viewModel.numbered,
            viewModel.fontSize,
            viewModel.textColor
        )
    }


    /**
     * Builds one FontItem per entry of array_font_name, passing the entry's position as the second
     * argument, and marks the first entry as the default.
     */
    private fun loadFontList(): ArrayList<FontItem> {
        val fontItems: ArrayList<FontItem> = ArrayList()
        val fontNames = resources.getStringArray(R.array.array_font_name)
        for ((index, value) in fontNames.withIndex()) {
            fontItems.add(FontItem(value, index))
        }

        fontItems[0].isSelected = true // Default selection
        return fontItems
    }

    /**
     * Resets the icons to black and clears all three exclusive flags. Callers then set exactly one
     * of them.
     */
    fun resetAlignmentTints() {
        tintIcon(binding.alignLeft, R.color.black)
        tintIcon(binding.alignRight, R.color.black)
        tintIcon(binding.alignCenter, R.color.black)
        viewModel.strikethrough = false
        viewModel.bulleted = false
        viewModel.numbered = false
    }

    /**
     * Passing resource id 0 removes each swatch's image, which clears every tick.
     */
    fun clearStyleTicks() {
        binding.textColorYellow.setImageResource(0)
        binding.textColorGreen.setImageResource(0)
        binding.textColorBlack.setImageResource(0)
        binding.textColorBlue.setImageResource(0)
        binding.textColorRed.setImageResource(0)
    }

    /**
     * On API 26 and above the pattern from VibrationPattern is used. Older devices get a fixed 50
     * ms vibration.
     */
    fun vibrate() {
        val vib = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationPattern.createPattern())
        } else {
            vib.vibrate(50)
        }
    }


    companion object {
        const val INITIAL_VALUE = 0

        /**
         * SRC_IN keeps the icon's shape and alpha but replaces its colour with the resolved colour
         * resource.
         */
        fun tintIcon(view: ImageView, colorResId: Int) {
            view.setColorFilter(ContextCompat.getColor(view.context, colorResId), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Hilt's wrapper around the host Context. It is created lazily by ensureComponentContext and
     * then kept for the fragment's lifetime.
     */
    private var componentContext: ContextWrapper? = null

    private var contextReady = false

    /**
     * Returns null only while the fragment is detached and contextReady is false. Otherwise it
     * returns the wrapped component context instead of the raw one.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    /**
     * Wraps the default factory with Hilt's factory so view models requested here can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var injected = false

    /**
     * Double-checked locking: the volatile field and componentLock ensure that concurrent first
     * calls create only one FragmentComponentManager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) { if (componentManager == null) {
                componentManager = FragmentComponentManager(this)
            } }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Rejects a re-attach to a different activity, since the cached componentContext would
        // still point at the old one.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as ComponentEntryPoint
        }
    }

    /**
     * Clones the inflater onto a component context wrapper so that views inflated for this
     * fragment get the Hilt-aware context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cachedInflater = super.onGetLayoutInflater(savedInstanceState)
        return cachedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedInflater, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FontSheetBinding.inflate(inflater, container, false) // ViewBinding initialization
        // Uses the wrapped context from getContext. Passing this fragment as the listener routes
        // grid taps to onFontSelected.
        fontStyleadapter = context?.let {
            FontListAdapter(it as ViewComponentManager.FragmentContextWrapper, fontList, this)
        }!!
        binding.fontItemsGrid.setAdapter(fontStyleadapter)
        return binding.root // Return the root view of ViewBinding
    }

    /**
     * Runs once. contextReady records whether Hilt's getContext fix is disabled, and getContext
     * reads it to decide what to return after detach.
     */
    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

}
