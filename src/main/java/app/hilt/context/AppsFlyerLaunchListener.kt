/*
 * Receives the outcome of an AppsFlyer launch request and writes it to the debug log under the
 * application's appsFlyerName tag, adding the error code and description on failure.
 */
package app.hilt.context

import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener
import srk.apps.llc.newnotepad.MyApplication

class AppsFlyerLaunchListener(val app: MyApplication) : AppsFlyerRequestListener {
    override fun onError(errorCode: Int, errorDesc: String) {
        Log.d(
            app.appsFlyerName,
            "Launch failed to be sent:\n" +
                    "Error code: $errorCode\n" +
                    "Error description: $errorDesc"
        )
    }

    override fun onSuccess() {
        Log.d(app.appsFlyerName, "Launch sent successfully")
    }
}
