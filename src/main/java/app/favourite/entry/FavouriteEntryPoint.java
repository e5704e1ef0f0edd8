package app.favourite.entry;

/**
 * Hilt's injector for FavouriteFragment. The fragment component
 * (app.hilt.context.ViewModelComponent) implements it; it declares no methods, since the fragment
 * has no injected fields.
 */
public interface FavouriteEntryPoint {
}
