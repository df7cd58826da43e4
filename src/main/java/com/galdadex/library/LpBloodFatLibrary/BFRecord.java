/*
 * Parses one blood-lipid meter result into date, time, CHOL, HDL, TRIG, a unit and a user name. It
 * accepts two input forms: a fixed 44-character string with hex values, and a string with a "data"
 * field holding datetime@comma-separated values. Each static parse method creates an empty record
 * and calls one init method to fill it. Failures in the date and the three value fields are
 * rethrown as BFException.
 */
package com.galdadex.library.LpBloodFatLibrary;

public class BFRecord {

    public static final String UNIT_MMOL_L = "mmol/L";
    public static final String UNIT_MG_DL = "mg/dL";

    private int year;

    private int month;

    private int date;

    private int hour;

    private int min;

    private int sec;

    private double CHOL;

    private double HDL;

    private double TRIG;

    private String unit;

    private String userName;

    private BFRecord() {
    }

    /**
     * Expects at least 14 digits laid out as four year digits, then two each for month, day, hour,
     * minute and second. A shorter array or non-digits become BFException. Values are not
     * range-checked.
     */
    private void initDate(char[] datatimes) throws BFException {
        try {
            this.year = Integer.parseInt(new String(datatimes, 0, 4));
            this.month = Integer.parseInt(new String(datatimes, 4, 2));
            this.date = Integer.parseInt(new String(datatimes, 6, 2));
            this.hour = Integer.parseInt(new String(datatimes, 8, 2));
            this.min = Integer.parseInt(new String(datatimes, 10, 2));
            this.sec = Integer.parseInt(new String(datatimes, 12, 2));
        } catch (Exception e) {
            throw new BFException("invalid datetime " + String.valueOf(datatimes));
        }
    }

    private BFRecord initFromBTString(String btString) throws BFException {
        // Fixed layout: chars 0-13 hold the datetime, and 15-22, 23-30 and 31-38 hold CHOL, HDL
        // and TRIG as 8 hex digits each. Char 40 is the unit flag and 41-43 the user name; chars
        // 14 and 39 are never read.
        if (btString.length() != 44) {
            throw new BFException("invalid btStrLength " + btString);
        }

        char[] chars = btString.toCharArray();

        initDate(chars);

        String _CHOL = new String(chars, 15, 8);
        String _HDL = new String(chars, 23, 8);
        String _TRIG = new String(chars, 31, 8);
        // This is parsed outside a try, so a non-digit unit char throws NumberFormatException
        // rather than BFException.
        int _unit = Integer.parseInt(new String(chars, 40, 1));
        this.userName = new String(chars, 41, 3);


        // A field containing ffff counts as no reading and is stored as 0 before hex parsing.
        if (_CHOL.contains("ffff")) {
            _CHOL = "0";
        }
        if (_HDL.contains("ffff")) {
            _HDL = "0";
        }
        if (_TRIG.contains("ffff")) {
            _TRIG = "0";
        }

        // Hex to int: 000000C8 gives 200. A field above 7FFFFFFF or with non-hex chars becomes
        // BFException.
        try {
            this.CHOL = Integer.valueOf(_CHOL, 16);
        } catch (Exception e) {
            throw new BFException("invalid CHOL " + new String(chars, 15, 8));
        }

        try {
            this.HDL = Integer.valueOf(_HDL, 16);
        } catch (Exception e) {
            throw new BFException("invalid HDL " + new String(chars, 23, 8));
        }

        try {
            this.TRIG = Integer.valueOf(_TRIG, 16);
        } catch (Exception e) {
            throw new BFException("invalid TRIG " + new String(chars, 31, 8));
        }

        // Unit 0 means the raw ints are hundredths of mmol/L, so 200 becomes 2.0. Unit 1 keeps the
        // mg/dL values as read, and any other flag is rejected.
        if (_unit == 0) {
            this.unit = UNIT_MMOL_L;
            this.CHOL /= 100;
            this.HDL /= 100;
            this.TRIG /= 100;
        } else if (_unit == 1) {
            this.unit = UNIT_MG_DL;
        } else {
            throw new BFException("invalid unit " + _unit);
        }

        return this;

    }

    private BFRecord initFromSPString(String spString) throws BFException {
        // Takes the text between the first "data":" and the first "}, then splits it at @ into a
        // datetime part and comma-separated values.
        String jsonStr = spString.substring(spString.indexOf("\"data\":\"") + 8, spString.indexOf("\"}"));
        String data_time = jsonStr.split("@")[0];
        String data_value = jsonStr.split("@")[1];

        char[] chars = data_time.toCharArray();
        String[] datas = data_value.split(",");
        initDate(chars);
        // Value 5 equal to mml selects mmol/L, and anything else mg/dL. Values 0-2 are decimal
        // CHOL, HDL and TRIG, used without scaling. userName stays null on this path.
        if (datas[5].equals("mml")) {
            this.unit = UNIT_MMOL_L;
        } else {
            this.unit = UNIT_MG_DL;
        }
        this.CHOL = Double.parseDouble(datas[0]);
        this.HDL = Double.parseDouble(datas[1]);
        this.TRIG = Double.parseDouble(datas[2]);

        return this;
    }

    public static BFRecord parseFromBTResult(String returnStr) throws BFException {
        BFRecord br = new BFRecord();
        br.initFromBTString(returnStr);
        return br;
    }

    /**
     * Input containing { is parsed as the data-field form, otherwise as the 44-character form.
     */
    public static BFRecord parseFromSPResult(String returnStr) throws BFException {
        BFRecord br = null;
        if (returnStr.contains("{")) {
            br = new BFRecord();
            br.initFromSPString(returnStr);
        } else {
            br = new BFRecord();
            br.initFromBTString(returnStr);
        }
        return br;
    }

    /**
     * 获取总胆固醇
     *
     * @return
     */
    public double getCHOL() {
        return CHOL;
    }

    public int getDate() {
        return date;
    }

    /**
     * 获取高密度脂蛋白
     *
     * @return
     */
    public double getHDL() {
        return HDL;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getMonth() {
        return month;
    }

    public int getSec() {
        return sec;
    }

    /**
     * 获取甘油三酯
     *
     * @return
     */
    public double getTRIG() {
        return TRIG;
    }

    /**
     * 单位 UNIT_MMOL_L/UNIT_MG_DL
     *
     * @return
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 获取用户名
     * @return
     */
    public String getUserName() {
        return userName;
    }

    public int getYear() {
        return year;
    }

}
