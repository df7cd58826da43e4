/*
 * Named constants holding one fixed Bluetooth MAC address per device category: blood oxygen, blood
 * pressure, three-in-one, pulmonary function, body fat, weight, ECG and printer. Each is written
 * as colon-separated hex pairs.
 */
package com.ixrarel.user.bluetooth.config;

public class MacAddress {
    /**
     * 血氧
     */
    public static final String bloodOxygen = "B4:99:4C:87:AC:8D";

    /**
     * 血压
     */
    public static final String bloodPressure = "C8:FD:19:82:36:9A";

    /**
     * 三合一
     */
    public static final String threeAndOne = "0C:B2:B7:78:BF:C8";

    //肺功能仪
    public static final String pulmonaryFunc = "00:15:87:21:11:E1";

    //体脂秤
    public static final String bodyFat = "88:C2:55:BC:7E:13";

    //体重秤
    public static final String weight = "C8:B2:1E:3F:29:69";

    //心电测试仪
    public static final String ECG = "98:07:2D:03:D5:14";

    //打印机
    public static final String print = "DC:0D:30:2D:D1:96";
}
