/*
 * Maps a check-item number to the readings that check produces. For each reading it gives a data
 * key, a unit and a display name, as three equally long parallel lists wrapped in a CheckFuncBean.
 * getCheckFunc keeps no state and builds new lists on every call.
 */
package com.ixrarel.user.business.mine.bean;

import com.ixrarel.user.business.mine.report.CheckItemId;

import java.util.ArrayList;
import java.util.List;

public class CheckFuncModel {
    /**
     * Example: CheckItemId.BLOOD_PRESSURE gives keys systolicPressure, diastolicPressure,
     * heartRate and units mmHg, mmHg, 次/分, so index 2 pairs heartRate with 次/分 and 心率. A number
     * that matches no case hits no branch and returns three empty lists, not null.
     */
    public static CheckFuncBean getCheckFunc(int reference){
        List<String> key=new ArrayList<>();
        List<String> unit=new ArrayList<>();
        List<String> checkName=new ArrayList<>();

        // Each case must add the same number of entries to all three lists in matching order. A
        // key added without its unit and name shifts the pairing for every later index.
        switch (reference){
            // Many keys, such as weight, systolicPressure, bloodSugar and chol, are the same
            // strings as field names of BodyFatListBean.intelligentResultMap.
            case CheckItemId.WEIGHT:///测量体重
                key.add("weight");
                unit.add("kg");
                checkName.add("体重");
                break;
            case CheckItemId.BLOOD_PRESSURE://血压
                key.add("systolicPressure");
                key.add("diastolicPressure");
                key.add("heartRate");
                unit.add("mmHg");
                unit.add("mmHg");
                unit.add("次/分");
                checkName.add("收缩压");
                checkName.add("舒张压");
                checkName.add("心率");
                break;
            case CheckItemId.BLOOD_SUGAR://测量血糖
                key.add("bloodSugar");
                unit.add("mmol/L");
                checkName.add("血糖");
                break;
            case CheckItemId.BLOOD_OXYGEN://血氧
                key.add("bloodOxygen");
                unit.add("%");
                checkName.add("血氧");
                break;
            // Gives the same key and unit as the third blood-pressure reading.
            case CheckItemId.HEART_RATE://心率
                key.add("heartRate");
                unit.add("次/分");
                checkName.add("心率");
                break;
            case CheckItemId.ECG://心电
                key.add("bpm");
                unit.add("次/分");
                checkName.add("心电");
                break;
            case CheckItemId.URIC_ACID://测量尿酸
                key.add("urine");
                unit.add("μmol/L");
                checkName.add("尿酸");
                break;
            case CheckItemId.CHOLESTEROL://测量总胆固醇
                key.add("chol");
                unit.add("mmol/L");
                checkName.add("总胆固醇");
                break;
            // Keys are in the order pef, fev1, fvc, so L/min belongs only to pef and L to the
            // other two.
            case CheckItemId.LUNG_FUNC://测量肺功能
                key.add("pef");
                key.add("fev1");
                key.add("fvc");
                unit.add("L/min");
                unit.add("L");
                unit.add("L");
                checkName.add("PEF");
                checkName.add("FEV1");
                checkName.add("FVC");
                break;
            // Fourteen entries per list. specificGravity (index 6) and ph (index 8) have an empty
            // unit string. wbc here uses cells/μl, while case 41 uses x10^9/L for the same key, so
            // a key alone does not fix its unit.
            case CheckItemId.URINE_ROUTINE: //尿常规
                key.add("wbc");
                key.add("nitrite");
                key.add("bilirubin");
                key.add("ketone");
                key.add("ascorbicAcid");
                key.add("grapeAcid");
                key.add("specificGravity");
                key.add("occultBlood");
                key.add("ph");
                key.add("protein");
                key.add("urinaryCalculus");
                key.add("microalbumin");
                key.add("creatinine");
                key.add("urinarycalcium");
                unit.add("cells/μl");
                unit.add("μmol/L");
                unit.add("μmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("");
                unit.add("cells/μl");
                unit.add("");
                unit.add("g/L");
                unit.add("μmol/L");
                unit.add("mg/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                checkName.add("白细胞");
                checkName.add("亚硝酸盐");
                checkName.add("胆红素");
                checkName.add("酮体");
                checkName.add("抗坏血酸");
                checkName.add("葡萄糖");
                checkName.add("比重值");
                checkName.add("潜血");
                checkName.add("酸碱度");
                checkName.add("蛋白质");
                checkName.add("尿胆原");
                checkName.add("微量白蛋白");
                checkName.add("肌酐");
                checkName.add("尿钙");
                break;
            // Cases 41 to 45 are literal numbers. Java rejects duplicate case labels, so none of
            // the CheckItemId constants in this switch may equal any of them.
            case 41://血常规
                key.add("wbc");
                key.add("hgb");
                key.add("plt");
                unit.add("x10^9/L");
                unit.add("g/L");
                unit.add("x10^9/L");
                checkName.add("白细胞计数WBC");
                checkName.add("血红蛋白HGB");
                checkName.add("血小板计数PLT");
                break;
            case 42://肝功能
                key.add("gpt");
                key.add("ast");
                key.add("serumBilirubin");
                key.add("serumPrealbumin");
                key.add("serumAlbumin");
                unit.add("U/L");
                unit.add("U/L");
                unit.add("μmol/L");
                unit.add("g/L");
                unit.add("g/L");
                checkName.add("谷丙转氨酶");
                checkName.add("谷草转氨酶");
                checkName.add("总胆红素");
                checkName.add("血清前白蛋白");
                checkName.add("血清白蛋白");
                break;
            case 43://肾功能
                key.add("creatinine");
                key.add("ureaNitrogen");
                key.add("uricAcid");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                checkName.add("肌酐");
                checkName.add("尿素氮");
                checkName.add("尿酸");
                break;
            case 44://血清
                key.add("serumSodium");
                key.add("serumPotassium");
                key.add("serumCalcium");
                key.add("serumChlorine");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                checkName.add("血清钠");
                checkName.add("血清钾");
                checkName.add("血清钙");
                checkName.add("血清氯");
                break;
            // A single key with an empty unit and an empty name, which keeps all three lists at
            // one entry.
            case 45://疼痛
                key.add("painLevel");
                unit.add("");
                checkName.add("");
                break;
            // The keys match field names of BodyFatListBean: fatContent, bmi and basalMetabolism.
            case CheckItemId.BODY_FAT://体脂称
                key.add("fatContent");
                key.add("bmi");
                key.add("basalMetabolism");
                unit.add("%");
                unit.add("kg/㎡");
                unit.add("Kcal");
                checkName.add("脂肪含量");
                checkName.add("BMI(体质指数)");
                checkName.add("基础代谢值");
                break;
            case CheckItemId.BLOOD_KETONE://测量血酮
                key.add("bloodKetone");
                unit.add("mmol/L");
                checkName.add("血酮");
                break;
            case CheckItemId.FOUR_AND_ONE://血脂
                key.add("triglyceride");
                key.add("chol");
                key.add("highDensityLipoprotein");
                key.add("lowDensityLipoprotein");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                unit.add("mmol/L");
                checkName.add("甘油三酯");
                checkName.add("总胆固醇");
                checkName.add("高密度脂蛋白");
                checkName.add("低密度脂蛋白");
                break;
            // Uses the same keys and units as the single blood-sugar, uric-acid and cholesterol
            // cases, so urine stays in μmol/L while the other two are in mmol/L.
            case CheckItemId.THREE_AND_ONE://血糖、尿酸、总胆固醇
                key.add("bloodSugar");
                key.add("urine");
                key.add("chol");
                unit.add("mmol/L");
                unit.add("μmol/L");
                unit.add("mmol/L");
                checkName.add("血糖");
                checkName.add("尿酸");
                checkName.add("总胆固醇");
                break;
        }
        // Wraps the freshly built lists themselves, so the caller owns them and can change them
        // without affecting later calls.
        return new CheckFuncBean(key,unit,checkName);
    }
}
