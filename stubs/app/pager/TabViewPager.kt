// Stand-in for DivKit's ScrollableViewPager (DivKit is not served here): a ViewPager.
package app.pager

import android.content.Context
import androidx.viewpager.widget.ViewPager

open class TabViewPager(context: Context) : ViewPager(context)
