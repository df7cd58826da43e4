package com.beltavel.commonlib.update;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.beltavel.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UPdateDialogTest {

    @Test
    public void dialogShowsTheNewVersionAndItsNotes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FDownLoadConfig config = new FDownLoadConfig()
                .setNewVersionName("5.0.13")
                .setNewVersionContent("修复心电上传")
                .setDownLoadUrl("http://127.0.0.1/app.apk");
        UPdateDialog dialog = new UPdateDialog(activity, config);
        dialog.show();

        assertEquals("发现新版本v5.0.13可以下载啦！", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复心电上传", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ib_close).getVisibility());
    }
}
