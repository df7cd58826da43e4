package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LifeDiscActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        UserInfoBean user = new UserInfoBean();
        user.setMemberDto(member);
        UserInfoConfig.instance().saveUser(user);
    }

    /** Opened from the health map without the open check: back leaves it when the caller allows. */
    @Test
    public void backLeavesWhenTheCallerAllowsIt() {
        LifeDiscActivity disc = open(true);
        disc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(disc.isFinishing());
    }

    /** Where back may not leave, the first press only warns (a second one would end the app). */
    @Test
    public void firstBackOnlyWarnsWhenLeavingIsNotAllowed() {
        LifeDiscActivity disc = open(false);
        assertTrue(disc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(disc.isFinishing());
        assertTrue(ShadowToast.showedToast("再按一次退出健康助手"));
    }

    /** The checked start asks the server whether the member's disc is open: not yet, so the disc opens to be filled in. */
    @Test
    public void checkedStartOpensTheDiscOfAMemberWhoHasNotOpenedIt() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscActivity.Companion.start(caller, "7", true);
        SignIn.await(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent disc = shadowOf(caller).getNextStartedActivity();
        assertEquals(LifeDiscActivity.class.getName(), disc.getComponent().getClassName());
        assertEquals("7", disc.getStringExtra("defaultMember"));
    }

    /** With the disc's four themes stored, the page names its steps and shows the first step's page in its own room. */
    @Test
    public void fourThemesShowTheFirstStep() throws Exception {
        for (String theme : new String[]{"基础信息", "饮食习惯", "运动情况", "睡眠情况"}) {
            StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"" + theme + "\"}");
        }
        LifeDiscActivity disc = open(true);
        SignIn.await(() -> disc.getStepFragments().size() == 4 && disc.getStepFragments().get(0).getView() != null);
        Set<String> steps = new HashSet<>();
        for (int step : new int[]{R.id.tvStep1Name, R.id.tvStep2Name, R.id.tvStep3Name, R.id.tvStep4Name}) {
            steps.add(((TextView) disc.findViewById(step)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("基础信息", "饮食习惯", "运动情况", "睡眠情况")), steps);
        assertEquals(disc.findViewById(R.id.content_container), disc.getStepFragments().get(0).getView().getParent());
    }

    private LifeDiscActivity open(boolean canBack) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscActivity.Companion.startWithoutConfirm(caller, "7", canBack);
        Intent started = shadowOf(caller).getNextStartedActivity();
        LifeDiscActivity disc = Robolectric.buildActivity(LifeDiscActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return disc;
    }
}
