// Stand-in for InMobi's x7 (the native ad view's click handler); InMobi is not served, so no ad
// view is ever shown and a click has nothing to open.
package com.inmobi.media

import android.view.View

class x7_2 {
    companion object {
        @JvmStatic
        fun a(handler: x7_2, unit: W6, view: View) {}
    }
}
