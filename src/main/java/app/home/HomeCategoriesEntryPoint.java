package app.home;

/**
 * Hilt's injector for HomeCategoriesFragment. The fragment component
 * (app.hilt.context.ViewModelComponent) implements it; it declares no methods, since the fragment
 * has no injected fields.
 */
public interface HomeCategoriesEntryPoint {
}
