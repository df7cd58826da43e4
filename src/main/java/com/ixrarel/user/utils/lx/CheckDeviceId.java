/*
 * Maps health check items to display names, units and formatted result text. It uses two separate
 * key spaces. Integer type ids (WEIGHT, CRP and the rest) drive getCheckProject,
 * getCheckProjuectUnit and isYinYang. Lowercase string codes (CODE_CRP, FVC, KGM and so on) drive
 * getCheckItemUnit and handleValueWithGoldUnit, and nothing in the class links an int id to the
 * string code for the same marker. Most unit text comes from FCheckRangeConstant, and
 * handleValueWithGoldUnit rounds marker values through the private convertValue2point, leaving the
 * last parsed number in the shared static value field.
 */
package com.ixrarel.user.utils.lx;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.HashSet;

public class CheckDeviceId {

    /**
     * Integer type ids of check items. They are not contiguous (41 to 45 and many other numbers
     * are absent) and are only compared for equality, so a new id only needs to be unique and
     * added to each switch or set that should know it.
     */
    public static final int WEIGHT = 31;//体重
    public static final int BLOOD_PRESSURE = 32;//血压/心率
    public static final int BLOOD_SUGAR = 33;//血糖
    public static final int BLOOD_OXYGEN = 34;//血氧
    public static final int HEART_RATE = 35;//心率
    public static final int ECG = 36;//心电
    public static final int URIC_ACID = 37;//尿酸
    public static final int CHOLESTEROL = 38;//总胆固醇
    public static final int LUNG_FUNC = 39;//肺功能 三项
    public static final int URINE_ROUTINE = 40;//尿常规
    public static final int CAICHAO = 50;
    public static final int THREE_AND_ONE = 49;//三高
    public static final int FOUR_AND_ONE = 48;//血脂
    public static final int BLOOD_KETONE = 47;//血酮
    public static final int BODY_FAT = 46;//体脂
    public static final int NCOV = 51;//新冠
    public static final int SAA = 52;//SAA检测
    public static final int CRP = 53;
    public static final int PCT = 54;
    public static final int CTNI = 55;
    public static final int DIMER = 56;
    public static final int CYSC = 57;
    public static final int NGAL = 58;
    public static final int CRP_MPO_HFABP = 61;//心梗三联检
    public static final int CTNL_MYO_CKMB = 60;
    public static final int LZBD = 64;
    public static final int XBD = 63;
    public static final int LZBD_XBD = 80;
    public static final int FSH = 66;
    public static final int LH = 65;
    public static final int MPO = 67;
    public static final int LP_PLA2 = 68;
    public static final int NT_PROBNP = 69;
    public static final int MPO_HFABP = 71;
    public static final int HFABP = 89;
    public static final int MAU = 90;
    public static final int HP = 73;
    public static final int HPUA = 118;
    public static final int KET = 119;
    public static final int FOB = 116;
    public static final int COC = 124;
    public static final int THC = 123;
    public static final int MDMA = 121;
    public static final int MAMP = 120;
    public static final int MAMP_KET_SA = 136;
    public static final int HS_CRP = 127;
    public static final int BZO = 125;
    public static final int MOR = 122;
    public static final int MOR_MAMP = 135;
    public static final int MOR_MAMPSA = 141;
    public static final int MOR_MAMP_KET = 134;
    public static final int MOR_MAMP_KETSA = 140;
    public static final int MOR_MAMP_KET_MDMA_COC = 137;
    public static final int MOR_MAMP_KET_MDMA_THC = 139;
    public static final int MOR_MAMP_KET_MDMA_THC_COC = 138;
    public static final int CANIDIA_ALBICANS = 146;//念珠菌检测
    public static final int STEPS = 194;//步数
    /**
     * String codes for lung-function and BMI readings, used only as keys in
     * handleValueWithGoldUnit. There fvc and fev1 share one unit, while pef has its own.
     */
    public static final String FVC = "fvc";
    public static final String FVE1 = "fev1";
    public static final String PEF = "pef";
    public static final String KGM = "bmi";

