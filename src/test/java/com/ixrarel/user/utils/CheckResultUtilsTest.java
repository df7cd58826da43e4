/*
 * Checks which measurements CheckResultUtils.getCheckBaseData turns into rows. Device groups come
 * from group(). The urine group holds a record with no intelligentResult and a record with a
 * one-item JSON result, and the weight group holds a weight and a BMI. The pending record must
 * give no row, while the rows after it are still built.
 */
package com.ixrarel.user.utils;

import static org.junit.Assert.assertEquals;

import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.utils.lx.CheckDeviceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckResultUtilsTest {

    /**
     * Copies the records into an ArrayList, so the group's valueList can still be changed.
     */
    private static PresBean.ObjectBean group(int deviceId, PresBean.ObjectBean.ValueListBean... records) {
        PresBean.ObjectBean group = new PresBean.ObjectBean();
        group.deviceId = deviceId;
        group.valueList = new ArrayList<>(Arrays.asList(records));
        return group;
    }

    /** A urine test with no intelligent result yet is passed over; the next urine test and the weight after it are still listed. */
    @Test
    public void urineTestWithoutResultLeavesTheOtherMeasurementsListed() {
        // Nothing is set on this record, so its intelligentResult is empty.
        PresBean.ObjectBean.ValueListBean pending = new PresBean.ObjectBean.ValueListBean();
        PresBean.ObjectBean.ValueListBean urine = new PresBean.ObjectBean.ValueListBean();
        // A JSON array of result items; the cname of each item is the test name in the row.
        urine.intelligentResult = "[{\"cname\":\"尿蛋白\",\"value\":\"阴性\",\"unit\":\"\",\"status\":0}]";
        PresBean.ObjectBean.ValueListBean weight = new PresBean.ObjectBean.ValueListBean();
        weight.weight = "60";
        weight.bmi = "22";

        List<BaseData> rows = CheckResultUtils.getCheckBaseData(Arrays.asList(
                group(CheckDeviceId.URINE_ROUTINE, pending, urine), group(CheckDeviceId.WEIGHT, weight)));

        // Two rows: the urine record with a result and the weight; the pending record gives none.
        assertEquals(2, rows.size());
        // The test name is shown with a (手动) suffix.
        assertEquals(Arrays.asList("尿蛋白(手动)"), rows.get(0).getTestNames());
        // Weight is shown with kg and BMI with kg/㎡.
        assertEquals(Arrays.asList("60kg", "22kg/㎡"), rows.get(1).getValues());
    }
}
