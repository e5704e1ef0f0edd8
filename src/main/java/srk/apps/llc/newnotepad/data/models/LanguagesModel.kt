/*
 * Immutable language record of two Int values and a code string, kept from shrinking.
 */
package srk.apps.llc.newnotepad.data.models

import androidx.annotation.Keep

@Keep
data class LanguagesModel(
    val resource: Int,
    val name: Int,
    val code: String
) {
    companion object
}
