/*
 * Maps a numeric check type to the fields a measurement screen shows, and returns them as a
 * CheckFuncBean holding three parallel lists and a title. For each type, keyWords holds data field
 * names, units holds the unit text for each field, and cKeys holds the Chinese display label, all
 * at the same index, so entry i of each list describes one reading. Types are matched against
 * CheckDeviceId constants or bare literals, and unknown types get an empty title and empty lists.
 * The method is static and builds new lists on each call, so calls share no state.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import com.ixrarel.user.utils.lx.CheckDeviceId;

import java.util.ArrayList;
import java.util.List;

public class CheckFuncModel {
    /**
     * Builds the descriptor for one check type with a single switch and passes the same int into
     * the bean, so the stored type always equals the value the switch matched on.
     */
    public static CheckFuncBean getCheckFunc(int checkType) {
        // The three lists must stay the same length and in the same order, since a case that adds
        // a key without its unit and label would shift every later pairing. Example: blood
        // pressure adds three of each, so index 2 pairs heartRate with 次/分 and 心率.
        List<String> keyWords = new ArrayList<>();
        List<String> units = new ArrayList<>();
        List<String> cKeys = new ArrayList<>();
        // The blood sugar case never sets a title and relies on this starting value; every other
        // branch overwrites it, including default, which clears it.
        String dataTitle = "血糖";

        switch (checkType) {
            // Type 0 sets a title but adds no fields, so the caller gets three empty lists.
            case 0:
                //基本信息
                dataTitle = "基本信息";
                break;
            // This is the only branch that keeps the initial title instead of assigning its own.
            case CheckDeviceId.BLOOD_SUGAR:
                //血糖检测
                keyWords.add("bloodSugar");
                units.add("mmol/L");
                cKeys.add("血糖");
                break;
                case CheckDeviceId.BLOOD_PRESSURE:
                //血压测量
                dataTitle = "血压";
                keyWords.add("systolicPressure");
                keyWords.add("diastolicPressure");
                keyWords.add("heartRate");
                units.add("mmHg");
                units.add("mmHg");
                units.add("次/分");

                cKeys.add("收缩压");
                cKeys.add("舒张压");
                cKeys.add("心率");
                break;
                case CheckDeviceId.WEIGHT:
                //智能体重称
                dataTitle = "体重";
                keyWords.add("weight");
                units.add("kg");

                cKeys.add("体重");
                break;
                // ECG sets only a title and its lists stay empty, so anything that walks the keys
                // shows no rows for this type.
                case CheckDeviceId.ECG:
                //心电
                dataTitle = "心电";
                break;
                case CheckDeviceId.BLOOD_OXYGEN:
                //血氧
                dataTitle = "血氧";
                keyWords.add("bloodOxygen");
                units.add("%");

                cKeys.add("血氧");
                break;
                case CheckDeviceId.HEART_RATE:
                //心率
                dataTitle = "心率";
                keyWords.add("heartRate");
                units.add("次/分");
                cKeys.add("心率");
                break;
                case CheckDeviceId.BODY_FAT:
                //体脂
                dataTitle = "体脂";
                keyWords.add("fatContent");
                units.add("%");
                keyWords.add("bmi");
                units.add("kg/㎡");
                keyWords.add("basalMetabolism");
                units.add("Kcal");
                cKeys.add("脂肪含量");
                cKeys.add("BMI(体质指数)");
                cKeys.add("基础代谢值");
                break;
            case CheckDeviceId.BLOOD_KETONE:
                //血酮
                dataTitle = "血酮";
                keyWords.add("bloodKetone");
                units.add("mmol/L");
                cKeys.add("血酮");
                break;
            case CheckDeviceId.URIC_ACID:
                //尿酸
                keyWords.add("urine");
                units.add("μmol/L");
                cKeys.add("尿酸");
                dataTitle = "尿酸";
                break;
            case CheckDeviceId.CHOLESTEROL:
                //胆固醇
                keyWords.add("chol");
                units.add("mmol/L");
                cKeys.add("总胆固醇");
                dataTitle = "胆固醇";
                break;
            // All four lipid values use mmol/L, and the key order triglyceride, chol, high
            // density, low density must match the label order below.
            case CheckDeviceId.FOUR_AND_ONE:
                dataTitle = "血脂四项";
                //血脂四项
                keyWords.add("triglyceride");
                keyWords.add("chol");
                keyWords.add("highDensityLipoprotein");
                keyWords.add("lowDensityLipoprotein");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("mmol/L");

                cKeys.add("甘油三酯");
                cKeys.add("总胆固醇");
                cKeys.add("高密度脂蛋白");
                cKeys.add("低密度脂蛋白");
                break;
            // Urine routine adds 14 entries to each list. Two units are empty strings, at index 6
            // (specificGravity) and index 8 (ph), so a unit may have no text and display code must
            // handle that.
            case CheckDeviceId.URINE_ROUTINE:
                dataTitle = "尿常规";
                //尿常规
                keyWords.add("wbc");
                keyWords.add("nitrite");
                keyWords.add("bilirubin");
                keyWords.add("ketone");
                keyWords.add("ascorbicAcid");
                keyWords.add("grapeAcid");
                keyWords.add("specificGravity");
                keyWords.add("occultBlood");
                keyWords.add("ph");
                keyWords.add("protein");
                keyWords.add("urinaryCalculus");
                keyWords.add("microalbumin");
                keyWords.add("creatinine");
                keyWords.add("urinarycalcium");

                units.add("cells/μl");
                units.add("μmol/L");
                units.add("μmol/L");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("");
                units.add("cells/μl");
                units.add("");
                units.add("g/L");
                units.add("μmol/L");
                units.add("mg/L");
                units.add("mmol/L");
                units.add("mmol/L");

                cKeys.add("白细胞");
                cKeys.add("亚硝酸盐");
                cKeys.add("胆红素");
                cKeys.add("酮体");
                cKeys.add("抗坏血酸");
                cKeys.add("葡萄糖");
                cKeys.add("比重值");
                cKeys.add("潜血");
                cKeys.add("酸碱度");
                cKeys.add("蛋白质");
                cKeys.add("尿胆原");
                cKeys.add("微量白蛋白");
                cKeys.add("肌酐");
                cKeys.add("尿钙");
                break;
            // Cases 41 to 45 use bare literals instead of CheckDeviceId names. Java rejects
            // duplicate case labels at compile time, so none of these literals, nor 0, may equal a
            // constant used in another case.
            case 41:
                dataTitle = "血常规";
                //血常规
                keyWords.add("wbc");
                keyWords.add("hgb");
                keyWords.add("plt");
                units.add("x10^9/L");
                units.add("g/L");
                units.add("x10^9/L");
                cKeys.add("白细胞计数WBC");
                cKeys.add("血红蛋白HGB");
                cKeys.add("血小板计数PLT");
                break;
            case CheckDeviceId.LUNG_FUNC:
                dataTitle = "肺功能";
                //肺功能
                keyWords.add("pef");
                keyWords.add("fev1");
                keyWords.add("fvc");
                units.add("L/min");
                units.add("L");
                units.add("L");
                cKeys.add("PEF");
                cKeys.add("FEV1");
                cKeys.add("FVC");
                break;
            case 44:
                dataTitle = "电解质";
                //电解质
                keyWords.add("serumSodium");
                keyWords.add("serumPotassium");
                keyWords.add("serumCalcium");
                keyWords.add("serumChlorine");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("mmol/L");
                cKeys.add("血清钠");
                cKeys.add("血清钾");
                cKeys.add("血清钙");
                cKeys.add("血清氯");
                break;
            case 43:
                dataTitle = "肾功能";
                //肾功能
                keyWords.add("creatinine");
                keyWords.add("ureaNitrogen");
                keyWords.add("uricAcid");
                units.add("mmol/L");
                units.add("mmol/L");
                units.add("mmol/L");
                cKeys.add("肌酐");
                cKeys.add("尿素氮");
                cKeys.add("尿酸");
                break;
            case 42:
                dataTitle = "肝功能";
                //肝功能
                keyWords.add("gpt");
                keyWords.add("ast");
                keyWords.add("serumBilirubin");
                keyWords.add("serumPrealbumin");
                keyWords.add("serumAlbumin");
                units.add("U/L");
                units.add("U/L");
                units.add("μmol/L");
                units.add("g/L");
                units.add("g/L");
                cKeys.add("谷丙转氨酶");
                cKeys.add("谷草转氨酶");
                cKeys.add("总胆红素");
                cKeys.add("血清前白蛋白");
                cKeys.add("血清白蛋白");
                break;
            // Pain level adds one key whose unit and label are both empty strings, so a display
            // built from cKeys shows a blank label for it.
            case 45:
                //疼痛等级
                dataTitle = "疼痛等级";
                keyWords.add("painLevel");
                units.add("");
                cKeys.add("");
                break;
            // Combines the blood sugar, uric acid and cholesterol fields with the same keys and
            // units their single cases use, in that order.
            case CheckDeviceId.THREE_AND_ONE:
                //血糖、尿酸、总胆固醇
                dataTitle = "血糖、尿酸、总胆固醇";
                keyWords.add("bloodSugar");
                keyWords.add("urine");
                keyWords.add("chol");
                units.add("mmol/L");
                units.add("μmol/L");
                units.add("mmol/L");

                cKeys.add("血糖");
                cKeys.add("尿酸");
                cKeys.add("总胆固醇");
                break;
            // Unknown types return an empty title and three empty lists rather than null or an
            // exception.
            default:
                dataTitle = "";
                break;
        }
        // The arguments go in the order keys, units, labels, title, type; checkType is stored
        // unchanged, even when it matched no case.
        return new CheckFuncBean(keyWords, units, cKeys, dataTitle, checkType);
    }

}
