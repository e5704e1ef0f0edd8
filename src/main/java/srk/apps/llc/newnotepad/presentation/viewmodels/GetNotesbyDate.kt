/*
 * Holds a single untyped LiveData and has no loading logic of its own.
 */
package srk.apps.llc.newnotepad.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GetNotesbyDate() : ViewModel() {

    val notesByDate = MutableLiveData<Any>()

}
