/*
 * Collects a complaint for the reason picked on the previous screen: a description, a phone number
 * and up to four pictures, then posts it to the server. Pictures come from Matisse (gallery or
 * camera) after a permission request and return through onActivityResult as file paths. Luban
 * compresses them, and the results are appended to urls, which also feeds ReportPicAdapter. On
 * submit, pictures are uploaded first and the returned addresses are joined into one
 * comma-separated string for submitReport; with no pictures the form is posted at once. The submit
 * button is on only while a phone number is present together with a description or at least one
 * picture.
 */
package com.ixrarel.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.common.UploadImageUtil;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.adapter.ReportPicAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class ReportActivity extends BaseActivity {
    TextView titleName;
    ImageView leftIcon;
    RecyclerView recycler;
    ReportPicAdapter reportPicAdapter;
    //投诉图片
    List<String> urls;
    //投诉图片上传url
    List<String> uploadUrls;
    TextView tv_submit;
    EditText etDescription;
    TextView tvCount;
    TextView tvPhone;
    TextView tvReason;
    private String remark;//投诉原因

    /**
     * Request code that ties the Matisse launch in selectPic to its result in onActivityResult.
     */
    private static final int CHOOSE_PIC = 0x117;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Must run before any view field is used; ButterKnife fills the fields through
        // ReportActivity_ViewBinding.
        ButterKnife.bind(this);
        urls = new ArrayList<>();
        uploadUrls = new ArrayList<>();
        titleName.setText("投诉");
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts disabled because the form opens with no phone, description or picture; the
        // watchers below re-evaluate it on every edit.
        tv_submit.setEnabled(false);
        // The empty string is a placeholder slot kept after the pictures and never uploaded, so
        // urls.size() == 1 means no pictures and every picture check below is size() > 1.
        urls.add("");
        //从投诉原因页接收
        remark = getIntent().getStringExtra("remark");
        // userId and userAccount come from ReportReasonActivity's extras and are sent unchanged by
        // submit.
        userId = getIntent().getStringExtra("userId");
        userAccount = getIntent().getStringExtra("userAccount");
        tvReason.setText("投诉原因："+remark);
        //设置投诉图片
        reportPicAdapter = new ReportPicAdapter(this, R.layout.item_report_pic, urls);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the pictures sit in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(reportPicAdapter);
        reportPicAdapter.setOnSelectPicListener(new ReportPicAdapter.OnSelectPicListener() {
            @Override
            public void onSelectPic() {
                selectPic();
            }
        });
        reportPicAdapter.setOnDeletePicListener(new ReportPicAdapter.OnDeletePicListener() {

            @Override
            public void onDeletePic(String url) {
                if (urls != null) {
                    // Removes the tapped path, then restores the placeholder if it was missing (a
                    // full set of four has none), so an add slot always comes back. Example:
                    // [a,b,c,d] minus b becomes [a,c,d,""].
                    urls.remove(url);
                    if (!urls.contains(""))
                        urls.add("");
                    reportPicAdapter.setNewData(urls);
                    // Disables only when no pictures remain and the description is empty;
                    // otherwise the state the watchers set is kept.
                    if (urls.size() == 1 ) {
                        if (TextUtils.isEmpty(etDescription.getText().toString())) {
                            tv_submit.setEnabled(false);
                            tv_submit.setBackgroundResource(R.drawable.btn_gray_bg);
                        }
                    }
                }
            }
        });
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 255, e.g. 12 characters gives "12/255".
                tvCount.setText(etDescription.getText().toString().length() + "/255");
                // Enable rule: description and phone both filled; else with no pictures disable;
                // else pictures are enough if a phone is present; otherwise disable.
                if (!TextUtils.isEmpty(etDescription.getText().toString())&&!TextUtils.isEmpty(tvPhone.getText().toString())){
                    tv_submit.setEnabled(true);
                    tv_submit.setBackgroundResource(R.drawable.btn_green_bg);
                }else if (urls.size() == 1 ) {
                    tv_submit.setEnabled(false);
                    tv_submit.setBackgroundResource(R.drawable.btn_gray_bg);
                }else if (!TextUtils.isEmpty(tvPhone.getText().toString())){
                    tv_submit.setEnabled(true);
                    tv_submit.setBackgroundResource(R.drawable.btn_green_bg);
                }else {
                    tv_submit.setEnabled(false);
                    tv_submit.setBackgroundResource(R.drawable.btn_gray_bg);
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when MyUtil.isFastClick() returns true.
                if (MyUtil.isFastClick())
                    return;
                if (urls != null && urls.size() > 1) {//图片不为空，先上传图片
                    uploadImages();
                } else {//图片为空，直接提交
                    uploadUrls = new ArrayList<>();
                    submit();
                }
            }
        });
        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule seen from the phone field: a phone is required, plus at least one
                // picture (size() > 1) or a description.
                if (!TextUtils.isEmpty(tvPhone.getText().toString())){
                    if (urls.size() > 1 || !TextUtils.isEmpty(etDescription.getText().toString())) {
                        tv_submit.setEnabled(true);
                        tv_submit.setBackgroundResource(R.drawable.btn_green_bg);
                    }else {
                        tv_submit.setEnabled(false);
                        tv_submit.setBackgroundResource(R.drawable.btn_gray_bg);
                    }
                }else {
                    tv_submit.setEnabled(false);
                    tv_submit.setBackgroundResource(R.drawable.btn_gray_bg);
                }
            }
        });
    }

    /**
     * 上传投诉图片
     */
    private void uploadImages() {

        // Works on a copy so removing the placeholder leaves urls, which the adapter still shows,
        // untouched; remove("") drops one match, and the list holds at most one placeholder.
        List<String> paths = new ArrayList<>();
        paths.addAll(urls);
        paths.remove("");
        UploadImageUtil.upLoadFile(this, paths, "imageReport", new Consumer<List<String>>() {
            @Override
            public void accept(List<String> objects) throws Exception {
                // The upload result replaces uploadUrls before submit reads it to build the
                // picture field; with pictures, submit runs only from this callback.
                uploadUrls.clear();
                uploadUrls = objects;
                submit();
            }
        });
    }

    private String userId;
    private String userAccount;
    //提交投诉
    private void submit() {
        // Joins uploaded addresses with commas and no trailing comma: [u1,u2] gives "u1,u2"; with
        // none the field is an empty string.
        String url = "";
        if (uploadUrls != null && uploadUrls.size() > 0) {
            for (int i = 0; i < uploadUrls.size(); i++) {
                if (i != uploadUrls.size() - 1)
                    url += uploadUrls.get(i) + ",";
                else
                    url += uploadUrls.get(i);
            }
        }
        HttpConnection.getInstance().Post(this, NetAdapter.NEW.submitReport(
                url,
                etDescription.getText().toString(),
                tvPhone.getText().toString(),
                remark,userId,userAccount), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String code) {
                // Only code "200" moves on; other codes do nothing here. It opens
                // ReportSucActivity, closes the reason list through ActivityStashManager and
                // finishes itself, so going back skips both complaint screens.
                if (code.equals("200")) {
                    Intent intent1 = new Intent(getActivity(), ReportSucActivity.class);
                    startActivity(intent1);
                    ActivityStashManager.getInstance().finishActivity(ReportReasonActivity.class);
                    finish();
                }
            }

            @Override
            public void Faill(String code, String message) {
                // Shows the returned code as the toast text and closes any open progress dialog.
                ToastUtil.showMessage(code);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void selectPic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Storage read and camera must both be granted; a denial or an error from the request
        // shows the permission dialog instead.
        rxPermissions.request(READ_EXTERNAL_STORAGE, CAMERA)
                .subscribe(granted -> {
                    if (granted){
                        // The limit is 5 minus the list size, placeholder included: with [""] up
                        // to 4 can be picked, with [a,b,""] up to 2, keeping the total at four.
                        // Captured photos go through the FileProvider whose authority is the app
                        // id plus ".MyMatisseFileProvider".
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .capture(true)
                                .maxSelectable(5-urls.size())
                                .imageEngine(new GlideEngine())
                                .captureStrategy(
                                        new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                .forResult(CHOOSE_PIC);
                    }else {
                        IntentUtils.showMessageOKCancel(ReportActivity.this, getString(R.string.dialog_permission_camera), false);
                    }
                }, throwable -> IntentUtils.showMessageOKCancel(ReportActivity.this, getString(R.string.dialog_permission_camera), false));

    }

    /**
     * Turns a Matisse URI into a file path. A path ending in .jpg is taken from the URI itself
     * with its first segment cut by subPath. Anything else is looked up as
     * MediaStore.Images.Media.DATA through the content resolver, reading the first row.
     */
    public String getPathByUri(Uri uri) {
        String path = uri.getPath();
        if(path.endsWith(".jpg")){
            System.out.println("path-->" + subPath(path));
            return subPath(path);
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0]));
        actualimagecursor.close();
        return img_path;
    }

    /**
     * Drops the first path segment and keeps the leading slash of the rest: for
     * "/abc/storage/x.jpg" split gives ["", "abc", "storage", "x.jpg"], and substring(3 + 1)
     * returns "/storage/x.jpg".
     */
    private String subPath(String path) {
        String[] split = path.split("/");
        return path.substring(split[1].length() + 1, path.length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without touching the list.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_PIC:
                List<Uri> uris = Matisse.obtainResult(data);
                List<String> paths = new ArrayList<>();
                for (Uri uri : uris) {
                    // Logs each size in whole kilobytes before compression; the raw paths then go
                    // to compress, which adds the results to urls.
                    String url = getPathByUri(uri);
                    File fileInternal = new File(url);
                    System.out.println("压缩前图片大小->" + fileInternal.length()/1024 + "k");
                    paths.add(url);
                }
                compress(paths);
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the picked files into the folder from getImagesPath and merges the outputs into
     * urls and the adapter.
     */
    private void compress(List<String> list) {
        List<String> uris = new ArrayList<>();
        int[] failed = {0};

        String dirPath = getImagesPath();
        System.out.println("_Path->" + dirPath);
        Luban.Builder mCompressor = Luban.with(this);
        mCompressor.load(list);
        // Luban leaves files under 100 KB uncompressed.
        mCompressor.ignoreBy(100);
        mCompressor.setTargetDir(dirPath);//压缩保存路径
        // GIFs and empty paths are kept out of compression.
        mCompressor.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        });
        mCompressor.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                //获取压缩后的照片
                System.out.println("压缩后图片大小->" + file.length()/1024 + "k");
                System.out.println("getAbsolutePath->" + file.getAbsolutePath());
                // onSuccess fires once per file, so outputs are gathered and merged only when
                // their count plus the failed ones equals the number of inputs; failed files are
                // left out.
                uris.add(file.getAbsolutePath());
                if (uris.size() + failed[0] == list.size()){
                    if (uris != null && uris.size() > 0) {
                        // Drops the placeholder, appends the new paths, then adds it back only
                        // while under four entries. Example: [a,""] plus two files gives
                        // [a,b,c,""]; [a,b,""] plus two gives [a,b,c,d] with no slot.
                        urls.remove("");
                        // Pictures now exist, so a filled phone is enough to enable submit.
                        if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
                            tv_submit.setEnabled(true);
                            tv_submit.setBackgroundResource(R.drawable.btn_green_bg);
                        }
                        for (String s : uris) {
                            urls.add(s);
                        }
                        if (urls != null && urls.size() < 4) {
                            urls.add("");
                        }
                        reportPicAdapter.setNewData(urls);
                    }
                }

            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                failed[0]++;
                ToastUtil.showMessage("图片压缩失败");
                // Re-runs the merge for the files that did compress once every input is accounted for.
                if (!uris.isEmpty() && uris.size() + failed[0] == list.size())
                    onSuccess(new File(uris.remove(uris.size() - 1)));
            }
        });
        mCompressor.launch();
    }

    /**
     * 如果不存在SD卡或创建文件夹失败，返回null
     *
     * @param path 相对于sd卡的相对路径
     */
    private String createPathIfNotExist(String path) {
        // Returns null when external storage is not mounted or the folder cannot be made;
        // otherwise the storage root's absolute path with path appended.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//SD卡状态不存在
            return null;
        }
        String dbDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        dbDir += path;
        System.out.println("dbDir->" + dbDir);
        File dirFile = new File(dbDir);
        if (!dirFile.exists()) {
            boolean mkdirs = dirFile.mkdirs();
            if (!mkdirs)
                return null;
        }
        return dbDir;
    }

    private String getImagesPath() {
        // Can be null (see createPathIfNotExist) and is handed to Luban as-is as the target
        // directory.
        String dirPath = createPathIfNotExist("/SampleClinic/PHOTO_DIR_NAME");
        return dirPath;
    }
}
