/*
 * Callback that RequestQueue2 gives the final request and its response.
 */
package app.http;

@FunctionalInterface
public interface ResponseHandler {
    void onResponse(Request2 request, Response2 response);
}
