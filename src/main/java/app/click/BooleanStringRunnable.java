/*
 * Carries a p5_2, a flag and a string into one of two static p5_2 calls, chosen by code: 0 runs a
 * and anything else runs b, each with the same three values.
 */
package app.click;

import com.inmobi.media.p5_2;

public final class BooleanStringRunnable implements Runnable {

    public final int opcode;
    public final p5_2 target;
    public final boolean flag;
    public final String text;

    public BooleanStringRunnable(p5_2 target, boolean flag, String text, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                p5_2.a(target, flag, text);
                return;
            }
            default: {
                p5_2.b(target, flag, text);
                return;
            }
        }
    }
}
