package layouts

/**
 * The appmainbar include of activity_main: root ConstraintLayout, app_open_background, the root
 * again, the native-ad include's binding and the nav_host_fragment container (kind 12). It is the
 * same positional holder the other screens use.
 */
typealias AppMainBarBinding = core.state.SharedStateHolder
