/*
 * Lets a user attach report images, pick a type label and an exam date, add a note, and save them
 * through HomeApiHelper.imageReportSaveInfo. Images are chosen or captured with Matisse (request
 * 1) and uploaded by UploadImageUtil. The returned strings are appended to the shared path list,
 * and setImgs redraws the three image slots from that list after every add or delete. When the
 * screen is launched with a RePortBean under "data", the fields and path are preloaded and the
 * save sends that item's id; otherwise it sends id 0. A successful save returns result code 100
 * and closes the screen.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.common.UploadImageUtil;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.mine.bean.RePortBean;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.DatePickerPopWin;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UpLoadPresActivity extends BaseActivity {
    ImageView callBack;
    TextView select1,select2;
    TextView tv_save;
    ImageView image1, image2, image3;
    String imagePath = "";
    private CustomDialog dialog;
    /**
     * Holds the uploaded or preloaded image strings in slot order: index i is shown in image(i+1)
     * and removed by iv_del(i+1). Its size drives both setImgs and the picker's selection limit.
     */
    private List<String> path = new ArrayList<>();
    private long memberId;
    /**
     * Non-null only when an existing report was passed in; its id is sent on save so that report
     * is updated.
     */
    RePortBean item;
    RelativeLayout rl_image1;
    RelativeLayout rl_image2;
    RelativeLayout rl_image3;
    ImageView iv_del1;
    ImageView iv_del2;
    ImageView iv_del3;
    EditText ed;

    /**
     * Requests storage and camera permission, then opens the Matisse picker with camera capture.
     * The picker allows only as many images as slots remain; for example, with one image attached
     * it allows 3 - 1 = 2. The result comes back to onActivityResult with request code 1. A denial
     * or an error shows the permission dialog instead.
     */
    private void ToCamera(Activity activity){
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Matisse.from(activity)
                                .choose(MimeType.ofImage())
                                .capture(true)
                                .maxSelectable((3 - path.size()))
                                .imageEngine(new GlideEngine())
                                .captureStrategy(
                                        new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                .forResult(1);
                    } else {
                        IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                    }
                }, throwable -> IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false));
    }

    /**
     * Validates in this order: the type label must not be empty, the date must not still be the
     * literal placeholder text, and at least one image must be attached. The first check that
     * fails shows a toast and stops before any request is sent.
     */
    private void UpLoad(){
        String s = select1.getText().toString();
        if (TextUtils.isEmpty(s)){
            ToastUtil.showMessage("影像名字不能为空");
            return;
        }
        String s2 = select2.getText().toString();
        if (TextUtils.equals(s2, "请选择")){
            ToastUtil.showMessage("体检时间不能为空");
            return;
        }

        if (path.size() == 0){
            ToastUtil.showMessage("请上传报告图片");
            return;
        }

        String value = ed.getText().toString();

        // Reset before joining so a second tap does not append to the string built by the first.
        // The join leaves a trailing comma, so ["a","b"] becomes "a,b,".
        imagePath = "";
        for (int i = 0; i < path.size(); i++) {
            imagePath+=path.get(i)+",";
        }


        ProgressDialogUtil.showProgressDialog(this);
        // 0 marks a new report; when editing, the id of the passed-in item is used instead.
        int iid = 0;
        if (item != null){
            iid = item.getId();
        }
        // memberId is sent as a string and is "0" when the intent carried no extra.
        HomeApiHelper.INSTANCE.imageReportSaveInfo(s,s2,memberId+"",value,
                imagePath, iid)
                .subscribe(responseEntity -> {
                    // The progress dialog opened above is closed in both the success and the error
                    // callback.
                    ProgressDialogUtil.closeProgressDialog();
                    Log.e("imageReportSaveInfo",new Gson().toJson(responseEntity));
                    if (responseEntity.isSuccess()){
                        ToastUtil.showMessage("上传成功");
                        // Result code 100 with an empty intent tells the caller that a report was
                        // saved.
                        setResult(100,new Intent());
                        finish();
                    }else ToastUtil.showMessage("上传失败");

                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    /**
     * Redraws the slots for the current path size. Each filled slot shows its image and its delete
     * button. The next free slot shows the add placeholder, and later slots are hidden. For
     * example, with size 2, slots 1 and 2 show images with delete buttons, and slot 3 is visible
     * with the add icon and no delete button. With size 3 all slots show images, and no add slot
     * remains. A size outside 0..3 leaves the views as they were.
     */
    private void setImgs(){

        if (path.size() == 0){
            image1.setImageResource(R.mipmap.add_pres);
            iv_del1.setVisibility(View.GONE);
            iv_del2.setVisibility(View.GONE);
            iv_del3.setVisibility(View.GONE);

            rl_image1.setVisibility(View.VISIBLE);
            rl_image2.setVisibility(View.GONE);
            rl_image3.setVisibility(View.GONE);

        }else if (path.size() == 1){
            GlideUtils.shoImage(image1.getContext(), image1, path.get(0));
            image2.setImageResource(R.mipmap.add_pres);


            iv_del1.setVisibility(View.VISIBLE);
            iv_del2.setVisibility(View.GONE);
            iv_del3.setVisibility(View.GONE);

            rl_image1.setVisibility(View.VISIBLE);
            rl_image2.setVisibility(View.VISIBLE);
            rl_image3.setVisibility(View.GONE);

        }else if (path.size() == 2){
            GlideUtils.shoImage(image1.getContext(), image1, path.get(0));
            GlideUtils.shoImage(image2.getContext(), image2, path.get(1));
            image3.setImageResource(R.mipmap.add_pres);


            iv_del1.setVisibility(View.VISIBLE);
            iv_del2.setVisibility(View.VISIBLE);
            iv_del3.setVisibility(View.GONE);

            rl_image1.setVisibility(View.VISIBLE);
            rl_image2.setVisibility(View.VISIBLE);
            rl_image3.setVisibility(View.VISIBLE);

        }else if (path.size() == 3){
            GlideUtils.shoImage(image1.getContext(), image1, path.get(0));
            GlideUtils.shoImage(image2.getContext(), image2, path.get(1));
            GlideUtils.shoImage(image3.getContext(), image3, path.get(2));

            iv_del1.setVisibility(View.VISIBLE);
            iv_del2.setVisibility(View.VISIBLE);
            iv_del3.setVisibility(View.VISIBLE);

            rl_image1.setVisibility(View.VISIBLE);
            rl_image2.setVisibility(View.VISIBLE);
            rl_image3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a date picker limited to the years 1900 through the current year, starting on today's
     * date. The chosen dateDesc is written into the given TextView, and UpLoad later sends that
     * text as the exam time.
     */
    private void showTimePopWin(TextView et_text) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(UpLoadPresActivity.this, (year, month, day, dateDesc) -> {
            et_text.setText(dateDesc);
        }).textConfirm("完成")
                .textCancel("取消")
                .btnTextSize(16)
                .viewTextSize(25)
                .maxYear(MyUtil.getYear())
                .colorCancel(getResources().getColor(R.color.color_00b38b))
                .colorConfirm(getResources().getColor(R.color.color_00b38b))
                .minYear(1900)
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", ""))
                .build();

        pickerPopWin.showPopWin(UpLoadPresActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the Matisse picker) is handled; an empty selection returns without
        // uploading.
        if (requestCode == 1 && data != null) {
            if (Matisse.obtainPathResult(data).size() <= 0) {
                return;
            }

            if (Matisse.obtainPathResult(data).size()>0&&Matisse.obtainPathResult(data).get(0)!=null) {
                List<String> strings = Matisse.obtainPathResult(data);
                // The selected local paths are uploaded under "userBase". The consumer receives
                // the resulting strings, which are appended so existing images keep their slots,
                // and then the slots are redrawn.
                UploadImageUtil.upLoadFile(getActivity(), strings, "userBase", new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        path.addAll( strings);
                        setImgs();



                    }
                });

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_pres);
        callBack = findViewById(R.id.callBack);
        tv_save=findViewById(R.id.tv_save);
        select1 = findViewById(R.id.select1);
        select2 = findViewById(R.id.select2);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        // One listener serves all three delete buttons. Each removes its own index only when that
        // index exists, so the remaining images shift left: deleting slot 1 of [a,b,c] leaves
        // [b,c] in slots 1 and 2.
        View.OnClickListener onClickListener = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_del1: {
                        if (path.size()>0){
                            path.remove(0);
                        }
                        setImgs();
                    }
                    break;
                    case R.id.iv_del2: {
                        if (path.size()>1){
                            path.remove(1);
                        }
                        setImgs();
                    }
                    break;
                    case R.id.iv_del3: {
                        if (path.size()>2){
                            path.remove(2);
                        }
                        setImgs();
                    }
                    break;
                }

            }
        });
        rl_image1=findViewById(R.id.rl_image1);
        rl_image2=findViewById(R.id.rl_image2);
        rl_image3=findViewById(R.id.rl_image3);
        iv_del1=findViewById(R.id.iv_del1);
        iv_del2=findViewById(R.id.iv_del2);
        iv_del3=findViewById(R.id.iv_del3);
        iv_del1.setOnClickListener(onClickListener);
        iv_del2.setOnClickListener(onClickListener);
        iv_del3.setOnClickListener(onClickListener);
        ed=findViewById(R.id.ed);






        callBack.setOnClickListener(v -> finish());
        memberId = getIntent().getLongExtra("memberId", 0);
        item=getIntent().getParcelableExtra("data");
        if (item!=null){
            select1.setText(item.getName());
            select2.setText(item.getExamTime());
            // In edit mode, the report's url list replaces the empty list, so later adds and
            // deletes act on it directly.
            path=item.getUrls();
            setImgs();
            ed.setText(item.getReportContent());

        }
        Log.e("memberId", "memberId  " + memberId);

        tv_save.setOnClickListener(v -> UpLoad());

        // Opens a bottom sheet that offers four fixed type labels; tv5 only closes it. The dialog
        // is built on the first tap and reused after that.
        select1.setOnClickListener(v -> {
            if (dialog == null) {
                dialog = CustomDialog.with(this).setLayoutId(R.layout.dialog_up_load)
                        .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setGravity(Gravity.BOTTOM)
                        .create();
            }else {dialog.show();}

            dialog.setCustomClicks((view1, params, dialog) -> {
                switch (view1.getId()){
                    case R.id.tv1:
                        select1.setText("CT");
                        dialog.dismiss();
                        break;
                    case R.id.tv2:
                        select1.setText("核磁共振");
                        dialog.dismiss();
                        break;
                    case R.id.tv3:
                        select1.setText("X射线");
                        dialog.dismiss();
                        break;
                    case R.id.tv4:
                        select1.setText("其它检查资料");
                        dialog.dismiss();
                        break;
                    case R.id.tv5:
                        dialog.dismiss();
                        break;
                }
            });
        });

        select2.setOnClickListener(v -> {
            showTimePopWin(select2);
        });

        // Every image view opens the picker, so tapping a filled slot adds more images rather than
        // replacing that one.
        image1.setOnClickListener(v -> {
            ToCamera(getActivity());

        });
        image2.setOnClickListener(v -> {
            ToCamera(getActivity());
        });
        image3.setOnClickListener(v -> {
            ToCamera(getActivity());

        });
    }
}
