/*
 * Tests the risk screening screen, which holds one RsFragment list per package type under tabs,
 * along with the detail and buy pages it leads to. publish puts packages on the stub server and
 * returns the id the server gave them. clickFirstRow finds the fragment whose "type" argument
 * matches, lays its list out until a package row exists and taps that row. The tests check which
 * detail page each type opens and that the buy sheet's second option is what reaches the pay
 * screen. They also check that the "index" extra selects and styles a tab and that paging reaches
 * every package.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.home.fragment.RsFragment;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RiskScreeningAtyTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** A home-testing package opens the home-testing detail, a self-test package the screening detail. */
    @Test
    public void listedPackagesOpenTheirDetailPages() throws Exception {
        // Type 2 is a home-testing package and type 3 a self-test package, and each is listed in
        // the fragment of its type.
        long homeTest = publish("{\"type\":2,\"healthRiskTypeId\":0,\"name\":\"居家血压监测\"}");
        long selfTest = publish("{\"type\":3,\"healthRiskTypeId\":0,\"name\":\"健康自测\"}");
        RiskScreeningAty page = Robolectric.buildActivity(RiskScreeningAty.class,
                new Intent(RuntimeEnvironment.getApplication(), RiskScreeningAty.class)).setup().get();

        clickFirstRow(page, 2);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(JuJiaDetailAty.class.getName(), detail.getComponent().getClassName());
        // The detail gets the id the stub server returned for the package. The default of -1 makes
        // a missing extra fail the check.
        assertEquals(homeTest, detail.getLongExtra("id", -1));

        clickFirstRow(page, 3);
        detail = shadowOf(page).getNextStartedActivity();
        assertEquals(RsDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(selfTest, detail.getLongExtra("id", -1));
    }

    /** In a home-testing package's buy sheet a tap on option 2 moves the choice there, and 立即购买 buys option 2. */
    @Test
    public void secondOptionIsBought() throws Exception {
        // The user saved in setUp is given an id card and a nickname before the buy flow starts.
        UserInfoBean user = UserInfoConfig.instance().getUserInfo();
        user.idCard = "510107199001011234";
        user.nickName = "张三";
        UserInfoConfig.instance().saveUser(user);
        // There are two options: id 81 at 99.0 and id 82 at 199.0. Option 2 is the one at index 1,
        // id 82.
        publish("{\"type\":2,\"healthRiskTypeId\":0,\"name\":\"居家血压监测\",\"itemList\":["
                + "{\"id\":81,\"price\":99.0,\"content\":\"血压计\"},{\"id\":82,\"price\":199.0,\"content\":\"血糖仪\"}]}");
        RiskScreeningAty page = Robolectric.buildActivity(RiskScreeningAty.class,
                new Intent(RuntimeEnvironment.getApplication(), RiskScreeningAty.class)).setup().get();
        clickFirstRow(page, 2);
        // The started intent is used to build the detail activity by hand, since Robolectric only
        // records it and does not start it.
        JuJiaDetailAty detail = Robolectric.buildActivity(JuJiaDetailAty.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        SignIn.await(() -> "居家血压监测".equals(name.getText().toString()));
        View screen = detail.getWindow().getDecorView();
        // An exact 720 by 1280 layout of the whole window stands for a phone's screen, so the
        // service content list lays out its child views.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        // on a phone's screen the service content lists 标配服务 and 特色亮点, both
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_service_content)).getChildCount());

        detail.findViewById(R.id.btn_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.rv_service_lable)).getChildAt(1).performClick();
        // This btn_buy is the sheet's own button, not the detail page's button of the same id.
        sheet.findViewById(R.id.btn_buy).performClick();

        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(RiskPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives item 82, the tapped option, not the first one.
        assertEquals(82, ((RsDetailBean.ItemList) pay.getSerializableExtra("selecteItem")).getId());
    }

    /** The "index" extra (the order lists pass "2" for self-tests) opens that tab, styled as the chosen one. */
    @Test
    public void indexExtraOpensThatTab() {
        // The index is passed as the String "2", not as an int.
        RiskScreeningAty page = Robolectric.buildActivity(RiskScreeningAty.class,
                new Intent(RuntimeEnvironment.getApplication(), RiskScreeningAty.class).putExtra("index", "2")).setup().get();

        TabLayout tabs = page.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getSelectedTabPosition());
        TextView chosen = tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_title);
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title);
        assertEquals("健康自测", chosen.getText().toString());
        // The chosen tab's title takes this color. The first tab hides its underline view and uses
        // a smaller text size.
        assertEquals(0xFFFE661A, chosen.getCurrentTextColor());
        assertEquals(View.INVISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.view_line).getVisibility());
        assertTrue(first.getTextSize() < chosen.getTextSize());
    }

    /** Scrolled down page by page (20 a page), the home-testing list goes on past its second page to all 45 packages. */
    @Test
    public void scrollingDownListsEveryPage() throws Exception {
        // 45 packages at 20 a page need three pages (20, 20 and 5), so reaching 45 shows that
        // loading went on past page two.
        for (int i = 0; i < 45; i++) {
            publish("{\"type\":2,\"healthRiskTypeId\":0,\"name\":\"居家监测" + i + "\"}");
        }
        RiskScreeningAty page = Robolectric.buildActivity(RiskScreeningAty.class,
                new Intent(RuntimeEnvironment.getApplication(), RiskScreeningAty.class)).setup().get();
        RecyclerView list = null;
        // Each tab's list lives in an RsFragment, and the one whose "type" argument is 2 holds the
        // home-testing packages.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RsFragment && fragment.getArguments().getInt("type") == 2) {
                list = fragment.getView().findViewById(R.id.recycler);
            }
        }
        // This is a final copy, because the lambda below can only capture an effectively final
        // variable.
        RecyclerView rows = list;
        SignIn.await(() -> {
            // the list's end in sight asks for the next page
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            // The wait ends only when all 45 packages have loaded. Each poll scrolls to the
            // current end and lays the list out again.
            return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 45;
        });
    }

    /**
     * Taps the first row of the list for the given type once that list has loaded. It throws
     * InterruptedException if the wait is interrupted.
     */
    private static void clickFirstRow(RiskScreeningAty page, int type) throws InterruptedException {
        RecyclerView recycler = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RsFragment && fragment.getArguments().getInt("type") == type) {
                recycler = fragment.getView().findViewById(R.id.recycler);
            }
        }
        RecyclerView list = recycler;
        SignIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The first child must hold tv_name, so the tap goes to a package row and not to some
            // other kind of view in the list.
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null;
        });
        list.getChildAt(0).performClick();
    }

    /** Puts a screening package on the server, as its back office would; returns its id. */
    private static long publish(String json) throws IOException {
        // The package is stored through the healthCheck/save endpoint, and the server's reply is
        // kept.
        String reply = StoredRecords.post("healthCheck/save", json);
        // Takes the first "id":digits in the reply, so a reply containing "id":42 yields 42. A
        // reply with no such number fails the assertion, with the reply as its message.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        return Long.parseLong(id.group(1));
    }
}
