/*
 * Runs the category screen, a fragment that lists note categories from NoteVM and lets the user
 * add, rename or delete them. It acts as its own Hilt component holder: it wraps its context and
 * layout inflater and supplies Hilt's view model factory, so viewModels() can build NoteVM. The
 * layout is inflated and bound once, during onAttach, through MainActivity's inflater, so binding
 * exists before onCreateView returns its root. onViewCreated wires the adapter to the shared
 * categories list and refills it on each notesLive update, while rename and delete requests are
 * checked here and then handed to the view model.
 */
package srk.apps.llc.newnotepad.presentation.screens.createcategory

import app.encoding.AnalyticsLogger

import adapter.CategoryAdapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import com.notepad.color.note.keepnotes.onenote.R

import app.binding.ListScreenBinding

import app.hilt.context.ViewModelComponent

import app.category.dialogs.CategoryDialogClickListener

import app.billing2.setThrottledClickListener
import app.notes.store.ActionTask

import app.logging.DebugLog

import java.util.ArrayList

import app.viewbinding.ViewBindingUtils

import notes.model.NoteCategories

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.SaadTextView

class CreateCategory : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once by initContext and returned by getContext; onAttach(Activity) compares its
     * activity with the attaching one.
     */
    var hiltContext: ContextWrapper? = null
    /**
     * Read from the base context's FragmentGetContextFix flag; while false, a detached fragment's
     * getContext returns null instead of the wrapper.
     */
    var contextChecked: Boolean = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager set by another
     * thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Set only by inflateBinding during onAttach, so reading it before attach throws.
     */
    lateinit var binding: ListScreenBinding

    val viewModel: NoteVM by viewModels()
    /**
     * Null until onViewCreated; loadData uses a safe call, so an earlier update only fills
     * categories.
     */
    var categoryAdapter: CategoryAdapter? = null
    lateinit var backPressedCallback: OnBackPressedCallback
    var popupWindow: PopupWindow? = null

    val componentManagerLock = Any()
    /**
     * Makes inflateBinding run once even though either onAttach overload calls it, so a later
     * attach reuses the first views.
     */
    var injected: Boolean = false
    var categoryName: String = ""
    // The categories on screen; the adapter's categoryList is this same list.
    val categories = ArrayList<NoteCategories>()

    // Creates the component manager once, guarded by a lock.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Past the double check the manager is set and is never cleared.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Null only when detached and the flag is off; otherwise the wrapper is built lazily, or
        // the existing one is returned even after detach.
        if (super.getContext() == null && !contextChecked) {
            return null
        } else {
            initContext()
            return hiltContext
        }
    }

    fun initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Hilt's factory wraps the default one so injected view models such as NoteVM can be created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // Inflates the injected binding with the host activity's inflater and checks every required child view.
    fun inflateBinding() {
        if (!injected) {
            injected = true
            // Any other component type fails here with a ClassCastException.
            val component = generatedComponent() as ViewModelComponent
            val activity = component.activityComponent.activity
            // Inflated with no parent, so a host that is not MainActivity throws on this cast.
            val rootView = (activity as MainActivity).layoutInflater.inflate(
                R.layout.fragment_create_category,
                null,
                false
            )
            // Tracks the view being checked; each found view advances it, so if cat_back is absent
            // the exception names cat_back.
            var missingId = R.id.add_category_btn
            val addCategoryBtn = (ViewBindingUtils.findChildViewById(R.id.add_category_btn, rootView) as ConstraintLayout?)
            if (addCategoryBtn != null) {
                missingId = R.id.add_category_text
                // add_category_text and top_layout must exist but are not kept in the binding.
                if ((ViewBindingUtils.findChildViewById(R.id.add_category_text, rootView) as SaadTextView?) != null) {
                    missingId = R.id.cat_back
                    val catBack = (ViewBindingUtils.findChildViewById(R.id.cat_back, rootView) as ImageView?)
                    if (catBack != null) {
                        missingId = R.id.category_rv
                        val categoryRv = (ViewBindingUtils.findChildViewById(R.id.category_rv, rootView) as RecyclerView?)
                        if (categoryRv != null) {
                            missingId = R.id.top_layout
                            if ((ViewBindingUtils.findChildViewById(R.id.top_layout, rootView) as ConstraintLayout?) != null) {
                                binding = ListScreenBinding(
                                    rootView as ConstraintLayout,
                                    addCategoryBtn,
                                    catBack,
                                    categoryRv
                                )
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If a wrapper already exists it must belong to this same activity; otherwise checkState
        // fails with the message.
        ViewBindingUtils.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        inflateBinding()
    }

    /**
     * Unlike the Activity overload, this one does not compare the activity before binding.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        inflateBinding()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloned with the wrapped context so views inflated through this inflater get the
        // fragment's Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Back leaves the category screen the same way its back icon does.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }

        // Owned by the activity's lifecycle, so onDestroy removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            backPressedCallback,
        )
        // Created with the wrapped context and reused for every row menu.
        popupWindow = PopupWindow(context)

        // The inflater argument is unused; the root comes from the binding made at attach.
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        categoryAdapter = CategoryAdapter(this)
        binding.recyclerList.adapter = categoryAdapter

        // A notesLive value that is not a List casts to null, and loadData then empties the
        // screen.
        viewModel.loadCategories()
        @Suppress("UNCHECKED_CAST")
        viewModel.notesLive.observe(viewLifecycleOwner) { loadData(it as? List<NoteCategories>) }

        // Throttled so rapid taps do not open the add dialog repeatedly.
        binding.contentLayout.setThrottledClickListener {
            showAddCategoryDialog()
        }

        binding.emptyIcon.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log(this, "createCategoryOnResume")
        AnalyticsLogger.logEvent("category_screen_onresume")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsLogger.logEvent("category_screen_onpause")
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreateView may never have run, so the callback may be unset.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    fun loadData(list: List<NoteCategories>?) {
        // Refills the list the adapter already holds instead of replacing it; a null or empty list
        // leaves the screen empty, then every row is redrawn.
        categories.clear()
        if (!list.isNullOrEmpty()) {
            categories.addAll(list)
        }
        categoryAdapter?.notifyDataSetChanged()
    }

    // The add_category_popup dialog (name field, add and cancel).
    fun showAddCategoryDialog() {
        ActionTask(this, 23).invoke()
    }

    // The rename/delete popup of one row, shown below its more icon; each item opens its dialog.
    fun showCategoryMenu(anchor: View, category: NoteCategories) {
        val menuView = LayoutInflater.from(requireContext()).inflate(R.layout.category_more_popup, null)
        // A null category name is passed to the dialogs as "".
        val name = category.categoryName.orEmpty()
        menuView.findViewById<View>(R.id.category_rename)
            .setOnClickListener(CategoryDialogClickListener(this, category.id, name, 0))
        menuView.findViewById<View>(R.id.category_delete)
            .setOnClickListener(CategoryDialogClickListener(this, category.id, name, 1))
        // Before onCreateView sets popupWindow, the menu is not shown.
        popupWindow?.let {
            it.contentView = menuView
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.isFocusable = true
            // Drops below the anchor with no offset, aligned to its end edge.
            it.showAsDropDown(anchor, 0, 0, Gravity.END)
        }
    }

    // From the rename dialog: the name is trimmed, and an empty or already used name is refused.
    fun renameCategory(newName: String, categoryId: Int, oldName: String) {
        val name = newName.trim()
        when {
            name.isEmpty() -> Toast.makeText(activity, "Invalid Category Name", Toast.LENGTH_SHORT).show()
            // Checked before the duplicate test so an unchanged name is not refused: "Work " trims
            // to "Work", equals the old name, and nothing happens.
            name == oldName -> Unit
            // Exact, case-sensitive match against the rows on screen, so "work" passes when "Work"
            // exists.
            categories.any { it.categoryName == name } ->
                Toast.makeText(activity, "Category with the same name already exists...", Toast.LENGTH_SHORT).show()
            else -> viewModel.renameCategory(categoryId, oldName, name)
        }
    }

    // From the delete dialog: the row goes, its notes move to "All Notes".
    fun deleteCategory(categoryId: Int, categoryName: String) {
        // Forwarded without any check on the id or name.
        viewModel.deleteCategory(categoryId, categoryName)
    }

}
