/*
 * ListAdapter that diffs Language items with NoteDiffCallback(4) and binds each one through the
 * generated LangItemLayoutBinding held by a LanguageViewHolder. A bind sets the name, flag and
 * radio state, then styles the row from the radio: when checked it gets white text, the selected
 * background and a white tint; otherwise it gets no background, black text and a gray tint. A
 * click on a row goes to a DispatchingClickListener built with 8, the adapter's listener and the
 * bound item.
 */
package language

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import com.notepad.color.note.keepnotes.onenote.R
import com.notepad.color.note.keepnotes.onenote.databinding.LangItemLayoutBinding
import app.notes.diff.NoteDiffCallback
import app.notes2.Language

class LanguageAdapter(context: FragmentActivity, val listener: LanguageClickListener) :
    ListAdapter<Language, RecyclerView.ViewHolder>(NoteDiffCallback<Language>(4)) {

    /**
     * Kept as a plain Context for the color and theme lookups done in onBindViewHolder.
     */
    val context: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LangItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val health = holder as LanguageViewHolder
        val item = getItem(position)
        health.binding.apply {
            tvLangName.text = item.langName
            imageViewLangFlag.setImageResource(item.langFlag)
            radioButtonLanguageSelected.isChecked = item.isSelected
            // Both branches set all three properties, so a recycled row never keeps the styling of
            // its previous item.
            if (radioButtonLanguageSelected.isChecked) {
                tvLangName.setTextColor(ContextCompat.getColorStateList(context, R.color.White))
                containerLanguage.setBackgroundResource(R.drawable.selected_lang_bg)
                radioButtonLanguageSelected.buttonTintList = context.resources?.let {
                    ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.White, context.theme))
                }
            }
            else {
                containerLanguage.background = null
                tvLangName.setTextColor(ContextCompat.getColorStateList(context, R.color.black))
                radioButtonLanguageSelected.buttonTintList = context.resources?.let {
                    ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.Gray, context.theme))
                }
            }
            // The item is captured at bind time, so the click reports the item shown in the row
            // when it was last bound.
            root.setOnClickListener(DispatchingClickListener(8, listener, item))
        }
    }
}
