/*
 * Holds fixed lower and upper bounds, each paired with a unit label, for a set of measured values,
 * plus unit-only labels for other readings. The *_MIN and *_MAX Double fields and their *_UNIT
 * strings are meant to be read together, for example GLU_MIN 0.6 and GLU_MAX 33.3 in GLU_UNIT. No
 * methods are defined, so the only rule is how Java initializes and shares static fields.
 */
package com.ixrarel.user.utils.lx;

public class FCheckRangeConstant {

    /**
     * These unit strings have no access modifier, so only classes in this package can read them.
     * The public *_UNIT fields copy the reference once, during class initialization. Reassigning
     * UNIT_mmol_L later would not change GLU_UNIT or the others.
     */
    static String UNIT_umo_L = "umol/L";
    static String UNIT_ng_ml = "ng/mL";
    static String UNIT_mmol_L = "mmol/L";
    static String UNIT_hg_ml = "hg/mL";
    static String UNIT_pg_ml = "pg/mL";
    static String UNIT_mg_l = "mg/L";
    static String UNIT_ug_ml = "ug/mL";

    /**
     * The bounds are public, non-final boxed Doubles. Any caller can reassign them at runtime, and
     * every reader sees the change. Comparing two of them with == compares object references, not
     * values.
     */
    public static Double GLU_MIN = 0.6;
    public static Double GLU_MAX = 33.3;
    public static String GLU_UNIT = UNIT_mmol_L;

    public static Double UA_MIN = 119d;
    public static Double UA_MAX = 1190d;
    public static String UA_UNIT = UNIT_umo_L;

    public static Double TC_MIN = 2.59d;
    public static Double TC_MAX = 12.93d;
    public static String TC_UNIT = UNIT_mmol_L;

    /**
     * These labels have no bounds fields of their own. They are plain mutable statics, unlike the
     * final constants below.
     */
    public static String WEIGHT_UNIT = "kg";
    public static String KGM = "kg/m2";
    public static String PEF = "L/min";
    public static String FVC = "L";

    /**
     * Because these are final String constants, the compiler inlines them into calling classes. A
     * change here only takes effect in callers once they are recompiled. The text is a unit label
     * shown as-is.
     */
    public static final String CODE_HEARTRATE_UNIT = "次/分钟";
    public static final String CODE_STEP_UNIT = "步";
    public static final String CODE_SYSTOLIC_UNIT = "mmHg";
    public static final String CODE_DIASTOLIC_UNIT = "mmHg";

    /**
     * Each bound pair below follows the same pattern: MIN, then MAX, then the unit taken from one
     * of the shared unit strings above.
     */
    public static Double TG_MIN = 0.51d;
    public static Double TG_MAX = 7.34d;
    public static String TG_UNIT = UNIT_mmol_L;

    public static Double HDL_MIN = 0.39d;
    public static Double HDL_MAX = 2.59d;
    public static String HDL_UNIT = UNIT_mmol_L;

    public static Double LDL_MIN = 0.010d;
    public static Double LDL_MAX = 65535d;
    public static String LDL_UNIT = UNIT_mmol_L;

    public static Double KET_MIN = 0.1d;
    public static Double KET_MAX = 6d;
    public static String KET_UNIT = UNIT_mmol_L;

    public static Double LPPLA2_MIN = 10.9d;
    public static Double LPPLA2_MAX = 9600d;
    public static String LPPLA2_UNIT = UNIT_ng_ml;

    public static Double SAA_MIN = 5d;
    public static Double SAA_MAX = 320d;
    public static String SAA_UNIT = UNIT_ug_ml;

    public static Double DDIMER_MIN = 0d;
    public static Double DDIMER_MAX = 0d;
    public static String DDIMER_UNIT = UNIT_ng_ml;

    public static Double PCT_MIN = 0.18d;
    public static Double PCT_MAX = 100d;
    public static String PCT_UNIT = UNIT_ng_ml;

    public static Double MPO_MIN = 0d;
    public static Double MPO_MAX = 0d;
    public static String MPO_UNIT = UNIT_ng_ml;

    public static Double HFABP_MIN = 0d;
    public static Double HFABP_MAX = 0d;
    public static String HFABP_UNIT = UNIT_ng_ml;

    public static Double NGAL_MIN = 0d;
    public static Double NGAL_MAX = 0d;
    public static String NGAL_UNIT = UNIT_ng_ml;

    public static Double CYSC_MIN = 0d;
    public static Double CYSC_MAX = 0d;
    public static String CYSC_UNIT = UNIT_ng_ml;

    public static Double NT_PROBNP_MIN = 0d;
    public static Double NT_PROBNP_MAX = 0d;
    public static String NT_PROBNP_UNIT = UNIT_pg_ml;

    public static Double HS_CRP_MIN = 0d;
    public static Double HS_CRP_MAX = 0d;
    public static String HS_CRP_UNIT = UNIT_mg_l;

    public static Double CTNL_MIN = 0.28d;
    public static Double CTNL_MAX = 100d;
    /**
     * The unit field is named CTNI_UNIT while its bounds are named CTNL_MIN and CTNL_MAX. Callers
     * must use these names exactly as they stand.
     */
    public static String CTNI_UNIT = UNIT_ng_ml;

    public static Double MYO_MIN = 0d;
    public static Double MYO_MAX = 0d;
    public static String MYO_UNIT = UNIT_ng_ml;

    public static Double CKMB_MIN = 0d;
    public static Double CKMB_MAX = 0d;
    public static String CKMB_UNIT = UNIT_ng_ml;

    public static Double MAU_MIN = 0d;
    public static Double MAU_MAX = 0d;
    public static String MAU_UNIT = UNIT_ug_ml;

    public static Double CRP_MIN = 0d;
    public static Double CRP_MAX = 0d;
    public static String CRP_UNIT = UNIT_ug_ml;

    public static Double FOB_MIN = 0d;
    public static Double FOB_MAX = 0d;
    public static String FOB_UNIT = UNIT_ng_ml;
}
