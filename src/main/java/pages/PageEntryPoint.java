package pages;

/**
 * Hilt's injector for another of the app's fragments. The fragment component
 * (app.hilt.context.ViewModelComponent) implements it; it declares no methods, since the fragment
 * has no injected fields.
 */
public interface PageEntryPoint {
}
