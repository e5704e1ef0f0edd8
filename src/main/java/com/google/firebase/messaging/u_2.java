package com.google.firebase.messaging;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

import app.ads.NativeAdBinding;

import static app.binding.BindingViews.require;

/**
 * The binding of the exit popup (layout exit_popup), an app class despite its package: b is the
 * root, d the binding of its native-ad include (exit_native_container); exitBtn and quitBtn are its
 * two buttons, both quitting.
 */
public final class u_2 {
    public final ConstraintLayout b;
    public final NativeAdBinding  d;
    public final Button           exitBtn;
    public final Button           quitBtn;

    public u_2(ConstraintLayout b, NativeAdBinding d, Button exitBtn, Button quitBtn) {
        this.b = b;
        this.d = d;
        this.exitBtn = exitBtn;
        this.quitBtn = quitBtn;
    }

    /** Inflates exit_popup without a parent and binds it. */
    public static u_2 v(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.exit_popup, null, false);
        View nativeContainer = root.findViewById(R.id.exit_native_container);
        if (nativeContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.exit_native_container));
        }
        return new u_2((ConstraintLayout) root, NativeAdBinding.bind(nativeContainer),
                (Button) require(root, R.id.exit_btn), (Button) require(root, R.id.quit_btn));
    }
}
