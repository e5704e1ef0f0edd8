/*
 * Shows a list of LanguagesModel rows in a RecyclerView, each with a flag loaded through Glide, a
 * name from a string resource and a selected or unselected look. At construction the adapter reads
 * the saved "current_language" code from the preferences file named after the package, defaulting
 * to "en", and turns it into selectedPosition. onBindViewHolder compares selectedPosition with
 * each row's position to style that row. Taps are handed to ItemClickListener along with the
 * adapter, the row data, the position and the holder.
 */
package app.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notes.list2.ItemClickListener
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import java.util.ArrayList
import java.util.Locale
import srk.apps.llc.newnotepad.data.models.LanguagesModel

class LanguageAdapter constructor(
    val context: Context,
    val languages: ArrayList<LanguagesModel>,
    val itemClick: (Any?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into languages of the highlighted row. A value of -1 highlights no row, which is what
     * indexOfFirst yields when the saved code has no matching entry, for example a saved "xx"
     * against a list without it.
     */
    var selectedPosition: Int

    var currentLanguageCode: String
    var currentLanguageName:String

    init {
        // Get the current language code from preferences
        val sharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        currentLanguageCode = sharedPref.getString("current_language", "en") ?: "en"

        // Get the display name of the default locale's language
        currentLanguageName = languages.find { it.code == currentLanguageCode }?.let {

             Locale.getDefault().getDisplayLanguage()

        } ?: Locale.getDefault().getDisplayLanguage()

        // Find the position of the saved language code
        selectedPosition = languages.indexOfFirst { it.code == currentLanguageCode }
    }

    override fun getItemCount(): Int {
        return languages.size
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val language = languages[position]
        // The cast holds because onCreateViewHolder only creates LanguageViewHolder instances.
        val languageHolder = holder as LanguageViewHolder

        Glide.with(languageHolder.flagIcon)
            .load(language.resource)
            .into(languageHolder.flagIcon)



        // language.name is a string resource id, resolved against the row's own context so the
        // text follows that context's locale.
        val name = holder.itemView.context.getString(language.name)
        languageHolder.languageName.text = name

        // One flag drives three things together: the select icon, the text colour (white on the
        // selected background, black otherwise) and the item background. All three change in step
        // on each bind.
        val isSelected = position == selectedPosition
        if (isSelected) {
            val holder1 = holder as LanguageViewHolder
            holder1.selectIcon.setImageResource(R.drawable.ic_selected_lang)
            holder1.languageName.setTextColor(
                ContextCompat.getColor(
                    holder1.languageName.context,
                    R.color.white
                )
            )

        } else {
            val holder1 = holder as LanguageViewHolder
            holder1.selectIcon.setImageResource(R.drawable.ic_lan_unselect)
            val textColor = holder.itemView.context.getColor(R.color.black)
            holder1.languageName.setTextColor(textColor)
        }

        // Set background for the selected item
        holder.itemView.setBackgroundResource(
            if (isSelected) R.drawable.selected_lang_bg else R.drawable.round_bg_10
        )

        // Handle item click
        holder.itemView.setOnClickListener(
            ItemClickListener(
                this,
                language,
                position,
                holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_language, parent, false
            )
        )
    }
}
