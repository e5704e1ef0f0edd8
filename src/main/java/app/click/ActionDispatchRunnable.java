/*
 * Defers one of three static Q7 calls on a stored Q7 instance, chosen by code: 0 runs C, 1 runs x,
 * and any other value runs A.
 */
package app.click;

import com.inmobi.media.Q7;

public final class ActionDispatchRunnable implements Runnable {

    public final int opcode;
    public final Q7 target;

    public ActionDispatchRunnable(Q7 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                Q7.C(target);
                return;
            }
            case 1: {
                Q7.x(target);
                return;
            }
            default: {
                Q7.A(target);
                return;
            }
        }
    }
}
