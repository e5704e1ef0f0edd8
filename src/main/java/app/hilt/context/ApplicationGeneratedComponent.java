package app.hilt.context;

/**
 * The injector InjectableApplication casts its component to (Hilt's MyApplication_GeneratedInjector).
 * MyApplication has no injected fields, so it declares no methods.
 */
public interface ApplicationGeneratedComponent {
}
