/*
 * Runs one of four static i5_2 calls on a stored i5_2 instance, chosen by code: 0 runs e, 1 runs
 * b, 2 runs c and any other value runs d. Constructing it does no work; only run does.
 */
package app.click;

import com.inmobi.media.i5_2;

public final class InterstitialActionRunnable implements Runnable {

    public final int opcode;
    public final i5_2 target;

    public InterstitialActionRunnable(i5_2 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                i5_2.e(target);
                return;
            }
            case 1: {
                i5_2.b(target);
                return;
            }
            case 2: {
                i5_2.c(target);
                return;
            }
            default: {
                i5_2.d(target);
                return;
            }
        }
    }
}
