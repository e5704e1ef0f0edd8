// Stand-in for myTarget's ad options holder; myTarget is not served, so no ad layout holds one.
package ad.parsing

import android.view.View

class AdOptionsHolder {
    @JvmField
    var optionsView: View? = null
}
