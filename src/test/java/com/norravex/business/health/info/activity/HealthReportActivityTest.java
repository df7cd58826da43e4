package com.norravex.business.health.info.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.entity.MemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthReportActivityTest {

    /** A urine test saved for the member is a row of the 尿常规 report, which asks for the user's list by "id". */
    @Test
    public void aSavedUrineTestIsARowOfItsReport() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        StoredRecords.post("urine/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"ph\":\"6.5\",\"intelligentResult\":\"[{\\\"key\\\":\\\"ph\\\",\\\"value\\\":\\\"6.5\\\","
                + "\\\"name\\\":\\\"酸碱度\\\",\\\"status\\\":0}]\"}");

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 40)
                .putExtra("member", member);
        ListView rows = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get().list;
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount());
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());
        DeviceRoutineUrineTestBean.DataBean item = ((DeviceRoutineUrineTestBean) rows.getAdapter().getItem(0)).getData().get(0);
        assertEquals("酸碱度", item.getCname());
        assertEquals("6.5", item.getResult());
    }
}
