/*
 * Shows the about-us screen and handles its taps and long-presses. onCreate sets the layout, then
 * initView looks up and wires the views, then the title is set; initView must come after
 * setContentView or findViewById finds nothing. Taps go through the single onClick, which opens
 * the introduction screen, opens a web page, checks whether WeChat is installed, or plays a video
 * dialog. Long-pressing the public-account image saves it to external storage as a PNG and
 * registers it with the gallery.
 */
package com.norravex.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.HomeWebActivity;
import com.norravex.business.setting.SettingAboutUsActivity;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.dialog.VideoDialog;
import com.yuki.library.timeselector.utils.TextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AboutUsActivity extends BaseTitlebarActivity implements View.OnClickListener {
    ImageView mImgIcon;
    TextView tvIntroduce;
    TextView tvWebSite;
    TextView tvWinxin;
    ImageView iv_public_account;

    // 视频
    ImageView videoStatus;
    ImageView videoThumbnail;
    private String thumbnailPath;
    private String videoPath;

    /**
     * Each clickable view gets this activity as its listener, so every tap goes through onClick,
     * which tells the views apart by id.
     */
    private void initView() {
        mImgIcon = (ImageView) findViewById(R.id.img_icon);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        tvWebSite = (TextView) findViewById(R.id.tv_webSite);
        tvWinxin = (TextView) findViewById(R.id.tv_winxin);

        iv_public_account = findViewById(R.id.iv_public_account);

        videoStatus = findViewById(R.id.videoStatus);
        videoThumbnail = findViewById(R.id.videoThumbnail);

        findViewById(R.id.tv_introduce).setOnClickListener(this);
        findViewById(R.id.tv_webSite).setOnClickListener(this);
        findViewById(R.id.tv_winxin).setOnClickListener(this);
        findViewById(R.id.videoStatus).setOnClickListener(this);
        findViewById(R.id.videoThumbnail).setOnClickListener(this);

        // 长按保存二维码
        iv_public_account.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //开启绘图缓存
                iv_public_account.buildDrawingCache();
                //获得缓存的图片对象
                Bitmap bitmap = iv_public_account.getDrawingCache();
                // getDrawingCache can return null, for example before the view has been laid out.
                // Returning true still marks the long press as handled, so nothing is saved and no
                // click follows.
                if (null == bitmap) {
                    return true;
                }
                saveBitmap(bitmap);
                return true;
            }
        });
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.tv_introduce) {
            startActivity(new Intent(mContext, SettingAboutUsActivity.class));

        } else if (view.getId() == R.id.tv_webSite) {
            // HomeWebActivity receives the page through the "url" and "title" extras.
            Intent intent = new Intent(getActivity(), HomeWebActivity.class);
            intent.putExtra("url", "http://www.medportal.example/");
            intent.putExtra("title", "安心医生");
            startActivity(intent);

        } else if (view.getId() == R.id.tv_winxin) {
            // The app id is chosen by BaseApp.isUserApp(). Only a missing WeChat client produces
            // feedback; when it is installed this branch does nothing more.
            String appId = BaseApp.isUserApp() ? "WECHAT_USER_APP_ID" : "WECHAT_DOCTOR_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId, false);
            boolean wxInstalled = api.isWXAppInstalled();
            if (!wxInstalled) {
                Toast.makeText(getActivity(), "微信未安装", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.videoStatus || view.getId() == R.id.videoThumbnail) {
            playVideoShow();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加布局
        setContentView(R.layout.activity_about_us_layout);
        initView();
        // 设置标题
        mNavigationBar.setTitle("关于我们");
    }

    /**
     * 视频播放
     */
    public void playVideoShow() {
        videoPath = "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4";
        if (TextUtil.isEmpty(videoPath)) {
            ToastUtil.showMessage("无法找到视频链接!");
            return;
        }


        // The dialog gets the current thumbnailPath as it stands, index 0, false, and a callback
        // that ignores its playback-state reports.
        VideoDialog videoDialog =
                new VideoDialog(getActivity(), videoPath, thumbnailPath, 0, false, (index, isPlaying) -> {
                });
        videoDialog.show();
    }

    // 保存二维码
    public String saveBitmap(Bitmap bm) {
        // Returns the saved file's path on success, or "" when any IOException is thrown,
        // including one from insertImage.
        String tmpPath = "";
        try {
            String path = Environment.getExternalStorageDirectory().getPath();
            File dirFile = new File(path);
            // listFiles returns null when the directory cannot be listed, so the cleanup is
            // skipped. Otherwise every file whose name ends with the target name is deleted, such
            // as "x_txys_public_account.png", so only the new copy remains.
            File file[] = dirFile.listFiles();
            if (file != null) {
                for (int i = 0; i < file.length; i++) {
                    if (file[i].getName().endsWith("txys_public_account.png")) {
                        file[i].delete();
                    }
                }
            }

            tmpPath = path + "/txys_public_account.png";
            File f = new File(tmpPath);
            FileOutputStream out = new FileOutputStream(f);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // The stream is closed before the file is handed to the gallery so that the image
                // bytes are fully written.
                out.close();
            }
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(BaseApp.getApp().getContentResolver(), f.getAbsolutePath(),
                    "txys_public_account.png", null);

            // 最后通知图库更新
            Uri localUri = Uri.fromFile(f);
            // The scanner broadcast makes the saved file appear in gallery apps without waiting
            // for a full rescan.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            BaseApp.getApp().sendBroadcast(localIntent);

            Toast.makeText(BaseApp.getApp(), "二维码保存成功", Toast.LENGTH_SHORT).show();
            return tmpPath;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(BaseApp.getApp(), "二维码保存失败", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

}
