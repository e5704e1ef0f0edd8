/*
 * Turns each rollout assignment into an ic.b_2 entry and passes the list to the object held in
 * userMetadata.g, under that object's lock. Only when its f call returns true is a copy from c()
 * wrapped in f_2 and handed to g on userMetadata.d; a debug log follows either way.
 */
package app.dispatch

import android.util.Log

import app.bridge.o_2

import animation.dispatch.f_2

public class RolloutsStateHandler(val userMetadata: lc.c_2) {

    public fun updateRolloutsState(rolloutsState: ld.d_2): kotlin.Unit {
        val mapped: List<ic.b_2> = rolloutsState.a.map { assignment ->
            val assignment2 = assignment as ld.c_2
            val parameterValue: String = assignment2.e
            // Values are capped at 256 characters.
            val truncated = if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
            ic.b_2(assignment2.b, assignment2.d, truncated, assignment2.c, assignment2.f)
        }
        synchronized(userMetadata.g as ic.n_2) {
            if ((userMetadata.g as ic.n_2).f(mapped)) {
                val copyOfRolloutsState = (userMetadata.g as ic.n_2).c()
                (userMetadata.d as o_2).g(f_2(2, userMetadata, copyOfRolloutsState))
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null as Throwable?)
        }
    }
}
