/*
 * Shows a family member's profile, passed in as a FamilyBean under "bean", and lets the user
 * change height, weight, area and head image; each change is written into that bean. The title
 * bar's right button saves the profile through memberUploadInfo. The area comes back from
 * CityActivity (CHOOSE_CITY) and the head picture from Matisse (CHOOSE_HEAD), and onActivityResult
 * stores both in the bean. If the member has no id card, an input field is shown and its text is
 * required on save. A member whose id card differs from the logged-in user's, or who has none, can
 * be deleted after confirmation; a successful save or delete also finishes MyInfoActivity.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.entity.BaseEntity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.entity.UserInfoBean;
import com.norravex.glide.GlideApp;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.StatusBarUtils;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.DialogSelector;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.event.FamilyEvent;
import com.ixrarel.user.event.UserInfo;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

public class UserInfoActivity extends BaseTitlebarActivity {
    /**
     * These request codes tell the two results apart in onActivityResult.
     */
    private static final int CHOOSE_HEAD = 279;
    private static final int CHOOSE_CITY = 280;
    CircleImageView iv_head;
    TextView et_name;
    TextView et_id_card;

    TextView tv_sex;
    TextView tv_age;
    TextView tv_area;
    FrameLayout heiLayout;
    FrameLayout weiLayout;
    TextView hi;
    TextView wei;

    private DialogSelector heightDialog;
    private DialogSelector weightDialog;
    private CustomDialog dialog;
    /**
     * The editable member record: every picker writes into it, and submit copies its fields into
     * the request.
     */
    private FamilyBean bean;
    /**
     * Shown only when the member has no id card; its text becomes idCard on save.
     */
    EditText idEd;
    TextView deleUserBtn;


    /** Asks to confirm, then deletes this member; the dialog is made once and shown again later. */
    private void askDeleteMember() {
        if (dialog == null) {
            dialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            dialog.setText(io.rong.pushperm.R.id.content, "确认删除当前家庭成员");


            // Confirm closes the dialog and calls deleteMember with the member's id; cancel only
            // closes it.
            dialog.setCustomClicks((view, params, dialog) -> {
                int id = view.getId();
                if (id == R.id.cancel) {
                    dialog.dismiss();

                } else if (id == R.id.sure) {
                    dialog.dismiss();
                    deleteMember(bean.id);
                }
            });
        } else dialog.show();
    }

    /**
     * On success, posts UserInfo(1) on the event bus and closes both this screen and
     * MyInfoActivity. On failure, shows the server's message or the error text and leaves the
     * screen open.
     */
    @SuppressLint("CheckResult")
    private void deleteMember(long memberId){

        HomeApiHelper.INSTANCE.delByList(memberId)
                .subscribe(responseEntity -> {
                    if (responseEntity.isSuccess()){
                        ToastUtil.showMessage("删除成功");
                        EventBusUtils.post(new UserInfo(1));
                        finish();
                        ActivityStashManager.getInstance().finishActivity(MyInfoActivity.class);

                    }else {
                        ToastUtil.showMessage(responseEntity.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    /**
     * Builds a UserInfoBean from the bean's current fields. An existing id card is kept; otherwise
     * the typed id is required, and an empty field stops before any request is sent. On success,
     * posts FamilyEvent. When the edited member's id equals the stored user's id, it also saves
     * the new data into UserInfoConfig. Then it closes MyInfoActivity and this screen.
     */
    @SuppressLint("CheckResult")
    private void submit() {
        UserInfoBean bean1 = new UserInfoBean();
        bean1.age = bean.age;
        bean1.area = bean.area;
        bean1.headImageUrl = bean.headImageUrl;
        bean1.height = bean.height;
        bean1.weight = bean.weight;
        bean1.id = bean.id;
        if (bean.idCard!=null)bean1.idCard = bean.idCard;
        else {
            String input = idEd.getText().toString();
            if (TextUtils.isEmpty(input)){
                ToastUtil.showMessage("身份证号码为空");
                return;
            }else bean1.idCard = input;
        }

        bean1.nickName = bean.nickName;
        bean1.sex = bean.sex;
        HomeApiHelper.INSTANCE.memberUploadInfo(bean1)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity responseEntity) throws Exception {
                        if (responseEntity.isSuccess()) {
                            ToastUtil.showMessage(mContext, "修改成功");
                            EventBusUtils.post(new FamilyEvent());
                            if (UserInfoConfig.instance().getUserInfo().id == bean.id) {
                                UserInfoConfig.instance().saveUser(bean1);
                                UserInfoConfig.instance().setPassword(bean1.password);
                            }
                            ActivityStashManager.getInstance().finishActivity(MyInfoActivity.class);
                            finish();
                        } else {
                            showToast(responseEntity.message);
                        }
                    }
                }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    private void submitData() {
        submit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before the data intent is read.
        if (resultCode != RESULT_OK) return;

        if (requestCode == CHOOSE_CITY) {
            // CityActivity returns the area under "data". The area is shown and stored in
            // bean.area, although the label was first filled from bean.address.
            String area = data.getStringExtra("data");
            tv_area.setText(area);
            bean.area = area;

        } else if (requestCode == CHOOSE_HEAD) {
            // The first Uri is loaded for an immediate preview. The file path from
            // obtainPathResult is what goes into headImageUrl and is later sent on save.
            List<Uri> contacts = Matisse.obtainResult(data);
            GlideApp.with(mContext).load(contacts.get(0))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_add)
                            .error(R.mipmap.icon_add)).into(iv_head);
            if (Matisse.obtainPathResult(data).size() <= 0) {
                return;
            }
            String head = Matisse.obtainPathResult(data).get(0);
            bean.headImageUrl  = head;
        }
    }



    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.white));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_user_info);

        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        et_name = (TextView) findViewById(R.id.et_name);
        et_id_card = (TextView) findViewById(R.id.et_id_card);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_area = (TextView) findViewById(R.id.tv_area);
        heiLayout = (FrameLayout) findViewById(R.id.heiLayout);
        weiLayout = (FrameLayout) findViewById(R.id.weiLayout);
        hi = (TextView) findViewById(R.id.hi);
        wei = (TextView) findViewById(R.id.wei);
        idEd = (EditText) findViewById(R.id.idEd);
        deleUserBtn = (TextView) findViewById(R.id.deleUserBtn);


        setTitle("个人信息");

        mNavigationBar.setRightText("保存");
        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            if (bean.headImageUrl!=null) GlideUtils.shoImage(this, iv_head, bean.headImageUrl);
            else iv_head.setImageResource(R.mipmap.mo_header_image);
            et_name.setText(bean.name);
            // A sex value of 1 shows one label; any other value shows the other.
            tv_sex.setText(bean.sex == 1 ? "男" : "女");
            if (bean.age!=null) {
                // An age containing '-' is treated as a birth date and converted to years with
                // MyUtil.getAgeFromBirthTime; any other text is shown as it is.
                if (bean.age.contains("-")){
                    tv_age.setText(""+MyUtil.getAgeFromBirthTime(bean.age));

                }else tv_age.setText(bean.age);
            }
            tv_area.setText(bean.address);
            Log.e("et_id_card",bean.idCard+"  "+bean.idCardClear);
            // The label shows idCardClear, while the visibility checks below compare idCard.
            et_id_card.setText(bean.idCardClear);
            hi.setText(bean.height + "");
            wei.setText(bean.weight + "");
        }
        if (bean.idCard != null) {
            // Delete is hidden when this member's id card equals the logged-in user's, so the
            // user's own entry cannot be removed from here.
            if (bean.idCard.equals(UserInfoConfig.instance().getUserInfo().idCard)){
                deleUserBtn.setVisibility(View.GONE);
            }else {
                deleUserBtn.setVisibility(View.VISIBLE);
                deleUserBtn.setOnClickListener(v -> askDeleteMember());
            }
        }else {
            // With no id card, the read-only label is replaced by the idEd input and delete is
            // offered.
            et_id_card.setVisibility(View.GONE);
            idEd.setVisibility(View.VISIBLE);
            deleUserBtn.setVisibility(View.VISIBLE);
            deleUserBtn.setOnClickListener(v -> askDeleteMember());


        }
        heiLayout.setOnClickListener(v -> {
            // The height selector covers 150..200 and starts at 170. The chosen string is parsed
            // into bean.height; the weight selector below does the same for 40..100, starting at
            // 50.
            heightDialog = new DialogSelector(UserInfoActivity.this, 150, 200, R.string.height_unit, s -> {
                hi.setText(s);
                bean.height = Integer.parseInt(s);
            });
            heightDialog.setSelected(170);
            heightDialog.show();
        });
        weiLayout.setOnClickListener(v -> {
            weightDialog = new DialogSelector(UserInfoActivity.this, 40, 100, R.string.weight_unit, s -> {
                wei.setText(s);
                bean.weight = Integer.parseInt(s);
            });
            weightDialog.setSelected(50);
            weightDialog.show();
        });
        tv_area.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CityActivity.class);
            startActivityForResult(intent, CHOOSE_CITY);
        });
        mNavigationBar.setRightButtonOnClickListener(v -> {
            submitData();
        });
        iv_head.setOnClickListener(v -> {
            // Requests storage and camera permission, then opens Matisse for a single image with
            // camera capture; the result returns with CHOOSE_HEAD.
            new RxPermissions(UserInfoActivity.this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Matisse.from(UserInfoActivity.this)
                                    .choose(MimeType.ofImage())
                                    .capture(true)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .captureStrategy(
                                            new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                    .forResult(CHOOSE_HEAD);
                        } else {
                            IntentUtils.showMessageOKCancel(UserInfoActivity.this, getString(R.string.dialog_permission_camera), false);
                        }
                    }, throwable -> IntentUtils.showMessageOKCancel(UserInfoActivity.this, getString(R.string.dialog_permission_camera), false));
        });
    }
}
