/*
 * Robolectric tests of the chronic-disease flow: a member's themes, pricing a plan, making its
 * order, and showing the order's details. Each test signs in with its own phone number and seeds
 * back-office records by posting to the stub server through StoredRecords. It takes each record's
 * id from the reply with id(). Pages are opened through their companion start and built from the
 * intent that SignIn.started returns. Loading is asynchronous, so assertions first wait on a
 * condition with an await helper. The server is started and reset before each test and the user is
 * logged out after it.
 */
package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.api.DiseaseApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.bean.CreateOrderBean;
import com.ixrarel.user.business.diseasemanage.bean.DoctorServiceOrder;
import com.ixrarel.user.business.diseasemanage.bean.ServiceDoctorDto;
import com.ixrarel.user.dialog.PayDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

/** Job 22, chronic disease: a member's themes, and a plan ordered from its site to the order's details. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderDetailsActivityTest {

    @Before
    public void setUp() throws IOException {
        // Reset after start, so records posted by an earlier test do not show up in this one.
        StubServer.start(0);
        StubServer.reset();
    }

    @After
    public void tearDown() {
        // Logging out lets the next test's signIn begin with no user.
        UserInfoConfig.instance().logout();
    }

    /** A theme the back office keeps by its themeName shows on the member's row. */
    @Test
    public void membersThemeShowsByItsName() throws Exception {
        SignIn.signIn("13800000901");
        // The reply carries the new record under "object", and id() takes its "id".
        String theme = id(StoredRecords.post("cdp/saveCompanyTheme",
                "{\"themeName\":\"糖尿病\",\"knowledgePointsUrl\":\"http://example.com/t\"}"));
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // Links the theme to the signed-in member; the member id goes in as a quoted string.
        StoredRecords.post("cdp/saveMemberThemes", "{\"themeIds\":[" + theme + "],\"memberId\":\"" + own + "\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DiseaseManageUserActivity.Companion.start(caller);
        DiseaseManageUserActivity page = Robolectric.buildActivity(DiseaseManageUserActivity.class,
                SignIn.started(DiseaseManageUserActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test waits until the adapter holds exactly one
        // member row.
        assertTrue(StoredRecords.await(() -> list.getAdapter().getItemCount() == 1));
        // A RecyclerView makes child views only when it is laid out, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        ViewGroup tags = list.getChildAt(0).findViewById(R.id.flDiseaseTag);
        assertEquals("糖尿病", ((TextView) tags.getChildAt(0).findViewById(R.id.tvDisease)).getText().toString());
    }

    /**
     * The plan page totals the package's monthly price for the months chosen; 去支付 makes the order, whose
     * preview shows the sum to pay, the site and opens the pay dialog; the order's details show its number.
     */
    @Test
    public void aPlanIsOrderedAndItsOrderShown() throws Exception {
        SignIn.signIn("13800000902");
        String member = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        String site = id(StoredRecords.post("cdp/addSite",
                "{\"name\":\"阳光社区卫生服务站\",\"address\":\"人民南路1号\",\"phone\":\"02880000001\"}"));
        String plan = id(StoredRecords.post("cdp/addPackage",
                "{\"name\":\"高血压管理包\",\"price\":\"99\",\"companyId\":\"8\",\"companyName\":\"安和健康\",\"additionalRights\":\"免费复查\","
                        + "\"minDoctorPrice\":\"50\",\"minDevicePrice\":\"200\","
                        + "\"tertiaryDoctorDtos\":[{\"id\":1,\"name\":\"李医生\",\"servPrice\":\"50\"}]}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the package, company "8", the site and 3 months; the total should be
        // 99 × 3 = 297, shown as "¥297.00".
        PreProgramDetailsActivity.Companion.start(caller, plan, "8", site, 3, "", member, new ArrayList<>());
        PreProgramDetailsActivity details = Robolectric.buildActivity(PreProgramDetailsActivity.class,
                SignIn.started(PreProgramDetailsActivity.class)).setup().get();
        TextView total = details.findViewById(R.id.tvTotalMoney);
        SignIn.await(() -> "¥297.00".contentEquals(total.getText()));

        details.findViewById(R.id.tvGoPay).performClick();
        // The intent that 去支付 launched also carries the new order's id, which is used below.
        Intent preview = SignIn.started(PreOrderDetailsActivity.class);
        PreOrderDetailsActivity order = Robolectric.buildActivity(PreOrderDetailsActivity.class, preview).setup().get();
        TextView toPay = order.findViewById(R.id.tvPayMoney);
        SignIn.await(() -> "¥297.00".contentEquals(toPay.getText()));
        // shows() searches the whole window's view tree, so the test does not depend on which view
        // holds the site name.
        assertTrue(shows(order.getWindow().getDecorView(), "阳光社区卫生服务站"));
        assertTrue(shows(order.getWindow().getDecorView(), "免费复查"));
        // the doctors' and devices' estimates are the package's lowest prices
        assertEquals("(预估50.00)", ((TextView) order.findViewById(R.id.tvMoney51)).getText().toString());
        assertEquals("(预估200.00)", ((TextView) order.findViewById(R.id.tvMoney61)).getText().toString());
        order.findViewById(R.id.tvGoPay).performClick();
        SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);

        // The id travels as a string extra, but OrderDetailsActivity's start takes an int.
        int orderId = Integer.parseInt(preview.getStringExtra("orderId"));
        OrderDetailsActivity.Companion.start(caller, orderId);
        OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class,
                SignIn.started(OrderDetailsActivity.class)).setup().get();
        // The order number is the id zero-padded to 12 digits, for example 7 becomes
        // "000000000007".
        String number = String.format("%012d", orderId);
        SignIn.await(() -> shows(shown.getWindow().getDecorView(), number));
        assertTrue(shows(shown.getWindow().getDecorView(), "人民南路1号"));
        assertEquals("(预估200.00)", ((TextView) shown.findViewById(R.id.tvMoney61)).getText().toString());
        // unpaid, it is due 30 minutes after it was made: the time left counts down from there
        String left = ((TextView) shown.findViewById(R.id.tvUnPayTime)).getText().toString();
        // The pattern accepts anything from 29:00 to 30:00 left, which leaves up to a minute
        // between making the order and reading the timer.
        assertTrue(left, left.matches(".*剩余：00:(29:[0-5]\\d|30:00)"));
    }

    /** An order made from a package with an Rx and an OTC drug lists both in 订单详情's 用药, for the months ordered. */
    @Test
    public void anOrderCarriesItsPackagesDrugs() throws Exception {
        SignIn.signIn("13800000903");
        String member = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        String site = id(StoredRecords.post("cdp/addSite", "{\"name\":\"阳光社区卫生服务站\",\"address\":\"人民南路1号\"}"));
        // Two drugs with monthly amounts of 2 and 1; over the 3 months ordered they should come to
        // 6 and 3.
        String plan = id(StoredRecords.post("cdp/addPackage", "{\"name\":\"高血压管理包\",\"price\":\"99\",\"companyId\":\"8\",\"companyName\":\"安和健康\",\"tertiaryDoctorDtos\":[{\"id\":1,\"name\":\"李医生\",\"servPrice\":\"50\"}],\"drugDtos\":["
                + "{\"id\":1,\"name\":\"硝苯地平控释片\",\"prescriptionType\":1,\"monthlyAmount\":2,\"unit\":\"盒\",\"price\":\"30\",\"discountPrice\":\"25\"},"
                + "{\"id\":2,\"name\":\"维生素C片\",\"prescriptionType\":2,\"monthlyAmount\":1,\"unit\":\"瓶\",\"price\":\"10\",\"discountPrice\":\"8\"}]}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PreProgramDetailsActivity.Companion.start(caller, plan, "8", site, 3, "", member, new ArrayList<>());
        PreProgramDetailsActivity details = Robolectric.buildActivity(PreProgramDetailsActivity.class,
                SignIn.started(PreProgramDetailsActivity.class)).setup().get();
        SignIn.await(() -> "¥297.00".contentEquals(((TextView) details.findViewById(R.id.tvTotalMoney)).getText()));
        details.findViewById(R.id.tvGoPay).performClick();

        OrderDetailsActivity.Companion.start(caller, Integer.parseInt(SignIn.started(PreOrderDetailsActivity.class).getStringExtra("orderId")));
        OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class,
                SignIn.started(OrderDetailsActivity.class)).setup().get();
        // The address appearing shows that the details have loaded before the drug list is read.
        SignIn.await(() -> shows(shown.getWindow().getDecorView(), "人民南路1号"));
        RecyclerView drugs = shown.findViewById(R.id.recyclerDrug);
        // The drug list is laid out so that it creates its rows.
        drugs.measure(720, 1280);
        drugs.layout(0, 0, 720, 1280);
        assertEquals(2, drugs.getChildCount());
        // The names are shown with a leading space.
        assertEquals(" 硝苯地平控释片", ((TextView) drugs.getChildAt(0).findViewById(R.id.tvDrName)).getText().toString());
        // 2 boxes a month × 3 months = 6.
        assertEquals("x6", ((TextView) drugs.getChildAt(0).findViewById(R.id.tvDrNum)).getText().toString());
        assertEquals(" 维生素C片", ((TextView) drugs.getChildAt(1).findViewById(R.id.tvDrName)).getText().toString());
        // 1 bottle a month × 3 months = 3.
        assertEquals("x3", ((TextView) drugs.getChildAt(1).findViewById(R.id.tvDrNum)).getText().toString());
    }

    /** A package with no tertiary doctors yet still shows its plan page and its total. */
    @Test
    public void aPlanWithoutDoctorsIsShown() throws Exception {
        SignIn.signIn("13800000904");
        String member = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        String site = id(StoredRecords.post("cdp/addSite", "{\"name\":\"阳光社区卫生服务站\",\"address\":\"人民南路1号\"}"));
        // The package has no tertiaryDoctorDtos at all, unlike the other packages.
        String plan = id(StoredRecords.post("cdp/addPackage",
                "{\"name\":\"高血压管理包\",\"price\":\"99\",\"companyId\":\"8\",\"companyName\":\"安和健康\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PreProgramDetailsActivity.Companion.start(caller, plan, "8", site, 3, "", member, new ArrayList<>());
        PreProgramDetailsActivity details = Robolectric.buildActivity(PreProgramDetailsActivity.class,
                SignIn.started(PreProgramDetailsActivity.class)).setup().get();
        // Without any doctors the total is still 99 × 3.
        SignIn.await(() -> "¥297.00".contentEquals(((TextView) details.findViewById(R.id.tvTotalMoney)).getText()));
    }

    /** Working out a plan's price leaves the chosen doctor package's doctors in the order data. */
    @Test
    public void pricingAnOrderKeepsItsDoctors() throws Exception {
        SignIn.signIn("13800000905");
        // An order with one doctor package that holds one doctor, so that any loss of the doctor
        // shows in the size.
        CreateOrderBean order = new CreateOrderBean();
        DoctorServiceOrder pack = new DoctorServiceOrder();
        pack.getDoctorDtos().add(new ServiceDoctorDto());
        order.getDoctorServiceOrders().add(pack);
        // Prices the order for 0 and 0 and then checks the same pack object it was given.
        DiseaseApiHelper.INSTANCE.calculatePrepayPrice(0, 0, order);
        assertEquals(1, pack.getDoctorDtos().size());
    }

    /**
     * Throws if the reply has no "object" or no "id", which fails the test at the post that caused
     * it.
     */
    private static String id(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("object").getString("id");
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        // Walks the tree depth first and stops at the first text view whose text equals the given
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The loop only runs for groups; for any other view the condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
