package melnerix.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app key and secret of the strip analysis service and the request signatures made with
 * them: MD5 (lower-case hex) of key, secret, time in seconds and, for user requests, the token.
 */
public class AppSignature {
    private static String appKey;
    private static String appSecret;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String signature(long timestamp, String userToken) {
        return md5(appKey + appSecret + timestamp + (userToken == null ? "" : userToken));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
