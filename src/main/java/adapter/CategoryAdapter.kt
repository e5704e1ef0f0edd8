package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R
import notes.model.NoteCategories
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory

/**
 * The category list of CreateCategory: one category_item row per category (name and note count).
 * A tap on a row or its more icon opens the screen's rename/delete popup for that category.
 */
class CategoryAdapter(private val screen: CreateCategory) :
    RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    // The screen's own list, so the screen and this adapter always show the same categories.
    val categoryList: ArrayList<NoteCategories> get() = screen.categories

    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
        val count: TextView = view.findViewById(R.id.category_count)
        val more: ImageView = view.findViewById(R.id.category_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder =
        CategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false))

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = categoryList[position]
        holder.name.text = category.categoryName.orEmpty()
        holder.count.text = category.categorySize.toString()
        val open = View.OnClickListener { screen.showCategoryMenu(holder.more, category) }
        holder.itemView.setOnClickListener(open)
        holder.more.setOnClickListener(open)
    }
}
