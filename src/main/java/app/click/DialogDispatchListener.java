/*
 * Dialog click listener that routes a button press to one of three static handlers by code,
 * passing along the dialog and the clicked button index. Codes 0 and 1 expect a
 * GeolocationPermissions.Callback and a String, handled by R9.a or R9.b; any other code expects a
 * c_2 and an Activity, handled by b_2.i.
 */
package app.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;
import com.onesignal.notifications.internal.registration.impl.b_2;

public final class DialogDispatchListener implements DialogInterface.OnClickListener {

    public final int opcode;
    /**
     * Untyped so that one class serves both shapes; the casts in onClick throw ClassCastException
     * if the pair does not match the code.
     */
    public final Object target;
    public final Object argument;

    public DialogDispatchListener(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (opcode) {
            case 0: {
                R9.a((GeolocationPermissions.Callback) target, (String) argument, dialogInterface, i);
                return;
            }
            case 1: {
                R9.b((GeolocationPermissions.Callback) target, (String) argument, dialogInterface, i);
                return;
            }
            default: {
                b_2.i((com.onesignal.notifications.internal.registration.impl.c_2) target, (Activity) argument, dialogInterface, i);
                return;
            }
        }
    }
}
