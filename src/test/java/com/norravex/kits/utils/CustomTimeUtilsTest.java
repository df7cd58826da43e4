package com.norravex.kits.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class CustomTimeUtilsTest {

    /** Born on this day in 2000, a leap year: on the birthday the full years count. */
    @Test
    public void ageCountsTheYearOnTheBirthday() {
        Calendar birthday = Calendar.getInstance();
        int thisYear = birthday.get(Calendar.YEAR);
        birthday.set(Calendar.YEAR, 2000);
        assertEquals(thisYear - 2000, CustomTimeUtils.getAge(birthday));
    }
}
