// Stand-in for myTarget's AdChoices options view; myTarget is not served, so no such view is shown.
package ad.parsing

import java.lang.ref.WeakReference

class AdChoicesOptionsView {
    @JvmField
    val listenerRef: WeakReference<AdChoicesListener?> = WeakReference(null)
}
