/*
 * Holds one public, reassignable View, which is null until assigned.
 */
package app.ui;

import android.view.View;

public final class ViewHolder {
    public View view;

    public ViewHolder(ViewFactory viewFactory) {
    }
}
