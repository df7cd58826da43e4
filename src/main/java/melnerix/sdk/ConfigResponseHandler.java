/*
 * Handles the key-check reply. On failure it shows a short toast and logs the body. On success it
 * turns the four numbers under data.have into a ScreeningResult and stores it in SdkSession.
 */
package melnerix.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseHandler extends JsonHttpResponseHandler {

    final Context context;

    ConfigResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Toast.makeText(context, "初始化失败", Toast.LENGTH_SHORT).show();
        Log.e("NDF", responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            JSONObject object = response.getJSONObject("data").getJSONObject("have");
            ScreeningResult result = new ScreeningResult();
            // Each flag is true only when the server sends 0; any other number gives false.
            result.setType11(object.getInt("type_11") == 0);
            result.setType14(object.getInt("type_14") == 0);
            result.setTypeOv(object.getInt("type_OV") == 0);
            result.setTypePregnancy(object.getInt("type_Pregnancy") == 0);
            // Assigned only after all four reads succeed, so a missing key keeps the earlier
            // result instead of a partial one.
            SdkSession.screeningResult = result;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
