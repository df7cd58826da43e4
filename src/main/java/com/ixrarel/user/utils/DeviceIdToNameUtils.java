/*
 * Maps a numeric check device id from CheckDeviceId to the Chinese label shown for that test, such
 * as the urine routine or blood pressure name. Each case assigns one fixed string and breaks, so a
 * single switch lookup gives the result and no state is kept.
 */
package com.ixrarel.user.utils;

import com.ixrarel.user.utils.lx.CheckDeviceId;

public class DeviceIdToNameUtils {
    public static String deviceidToName(int deviceid) {
        // Starts empty, so any id without a case, including zero or a negative id, comes back as
        // "" rather than null.
        String name ="";
        switch (deviceid) {
            case CheckDeviceId.URINE_ROUTINE:
                name = "尿常规";
                break;
            case CheckDeviceId.LUNG_FUNC:
                name = "肺功能";
                break;
            case CheckDeviceId.CHOLESTEROL:
                name = "胆固醇";
                break;
            case CheckDeviceId.URIC_ACID:
                name = "尿酸";
                break;
            case CheckDeviceId.ECG:
                name = "心电";
                break;
            case CheckDeviceId.HEART_RATE:
                name = "心率";
                break;
            case CheckDeviceId.BLOOD_OXYGEN:
                name = "血氧";
                break;
            case CheckDeviceId.BLOOD_SUGAR:
                name = "血糖";
                break;
            case CheckDeviceId.BLOOD_PRESSURE:
                name = "血压";
                break;
            case CheckDeviceId.WEIGHT:
                name = "体重";
                break;
            case CheckDeviceId.BODY_FAT:
                name ="体脂";
                break;
            case CheckDeviceId.BLOOD_KETONE:
                name ="血酮";
                break;
            case CheckDeviceId.FOUR_AND_ONE:
                name ="血脂4项";
                break;
            // This label is the only one that names its three measured items inside the string
            // itself.
            case CheckDeviceId.THREE_AND_ONE:
                name ="一滴血测检测3项（血糖、尿酸、总胆固醇）";
                break;
            default:
                break;
        }
        return name;
    }
}
