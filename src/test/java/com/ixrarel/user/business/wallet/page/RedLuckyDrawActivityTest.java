package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.wallet.dialog.TipRaffleDialog;
import com.ixrarel.user.ecode.QrScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedLuckyDrawActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static RedLuckyDrawActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedLuckyDrawActivity.class)
                .putExtra("defaultMember", "31").putExtra("doctorId", "");
        return Robolectric.buildActivity(RedLuckyDrawActivity.class, intent).setup().get();
    }

    /** The draw page's record button opens the raffle records of the member it was opened for. */
    @Test
    public void recordButtonOpensTheMembersRaffleRecords() {
        RedLuckyDrawActivity draw = open();

        draw.findViewById(R.id.tvRaffleRecord).performClick();

        Intent next = shadowOf(draw).getNextStartedActivity();
        assertEquals(RaffleRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("defaultMember"));
    }

    /**
     * A scanned code without an institution offers a new scan; one with a doctorId in its fragment enters its draw,
     * which the member's raffle records then list; the same code again is known as already entered.
     */
    @Test
    public void scannedCodeDecidesBetweenRescanAndDraw() throws Exception {
        RedLuckyDrawActivity draw = open();
        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null); // the stand-in has no lottery running
        ShadowToast.reset();

        scan(draw, "https://h5.example/draw#/p?memberId=31");
        Dialog rescan = ShadowDialog.getLatestDialog();
        assertTrue(rescan.isShowing());
        rescan.findViewById(R.id.tvQrNew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QrScanActivity.class.getName(),
                shadowOf(draw).getNextStartedActivityForResult().intent.getComponent().getClassName());

        scan(draw, "https://h5.example/draw#/p?doctorId=12");
        SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof TipRaffleDialog);
        Intent records = new Intent(RuntimeEnvironment.getApplication(), RaffleRecordActivity.class).putExtra("defaultMember", "31");
        RecyclerView list = Robolectric.buildActivity(RaffleRecordActivity.class, records).setup().get().findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        scan(draw, "https://h5.example/draw#/p?doctorId=12");
        SignIn.await(() -> "您已参与该机构抽奖".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user taps the draw button, the scanner starts, and it returns the text of the code. */
    private static void scan(RedLuckyDrawActivity draw, String code) {
        draw.findViewById(R.id.imgLottery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(draw).getNextStartedActivityForResult().intent;
        shadowOf(draw).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("data", code));
    }
}
