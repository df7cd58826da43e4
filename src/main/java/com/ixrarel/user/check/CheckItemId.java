/*
 * Numeric ids for check items, with a lookup that turns an id into its display name.
 * getCheckProject maps each listed id to a Chinese label, and ALL plus any unlisted id give null.
 */
package com.ixrarel.user.check;

public class CheckItemId {
    /**
     * Has no case in getCheckProject, so getCheckProject(ALL) returns null like an unknown id.
     */
    public static final int ALL = 0;                //全部
    public static final int WEIGHT = 31;            //体重
    public  static final int BLOOD_PRESSURE = 32;   //血压
    public static final int BLOOD_SUGAR = 33;       //血糖
    public static final int BLOOD_OXYGEN = 34;      //血氧
    public static final int HEART_RATE = 35;        //心率
    public static final int ECG = 36;               //ECG
    public static final int URIC_ACID = 37;         //尿酸
    public static final int CHOLESTEROL = 38;       //总胆固醇
    public static final int LUNG_FUNC = 39;         //肺功能
    public static final int URINE_ROUTINE = 40;     //尿常规
    public static final int BLOOD_KETONE = 47;     //血酮
    public static final int BODY_FAT = 46;     //体脂
    public static final int THREE_AND_ONE = 49;     //三合一
    public static final int FOUR_AND_ONE = 48;     //四合一

    /**
     * Matches the id against the constants and returns the label. For example, 36 (ECG) gives
     * "30秒快速心电图" and 32 gives "血压/心率". Callers must handle null.
     */
    public static String getCheckProject(int checkItemId){
        String name;
        switch (checkItemId){
            case WEIGHT:
                name = "体重/BMI";
                break;
            case BODY_FAT:
                name = "体脂";
                break;
            case BLOOD_PRESSURE:
                name = "血压/心率";
                break;
            case BLOOD_OXYGEN:
                name = "血氧";
                break;
            case BLOOD_SUGAR:
                name = "血糖";
                break;
            case HEART_RATE:
                name = "心率";
                break;
            case BLOOD_KETONE:
                name = "血酮";
                break;
            case CHOLESTEROL:
                name = "总胆固醇";
                break;
            case LUNG_FUNC:
                name = "肺功能3项";
                break;
            case URINE_ROUTINE:
                name = "尿常规14项";
                break;
            case ECG:
                name = "30秒快速心电图";
                break;
            case URIC_ACID:
                name = "尿酸";
                break;
            case THREE_AND_ONE:
                name = "一滴血检测三项";
                break;
            case FOUR_AND_ONE:
                name = "一滴血血脂四项";
                break;
            // Covers ALL (0) and any id outside the listed constants, such as 41.
            default:
                name = null;
                break;
        }
        return name;
    }
}
