/*
 * Shows an about-us screen with links to an introduction page and a web page, a WeChat install
 * check, a video player and a public-account QR code image that can be saved. onCreate binds the
 * views in initView and then requests the video config. Because that request is asynchronous,
 * videoPath stays null until its response arrives, and a tap on the video views before then only
 * shows a toast. A long press on the QR image renders that view into a bitmap and passes it to
 * saveBitmap, which replaces any earlier copy on external storage and registers the new file with
 * the media store.
 */
package com.ixrarel.user.business.home;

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
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.setting.SettingAboutUsActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.ConfigTypeBean;
import com.ixrarel.user.business.dialog.FVideoDialog;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 关于我们
 */
public class FAboutUsActivity extends BaseTitlebarActivity implements View.OnClickListener {
    /**
     * View references that stay null until initView runs from onCreate.
     */
    ImageView mImgIcon;
    TextView tvIntroduce;
    TextView tvWebSite;
    TextView tvWinxin;
    ImageView iv_public_account;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_layout_f);
        initView();
        mNavigationBar.setTitle("关于我们");

        if(BaseApp.isUserApp()){
            mImgIcon.setImageResource(R.mipmap.logo);
        }else {
            mImgIcon.setImageResource(R.mipmap.logo);
        }
        getVideoConfig();
    }

    ImageView videoStatus;
    ImageView videoThumbnail;
    /**
     * Set only when getVideoConfig gets a successful response with a non-null model, so it stays
     * null if the request fails.
     */
    private String videoPath;

    private void getVideoConfig() {
        // The callback only stores the value and refreshes no view, so nothing on screen changes
        // when the response arrives.
        Handler_Http.enqueue(NetAdapter.DATA.getConfigByType(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if(response.isSuccess()){
                    ConfigTypeBean model = response.getModel(ConfigTypeBean.class);
                    if(model!=null){
                        videoPath = model.getValue();
                    }

                }
            }
        });
    }

    private void initView() {
        mImgIcon = (ImageView) findViewById(R.id.img_icon);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        tvWebSite = (TextView) findViewById(R.id.tv_webSite);
        tvWinxin = (TextView) findViewById(R.id.tv_winxin);
        iv_public_account = (ImageView) findViewById(R.id.iv_public_account);
        videoStatus = (ImageView) findViewById(R.id.videoStatus);
        videoThumbnail= (ImageView) findViewById(R.id.videoThumbnail);
        // Each listener's id matches a case in onClick, which dispatches on the view id.
        findViewById(R.id.tv_introduce).setOnClickListener(this);
        findViewById(R.id.tv_webSite).setOnClickListener(this);
        findViewById(R.id.tv_winxin).setOnClickListener(this);
        findViewById(R.id.videoStatus).setOnClickListener(this);
        findViewById(R.id.videoThumbnail).setOnClickListener(this);

        iv_public_account.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The drawing cache must be built before getDrawingCache is read, and the read can
                // still give null, so saving is skipped in that case.
                v.buildDrawingCache();
                Bitmap bitmap = v.getDrawingCache();
                if (bitmap != null) {
                    saveBitmap(bitmap);
                }

                // Returning true consumes the long press, so no click is sent to the view after
                // it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_introduce:
                startActivity(new Intent(mContext, SettingAboutUsActivity.class));
                break;
            case R.id.tv_webSite:
                Intent intent = new Intent(getActivity(), com.norravex.business.HomeWebActivity.class);
                intent.putExtra("url", "http://www.clinic-site.example/");
                intent.putExtra("title", "示例网站");
                startActivity(intent);
                break;
            case R.id.tv_winxin:
                String wx="";
                if(BaseApp.isUserApp()){
                    wx="YOUR_WX_USER_APP_ID";
                }else {
                    wx="YOUR_WX_DOCTOR_APP_ID";
                }
                // The app id is chosen by BaseApp.isUserApp. The API object is used only to check
                // whether WeChat is installed, and nothing else happens when it is.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), wx, false);
                if (!iwxapi.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "微信未安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.videoStatus:
            // Both video views fall through to the same handler.
            case R.id.videoThumbnail:
                playVideoShow();
                break;
            default:
                break;
        }
    }
    public void playVideoShow(){

        // Covers a response that has not arrived yet, a failed request and an empty configured
        // value.
        if(TextUtil.isEmpty(videoPath)){
            ToastUtil.showMessage("无法找到视频链接!");
            return;
        }

        // The dialog's callback lambda ignores both of its arguments.
        FVideoDialog dialog = new FVideoDialog(getActivity(), videoPath, "", 0, false, (i, b) -> {

        });
        dialog.show();

    }
    /**
     * Returns the full path of the written file, or "" when an IOException is caught. The
     * long-click caller ignores the return value.
     */
    public String saveBitmap(Bitmap bt) {
        File file;
        try {
            String path = Environment.getExternalStorageDirectory().getPath();
            File f = new File(path);
            File[] fes = f.listFiles();
            String filename = "txys_public_account.png";

            // remove any earlier saved copy
            if (fes != null) {
                // Matches with endsWith, so any top-level file whose name ends with filename is
                // deleted. For example, "x_txys_public_account.png" is removed as well as an exact
                // match.
                for(int i=0;i<fes.length;i++){
                    File aa = fes[i];
                    if(aa.getName().endsWith(filename)){
                        aa.delete();
                    }
                }
            }


            String fileName = path+"/"+filename;
            file = new File(fileName);
            FileOutputStream out = null;
            out = new FileOutputStream(file);
            try {
                // Because PNG is lossless, the quality value 100 has no effect on the output.
                bt.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
            } finally {
                out.close();
            }

            // insertImage adds a copy of the image to the media store. The scan broadcast below
            // also indexes the file at its own path.
            MediaStore.Images.Media.insertImage(BaseApp.getApp().getContentResolver(), file.getAbsolutePath(),
                    filename, null);

            Uri uri = Uri.fromFile(file);
            BaseApp.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));//发送广播通知更新数据库

            Toast.makeText(BaseApp.getApp(), "二维码保存成功", Toast.LENGTH_SHORT).show();
            return fileName;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(BaseApp.getApp(), "二维码保存失败", Toast.LENGTH_SHORT).show();
        }
        return "";
    }
}
