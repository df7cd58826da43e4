/*
 * Builds the authorization request URI in the background and then launches the target app with it
 * on the main thread. buildRequestUri either takes the custom URI or assembles one from the app
 * id, the caller's signing key hash and its package name. In secret mode it also adds a random
 * password encrypted with a downloaded RSA public key. launchScheme checks the results in order
 * and reports each failure through the authorize's error callback.
 */
package com.normezo.android.oauth;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.normezo.android.oauth.crypto.RandomStrings;
import com.normezo.android.oauth.crypto.RsaCipher;
import com.normezo.android.oauth.entity.SingInfo;
import com.normezo.android.oauth.log.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RequestUriTask extends AsyncTask {

    protected OpenAuthorize buildRequestUri(OpenAuthorize... params) {
        if (params == null || params.length <= 0) {
            throw new IllegalArgumentException("params error");
        }
        OpenAuthorize authorize = params[0];
        Activity activity = authorize.getActivity();
        if (activity == null) {
            // Returning null makes launchScheme stop silently, with no callback.
            return null;
        }
        Analytics.report(activity, "auth_start");
        String customUri = authorize.getCustomUri();
        if (!TextUtils.isEmpty(customUri)) {
            authorize.setRequestUri(customUri);
            return authorize;
        }
        String packageName = activity.getPackageName();
        SingInfo sign = Utils.getSingInfo(activity, packageName);
        if (sign == null || TextUtils.isEmpty(sign.keyHash)) {
            // Returning without a request URI makes launchScheme report EC_10002, and the same
            // holds for the early returns below.
            return authorize;
        }
        String sign_signature = sign.keyHash;
        String requestUri = null;
        try {
            if (authorize.isSecret()) {
                // This 32-character password is stored statically below so that the reply can be
                // decrypted later.
                String randomPassword = RandomStrings.random(32);
                String opkUrl = KeyUrls.getPublicKeyUrl();
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(opkUrl).openConnection();
                byte[] pem;
                try {
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Logger.error("Pem file download failed");
                        return authorize;
                    }
                    pem = Utils.inputStreamToByte(urlConnection.getInputStream());
                } finally {
                    urlConnection.disconnect();
                }
                // Strips the PEM header and footer, leaving the key body for RsaCipher.
                String publicKeyPEM = new String(pem)
                        .replace("-----BEGIN PUBLIC KEY-----\n", "")
                        .replace("-----END PUBLIC KEY-----", "");
                String encrypted_key = RsaCipher.encodeBase64(RsaCipher.encrypt(randomPassword.getBytes(), publicKeyPEM));
                // Stored only after encryption succeeds, so a failed download or encryption leaves
                // the previous password in place.
                OpenAuthorize.setRandomPassword(randomPassword);
                Logger.info("opkUrl:" + opkUrl + "\npublicKeyPEM:" + publicKeyPEM + "\nencrypted_key:" + encrypted_key);
                // The signature and encrypted key are URL-encoded so that any reserved characters
                // in them cannot break the query.
                requestUri = String.format("oauth://oauth-provider.example/openapi/access_token?client_id=%s&code_signature=%s&encrypted_key=%s&package_id=%s&from=sdk&redirect_uri=https://authorization-sdk-redirect-uri.example",
                        authorize.getAppId(),
                        URLEncoder.encode(sign_signature, "UTF-8"),
                        URLEncoder.encode(encrypted_key, "UTF-8"),
                        packageName);
            } else {
                requestUri = String.format("oauth://oauth-provider.example/openapi/access_token?client_id=%s&code_signature=%s&package_id=%s&from=sdk&redirect_uri=https://authorization-sdk-redirect-uri.example",
                        authorize.getAppId(),
                        URLEncoder.encode(sign_signature, "UTF-8"),
                        packageName);
            }
            Logger.info("requestUri:" + requestUri);
        } catch (Exception e) {
            e.printStackTrace();
            return authorize;
        }
        authorize.setRequestUri(requestUri);
        return authorize;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs off the main thread because secret mode downloads the public key over the network.
        return buildRequestUri((OpenAuthorize[]) params);
    }


    @Override
    protected void onPostExecute(Object o) {
        launchScheme((OpenAuthorize) o);
    }

    protected void launchScheme(OpenAuthorize authorize) {
        if (authorize == null) return;
        Activity activity = authorize.getActivity();
        if (activity == null) return;
        String requestUri = authorize.getRequestUri();
        // Checked before the app id, so a missing URI reports EC_10002 even when the app id is
        // also missing.
        if (TextUtils.isEmpty(requestUri)) {
            authorize.onErrorCallback(ErrorCode.EC_10002);
            return;
        }
        if (TextUtils.isEmpty(authorize.getAppId())) {
            authorize.onErrorCallback(ErrorCode.EC_10009);
            return;
        }
        try {
            String targetApp = authorize.getTargetApp();
            // An empty target falls back to the default package.
            if (TextUtils.isEmpty(targetApp)) {
                targetApp = OpenAuthorize.MIFIT_PACKAGE_NAME;
            }
            if (!Utils.checkAppInstalled(activity, targetApp)) {
                authorize.onErrorCallback(ErrorCode.EC_10014);
                return;
            }
            Utils.gotoScheme(activity, targetApp, OpenAuthorize.REQUEST_ACCESS_TOKEN, authorize.getRequestUri());
            Logger.info("launch success");
            Analytics.report(activity, "start_success");
        } catch (Exception e) {
            // Any exception from the install check or the launch is reported as EC_10010.
            authorize.onErrorCallback(ErrorCode.EC_10010);
            Logger.info("launch error");
        }

    }
}
