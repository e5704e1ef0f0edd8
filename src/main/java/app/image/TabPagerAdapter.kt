package app.image

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.notes.callbacks.ThemeFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment

/**
 * Pager of named tabs. Kind 0 pages are theme picker tabs (ThemeFragment, "section_number" = the
 * tab position); other kinds are home category tabs (HomeCategoriesFragment, "section_name" = the
 * category name).
 */
class TabPagerAdapter(
    fragment: Fragment,
    private val tabNames: List<String>,
    private val kind: Int
) : FragmentStateAdapter(fragment) {

    /**
     * Both branches return the tab count, so kind never changes the number of pages.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> tabNames.size
            else -> tabNames.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0 -> ThemeFragment().apply { arguments = bundleOf("section_number" to position) }
            else -> HomeCategoriesFragment().apply { arguments = bundleOf("section_name" to tabNames[position]) }
        }
    }
}
