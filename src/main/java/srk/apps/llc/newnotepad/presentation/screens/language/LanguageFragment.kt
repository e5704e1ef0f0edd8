/*
 * A language picker screen: it lists the app's languages with flags, pins the saved one above the
 * list with its radio button checked, and filters the rest as the user types in a search field.
 * The Hilt wiring is written out by hand. A lazily built context wrapper and component manager
 * give each onAttach the component, and injectFragment uses it to inflate the layout and build the
 * binding once. onCreateView needs that binding already set, so attach must come first. A
 * back-press callback is created in onResume and taken down in onPause, onDestroy and the back
 * button handler.
 */
package srk.apps.llc.newnotepad.presentation.screens.language

import app.color.FontResolver

import app.encoding.AnalyticsLogger

import app.ads3.InterstitialAds
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ViewBindingUtils
import com.notepad.color.note.keepnotes.onenote.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.binding.SearchBarBinding
import app.hilt.context.ViewModelComponent
import app.billing2.setThrottledClickListener
import app.onboarding.binding.LanguageDefaultBinding
import language.HighlightingLanguageAdapter
import language.InterstitialTrigger
import language.LanguageSelectionListener
import listeners.HighlightListener
import app.notes2.Language
import app.playback.PlaybackSupport
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.utils.SaadTextView
import app.billing2.ViewUtils
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * Implements GeneratedComponentManager so Hilt can reach this fragment's component, and
 * HighlightListener so the adapter can report row taps back through onLanguageClick.
 */
class  LanguageFragment : Fragment() , GeneratedComponentManager<Any>, HighlightListener {

    /**
     * Built on the first ensureContextWrapper call and kept for the fragment's lifetime, including
     * any reattach.
     */
    private var contextWrapper
            : ContextWrapper? = null

    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is built. While it is true,
     * getContext keeps returning the wrapper even after the base context is gone.
     */
    private var isLocaleApplied = false

    /**
     * Every context, requireContext and getString call in this class goes through this override,
     * so they get the wrapper rather than the raw host context.
     */
    override fun getContext(): Context? {
        // Returns null only while the base context is absent and no locale has been applied; in
        // every other case callers get the single Hilt context wrapper.
        return if (super.getContext() == null && !isLocaleApplied) {
            null
        } else {
            ensureContextWrapper()
            contextWrapper
        }
    }

    /**
     * Idempotent: only the first call creates the wrapper and reads the flag. Both onAttach
     * overloads call it, so a second call changes nothing.
     */
    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isLocaleApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Assigned in injectFragment during onAttach, not in onCreateView. Touching it before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBarBinding

    /**
     * Replaced by a new object on every onResume. The isInitialized checks elsewhere cover a pause
     * or destroy that happens before the first resume.
     */
    private lateinit var callback: OnBackPressedCallback
    /**
     * Rebuilt on every onCreateView and always holds all 26 entries. searchLanguage scans this
     * list, not the filtered one.
     */
    var languages: ArrayList<Language> = ArrayList()
    lateinit var languageAdapter: HighlightingLanguageAdapter
    /**
     * The adapter keeps this exact instance, so it is only ever cleared and refilled in place,
     * followed by notifyDataSetChanged. Reassigning it would leave the adapter showing the old
     * list.
     */
    private val filteredLanguages = ArrayList<Language>()

    /**
     * Scratch buffer that searchLanguage empties and refills before each copy into
     * filteredLanguages.
     */
    private val searchResults = ArrayList<Language>()
    /**
     * True while the search query is non-empty, false once it is cleared.
     */
    var isDirty = false

    /** Set by the search field's touch listener when it is touched while empty. */
    var touchedWithEmptyText = false

    lateinit var selectedLanguageBinding: LanguageDefaultBinding
    private var isInitialState = true


    private val component: Any?
        get() {
            // Double-checked locking: componentManager is volatile, so only one FragmentComponentManager is
            // created even when several threads ask for the component at once.
            if (componentManager == null) {
                synchronized(lock) {
                    if (componentManager == null) {
                        componentManager = FragmentComponentManager(this)
                    }
                }
            }
            // The manager is created once per fragment, so each call returns the component from
            // that same manager.
            return componentManager!!.generatedComponent()
        }

