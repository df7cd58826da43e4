package app.http;

/**
 * A non-zero result becomes the apiCode of an ERROR_RESPONSE exception.
 */
@FunctionalInterface
public interface ResponseChecker {
    /**
     * Check if a response is valid.
     * @return zero if no error exists.
     */
    int check(Request2 request, Response2 response);
}
