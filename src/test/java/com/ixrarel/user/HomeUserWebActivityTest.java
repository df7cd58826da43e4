/*
 * Opens HomeUserWebActivity under Robolectric with the extras its callers pass, against a local
 * StubServer. It checks the title, the exact URL loaded into the WebView, the menu icon and its
 * popup. It then drives the invite share dialog reached through HomeAndroidtoJs.toShare, inviting
 * a friend by phone and copying the invite link. Share tests sign in and record a signed plan on
 * the stub server before opening the page, and SignIn.await polls until each asynchronous result
 * appears.
 */
package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.dialog.ShareRedPackageDialog;
import com.ixrarel.user.business.home.HomeAndroidtoJs;
import com.norravex.net.RetrofitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The app's web page screen (/user/home/user/link) as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class HomeUserWebActivityTest {

    @Before
    public void setUp() throws IOException {
        // Started before every test; each URL is built from baseUrl().
        StubServer.start(0);
    }

    /** HealthArchivesAty opens the health record page: its title shows and the page loads. */
    @Test
    public void opensThePageUnderItsTitle() {
        String url = StubServer.baseUrl() + "h5/#/healthRecord?memberId=3";
        // With no state extra, the menu icon stays hidden.
        HomeUserWebActivity activity = start(new Intent().putExtra("title", "健康记录").putExtra("url", url)
                .putExtra("right", "").putExtra("id", 1));

        assertEquals("健康记录", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The page must load the URL exactly as given.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.image_mo).getVisibility());
    }

    /**
     * index 1 always titles the page "操作指南"; index -1 (HomeMeFragment's operation guide) asks the
     * page for its Android form; a "state" shows the collect/share menu.
     */
    @Test
    public void indexAndStateExtrasShapeThePage() {
        String url = StubServer.baseUrl() + "h5/guide?v=1";
        // The title extra passed here differs from the one asserted below, so index 1 sets the
        // title itself.
        HomeUserWebActivity guide = start(new Intent().putExtra("title", "使用说明").putExtra("url", url).putExtra("index", 1));
        assertEquals("操作指南", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());

        HomeUserWebActivity android = start(new Intent().putExtra("title", "操作指南").putExtra("url", url).putExtra("index", -1)
                .putExtra("state", 1).putExtra("contentName", "高血压知识"));
        // The suffix starts with & because the URL already has a query (?v=1).
        assertEquals(url + "&sysType=android", shadowOf((WebView) android.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, android.findViewById(R.id.image_mo).getVisibility());
        android.findViewById(R.id.image_mo).performClick();
        // Opening the menu shows a popup window; its content view holds the two labels.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("收藏", ((TextView) menu.findViewById(R.id.shopCar)).getText().toString());
        assertEquals("分享", ((TextView) menu.findViewById(R.id.order)).getText().toString());
    }

    /** 邀请好友领红包's share (toShare) for a user who signed a plan: a friend invited by phone is kept (邀请成功). */
    @Test
    public void aFriendIsInvitedByPhone() throws Exception {
        // This test uses a different phone number from the copy test.
        Dialog share = openShare("13800000941");
        share.findViewById(R.id.tvDoctor).performClick();
        ((EditText) share.findViewById(R.id.etInviteNumber)).setText("13900000002");
        share.findViewById(R.id.tvInviteSure).performClick();
        // Success shows only as a toast, so the latest toast text is polled.
        SignIn.await(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The same share's 复制链接 copies the invite link with the user's own code (his member's). */
    @Test
    public void copiesTheLinkWithTheUsersCode() throws Exception {
        openShare("13800000942").findViewById(R.id.tvCopy).performClick();
        // The code is read from the signed-in user's member after the dialog is open.
        String code = UserInfoConfig.instance().getUserInfo().getMemberDto().getInviteCode();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // A non-empty code keeps the comparison below from passing with an empty code.
        assertFalse(code.isEmpty());
        assertEquals(RetrofitManager.getH5UrlNew() + "/#/shareIndex?code=" + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static Dialog openShare(String phone) throws Exception {
        SignIn.signIn(phone);
        // Records a signed plan for the signed-in user, with loginId as a JSON number.
        StoredRecords.post("cdp/addSign", "{\"loginId\":" + UserInfoConfig.instance().getId() + "}");
        HomeUserWebActivity page = start(new Intent().putExtra("title", "邀请好友领红包").putExtra("url", StubServer.baseUrl() + "h5/#/referAFriend"));
        // Calls the bridge directly, as the page's script would, with an empty argument.
        new HomeAndroidtoJs(page).toShare("");
        // The dialog appears asynchronously, so this waits for one of the share dialog type.
        SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ShareRedPackageDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static HomeUserWebActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeUserWebActivity.class).putExtras(extras);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(HomeUserWebActivity.class, intent).setup().get();
    }
}
