/*
 * A list popup whose list view reports item hover enter and exit back to this window, which passes
 * them on to an optional menuListener. The static block looks up PopupWindow's setTouchModal
 * method once per class load, so callers can read setTouchModalMethod without repeating the
 * reflection.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

import app.statement.MenuEntry;
import app.statement.MenuList;

public final class MenuPopupWindow extends ListPopupWindow implements ImageResource {
    /**
     * Null on API levels above 28, where no lookup is attempted, and also when the lookup throws
     * NoSuchMethodException. Callers must check it before invoking.
     */
    public static final Method setTouchModalMethod;
    /**
     * Hover events are dropped while this is null.
     */
    public ImageResource menuListener;

    static {
        Method method = null;
        try {
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException e) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        setTouchModalMethod = method;
    }

    public MenuPopupWindow(Context context, AttributeSet attributeSet, int i10, int i11) {
        super(context, attributeSet, i10, i11);
    }

    @Override // app.ads.ImageResource
    public final void onItemHoverEnter(MenuList menu, MenuEntry item) {
        ImageResource imageResource = this.menuListener;
        if (imageResource != null) {
            imageResource.onItemHoverEnter(menu, item);
        }
    }

    @Override // app.ads.ImageResource
    public final void onItemHoverExit(MenuList menu, MenuItem menuItem) {
        ImageResource imageResource = this.menuListener;
        if (imageResource != null) {
            imageResource.onItemHoverExit(menu, menuItem);
        }
    }

    @Override // app.ads.ListPopupWindow
    public final PopupListView createListView(Context context, boolean z10) {
        HoverListView listView = new HoverListView(context, z10);
        // The view reports to this window rather than straight to menuListener, so the listener
        // can be replaced after the view exists; each event reads the field anew.
        listView.setHoverListener(this);
        return listView;
    }
}