    /**
     * Shared static slot that handleValueWithGoldUnit zeroes on each call with a non-empty value.
     * Its parsing cases then store the parsed marker number here, so afterwards it holds only the
     * latest call's number, or 0 when the code is not parsed or parsing failed.
     */
    public static double value = 0d;
    // 浮点数按指定位数保留小数
    private static String convertValue2point(Double value, int num) {
        // num picks 1, 2 or 3 decimal places; any other num keeps this one-place pattern.
        String valuePoint = ".0";
        switch (num) {
            case 1:
                valuePoint = ".0";
                break;
            case 2:
                valuePoint = ".00";
                break;
            case 3:
                valuePoint = ".000";
                break;
            default:
                break;
        }
        String pattern = valuePoint;
        // The pattern has no digit before the point, so DecimalFormat prints every integer digit
        // but none for a value below 1. For example, 0.456 with num 2 formats as ".46", while 12.3
        // gives "12.30"; rounding follows DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat(pattern);

        String temp = df.format(value);//返回的是String类型
        // 整数部分为空时补 0
        if (temp.contains(".") && temp.substring(0, temp.indexOf(".")).length() <= 0) {
            // Turns ".46" into "0.46" so results below 1 read normally.
            return "0" + temp;
        }
        return temp;
    }

    //血压/心率
    public static final String CODE_SYSTOLIC = "systolicPressure";//收缩压
    /**
     * Systolic and diastolic codes get mmHg both in getCheckItemUnit and in
     * handleValueWithGoldUnit.
     */
    public static final String CODE_DIASTOLIC = "diastolicPressure";//舒张
    public static final String CODE_HEARTRATE = "heartRate";//心率
    //体重
    public static final String CODE_WEIGHT = "weight";
    //血糖
    public static final String CODE_BLOODSUGAR = "bloodSugar";
    //总胆固醇
    public static final String CODE_CHOL = "chol";
    //尿酸
    public static final String CODE_URINE = "urine";
    //大便
    public static final String CODE_FOB = "fob";

    /**
     * Marker codes from lpPla2 through mau each have a case in handleValueWithGoldUnit that parses
     * and rounds the value; hp has a unit in neither getCheckItemUnit nor handleValueWithGoldUnit.
     */
    public static final String CODE_LpPLA2 = "lpPla2";//lp-pla2
    public static final String CODE_MPO = "mpo";//MPO
    public static final String CODE_CRP= "crp";//CRP
    public static final String CODE_CTNI = "ctni";//CTNI
    public static final String CODE_MYO = "myo";//MYO
    public static final String CODE_CKMB = "ckmb";//CKMB
    public static final String CODE_DDIMER = "ddimer";//DDIMER
    public static final String CODE_PCT = "pct";//PCT
    public static final String CODE_CYSC = "cysc";//CYSC
    public static final String CODE_NT_PROBNP = "ntprobnp";//NT_ProBNP
    public static final String CODE_NGAL = "ngal";//NGAL
    public static final String CODE_HS_CRP = "hscrp";//HS_CRP
    public static final String CODE_HFABP = "hfabp";//HFABP
    public static final String CODE_SAA = "saa";//SAA
    public static final String CODE_MAU = "mau";//MAU
    public static final String CODE_HP = "hp";//HP
    //步数
    public static final String CODE_STEPS = "steps";

