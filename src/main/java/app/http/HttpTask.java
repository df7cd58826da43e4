/*
 * Runs one request on its client's pool and passes the outcome to optional callbacks: the response
 * goes to responseHandler and a RequestException to errorHandler, both on the pool thread.
 */
package app.http;

import android.util.Log;

public final class HttpTask implements Runnable {
  public static final String TAG = "r";

  public final Request2 request;
  public final HttpClient2 client;
  public ResponseHandler responseHandler; // Optional response handler, null to ignore the response.
  public ErrorHandler errorHandler; // Optional error handler, null to ignore errors.

  public HttpTask(HttpClient2 client, Request2 request) {
    this.client = client;
    this.request = request;
  }

  /**
   * Handlers assigned before this call are seen by run, because submitting to an executor orders
   * earlier writes before the task.
   */
  public void enqueue() {
    client.executor.execute(this);
  }

  @Override public void run() {
    try {
      Response2 response = client.execute(request);
      if (responseHandler != null) {
        try {
          responseHandler.onResponse(request, response);
        } catch (Throwable error) {
          Log.e(TAG, "Error in response handler!", error);
        }
      }
    } catch (RequestException error) {
      if (errorHandler != null) {
        try {
          errorHandler.onError(request, error);
        } catch (Throwable error_) {
          Log.e(TAG, "Error in error handler!", error_);
        }
      }
    }
  }

}
