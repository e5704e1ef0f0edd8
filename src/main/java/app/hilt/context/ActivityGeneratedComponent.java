package app.hilt.context;

/**
 * The injector InjectableActivity casts its component to (Hilt's MainActivity_GeneratedInjector).
 * MainActivity has no injected fields, so it declares no methods.
 */
public interface ActivityGeneratedComponent {
}
