/*
 * Robolectric tests of the member's map page against the stub server. A disease is posted, the
 * page is opened through MyHealthMapActivity.Companion.start, and its first row is tapped and
 * confirmed in a dialog. The helpers share this path: open builds the page from the started
 * Intent, and row lays the list out and returns the first row after any headers. tagged reopens
 * the page so the tag is read back from the server. The last test checks the data-review and
 * map-tab exits.
 */
package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.healthmap.bean.AllDiseaseBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyHealthMapActivityTest {

    /**
     * Only the two tagging tests reset the server; the navigation test runs on whatever is already
     * stored.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /** Tagging a disease on the map page: once the user confirms the member has it, the page shows it tagged, also when opened again. */
    @Test
    public void confirmedDiseaseIsTagged() throws Exception {
        StubServer.reset();
        // A disease with only a name. After the dialog is confirmed, its row is expected to be
        // checked with no form in between.
        StoredRecords.post("healthMap/disease/save", "{\"name\":\"高血压\"}");
        RecyclerView list = open("7").findViewById(R.id.recyclerView);
        SignIn.await(() -> row(list) != null);
        row(list).findViewById(R.id.tvHealthName).performClick();
        // Waits until a dialog with the content view is showing before its text is read.
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().startsWith("请您确认"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // getChecked is compared with Boolean.TRUE so that a null flag counts as untagged instead
        // of throwing.
        SignIn.await(() -> Boolean.TRUE.equals(((AllDiseaseBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getChecked()));

        // Reopening the page shows the tag as the server keeps it, not only as the adapter of the
        // page just used holds it.
        tagged("7");
    }

    /** A disease that asks for data (身高, 体重, the smoking question): 去完善 and 完善信息's 保存 tag it, as the map page then shows. */
    @Test
    public void filledInDataTagsTheDisease() throws Exception {
        StubServer.reset();
        // Signs in a stub account and uses that account's own member id instead of 7.
        SignIn.signIn("13800000942");
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        // type 3 and indexNeedAll 1, with two indexes, make this a disease that asks for data.
        // Confirming therefore starts the form, which is built from the next started Intent.
        StoredRecords.post("healthMap/disease/save", "{\"name\":\"肥胖症\",\"type\":3,\"indexNeedAll\":1,"
                + "\"indexes\":[{\"id\":1,\"name\":\"身高\",\"unit\":\"cm\"},{\"id\":2,\"name\":\"体重\",\"unit\":\"kg\"}]}");
        MyHealthMapActivity map = open(own);
        RecyclerView list = map.findViewById(R.id.recyclerView);
        SignIn.await(() -> row(list) != null);
        row(list).findViewById(R.id.tvHealthName).performClick();
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        WriteUserInfoHealthMapActivity form = Robolectric.buildActivity(WriteUserInfoHealthMapActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        // Rows 0 and 1 are the two indexes (172 cm, 90 kg) and row 2 is the smoking question;
        // getChildAt counts only children that are laid out.
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("172");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editText)).setText("90");
        rows.getChildAt(2).findViewById(R.id.radioYes).performClick();
        form.findViewById(R.id.btnSave).performClick();
        // The form finishing is taken as the save having gone through before the map is reopened.
        SignIn.await(form::isFinishing);

        tagged(own);
    }

    /** The map page opened again shows the member's first disease tagged. */
    private static void tagged(String member) throws InterruptedException {
        // Opens a fresh page and waits until its first row exists and is checked.
        RecyclerView again = open(member).findViewById(R.id.recyclerView);
        SignIn.await(() -> row(again) != null
                && Boolean.TRUE.equals(((AllDiseaseBean) ((BaseQuickAdapter<?, ?>) again.getAdapter()).getData().get(0)).getChecked()));
    }

    /**
     * The page is built from the Intent start leaves on a plain caller, so its extras are the ones
     * start sets.
     */
    private static MyHealthMapActivity open(String member) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyHealthMapActivity.Companion.start(caller, member, "我的健康地图");
        return Robolectric.buildActivity(MyHealthMapActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** The first disease's row, once the list is loaded and laid out. */
    private static View row(RecyclerView list) {
        // Measured and laid out on every call so the holders are bound again once the data has
        // changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The position skips header views: with one header, the first disease sits at adapter
        // position 1.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
        // null while the row is not bound yet, which the callers' waits treat as not ready.
        return holder == null ? null : holder.itemView;
    }

    /** From the member's map page, "数据回顾" opens that member's data and committing shows the map tab. */
    @Test
    public void mapPageLeadsToDataReviewAndTheMapTab() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyHealthMapActivity.Companion.start(caller, "7", "我的健康地图");
        MyHealthMapActivity page = Robolectric.buildActivity(MyHealthMapActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // tvTitleRight leads to data review and must pass the page's memberId on.
        page.findViewById(R.id.tvTitleRight).performClick();
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals(DataReviewListActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("7", review.getStringExtra("memberId"));

        page.findViewById(R.id.btn_commit).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing position extra fails the check for tab 2.
        assertEquals(2, main.getIntExtra("position", 0));
    }
}