    /**
     * Wraps the default factory through ViewBindingUtils instead of returning it directly.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewBindingUtils.createViewModelFactory(
            this,
            super.defaultViewModelProviderFactory
        )


    /**
     * AndroidX Fragment.onAttach(Context) also calls the Activity overload when a host activity
     * exists, so this body can run twice per attach. The isInjected flag keeps injection to one
     * run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectFragment()
    }

    override fun generatedComponent(): Any? {
        return this.component
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Reattaching to a different activity fails here, because the wrapper built on the first
        // attach is still bound to the old activity.
        ViewBindingUtils.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper.baseContext
            ) === activity, "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectFragment()
    }

    override fun onGetLayoutInflater(
        savedInstanceState: Bundle?
    ): LayoutInflater {
        // The base inflater comes from the host; only its clone carries the Hilt wrapper.
        val baseLayoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the Hilt context wrapper as their context instead of
        // the plain activity.
        return baseLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)
        )
    }

    /**
     * Monitor used only by the double-checked creation in component.
     */
    private val lock = Any()
    /**
     * One-shot guard: the layout is inflated and the binding built once per fragment instance, so
     * every onCreateView returns the same root view.
     */
    private var isInjected = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    // Inflates the injected fragment layout binding through the fragment component
    protected fun injectFragment() {
        // Set before the work starts, so a second call during attach returns at once.
        if (!isInjected) {
            isInjected = true
            // The cast throws ClassCastException unless the component implements
            // ViewModelComponent. Likewise the host must be a MainActivity.
            val fragmentComponent = this.component as ViewModelComponent
            val hostActivity: Activity = fragmentComponent.activityComponent.activity
            // Inflated with a null parent and attachToRoot false, so the root's layout params are
            // not resolved against any container here.
            val rootView = (hostActivity as MainActivity).layoutInflater
                .inflate(R.layout.fragment_language, null, false)

            // Fails fast, naming the missing resource ID, when the layout lacks a required view.
            fun missingView(id: Int): Nothing =
                throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

            (ViewBindingUtils.findChildViewById(R.id.constraintLayout4, rootView) as ConstraintLayout?)
                ?: missingView(R.id.constraintLayout4)
            (ViewBindingUtils.findChildViewById(R.id.constraintLayout5, rootView) as ConstraintLayout?)
                ?: missingView(R.id.constraintLayout5)
            (ViewBindingUtils.findChildViewById(R.id.guideline16, rootView) as Guideline?)
                ?: missingView(R.id.guideline16)
            // Lookups whose results are not stored only check that those views exist. The stored
            // ones become SearchBarBinding fields.
            val languageRv = (ViewBindingUtils.findChildViewById(R.id.language_rv, rootView) as RecyclerView?)
                ?: missingView(R.id.language_rv)
            val searchIcon = (ViewBindingUtils.findChildViewById(R.id.language_search_icon, rootView) as ImageView?)
                ?: missingView(R.id.language_search_icon)
            val languageBack = (ViewBindingUtils.findChildViewById(R.id.languageback, rootView) as ImageView?)
                ?: missingView(R.id.languageback)
            val noLanguageFound = (ViewBindingUtils.findChildViewById(R.id.noLanguageFound, rootView) as SaadTextView?)
                ?: missingView(R.id.noLanguageFound)
            val noLanguageFoundSvg = (ViewBindingUtils.findChildViewById(R.id.noLanguageFoundSvg, rootView) as ImageView?)
                ?: missingView(R.id.noLanguageFoundSvg)
            val searchInput = (ViewBindingUtils.findChildViewById(R.id.search_language, rootView) as EditText?)
                ?: missingView(R.id.search_language)
            val selectedLanguageView = (ViewBindingUtils.findChildViewById(R.id.selectedlanguage, rootView) as View?)
                ?: missingView(R.id.selectedlanguage)
            // The included selectedlanguage view gets its own binding, which holds the pinned
            // row's flag, name and radio button.
            val toolbarBinding = LanguageDefaultBinding.bind(selectedLanguageView)
            (ViewBindingUtils.findChildViewById(R.id.textView4, rootView) as SaadTextView?)
                ?: missingView(R.id.textView4)
            (ViewBindingUtils.findChildViewById(R.id.textView6, rootView) as SaadTextView?)
                ?: missingView(R.id.textView6)
            val divider = (ViewBindingUtils.findChildViewById(R.id.view, rootView) as View?)
                ?: missingView(R.id.view)
            val divider2 = (ViewBindingUtils.findChildViewById(R.id.view2, rootView) as View?)
                ?: missingView(R.id.view2)

            // The root must be a ConstraintLayout, or this cast throws.
            binding = SearchBarBinding(
                rootView as ConstraintLayout, languageRv, searchIcon, languageBack,
                noLanguageFound, noLanguageFoundSvg, searchInput, toolbarBinding,
                divider, divider2
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged each time the view is created, including returns from the back stack.
        AnalyticsLogger.logEvent(
            "settings_language_screen"
        )

        // Rows are matched to the saved language by code, so the order here is free.
        languages = arrayListOf(

                Language(R.drawable.english,
                    getString(R.string.english), "en", false),
                Language(R.drawable.french,
                    getString(R.string.french), "fr", false),
                Language(R.drawable.hindi,
                    getString(R.string.hindi), "hi", false),
                Language(R.drawable.spanish,
                    getString(R.string.spanish), "es", false),
                Language(R.drawable.arabic,
                    getString(R.string.arabic), "ar", false),
                Language(R.drawable.bengali,
                    getString(R.string.bengali), "bn", false),
                Language(R.drawable.czech,
                    getString(R.string.czech), "cs", false),
                Language(R.drawable.german,
                    getString(R.string.german), "de", false),
                Language(R.drawable.persian,
                    getString(R.string.persian), "fa", false),
                Language(R.drawable.indonesian,
                    getString(R.string.indonesian), "in", false),
                Language(R.drawable.italian,
                    getString(R.string.italian), "it", false),
                Language(R.drawable.japnese,
                    getString(R.string.japanese), "ja", false),
                Language(R.drawable.korean,
                    getString(R.string.korean), "ko", false),
                Language(R.drawable.malay,
                    getString(R.string.malay), "ms", false),
                Language(R.drawable.dutch,
                    getString(R.string.dutch), "nl", false),
                Language(R.drawable.polish,
                    getString(R.string.polish), "pl", false),
                Language(R.drawable.portuguese,
                    getString(R.string.portuguese), "pt", false),
                Language(R.drawable.russian,
                    getString(R.string.russian), "ru", false),
                Language(R.drawable.swedish,
                    getString(R.string.swedish), "sv", false),
                Language(R.drawable.thai,
                    getString(R.string.thai), "th", false),
                Language(R.drawable.turkish,
                    getString(R.string.turkish), "tr", false),
                Language(R.drawable.ukranian,
                    getString(R.string.ukrainian), "uk", false),
                Language(R.drawable.urdu,
                    getString(R.string.urdu), "ur", false),
                Language(R.drawable.vietnamese,
                    getString(R.string.vietnamese), "vi", false),
                Language(R.drawable.chinese,
                    getString(R.string.chinese), "zh", false),
                Language(R.drawable.tamil,
                    getString(R.string.tamil), "ta", false),

        )

        // Fill the list shown by the adapter
        filteredLanguages.clear()
        // Starts from every language; the saved one is removed below.
        filteredLanguages.addAll(languages)

        // The saved language is the String "current_language" that MainActivity applies; its row
        // is pinned on top and removed from filteredLanguages. An unknown or missing code pins
        // English (index 0).
        val savedCode = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
            .getString("current_language", "en") ?: "en"
        // Worked example: with "de" saved, German sits at index 7 (English 0 … Czech 6, German 7),
        // so its flag and name fill the pinned row. After the removal 25 rows stay in the list. An
        // unknown code gives -1, which becomes 0, so English is pinned.
        val savedIndex = languages.indexOfFirst { it.langCode == savedCode }.coerceAtLeast(0)
        binding.toolbarBinding.flagView.setImageResource(languages[savedIndex].langFlag)
        binding.toolbarBinding.languageNameView.text = languages[savedIndex].langName
        // remove selected item from list
        filteredLanguages.removeAt(savedIndex)
        // Passing this as the listener sends row taps to onLanguageClick with the tapped position.
        languageAdapter = HighlightingLanguageAdapter(requireContext(), filteredLanguages, this)
        // context here resolves through the overridden getContext, so the layout manager gets the
        // Hilt wrapper.
        binding.languageRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.languageRv.adapter = languageAdapter

        // Back button
        binding.languageBack.setThrottledClickListener(
            "language frag back btn",
            onClick = {
                if (::callback.isInitialized) {
                    // The callback is disabled and removed before the pop so it cannot fire again
                    // for the same exit.
                    callback.isEnabled = false
                    callback.remove()
                }
                requireActivity().supportFragmentManager.popBackStack()
            })

        // Clear search field
        binding.searchInput.setText("")
        // Ensure focus is removed from the EditText
        binding.searchInput.clearFocus()

        // Search button
        binding.searchIcon.setThrottledClickListener(
            "language frag search btn",
            onClick = {
                binding.searchInput.requestFocus()
                if (binding.searchInput.requestFocus()) {
                    (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
                }
            })

        // Search Field
        binding.searchInput.setThrottledClickListener(
            "language frag search text field",
            onClick = {
                if (binding.searchInput.requestFocus()) {
                    (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
                }
            })

        // Stops parents from intercepting the field's touches. Returning false lets the EditText
        // handle the touch as usual.
        binding.searchInput.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        // Attached after the field is cleared above, so that setText does not run searchLanguage
        // during setup. After this, each edit calls searchLanguage with the full current text.
        // Once a query is typed and erased, eraseSearch puts every language back, including the
        // one pinned above.
        binding.searchInput.addTextChangedListener { text: Editable? ->
            searchLanguage(
                text.toString()
            )
        }


        // The font index selects one of seven typefaces for the search field only. Any value
        // outside 0–6 leaves the layout's typeface unchanged.
        when (PlaybackSupport.getFontFamily(requireContext())) {
            0 -> FontResolver.applyFont(
                R.font.karla,
                binding.searchInput
            )

            1 -> FontResolver.applyFont(
                R.font.acme,
                binding.searchInput
            )

            2 -> FontResolver.applyFont(
                R.font.arapey,
                binding.searchInput
            )

            3 -> FontResolver.applyFont(
                R.font.felipa,
                binding.searchInput
            )

            4 -> FontResolver.applyFont(
                R.font.segmono,
                binding.searchInput
            )

            5 -> FontResolver.applyFont(
                R.font.urbanist,
                binding.searchInput
            )

            6 -> FontResolver.applyFont(
                R.font.peasone,
                binding.searchInput
            )
        }


        // The same root is returned each time, because injectFragment builds it only once.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A second binding over the same pinned-row root that toolbarBinding already wraps.
        selectedLanguageBinding = LanguageDefaultBinding.bind(binding.toolbarBinding.root)

        // Null when the fragment has no activity; the tint list is then set to null.
        val yellowColor = activity?.resources?.let { resources ->
            ResourcesCompat.getColor(resources, R.color.Yellow, activity?.theme)
        }
        selectedLanguageBinding.radioButton.buttonTintList =
            yellowColor?.let { ColorStateList.valueOf(it) }

       // The pinned row always shows as selected.
       selectedLanguageBinding.radioButton.isChecked = true
        // Asks for the default interstitial each time the view is created.
        InterstitialAds.showDefaultInterstitial(
            requireActivity(),
            InterstitialTrigger
        )
    }

    /** A tapped row is taken as the new language at once: saved, then the app restarts. */
    override fun onLanguageClick(position: Int) {
        // The position is passed to LanguageSelectionListener as given, and its click handler runs
        // at once as if a dialog's positive button had been pressed.
        LanguageSelectionListener(this, position).onClick(null, DialogInterface.BUTTON_POSITIVE)
    }

    // Search logic
    private fun searchLanguage(query: String) {
        // Any non-empty text filters, even a single space. Only the empty string restores the full
        // list.
        if (query.isNotEmpty()) {
            isDirty = true
            searchResults.clear()

            // Case-insensitive substring match on the displayed name. "ITAL" and "ital" both match
            // a name containing "Ital". Because the full list is scanned, the pinned language can
            // also appear in the results.
            languages.forEach { language ->
                if (language.langName.lowercase().contains(query.lowercase())) {
                    searchResults.add(language)
                }
            }

            filteredLanguages.clear()
            filteredLanguages.addAll(searchResults)
            // The adapter receives the current query along with the refreshed list.
            languageAdapter.query = query
            languageAdapter.notifyDataSetChanged()

            // The message text is updated on every search, even when the view stays hidden.
            binding.noLanguageFound.text = getString(R.string.no_language_found_click_back_to_exit, query)
            // Shown only when no name matches the query.
            binding.noLanguageFound.visibility = if (languageAdapter.itemCount == 0) View.VISIBLE else View.GONE
        } else {
            isDirty = false
            eraseSearch()
        }
    }

    /**
     * Restores all languages, clears the adapter's query and hides the no-match message.
     */
    private fun eraseSearch() {
        filteredLanguages.clear()
        filteredLanguages.addAll(languages)
        languageAdapter.query = ""
        languageAdapter.notifyDataSetChanged()
        binding.noLanguageFound.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // A fresh callback per resume. The previous one was removed in onPause, so only one is
        // registered at a time.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disables and removes itself before popping, so later back presses go to other
                // handlers. The isAdded check keeps requireActivity from throwing after detach.
                isEnabled = false
                remove()
                if (isAdded) {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }

        // Registered with the activity as lifecycle owner, so it is not dropped with this
        // fragment. That is why it is removed by hand on pause, destroy and the back button.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            callback
        )
    }

    override fun onPause() {
        super.onPause()
        // requireContext throws when the fragment is detached. Any exception here is only printed,
        // and the callback cleanup below still runs.
        try {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When the view is already gone, a null window token is passed.
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Disable and remove the callback when the fragment is not visible
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensure to remove the callback in onDestroy as well
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
    }


    companion object {
        /**
         * Constant kept in the companion, with the value 0.
         */
        const val DEFAULT_POSITION = 0
    }
}
