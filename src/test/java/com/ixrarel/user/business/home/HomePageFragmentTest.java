/*
 * Covers the home tab's navigation, city picking and QR refusals. Each test starts the stub server
 * and hosts a fresh HomePageFragment in a bare FragmentActivity. Clicks on the fragment's views
 * are checked through the host's shadow, either as the next started activity or as a
 * started-for-result request that the test answers with receiveResult. The host and fragment are
 * kept in fields so that the tests and the scan helper share them.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.FeaturedDoctorActivity;
import com.ixrarel.user.ecode.QrScanActivity;
import com.norravex.business.city.CityActivity;
import com.norravex.business.city.CityHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * This activity receives the starts and results of the fragment, so the checks read them from
     * the activity's shadow.
     */
    private FragmentActivity host;
    private HomePageFragment home;

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // MainActivity shows the home tab as a fragment of its own; here a plain activity holds it
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Idling runs the work the fragment posted while starting, so clicks in the tests act on a
        // settled page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home tiles and service entries each open their own screen. */
    @Test
    public void tilesOpenTheirScreens() {
        // Tiles and screens are paired by index. Each click takes the next started intent, so both
        // arrays must stay in the same order and have the same length.
        int[] tiles = {R.id.clTop2, R.id.clTop3, R.id.llService1, R.id.llService3, R.id.ivHomeMessage, R.id.tvMoreDoctor};
        Class<?>[] screens = {RiskScreeningAty.class, SearchAndAskAty.class, HospitalServiceActivity.class,
                CheckDataAty.class, MessageActivity.class, FeaturedDoctorActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.getView().findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The city page lists the copied city database on a fresh install; the picked city is shown and kept; an empty pick shows "全部". */
    @Test
    public void cityPickedIsShown() {
        TextView location = home.getView().findViewById(R.id.tvLocation);
        location.performClick();
        // The location label starts the city page for a result, and that request is later answered
        // through its own intent.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), picker.intent.getComponent().getClassName());

        // CityActivity is built from the picker's own intent so that its result can go back to the
        // home page.
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, picker.intent).setup().get();
        ListView provinces = cities.findViewById(R.id.province);
        assertEquals(35, provinces.getAdapter().getCount()); // 热门城市, then the 34 provinces
        provinces.performItemClick(null, 12, 0); // 浙江省
        ListView inProvince = cities.findViewById(R.id.city);
        inProvince.getAdapter().getView(0, null, inProvince).performClick(); // 杭州市
        // The city page's result intent is delivered to the host as if the picker had finished,
        // and the fragment then shows and stores the city.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("杭州市", location.getText().toString());
        // CityHelp must hold the same city, so the choice outlives the label.
        assertEquals("杭州市", CityHelp.getCity());

        location.performClick();
        // The second pick is answered directly, with no city page built, to test how an empty
        // "data" value is shown.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", ""));
        assertEquals("全部", location.getText().toString());
    }

    /** Scanned codes the home page cannot use are refused with a message, without a request. */
    @Test
    public void unusableScansAreRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan("hello");
        assertTrue(ShadowToast.showedToast("无法识别该二维码"));
        // After plain text, three links are tried: a doctor QR link without doctorId, and two
        // links whose paths hold doctorId or activityNumber with no query value. Each of the three
        // must give 参数出错.
        scan("https://x.cn/doctor/qr_code?name=1");
        assertTrue(ShadowToast.showedToast("参数出错"));
        scan("https://x.cn/doctorId");
        assertTrue(ShadowToast.showedToast("参数出错"));
        scan("https://x.cn/activityNumber");
        assertTrue(ShadowToast.showedToast("参数出错"));
    }

    /**
     * Clears earlier toasts so that showedToast sees only this scan's messages. It checks that the
     * scanner really is QrScanActivity, returns the text as "data", and idles so the result
     * handling finishes before the caller asserts.
     */
    private void scan(String text) {
        ShadowToast.reset();
        home.getView().findViewById(R.id.ivHomeQr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(QrScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("data", text));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
