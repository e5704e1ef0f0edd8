/*
 * Holds a single-thread disk executor, a three-thread network pool and an optional fingerprint
 * manager, and turns that manager's state into an integer status.
 */
package app.hilt.context

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors {

    /**
     * The fields are typed Any?, so callers must cast them. The no-argument constructor fills both
     * executors, while the Int constructor leaves all three fields null.
     */
    var diskExecutor: Any? = null
    var networkExecutor: Any? = null
    var biometricHandle: Any? = null

    constructor() {
        diskExecutor = Executors.newSingleThreadExecutor()
        networkExecutor = Executors.newFixedThreadPool(THREAD_COUNT)
        // main-thread executor, created but not retained
        Executor { command -> Handler(Looper.getMainLooper()).post(command) }
    }

    constructor(variant: Int)

    companion object {

        // Size of the fixed network pool: at most three tasks run at once, and later ones wait in
        // the pool's queue.
        private const val THREAD_COUNT = 3;
    }

    /**
     * Traced results: a null manager gives 1, detected hardware with nothing enrolled gives 11,
     * detected hardware with enrolled fingerprints gives 0, and no hardware gives 12.
     */
    fun canAuthenticate2(): Int {
        // biometricHandle must be null or a FingerprintManagerCompat; any other type makes this
        // cast throw ClassCastException.
        val manager = this.biometricHandle as FingerprintManagerCompat?
        if (manager == null) {
            Log.e(
                "BiometricManager",
                "Failure in canAuthenticate(). FingerprintManager was null."
            )
            return 1
        }
        // isHardwareDetected is false also when the device has no FingerprintManager.
        if (manager.isHardwareDetected) {
            if (!manager.hasEnrolledFingerprints()) {
                return 11
            }
            return 0
        }
        return 12
    }
}
