// Stand-in for Firebase Remote Config's "ignore the result" continuations (firebase-config is not
// served here): kind 4 follows the defaults write, kind 5 the fetch; both end in a null result.
package continuations

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TaskContinuation<T>(val kind: Int) : SuccessContinuation<T, Void?> {
    override fun then(result: T): Task<Void?> = Tasks.forResult(null)
}
