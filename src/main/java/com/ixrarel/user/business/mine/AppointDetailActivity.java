/*
 * Shows one screening-activity booking or sign-in for a chosen person, lets the user pick a person
 * and a visit date, and submits it. The caller passes data through start(); onCreate reads those
 * extras, fills the views, computes a default date and wires the click handlers. Picking a person
 * goes to FamilyActivity with request 101, and onActivityResult then replaces userId and the shown
 * name. Picking a date fetches the allowed dates from the server in showToShopTime. Submitting
 * posts the activity id, userId, the date text converted to a long, and userAppointmentId. A
 * sign-in success sets RESULT_OK and posts a ReservationEvent before finishing.
 */
package com.ixrarel.user.business.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norravex.base.activity.BaseActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.AutoImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.business.api.ReservationApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.yuyue.AlreadyReservationActivity;
import com.ixrarel.user.business.yuyue.bean.ToShopTimeBean;
import com.ixrarel.user.business.yuyue.dialog.ToShopTimeDialog;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.event.ReservationEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;
import java.util.Date;

public class AppointDetailActivity  extends BaseActivity {

    ImageView callBack;
    RelativeLayout rl_user;
    RelativeLayout rl_time;
    TextView tv_user;
    TextView tv_time;
    TextView tv_site;
    TextView tv_phone;
    TextView tv_select_time;
    TextView tv_sure;
    TextView tv_title;
    AutoImageView ivImageLogo;
    /**
     * Written only by the showTimePopWin picker; submission reads the date from tv_select_time's
     * text, not from this field.
     */
    Date selectDate;
    AppointDetailBean appointDetailBean;
    /**
     * Starts as the "userId" extra or the logged-in member's id, is replaced by a family-member
     * pick, and is sent with the submit request.
     */
    long userId;
    /**
     * Empty means a new record; when it is non-empty in sign mode, the button reads as a change
     * and success shows the short "修改成功" dialog.
     */
    String userAppointmentId;//已预约id

    /**
     * Chooses the sign-in artwork and button labels and the success path: true shows dialogs and
     * posts a ReservationEvent, false only toasts and finishes.
     */
    boolean isSign;

