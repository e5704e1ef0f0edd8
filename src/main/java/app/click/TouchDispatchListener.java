/*
 * Touch listener that hands each event to one of four static m3_2 handlers chosen by code and
 * returns that handler's result, so the handler decides whether the event is consumed. Code 0 uses
 * a, 1 uses d, 2 uses c and anything else uses b.
 */
package app.click;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.m3_2;

public final class TouchDispatchListener implements View.OnTouchListener {

    public final int opcode;
    public final m3_2 target;

    public TouchDispatchListener(m3_2 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (opcode) {
            case 0: {
                return m3_2.a(target, view, motionEvent);
            }
            case 1: {
                return m3_2.d(target, view, motionEvent);
            }
            case 2: {
                return m3_2.c(target, view, motionEvent);
            }
            default: {
                return m3_2.b(target, view, motionEvent);
            }
        }
    }
}
