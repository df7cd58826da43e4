/*
 * Robolectric tests of the life-disc result page against the stub server, with a saved user whose
 * member id is 7. Each page is built from the Intent that LifeDiscResultActivity.Companion.start
 * leaves on a plain caller activity. The first test stores two themes and answers them through
 * HealthMapApiHelper. It then checks the cards and counts, the scale card's round trip through
 * MeasuringHealthMapActivity, and both exits. The other tests check that a sideways drag starts
 * nothing and that the indications button passes tab index 2.
 */
package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.api.HealthMapApiHelper;
import com.norravex.base.entity.BaseListEntity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleTopicBean;
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean;
import com.ixrarel.user.business.healthmap.adapter.DiskLifeAdapter;
import com.ixrarel.user.business.healthmap.adapter.DiskLifeBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LifeDiscResultActivityTest {

    /**
     * Runs before each test. The stub server is started and reset before the user is saved, and
     * every test here relies on member id 7 from that user.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /**
     * The life-disc result shows the stored themes as 生命圆盘 cards and the scale a theme holds as a 医学量表自测 card,
     * counted, after the member answered the disc; a scale card opens the scale with his answer picked; the page
     * leads on to the member's map page and to the health-map tab.
     */
    @Test
    public void resultLeadsToTheMembersMapAndTheMapTab() throws Exception {
        // The first theme holds one index item (身高) and no scale; it is the basic form whose value
        // is filled in below.
        StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"基础信息\",\"titles\":[{\"titleType\":1,"
                + "\"indexItems\":[{\"id\":11,\"name\":\"身高\"}]}]}");
        // The second theme carries scale 5 with one subject and two options. The id the server
        // gives this theme is kept in sleep so the matching scale card can be found later through
        // getDolThemeId.
        String sleep = new org.json.JSONObject(StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"睡眠情况\","
                + "\"scale\":{\"scaleId\":5,\"scaleInfo\":{\"id\":5,\"scaleName\":\"睡眠质量量表\",\"subjects\":[{\"id\":51,"
                + "\"subjectName\":\"入睡需要多久\",\"options\":[{\"id\":511,\"optionName\":\"30分钟内\"},{\"id\":512,\"optionName\":\"超过30分钟\"}]}]}}}"))
                .getJSONObject("object").getString("id");
        // the member answers the disc's steps (the basic form first, then the scale), as its 提交 sends them
        AtomicReference<Object> themesRead = new AtomicReference<>();
        // Success and error both land in themesRead, so the wait ends either way; if an error
        // arrived, the cast to BaseListEntity below throws a ClassCastException.
        HealthMapApiHelper.INSTANCE.getLifeDiscHomeData().subscribe(themesRead::set, themesRead::set);
        SignIn.await(() -> themesRead.get() != null);
        ArrayList<LifeDiscHomeBean> disc = ((BaseListEntity<LifeDiscHomeBean>) themesRead.get()).getObject();
        // The next two lines index the list by position, so they depend on this order.
        Collections.reverse(disc); // the basic form first, as the disc shows it
        disc.get(0).titles.get(0).indexItems.get(0).value = "170";
        // Picks option 512 (超过30分钟); the scale card must later come back with this option selected
        // and option 0 not.
        disc.get(1).scale.scaleInfo.subjects.get(0).options.get(1).selected = true;
        AtomicReference<Object> opened = new AtomicReference<>();
        // Submits the answers for member 7; as with the read, either a result or an error ends the
        // wait.
        HealthMapApiHelper.INSTANCE.lifeDiscOpen("7", disc).subscribe(opened::set, opened::set);
        SignIn.await(() -> opened.get() != null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only puts an Intent on the caller; the page is then built from that Intent, so it
        // gets the extras start sets.
        LifeDiscResultActivity.Companion.start(caller, "7");
        LifeDiscResultActivity page = Robolectric.buildActivity(LifeDiscResultActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs the work queued on the main looper so the page's loads can deliver their results
        // before the adapters are read.
        shadowOf(Looper.getMainLooper()).idle();
        DiskLifeAdapter themes = (DiskLifeAdapter) ((RecyclerView) page.findViewById(R.id.mrvDiskLife)).getAdapter();
        DiskLifeAdapter scales = (DiskLifeAdapter) ((RecyclerView) page.findViewById(R.id.mrvDiskScale)).getAdapter();
        // At least two themes and one scale must be in before the names and the scale card are
        // looked up.
        SignIn.await(() -> themes.getData().size() >= 2 && !scales.getData().isEmpty());
        String names = "";
        for (DiskLifeBean theme : themes.getData()) {
            names += theme.getName() + ";";
        }
        assertTrue(names, names.contains("基础信息;") && names.contains("睡眠情况;"));
        DiskLifeBean scale = null;
        for (DiskLifeBean one : scales.getData()) {
            // Keeps the last card whose theme id equals the stored sleep theme's id. If none
            // matches, scale stays null and the next assertion throws a NullPointerException.
            scale = String.valueOf(one.getDolThemeId()).equals(sleep) ? one : scale;
        }
        assertEquals("睡眠质量量表", scale.getName());
        assertEquals(5, scale.getId());
        SignIn.await(() -> "1项医学量表自测".contentEquals(((TextView) page.findViewById(R.id.tv_ai_scale_wo)).getText()));
        assertEquals("2项生命圆盘", ((TextView) page.findViewById(R.id.tv_ai_wo)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tvNumAI2).getVisibility()); // no scale left untested

        // the scale card opens the scale with the member's answer picked
        RecyclerView cards = page.findViewById(R.id.mrvDiskScale);
        // Measured and laid out by hand at 720 by 400 so the view holders are bound; without this,
        // findViewHolderForAdapterPosition can return null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 400);
        cards.findViewHolderForAdapterPosition(scales.getData().indexOf(scale)).itemView.findViewById(R.id.img_ai_cover).performClick();
        // The tap starts the measuring page; its Intent carries the scale as the parcelable extra
        // data.
        Intent measuring = SignIn.started(MeasuringHealthMapActivity.class);
        DiseaseScaleTopicBean asked = measuring.getParcelableExtra("data");
        assertEquals("睡眠质量量表", asked.getScaleName());
        assertTrue(asked.getSubjects().get(0).getOptions().get(1).getSelected());
        assertFalse(asked.getSubjects().get(0).getOptions().get(0).getSelected());
        // the member answers it again and submits: the card then opens with the new answer picked
        MeasuringHealthMapActivity test = Robolectric.buildActivity(MeasuringHealthMapActivity.class, measuring).setup().get();
        RecyclerView options = test.findViewById(R.id.recyclerView);
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 720, 800);
        // Taps option 0 (511), switching away from the option picked when the disc was submitted.
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent).performClick();
        // btnRight submits. The score page has to start before the card is tapped again.
        test.findViewById(R.id.btnRight).performClick();
        SignIn.started(MearsureHealthMapScoreActivity.class);
        // The same card tapped again must now show option 0 selected and option 1 not, so the card
        // reflects the resubmitted answer.
        cards.findViewHolderForAdapterPosition(scales.getData().indexOf(scale)).itemView.findViewById(R.id.img_ai_cover).performClick();
        DiseaseScaleTopicBean again = SignIn.started(MeasuringHealthMapActivity.class).getParcelableExtra("data");
        assertTrue(again.getSubjects().get(0).getOptions().get(0).getSelected());
        assertFalse(again.getSubjects().get(0).getOptions().get(1).getSelected());

        // A plain tap on the floating picture opens the member's map page with memberId 7.
        page.findViewById(R.id.dragImageView).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MyHealthMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("7", map.getStringExtra("memberId"));

        assertEquals("查看健康地图", ((TextView) page.findViewById(R.id.btn)).getText().toString());
        page.findViewById(R.id.btn).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing position extra fails the check for tab 2.
        assertEquals(2, main.getIntExtra("position", 0));
    }

    /** Dragging the floating picture sideways is no tap: the member's map page does not open. */
    @Test
    public void aSidewaysDragOfTheFloatingPictureOpensNothing() {
        // Built directly from an Intent with defaultMember 7, without going through start.
        Intent intent = new Intent().putExtra("defaultMember", "7");
        LifeDiscResultActivity page = Robolectric.buildActivity(LifeDiscResultActivity.class, intent).setup().get();
        View drag = page.findViewById(R.id.dragImageView);
        // Down at (5,5), then up 50 ms later at (45,5): a 40-pixel move along x with no change in
        // y.
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 45, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, which is what the drag
        // must produce.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** 建议测指征's 查看详情 opens the indications on that tab (index 2), like 去测量 beside it. */
    @Test
    public void suggestedIndicationsOpenOnTheirTab() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscResultActivity.Companion.start(caller, "7");
        LifeDiscResultActivity page = Robolectric.buildActivity(LifeDiscResultActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // tvNum3 showing 0 marks the page's data as loaded before the button is tapped.
        SignIn.await(() -> "0".contentEquals(((TextView) page.findViewById(R.id.tvNum3)).getText()));
        page.findViewById(R.id.btnInfo3).performClick();
        // A default of -1 tells a missing index apart from tab 0.
        assertEquals(2, SignIn.started(LifeDiscIndicationActivity.class).getIntExtra("index", -1));
    }
}
