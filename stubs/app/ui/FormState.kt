// Stand-in for DivKit's binding context of a div view (DivKit is not served here): the view it binds.
package app.ui

import android.view.View

class FormState(val view: View)
