package srk.apps.llc.newnotepad.presentation.screens.createcategory

import app.encoding.AnalyticsLogger

import adapter.AuthResultCodeHelper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bn.g_2
import bn.i_2

import com.notepad.color.note.keepnotes.onenote.R

import cq.a_2

import app.binding.ListScreenBinding

import di.FragmentComponentImpl

import dn.b_2

import app.billing2.setThrottledClickListener
import app.notes.store.ActionTask

import logging.debugLog

import java.util.ArrayList

import o9.e_2

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.SaadTextView

class CreateCategory : Fragment(), a_2, b_2<Any> {

    var hiltContext: i_2? = null
    var contextChecked: Boolean = false
    @Volatile
    var componentManager: g_2? = null
    lateinit var binding: ListScreenBinding

    val viewModel: NoteVM by viewModels()
    var categoryAdapter: AuthResultCodeHelper? = null
    lateinit var backPressedCallback: OnBackPressedCallback
    var popupWindow: PopupWindow? = null

    val componentManagerLock = Any()
    var injected: Boolean = false
    var categoryName: String = ""
    val categories = ArrayList<Any>()

    // Creates the component manager once, guarded by a lock.
    override fun e(): Any {
        // The second null check covers a thread that waited on the lock while another thread
        // created the manager. The field is volatile so the unlocked first check sees that write.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = g_2(this)
                }
            }
        }
        return componentManager!!.e()
    }

    override fun getContext(): Context? {
        // Returns null only before the first context check has run. Once contextChecked is true,
        // the wrapped context is returned even when the base context is gone.
        if (super.getContext() == null && !contextChecked) {
            return null
        } else {
            initContext()
            return hiltContext
        }
    }

    fun initContext() {
        // The wrapper and contextChecked are set once. Later calls keep the first values.
        if (hiltContext == null) {
            hiltContext = i_2(super.getContext(), this)
            contextChecked = z5.a_2.r(super.getContext())
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return e_2.X(this, super.getDefaultViewModelProviderFactory())
    }

    // Inflates the injected binding with the host activity's inflater and checks every required child view.
    fun inflateBinding() {
        // Both onAttach overloads call this, so the flag limits inflation to one run per fragment
        // instance. onCreateView then returns this same root view.
        if (!injected) {
            injected = true
            val component = e() as FragmentComponentImpl
            val activity = component.activityComponent.activity
            val rootView = (activity as MainActivity).layoutInflater.inflate(
                R.layout.fragment_create_category,
                null,
                false
            )
            // missingId moves forward before each lookup, so when the code falls through to the
            // throw it names the first view that was not found.
            var missingId = R.id.add_category_btn
            val addCategoryBtn = e_2.N<ConstraintLayout>(R.id.add_category_btn, rootView)
            if (addCategoryBtn != null) {
                missingId = R.id.add_category_text
                if (e_2.N<SaadTextView>(R.id.add_category_text, rootView) != null) {
                    missingId = R.id.cat_back
                    val catBack = e_2.N<ImageView>(R.id.cat_back, rootView)
                    if (catBack != null) {
                        missingId = R.id.category_rv
                        val categoryRv = e_2.N<RecyclerView>(R.id.category_rv, rootView)
                        if (categoryRv != null) {
                            missingId = R.id.top_layout
                            if (e_2.N<ConstraintLayout>(R.id.top_layout, rootView) != null) {
                                // add_category_text and top_layout must exist, but only these four
                                // views are stored.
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
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes on the first attach, or when attaching again to the same activity.
        e_2.z(
            hiltContext == null || g_2.b(hiltContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        inflateBinding()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        inflateBinding()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(i_2(layoutInflater, this))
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

        // The activity is the lifecycle owner passed to the dispatcher together with the callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            backPressedCallback,
        )
        popupWindow = PopupWindow(context)

        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        categoryAdapter = AuthResultCodeHelper(this)
        binding.recyclerList.adapter = categoryAdapter

        // The observer is bound to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed.
        viewModel.loadCategories()
        viewModel.notesLive.observe(viewLifecycleOwner) { loadData(it) }

        binding.contentLayout.setThrottledClickListener {
            showAddCategoryDialog()
        }

        binding.emptyIcon.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        debugLog("createCategoryOnResume")
        AnalyticsLogger.logEvent("category_screen_onresume")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsLogger.logEvent("category_screen_onpause")
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView ever having set the callback.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    fun loadData(list: List<Any>?) {
        // A null or empty list leaves the categories empty. The adapter is refreshed in both
        // cases.
        categories.clear()
        if (!list.isNullOrEmpty()) {
            categories.addAll(list)
        }
        // Before onViewCreated the adapter is null, so this step is skipped.
        categoryAdapter?.notifyDataSetChanged()
    }

    // The add_category_popup dialog (name field, add and cancel).
    fun showAddCategoryDialog() {
        ActionTask(this, 23).invoke()
    }

}
