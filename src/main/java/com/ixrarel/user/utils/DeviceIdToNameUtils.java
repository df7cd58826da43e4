package com.ixrarel.user.utils;

public class DeviceIdToNameUtils {
    /**
     * Codes not listed here, including 41 to 45, return an empty string rather than null.
     */
    public static String deviceidToName(int deviceid) {
        String name ="";
        switch (deviceid) {
            case 40:
                name = "尿常规";
                break;
            case 39:
                name = "肺功能";
                break;
            case 38:
                name = "胆固醇";
                break;
            case 37:
                name = "尿酸";
                break;
            case 36:
                name = "心电";
                break;
            case 35:
                name = "心率";
                break;
            case 34:
                name = "血氧";
                break;
            case 33:
                name = "血糖";
                break;
            case 32:
                name = "血压";
                break;
            case 31:
                name = "体重";
                break;
            case 46:
                name ="体脂";
                break;
            case 47:
                name ="血酮";
                break;
            case 48:
                name ="血脂4项";
                break;
            case 49:
                name ="一滴血测检测3项（血糖、尿酸、总胆固醇）";
                break;
            default:
                break;
        }
        return name;
    }
}
