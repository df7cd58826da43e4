/*
 * Books a person into a screening activity, or changes the booked person when a user activity id
 * is passed. onCreate binds the views, starts loading the family list, then reads the launch
 * extras. An invite code on the bean fills and locks the code field. A member passed at launch
 * preselects the person and fetches that member's full record into familyBean. Choosing a person
 * goes through FamilyActivity and returns in onActivityResult, which sets both userId and
 * familyBean. Commit needs a chosen userId and a familyBean with phone, age and sex before it
 * sends the booking.
 */
package com.ixrarel.user.business.yuyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravex.base.entity.BaseEntity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.AutoImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.yuyue.bean.AlreadyReservationBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.event.ReservationEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.yuki.library.timeselector.utils.TextUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class YuyueActivity extends BaseActivity implements View.OnClickListener{
    ImageView iv_back;
    TextView tv_title;
    TextView tv_right;
    AutoImageView imageactivity;
    TextView tv_checkPerSonName;
    ImageView iv_dropDown;
    EditText ed_InviateNum;
    TextView btn_Commit;
    String id;
    String doctorId;
    String hospitalId;
    String userActivityId;
    /**
     * Launch bean whose invite code and introduction image URL shape the screen.
     */
    YaoYueBean yaoYueBean;
    /**
     * Id of the person to book; null or 0 counts as none chosen and blocks commit.
     */
    Long userId;
    LinearLayout llUserNumber;
    /**
     * Booking type from the launch extras, default 0. Type 2 hides the invite row when there is no
     * code, and the type is passed through to the booking request.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue);
        initView();
        loadFamily();
        initData();
    }

    private void initData() {
        id=getIntent().getStringExtra("id");
        doctorId=getIntent().getStringExtra("doctorId");
        hospitalId=getIntent().getStringExtra("hospitalId");
        userActivityId=getIntent().getStringExtra("userActivityId");
        yaoYueBean=getIntent().getParcelableExtra("data");
        type=getIntent().getIntExtra("type", 0);
        // A non-empty invite code on the bean is shown and the field is disabled, so the user
        // cannot change the code sent with the booking.
        if(yaoYueBean!=null&&!TextUtil.isEmpty(yaoYueBean.getInviteCode())){
            llUserNumber.setVisibility(View.VISIBLE);
            ed_InviateNum.setText(yaoYueBean.getInviteCode());
            ed_InviateNum.setEnabled(false);
        }else {
            // Without a code, the row is hidden only for type 2; type 0, for example, shows an
            // empty, editable field.
            llUserNumber.setVisibility(type==2?View.GONE:View.VISIBLE);
        }
        if (yaoYueBean != null && !TextUtils.isEmpty(yaoYueBean.getIntroduceUrl())) {
            // Glide loads asynchronously, and the drawable is set only when it is delivered; the
            // bundled background is used only when there is no URL.
            Glide.with(getActivity())
                    .load(yaoYueBean.getIntroduceUrl())
                    .into(new SimpleTarget<Drawable>(){
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageactivity.setImageDrawable(resource);
                        }
                    });
        } else {
            imageactivity.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.bg_activity_reservation));
        }

        Log.e("dsq",id+"  "+doctorId+"   "+hospitalId);
        // A member passed at launch preselects the person and shows the name at once. The member
        // detail request then fills familyBean, so commit can check phone, age and sex.
        AlreadyReservationBean.MemberDtoDTO memberDtoDTO = getIntent().getParcelableExtra("memberDtoDTO");
        if (memberDtoDTO != null){
            tv_checkPerSonName.setText(memberDtoDTO.getName());
            userId = Long.valueOf(memberDtoDTO.getId());
            ProgressDialogUtil.showProgressDialog(getActivity());
            loadMemberDetail();
        }
    }

    /**
     * Fills familyBean with the record of the person userId names, at launch and again on return
     * from the info screen; the waiting dialog, when one shows, is closed either way.
     */
    private void loadMemberDetail() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMemberDetail(userId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String title) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String message) {
                // The progress dialog is closed on both outcomes; on failure familyBean keeps
                // its previous value.
                ProgressDialogUtil.closeProgressDialog();
                familyBean = data.getModel(FamilyBean.class);
            }
        });
    }

    private void initView() {
        tv_title=(TextView)findViewById(R.id.tv_title);
        iv_back=(ImageView)findViewById(R.id.img_back);
        tv_right=(TextView)findViewById(R.id.tv_title_right);
        // Every clickable view routes through the same onClick switch.
        iv_back.setOnClickListener(this::onClick);
        tv_title.setText("");
        tv_right.setText("");
        imageactivity=(AutoImageView)findViewById(R.id.iv_activityimg);
        tv_checkPerSonName =(TextView)findViewById(R.id.tv_name);
        iv_dropDown=(ImageView)findViewById(R.id.iv_down);
        llUserNumber = findViewById(R.id.llUserNumber);
        iv_dropDown.setOnClickListener(this::onClick);
        tv_checkPerSonName.setOnClickListener(this::onClick);
        ed_InviateNum=(EditText)findViewById(R.id.ed_num);
        btn_Commit=(TextView)findViewById(R.id.btn_commit);
        btn_Commit.setOnClickListener(this::onClick);
    }
    /**
     * Family members from the server, filled asynchronously by loadFamily.
     */
    List<FamilyBean> datas;
    private void loadFamily() {
        datas=new ArrayList<>();
        HttpConnection.getInstance().Post(this, NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String title) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String message) {
                List<FamilyBean> temps= data.getList(FamilyBean.class);
                // A null or empty result leaves the current list untouched instead of clearing it.
                if(temps!=null&&temps.size()>0){
                    datas.clear();
                    datas.addAll(temps);
                }
            }
        });
    }
    /**
     * When the context is an Activity, the screen starts for result with request code 1008, so the
     * caller receives the RESULT_OK set after a successful booking. From any other context it is a
     * plain start and no result comes back.
     */
    public static void start(Context context, String id, String hospitalId, String userActivityId,YaoYueBean yaoYueBean,int type,AlreadyReservationBean.MemberDtoDTO memberDtoDTO) {
        Intent intent = new Intent(context, YuyueActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("hospitalId",hospitalId);
        intent.putExtra("userActivityId",userActivityId);
        intent.putExtra("data",yaoYueBean);
        intent.putExtra("type",type);
        intent.putExtra("memberDtoDTO",memberDtoDTO);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent,1008);
        }else {
            context.startActivity(intent);
        }

    }
    /**
     * Record of the chosen person, set either by the member detail fetch in initData or by the
     * picker result; commit reads phone, age and sex from it.
     */
    FamilyBean familyBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker request 101 with result code 200 sets the choice; any other picker result
        // keeps the previous choice. Returning from the info screen (102) reloads the record.
        if(requestCode==102&&userId!=null){
            loadMemberDetail();
        }
        if(requestCode==101&&resultCode==200){
            familyBean=data.getParcelableExtra("member");
            if(familyBean!=null){
                tv_checkPerSonName.setText(familyBean.name);
                userId=familyBean.id;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within MyUtil's fast-click window are dropped, so a double tap does not send the
        // booking twice.
        if(MyUtil.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_name:
            case R.id.iv_down:
                // Opens the family list with status 20 under request 101; the chosen member comes
                // back in onActivityResult.
                startActivityForResult(new Intent(getActivity(),FamilyActivity.class).putExtra("status",20),101);
                break;
            case R.id.btn_commit:
                if(userId==null||userId==0||familyBean==null){
                    ToastUtil.showMessage("请选择检测人");
                }else {
                    String num = ed_InviateNum.getText().toString();
                    // If phone, age or sex is missing, the booking stops and a dialog offers to
                    // open the member's info screen; the return keeps the request from being sent.
                    if (TextUtil.isEmpty(familyBean.phone)||TextUtil.isEmpty(familyBean.age)||TextUtil.isEmpty(familyBean.getSexStr())){
                        TipDialog.show(getActivity(),"请完善当前所选检测人的手机号、年龄、性别等信息。","去完善", new TipDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(getActivity(),FamilyInfoAty.class);
                                intent.putExtra("info",familyBean);
                                startActivityForResult(intent,102);

                            }
                        });
                        return;
                    }
                    // num is sent exactly as typed and may be empty. userId is sent as a string,
                    // so 42 becomes "42".
                    HomeApiHelper.INSTANCE.confirmActivityBooking(id,num,hospitalId,String.valueOf(userId),userActivityId,type)
                            .subscribe(new DisposableObserver<BaseEntity<Object>>() {
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showMessage(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseEntity<Object> objectBaseEntity) {
                                    // On success the message depends on userActivityId: a
                                    // non-empty value means the booked person was changed rather
                                    // than a new booking made.
                                    if (objectBaseEntity.isSuccess()) {
                                        String msg = "您已预约成功，检测活动开始后，平台将会以系统消息通知您，请注意查收！";
                                        if (!TextUtil.isEmpty(userActivityId)){
                                            msg = "修改预约人成功！";
                                        }
                                        TipDialog.show(getActivity(), msg, "好的", new TipDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The result, the ReservationEvent and finish happen
                                                // only after the dialog is confirmed, so the caller
                                                // and event listeners learn of the booking at that
                                                // point.
                                                setResult(RESULT_OK);
                                                EventBusUtils.post(new ReservationEvent());
                                                finish();
                                            }
                                        });
                                    } else {
                                        // A failure reported by the server shows its message, and
                                        // the screen stays open for another try.
                                        TipDialog.show(getActivity(), objectBaseEntity.getMessage(), "好的", new TipDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {

                                            }
                                        });
                                    }

                                }
                            });
                }

                break;
        }
    }
}
