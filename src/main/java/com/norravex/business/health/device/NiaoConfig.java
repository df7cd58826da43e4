/*
 * Builds MD5-based check, sign and user-binding strings from appKey, an expiry value and the
 * current login and member. Each public method hashes a colon-joined string through getMD5, which
 * gives 32 lowercase hex digits.
 */
package com.norravex.business.health.device;

import com.norravex.business.health.HealthDataInjector;

import java.math.BigInteger;
import java.security.MessageDigest;

public class NiaoConfig {
    public static String appKey = "YOUR_NIAO_APP_KEY";
    public static String appSercet = "YOUR_NIAO_APP_SECRET";

    public static String getCheck(String code, long exp) {
        // code must be at least 30 characters long: characters 10 to 29 are joined to appKey, then
        // ":" and exp are added before hashing.
        String yan = code.substring(10, 30);
        String x = appKey+yan;
        String xx = x + ":" + exp;
        return getMD5(xx);
    }

    private static String getMD5(String s) {
        // A null input is returned as null, and a hashing failure is logged and gives an empty
        // string; getBytes uses the platform default charset.
        String result = s;
        if (s != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(s.getBytes());
                BigInteger i = new BigInteger(1, md5.digest());
                String a = i.toString(16);
                // BigInteger drops leading zeros, so zeros are added back until there are
                // 32 digits.
                while (a.length() < 32) {
                    a = "0" + a;
                }
                result = a;
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
        }
        return result;
    }

    public static String getSign(long exp) {
        String x = appKey + ":" + "YOUR_NIAO_APP_SECRET";
        String md5 = getMD5(x);
        // Hex digits 8 to 23 of the first hash, its middle 16, are joined to exp and hashed again.
        String sign = md5.substring(8, 24) +":"+exp;
        return getMD5(sign);
    }

    public static String getUserBind() {
        String s = HealthDataInjector.getInstance().getCurrentLoginName();
        // Eight hex digits of the login-name hash, followed by the current member's decimal id.
        return getMD5(s).substring(8, 16) + HealthDataInjector.getInstance().getCurrentMember().getId();
    }
}
