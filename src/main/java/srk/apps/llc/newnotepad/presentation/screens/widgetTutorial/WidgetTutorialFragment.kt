/*
 * Shows a four-page swipeable widget tutorial and keeps a step counter, a step description and the
 * previous/next buttons in step with the ViewPager's page. The binding is inflated in onAttach, so
 * onCreateView only wires the adapter, the image sets and the listeners onto it and returns its
 * root. A page change from a swipe or a button reaches onPageSelected, which rewrites the texts
 * and the button visibility for that index. A back callback is added in onResume and removed in
 * onPause, so it pops the back stack only while the fragment is resumed.
 */
package srk.apps.llc.newnotepad.presentation.screens.widgetTutorial

import app.encoding.AnalyticsLogger

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.notepad.color.note.keepnotes.onenote.R
import com.notepad.color.note.keepnotes.onenote.databinding.FragmentWidgetTutorailBinding
import dagger.hilt.android.AndroidEntryPoint
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment

@AndroidEntryPoint
class WidgetTutorialFragment : Fragment() {

    companion object {
        /**
         * The page the pager opens on; the previous button starts hidden to match it.
         */
        const val defaultIndex = 0
    }

    lateinit var binding: FragmentWidgetTutorailBinding
    lateinit var callback: OnBackPressedCallback


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inflating here, before onCreateView, casts the host to MainActivity, so any other host
        // activity throws a ClassCastException.
        inflateBinding()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        AnalyticsLogger.logEvent("settings_widget_screen")

        // Set up the ViewPager and its adapter
        val adapter = WidgetTutorialAdapter()

        // Light and dark step images
        adapter.lightImages = intArrayOf(
            R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4
        )
        // Both sets hold four images, which matches the 4 in the step counter and the index-3
        // limit on the next button.
        adapter.darkImages = intArrayOf(
            R.drawable.step1_dark, R.drawable.step2_dark, R.drawable.step3_dark, R.drawable.step4_dark
        )
        adapter.context = requireContext()
        adapter.inflater = LayoutInflater.from(requireContext())

        binding.myViewPager.adapter = adapter

        // Set the default image
        binding.myViewPager.currentItem = defaultIndex
        binding.previous.visibility = View.GONE

        // Mark the first tab as selected
        binding.tab1.isSelected = true
        binding.tab2.isSelected = false
        binding.tab3.isSelected = false
        binding.tab4.isSelected = false

        // Set a page change listener to handle user swipes and update the TextViews
        binding.myViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(index: Int) {
                // The index is zero-based, so page index 2 shows as 3/4 steps.
                binding.stepCounter.text = "    ${index + 1}/4 steps"
                binding.previous.visibility = if (index > 0) View.VISIBLE else View.GONE
                when (index) {
                    0 -> {
                        binding.naxt.visibility = View.VISIBLE
                        // Each selection sets a new next listener that captures this index, so on
                        // page index 1 a tap moves to index 2; it replaces the bounds-checked
                        // listener set further down.
                        binding.naxt.setOnClickListener {
                            binding.myViewPager.currentItem = index + 1
                        }
                        binding.stepDescription.text = "Long press on the home screen."
                    }
                    1 -> {
                        binding.naxt.visibility = View.VISIBLE
                        binding.naxt.setOnClickListener {
                            binding.myViewPager.currentItem = index + 1
                        }
                        binding.stepDescription.text = "Tap ‘Select Widget‘ in the lower-left corner of the\nscreen,"
                    }
                    2 -> {
                        binding.naxt.visibility = View.VISIBLE
                        binding.naxt.setOnClickListener {
                            binding.myViewPager.currentItem = index + 1
                        }
                        binding.stepDescription.text = "Swipe the list of All Widget till you find one titled\n‘Widget with one image.‘"
                    }
                    3 -> {
                        binding.stepDescription.text = "Click ‘ADD TO HOME‘ in the final window to\nget the Widget on your home screen."
                        // On the last page next is hidden, so nothing has to stop it from moving
                        // past index 3.
                        binding.naxt.visibility = View.GONE
                    }
                }
            }
        })

        binding.previous.setOnClickListener {
            val currentIndex = binding.myViewPager.currentItem
            if (currentIndex > 0) {
                binding.myViewPager.currentItem = currentIndex - 1
            }
        }

        // Used only until the first page change; after that, onPageSelected replaces it for
        // indexes 0 to 2.
        binding.naxt.setOnClickListener {
            val currentIndex = binding.myViewPager.currentItem
            if (currentIndex < 3) {
                binding.myViewPager.currentItem = currentIndex + 1
            }
        }


        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Resets TrashFragment's shared inSelectionMode flag when this fragment is destroyed.
        TrashFragment.inSelectionMode = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AnalyticsLogger.logEvent("widget tutorial frag on destroy view")
    }

    private fun inflateBinding() {
        binding = FragmentWidgetTutorailBinding.inflate(
            (requireActivity() as MainActivity).layoutInflater
        )
    }

    override fun onResume() {
        super.onResume()

        // A new callback is made on each resume and tied to the activity's lifecycle, so the
        // dispatcher also drops it if the activity is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        // Add the custom callback to the back press dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            callback
        )

    }

    override fun onPause() {
        super.onPause()
        // The guard skips removal if onResume never ran; removing the callback stops a paused
        // tutorial from popping the back stack.
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
    }
}
