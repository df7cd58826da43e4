/*
 * Helpers for a breathing-test device's comma-separated text records. translate splits one record
 * into a BreathHomeDataFromBean, and judgeState grades its readings against a
 * BreathHomeDetectedBean baseline. receiveDataCallback and firstMatch build comma-separated
 * replies that end in CRLF. Two hex helpers convert between bytes and hex text.
 */
package com.norravex.business.health.device;

import com.orhanobut.logger.Logger;
import com.norravex.entity.BreathHomeDataFromBean;
import com.norravex.entity.BreathHomeDetectedBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class BreathHomeUtils {
    private static final String TAG = BreathHomeUtils.class.getName();

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits; for example, {0x0A,
     * (byte) 0xFF} gives "0aff". An empty array gives null rather than an empty string.
     */
    public static String byteToHexString(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder("");

            for (byte aByte : bytes) {
                int v = aByte & 255;
                String hexStr = Integer.toHexString(v);
                if (hexStr.length() < 2) {
                    stringBuilder.append(0);
                }

                stringBuilder.append(hexStr);
            }

            return stringBuilder.toString();
        }
    }

    /**
     * 肺功能基础数据
     */
    public static String[] firstMatch(String[] strs, BreathHomeDetectedBean currentData) {
        // Drops the last two fields of strs (with five fields, three are kept), then adds "20,1",
        // the baseline bean's text, the local time and ",0,\r\n" before splitting on commas. The
        // bean text follows "1" with no comma, so its own commas decide the resulting fields; the
        // last element is "\r\n".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strs.length - 2; i++) {
            builder.append(strs[i]).append(",");
        }
        builder.append("20,1")
                .append(currentData.toString())
                .append(getCurrentTime())
                .append(",0,\r\n");
        return builder.toString().split(",");
    }

    private static String getCurrentTime() {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }


    /**
     * Grades are ratios of measured value to baseline. For PEF, above 0.8 is "0", above 0.6 is "1"
     * and anything else is "2"; for example, 300 against a baseline of 400 gives 0.75, so "1".
     * FEV1 uses the cut-offs 0.8, 0.5 and 0.3 with grades "0", "2", "3" and "4", and has no "1".
     * Readings are parsed with Float.valueOf, so non-numeric text throws NumberFormatException.
     */
    private static String[] judgeState(BreathHomeDataFromBean dataFrombean, BreathHomeDetectedBean baseBean) {
        String[] outString;
        if (dataFrombean != null && baseBean != null) {
            outString = new String[3];
            Float pefResult = Float.valueOf(dataFrombean.getPefValue()) / baseBean.getPEF();
            String PefState;
            if (pefResult.floatValue() > 0.8F) {
                PefState = "0";
            } else if (pefResult.floatValue() > 0.6F) {
                PefState = "1";
            } else {
                PefState = "2";
            }

            String Fev1State;
            Float fev1Result = Float.valueOf(dataFrombean.getFev1Value()) / baseBean.getFEV1();
            if (fev1Result.floatValue() > 0.8F) {
                Fev1State = "0";
            } else if (fev1Result.floatValue() > 0.5F) {
                Fev1State = "2";
            } else if (fev1Result.floatValue() > 0.3F) {
                Fev1State = "3";
            } else {
                Fev1State = "4";
            }
            String fvcState;
            // The third grade first checks the reading's own FEV1/FVC ratio; only when that is 0.7
            // or less does it fall back to the FEV1-to-baseline ratio, graded "1" to "4".
            Float fvcResult = Float.valueOf((Float.valueOf(dataFrombean.getFev1Value()).floatValue() / Float.valueOf(dataFrombean.getFvcValue()).floatValue()));
            if (fvcResult > 0.7F) {
                fvcState = "0";
            } else if (fev1Result > 0.8F) {
                fvcState = "1";
            } else if (fev1Result.floatValue() > 0.5F) {
                fvcState = "2";
            } else if (fev1Result.floatValue() > 0.3F) {
                fvcState = "3";
            } else {
                fvcState = "4";
            }

            outString[0] = PefState;
            outString[1] = Fev1State;
            outString[2] = fvcState;
            return outString;
        } else {
            // If either bean is missing, both are logged and null is returned, which
            // receiveDataCallback turns into a null reply.
            Logger.d("PefDataFromBleBean-->" + dataFrombean + "   BleDetectedBean-->" + baseBean);
            outString = null;
            return outString;
        }
    }

    /**
     * Needs at least five fields in strs: it copies the first five, then adds "11,1", the three
     * grades and a closing "0,\r\n".
     */
    public static String receiveDataCallback(String[] strs, BreathHomeDataFromBean breathHomeDataFromBean, BreathHomeDetectedBean bleDetectedBean) {
        if (strs == null) {
            return null;
        } else {
            String[] outputState = judgeState(breathHomeDataFromBean, bleDetectedBean);
            if (outputState == null) {
                return null;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(strs[0]).append(",")
                        .append(strs[1]).append(",")
                        .append(strs[2]).append(",")
                        .append(strs[3]).append(",")
                        .append(strs[4]).append(",")
                        .append("11,1,")
                        .append(outputState[0]).append(",")
                        .append(outputState[1]).append(",")
                        .append(outputState[2]).append(",")
                        .append("0,\r\n");
                return builder.toString();
            }
        }
    }

    /**
     * Reads pairs of hex digits as bytes and decodes them as UTF-8; for example, "4869" gives
     * "Hi". An odd trailing digit is ignored, and a pair that fails to parse is logged and left as
     * a zero byte.
     */
    public static String toStringHex(String s) {
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    /**
     * Field 0 is skipped and fields 1 to 22 fill the bean in order. A shorter record sets the
     * fields up to the first missing index, prints the exception and still returns the partly
     * filled bean.
     */
    public static BreathHomeDataFromBean translate(StringBuffer sb) {
        BreathHomeDataFromBean mDataFromBean = new BreathHomeDataFromBean();
        String[] strArr = sb.toString().split(",");
        Logger.e(Arrays.toString(strArr));
        try {
            mDataFromBean.setType(strArr[1]);
            mDataFromBean.setImei(strArr[2]);
            mDataFromBean.setProtocolVersion(strArr[3]);
            mDataFromBean.setChanneling(strArr[4]);
            mDataFromBean.setLength(strArr[5]);
            mDataFromBean.setSum(strArr[6]);
            mDataFromBean.setNum(strArr[7]);
            mDataFromBean.setDate(strArr[8]);
            mDataFromBean.setGender(strArr[9]);
            mDataFromBean.setAge(strArr[10]);
            mDataFromBean.setHeight(strArr[11]);
            mDataFromBean.setWeight(strArr[12]);
            mDataFromBean.setPefValue(strArr[13]);
            mDataFromBean.setFev1Value(strArr[14]);
            mDataFromBean.setFvcValue(strArr[15]);
            mDataFromBean.setMef75Value(strArr[16]);
            mDataFromBean.setMef50Value(strArr[17]);
            mDataFromBean.setMef25Value(strArr[18]);
            mDataFromBean.setMmefValue(strArr[19]);
            mDataFromBean.setReserve(strArr[20]);
            mDataFromBean.setData(strArr[21]);
            mDataFromBean.setCRC(strArr[22]);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return mDataFromBean;
    }
}
