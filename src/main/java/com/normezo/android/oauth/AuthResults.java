/*
 * Holds the outcome of an authorization: either a success result with tokens or an error result
 * with a code and message, plus the bundle it came from. parseBundle turns the returned bundle
 * into one of these, decrypting the token fields when a password is given, and parasError wraps an
 * ErrorCode. Getters read whichever side is set and return null or 0 for the other, so callers
 * check hasError first.
 */
package com.normezo.android.oauth;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.normezo.android.oauth.crypto.AesCipher;
import com.normezo.android.oauth.log.Logger;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AuthResults {
    private final SuccessResult successResult;
    private final SdkSession errorResult;
    private final Bundle bundle;

    //登录失败
    private AuthResults(SdkSession errorResult) {
        super();
        this.bundle = null;
        this.successResult = null;
        this.errorResult = errorResult;
    }

    /**
     * Builds an error-only result with no bundle, copying the enum constant's current code and
     * message.
     */
    public static AuthResults parasError(ErrorCode error) {
        return new AuthResults(new SdkSession(error.errorCode, error.errorMessage));
    }

    /**
     * Checks an "error_code" key in the bundle first, then a non-empty "code" query parameter in
     * the payload URI, and either gives an error result. Otherwise the token fields come from the
     * query or, when encrypted, from decrypted JSON. Returns null only for a null bundle.
     */
    public static AuthResults parseBundle(Bundle bundle, String password) {
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey("error_code")) {
            int code = bundle.getInt("error_code");
            String msg = bundle.getString("error_message");
            return new AuthResults(bundle, SdkSession.create(code, msg));
        }
        String payload = bundle.getString("payload");
        Uri payloadUri = Uri.parse(payload);
        // Only the URI without its query and fragment is logged, so the token parameters stay out
        // of this line.
        Logger.info("payload url:" + payloadUri.buildUpon().clearQuery().fragment(null).build());
        String errorCode = payloadUri.getQueryParameter("code");
        String errorMsg = payloadUri.getQueryParameter("message");
        if (!TextUtils.isEmpty(errorCode)) {
            return new AuthResults(bundle, SdkSession.create(Integer.parseInt(errorCode), errorMsg));
        }
        // Becomes the success payload: the whole URI string, or the decrypted JSON text when
        // decryption runs.
        String innerPayload = payloadUri.toString();
        String accessToken = payloadUri.getQueryParameter("access_token");
        String expiresIn = payloadUri.getQueryParameter("expires_in");
        String refreshToken = payloadUri.getQueryParameter("refresh_token");
        String tokenType = payloadUri.getQueryParameter("token_type");
        String encrypted = payloadUri.getQueryParameter("encrypted_token_info");
        Logger.info("encrypted:" + encrypted);
        //下面是解密payload的过程
        if (!TextUtils.isEmpty(encrypted) && !TextUtils.isEmpty(password)) {
            try {
                innerPayload = new String(AesCipher.decrypt(encrypted.getBytes(), password), StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(innerPayload);
                accessToken = jsonObject.getString("access_token");
                expiresIn = String.valueOf(jsonObject.getInt("expires_in"));
                refreshToken = jsonObject.getString("refresh_token");
                tokenType = jsonObject.getString("token_type");
            } catch (Exception e) {
                e.printStackTrace();
                // Any decryption or JSON error, including a missing key, gives EC_10002 instead of
                // falling back to the query values.
                return AuthResults.parasError(ErrorCode.EC_10002);
            }
        }
        int expires;
        try {
            // A missing or non-numeric expiry such as "3600s" gives EC_10002, while "3600" gives
            // 3600.
            expires = Integer.parseInt(expiresIn);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return AuthResults.parasError(ErrorCode.EC_10002);
        }
        return new AuthResults(bundle, SuccessResult.create(innerPayload, accessToken, expires, refreshToken, tokenType));
    }

    public String getAccessToken() {
        return successResult != null ? successResult.accessToken : null;
    }

    public int getErrorCode() {
        return errorResult != null ? errorResult.errorCode : 0;
    }

    public String getErrorMessage() {
        return errorResult != null ? errorResult.errorMessage : null;
    }

    public int getExpiresIn() {
        return successResult != null ? successResult.expiresIn : 0;
    }

    public String getRefreshToken() {
        return successResult != null ? successResult.refreshToken : null;
    }

    public String getRegion() {
        return successResult != null ? successResult.region : null;
    }

    public String getSuccessPayload() {
        return successResult != null ? successResult.payload : null;
    }

    public String getTokenType() {
        return successResult != null ? successResult.tokenType : null;
    }

    /**
     * True for every result built from an error and false for a success.
     */
    public boolean hasError() {
        return errorResult != null;
    }

    @Override
    public String toString() {
        return "AuthResults{" +
                "successResult=" + successResult +
                ", errorResult=" + errorResult +
                ", bundle=" + bundle +
                '}';
    }

    private AuthResults(Bundle bundle, SdkSession errorResult) {
        this.bundle = bundle;
        this.successResult = null;
        this.errorResult = errorResult;
    }

    private AuthResults(Bundle bundle, SuccessResult successResult) {
        this.bundle = bundle;
        this.successResult = successResult;
        this.errorResult = null;
    }
}
