package com.ixrarel.user.business.synwingecg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ECGWriteCodeActivityTest {

    /** 手动输入 (the scanner's own entry) for an EB device: EB tapped and 8 characters typed, 查找设备 connects to EB and them. */
    @Test
    public void anEbDevicesCodeIsTyped() {
        ECGWriteCodeActivity page = Robolectric.buildActivity(ECGWriteCodeActivity.class).setup().get();
        page.findViewById(R.id.rb_eb).performClick();
        ((EditText) page.findViewById(R.id.et_code)).setText("1a2b3c4d");
        page.findViewById(R.id.findDevice).performClick();
        assertEquals("EB1A2B3C4D", shadowOf(page).getNextStartedActivity().getStringExtra("ECGDeviceCode"));
    }

    /** 扫码连接设备 (the scanner the Holter guide opens): its 手动输入 opens this page. */
    @Test
    public void theScannersEntryOpensThisPage() throws Exception {
        SignIn.signIn("13800000431");
        ECGQrScanActivity scan = Robolectric.buildActivity(ECGQrScanActivity.class).setup().get();
        scan.findViewById(R.id.local_decode).performClick();
        SignIn.started(ECGWriteCodeActivity.class);
    }
}
