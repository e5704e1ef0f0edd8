/*
 * A checked exception that carries a message and an underlying cause.
 */
package errors;

public final class WrappedException extends Exception {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

}
