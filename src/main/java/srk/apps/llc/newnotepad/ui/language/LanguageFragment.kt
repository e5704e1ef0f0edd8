/*
 * Lets the user pick the app language from a fixed list of names and stores the choice as an index
 * into that list under the "language" key of the shared preferences named after the package.
 * onCreateView builds the full list and a copy without the saved language, gives the copy to
 * LanguageAdapter, and wires a search box whose text watcher filters the full list without regard
 * to case; a touch with two or more fingers on the search box toggles showAll. A tap on a row goes
 * to onItemClick, which maps the row back to its index in the full list and, if the index differs
 * from the saved one, asks for confirmation, saves it and restarts the app's launch task. onResume
 * registers a back callback that finishes the activity, and onPause and onDestroy remove it.
 */
package srk.apps.llc.newnotepad.ui.language

import adapters.LanguageAdapter
import ads.BannerAds
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R
import databinding.LanguageBinding
import helpers.AdConfig
import helpers.DebouncedClickListener
import helpers.PremiumStatus
import languagescreen.BaseLanguageFragment
import listeners.OnLanguageClickListener
import java.util.Locale

/**
 * Passed to LanguageAdapter as its OnLanguageClickListener, so row taps arrive at onItemClick with
 * a position in the adapter's current list.
 */
class LanguageFragment : BaseLanguageFragment(), OnLanguageClickListener {

    lateinit var binding: LanguageBinding
    /**
     * Holds the callback registered in onResume so that onPause and onDestroy can disable and
     * remove it; it is null until the first onResume.
     */
    var backCallback: OnBackPressedCallback? = null

    /**
     * When true, the list shows every language, including the saved one, and clearing the query
     * resets to allLanguages instead of remainingLanguages.
     */
    private var showAll = false

    lateinit var languageAdapter: LanguageAdapter

    /**
     * Positions in this list are the values stored under the "language" preference.
     */
    var allLanguages = ArrayList<String>()
    /**
     * The default list shown while the query is empty: allLanguages minus the saved language.
     */
    var remainingLanguages = ArrayList<String>()
    /**
     * Cleared and refilled by afterTextChanged on each non-empty query, then handed to the
     * adapter.
     */
    val filteredLanguages = ArrayList<String>()

    companion object {
        // Index 0 in the language array, English, used when no "language" value has been saved.
        const val DEFAULT_LANGUAGE = 0 // Default language code
    }

