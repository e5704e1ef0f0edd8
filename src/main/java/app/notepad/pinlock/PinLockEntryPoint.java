package app.notepad.pinlock;

/**
 * Hilt's injector for PinLockFragment. The fragment component
 * (app.hilt.context.ViewModelComponent) implements it; it declares no methods, since the fragment
 * has no injected fields.
 */
public interface PinLockEntryPoint {
}
