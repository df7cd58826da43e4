package com.ixrarel.user.hwhealth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Single enum instance, so the sign-in request code and log tag are shared by every caller.
 */
public enum HwHealthInitUtils {
    INSTANCE;
    private final String TAG = "hwhealth";
    /**
     * Request code passed to startActivityForResult; the activity's result handler must match this
     * value to recognise the sign-in reply.
     */
    public final int REQUEST_SIGN_IN_LOGIN = 1002;

    /**
     * Only REQUEST_SIGN_IN_LOGIN is handled; any other request code is ignored.
     */
    private void handleSignInResult(int requestCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SIGN_IN_LOGIN:
                HuaweiIdAuthResult signInResult = HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data);
                Log.d(TAG, "handleSignInResult status = " + signInResult.getStatus() + ", result = " + signInResult.isSuccess());
                if (signInResult.isSuccess()) {
                    Log.d(TAG, "sign in is success");
                    HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data);
                }
                break;
        }
    }


    /**
     * Print out error messages returned when calling a Health kit open capability interface.
     *
     * @param e Exception thrown when the interface is called.
     * @param prefix Method name.
     */
    public void printFailureMessage(Exception e, String prefix) {
        // Health Kit failures may carry a numeric status code as the message; a null message is
        // matched as an empty string so the regex never sees null.
        String errorCode = e.getMessage();
        String regex = "[0-9]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher isNum = pattern.matcher(errorCode == null ? "" : errorCode);
        // Only an all-digit message is parsed, so Integer.parseInt cannot throw on letters here.
        if (isNum.matches()) {
            Log.i(TAG, prefix + " failure " + errorCode + ":" + HiHealthStatusCodes.getStatusCodeMessage(Integer.parseInt(errorCode)));
        } else {
            Log.i(TAG, prefix + " failure " + errorCode);
        }
    }

    /**
     * Logs every point of the set with its type, start and end times as local date-time, then each
     * field's value.
     */
    public void showSampleSet(SampleSet sampleSet) {
        // SimpleDateFormat is not thread-safe, so a new one is made per call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ArrayList arrayList = new ArrayList<>();
        for (SamplePoint dot : sampleSet.getSamplePoints()) {
            Log.i(TAG, "Sample point type: " + dot.getDataType().getName());
            Log.i(TAG, "Start: " + dateFormat.format(new Date(dot.getStartTime(TimeUnit.MILLISECONDS))));
            Log.i(TAG, "End: " + dateFormat.format(new Date(dot.getEndTime(TimeUnit.MILLISECONDS))));
            for (Field field : dot.getDataType().getFields()) {
                Log.i(TAG, "Field: " + field.getName() + " Value: " + dot.getFieldValue(field));
            }
        }
        Log.w(TAG,new Gson().toJson(arrayList));
    }
    /**
     * Tries silent sign-in first; the success listener runs only if that succeeds without user
     * interaction.
     */
    public void signIn(Activity activity,OnSuccessListener onSuccessListener) {
        Log.i(TAG, "begin sign in");
        // Read permissions requested from the user.
        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/healthkit/heightweight.read")); //Obtain the user's height and weight data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/step.read"));//Obtain the user's step count data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/location.read"));//Obtain the user's movement track data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/heartrate.read"));//Obtain the user's heart rate data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/bloodglucose.read"));//Obtain the user's blood glucose data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/distance.read"));//Obtain the user's movement distance data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/speed.read"));//Obtain the user's movement speed data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/calories.read"));//Obtain the user's calorie consumption data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/pulmonary.read"));//Obtain lung capacity data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/strength.read"));//Obtain moving muscle strength data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/activity.read"));//Obtain moving or exercise item data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/bodyfat.read"));//Obtain the user's body fat (rate) data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/sleep.read"));//Obtain the user's sleep data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/nutrition.read"));//Obtain the user's nutritional (diet) data
        scopeList.add(new Scope("https://www.huawei.com/healthkit/bloodpressure.read"));//Obtain the user's blood pressure data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/oxygensaturation.read"));//Obtain the user's blood oxygen data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/bodytemperature.read"));//Obtain the user's body temperature data.
        scopeList.add(new Scope("https://www.huawei.com/healthkit/reproductive.read"));//Obtain menstrual period data.
        // Asks for both an ID token and an access token alongside the scopes.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken().setAccessToken()
                .setScopeList(scopeList)
                .createParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(activity, authParams);
        // On silent failure the interactive sign-in page is launched, so its result arrives
        // through the activity's onActivityResult with REQUEST_SIGN_IN_LOGIN.
        service.silentSignIn().addOnSuccessListener(onSuccessListener).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Intent signInIntent = service .getSignInIntent();
                // NEW_TASK lets the sign-in page start as its own task.
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(signInIntent, REQUEST_SIGN_IN_LOGIN);
            }
        });

    }
}
