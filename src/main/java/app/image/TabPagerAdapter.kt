package app.image

import androidx.fragment.app.Fragment
import app.pager.BaseFragmentAdapter

class TabPagerAdapter(
    fragment: Fragment,
    private val tabNames: List<String>,
    private val kind: Int
) : BaseFragmentAdapter(fragment) {

    /**
     * Both branches return the tab count, so kind never changes the number of pages.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> tabNames.size
            else -> tabNames.size
        }
    }
}
