/*
 * Defers a call on a stored w0_2 instance: codes 0 and 1 go to p0_2.a and p0_2.b, while any other
 * code goes to w0_2.d on the instance's own class.
 */
package app.click;

public final class WrappedActionRunnable implements Runnable {

    public final int opcode;
    public final com.inmobi.media.w0_2 target;

    public WrappedActionRunnable(com.inmobi.media.w0_2 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                com.inmobi.media.p0_2.a(target);
                return;
            }
            case 1: {
                com.inmobi.media.p0_2.b(target);
                return;
            }
            default: {
                com.inmobi.media.w0_2.d(target);
                return;
            }
        }
    }
}
