// Stand-in for timeselector (com.yuki.library.timeselector): utils.DateUtil, date helpers.
package com.yuki.library.timeselector.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Full years from a birth time to today. The birth time is epoch milliseconds (all digits, at least 10) or a
     * date starting yyyy-MM-dd (separators '-', '/' or '.'). 0 for an empty or unreadable value.
     */
    public static int getAgeFromBirthTime(String birthTime) {
        if (birthTime == null || birthTime.trim().isEmpty()) {
            return 0;
        }
        String value = birthTime.trim();
        Calendar birth = Calendar.getInstance();
        if (value.matches("\\d{10,}")) {
            birth.setTimeInMillis(Long.parseLong(value));
        } else {
            if (value.length() < 10) {
                return 0;
            }
            String date = value.substring(0, 10).replace('/', '-').replace('.', '-');
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            try {
                birth.setTime(format.parse(date));
            } catch (ParseException e) {
                return 0;
            }
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            // The birthday has not come yet this year.
            age--;
        }
        return Math.max(age, 0);
    }
}