    /**
     * Set to false for 700 ms after an accepted tap, so further taps in that window are ignored
     * and do not open a second dialog.
     */
    private var selectionEnabled = true
    /**
     * The touch listener below consumes multi-finger touches without calling performClick, which
     * this lint suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The order fixes the stored index: English is 0, French 1 and so on up to Tamil at 25, so
        // reordering or inserting names changes which language a saved index selects.
        val listOFlanguages = arrayOf(
            "English",
            "French",
            "Hindi",
            "Spanish",
            "Arabic",
            "Bengali",
            "Czech",
            "German",
            "Persian",
            "Indonesian",
            "Italian",
            "Japanese",
            "Korean",
            "Malay",
            "Dutch",
            "Polish",
            "Portuguese",
            "Russian",
            "Swedish",
            "Thai",
            "Turkish",
            "Ukrainian",
            "Urdu",
            "Vietnamese",
            "Chinese",
            "Tamil"
        )
        allLanguages = ArrayList(listOf(*listOFlanguages))
        // Copy all languages; the current one is removed below
        remainingLanguages.addAll(allLanguages)


        // Shows the saved language's name, e.g. a saved index of 2 shows "Hindi"; a saved index
        // outside 0..25 would throw here.
        binding.selectedLanguage.text =
            allLanguages[requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
                .getInt("language", DEFAULT_LANGUAGE)]

        // Removes by position, not by name; with index 0 saved, the list starts at "French".
        remainingLanguages.removeAt(
            requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
                .getInt(
                    "language",
                    DEFAULT_LANGUAGE
                )
        )
        // The adapter's list is later replaced through updateLanguages, so row positions are
        // resolved through languageAdapter.languages rather than this list.
        languageAdapter = LanguageAdapter(requireContext(), remainingLanguages, this)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.languageList.layoutManager = linearLayoutManager
        binding.languageList.adapter = languageAdapter

        // Debounced by 800 ms; it finishes the host activity rather than returning to an earlier
        // screen.
        binding.languageback.setOnClickListener(
            DebouncedClickListener(800L) {


                requireActivity().finish()

            }

        )

        // The text watcher is not attached yet, so this reset does not change the list.
        binding.searchLanguage.setText("")
        binding.searchLanguage.clearFocus()
        // Clearing the text runs the watcher's empty-text branch, which restores
        // remainingLanguages, or allLanguages while showAll is on.
        binding.clearSearch.setOnClickListener {

            binding.searchLanguage.setText("")
            binding.searchLanguage.clearFocus()


        }

        binding.searchLanguage.setOnClickListener {
            binding.searchLanguage.isFocusableInTouchMode = true
            binding.searchLanguage.requestFocus()
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchLanguage, InputMethodManager.SHOW_IMPLICIT)
        }

        binding.searchLanguage.setOnTouchListener { view, event ->
            binding.searchLanguage.isFocusableInTouchMode = true
            binding.searchLanguage.requestFocus()
            // Only touches with two or more pointers toggle showAll, 100 ms later on the main
            // thread; single touches just focus the field.
            if (event.pointerCount > 1) {
                Handler(Looper.getMainLooper()).postDelayed({
                    showAll = !showAll

                    // Turning on shows every language with an empty query passed to the adapter.
                    if (showAll) {
                        languageAdapter.updateLanguages(allLanguages, "")
                    } else {
                        // Turning off reapplies the current query to allLanguages, e.g. "ur" gives
                        // Turkish and Urdu; an empty query, or one that matches nothing, shows all
                        // languages.
                        if (binding.searchLanguage.text.toString().isNotEmpty() && allLanguages.any {
                                it.lowercase(
                                    Locale.ROOT
                                ).contains(
                                    binding.searchLanguage.text.toString().lowercase(
                                        Locale.ROOT
                                    )
                                )
                            }) {

                            val filteredLanguages = allLanguages.filter {
                                it.lowercase(Locale.ROOT).contains(
                                    binding.searchLanguage.text.toString().lowercase(Locale.ROOT)
                                )
                            }
                            languageAdapter.updateLanguages(
                                ArrayList(filteredLanguages),
                                binding.searchLanguage.text.toString().lowercase(Locale.ROOT)
                            )
                        } else {
                            languageAdapter.updateLanguages(
                                ArrayList(allLanguages),
                                binding.searchLanguage.text.toString().lowercase(Locale.ROOT)
                            )
                        }


                    }
                }, 100)
                // Returning true consumes the multi-finger touch; returning false leaves single
                // touches to the EditText.
                true
            } else {
                false
            }
        }

        binding.searchLanguage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query resets the list: to every language while showAll is on, otherwise
                // to the list shown on entry, because afterTextChanged skips empty text.
                if (s.isNullOrEmpty()) {
                    if (showAll) {
                        languageAdapter.updateLanguages(allLanguages, "")
                    } else {
                        languageAdapter.updateLanguages(remainingLanguages, "")
                    }
                }
            }

            // Searches allLanguages rather than remainingLanguages, so results can include the
            // saved language.
            override fun afterTextChanged(s: Editable?) {
                filteredLanguages.clear()
                if (s!!.isNotEmpty()) {
                    for (item in allLanguages) {
                        // Check if item contains the search query (case insensitive)
                        if (item.lowercase(Locale.ROOT)
                                .contains(s.toString().lowercase(Locale.ROOT))
                        ) {
                            filteredLanguages.add(item)
                        }
                    }


                    languageAdapter.updateLanguages(
                        filteredLanguages,
                        s.toString().lowercase(Locale.ROOT)
                    )
                }
            }
        })


        return binding.root
    }

    /**
     * Ignores positions outside the adapter's current list and taps during the 700 ms lockout; a
     * valid tap starts the lockout before any dialog work.
     */
    override fun onItemClick(position: Int) {
        if (position >= 0 && position < languageAdapter.languages.size && selectionEnabled) {
            selectionEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                selectionEnabled = true
            }, 700)
            // The adapter may be showing remainingLanguages or a filtered list, so the name is
            // mapped back to its stored index, e.g. row 0 of remainingLanguages with English saved
            // is "French", index 1.
            val indexInAllLanguages = allLanguages.indexOf(languageAdapter.languages[position])
            // Tapping the language that is already saved does nothing; only a different index
            // opens the confirmation dialog.
            if (indexInAllLanguages != requireContext().getSharedPreferences(
                    requireContext().packageName,
                    Context.MODE_PRIVATE
                )
                    .getInt("language", DEFAULT_LANGUAGE)
            ) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.changinglanguage))
                builder.setMessage(getString(R.string.restarttochangelanguage))
                // Allow saves the new index and relaunches the launch activity as a new task
                // through makeRestartActivityTask; if the package has no launch intent, the index
                // is saved but nothing restarts.
                builder.setPositiveButton(getString(R.string.allow)) { _, _ ->
                    requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
                        .edit {
                            putInt("language", indexInAllLanguages)
                        }
                    val packageManager = requireContext().packageManager
                    val intent = packageManager.getLaunchIntentForPackage(requireContext().packageName)
                    if (intent != null) {
                        val componentName = intent.component
                        val mainIntent = Intent.makeRestartActivityTask(componentName)
                        requireContext().startActivity(mainIntent)
                    }
                }
                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                val dialog = builder.create()
                // Not cancelable, so only the two buttons close the dialog.
                dialog.setCancelable(false)
                dialog.show()
                // The colors are set after show(), because the dialog's buttons exist only once it
                // has been shown.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.White
                    )
                )
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Yellow
                    )
                )
            }
        }
    }

    /**
     * onResume registers a new callback each time, so removing it here keeps callbacks from piling
     * up across pause and resume.
     */
    override fun onPause() {
        super.onPause()
        try {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        backCallback?.isEnabled = false
        backCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        // Registered with the activity as its lifecycle owner; back finishes the whole activity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        backCallback = callback
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback?.isEnabled = false
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner loads only for users who are not premium, once the view exists.
        if (!PremiumStatus.isPremium) {
            BannerAds.load(requireActivity(), AdConfig.bannerAd)
        }
    }
}
