/*
 * Holds a message and a type string with optional detail fields, and caches the app's package name
 * and version name in static fields shared by every instance. loadAppInfo fills each static only
 * while it is still null, then passes itself and the Context, wrapped in an ActionRunnable with
 * code 20, to BiometricViewModel.execute.
 */
package ad.parsing;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.click.ActionRunnable;

public final class AppInfo {
    public static String packageName;
    public static String versionName;
    public final String message;
    public final String type;
    public int code;
    public String source;
    public String detail;
    public String description;
    public String extra;

    public AppInfo(String message_, String type_) {
        this.message = message_;
        this.type = type_;
    }

    public static AppInfo ofError(String msg) {
        return new AppInfo(msg, "error");
    }

    public final void loadAppInfo(Context ctx) {
        if (packageName == null) {
            packageName = ctx.getPackageName();
        }
        if (versionName == null && packageName != null) {
            try {
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, 0);
                versionName = pi.versionName;
            } catch (Exception e) {
                // A failed lookup leaves versionName null, so a later call tries again.
                versionName = null;
            }
        }
        BiometricViewModel.execute(new ActionRunnable(20, this, ctx));
    }
}
