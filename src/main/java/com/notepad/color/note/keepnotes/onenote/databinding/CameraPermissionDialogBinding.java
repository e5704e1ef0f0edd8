/*
 * Keeps the camera permission sheet's root and five child views as fields, found once, so callers
 * skip repeated lookups. Both inflate forms build the layout and hand it to bind. bind casts the
 * root to ConstraintLayout and each child to its widget type, so a view of another type fails with
 * ClassCastException.
 */
package com.notepad.color.note.keepnotes.onenote.databinding;

import static app.binding.BindingViews.require;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * The camera permission sheet (camera_permission_dialog, app.notes.callbacks.NoteActionHandler):
 * allow, deny, close and its two texts.
 */
public final class CameraPermissionDialogBinding {
    public final ConstraintLayout root;
    public final TextView         allowBtn;
    public final ImageView        btnCross;
    public final TextView         denyBtn;
    public final TextView         heading;
    public final TextView         subheading;

    /**
     * Takes views that are already found; bind is what looks them up from a layout.
     */
    public CameraPermissionDialogBinding(ConstraintLayout root, TextView allowBtn, ImageView btnCross, TextView denyBtn, TextView heading, TextView subheading) {
        this.root = root;
        this.allowBtn = allowBtn;
        this.btnCross = btnCross;
        this.denyBtn = denyBtn;
        this.heading = heading;
        this.subheading = subheading;
    }

    public static CameraPermissionDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CameraPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still sizes the root by parent. The view is added by
        // hand only when asked, and a null parent then throws NullPointerException.
        View view = inflater.inflate(R.layout.camera_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds the layout's root view; a missing child throws with its resource name. */
    public static CameraPermissionDialogBinding bind(View view) {
        return new CameraPermissionDialogBinding((ConstraintLayout) view,
                (TextView) require(view, R.id.allowBtn),
                (ImageView) require(view, R.id.btnCross),
                (TextView) require(view, R.id.denyBtn),
                (TextView) require(view, R.id.heading),
                (TextView) require(view, R.id.subheading));
    }

}
