/*
 * Shows the font choices of the settings screen in a RecyclerView. onCreateViewHolder inflates a
 * fontitem row. onBindViewHolder gives it the font's name, a typeface picked by row position, and
 * a check mark with accent colour when the FontData is marked selected. Taps go to a ClickListener
 * that carries this adapter and the row position, so selection is handled outside this class.
 */
package app.fonts

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.notepad.color.note.keepnotes.onenote.R

import app.color.FontResolver
import app.notes2.FontData
import ad.parsing.ClickListener
import app.listeners.FontSelectListener
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment

/**
 * The SettingsFragment is stored as the FontSelectListener, so it must implement that interface.
 * fontlist is kept by reference, not copied, so later changes to that ArrayList show on the next
 * bind.
 */
class FontAdapter(context1: Context, fontlist: ArrayList<FontData>, listener: SettingsFragment) : RecyclerView.Adapter<FontViewHolder>() {

    val typedValue = TypedValue()
    val context: Context
    val fonts: ArrayList<FontData>
    val theme: Resources.Theme?
    val listener: FontSelectListener

    init {
        context = context1
        fonts = fontlist
        this.listener = listener
        theme = context1.theme
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    // Each row gets its own view type, one per font position.
    override fun getItemViewType(position: Int): Int {
        // Since the type equals the position, a holder is only recycled into its own row, so a
        // typeface set for row 2 never carries over to row 5.
        return position
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val currentfont = fonts[position]
        holder.fontName.text = currentfont.name

        // The list must be ordered to match these branches: the FontData at index 1 is drawn in
        // acme whatever its name. Positions past 6, or a lookup that throws, leave the layout's
        // typeface because the catch blocks are empty.
        when(position){
            0 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.karla, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
            1 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.acme, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
            2 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.arapey, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
            3 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.felipa, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
            4 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.segmono, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
            5 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.urbanist, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
            6 -> {
                try{
                    val typeface = FontResolver.getTypeface(R.font.peasone, context)
                    holder.fontName.setTypeface(typeface)
                }catch (e:Exception){

                }
            }
        }
        theme?.resolveAttribute(R.attr.myTextcolor, typedValue, true)
        @ColorInt val color = typedValue.data

        // Both branches set visibility and colour, so a rebound holder never keeps a check mark or
        // accent from an earlier bind.
        if (currentfont.isSelected) {
            holder.fontCheckBox.visibility = View.VISIBLE
            holder.fontName.setTextColor(ContextCompat.getColor(context, R.color.strokecolor))
        } else {
            holder.fontCheckBox.visibility = View.GONE
            holder.fontName.setTextColor(ContextCompat.getColor(context, R.color.textColor))
        }
        // The position is fixed when the row is bound and passed with the constant 4.
        holder.fontItem.setOnClickListener(ClickListener(this, position, 4))
    }
    override fun getItemCount(): Int {
        return fonts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so layout params are built from it.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fontitem, parent, false)
        return FontViewHolder(view)
    }
}
