/*
 * Turns a BFRecord into display strings, a unit label, a user name and a timestamp. The unit set
 * at parse time picks the mmol/L or mg/dL bounds table for each measurement. Stored values outside
 * a table show as "<low" or ">high". The derived CHOL/HDL ratio and LDL show "--" when an input is
 * out of range or the LDL result is negative. getValueString dispatches on BFType to these
 * formatters.
 */
package com.galdadex.library.LpBloodFatLibrary;

import java.text.DecimalFormat;
import java.util.Calendar;

public class BFRecordHelper {

    private static final String INVALID_VALUE = "--";

    private static final String SIGN_SMALL = "<";
    private static final String SIGN_BIG = ">";

    /**
     * Display bounds per measurement as {low, high}. The mmol/L tables are used only when the
     * record unit equals UNIT_MMOL_L, otherwise the mg/dL ones.
     */
    private static final double[] CHOL_MML = new double[]{2.59D, 12.93D};
    private static final double[] HDL_MML = new double[]{0.39D, 2.59D};
    private static final double[] TRIG_MML = new double[]{0.51D, 7.34D};

    private static final double[] LDL_MML = new double[]{1.29D, 4.91D};

    private static final double[] CHOL_MGL = new double[]{100D, 500D};
    private static final double[] HDL_MGL = new double[]{15D, 100D};
    private static final double[] TRIG_MGL = new double[]{45D, 650D};

    private static final double[] LDL_MGL = new double[]{50D, 190D};

    private DecimalFormat dFormat = new DecimalFormat("0.00");

    private BFRecord record;

    public BFRecordHelper(BFRecord record) {
        this.record = record;
    }

    /**
     * Bounds are inclusive. Out-of-range text uses the bound's double form, so 80 against CHOL_MGL
     * gives "<100.0". In-range values get two decimals, so 5 gives "5.00".
     */
    private String formatValue(double val, double[] range) {
        return val < range[0] ? SIGN_SMALL + range[0] : val > range[1] ? SIGN_BIG + range[1] : dFormat.format(val);
    }

    /**
     * Both inputs must lie inside their tables or "--" is returned. HDL's lower bound is positive,
     * so the ratio never divides by zero. Example: 5.00/1.25 gives "4.00"; the ratio itself is not
     * bounded.
     */
    private String getCHOLHDLValueString() {
        double[] chol_range = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? CHOL_MML : CHOL_MGL;
        if (record.getCHOL() < chol_range[0] || chol_range[1] < record.getCHOL()) {
            return INVALID_VALUE;
        }
        double[] hdl_range = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? HDL_MML : HDL_MGL;
        if (record.getHDL() < hdl_range[0] || hdl_range[1] < record.getHDL()) {
            return INVALID_VALUE;
        }
        return dFormat.format(record.getCHOL() / record.getHDL());
    }

    private String getLDLValueString() {
        if (BFRecord.UNIT_MMOL_L.equals(record.getUnit())) {
            // Example in mmol/L: 5.0 - 1.2 - 2.2/2.2 = 2.8, which is inside 1.29-4.91, so the
            // result is "2.80". The mg/dL branch divides TRIG by 5 instead.
            double val = record.getCHOL() - record.getHDL() - record.getTRIG() / 2.2D;
            if (val < 0) {
                return INVALID_VALUE;
            } else {
                return formatValue(val, LDL_MML);
            }
        } else {
            double val = record.getCHOL() - record.getHDL() - record.getTRIG() / 5D;
            if (val < 0) {
                return INVALID_VALUE;
            } else {
                return formatValue(val, LDL_MGL);
            }
        }
    }

    public static BFRecordHelper parseFromBTResult(String btStr) throws BFException {
        return new BFRecordHelper(BFRecord.parseFromBTResult(btStr));
    }

    public static BFRecordHelper parseFromSPResult(String returnStr) throws BFException {
        return new BFRecordHelper(BFRecord.parseFromSPResult(returnStr));
    }

    /**
     * 返回血脂仪测量返回的结果对象
     * @return
     */
    public BFRecord getRecord() {
        return record;
    }

    /**
     * 返回测量时间的毫秒值
     * @return
     */
    public long getRecordTimeMillis() {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so month 1 maps to 0; the %12 keeps month 13 in range but
        // turns it into January of the same year. Milliseconds are set to zero.
        c.set(record.getYear(), (record.getMonth() - 1) % 12, record.getDate(), record.getHour(), record.getMin(), record.getSec());
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The CHOL/HDL ratio is unitless, so it gets an empty string.
     */
    public String getUnit(BFType bfType) {
        return bfType == BFType.CHOL_HDL ? "" : record.getUnit();
    }

    /**
     * 获取用户名
     * @return
     */
    public String getUserName() {
        // The data-field parse leaves the name null, which shows here as an empty string.
        return record.getUserName() == null ? "" : record.getUserName().trim();
    }

    /**
     * Stored values keep their parsed unit; only the bounds table depends on it. CHOL_HDL reaches
     * the default branch, and a null bfType throws NullPointerException at the switch.
     */
    public String getValueString(BFType bfType) {
        switch (bfType) {
            case HDL:
                double hDLval = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? record.getHDL() : record.getHDL();
                double[]	hDLrange = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? HDL_MML : HDL_MGL;
                return formatValue(hDLval, hDLrange);
            case CHOL:
                double cHOLval = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? record.getCHOL() : record.getCHOL();
                double[]	cHOLrange = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? CHOL_MML : CHOL_MGL;
                return formatValue(cHOLval, cHOLrange);
            case TRIG:
                double tRIGval = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? record.getTRIG() : record.getTRIG();
                double[]  tRIGrange = BFRecord.UNIT_MMOL_L.equals(record.getUnit()) ? TRIG_MML : TRIG_MGL;
                return formatValue(tRIGval, tRIGrange);
            case LDL:
                return getLDLValueString();
            default:
                return getCHOLHDLValueString();
        }
    }

}
