// Stand-in for myTarget's AdChoices container; myTarget is not served, so no ad layout holds one.
package ad.parsing

import android.view.View

class AdChoicesContainer {
    @JvmField
    var actionView: View? = null
}
