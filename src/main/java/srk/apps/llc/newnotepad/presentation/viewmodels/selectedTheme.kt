package srk.apps.llc.newnotepad.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * Holds a theme id and an accent colour in a ViewModel; both start at 0.
 */
class selectedTheme(val appContext: Context) : ViewModel() {

    var themeId = 0
    var accentColor = 0

}
