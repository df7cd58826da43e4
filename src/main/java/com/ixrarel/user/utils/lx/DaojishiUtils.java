/*
 * Splits a count of seconds into hours, minutes and seconds and renders them as a clock string,
 * through one shared instance that is created on the first getInstance call. formatLongToTimeStr
 * does the arithmetic, the three part getters split its text, and getTime joins those parts with
 * padding.
 */
package com.ixrarel.user.utils.lx;

public class DaojishiUtils {
    private static DaojishiUtils daojishiUtils;
    private long time = 400;

    public static DaojishiUtils getInstance() {
        if (daojishiUtils == null) {
            daojishiUtils = new DaojishiUtils();
        }
        return daojishiUtils;
    }

    /**
     * Treats l as seconds. For 3725, this gives 62 minutes and 5 seconds, then 1 hour and 2
     * minutes, so the result is "1：2：5" with full-width colons and no padding.
     */
    public String formatLongToTimeStr(Long l) {
        int ho = 0;
        int min = 0;
        int sec = 0;
        sec = l.intValue();
        if (sec >= 60) {
            min = sec / 60;
            sec = sec % 60;
        }

        if (min >= 60) {

            ho = min / 60;

            min = min % 60;
        }
        return ho + "：" + min + "：" + sec;
    }

    public String getHour(long l) {

        String timeString = "";
        timeString = formatLongToTimeStr(l);

        // The split character must stay the full-width colon used in formatLongToTimeStr;
        // otherwise the array has one element and indexes 1 and 2 do not exist.
        String[] split = timeString.split("：");
        return split[0];
    }

    public String getM(long l) {

        String timeString = "";
        timeString = formatLongToTimeStr(l);

        String[] split = timeString.split("：");
        return split[1];
    }

    public String getS(long l) {

        String timeString = "";
        timeString = formatLongToTimeStr(l);

        String[] split = timeString.split("：");
        return split[2];
    }

    /**
     * With hours, minutes are not padded, so 3725 gives "1:2:05"; without hours minutes are
     * padded to two digits, so 125 gives "02:05" and 725 gives "12:05".
     */
    public String getTime(long l) {
        // Each getter formats l again, so the seconds are converted three times per call.
        String h = DaojishiUtils.getInstance().getHour(l);
        String m = DaojishiUtils.getInstance().getM(l);
        String s = DaojishiUtils.getInstance().getS(l);
        String str = "";
        int hh = Integer.parseInt(h);
        if (hh > 0) {
            if (s.length() > 1) {
                str = h + ":" + m + ":" + s;

            } else {
                str = h + ":" + m + ":" + "0" + s;
            }
        } else {
            if (s.length() > 1) {
                str = (m.length() > 1 ? m : "0" + m) + ":" + s;

            } else {
                str = (m.length() > 1 ? m : "0" + m) + ":" + "0" + s;
            }
        }
        return str;
    }


}
