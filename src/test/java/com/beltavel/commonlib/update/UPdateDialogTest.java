package com.beltavel.commonlib.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.beltavel.commonlib.R;
import com.ixrarel.user.SignIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UPdateDialogTest {

    /** The dialog shows the new version; "update" downloads the package and hands it to the system installer. */
    @Test
    public void dialogShowsTheNewVersionAndUpdateGoesToTheInstaller() throws Exception {
        byte[] apk = "PK\u0003\u0004 a new release".getBytes("UTF-8");
        HttpServer releases = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        releases.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        releases.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FDownLoadConfig config = new FDownLoadConfig()
                .setNewVersionName("5.0.13")
                .setNewVersionContent("修复心电上传")
                .setDownLoadUrl("http://127.0.0.1:" + releases.getAddress().getPort() + "/app.apk");
        UPdateDialog dialog = new UPdateDialog(activity, config);
        dialog.show();

        assertEquals("发现新版本v5.0.13可以下载啦！", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复心电上传", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ib_close).getVisibility());

        dialog.findViewById(R.id.btn_update).performClick();
        SignIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        releases.stop(0);
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        assertEquals(FileProvider.getUriForFile(activity, "com.ixrarel.user.FileProvider", downloaded), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }
}
