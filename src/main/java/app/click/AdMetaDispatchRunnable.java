/*
 * Wraps a Q7 instance and an AdMetaInfo so one of two static Q7 calls can run later as a Runnable;
 * code 0 picks B and any other code picks z.
 */
package app.click;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7;

public final class AdMetaDispatchRunnable implements Runnable {

    public final int opcode;
    public final Q7 target;
    public final AdMetaInfo adMeta;

    public AdMetaDispatchRunnable(Q7 target, AdMetaInfo adMeta, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.adMeta = adMeta;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                Q7.B(target, adMeta);
                return;
            }
            default: {
                Q7.z(target, adMeta);
                return;
            }
        }
    }
}
