/*
 * Robolectric tests of the life-disc page. Each test starts the stub server and saves a user whose
 * member id is 7. The page is opened either through the checked start or through the open helper
 * at the bottom, which starts it without the check from a bare caller activity and builds it from
 * the intent that call produced. The tests cover what the back key does for each value of the
 * caller's flag, the server-side open check, and how four stored themes become four named steps
 * with the first step's fields shown.
 */
package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LifeDiscActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // The saved member id 7 matches the "7" that every start call in these tests passes, so
        // the page acts on the signed-in member.
        MemberBean member = new MemberBean();
        member.setId(7);
        UserInfoBean user = new UserInfoBean();
        user.setMemberDto(member);
        UserInfoConfig.instance().saveUser(user);
    }

    /** Opened from the health map without the open check: back leaves it when the caller allows. */
    @Test
    public void backLeavesWhenTheCallerAllowsIt() {
        // With canBack true, one back key-down is enough to put the activity into finishing.
        LifeDiscActivity disc = open(true);
        disc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(disc.isFinishing());
    }

    /** Where back may not leave, the first press only warns (a second one would end the app). */
    @Test
    public void firstBackOnlyWarnsWhenLeavingIsNotAllowed() {
        LifeDiscActivity disc = open(false);
        // With canBack false, onKeyDown reports the key as handled, yet the activity keeps
        // running. The toast is the only visible effect checked.
        assertTrue(disc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(disc.isFinishing());
        assertTrue(ShadowToast.showedToast("再按一次退出健康助手"));
    }

    /** The checked start asks the server whether the member's disc is open: not yet, so the disc opens to be filled in. */
    @Test
    public void checkedStartOpensTheDiscOfAMemberWhoHasNotOpenedIt() throws InterruptedException {
        // A bare Activity is the caller, so its shadow records the intent that start sends.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The true flag selects the checked start, which asks the server before launching. The
        // intent therefore appears only later, which is why the next line waits before reading it.
        LifeDiscActivity.Companion.start(caller, "7", true);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it on the next line.
        SignIn.await(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent disc = shadowOf(caller).getNextStartedActivity();
        assertEquals(LifeDiscActivity.class.getName(), disc.getComponent().getClassName());
        assertEquals("7", disc.getStringExtra("defaultMember"));
    }

    /**
     * With the disc's four themes stored, the page names its steps and shows the first step's page in its own room,
     * its index items (身高, 体重) as fields to fill in.
     */
    @Test
    public void fourThemesShowTheFirstStep() throws Exception {
        // Three themes without titles are posted first. The fourth, posted last, carries the one
        // title and its two index items.
        for (String theme : new String[]{"睡眠情况", "运动情况", "饮食习惯"}) {
            StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"" + theme + "\"}");
        }
        // the newest first: the first step
        StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"基础信息\",\"titles\":[{\"titleContent\":\"身体指标\","
                + "\"indexItems\":[{\"name\":\"身高\",\"unit\":\"cm\"},{\"name\":\"体重\",\"unit\":\"kg\"}]}]}");
        LifeDiscActivity disc = open(true);
        // The step fragments exist only after the server's answer, so the test waits for all four
        // and for the first one's view before reading the step names.
        SignIn.await(() -> disc.getStepFragments().size() == 4 && disc.getStepFragments().get(0).getView() != null);
        // The names go into a set because the test checks which four themes appear, not the order
        // of the steps.
        Set<String> steps = new HashSet<>();
        for (int step : new int[]{R.id.tvStep1Name, R.id.tvStep2Name, R.id.tvStep3Name, R.id.tvStep4Name}) {
            steps.add(((TextView) disc.findViewById(step)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("基础信息", "饮食习惯", "运动情况", "睡眠情况")), steps);
        // The first step's view must sit directly in content_container, which shows that the
        // fragment was placed in that room.
        assertEquals(disc.findViewById(R.id.content_container), disc.getStepFragments().get(0).getView().getParent());

        View page = disc.getWindow().getDecorView();
        // Measuring and laying out the whole decor view at a fixed 720 by 1280 makes the lists
        // inside the fragment create their child views, which hints then walks.
        for (int pass = 0; pass < 2; pass++) { // the second lays out the grids the first bound
            page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 720, 1280);
        }
        List<String> fields = new ArrayList<>();
        hints(disc.getStepFragments().get(0).getView(), fields);
        assertEquals(Arrays.asList("身高", "体重"), fields);
    }

    /**
     * A depth-first walk collects the hint of each EditText in child order, so fields come out top
     * to bottom. Any view that is neither an EditText nor a ViewGroup adds nothing. String.valueOf
     * turns a missing hint into the text "null" rather than failing.
     */
    private static void hints(View view, List<String> into) {
        if (view instanceof EditText) {
            into.add(String.valueOf(((EditText) view).getHint()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hints(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Starts the page without the open check and builds it from the intent that start wrote, so
     * the page gets exactly the extras the companion puts in.
     */
    private LifeDiscActivity open(boolean canBack) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscActivity.Companion.startWithoutConfirm(caller, "7", canBack);
        Intent started = shadowOf(caller).getNextStartedActivity();
        LifeDiscActivity disc = Robolectric.buildActivity(LifeDiscActivity.class, started).setup().get();
        // Idling the main looper runs the work the page posted during setup before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return disc;
    }
}
