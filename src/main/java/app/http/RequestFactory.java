/*
 * Builds a queue's next request from the previous request and response, both initially null.
 */
package app.http;

@FunctionalInterface
public interface RequestFactory {
    Request2 create(Request2 prevRequest, Response2 prevResponse) throws Exception;
}
