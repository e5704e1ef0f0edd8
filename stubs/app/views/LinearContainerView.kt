// Stand-in for DivKit's DivLinearLayout (DivKit is not served here): a LinearLayout.
package app.views

import android.content.Context
import android.widget.LinearLayout

open class LinearContainerView(context: Context) : LinearLayout(context)
