/*
 * Parses an activity result for an OpenAuthorize off the main thread and delivers it back on the
 * main thread. doInBackground runs processAuthResults, which stores the parsed results on the
 * authorize and reports success or failure to Analytics. onPostExecute passes the returned object
 * to deliverResult, which fires the callback. When the background step returns null, no callback
 * is made.
 */
package com.normezo.android.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.normezo.android.oauth.log.Logger;

public class AuthResultTask extends AsyncTask {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public AuthResultTask(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return processAuthResults((OpenAuthorize[]) params);
    }

    /**
     * Only the first argument is used, and with none an IllegalArgumentException is thrown.
     */
    protected OpenAuthorize processAuthResults(OpenAuthorize... params) {
        if (params == null || params.length <= 0) {
            throw new IllegalArgumentException("params error");
        }
        OpenAuthorize authorize = params[0];
        Activity activity = authorize.getActivity();
        if (activity == null) {
            Logger.info("results---activity is null");
            return null;
        }
        AuthResults authResults = authorize.getAuthResults(requestCode, resultCode, data);
        if (authResults == null) {
            Logger.info("results---auth result is null");
            return null;
        }
        // This must come before onResultCallback, which reads the stored results.
        authorize.setAuthResults(authResults);
        if (authResults.hasError()) {
            Analytics.report(activity, "auth_failed");
        } else {
            Analytics.report(activity, "auth_success");
        }
        return authorize;
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((OpenAuthorize) o);
    }

    protected void deliverResult(OpenAuthorize authorize) {
        if (authorize == null) {
            Logger.info("results---authorize is null");
            return;
        }
        authorize.onResultCallback();
    }
}
