/*
 * Sends the app key, a timestamp and a signature to the server's key-check endpoint. It also turns
 * nested lists of float arrays into a JSON array of arrays.
 */
package melnerix.sdk;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melnerix.sdk.http.ApiClient;

public class ApiHelper {

    /**
     * The base comes from the system property ixrarel.server when it is set. The path is appended
     * directly, so an override must end with a slash.
     */
    private static String checkKeyUrl = System.getProperty("ixrarel.server", "https://open.sdk-vendor.example/") + "sdk/v2/opensdk/checkkey";


    public static void verifyKey(Context context, String appKey){

        // Seconds since the epoch; the same value is sent as atime and signed, so both describe
        // one moment.
        long atime = System.currentTimeMillis() / 1000;

        RequestParams mParams = new RequestParams();
        mParams.put("appkey", appKey);
        mParams.put("atime", atime + "");
        mParams.put("sign", SdkSession.sign(atime));
        // ConfigResponseHandler parses the reply and fills SdkSession.screeningResult.
        ApiClient.postIfConnected(context, checkKeyUrl, mParams, new ConfigResponseHandler(context));
    }

    public static JSONArray pointsToJson(List<List<float[]>> points){
        JSONArray json = new JSONArray();

        try {
            for (int i = 0; i < points.size(); i++) {
                JSONArray point = new JSONArray();

                for (int j = 0; j < points.get(i).size(); j++) {

                    List<float[]> mpoint = points.get(i);
                    JSONObject jO = new JSONObject();
                    // The id is the index within its own inner list, restarting at 0 for each
                    // list.
                    jO.put("id", j);
                    String arr2Str = Arrays.toString(mpoint.get(j));
                    // Arrays.toString gives a bracketed list such as [1.5, 2.0]; the substring
                    // strips the brackets to leave 1.5, 2.0, and an empty array leaves an empty
                    // string.
                    jO.put("value", arr2Str.substring(1, arr2Str.length() - 1));
                    point.put(jO);
                }
                json.put(point);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            // Callers get null rather than a partly built array.
            return null;
        }

        return json;
    }
}
