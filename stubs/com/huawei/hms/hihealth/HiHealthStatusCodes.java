// Stand-in for HUAWEI Health Kit (com.huawei.hms.hihealth), which no registry serves.
package com.huawei.hms.hihealth;

public class HiHealthStatusCodes {
    public static final int NO_AUTHORIZATION = 50005;
    public static final int INVALID_ARGUMENT = 50001;

    public static String getStatusCodeMessage(int statusCode) {
        switch (statusCode) {
            case NO_AUTHORIZATION:
                return "no authorization: sign in with a HUAWEI ID first";
            case INVALID_ARGUMENT:
                return "invalid argument";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
