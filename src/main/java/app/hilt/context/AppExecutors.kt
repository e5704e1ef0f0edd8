package app.hilt.context

import android.hardware.fingerprint.FingerprintManager
import android.util.Log
import app.onboarding.binding.ImmediateExecutor
import biometric.AuthResultHelper
import biometric.BiometricManager2
import java.util.concurrent.Executors

class AppExecutors {

    var diskExecutor: Any? = null
    var networkExecutor: Any? = null
    var biometricHandle: Any? = null

    /**
     * Disk tasks run one at a time in submission order; network tasks share THREAD_COUNT (3)
     * threads.
     */
    constructor() {
        diskExecutor = Executors.newSingleThreadExecutor()
        networkExecutor = Executors.newFixedThreadPool(THREAD_COUNT)
        // main-thread executor, created but not retained
        ImmediateExecutor(3)
    }

    /**
     * Leaves every handle null, so canAuthenticate2 returns 1.
     */
    constructor(variant: Int)

    companion object {

        private const val THREAD_COUNT = 3;
    }

    /**
     * Returns 1 with no handle, 12 with no FingerprintManager or hardware, 11 with hardware but
     * nothing enrolled, and 0 otherwise.
     */
    fun canAuthenticate2(): Int {
        val manager = this.biometricHandle as BiometricManager2?
        if (manager == null) {
            Log.e(
                "BiometricManager",
                "Failure in canAuthenticate(). FingerprintManager was null."
            )
            return 1
        }
        val fpm: FingerprintManager? = AuthResultHelper.getFingerprintManager(manager.context)
        if (fpm != null && AuthResultHelper.isHardwareDetected(fpm)) {
            if (!(this.biometricHandle as BiometricManager2).hasEnrolledFingerprints()) {
                return 11
            }
            return 0
        }
        return 12
    }
}
