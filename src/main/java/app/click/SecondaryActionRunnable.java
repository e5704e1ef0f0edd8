/*
 * Defers a static k5_2 call on a stored instance, chosen by code: 0 runs x, 1 runs z and any other
 * value runs y.
 */
package app.click;

import com.inmobi.media.k5_2;

public final class SecondaryActionRunnable implements Runnable {

    public final int opcode;
    public final k5_2 target;

    public SecondaryActionRunnable(k5_2 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                k5_2.x(target);
                return;
            }
            case 1: {
                k5_2.z(target);
                return;
            }
            default: {
                k5_2.y(target);
                return;
            }
        }
    }
}
