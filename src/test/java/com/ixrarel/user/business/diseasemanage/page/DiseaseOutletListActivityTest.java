/*
 * Follows a package choice across three pages against a reset stub server: the site list, the plan
 * page for the chosen site, and the program details page. setUp saves a user with id 7 and a
 * stored position. The test then posts a site, a company theme and a package before opening the
 * list. Each list is laid out through laidOut so its RecyclerView rows exist, and each page is
 * reached by building the intent Robolectric recorded from the previous page's click.
 */
package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DiseaseOutletListActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
        UserInfoConfig.instance().saveLat(30.64, 104.04);
    }

    /** Lays the page out as a phone would, so its lists bind their rows. */
    private static <V extends View> V laidOut(Activity page, V view) {
        // Measures the whole decor view instead of the list alone, so the list takes its size from
        // the page's layout at 720x1280 pixels. The view passed in is returned unchanged so calls
        // can be chained.
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        return view;
    }

    /**
     * A site of the list opens its plan page with the site's package: the first package opens with
     * its months, folds with "收起", opens again, and with a month chosen goes on to its details.
     */
    @Test
    public void aSitesPackageIsChosen() throws Exception {
        StoredRecords.post("cdp/addSite", "{\"name\":\"阳光社区卫生服务站\",\"address\":\"人民南路1号\",\"company\":\"8\"}");
        StoredRecords.post("cdp/addCompanyTheme", "{\"themeName\":\"高血压\"}");
        StoredRecords.post("cdp/addPackage", "{\"name\":\"高血压管理包\",\"price\":\"99\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DiseaseOutletListActivity.Companion.start(caller, "3", "张三", new ArrayList<>());
        DiseaseOutletListActivity sites = Robolectric.buildActivity(DiseaseOutletListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView siteList = sites.findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) siteList.getAdapter()).getData().size() == 1);
        // The adapter holds one site, yet its row is taken at child 1, so one view sits ahead of
        // the data rows in this list.
        laidOut(sites, siteList).getChildAt(1).performClick();

        Intent plan = shadowOf(sites).getNextStartedActivity();
        SDMManageActivity manage = Robolectric.buildActivity(SDMManageActivity.class, plan).setup().get();
        RecyclerView packages = laidOut(manage, manage.findViewById(R.id.recyclerViewContent));
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) packages.getAdapter()).getData().size() == 1);
        // As with the sites, the single package's row is child 1 of the laid-out list.
        View row = laidOut(manage, packages).getChildAt(1);
        TextView button = row.findViewById(R.id.tvGoNext);
        assertEquals("高血压管理包", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("去办理", button.getText().toString());

        // Tapping tvExpand hides both itself and viewSpecial and changes the button text from 去办理
        // to 查看详情, as the asserts below require.
        row.findViewById(R.id.tvExpand).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.tvExpand).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.viewSpecial).getVisibility());
        assertEquals("查看详情", button.getText().toString());

        // The first tap on the button brings up the row's month list. Then the month at child 2 is
        // chosen, and a second tap starts PreProgramDetailsActivity.
        button.performClick();
        RecyclerView months = laidOut(manage, row.findViewById(R.id.recyclerViewMonth));
        months.getChildAt(2).findViewById(R.id.tvContent).performClick();
        button.performClick();
        Intent details = shadowOf(manage).getNextStartedActivity();
        assertEquals(PreProgramDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The month row at child 2 passes month 3 as an int extra, and the default of 0 would show
        // that no month reached the details page.
        assertEquals(3, details.getIntExtra("month", 0));
    }
}
