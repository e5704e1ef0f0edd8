/*
 * A sheet that lets the user pick a note theme from four tabbed pages, then passes the pick to its
 * parent fragment and closes. onCreateView looks up six required children, bundles them with the
 * root into SharedStateHolder and links a ViewPager2 to a TabLayout. onViewCreated then clears the
 * container background and wires dismiss clicks. On attach, Hilt members create a wrapped context
 * once. They also create a component manager lazily under a lock; getContext and the layout
 * inflater both return that wrapped context.
 */
package app.theme

import app.logging.DebugLog
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.image.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.notepad.color.note.keepnotes.onenote.R
import com.google.android.material.tabs.TabLayoutMediator
import app.notes.callbacks.ThemeItem
import sheets.BaseSheetFragment
import core.state.SharedStateHolder
import app.viewbinding.ViewBindingUtils
import srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme
import srk.apps.llc.newnotepad.utils.SaadTextView
import listeners.FontSheetListener
import app.notes.callbacks.FontItem
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class NoteThemeSheet : BaseSheetFragment(), FontSheetListener, GeneratedComponentManager<Any> {

    // Fields
    var componentContext: ContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    var contextFixDisabled = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads can run, so this flag keeps the component check to one pass.
     */
    var injected = false
    /**
     * Assigned in onCreateView; onViewCreated and onDestroyView read it, and reading it earlier
     * throws.
     */
    lateinit var binding: SharedStateHolder

    /**
     * Scoped to the host activity, so it carries the tab index and theme id across sheet
     * instances.
     */
    private val designHomeViewModel: selectedTheme by activityViewModels()

    override fun generatedComponent(): Any {
        // Double-checked: the locked second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        val context: ContextWrapper?
        if (super.getContext() == null && !contextFixDisabled) {
            context = null
        } else {
            initializeComponentContext()
            context = componentContext
        }
        return context
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewBindingUtils.fragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Left empty: this sheet reacts only to theme picks.
     */
    override fun onFontSelectionChanged(fontId: Int, fontList: ArrayList<FontItem>) {}

    override fun onModeSelected(mode: Int) {}

    override fun onThemeSelected(themeItem: ThemeItem) {
        DebugLog.log(this, "noteThemeListenerCalled1")
        // The editor shows this sheet with its child fragment manager and takes the theme.
        (parentFragment as? FontSheetListener)?.onThemeSelected(themeItem)
        // Runs after forwarding, so the parent still sees the pick; with no listening parent, the
        // pick is dropped but the sheet still closes.
        dismiss()
    }

    override fun onStyleSaved(
        bold: Boolean,
        italic: Boolean,
        underline: Boolean,
        strikethrough: Boolean,
        bulleted: Boolean,
        numbered: Boolean,
        fontSize: Int,
        textColor: Int
    ) {}

    // Lifecycle Methods
    override fun onAttach(context: Context) {
        // super runs first so that super.getContext is available to initializeComponentContext.
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Only checks the component type; nothing is injected
            generatedComponent() as NoteThemeSheetInjector
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_note_theme, container, false)
        // Tracks the id being checked, so the exception names the first missing view; if the
        // heading is absent, it holds note_theme_heading.
        var missingId = R.id.apply_note_theme
        val applyButton = ViewBindingUtils.findChildViewById(R.id.apply_note_theme, root) as SaadTextView?
        if (applyButton != null) {
            missingId = R.id.note_theme_heading
            val heading = ViewBindingUtils.findChildViewById(R.id.note_theme_heading, root) as SaadTextView?
            if (heading != null) {
                missingId = R.id.noteViewPager
                val pager = ViewBindingUtils.findChildViewById(R.id.noteViewPager, root) as ViewPager2?
                if (pager != null) {
                    missingId = R.id.tabLayout
                    val tabs = ViewBindingUtils.findChildViewById(R.id.tabLayout, root) as TabLayout?
                    if (tabs != null) {
                        missingId = R.id.theme_parent
                        val themeParent = ViewBindingUtils.findChildViewById(R.id.theme_parent, root) as ConstraintLayout?
                        if (themeParent != null) {
                            missingId = R.id.toggler
                            val toggler = ViewBindingUtils.findChildViewById(R.id.toggler, root) as ImageView?
                            if (toggler != null) {
                                // Positional holder: first is the root, second the apply button,
                                // fourth the pager, fifth the tabs and seventh the toggler, as the
                                // casts below read them.
                                binding = SharedStateHolder(
                                    root as ConstraintLayout,
                                    applyButton,
                                    heading,
                                    pager,
                                    tabs,
                                    themeParent,
                                    toggler,
                                    12
                                )

                                // The mediator labels tab i with tabItems[i], so position 0 is
                                // popular and 3 is dark.
                                val tabItems = listOf(
                                    getString(R.string.note_popular),
                                    getString(R.string.note_gradients),
                                    getString(R.string.note_art),
                                    getString(R.string.note_dark)
                                )

                                (binding.fourth as ViewPager2).adapter = TabPagerAdapter(this, tabItems, 0)
                                // Attached after the adapter is set, because TabLayoutMediator
                                // needs an adapter when it attaches.
                                TabLayoutMediator(
                                    binding.fifth as TabLayout,
                                    binding.fourth as ViewPager2
                                ) { tab, position -> tab.text = tabItems[position] }.attach()

                                // accentColor is used as the starting tab index; ViewPager2 clamps
                                // out-of-range values to 0..itemCount-1.
                                val tabIndex = designHomeViewModel.accentColor
                                // Only logged here.
                                val themeId = designHomeViewModel.themeId
                                (binding.fourth as ViewPager2).currentItem = tabIndex
                                DebugLog.log(this, "mytabIndex: $tabIndex")
                                DebugLog.log(this, "mythemeidnew$themeId")

                                (binding.fifth as TabLayout).addOnTabSelectedListener(TabSelectedListener())
                                return binding.first as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName gives the full package:type/name
        // of the missing id.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Clearing the adapter stops the pager from holding it after the view is gone.
        super.onDestroyView()
        (binding.fourth as ViewPager2).adapter = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the component context wrapper instead of the plain
        // one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view's parent is the sheet container; clearing its tint and colour lets the layout's
        // own background show.
        val bottomSheet = view.parent as View
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        (binding.second as SaadTextView).setOnClickListener(DismissClickListener(this, 0))
        (binding.seventh as ImageView).setOnClickListener(DismissClickListener(this, 1))
    }

    fun initializeComponentContext() {
        // Created only once; later calls leave both fields unchanged.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        // This older overload can also run, so it repeats the same context and component setup.
        super.onAttach(activity)
        val wrapper = componentContext
        // Fails if a wrapper already exists for a different activity, that is, if the fragment is
        // reattached elsewhere.
        ViewBindingUtils.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Only checks the component type; nothing is injected
            generatedComponent() as NoteThemeSheetInjector
        }
    }

    companion object {
        const val tag = 0
    }
}
