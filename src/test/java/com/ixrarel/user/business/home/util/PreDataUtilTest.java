/*
 * Checks PreDataUtil.predataNew on two devices whose first reading has no detect data. The call
 * fills four lists it is given, and the test asserts that the empty reading removes only its own
 * device's entries. A MAAll file with one bloodSugar key is written to the activity's private
 * files first, and the same activity is then passed to the call.
 */
package com.ixrarel.user.business.home.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrarel.user.business.mine.bean.AllBean3;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreDataUtilTest {

    /** A reading that came without detect data leaves out its own device only: the devices after it are still listed. */
    @Test
    public void readingWithoutDetectDataKeepsTheLaterDevices() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        try (OutputStream out = page.openFileOutput("MAAll", Context.MODE_PRIVATE)) {
            out.write("{\"bloodSugar\":\"血糖\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Device 33's single reading carries no detect data. Device 48's reading, id 2, holds a
        // bloodSugar value of 5.6 as a JSON string nested inside the JSON.
        List<AllBean3> devices = new Gson().fromJson("[{\"deviceId\":33,\"deviceName\":\"血糖仪\",\"valueList\":[{\"id\":1,\"detectData\":\"\"}]},"
                + "{\"deviceId\":48,\"deviceName\":\"血糖尿酸仪\",\"valueList\":[{\"id\":2,\"detectData\":\"{\\\"bloodSugar\\\":\\\"5.6\\\"}\"}]}]",
                new TypeToken<List<AllBean3>>() { }.getType());
        ArrayList<Integer> ids = new ArrayList<>();
        List<BaseData> rows = new ArrayList<>();
        List<ReportDataListBean> datas = new ArrayList<>();
        List<BaseData> allRows = new ArrayList<>();

        // The four lists start empty and are filled by this call.
        PreDataUtil.predataNew(page, devices, ids, rows, datas, allRows);

        // Both devices end up in ids, while datas and rows hold only device 48 and its reading.
        // datas has one entry with device id 48, and rows has one entry with report id 2 whose
        // first value is 5.6.
        assertEquals(2, ids.size());
        assertEquals(1, datas.size());
        assertEquals(48, datas.get(0).getDeviceId());
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getReportId());
        assertEquals("5.6", rows.get(0).getValues().get(0));
    }
}
