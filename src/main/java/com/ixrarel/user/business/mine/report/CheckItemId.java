/*
 * Maps numeric check item ids to display names. The ids are int constants, and getCheckProject
 * switches on them to pick a label.
 */
package com.ixrarel.user.business.mine.report;

public class CheckItemId
{
    public static final int WEIGHT = 31;
    public static final int BLOOD_PRESSURE = 32;
    public static final int BLOOD_SUGAR = 33;
    public static final int BLOOD_OXYGEN = 34;
    public static final int HEART_RATE = 35;
    public static final int ECG = 36;
    public static final int URIC_ACID = 37;
    public static final int CHOLESTEROL = 38;
    public static final int LUNG_FUNC = 39;
    public static final int URINE_ROUTINE = 40;

    /**
     * The numbering jumps from 40 to 46, so ids 41 to 45 have no constant and no label.
     */
    public static final int BODY_FAT = 46;
    public static final int BLOOD_KETONE = 47;
    public static final int FOUR_AND_ONE = 48;
    public static final int THREE_AND_ONE = 49;

    // Display name of a check item, or null for an unknown id
    public static String getCheckProject(int checkItemId){
        // Each case returns directly, so no case falls through. HEART_RATE has a label of its own,
        // separate from the combined BLOOD_PRESSURE label.
        switch (checkItemId){
            case WEIGHT:
                return "体重/BMI";
            case BLOOD_PRESSURE:
                return "血压/心率";
            case BLOOD_SUGAR:
                return "血糖";
            case BLOOD_OXYGEN:
                return "血氧";
            case HEART_RATE:
                return "心率";
            case ECG:
                return "30秒快速心电图";
            case URIC_ACID:
                return "尿酸";
            case CHOLESTEROL:
                return "总胆固醇";
            case LUNG_FUNC:
                return "肺功能3项";
            case URINE_ROUTINE:
                return "尿常规14项";

            case BODY_FAT:
                return "体脂";
            case BLOOD_KETONE:
                return "血酮";
            case FOUR_AND_ONE:
                return "一滴血血脂四项";
            case THREE_AND_ONE:
                return "一滴血检测三项";
        }
        // Reached for any id without a case, such as 43 or 0, so callers must handle a null
        // result.
        return null;
    }
}
