/*
 * Builds one tab of a theme picker: a fixed list of theme items chosen by the "section_number"
 * argument, laid out in a grid whose column count comes from the screen width. The fragment passes
 * itself to the grid adapter as the click listener. Each pick goes from onThemeClick to a
 * DispatchingClickListener, which works on the adapter and the activity-scoped selectedTheme view
 * model shared by all tabs. The parent fragment must implement FontSheetListener, or
 * theme_BottomSheetListener throws a ClassCastException when it is read. onResume rebinds the grid
 * so that it shows the shared state as it is when the tab returns.
 */
package app.notes.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.image.ThemeGridAdapter
import app.click.DispatchingClickListener
import app.listeners.ThemeClickListener
import app.notes.list2.HiltScreenFragment
import app.logging.DebugLog.log
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import listeners.FontSheetListener
import srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme

/**
 * Implementing ThemeClickListener lets this fragment be handed straight to ThemeGridAdapter as the
 * receiver of cell clicks.
 */
class ThemeFragment : HiltScreenFragment(5), ThemeClickListener {

    /**
     * Both are lateinit and assigned only in onCreateView. onThemeClick and onResume read them, so
     * neither may run before the view has been created.
     */
    lateinit var adapter: ThemeGridAdapter
    lateinit var gridView: GridView

    /**
     * The theme sheet that holds this tab; told of each theme picked here.
     */
    val theme_BottomSheetListener: FontSheetListener
        get() = requireParentFragment() as FontSheetListener


