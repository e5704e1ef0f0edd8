package app.tapjoy;

// Bundles an error code and message, passed to onRequestFailure().
public final class ErrorInfo {
    /**
     * Both fields are final, so an ErrorInfo never changes once built.
     */
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
