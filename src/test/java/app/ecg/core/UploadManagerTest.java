/*
 * Checks how UploadManager.handleUploadResponse maps a service reply to the UploadError it passes
 * to the callback. Each case wraps a JSON string and a content type in a Response2 and captures
 * the reported error.
 */
package app.ecg.core;

import static org.junit.Assert.assertEquals;

import app.http.ContentType;
import app.http.Response2;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    private static UploadManager.UploadError handle(String json, ContentType type) throws Exception {
        AtomicReference<UploadManager.UploadError> result = new AtomicReference<>();
        // The declared length is the JSON text's length, and the body is passed in already parsed.
        Response2 response = new Response2(null, type, json.length(), new JSONObject(json));
        UploadManager.handleUploadResponse("test", response, result::set);
        return result.get();
    }

    @Test
    public void cloudCodeZeroIsSuccessAndOtherCodesAreApiErrors() throws Exception {
        assertEquals(0, handle("{\"code\":0,\"msg\":\"ok\"}", ContentType.JSON).errorCode);

        // A nonzero code becomes error code 8, with the reply's msg as the message and the service
        // code kept in extra.
        UploadManager.UploadError error = handle("{\"code\":1003,\"msg\":\"record closed\"}", ContentType.JSON);
        assertEquals(8, error.errorCode);
        assertEquals("record closed", error.message);
        assertEquals(1003, error.extra);
    }

    @Test
    public void responseThatIsNotJsonIsRejected() throws Exception {
        // The same success body sent as plain text gives 7, so the content type is checked before
        // the code is read.
        assertEquals(7, handle("{\"code\":0}", ContentType.TEXT_PLAIN).errorCode);
    }
}
