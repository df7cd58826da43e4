/*
 * Performs one blocking HTTP request per call to execute on an HttpURLConnection, turning the
 * request's method, headers and optional body into connection settings and the reply into a
 * Response2 whose content is decoded by its content type. Each failure inside the main try leaves
 * execute as a RequestException carrying a numeric code, and the connection is disconnected on
 * every path once opened. A four-thread pool per client runs work off the caller's thread, either
 * queue steps through submit or HttpTask runs that call execute.
 */
package app.http;

import app.ecg.core.Bytes;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONTokener;

// HTTP client.
public final class HttpClient2 {

  static {
    Charset us_ascii = StandardCharsets.US_ASCII;
    "\r\n".getBytes(us_ascii); // CRLF
    "\r\n--Boundary-".getBytes(us_ascii); // End Boundary
  }

  public static final ThreadGroup threadGroup = new ThreadGroup("obrofen-http");
  /**
   * Shared by the pools of all HttpClient2 instances, since the factory is static while each
   * instance builds its own executor.
   */
  public static final ThreadFactory threadFactory = new HttpThreadFactory();

  /**
   * Both timeouts apply to every connection; exceeding either surfaces as SocketTimeoutException,
   * mapped to code 2 below.
   */
  public final int connectTimeoutMs = 15 * 1000;  // 15 seconds.
  public final int readTimeoutMs = 15 * 1000; // 15 seconds.

  /**
   * At most four requests or queue steps run at once per client; further tasks wait in the pool's
   * queue.
   */
  public final ExecutorService executor = Executors.newFixedThreadPool(4, threadFactory);

  public HttpClient2() {

  }

  // Performs an HTTP request and return the response or throw an exception.
  public Response2 execute(Request2 request) throws RequestException {
    HttpURLConnection connection;
    try {
      connection = (HttpURLConnection) request.url.openConnection();
    } catch (IOException error) {
      throw new RequestException(3, "Failed to open connection", error);
    }
    try {
      connection.setConnectTimeout(connectTimeoutMs);
      connection.setReadTimeout(readTimeoutMs);
      connection.setRequestMethod(request.method.name());
      // Set input/output enabled flags and determine the body data, if any.
      boolean isOutputEnabled = false, isInputEnabled = false;
      byte[] requestData = null;
      // A body is sent only for POST, PUT and PATCH with a non-null body whose length is not zero;
      // HEAD and OPTIONS read no body, so their content stays null.
      switch (request.method) {
        case GET:
        case DELETE:
          isInputEnabled = true;
          break;
        case POST:
        case PUT:
        case PATCH:
          // A negative length, meaning unknown, still counts as a body here and is streamed
          // chunked below.
          if (request.body != null && request.body.contentLength != 0) {
            isOutputEnabled = isInputEnabled = true;
            break;
          }
          isInputEnabled = true;
          break;
        case HEAD:
        case OPTIONS:
          break;
        default:
          throw new RequestException(4, "Unsupported HTTP method: " + request.method);
      }
      connection.setDoInput(isInputEnabled);
      connection.setDoOutput(isOutputEnabled);
      if (isOutputEnabled) {
        // Build the buffer to hold the request data.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The whole body is built in memory first, so a writer failure is thrown before anything
        // is written to the connection.
        request.body.writer.write(output);
        requestData = output.toByteArray();
      }
      // Set headers.
      for (Map.Entry<String, List<String>> header : request.headers.headers.entrySet()) {
        // Several values for one name are joined with commas, so ["a", "b"] becomes "a,b".
        connection.setRequestProperty(header.getKey(), TextUtils.join(",", header.getValue()));
      }
      // Write the request body into the stream.
      if (isOutputEnabled) {
        long contentLength = request.body.contentLength;
        // Set after the custom headers, so these two replace any Content-Type or Content-Length
        // taken from request.headers.
        connection.setRequestProperty("Content-Type", request.body.contentType);
        connection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        // A known length streams the body at that fixed size; for a negative length, chunk size 0
        // asks for the default chunk size.
        if (contentLength > 0) {
          connection.setFixedLengthStreamingMode(contentLength);
        } else {
          connection.setChunkedStreamingMode(0);
        }
        try (OutputStream stream = connection.getOutputStream()) {
          stream.write(requestData);
        }
      }
      // Perform the request.
      // Check the response status code
      int responseStatus = connection.getResponseCode();
      Headers responseHeaders = new Headers(connection.getHeaderFields());
      // Integer division accepts any 2xx: 204 / 100 is 2 and passes, while 404 / 100 is 4 and
      // fails with code 1 and the status.
      if (responseStatus / 100 != 2) {
        throw new RequestException(1, responseStatus, "HTTP error");
      }
      // Determine the content type.
      // A response without a Content-Type header, such as a 204, leaves the content type null.
      String rawContentType = connection.getContentType();
      ContentType contentType = rawContentType == null ? null : ContentType.parse(rawContentType);
      if (rawContentType != null && contentType == null) {
        throw new RequestException(5, "Unsupported content type: " + rawContentType);
      }
      // getContentLength gives -1 when the length is not declared, which passes; only a declared
      // length over 4 MiB (4194304 bytes) is refused with code 6.
      int contentLength = connection.getContentLength(); // How many bytes to read
      if (contentLength > 4 * 1024 * 1024) {
        throw new RequestException(6, "content too long. length = " + contentLength);
      }
      // Read the response.
      Object content = null;
      if (isInputEnabled) {
        byte[] data;
        try (InputStream input = connection.getInputStream()) {
          if (input == null) {
            throw new RequestException(8, "Missing response body");
          }
          data = Bytes.readAll(input);
        }
        if (contentType == null) {
          // Without a content type the body is returned as raw bytes.
          content = data;
        } else switch (contentType) {
          case XML:
          case TEXT_PLAIN:
            content = new String(data, StandardCharsets.UTF_8);
            break;
          case JSON: {
            String json = new String(data, StandardCharsets.UTF_8);
            // nextValue returns a JSONObject, JSONArray, String, Number, Boolean or
            // JSONObject.NULL, depending on the first token.
            content = new JSONTokener(json).nextValue();
            break;
          }
          default:
            // Other content types are returned as raw bytes.
            content = data;
            break;
        }
      }
      return new Response2(responseHeaders, contentType, contentLength, content);
    } catch (RequestException error) {
      // Rethrown unchanged so the generic Exception clause below does not rewrap it as code 255.
      throw error;
    } catch (SocketTimeoutException error) {
      // Must come before the IOException clause, since SocketTimeoutException extends IOException.
      throw new RequestException(2, error.getMessage(), error);
    } catch (IOException error) {
      throw new RequestException(3, "Network Error", error);
    } catch (JSONException error) {
      throw new RequestException(8, "Invalid JSON response", error);
    } catch (Exception error) {
      throw new RequestException(255, "Other Error", error);
    } finally {
      // Always disconnect!
      connection.disconnect();
    }
  }

  // Runs the queue's next step on the executor.
  public void submit(RequestQueue2 queue) {
    // processNext runs later on a pool thread, not on the caller's thread.
    executor.execute(queue::processNext);
  }

}
