/*
 * Dialog click listener holding the JsResult a WebView JavaScript dialog waits on; code 0 sends
 * the click to R9.b, 1 to R9.c and any other value to R9.a, each with the dialog and button index.
 */
package app.click;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9;

public final class DialogResultListener implements DialogInterface.OnClickListener {

    public final int opcode;
    public final JsResult target;

    public DialogResultListener(JsResult target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (opcode) {
            case 0: {
                R9.b(target, dialogInterface, i);
                return;
            }
            case 1: {
                R9.c(target, dialogInterface, i);
                return;
            }
            default: {
                R9.a(target, dialogInterface, i);
                return;
            }
        }
    }
}
