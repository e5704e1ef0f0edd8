package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

import app.ads.NativeAdBinding;

import static app.binding.BindingViews.require;

/**
 * The binding of the exit popup (layout exit_popup): root is its root, exitNativeContainer the
 * binding of its native-ad include (exit_native_container); exitBtn and quitBtn are its two
 * buttons, both quitting.
 */
public final class ExitPopupBinding {
    public final ConstraintLayout root;
    public final NativeAdBinding  exitNativeContainer;
    public final Button           exitBtn;
    public final Button           quitBtn;

    public ExitPopupBinding(ConstraintLayout root, NativeAdBinding exitNativeContainer, Button exitBtn,
                            Button quitBtn) {
        this.root = root;
        this.exitNativeContainer = exitNativeContainer;
        this.exitBtn = exitBtn;
        this.quitBtn = quitBtn;
    }

    /** Inflates exit_popup without a parent and binds it. */
    public static ExitPopupBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.exit_popup, null, false);
        View nativeContainer = root.findViewById(R.id.exit_native_container);
        if (nativeContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.exit_native_container));
        }
        return new ExitPopupBinding((ConstraintLayout) root, NativeAdBinding.bind(nativeContainer),
                (Button) require(root, R.id.exit_btn), (Button) require(root, R.id.quit_btn));
    }
}