    /**
     * Unit for a string code. Codes without a case, including weight, bloodSugar, chol, urine and
     * hp, fall to the default and return an empty string, so the mmHg start value is always
     * replaced. A null code makes the String switch throw NullPointerException.
     */
    public static String getCheckItemUnit(String code_volume) {
        String unit = "mmHg";
        switch (code_volume) {
            case CODE_FOB:
                unit = FCheckRangeConstant.FOB_UNIT;
                break;
            case CODE_LpPLA2:
                unit = FCheckRangeConstant.LPPLA2_UNIT;
                break;
            case CODE_MPO:
                unit = FCheckRangeConstant.MPO_UNIT;
                break;
            case CODE_CRP:
                unit = FCheckRangeConstant.CRP_UNIT;
                break;
            case CODE_CTNI:
                unit = FCheckRangeConstant.CTNI_UNIT;
                break;
            case CODE_MYO:
                unit = FCheckRangeConstant.MYO_UNIT;
                break;
            case CODE_CKMB:
                unit = FCheckRangeConstant.CKMB_UNIT;
                break;
            case CODE_DDIMER:
                unit = FCheckRangeConstant.DDIMER_UNIT;
                break;
            case CODE_PCT:
                unit = FCheckRangeConstant.PCT_UNIT;
                break;
            case CODE_CYSC:
                unit = FCheckRangeConstant.CYSC_UNIT;
                break;
            case CODE_NT_PROBNP:
                unit = FCheckRangeConstant.NT_PROBNP_UNIT;
                break;
            case CODE_HS_CRP:
                unit = FCheckRangeConstant.HS_CRP_UNIT;
                break;
            case CODE_NGAL:
                unit = FCheckRangeConstant.NGAL_UNIT;
                break;
            case CODE_HFABP:
                unit = FCheckRangeConstant.HFABP_UNIT;
                break;
            case CODE_MAU:
                unit = FCheckRangeConstant.MAU_UNIT;
                break;
            case CODE_SYSTOLIC:
            case CODE_DIASTOLIC:
                unit = "mmHg";
                break;
            // The heart-rate and steps units are literals here and again in
            // handleValueWithGoldUnit, so changing one text means changing both places.
            case CODE_HEARTRATE:
                unit = "次/分钟";
                break;
            case CODE_SAA:
                unit = FCheckRangeConstant.SAA_UNIT;
                break;
            case CODE_STEPS:
                unit = "步";
                break;
            default:
                unit = "";
                break;
        }
        return unit;
    }

    //检测项目单位
    public static String getCheckProjuectUnit(int code_volume) {
        // Unit for an int type id. Ids without a case, such as CRP, CTNI, HFABP, MAU and
        // NT_PROBNP, as well as the explicit BLOOD_PRESSURE and KET cases, all return this empty
        // string; MPO_HFABP reuses the MPO unit.
        String unit = "";
        switch (code_volume) {
            case CheckDeviceId.WEIGHT://体重
                unit = "kg";
                break;
            case CheckDeviceId.BLOOD_PRESSURE://血压/心率
                break;
            case CheckDeviceId.LP_PLA2://Lp-PLA2
                unit = FCheckRangeConstant.LPPLA2_UNIT;
                break;
            case CheckDeviceId.MPO://MPO
            case CheckDeviceId.MPO_HFABP:
                unit = FCheckRangeConstant.MPO_UNIT;
                break;
            case CheckDeviceId.DIMER://DDIMER
                unit = FCheckRangeConstant.DDIMER_UNIT;
                break;
            case CheckDeviceId.PCT://PCT
                unit = FCheckRangeConstant.PCT_UNIT;
                break;
            case CheckDeviceId.CYSC://CYSC
                unit = FCheckRangeConstant.CYSC_UNIT;
                break;
            case CheckDeviceId.NGAL://NGAL
                unit = FCheckRangeConstant.NGAL_UNIT;
                break;
            case CheckDeviceId.SAA://SAA
                unit = FCheckRangeConstant.SAA_UNIT;
                break;
            case CheckDeviceId.KET:
                unit = "";
                break;
        }
        return unit;
    }