    /**
     * A userId of 0 or less tells onCreate to use the logged-in member instead. From an Activity
     * the screen is started for result with 1008, so the caller can see RESULT_OK; from any other
     * Context it starts without a result.
     */
    public static void start(Context context, AppointDetailBean appointDetailBean, boolean isSign, String userAppointmentId,
                             int userId, String userName){
        Intent intent=new Intent();
        // onCreate reads this back with getSerializableExtra, so the bean must travel as a
        // Serializable.
        intent.putExtra("data",appointDetailBean);
        intent.putExtra("userAppointmentId",userAppointmentId);
        intent.putExtra("userId",userId);
        intent.putExtra("userName",userName);
        intent.putExtra("isSign",isSign);
        intent.setClass(context,AppointDetailActivity.class);
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent,1008);
        }else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 from the member picker (request 101, sent by the rl_user click) is
        // applied; other results leave the current person unchanged.
        if (requestCode==101&&resultCode==200){
            FamilyBean member = data.getParcelableExtra("member");
            if (member!=null){
                tv_user.setText(member.name);
                userId = member.id;
            }
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_detail);
        userAppointmentId = getIntent().getStringExtra("userAppointmentId");
        isSign = getIntent().getBooleanExtra("isSign",false);
        appointDetailBean = (AppointDetailBean) getIntent().getSerializableExtra("data");
        selectDate = new Date();
        callBack=findViewById(R.id.iv_call_back);
        ivImageLogo=findViewById(R.id.ivImageLogo);
        tv_title=findViewById(R.id.tv_title);
        tv_site=findViewById(R.id.tv_site);
        tv_phone=findViewById(R.id.tv_phone);
        tv_select_time=findViewById(R.id.tv_select_time);
        tv_sure=findViewById(R.id.tv_sure);
        tv_user=findViewById(R.id.tv_user);
        rl_user=findViewById(R.id.rl_user);
        rl_time=findViewById(R.id.rl_time);
        tv_time=findViewById(R.id.tv_time);

        // The extra is written as an int, so 0 means none was passed. Any failure reading the
        // logged-in member is swallowed, which leaves userId at 0 and tv_user with its layout
        // text.
        int id = getIntent().getIntExtra("userId",0);
        if (id>0){
            userId = id;
            tv_user.setText(getIntent().getStringExtra("userName"));
        }else {
            try {
                userId = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
                tv_user.setText(UserInfoConfig.instance().getUserInfo().getMemberDto().getName());
            }catch (Exception e){

            }
        }
        // Outside sign mode the logo and button keep their layout defaults.
        if (isSign){
            ivImageLogo.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.bg_activity_sign));
            if (!TextUtils.isEmpty(userAppointmentId)){
                tv_sure.setText("修改签到");
            }else {
                tv_sure.setText("签到");
            }
        }

        callBack.setOnClickListener(v->{
            finish();
        });
        rl_time.setOnClickListener(v->{
            // Fast repeated taps are dropped so one tap cannot open two date dialogs or send two
            // submits.
            if (MyUtil.isFastClick()){
                return;
            }
            // The date choices come from the server rather than a free picker, so only dates the
            // hospital offers can be entered.
            showToShopTime(tv_select_time);
        });
        rl_user.setOnClickListener(v->{
            if (MyUtil.isFastClick()){
                return;
            }
           // Request code 101 must match the check in onActivityResult; status 20 is passed to
           // FamilyActivity as given.
           startActivityForResult(new Intent(AppointDetailActivity.this,FamilyActivity.class)
                    .putExtra("status",20),101);
        });
        tv_sure.setOnClickListener(v->{
            if (MyUtil.isFastClick()){
                return;
            }
            if (appointDetailBean==null){
                ToastUtil.showMessage("没有活动数据");
                return;
            }
            // The time is parsed from tv_select_time's text by MyUtil.getTimeLong2, so both the
            // default text from timeStamp2Date and the dotted text from the date dialog must be in
            // a form it accepts.
            HttpConnection.getInstance().Post(this, NetAdapter.NEW.submitAppoint(appointDetailBean.getId(),
                    userId, MyUtil.getTimeLong2(tv_select_time.getText().toString()),userAppointmentId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String issue, String Message) {
                    // On failure the message appears in a dialog and the screen stays open, so the
                    // user can retry.
                    TipDialog.show(AppointDetailActivity.this , issue,()->{

                    });
                }

                @Override
                public void OnResponse(BaseHttpBean basHttptBean, String ch) {
                    if (isSign){
                        if (TextUtils.isEmpty(userAppointmentId)){
                            // The hospital name is left out when there is no hospital object. Both
                            // buttons set RESULT_OK and post ReservationEvent before finishing, so
                            // earlier screens can refresh. The second button also opens
                            // AlreadyReservationActivity with argument 1.
                            String msg = "您已成功签到"+(appointDetailBean.getCompanyHospitalDto()!=null?appointDetailBean.getCompanyHospitalDto().getHospitalName() : "")+appointDetailBean.getActivityDto().getName()+"主题筛查活动！可到我的-预约签到中查看详情！";
                            TipDialog.show(AppointDetailActivity.this , msg,"继续签到","签到记录",()-> {
                                setResult(RESULT_OK);
                                EventBusUtils.post(new ReservationEvent());
                                finish();
                            },()->{
                                setResult(RESULT_OK);
                                EventBusUtils.post(new ReservationEvent());
                                AlreadyReservationActivity.start(AppointDetailActivity.this,1);
                                finish();
                            });
                        }else {
                            TipDialog.show(AppointDetailActivity.this,"修改成功",()-> {
                                setResult(RESULT_OK);
                                EventBusUtils.post(new ReservationEvent());
                                finish();
                            });
                        }


                    }else {
                        // This path calls neither setResult nor the event, so a caller that used
                        // request 1008 gets the default RESULT_CANCELED.
                        ToastUtil.showMessage("预约成功");
                        finish();
                    }
                }
            });
        });


        // The default date is based on returnTime when it is positive, otherwise on now.
        // Calendar.compareTo compares exact milliseconds, so the two equality branches fire only
        // on an exact match with the finish or begin time. Before begin, the begin date is shown;
        // on or after begin, the following day is shown. Example: an activity from day 1 to day 10
        // viewed on day 5 shows day 6, and viewed before day 1 shows day 1.
        if (appointDetailBean!=null){
            if (appointDetailBean.getActivityDto()!=null){
                Calendar begin = Calendar.getInstance();
                begin.setTime(new Date(appointDetailBean.getActivityDto().getBeginTime()));
                Calendar end = Calendar.getInstance();
                end.setTime(new Date(appointDetailBean.getActivityDto().getFinishTime()));
                Calendar newCa = Calendar.getInstance();
                if (appointDetailBean.getReturnTime()>0){
                    newCa.setTime(new Date(appointDetailBean.getReturnTime()));
                }else {
                    newCa.setTime(new Date(System.currentTimeMillis()));
                }

                int result = newCa.compareTo(begin);

                // 计算默认显示的日期
                if (newCa.compareTo(end)==0){
                    tv_select_time.setText(MyUtil.timeStamp2Date(end.getTime().getTime(),null));
                }else if (result==0){
                    begin.add(Calendar.DATE,1);
                    tv_select_time.setText(MyUtil.timeStamp2Date(begin.getTime().getTime(),null));
                }else if (result<0){
                    tv_select_time.setText(MyUtil.timeStamp2Date(begin.getTime().getTime(),null));
                }else {
                    newCa.add(Calendar.DATE,1);
                    tv_select_time.setText(MyUtil.timeStamp2Date(newCa.getTime().getTime(),null));
                }

                tv_title.setText(appointDetailBean.getActivityDto().getName());
                // Shows the full activity range as "begin-finish", both formatted by
                // timeStamp2Date.
                tv_time.setText(MyUtil.timeStamp2Date(appointDetailBean.getActivityDto().getBeginTime(),null)+"-"+
                        MyUtil.timeStamp2Date(appointDetailBean.getActivityDto().getFinishTime(),null));
            }
            // Site and phone are filled only when a hospital object exists; otherwise those views
            // keep their layout text.
            if (appointDetailBean.getCompanyHospitalDto()!=null){
                tv_site.setText(appointDetailBean.getCompanyHospitalDto().getHospitalName());
                tv_phone.setText(appointDetailBean.getCompanyHospitalDto().getPhone());
            }
        }
    }


    /**
     * Builds a year/month/day picker limited to the activity range, using the same reference time
     * as onCreate (returnTime if positive, else now). If the reference equals the finish time, the
     * range shrinks to that one instant. If it equals begin, the start moves one day later. If it
     * is after begin, the start becomes the reference plus one day. A start past the finish is
     * then clamped to the finish. Example: begin day 1, finish day 10, now day 12 gives a start of
     * day 13, which is clamped so only day 10 can be picked. Without activity data, both bounds
     * are now.
     */
    private void showTimePopWin(final TextView textView) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        if (appointDetailBean!=null && appointDetailBean.getActivityDto()!=null){
            startDate.setTime(new Date(appointDetailBean.getActivityDto().getBeginTime()));
            endDate.setTime(new Date(appointDetailBean.getActivityDto().getFinishTime()));
            if (appointDetailBean.getReturnTime() > 0){
                selectedDate.setTime(new Date(appointDetailBean.getReturnTime()));
            }else {
                selectedDate.setTime(new Date(System.currentTimeMillis()));
            }

            int result = selectedDate.compareTo(startDate);

            if (selectedDate.compareTo(endDate)==0){
                startDate.setTime(new Date(appointDetailBean.getActivityDto().getFinishTime()));
                endDate.setTime(new Date(appointDetailBean.getActivityDto().getFinishTime()));

            }else if (result==0){
                startDate.add(Calendar.DATE,1);
            }else if (result>=0){
                if (appointDetailBean.getReturnTime() > 0){
                    startDate.setTime(new Date(appointDetailBean.getReturnTime()));
                }else {
                    startDate.setTime(new Date(System.currentTimeMillis()));
                }
                startDate.add(Calendar.DATE,1);
            }
            // This clamp keeps setRangDate from receiving a start later than its end.
            if (startDate.compareTo(endDate)>0){
                startDate.setTime(new Date(appointDetailBean.getActivityDto().getFinishTime()));
            }
        }


        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored in selectDate and written to the given view through
                // MyUtil.formatDate.
                selectDate = date;
                textView.setText(MyUtil.formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.parseColor("#464C66"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#464C66"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))//标题背景颜色
                .setBgColor(Color.parseColor("#FFFFFF"))//滚轮背景颜色
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("","","","","","")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomTime.show();
    }

    /**
     * Shows a progress dialog while the allowed dates for this activity and hospital are fetched.
     * A null bean or an empty list closes the progress and returns without any message. Otherwise
     * a ToShopTimeDialog lists the dates, and the chosen one is written to the view with every '-'
     * replaced by '.'.
     */
    private void showToShopTime(TextView textView){
        if (appointDetailBean==null || appointDetailBean.getActivityDto()==null || appointDetailBean.getCompanyHospitalDto()==null){
            ToastUtil.showMessage("没有活动数据");
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        ReservationApiHelper.INSTANCE.getActivityHospitalDateForUser(appointDetailBean.getActivityDto().getId(),appointDetailBean.getCompanyHospitalDto().getHospitalId())
                .subscribe(new DisposableObserver<ToShopTimeBean>() {
                    @Override
                    public void onNext(ToShopTimeBean bean) {
                        ProgressDialogUtil.closeProgressDialog();
                        if(bean == null || bean.getDateList().isEmpty()) return;
                        new ToShopTimeDialog(AppointDetailActivity.this, bean.getDateList(), new ToShopTimeDialog.OnSelectedListener() {
                            @Override
                            public void onSelected(int position) {
                                textView.setText(bean.getDateList().get(position).replace("-","."));
                            }
                        }).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the exception message is toasted and the progress dialog is
                        // closed, so the screen does not stay blocked.
                        showToast(e.getMessage());
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
