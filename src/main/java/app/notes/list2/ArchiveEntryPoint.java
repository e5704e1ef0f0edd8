package app.notes.list2;

/**
 * Hilt's injector for ArchiveFragment. The fragment component
 * (app.hilt.context.ViewModelComponent) implements it; it declares no methods, since the fragment
 * has no injected fields.
 */
public interface ArchiveEntryPoint {
}
