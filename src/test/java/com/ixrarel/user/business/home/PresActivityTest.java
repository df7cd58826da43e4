/*
 * Covers the screen that lists one family member's test records. Each test opens it with the same
 * extras and waits, through SignIn.await, for the record list to fill from the stub server. It
 * then checks the rows, the empty page and the hand-off to SelectDoctorActivity. setUp resets the
 * stub server, signs any user out and writes a code table under "MAAll" that maps the sbp key to
 * the name the rows display. Records are posted before the screen opens, except in the reload
 * test, which posts one more after the first load.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.lx.FileUtilsLx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 13: a member's test records (PresActivity, opened from MyInfoActivity) and the doctor choice they lead to. */
@RunWith(RobolectricTestRunner.class)
public class PresActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        // Logging out leaves no saved user behind from an earlier test.
        UserInfoConfig.instance().logout();
        // the home page stores the server's code table under "MAAll"; the record rows take their item names from it
        FileUtilsLx.writeFileData(RuntimeEnvironment.getApplication(), "MAAll", "{\"sbp\":\"收缩压\"}");
    }

    /** Opens the screen with the extras MyInfoActivity's "test" button passes. */
    private static PresActivity open(long memberId) {
        // The member object is passed whole as "bean" and also split into single extras. Its sex
        // and height are never set, so those extras carry the fields' default values.
        FamilyBean member = new FamilyBean();
        member.id = memberId;
        member.name = "张三";
        member.age = "40";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresActivity.class)
                .putExtra("memberId", memberId).putExtra("isVisitCard", false).putExtra("age", member.age)
                .putExtra("sex", member.sex).putExtra("name", member.name).putExtra("home", 1)
                .putExtra("height", member.height).putExtra("testType", 0).putExtra("bean", member).putExtra("test", 0);
        return Robolectric.buildActivity(PresActivity.class, intent).setup().get();
    }

    /** The member's stored blood-pressure record is listed; choosing a doctor hands it and the member on. */
    @Test
    public void listsTheMembersRecordsAndChoosesADoctorForThem() throws Exception {
        // Stores one blood-pressure value for member 7. Its detectData and intelligentResult are
        // JSON strings keyed by sbp, the key the code table names.
        StoredRecords.post("detect/save", "{\"memberId\":7,\"deviceId\":31,\"deviceName\":\"血压计\",\"valueList\":[{\"id\":11,"
                + "\"createTime\":" + System.currentTimeMillis() + ",\"detectData\":\"{\\\"sbp\\\":\\\"120\\\"}\",\"intelligentResult\":\"{\\\"sbp\\\":\\\"正常\\\"}\"}]}");
        PresActivity activity = open(7);
        ListView rows = activity.findViewById(R.id.userRecycler);
        // An adapter with exactly one row means the single stored record has loaded.
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("姓名: 张三", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());

        activity.findViewById(R.id.select_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDoctorActivity.class.getName(), next.getComponent().getClassName());
        // The member id 7 travels on as "id", and "addList" holds the one listed record.
        assertEquals(7, next.getLongExtra("id", 0));
        assertEquals(1, ((List<?>) next.getSerializableExtra("addList")).size());
    }

    /** Loading the records again (全选 in the type picker) lists each record once, not once more per load. */
    @Test
    public void aSecondLoadListsEachRecordOnce() throws Exception {
        StoredRecords.post("detect/save", "{\"memberId\":7,\"deviceId\":31,\"deviceName\":\"血压计\",\"valueList\":[{\"id\":11,"
                + "\"createTime\":" + System.currentTimeMillis() + ",\"detectData\":\"{\\\"sbp\\\":\\\"120\\\"}\",\"intelligentResult\":\"{\\\"sbp\\\":\\\"正常\\\"}\"}]}");
        PresActivity activity = open(7);
        ListView rows = activity.findViewById(R.id.userRecycler);
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // A second record, id 12, is stored only after the first load, so a reload should show two
        // rows.
        StoredRecords.post("detect/save", "{\"memberId\":7,\"deviceId\":31,\"deviceName\":\"血压计\",\"valueList\":[{\"id\":12,"
                + "\"createTime\":" + System.currentTimeMillis() + ",\"detectData\":\"{\\\"sbp\\\":\\\"130\\\"}\",\"intelligentResult\":\"{\\\"sbp\\\":\\\"正常\\\"}\"}]}");

        // The type picker opens as a dialog, and its ll_1 entry loads all records again.
        activity.findViewById(R.id.presName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        // The test waits for more than one row, then requires exactly two. A reload that appended
        // to the old list would give three and fail here.
        SignIn.await(() -> rows.getAdapter().getCount() > 1);
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** A member with no records sees the empty page and cannot go on to choose a doctor. */
    @Test
    public void noRecordsMeansNoDoctorChoice() throws Exception {
        // Nothing was posted for member 8, so the load returns no records.
        PresActivity activity = open(8);
        ListView rows = activity.findViewById(R.id.userRecycler);
        // Only the adapter being set is awaited here, because an empty list has no row count to
        // wait for.
        SignIn.await(() -> rows.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());

        activity.findViewById(R.id.select_tv).performClick();
        assertEquals("没有检测数据不能选择医生", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast, and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
