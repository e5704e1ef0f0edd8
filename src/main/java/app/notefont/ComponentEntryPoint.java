package app.notefont;

/**
 * Hilt's injector for NoteFontSheet. The fragment component (app.hilt.context.ViewModelComponent)
 * implements it; it declares no methods, since the fragment has no injected fields.
 */
public interface ComponentEntryPoint {
}
