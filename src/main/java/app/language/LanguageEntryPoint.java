package app.language;

/**
 * Hilt's injector for LanguageBoardingFragment. The fragment component
 * (app.hilt.context.ViewModelComponent) implements it; it declares no methods, since the fragment
 * has no injected fields.
 */
public interface LanguageEntryPoint {
}
