/*
 * Tests the bookings tab of AlreadyReservationActivity (selectedIndex 0). Each test builds linked
 * records with StoredRecords.post: an activity, a site that names it, and a member for login 7,
 * each id read from the reply by id(). A booking then refers to those ids. open() builds the page,
 * finds the FragmentAlreadyReservation list and waits until it holds the expected number of
 * bookings; row() lays the list out and returns a row's view. One test reads a row's texts,
 * cancels through the confirm dialog and reopens the page. The other renders the two status marks
 * to bitmaps and compares their pixels.
 */
package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.yuyue.fragment.FragmentAlreadyReservation;
import com.norravex.entity.UserInfoBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job 21, appointments: Me -> 活动预约 lists a booking with its activity, site and inviter, and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAlreadyReservationTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    @Test
    public void bookingIsListedAndCancelled() throws Exception {
        // Each later record is linked to the earlier ones by splicing in the ids taken from the
        // replies.
        String activity = id(StoredRecords.post("user/addBeforeAppointment", "{\"name\":\"社区义诊\",\"expirationDate\":1700000000000}"));
        String site = id(StoredRecords.post("user/addBeforeAppointmentSite", "{\"name\":\"阳光网点\",\"phone\":\"02880000002\",\"activityId\":" + activity + "}"));
        String member = id(StoredRecords.post("member/add", "{\"name\":\"张三\",\"loginId\":7}"));
        // The doctor carries the same invite code as the booking, and the row is expected to show
        // that code after a fixed prefix.
        StoredRecords.post("doctor/add", "{\"name\":\"王医生\",\"inviteCode\":\"D12345\"}");
        // the booking as the booking page confirms it
        StoredRecords.post("activity/booking/confirm", "{\"activityId\":" + activity + ",\"hospitalId\":" + site
                + ",\"detectUserId\":" + member + ",\"inviteCode\":\"D12345\",\"loginId\":7,\"userId\":7}");

        View row = row(open(1), 0);
        assertEquals("社区义诊", ((TextView) row.findViewById(R.id.tvActivityName)).getText().toString());
        // A contains check, because the store field holds more than the site name.
        assertTrue(((TextView) row.findViewById(R.id.tvReservationStore)).getText().toString().contains("阳光网点"));
        assertEquals("邀约人健康服务号：D12345", ((TextView) row.findViewById(R.id.tvCheckNum)).getText().toString());

        // tvCancel opens a confirm dialog, and tv_sure in the latest dialog confirms it.
        row.findViewById(R.id.tvCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SignIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // opened again, the booking is listed as cancelled
        View again = row(open(1), 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvSignStatus).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.llButton).getVisibility());
    }

    /** A cancelled and an expired booking (neither cancelled nor active) carry marks that tell them apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelledAndExpiredBookingsAreMarkedApart() throws Exception {
        String activity = id(StoredRecords.post("user/addBeforeAppointment", "{\"name\":\"社区义诊\",\"expirationDate\":1700000000000}"));
        String site = id(StoredRecords.post("user/addBeforeAppointmentSite", "{\"name\":\"阳光网点\",\"phone\":\"02880000002\",\"activityId\":" + activity + "}"));
        String member = id(StoredRecords.post("member/add", "{\"name\":\"张三\",\"loginId\":7}"));
        // Two bookings that differ only in status, -1 and 0, so any difference between their marks
        // comes from status alone.
        for (int status : new int[] {-1, 0}) {
            StoredRecords.post("activity/booking/confirm", "{\"activityId\":" + activity + ",\"hospitalId\":" + site
                    + ",\"detectUserId\":" + member + ",\"loginId\":7,\"userId\":7,\"status\":" + status + "}");
        }
        // Waits for both bookings before any row is read.
        RecyclerView list = open(2);
        // Under the NATIVE graphics mode, drawing into a Bitmap produces real pixels; without it
        // the two marks could come out equal.
        Bitmap[] marks = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            ImageView mark = row(list, i).findViewById(R.id.tvSignStatus);
            assertEquals(View.VISIBLE, mark.getVisibility());
            marks[i] = pixels(mark.getDrawable());
        }
        // The marks must differ in pixels, not just both be visible.
        assertFalse(marks[0].sameAs(marks[1]));
    }

    /**
     * Bounds are set first because a drawable with empty bounds draws nothing. Both marks are
     * drawn at the same 96x96 ARGB_8888 size, so sameAs compares them pixel by pixel.
     */
    private static Bitmap pixels(Drawable drawable) {
        Bitmap pixels = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(new Canvas(pixels));
        return pixels;
    }

    /**
     * The await is asserted here, so a list that never reaches the expected count fails at this
     * point rather than inside row(). If the fragment is missing, list stays null and getAdapter()
     * throws.
     */
    private static RecyclerView open(int bookings) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlreadyReservationActivity.class).putExtra("selectedIndex", 0);
        AlreadyReservationActivity page = Robolectric.buildActivity(AlreadyReservationActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentAlreadyReservation) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(StoredRecords.await(() -> rows.getData().size() == bookings));
        return list;
    }

    /**
     * Lays the list out at 720x1280 so holders exist. A position that gets no holder throws a
     * NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads object.id from the reply. getString turns a numeric id into text, which the callers
     * splice unquoted into the JSON of later records.
     */
    private static String id(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("object").getString("id");
    }
}
