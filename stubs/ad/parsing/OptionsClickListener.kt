// Stand-in for myTarget's options click listener (code 2: the action view, 1: any other view);
// myTarget is not served.
package ad.parsing

import android.view.View

interface OptionsClickListener {
    fun onOptionsClick(view: View, code: Int)
}
