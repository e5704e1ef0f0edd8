package app.notes.adapter;

/**
 * Hilt's injector for TrashFragment. The fragment component (app.hilt.context.ViewModelComponent)
 * implements it; it declares no methods, since the fragment has no injected fields.
 */
public interface TrashEntryPoint {
}
