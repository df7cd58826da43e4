package com.norravex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.StoredRecords;
import com.norravex.constant.BaseType;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** What the user app does with a scanned code (MainActivity hands the scan result to QrCodeHandler, from 0). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeHandlerTest {

    private Activity activity;

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A family invite code is sent to the server; its answer is shown and the pending-member flag is cleared. */
    @Test
    public void familyInviteIsSentToTheServer() throws Exception {
        StubServer.reset();
        // the member whose invite code the scan carries
        StoredRecords.post("member/add", "{\"name\":\"李四\",\"inviteCode\":\"K7Q2\"}");
        PreferencesUtil.putString(BaseApp.getApp(), "add_has_register_user_becomer_member", "88");
        assertEquals("添加成功", scanned("K7Q2"));
        assertEquals("", PreferencesUtil.getString(BaseApp.getApp(), "add_has_register_user_becomer_member"));

        // a code that no member holds binds no one
        ShadowToast.reset();
        assertEquals("邀请码无效", scanned("K7Q2M9"));
    }

    private String scanned(String inviteCode) throws InterruptedException {
        QrCodeHandler.handlerQrCode(activity, QrCodeHandler.TENGXUN_USER_URL + "http://h5.x/user/bind_member?inviteCode=" + inviteCode,
                BaseType.PATIENT, 0);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A studio code whose studio id is not a number is reported unrecognized instead of crashing the app. */
    @Test
    public void studioCodeWithoutANumberIsUnrecognized() {
        QrCodeHandler.handlerQrCode(activity, "https://app.example.com/studio/apply?studioId=abc", BaseType.PATIENT, 0);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
    }

    /** Codes the user app cannot use: an app-store link when scanned from the home page, and text without a path. */
    @Test
    public void unusableCodesAreReportedUnrecognized() {
        QrCodeHandler.handlerQrCode(activity, "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.doctor&doctorId=7",
                BaseType.PATIENT, 0);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        QrCodeHandler.handlerQrCode(activity, "mailto:someone", BaseType.PATIENT, 0);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());

        // a sale-card code is the doctor app's: the user app leaves it alone
        ShadowToast.reset();
        QrCodeHandler.handlerQrCode(activity, "byDeviceCode:A12", BaseType.PATIENT, 0);
        assertNull(ShadowToast.getLatestToast());
    }
}
