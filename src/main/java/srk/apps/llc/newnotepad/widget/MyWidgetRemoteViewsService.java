/*
 * Hands out a new WidgetRemoteViewsFactory built on the application context for every factory
 * request, without reading the intent.
 */
package srk.apps.llc.newnotepad.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.config.WidgetRemoteViewsFactory;

public final class MyWidgetRemoteViewsService extends RemoteViewsService {
    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context context = getApplicationContext();

        return new WidgetRemoteViewsFactory(context);
    }
}
