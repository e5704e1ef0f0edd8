/*
 * Unchecked exception that wraps a message and a cause.
 */
package app.exception;

public final class WrappedException extends RuntimeException {

    public WrappedException(String message, IllegalArgumentException cause, int defaultsMask) {
        // Bit 1 set drops the message and bit 2 set drops the cause, so a mask of 3 passes
        // neither.
        super((defaultsMask & 1) != 0 ? null : message, (defaultsMask & 2) != 0 ? null : cause);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
