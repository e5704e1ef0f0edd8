// Stand-in for Firebase's direct executor (FirebaseExecutors.directExecutor; firebase-config is not
// served here): runs each command at once on the calling thread.
package executors

import java.util.concurrent.Executor

class TaskExecutor private constructor() : Executor {
    override fun execute(command: Runnable) = command.run()

    companion object {
        @JvmField
        val INSTANCE = TaskExecutor()
    }
}
