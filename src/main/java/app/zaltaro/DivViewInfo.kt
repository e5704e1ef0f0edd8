/*
 * Groups an index, an Android View and a Div into one read-only value.
 */
package app.zaltaro

import android.view.View
import app.div.Div

class DivViewInfo(val index: Int, val view: View, val div: Div)
