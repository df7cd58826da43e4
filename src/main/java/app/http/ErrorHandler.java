/*
 * Failure callback taking the request, null when none was built, and its RequestException.
 */
package app.http;

@FunctionalInterface
public interface ErrorHandler {
    void onError(Request2 request, RequestException exception);
}
