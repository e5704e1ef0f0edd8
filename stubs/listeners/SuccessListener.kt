// Stand-in for a Firebase task success listener (firebase-config is not served here); kind 1, the
// only kind the app uses, passes the result on to its action.
package listeners

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener<T>(val kind: Int, val action: (Any?) -> Any?) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        action(result)
    }
}
