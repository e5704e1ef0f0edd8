package app.splash.entry;

/**
 * Hilt's injector for SplashFragment. The fragment component (app.hilt.context.ViewModelComponent)
 * implements it; it declares no methods, since the fragment has no injected fields.
 */
public interface SplashEntryPoint {
}
