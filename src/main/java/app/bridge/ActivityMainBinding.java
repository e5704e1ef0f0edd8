package app.bridge;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import core.state.SharedStateHolder;

/**
 * The binding of activity_main: the DrawerLayout root, the splash-coloured app_open_background
 * cover and the appmainbar include (the nav host and the bottom native ad), whose binding
 * layouts.AppMainBarBinding is another name of core.state.SharedStateHolder.
 */
public final class ActivityMainBinding {
    public final DrawerLayout      drawerLayout;
    public final View              appOpenBackground;
    public final SharedStateHolder appMainBar;
    public final DrawerLayout      root;

    /** Parameter order matches field order; drawerLayout and root are the same view. */
    public ActivityMainBinding(DrawerLayout drawerLayout, View appOpenBackground,
                                 SharedStateHolder appMainBar, DrawerLayout root) {
        this.drawerLayout      = drawerLayout;
        this.appOpenBackground = appOpenBackground;
        this.appMainBar        = appMainBar;
        this.root              = root;
    }
}
