package app.theme

import app.logging.DebugLog
import com.google.android.material.tabs.TabLayout

/**
 * The theme sheet's tab strip listener: the pager follows the tabs on its own (TabLayoutMediator),
 * so this only records which tab is shown.
 */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        DebugLog.log(this, "themeTabSelected: ${tab.position}")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
