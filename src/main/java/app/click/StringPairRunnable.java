/*
 * Defers one of five static p5_2 calls, each taking the stored instance and the two strings in the
 * order they were given to the constructor.
 */
package app.click;

import com.inmobi.media.p5_2;

public final class StringPairRunnable implements Runnable {

    public final int opcode;
    public final p5_2 target;
    public final String firstText;
    public final String secondText;

    public StringPairRunnable(p5_2 target, String firstText, String secondText, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                p5_2.d(target, firstText, secondText);
                return;
            }
            case 1: {
                p5_2.b(target, firstText, secondText);
                return;
            }
            case 2: {
                p5_2.c(target, firstText, secondText);
                return;
            }
            case 3: {
                p5_2.a(target, firstText, secondText);
                return;
            }
            // Codes 0 to 3 map to d, b, c and a; 4 and any other value reach e.
            default: {
                p5_2.e(target, firstText, secondText);
                return;
            }
        }
    }
}
