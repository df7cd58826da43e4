/*
 * Drives the booking page YuyueActivity under Robolectric against a local stub server, the way a
 * user does: open it with activity, doctor and site ids as string extras, pick a family member
 * through the result of the family list, then tap commit. Before each test, setUp starts the stub
 * server and saves a signed-in user. Tests that need known records reset the server, store records
 * through StoredRecords and pull their ids out of the replies with id(). The helpers open, pick
 * and book hold the shared steps, and bookingRow opens the reservation list and waits for its one
 * row. Waits on asynchronous replies go through SignIn.await with a condition, and Thread.sleep
 * keeps taps far enough apart to count.
 */
package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.yuyue.bean.AlreadyReservationBean;
import com.ixrarel.user.business.yuyue.fragment.FragmentAlreadyReservation;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class YuyueActivityTest {

    @Before
    public void setUp() throws IOException {
        // Runs before every test, so each test talks to a running stub server; tests that depend
        // on stored records also call reset themselves.
        StubServer.start(0);
        // The page needs a current user, so one with id 7 is saved before any page is built.
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Opened as the home page opens a scanned screening activity. */
    private static YuyueActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuyueActivity.class)
                .putExtra("id", "3").putExtra("doctorId", "4").putExtra("hospitalId", "5");
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked right away.
        return Robolectric.buildActivity(YuyueActivity.class, intent).setup().get();
    }

    /** Picks a person in the family list, as the user does. */
    private static void pick(YuyueActivity page, String member) throws InterruptedException {
        Thread.sleep(1100); // taps closer than a second apart are dropped
        page.findViewById(R.id.tv_name).performClick();
        // The name tap must start the family list for a result; the assertion fails the test if
        // any other page, or none, was started.
        ShadowActivity.IntentForResult family = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(FamilyActivity.class.getName(), family.intent.getComponent().getClassName());
        // Plays back the family list's answer: the member JSON, parsed into a FamilyBean, goes
        // under the "member" extra with result code 200.
        shadowOf(page).receiveResult(family.intent, 200,
                new Intent().putExtra("member", new Gson().fromJson(member, FamilyBean.class)));
        // The second pause keeps the caller's next tap, usually commit, from falling inside the
        // one-second window after the pick.
        Thread.sleep(1100);
    }

    /** Booking needs a person, and one whose phone, age and sex are known; otherwise it leads to the person's info. */
    @Test
    public void bookingNeedsACompletePerson() throws InterruptedException {
        YuyueActivity page = open();
        // No one has been picked yet, so commit only shows the choose-a-person toast.
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择检测人", ShadowToast.getTextOfLatestToast());

        // This member has a name and sex but no phone or age, so the page must treat the person as
        // incomplete.
        pick(page, "{\"id\":12,\"name\":\"王五\",\"sex\":1}");
        assertEquals("王五", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        page.findViewById(R.id.btn_commit).performClick();
        // The tip is the latest dialog; its content starts with 请完善 and its confirm button must
        // open FamilyInfoAty.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.content)).getText().toString().startsWith("请完善"));
        tip.findViewById(R.id.tv_sure).performClick();
        assertEquals(FamilyInfoAty.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened for a person whose record does not come in: booking asks for a person instead of failing. */
    @Test
    public void personWithoutRecordIsNotBooked() throws Exception {
        // After the reset, person 99 has no stored record, so the page's lookup for the person
        // passed as memberDtoDTO comes back without one.
        StubServer.reset();
        AlreadyReservationBean.MemberDtoDTO person = new AlreadyReservationBean.MemberDtoDTO();
        person.setId(99);
        person.setName("王五");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuyueActivity.class)
                .putExtra("id", "3").putExtra("hospitalId", "5").putExtra("memberDtoDTO", person);
        YuyueActivity page = Robolectric.buildActivity(YuyueActivity.class, intent).setup().get();
        // Waits until any toast appears, which is the page's reaction to the missing record,
        // before the commit is tried.
        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        Thread.sleep(1100);
        page.findViewById(R.id.btn_commit).performClick();
        // The same toast as with nobody picked shows that the person without a record was dropped,
        // not booked.
        assertEquals("请选择检测人", ShadowToast.getTextOfLatestToast());
    }

    /** Once the person's info is completed on the page the tip leads to, the booking goes on. */
    @Test
    public void bookingGoesOnOnceThePersonIsCompleted() throws Exception {
        StubServer.reset();
        // The member is stored without phone or age, so the first commit shows the completion tip;
        // its real id is used in the pick.
        String member = id(StoredRecords.post("member/save", "{\"name\":\"王五\",\"sex\":1}"));
        YuyueActivity page = open();
        pick(page, "{\"id\":" + member + ",\"name\":\"王五\",\"sex\":1}");
        page.findViewById(R.id.btn_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // FamilyInfoAty must be started for a result, so that returning from it reaches the page's
        // result handling.
        ShadowActivity.IntentForResult info = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(FamilyInfoAty.class.getName(), info.intent.getComponent().getClassName());
        // what the info page saves
        StoredRecords.post("member/uploadDetail", "{\"id\":" + member + ",\"name\":\"王五\",\"phone\":\"13800000000\",\"age\":\"40\",\"sex\":1}");
        // The page gets code 0 and no data back, so the completed phone and age can only reach it
        // from the server.
        shadowOf(page).receiveResult(info.intent, 0, null);
        Thread.sleep(1100);
        // Clears the recorded dialogs so the wait below cannot match the completion tip shown
        // earlier.
        ShadowDialog.reset();
        // Commit is tapped on every check because the page may still hold the old person until its
        // reload lands; the wait ends once a dialog other than the tip appears.
        SignIn.await(() -> {
            page.findViewById(R.id.btn_commit).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                    && !((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().startsWith("请完善");
        });
    }

    /** A booking is listed under 专题预约 with its activity, site and person; 预约修改 changes that booking's person. */
    @Test
    public void bookingIsListedAndModifyChangesIt() throws Exception {
        StubServer.reset();
        // the activity kept where the app lists it (user/getBeforeAppointmentListV2)
        String activity = id(StoredRecords.post("user/addBeforeAppointment", "{\"name\":\"高血压初筛\",\"expirationDate\":1800000000000}"));
        String site = id(StoredRecords.post("user/saveBeforeAppointmentSite", "{\"hospitalName\":\"一号网点\",\"phone\":\"010-1\"}"));
        // One set of fields serves both the stored record and the JSON passed back by the pick, so
        // they stay the same.
        String person = "\"name\":\"王五\",\"phone\":\"13800000000\",\"age\":\"40\",\"sex\":1";
        String member = id(StoredRecords.post("member/save", "{" + person + "}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuyueActivity.class).putExtra("id", activity).putExtra("hospitalId", site);
        book(Robolectric.buildActivity(YuyueActivity.class, intent).setup().get(), "{\"id\":" + member + "," + person + "}");

        // A fresh list page must show the booking with the stored activity name, the site name in
        // the store line, and the person in the check-name label.
        View row = bookingRow();
        assertEquals("高血压初筛", ((TextView) row.findViewById(R.id.tvActivityName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvReservationStore)).getText().toString().contains("一号网点"));
        assertEquals("到店检测人：王五", ((TextView) row.findViewById(R.id.tvCheckName)).getText().toString());

        // The second person is stored before the modify tap, so the booking page that modify opens
        // can be given this person.
        String other = id(StoredRecords.post("member/save", "{\"name\":\"赵六\",\"phone\":\"13900000000\",\"age\":\"30\",\"sex\":2}"));
        row.findViewById(R.id.tvModify).performClick();
        // The modify tap comes from the list activity, so started intents are read from the
        // application's queue, oldest first.
        Intent modify;
        do { // past the family lists the picks opened
            modify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!YuyueActivity.class.getName().equals(modify.getComponent().getClassName()));
        // The booking page is built from the intent that modify started, and the second person is
        // booked through it.
        book(Robolectric.buildActivity(YuyueActivity.class, modify).setup().get(),
                "{\"id\":" + other + ",\"name\":\"赵六\",\"phone\":\"13900000000\",\"age\":\"30\",\"sex\":2}");
        // A new list page still holds one row, now naming the second person, so modify changed
        // that booking rather than adding one.
        assertEquals("到店检测人：赵六", ((TextView) bookingRow().findViewById(R.id.tvCheckName)).getText().toString());
    }

    /**
     * Picks the member, clears old dialogs, commits, and waits until a dialog with a content view
     * shows the server's reply.
     */
    private static void book(YuyueActivity page, String member) throws InterruptedException {
        pick(page, member);
        ShadowDialog.reset();
        page.findViewById(R.id.btn_commit).performClick();
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
    }

    /** The only row of 预约签到's 专题预约 tab, once loaded. */
    private static View bookingRow() throws InterruptedException {
        AlreadyReservationActivity list = Robolectric.buildActivity(AlreadyReservationActivity.class).setup().get();
        // A one-slot array, so the lambda below can read the recycler found in the loop.
        RecyclerView[] rows = new RecyclerView[1];
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentAlreadyReservation) {
                rows[0] = fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Robolectric lays nothing out by itself, so each check measures and lays out the list at
        // 1080 by 1920; rows exist as children only after layout, and the wait ends when the
        // adapter holds one item and that row is bound.
        SignIn.await(() -> {
            rows[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows[0].layout(0, 0, 1080, 1920);
            return ((BaseQuickAdapter<?, ?>) rows[0].getAdapter()).getData().size() == 1
                    && rows[0].getChildAt(0).findViewById(R.id.tvCheckName) != null;
        });
        return rows[0].getChildAt(0);
    }

    /**
     * Returns the digits after the first "id": in a reply; for example, a reply containing "id":15
     * gives "15". A reply without one fails the test, and the whole reply is the assertion
     * message.
     */
    private static String id(String reply) {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        return id.group(1);
    }

    /** A booking the server turns down shows its message and the page stays open. */
    @Test
    public void refusedBookingShowsTheMessage() throws InterruptedException {
        YuyueActivity page = open();
        // This member has phone, age and sex, so the page doesn't show the completion tip and the
        // commit goes to the server.
        pick(page, "{\"id\":12,\"name\":\"王五\",\"phone\":\"13800000000\",\"age\":\"40\",\"sex\":1}");
        page.findViewById(R.id.btn_commit).performClick();

        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        // The reply must stay on screen as a showing dialog while the booking page stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }
}