    //处理值, 转化单位
    public static final String handleValueWithGoldUnit(String code, String value) {
        // Builds display text for one reading: value is the raw text, and code picks the unit and
        // whether the number is re-rounded. Example: code "crp" with value "<0.5" strips to "0.5",
        // parses to 0.5, rounds to "0.50", appends FCheckRangeConstant.CRP_UNIT and finally gets
        // the "<" prefix back.
        String valueReal = "";
        String tag = "";
        // With an empty value nothing runs, tag stays empty, and the method returns the empty
        // string.
        if (!EmptyUtils.isEmpty(value)) {
            String newValue = value;
            // replace removes every "<", not only a leading one. A single "<" is put back in front
            // of the final text, so the less-than marker survives number parsing.
            if (value.contains("<")) {
                newValue = value.replace("<", "");
                tag = "<";
            }
            try {
                // Reset before the switch so that codes which never parse leave 0 here instead of
                // an earlier call's number.
                CheckDeviceId.value = 0;
                // A null code makes this switch throw, and the catch below turns that into the
                // stripped raw value. A code with no case, such as hp, passes the text through
                // with no unit. The cases down to steps only append a unit to the text as given,
                // without checking that it is a number.
                switch (code) {
                    case CODE_URINE:
                        newValue = newValue + FCheckRangeConstant.UA_UNIT;
                        break;
                    case CODE_FOB:
                        newValue = newValue + FCheckRangeConstant.FOB_UNIT;
                        break;
                    case CODE_WEIGHT:
                        newValue = newValue + FCheckRangeConstant.WEIGHT_UNIT;
                        break;
                    case CODE_BLOODSUGAR:
                        newValue = newValue + FCheckRangeConstant.GLU_UNIT;
                        break;
                    case CODE_CHOL:
                        newValue = newValue + FCheckRangeConstant.TC_UNIT;
                        break;
                    // KGM is the string "bmi", so a BMI reading gets FCheckRangeConstant.KGM while
                    // a weight reading gets WEIGHT_UNIT.
                    case CheckDeviceId.KGM:
                        newValue = newValue + FCheckRangeConstant.KGM;
                        break;
                    case CODE_HEARTRATE:
                        newValue = newValue + "次/分钟";
                        break;
                    case CODE_DIASTOLIC:
                        newValue = newValue + "mmHg";
                        break;
                    case CODE_SYSTOLIC:
                        newValue = newValue + "mmHg";
                        break;
                    case CheckDeviceId.PEF:
                        newValue = newValue + FCheckRangeConstant.PEF;
                        break;
                    case FVC:
                    case FVE1:
                        newValue = newValue + FCheckRangeConstant.FVC;
                        break;
                    case CODE_STEPS:
                        newValue = newValue + "步";
                        break;
                    // Each marker case parses the text as a double and re-rounds it to two
                    // decimals before adding its unit, so "3" becomes "3.00". Text that is not a
                    // number throws NumberFormatException before the unit is added, and the catch
                    // then keeps the raw text without a unit.
                    case CheckDeviceId.CODE_LpPLA2:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.LPPLA2_UNIT;
                        break;
                    case CheckDeviceId.CODE_MPO:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.MPO_UNIT;
                        break;
                    case CheckDeviceId.CODE_CRP:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.CRP_UNIT;
                        break;
                    case CheckDeviceId.CODE_CTNI:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.CTNI_UNIT;
                        break;
                    case CheckDeviceId.CODE_MYO:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.MYO_UNIT;
                        break;
                    case CheckDeviceId.CODE_CKMB:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.CKMB_UNIT;
                        break;
                    case CheckDeviceId.CODE_DDIMER:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.DDIMER_UNIT;
                        break;
                    case CheckDeviceId.CODE_PCT:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.PCT_UNIT;
                        break;
                    case CheckDeviceId.CODE_CYSC:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.CYSC_UNIT;
                        break;
                    case CheckDeviceId.CODE_NT_PROBNP:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.NT_PROBNP_UNIT;
                        break;
                    case CheckDeviceId.CODE_HS_CRP:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.HS_CRP_UNIT;
                        break;
                    case CheckDeviceId.CODE_NGAL:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.NGAL_UNIT;
                        break;
                    case CheckDeviceId.CODE_HFABP:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.HFABP_UNIT;
                        break;
                    case CheckDeviceId.CODE_SAA:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.SAA_UNIT;
                        break;
                    case CheckDeviceId.CODE_MAU:
                        CheckDeviceId.value = Double.parseDouble(newValue);
                        newValue = CheckDeviceId.convertValue2point(CheckDeviceId.value, 2) + "";
                        newValue = newValue + FCheckRangeConstant.MAU_UNIT;
                        break;
                }
            } catch (Exception e) {
                // 解析失败时保留原始值
                newValue = value.replace("<", "");
            }
            // Any text that contains the digits 655 anywhere, unit included, is left out. When the
            // input had "<", the method then returns "<" alone.
            if (!newValue.contains("655")) {
                valueReal = newValue;
            }
        }

        if (!TextUtils.isEmpty(tag)) {
            return tag + valueReal;
        }

        return valueReal;
    }

