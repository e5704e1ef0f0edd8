/*
 * Defers one of three static p5_2 calls that take the stored instance and a string: 0 runs b, 1
 * runs a and any other code runs c. The string is passed on as given.
 */
package app.click;

import com.inmobi.media.p5_2;

public final class StringActionRunnable implements Runnable {

    public final int opcode;
    public final p5_2 target;
    public final String text;

    public StringActionRunnable(p5_2 target, String text, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                p5_2.b(target, text);
                return;
            }
            case 1: {
                p5_2.a(target, text);
                return;
            }
            default: {
                p5_2.c(target, text);
                return;
            }
        }
    }
}
