package app.billing2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupSequence(private val context: Context) {

    suspend fun runStartup(scope: CoroutineScope) {
        // join waits for preparation to finish before the fixed 3-second delay and the main-thread
        // work.
        scope.launch {
            startupPreparation()
        }.join()

        delay(3000L)

        withContext(Dispatchers.Main) {
            startupWork(context)
        }
    }
}
