/*
 * Checks that MainActivity.getSleepList turns a Huawei Health activity-segment sample set into one
 * sleep record per day, stamped with the signed-in member's id. The test saves a user into
 * UserInfoConfig, builds three segments with add and at, and reads back two day records in date
 * order.
 */
package com.ixrarel.user;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.hwhealth.HwHealthSleepBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Huawei Health sleep upload: activity fragments count per day they end on, deep sleep (activity 67)
     * apart from the rest, in whole minutes.
     */
    @Test
    public void sleepFragmentsAreSummedPerDayInMinutes() {
        MemberBean member = new MemberBean();
        member.setId(41);
        UserInfoBean user = new UserInfoBean();
        user.setMemberDto(member);
        UserInfoConfig.instance().saveUser(user);
        SampleSet sleep = SampleSet.create(new DataCollector.Builder().setPackageName(RuntimeEnvironment.getApplication())
                .setDataType(DataType.DT_CONTINUOUS_ACTIVITY_SEGMENT).setDataGenerateType(DataCollector.DATA_TYPE_RAW).build());
        add(sleep, at(1, 23, 0), at(2, 1, 30), 67);   // deep sleep over midnight: counts on the 2nd
        add(sleep, at(2, 1, 30), at(2, 2, 0, 59), 72); // light sleep, 30 min 59 s
        add(sleep, at(2, 23, 0), at(3, 0, 10), 72);   // the next night's start, on the 3rd

        List<HwHealthSleepBean> days = Robolectric.buildActivity(MainActivity.class).get().getSleepList(sleep);

        // Only the 2nd and the 3rd get records; the 1st gets none, even though the first segment
        // starts on it.
        assertEquals(2, days.size());
        // From 23:00 on the 1st to 01:30 on the 2nd is 150 minutes.
        assertEquals(150, days.get(0).getDetectDatabean().getDeepSleepTime());
        // 30 min 59 s comes out as 30, so leftover seconds are dropped, not rounded.
        assertEquals(30, days.get(0).getDetectDatabean().getShallowSleepTime());
        assertEquals(0, days.get(1).getDetectDatabean().getDeepSleepTime());
        // From 23:00 on the 2nd to 00:10 on the 3rd is 70 minutes.
        assertEquals(70, days.get(1).getDetectDatabean().getShallowSleepTime());
        assertEquals(41, days.get(1).getMemberId());
    }

    /**
     * Creates the point on the set, gives it the interval in milliseconds and the activity type,
     * then adds it back to the set.
     */
    private static void add(SampleSet set, long start, long end, int activity) {
        SamplePoint point = set.createSamplePoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
        point.getFieldValue(Field.FIELD_TYPE_OF_ACTIVITY).setIntValue(activity);
        set.addSample(point);
    }

    /**
     * clear() zeroes every field, milliseconds included, so only the given fields count; otherwise
     * each call would keep the current time's milliseconds, and a 150-minute span could read 149
     * min 59.x s and shrink to 149. The seconds argument is optional and defaults to 0.
     */
    private static long at(int day, int hour, int minute, int... second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2021, Calendar.MARCH, day, hour, minute, second.length > 0 ? second[0] : 0);
        return c.getTimeInMillis();
    }
}
