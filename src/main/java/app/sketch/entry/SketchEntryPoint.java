package app.sketch.entry;

/**
 * Hilt's injector for SketchFragment. The fragment component (app.hilt.context.ViewModelComponent)
 * implements it; it declares no methods, since the fragment has no injected fields.
 */
public interface SketchEntryPoint {
}