    /**
     * activityViewModels returns one instance per activity, so every tab and the sheet read and
     * write the same selection.
     */
    private val viewModel: selectedTheme by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        log("TabFragLifeCycle: onCreateViewCalled")

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_note_tab, container, false)

        gridView = view.findViewById(R.id.gridView)

        // Get the tab position from arguments
        val tabPosition = arguments?.getInt("section_number", 0) ?: 0

        log("tabpositioncheck$tabPosition")
        // Create lists based on the tab position
        val items = when (tabPosition) {

            // Each item is keyed by its drawable resource id, except the leading "none" entry,
            // which uses 0. That entry alone loads through ContextCompat.getDrawable without a
            // null check, so its drawable may be null. Tab 0 has 8 items.
            0 -> listOf(
                ThemeItem(0, tabPosition, ContextCompat.getDrawable(requireContext(),R.drawable.none_theme),
                    false),
                ThemeItem(R.drawable.popular_theme1, tabPosition, requireDrawable(R.drawable.popular_theme1),
                    false),
                ThemeItem(R.drawable.popular_theme2, tabPosition, requireDrawable(R.drawable.popular_theme2),
                    false),
                ThemeItem(R.drawable.popular_theme3, tabPosition, requireDrawable(R.drawable.popular_theme3), false),
                ThemeItem(R.drawable.popular_theme4, tabPosition, requireDrawable(R.drawable.popular_theme4), false),
                ThemeItem(R.drawable.popular_theme5, tabPosition, requireDrawable(R.drawable.popular_theme5), false),
                ThemeItem(R.drawable.popular_theme6, tabPosition, requireDrawable(R.drawable.popular_theme6), false),
                ThemeItem(R.drawable.popular_theme7, tabPosition, requireDrawable(R.drawable.popular_theme7), false)


            )

            // Tab 1 has 10 items, tab 2 has 7 and tab 3 has 7. Only tab 3 passes true as the last
            // argument; any position above 3 gets an empty list and an empty grid.
            1 -> listOf(
                ThemeItem(R.drawable.grad_theme1, tabPosition, requireDrawable(R.drawable.grad_theme1),false),
                ThemeItem(R.drawable.grad_theme2, tabPosition, requireDrawable(R.drawable.grad_theme2),false),
                ThemeItem(R.drawable.grad_theme3, tabPosition, requireDrawable(R.drawable.grad_theme3), false),
                ThemeItem(R.drawable.grad_theme4, tabPosition, requireDrawable(R.drawable.grad_theme4), false),
                ThemeItem(R.drawable.grad_theme5, tabPosition, requireDrawable(R.drawable.grad_theme5), false),
                ThemeItem(R.drawable.grad_theme6, tabPosition, requireDrawable(R.drawable.grad_theme6), false),
                ThemeItem(R.drawable.grad_theme7, tabPosition, requireDrawable(R.drawable.grad_theme7), false),
                ThemeItem(R.drawable.grad_theme8, tabPosition, requireDrawable(R.drawable.grad_theme8), false),
                ThemeItem(R.drawable.grad_theme9, tabPosition, requireDrawable(R.drawable.grad_theme9), false),
                ThemeItem(R.drawable.grad_theme10, tabPosition, requireDrawable(R.drawable.grad_theme10), false)
            )

            2 -> listOf(
                ThemeItem(R.drawable.art_theme1, tabPosition, requireDrawable(R.drawable.art_theme1),false),
                ThemeItem(R.drawable.art_theme2, tabPosition, requireDrawable(R.drawable.art_theme2), false),
                ThemeItem(R.drawable.art_theme3, tabPosition, requireDrawable(R.drawable.art_theme3), false),
                ThemeItem(R.drawable.art_theme4, tabPosition, requireDrawable(R.drawable.art_theme4), false),
                ThemeItem(R.drawable.art_theme5, tabPosition, requireDrawable(R.drawable.art_theme5), false),
                ThemeItem(R.drawable.art_theme6, tabPosition, requireDrawable(R.drawable.art_theme6), false),
                ThemeItem(R.drawable.art_theme7, tabPosition, requireDrawable(R.drawable.art_theme7), false)
            )

            3 -> listOf(
                ThemeItem(R.drawable.dark_theme1, tabPosition, requireDrawable(R.drawable.dark_theme1),true),
                ThemeItem(R.drawable.dark_theme2, tabPosition, requireDrawable(R.drawable.dark_theme2), true),
                ThemeItem(R.drawable.dark_theme3, tabPosition, requireDrawable(R.drawable.dark_theme3), true),
                ThemeItem(R.drawable.dark_theme4, tabPosition, requireDrawable(R.drawable.dark_theme4), true),
                ThemeItem(R.drawable.dark_theme5, tabPosition, requireDrawable(R.drawable.dark_theme5), true),
                ThemeItem(R.drawable.dark_theme6, tabPosition, requireDrawable(R.drawable.dark_theme6), true),
                ThemeItem(R.drawable.dark_theme7, tabPosition, requireDrawable(R.drawable.dark_theme7), true)
            )

            else -> emptyList<ThemeItem>()
        }

        val screenWidth = resources.displayMetrics.widthPixels // Screen width in pixels
        val columnWidth = resources.getDimensionPixelSize(R.dimen.grid_column_width) // Fixed column width

        // Calculate the number of columns dynamically
        val numColumns = screenWidth / columnWidth

        // Integer division truncates, so a 1080 px screen with a 320 px column gets 3 columns. A
        // screen narrower than one column gets 0.
        gridView.numColumns = numColumns

        // The adapter receives this fragment as its `ThemeClickListener` and the shared view
        // model.
        adapter = ThemeGridAdapter(requireContext(), items, this,viewModel)
        // The adapter receives the same item list and view model, so it rebuilds cells from the
        // shared selection.
        gridView.adapter = adapter

        return view
    }

    /**
     * The shared click dispatcher (mode 4) stores the pick in the view model, redraws the grid and
     * tells the sheet. A null item does nothing.
     */
    override fun onThemeClick(item: ThemeItem?) {
        // A new dispatcher is made for each click, and gridView is passed as the clicked view.
        DispatchingClickListener(4, item, adapter).onClick(gridView)
    }

    /** The theme drawable for a cell; loaded directly, since this runs on the main thread. */
    private fun requireDrawable(resId: Int): Drawable = ContextCompat.getDrawable(requireContext(), resId)!!

    override fun onPause() {
        super.onPause()
        log("TabFragLifeCycle: onPauseCalled")
    }

    override fun onResume() {
        super.onResume()
        // This rebinds every cell against the view model, so a pick made while this tab was off
        // screen is drawn.
        adapter.notifyDataSetChanged()
        log("TabFragLifeCycle: onResumeCalled")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log("TabFragLifeCycle: onViewCreatedCalled")

        // The theme id is read from the shared view model before super.onViewCreated runs.
        log("SelectedThemeResourceId${viewModel.themeId}")

        super.onViewCreated(view, savedInstanceState)

    }

    companion object {

        /** Loads a drawable resource through Glide, blocking; returns null on any failure. */
        @JvmStatic
        fun loadDrawable(resId: Int, context: Context?): Drawable? {
            // submit().get() blocks the calling thread until Glide finishes, and Glide rejects
            // get() on the main thread. Here that error is caught and null is returned, so callers
            // must use a background thread.
            return try {
                // A missing context is thrown and caught, so it also comes back as null, the same
                // as a failed load.
                val resolvedContext =
                    context ?: throw NullPointerException()

                Glide.with(resolvedContext)
                    .load(resId)
                    .submit()
                    .get() // Blocking call
            } catch (e: Exception) {
                null
            }
        }
    }
}
