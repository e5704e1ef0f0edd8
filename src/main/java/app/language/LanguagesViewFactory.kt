/*
 * Builds one of two things for the languages screen, depending on the index fixed at construction.
 * It either builds a RecyclerView adapter over the fragment's remaining languages, or inflates the
 * screen layout and looks up its children to make a LanguagesBinding. The binding path checks
 * sixteen child ids in a fixed order inside a run block and throws on the first one that is
 * absent, naming it. Several lookups only confirm that a view is present, and those views are not
 * passed to the binding.
 */
package app.language

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.LanguagesBinding
import app.binding.NativeAdLayoutBinding
import app.viewbinding.ViewBindingUtils
import app.callbacks.UiActionLambda

import com.notepad.color.note.keepnotes.onenote.R

import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguagesFragment

/**
 * 0 builds the language list adapter (or null without a context);
 * any other value inflates and binds the languages layout.
 */
class LanguagesViewFactory(
    private val f: LanguagesFragment,
    private val which: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (which) {
            0 -> {
                val fragment = f
                // A fragment with no context makes this branch yield null instead of an adapter,
                // so callers must handle a null result.
                val ctx = fragment.getContext() ?: return null
                LanguageAdapter(
                    ctx,
                    fragment.remainingLanguages,
                    UiActionLambda(
                        fragment,
                        15
                    )
                )
            }

            else -> {
                val fragment = f
                // Inflating with no parent and attachToRoot false returns the layout's own root,
                // which is later cast to ConstraintLayout.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_languages, null, false)
                // Id of the view being looked up, reported if it is missing
                var missingId = R.id.btnApply
                // Each failed lookup leaves run early through return@run, with missingId still
                // holding that id, so control falls to the throw below. For example, a missing
                // ivFlag leaves missingId = R.id.ivFlag, and the message names it.
                run {
                    val btnApply = ViewBindingUtils.findChildViewById(R.id.btnApply, view) as TextView?
                        ?: return@run
                    missingId = R.id.btn_next
                    // The result is discarded; this lookup only makes sure the view exists before
                    // binding.
                    ViewBindingUtils.findChildViewById(R.id.btn_next, view) as ConstraintLayout?
                        ?: return@run
                    missingId = R.id.constraint
                    ViewBindingUtils.findChildViewById(R.id.constraint, view) as ConstraintLayout?
                        ?: return@run
                    missingId = R.id.defaultLanguageParent
                    val defaultLanguageParent =
                        ViewBindingUtils.findChildViewById(R.id.defaultLanguageParent, view) as LinearLayout?
                            ?: return@run
                    missingId = R.id.ivBack
                    val ivBack = ViewBindingUtils.findChildViewById(R.id.ivBack, view) as ImageView?
                        ?: return@run
                    missingId = R.id.ivFlag
                    val ivFlag = ViewBindingUtils.findChildViewById(R.id.ivFlag, view) as ImageFilterView?
                        ?: return@run
                    missingId = R.id.layout_native_ads
                    val nativeAdsView = ViewBindingUtils.findChildViewById(R.id.layout_native_ads, view)
                        ?: return@run
                    // The native ad container gets its own binding, so its inner views are reached
                    // through LanguagesBinding.
                    val layoutNativeAds = NativeAdLayoutBinding.bind(nativeAdsView)
                    missingId = R.id.lineview
                    val lineview = ViewBindingUtils.findChildViewById(R.id.lineview, view)
                        ?: return@run
                    // This cast is unchecked: a root of any other type throws ClassCastException
                    // instead of the missing-view error.
                    val root = view as ConstraintLayout
                    missingId = R.id.next_icon
                    val nextIcon = ViewBindingUtils.findChildViewById(R.id.next_icon, view) as ImageView?
                        ?: return@run
                    missingId = R.id.recycler
                    val recycler = ViewBindingUtils.findChildViewById(R.id.recycler, view) as RecyclerView?
                        ?: return@run
                    missingId = R.id.selectedImage
                    val selectedImage = ViewBindingUtils.findChildViewById(R.id.selectedImage, view) as ImageView?
                        ?: return@run
                    missingId = R.id.toolbar
                    ViewBindingUtils.findChildViewById(R.id.toolbar, view) as ConstraintLayout?
                        ?: return@run
                    missingId = R.id.tvAllLang
                    ViewBindingUtils.findChildViewById(R.id.tvAllLang, view) as TextView?
                        ?: return@run
                    missingId = R.id.tvDefaultLang
                    ViewBindingUtils.findChildViewById(R.id.tvDefaultLang, view) as TextView?
                        ?: return@run
                    missingId = R.id.tvLanguage
                    val tvLanguage = ViewBindingUtils.findChildViewById(R.id.tvLanguage, view) as TextView?
                        ?: return@run
                    missingId = R.id.tvTitle
                    ViewBindingUtils.findChildViewById(R.id.tvTitle, view) as TextView?
                        ?: return@run
                    // Returning here exits invoke itself, not just run, so the throw below is
                    // reached only when a lookup failed.
                    return LanguagesBinding(
                        root,
                        btnApply,
                        defaultLanguageParent,
                        ivBack,
                        ivFlag,
                        layoutNativeAds,
                        lineview,
                        nextIcon,
                        recycler,
                        selectedImage,
                        tvLanguage
                    )
                }
                // getResourceName turns the numeric id into its package:type/name form for the
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
