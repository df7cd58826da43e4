/*
 * Checks that ProgressCallback turns an HTTP reply with a refused status into an onFailure call
 * whose exception message is "server:" followed by the status code.
 */
package com.norravex.http.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    /** A reply the server refuses (404, as for a missing download) reaches onFailure with an exception naming the code. */
    @Test
    public void refusedReplyFailsWithItsCode() throws IOException {
        // A one-slot array lets the anonymous callback store the exception it receives. If
        // onFailure never runs it stays null and the final assertion throws.
        IOException[] failed = new IOException[1];
        ProgressCallback callback = new ProgressCallback() {
            @Override
            public void onFailure(IOException e) {
                failed[0] = e;
            }
        };
        Request request = new Request.Builder().url("http://127.0.0.1/files/app.apk").build();
        // onResponse is called directly with a null call and a hand-built 404 reply that has an
        // empty body, so nothing goes over the network.
        callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(404).message("Not Found").body(ResponseBody.create(null, "")).build());
        // Runs any work the callback posted to the main looper before the assertion reads
        // failed[0].
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("server:404", failed[0].getMessage());
    }
}
