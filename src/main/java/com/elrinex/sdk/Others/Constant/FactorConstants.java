/*
 * Defines numeric codes: short constants for ECG diagnosis findings and int constants for profile,
 * disease-history and habit data. Each diagnosis value from 0 through 64 is used by exactly one
 * short constant; some runs have begin, normal or end markers, and the heart-rate and RR codes sit
 * apart at 100, 101, 200 and 201. Data groups have a head that is a multiple of 10000, and any
 * entries in the group are numbered upward from that head, while NAME at 1000001 lies outside
 * every group. All are compile-time constants, so users have the values compiled in.
 */
package com.elrinex.sdk.Others.Constant;

/**
 * 常见的诊断以及其他定义.
 */
public class FactorConstants {
    /**
     * 心率快速
     */
    public static final short HIGH_HR = 100;
    /**
     * 心跳缓慢
     */
    public static final short LOW_HR = 101;
    /**
     * 长RR间期。
     */
    public static final short LONG_RR = 200;
    /**
     * 短RR间期。
     */
    public static final short SHORT_RR = 201;
    /**
     * Declared int while the diagnosis codes are short, and its value 0 equals
     * WITHIN_NORMAL_LIMITS, so a diagnosis code of 0 matches both constants.
     */
    public static final int ECG_BASE = 0;
    /**
     * 在正常范围内.
     */
    public static final short WITHIN_NORMAL_LIMITS = 0;
    /**
     * 窦性心律
     */
    public static final short NORMAL_SINUS_RHYTHM = 1;
    /**
     * 窦性心动过速
     */
    public static final short SINUS_TACHYCARDIA = 2;
    /**
     * 室上性或交界性心动过速
     */
    public static final short SUPRAVENTRICULAR_TACHYCARDIA = 3;
    /**
     * 短阵快速心律
     */
    public static final short SHORT_RUN = 4;
    /**
     * 室性心动过缓
     */
    public static final short VENTRICULAR_BRADYCARDIA = 5;
    /**
     * 窦性心动过缓
     */
    public static final short SINUS_BRADYCARDIA = 6;
    /**
     * 交界性或室上性心动过缓
     */
    public static final short SUPRAVENTRICULAR_BRADYCARDIA = 7;
    /**
     * 室上性早搏
     */
    public static final short SUPRAVENTRICULAR_PREMATURE_BEAT = 8;
    /**
     * 漏跳动
     */
    public static final short LEAK_HEARTBEAT = 9;
    /**
     * 无心跳
     */
    public static final short NON_HEARTBEAT = 10;
    /*
     *室性心律失常
     */
    /**
     * 早搏开始
     */
    public static final short PVC_BEGIN = 11;
    /**
     * 早搏结束
     */
    public static final short PVC_END = 21;
    /**
     * 短阵室速.
     */
    public static final short VENTRICULAR_TACHYCARDIA = 12;
    /**
     * 室性早搏
     */
    public static final short PREMATURE_VENTRICULAR_CONTRACTION = 13;
    /**
     * 成对室性早搏
     */
    public static final short PAIR_PVC = 14;
    /**
     * 室性二联律
     */
    public static final short BIGEMINY = 15;
    /**
     * 室性三联律
     */
    public static final short TRIGEMINY = 16;
    /**
     * 多形性室性早搏
     */
    public static final short POLYMORPHIC_PVC = 17;
    /**
     * 多源性室性早搏
     */
    public static final short MULTIFOCAL_PVC = 18;
    /**
     * 19 lies with codes 12 through 20 strictly between PVC_BEGIN 11 and PVC_END 21, so a bounds
     * test PVC_BEGIN < c < PVC_END includes it. A_V_BLOCK, declared further down with value 22,
     * fills the gap just after PVC_END.
     */
    public static final short EARLY_PVC = 19;
    /**
     * R On T型室性早搏
     */
    public static final short R_On_T_PVC = 20;
    /*
     *传导功能障碍
     */
    /**
     * 心房颤动
     */
    public static final short ATRIAL_FIBRILLATION = 23;
    /**
     * 窦性心律不齐
     */
    public static final short SINUS_ARRHYTHMIA = 24;
    /*
     *其它ST—T改变及与其它疾病有关的ST-T改变
     */
    /**
     * ST段正常
     */
    public static final short ST_SEGMENT_NORMAL = 25;
    /**
     * ST段缓慢性压低I
     */
    public static final short ST_SEGMENT_TOO_LOW_I = 26;
    /**
     * ST段缓慢性压低II
     */
    public static final short ST_SEGMENT_TOO_LOW_II = 27;
    /**
     * ST段缓慢性压低III
     */
    public static final short ST_SEGMENT_TOO_LOW_III = 28;
    /**
     * ST段抬高I
     */
    public static final short ST_SEGMENT_TOO_HIGH_I = 29;
    /**
     * ST段抬高II
     */
    public static final short ST_SEGMENT_TOO_HIGH_II = 30;
    /**
     * ST段结束
     */
    public static final short ST_SEGMENT_END = 31;
    /*
    ST-T改变
     */
    /**
     * T波平坦型
     */
    public static final short T_Flat_I = 32;
    /**
     * T波平坦/倒置II型
     */
    public static final short T_Flat_II = 33;
    /**
     * T波倒置型
     */
    public static final short NEGATIVE_T_I = 34;
    /**
     * 35 belongs to the T-wave run 32 through 36, which has no end marker, unlike the ST run
     * closed by ST_SEGMENT_END 31, the axis run closed by AXIS_END 43 and the waveform run closed
     * by WAVEFORM_END 53. VENTRICULAR_FIBRILLATION 37 follows directly after this run.
     */
    public static final short NEGATIVE_T_II = 35;
    /**
     * 巨大倒T波
     */
    public static final short GIANT_NEGATIVE_T = 36;
    /*
     * 心室颤动及扑
     */
    /**
     * 心室颤动
     */
    public static final short VENTRICULAR_FIBRILLATION = 37;
    /*
     * 心电轴
     */
    /**
     * 心电轴正常
     */
    public static final short AXIS_NORMAL = 38;
    /**
     * 轻度左偏
     */
    public static final short SLIGHT_LEFT_AXIS_DEVIATION = 39;
    /**
     * 电轴右偏
     */
    public static final short RIGHT_AXIS_DEVIATION = 40;
    /**
     * 电轴重度右偏
     */
    public static final short MARKED_RIGHT_AXIS_DEVIATION = 41;
    /**
     * 电轴左偏
     */
    public static final short LEFT_AXIS_DEVIATION = 42;
    /**
     * 心电轴末
     */
    public static final short AXIS_END = 43;
    /*
     *房室传导阻滞
     */
    /**
     * 房室传导阻滞
     */
    public static final short A_V_BLOCK = 22;
    /**
     * 人工起搏心律
     */
    public static final short ARTIFICIAL_PACEMAKER_RHYTHM = 44;
    /*
     *心室肥厚和(或)劳损
     */
    /**
     * 正常
     */
    public static final short WAVEFORM_NORMAL = 45;
    /**
     * 左心肥厚
     */
    public static final short LEFT_VENTRICULAR_HYPERTROPHY = 46;
    /**
     * 右心室肥厚
     */
    public static final short RIGHT_VENTRICULAR_HYPERTROPHY = 47;
    /**
     * 双心室肥厚
     */
    public static final short BOTH_VENTRICULAR_HYPERTROPHY = 48;
    /*
     *心肌梗死的图形
     */
    /**
     * 陈旧性前壁心肌梗死
     */
    public static final short ANTERIOR_MYOCARDIAL_INFARCTION = 49;
    /**
     * 陈旧性下壁心肌梗死
     */
    public static final short INFERIOR_MYOCARDIAL_INFARCTION = 50;
    /**
     * 陈旧性混合性心肌梗死
     */
    public static final short MIX_MYOCARDIAL_INFARCTION = 51;
    /**
     * 陈旧性心肌梗死伴心室肥厚
     */
    public static final short VH_AND_MI = 52;
    /**
     * 波形结束
     */
    public static final short WAVEFORM_END = 53;
    /*
     * 其它心律失常或心电图改变
     */
    /**
     * 心律失常
     */
    public static final short ECGDISTRUB = 54;
    /**
     * 心房或交界性早搏
     */
    public static final short ECG_DISTRUB_PREMATURE = 55;
    /**
     * 心房或交界性成对早搏
     */
    public static final short SUPRAVENTRICULAR_PAIR = 56;
    /**
     * 心房或交界性早搏二联律
     */
    public static final short SUPRAVENTRICULAR_BIGEMINY = 57;
    /**
     * 心房或交界性早搏三联律
     */
    public static final short SUPRAVENTRICULAR_TRIGEMINY = 58;
    /**
     * 心房扑动
     */
    public static final short ATIAL_FLUTTER = 59;
    /**
     * 完全性左束支传导阻滞
     */
    public static final short COMPLETE_LEFT_BUNDLE_BRANCH_BLOCK = 60;
    /**
     * 完全性右束支传导阻滞
     */
    public static final short COMPLETE_RIGHT_BUNDLE_BRANCH_BLOCK = 61;
    /**
     * 不完全性左束支传导阻滞
     */
    public static final short INCOMPLETE_LEFT_BUNDLE_BRANCH_BLOCK = 62;
    /**
     * 不完全性右束支传导阻滞
     */
    public static final short INCOMPLETE_RIGHT_BUNDLE_BRANCH_BLOCK = 63;
    /**
     * 心律失常诊断的结束符
     */
    public static final short END_OF_DIAGNOSE_CODE = 64;
    /****************************************
     * 数据部分
     ****************************************/
    /**
     * 基础数据部分
     */
    public static final int USER_INFO = 60000;
    /**
     * 性别
     */
    public static final int GENDER = 60001;
    /**
     * 身高
     */
    public static final int HEIGHT = 60002;
    /**
     * 体重
     */
    public static final int WEIGHT = 60003;
    /**
     * 体型
     */
    public static final int BODY_FORM = 60004;
    /**
     * 出生日期
     */
    public static final int BIRTH = 60005;
    /**
     * 人群
     */
    public static final int CROWD = 60006;
    /**
     * 姓名
     */
    public static final int NAME = 1000001;
    /**
     * 其他疾病
     */
    public static final int OTHER_DISEASE = 20000;
    /**
     * 高血压
     */
    public static final int HYPERTENSION = 20001;
    /**
     * 脑梗塞
     */
    public static final int CEREBRALINFARACTION = 20002;
    /**
     * 脑出血
     */
    public static final int CEREBRAL_HEMORRHAGE = 20003;
    /**
     * 心绞痛
     */
    public static final int ANGINA_PECTORIS = 20004;
    /**
     * 心肌梗塞
     */
    public static final int MYOCARDIAL_INFARCTION = 20005;
    /**
     * 搭桥
     */
    public static final int BYPASS = 20006;
    /**
     * 支架
     */
    public static final int STENTING = 20007;
    /**
     * 心脏起搏器植入
     */
    public static final int CARDIAC_PACING = 20008;
    /**
     * 射频消融
     */
    public static final int RADIOFREQUENCY_ABLATION = 20009;
    /**
     * 心力衰竭.
     */
    public static final int HEART_FAILURE = 20010;
    /**
     * 其他房颤.
     */
    public static final int OTHER_ATRIAL_FIBRILLATION = 20011;
    /**
     * 糖尿病.
     */
    public static final int DIABETES_MELLITUS = 20012;
    /**
     * 慢性肾病.
     */
    public static final int CKD = 20013;
    /**
     * 眼病.
     */
    public static final int EYE_DISEASE = 20014;
    /**
     * 睡眠呼吸暂停.
     */
    public static final int APNEA = 20015;
    /**
     * 心律失常.
     */
    public static final int ARRHYTHMIA = 20016;
    /**
     * 心肌炎.
     */
    public static final int MYOCARDITIS = 20017;
    /**
     * 心肌疾病.
     */
    public static final int CARDIOMYOPATHY = 20018;
    /**
     * 无上述疾病.
     */
    public static final int NONE_DISEASE = 20019;

    /**
     * 运动习惯.
     */
    public static final int SPORT_HIBIT = 30000;
    /**
     * 运动状态
     */
    public static final int SPORT_RUNNING = 30001;

    /**
     * 饮食嗜好
     */
    public static final int EAT_HIBIT = 40000;
    /**
     * 吸烟
     */
    public static final int SMOKING = 40001;
    /**
     * 酗酒
     */
    public static final int ALCOHOLISM = 40002;
    /**
     * 嗜盐
     */
    public static final int SALT_LARGER = 40003;
    /**
     * 缺少水果
     */
    public static final int FRUIT_POOR = 40004;
    /**
     * 缺少蔬菜
     */
    public static final int VEGETABLE_POOR = 40005;
    /**
     * 喜食油腻
     */
    public static final int OIL_LARGER = 40006;
    /**
     * 无上述习惯
     */
    public static final int NONE_HABIT = 40007;
    /**
     * 睡眠习惯.
     */
    public static final int SLEEP_HIBIT = 50000;
}
