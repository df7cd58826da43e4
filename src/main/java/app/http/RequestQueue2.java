/*
 * Runs a chain of dependent requests one step at a time. processNext polls the next
 * RequestFactory, builds a request from lastRequest and lastResponse, and executes it through the
 * transport. An intermediate response is checked, stored, and followed by resubmitting the queue
 * to the transport; only the final response reaches responseHandler. Build failures, checker
 * errors and RequestExceptions from execution go to errorHandler and stop the chain.
 */
package app.http;

import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class RequestQueue2 {
    public final HttpClient2 transport;
    public final Queue<RequestFactory> queue = new LinkedList<>();
    /**
     * Both start null, so the first factory receives nulls.
     */
    public Request2 lastRequest = null;
    public Response2 lastResponse = null;

    public RequestQueue2(HttpClient2 transport) {
        this.transport = transport;
    }

    public ErrorHandler errorHandler;

    public ResponseHandler responseHandler;

    public ResponseChecker checker;

    public void processNext() {
        RequestFactory builder = queue.poll();
        // Computed after poll, so it is true when the polled factory was the last one: with two
        // factories, the first call sees one left (false) and the second sees none (true).
        boolean lastRequired = queue.isEmpty();
        // Calling processNext on an empty queue is reported to errorHandler as a general error.
        if (builder == null) {
            if (errorHandler != null) {
                try {
                    // Throwables from any handler are logged and swallowed so they don't escape
                    // processNext.
                    errorHandler.onError(null, new RequestException(RequestException.GENERAL_ERROR, "Null request builder"));
                } catch (Throwable t) {
                    Log.e("h", "Error in error handler!", t);
                }
            }
            return;
        }
        Request2 request;
        try {
            request = builder.create(lastRequest, lastResponse);
        } catch (Exception e) {
            if (errorHandler != null) {
                try {
                    errorHandler.onError(null, new RequestException(RequestException.GENERAL_ERROR, "Error building request", e));
                } catch (Throwable t) {
                    Log.e("h", "Error in error handler!", t);
                }
            }
            return;
        }
        // A factory returning null ends the chain without calling any handler.
        if (request == null) {
            return;
        }
        try {
            Response2 response = transport.execute(request);
            // The final response skips the checker and is not stored in lastRequest or
            // lastResponse.
            if (lastRequired) {
                if (responseHandler != null) {
                    try {
                        responseHandler.onResponse(request, response);
                    } catch (Throwable t) {
                        Log.e("h", "Error in final response handler!", t);
                    }
                }
                return;
            }
            // Without a checker, every intermediate response counts as valid.
            int errCode = (checker != null) ? checker.check(request, response) : 0;

            if (errCode != 0) {
                throw new RequestException(RequestException.ERROR_RESPONSE, errCode, "API Error");
            }

            // Stored before resubmission so the next factory can build on this response.
            lastRequest = request;
            lastResponse = response;

            // Resubmits this queue to the transport so the next factory is processed.
            transport.submit(this);
        } catch (RequestException e) {
            if (errorHandler != null) {
                try {
                    errorHandler.onError(request, e);
                } catch (Throwable t) {
                    Log.e("h", "Error in error handler!", t);
                }
            }
        }
    }

    /**
     * Ignores the previous request and response and returns the same request on every call.
     */
    public static class FixedRequestFactory implements RequestFactory {
        public final Request2 request;

        public FixedRequestFactory(Request2 request) {
            this.request = request;
        }

        @Override
        public Request2 create(Request2 prevRequest, Response2 prevResponse) throws Exception {
            return request;
        }
    }
}
