/*
 * Wraps a k5_2 instance and an AdMetaInfo so one of two static k5_2 calls can run later as a
 * Runnable; code 0 picks A and any other code picks B.
 */
package app.click;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.k5_2;

public final class AdMetaActionRunnable implements Runnable {

    public final int opcode;
    public final k5_2 target;
    public final AdMetaInfo adMeta;

    public AdMetaActionRunnable(k5_2 target, AdMetaInfo adMeta, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.adMeta = adMeta;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                k5_2.A(target, adMeta);
                return;
            }
            default: {
                k5_2.B(target, adMeta);
                return;
            }
        }
    }
}
