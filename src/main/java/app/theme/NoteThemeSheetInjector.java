package app.theme;

/**
 * Hilt's injector for NoteThemeSheet. The fragment component (app.hilt.context.ViewModelComponent)
 * is to implement it; it declares no methods, since the sheet has no injected fields.
 */
public interface NoteThemeSheetInjector {
}
