package melnerix.sdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Posts form requests to the strip analysis service when the phone is online.
 */
public class ApiClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /** Posts the form; does nothing (returns false) without a network connection. */
    public static boolean postIfConnected(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        client.post(context, url, params, handler);
        return true;
    }
}