    /**
     * Returns true only for the listed ids: NCOV, FOB, HP, HPUA, KET, FSH, LH, XBD, LZBD, the MAMP
     * and MOR combination ids, CANIDIA_ALBICANS and the others added below. Every other id,
     * unknown ones included, returns false. The set is rebuilt on each call and keeps no state
     * between calls.
     */
    public static boolean isYinYang(int ypeId) {
        HashSet<Integer> set = new HashSet<Integer>();
        set.add(NCOV);
        set.add(KET);
        set.add(FOB);
        set.add(BZO);
        set.add(COC);
        set.add(HPUA);
        set.add(HP);
        set.add(MDMA);
        set.add(THC);
        set.add(FSH);
        set.add(LH);
        set.add(XBD);
        set.add(LZBD);
        set.add(LZBD_XBD);
        set.add(MAMP);
        set.add(MOR);

        set.add(MAMP_KET_SA);
        set.add(MOR_MAMP_KET);
        set.add(MOR_MAMP_KETSA);
        set.add(MOR_MAMP);
        set.add(MOR_MAMP_KET_MDMA_COC);
        set.add(MOR_MAMP_KET_MDMA_THC_COC);
        set.add(MOR_MAMP_KET_MDMA_THC);
        set.add(MOR_MAMPSA);

        set.add(CANIDIA_ALBICANS);

        return set.contains(ypeId);
    }

    // 获取指标
    public static String getCheckProject(int typeId) {
        // Display name for an int type id. Ids with no case, such as CAICHAO, NCOV, CTNL_MYO_CKMB
        // and the MOR and MAMP combination ids, leave name null, so callers must handle a null
        // result. KET is the only id in the isYinYang set that gets a name here.
        String name = null;
        switch (typeId) {
            case WEIGHT:
                name = "体重/BMI";
                break;
            case BLOOD_PRESSURE://血压/心率
                name = "血压/心率";
                break;
            case BLOOD_SUGAR:
                name = "血糖";
                break;
            case BLOOD_OXYGEN:
                name = "血氧";
                break;
            case HEART_RATE:
                name = "心率";
                break;
            case ECG:
                name = "30秒快速心电图";
                break;
            case URIC_ACID:
                name = "尿酸";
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
            case BODY_FAT:
                name = "体脂";
                break;
            case BLOOD_KETONE:
                name = "血酮";
                break;
            case FOUR_AND_ONE:
                name = "一滴血测血脂四项";
                break;
            case THREE_AND_ONE:
                name = "一滴血测三高";
                break;
            case SAA:
                name = "SAA血清淀粉样蛋白A";
                break;
            case CRP:
                name = "C反应蛋白(CRP)";
                break;
            case CTNI:
                name = "心肌肌钙蛋白I cTnI";
                break;
            case DIMER:
                name = "D-二聚体D-Dimer";
                break;
            case CYSC:
                name = "CysC 胱抑素C";
                break;
            case NGAL:
                name = "中性粒细胞明胶酶相关脂质运载蛋白 NGAL";
                break;
            case PCT:
                name = "降钙素原PCT";
                break;
            case CRP_MPO_HFABP:
                name = "CRP-MPO-HFABP心梗三联检";
                break;
            case MPO_HFABP:
                name = "MPO-HFABP二联检测";
                break;
            case MPO:
                name = "髓过氧化物酶(MPO)";
                break;
            case LP_PLA2:
                name = "Lp-PLA2脂蛋白相关磷脂酶A2";
                break;
            case HFABP:
                name = "心脏脂肪酸结合蛋白";
                break;
            case MAU:
                name = "尿微量白蛋白(U-MA)";
                break;
            case STEPS:
                name = "步数";
                break;
            case KET:
                name = "氯胺酮";
                break;
        }

        return name;
    }
}
