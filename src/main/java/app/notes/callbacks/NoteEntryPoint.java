/*
 * Declares an empty interface with no methods, so implementing it only adds the type.
 */
package app.notes.callbacks;

public interface NoteEntryPoint {
}
