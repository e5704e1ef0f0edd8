/*
 * Shows a bottom sheet of ten colour swatches and reports the user's pick as a number.
 * onCreateView inflates the layout, fetches each required child by id and wraps them in a
 * PanelBinding, failing with the missing id's name. onViewCreated then clears the container's
 * background, observes NoteFragment's colorLiveData to show the tick of the current index, and
 * wires the clicks. Swatches 1 to 10 pass their own number to the listener and close the sheet,
 * the confirm text closes it and passes 11, and the toggler only closes it. bg_BottomSheetListener
 * is lateinit, so it must be assigned before any of these clicks.
 */
package app.panel.clicks

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import com.notepad.color.note.keepnotes.onenote.R
import sheets.BaseSheetFragment
import app.viewbinding.ViewBindingUtils
import app.binding.PanelBinding
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView
import listeners.FontSheetListener

/**
 * Knows swatches only by their position 1 to 10; no colour values are read or stored in this
 * class.
 */
class NoteColorSheet : BaseSheetFragment() {

    /**
     * Assigned only in onCreateView, and only once every lookup succeeds; onViewCreated reads it,
     * which the fragment lifecycle runs afterwards.
     */
    lateinit var binding: PanelBinding
    /**
     * Receives every pick through onModeSelected. Reading it before assignment throws
     * UninitializedPropertyAccessException, so the caller must set it before the user can click.
     */
    lateinit var bg_BottomSheetListener: FontSheetListener
    // ModeClickListener's name for it.
    val bgBottomSheetListener: FontSheetListener get() = bg_BottomSheetListener

    companion object {
        const val defaultValue = 0
    }

    /**
     * Starts at 1 and is overwritten with each non-null value the observer receives; only that
     * observer reads it.
     */
    var selectedIndex: Int = 1
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the returned view is the layout's own root, which is cast to
        // ConstraintLayout further down.
        val view = inflater.inflate(R.layout.bottom_sheet_note_bg, container, false)
        // Each lookup records its id first so a missing child view can be reported by name
        var id = R.id.color1
        // A lookup that returns null leaves this block early and falls through to the throw below;
        // only full success returns from onCreateView.
        run {
            val color1 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color10
            val color10 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color10tick
            val color10tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color1tick
            val color1tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color2
            val color2 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color2tick
            val color2tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color3
            val color3 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color3tick
            val color3tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color4
            val color4 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color4tick
            val color4tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color5
            val color5 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color5tick
            val color5tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color6
            val color6 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color6tick
            val color6tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color7
            val color7 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color7tick
            val color7tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color8
            val color8 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color8tick
            val color8tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.color9
            val color9 = ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.color9tick
            val color9tick = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run
            // color_parent, the two guidelines and textView24 are not kept, but a missing one
            // still aborts inflation.
            id = R.id.color_parent
            ViewBindingUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.guideline37
            ViewBindingUtils.findChildViewById(id, view) as Guideline? ?: return@run
            id = R.id.guideline38
            ViewBindingUtils.findChildViewById(id, view) as Guideline? ?: return@run
            id = R.id.okcolor
            val okcolor = ViewBindingUtils.findChildViewById(id, view) as SaadTextView? ?: return@run
            id = R.id.textView24
            ViewBindingUtils.findChildViewById(id, view) as SaadTextView? ?: return@run
            id = R.id.toggler
            val toggler = ViewBindingUtils.findChildViewById(id, view) as ImageView? ?: return@run

            val root = view as ConstraintLayout
            // The arguments are positional and must follow PanelBinding's constructor order: root,
            // then color1, color10 and their ticks, then colors 2 to 9 with their ticks, with
            // okcolor and toggler last.
            binding = PanelBinding(
                    root, color1, color10, color10tick, color1tick, color2, color2tick,
                    color3, color3tick, color4, color4tick, color5, color5tick,
                    color6, color6tick, color7, color7tick, color8, color8tick,
                    color9, color9tick, okcolor, toggler
            )
            return root
        }
        // Reached only when a lookup returned null. id then holds that lookup's id, so if
        // color3tick is absent the message names color3tick.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as View).apply {
            // The sheet's container is the parent of this view; its tint and colour are cleared so
            // that only the inflated layout's own background shows.
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }

        // When no NoteFragment.instance exists, a new NoteFragment is created just to supply its
        // colorLiveData.
        val instance: NoteFragment = NoteFragment.instance ?: NoteFragment()
        val observer = Observer<Int> {
            // A null value is ignored and the previous index stays. The ticks are drawn here, once
            // the LiveData delivers its value (it does so when this view starts).
            it?.let {
                selectedIndex = it
                // Only the matching tick is made visible. Values outside 1 to 10, such as the 11
                // sent by okcolor, match no branch and change nothing on screen.
                when (selectedIndex) {
                    1 -> binding.color1tick.visibility = View.VISIBLE
                    2 -> binding.color2tick.visibility = View.VISIBLE
                    3 -> binding.color3tick.visibility = View.VISIBLE
                    4 -> binding.color4tick.visibility = View.VISIBLE
                    5 -> binding.color5tick.visibility = View.VISIBLE
                    6 -> binding.color6tick.visibility = View.VISIBLE
                    7 -> binding.color7tick.visibility = View.VISIBLE
                    8 -> binding.color8tick.visibility = View.VISIBLE
                    9 -> binding.color9tick.visibility = View.VISIBLE
                    10 -> binding.color10tick.visibility = View.VISIBLE
                }
            }
        }
        // Bound to viewLifecycleOwner, so updates stop when this sheet's view is destroyed.
        instance.colorLiveData.observe(viewLifecycleOwner, observer)

        // Closes the sheet without calling the listener.
        binding.toggler.setOnClickListener(fun(it: View) {
            dismiss()
        })

        // Swatch n reports n and then dismisses; for example, tapping color4 calls
        // onModeSelected(4). The nine handlers below follow the same pattern.
        binding.color1.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(1)
            dismiss()
        })


        binding.color2.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(2)
            dismiss()
        })


        binding.color3.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(3)
            dismiss()
        })

        binding.color4.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(4)
            dismiss()
        })


        binding.color5.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(5)
            dismiss()
        })


        binding.color6.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(6)
            dismiss()
        })

        binding.color7.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(7)
            dismiss()
        })


        binding.color8.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(8)
            dismiss()
        })


        binding.color9.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(9)
            dismiss()
        })


        // The last swatch reports 10, the top of the range the observer can tick.
        binding.color10.setOnClickListener(fun(it: View) {
            bg_BottomSheetListener.onModeSelected(10)
            dismiss()
        })

        // Unlike the swatches, this handler dismisses first, and the listener then gets 11, a
        // value no swatch sends.
        binding.okcolor.setOnClickListener(fun(it: View) {
            dismiss()
            bg_BottomSheetListener.onModeSelected(11)

        })


    }
}
