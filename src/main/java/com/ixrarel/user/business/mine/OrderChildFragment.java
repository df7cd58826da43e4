/*
 * Shows the user's service-package orders in a pull-to-refresh, paged list and turns each row's
 * actions into server requests and screen launches. getData loads orders through getMyOrder,
 * passing the current page, the fixed argument 13 and the start/end time filter. It then builds or
 * refills OrderChildAdapter and re-wires all its callbacks. Call, video and chat taps first ask
 * the server whether the doctor is serving now, then start the action directly or send the user to
 * FamilyActivity to pick a member. The pick comes back through EventBus or onActivityResult.
 * Fields such as ryIds, orderIds, serversType and followUpBean carry the pending action across
 * these asynchronous steps, so a later callback acts on whatever the most recent tap stored.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.FollowUpBean;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.CanEndingBean;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.certify.UserCertifyActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.ask.DoctorDeatlisInfoActivity;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.mine.adapter.OrderChildAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rongyun.LocationSingleCallActivity;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.event.UserEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.ixrarel.user.view.timePicker.DateDescBean;
import com.ixrarel.user.view.timePicker.TimePickerPopWin;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongVoIPIntent;
import io.rong.callkit.util.CallKitUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderChildFragment extends BaseFragment {


    /**
     * Looked up from the fragment root in injectFragment. Its refresh listener reloads page 0, and
     * onDestroy calls unRegister on it.
     */
    MySwipeRefreshLayout orderSwipe;
    RecyclerView orderRecycler;
    /**
     * Attached to the RecyclerView only once, when the first successful getData response creates
     * the adapter.
     */
    private LinearLayoutManager manager;
    /**
     * Null until the first successful getData response. onRefresh, onfresh and loadMoreData
     * dereference it directly, so they rely on that first load having completed.
     */
    OrderChildAdapter adapter;
    /**
     * Zero-based page index shared by every list request. Each full reload resets it to 0, and
     * loadMoreData advances it after taking in a page.
     */
    int page;
    /**
     * setOrderCurrentMember splits this on "-" and dials the element at index 1, so for
     * serversType 1 it must contain at least one dash.
     */
    private String phoneNumbers;
    /**
     * Date filter sent with every getMyOrder request. It holds empty strings until setTime
     * replaces it, together with endTime.
     */
    private String startTime="";
    /**
     * Rong user id of the doctor from the latest call or chat tap. setOrderCurrentMember reuses it
     * after a member has been chosen.
     */
    private String ryIds;
    private String callDoctorName;
    private long mDoctorId;
    /**
     * Doctor id from the latest chat tap. setOrderCurrentMember passes it to the chat screen for
     * serversType 9.
     */
    private long doctorIds;
    /**
     * Empty-state layout inflated once in injectFragment. It is handed to the adapter as its empty
     * view whenever getData receives an empty list.
     */
    private View view;
    private String endTime="";
    /**
     * Kind of the pending action: 2 set by audiodeoCall, 3 by videoCall, 9 by callTu.
     * setOrderCurrentMember reads it again after the member step, where 1 also leads to a phone
     * dial.
     */
    private int serversType;
    /**
     * Order id of the pending action. onUserEventChanged sends it together with the chosen
     * member's id.
     */
    private String orderIds;

    /**
     * Order most recently used by callTu or the appointment flow. onActivityResult reads its id
     * when FamilyActivity returns result 101, so it must already be set when that screen opens.
     */
    FollowUpBean followUpBean;
    private CustomDialog customDialog;
    private String doctorNames;
    /**
     * Buy-service dialog. The first tap on the empty view's button creates it, and later taps call
     * show() on the same instance.
     */
    private CustomDialog dialog;

    /**
     * Member id of the tapped order, written only by the audio and video taps when the order
     * already has a member.
     */
    private long mMemberId;

    /**
     * Comma-separated pieces of the doctor's service times from the most recent out-of-hours
     * response. Element 0 is shown in the dialog.
     */
    String[] isOR;
    /**
     * Family member most recently received through UserEvent code 11.
     */
    private FamilyBean bean;

    OrderChildAdapter.appoint appoint = new OrderChildAdapter.appoint() {
        @Override
        public void appointCall(FollowUpBean followUpBean, DoctorEntity item) {

        }
    };

    /**
     * Layout id given to BaseFragment. injectFragment looks up orderSwipe and orderRecycler in the
     * view built from it.
     */
    @Override
    protected int getViewLayout() {
        return R.layout.f_order_child;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void injectFragment(View view) {
        // Registering before the first load lets the handlers receive updates posted while page 0
        // is still loading. onDestroy unregisters.
        EventBusUtils.register(this);
        // Inflated with no parent so the adapter can later take it as its empty view. This assigns
        // the field, while the two lookups below use the method's view parameter.
        this.view =  LayoutInflater.from(getContext()).inflate(R.layout.empty_buy_layout, null);
        orderSwipe=(MySwipeRefreshLayout)view.findViewById(R.id.orderSwipe);
        orderRecycler=(RecyclerView) view.findViewById(R.id.orderRecycler);
        manager=new LinearLayoutManager(getContext());
        // First load, shown with a progress dialog. page is still at its default 0 here.
        getData(page, true);
        // Pull-to-refresh reloads page 0 itself rather than calling getData. It only swaps the
        // adapter's data and never re-wires the callbacks. If the first load has not created the
        // adapter yet, the list is left unchanged.
        orderSwipe.setOnRefreshListener(() -> {
            orderSwipe.setRefreshing(true);
            page=0;
            // Same getMyOrder arguments as getData, so any filter set by setTime also applies to a
            // pull-to-refresh.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page,13,startTime,endTime), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg,String code) {
                    // Both callbacks clear the spinner that the listener turned on above.
                    orderSwipe.setRefreshing(false);
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String TAG) {
                    List<FollowUpBean> list = response.getList(FollowUpBean.class);
                    if(list!=null&&list.size()>0){
                        for (FollowUpBean Invite: list) {
                            // Only the first order flagged with invitation code 1 opens the code
                            // dialog; the loop breaks there, so each load shows at most one.
                            if(Invite.getIsInvitationCode()==1){
                                CodeDialogUtil.popDialog(getActivity(),Invite.getId());
                                break;
                            }
                        }
                    }

                    if(adapter!=null) adapter.setNewData(list);
                    orderSwipe.setRefreshing(false);
                }
            });
        });


    }

    @SuppressLint("CheckResult")
    private void getData(int page,boolean isDialog) {
        if(isDialog) ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page,13,startTime,endTime), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                if(isDialog) ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                List<FollowUpBean> list = response.getList(FollowUpBean.class);
                if(list!=null&&list.size()>0){
                    for (FollowUpBean Invite: list) {
                        if(Invite.getIsInvitationCode()==1){
                            // The dialog call is wrapped in a try, so an exception there does not
                            // stop the adapter update below. The other loaders call it without a
                            // guard.
                            try {
                                CodeDialogUtil.popDialog(getActivity(),Invite.getId());
                            }catch (Exception e){

                            }

                            break;
                        }
                    }
                }
                // The progress dialog is closed before the adapter work, so it is gone even if a
                // later step in this callback throws.
                if(isDialog) ProgressDialogUtil.closeProgressDialog();
                // The adapter and layout manager are attached once. Later loads just hand the new
                // list to setNewData.
                if(adapter==null){
                    adapter = new OrderChildAdapter(list);
                    orderRecycler.setLayoutManager(manager);
                    orderRecycler.setAdapter(adapter);
                }else {
                    adapter.setNewData(list);
                }

                // An empty result shows the empty layout with a buy button. That button offers two
                // ARouter routes, private-doctor and family-doctor.
                if(list.isEmpty()){

                    TextView content=view.findViewById(R.id.textempty);
                    content.setText("还没有可使用的服务包");
                    TextView buyService=view.findViewById(R.id.gobug);
                    // The shared empty layout is handed to the adapter again each time an empty
                    // list arrives.
                    adapter.setEmptyView(view);
                    buyService.setOnClickListener(view -> {

                        // The first tap only builds the dialog through create(), and later taps
                        // call show(). The click handler below is set again on every tap.
                        if(dialog==null){
                            dialog = CustomDialog.with(getActivity())
                                    .setLayoutId(R.layout.go_buy_service_layout)
                                    .setCancelStrategy(true, true)
                                    .setWidthHeight(-1, -2)
                                    .create();
                        }else {
                            dialog.show();
                        }
                        dialog.setCustomClicks((customView, resultView, customDialog) -> {
                            switch (customView.getId()){
                                case R.id.goVip:
                                    customDialog.dismiss();
                                    ARouter.getInstance().build("/user/home/private_doctor").navigation();
                                    break;
                                case R.id.goFamily:
                                    customDialog.dismiss();
                                    ARouter.getInstance().build("/user/home/family_doctor").navigation();
                                    break;

                                default:
                                    break;
                            }
                        });

                    });

                }

                // Callbacks are registered again after every successful load, each on the adapter
                // that the list was just given to.
                adapter.setCall(new OrderChildAdapter.PhoneCall() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                    @Override
                    public void audiodeoCall(String orderId, String ryId, FollowUpBean bean, String doctorName, long doctorId) {
                        // If the call kit reports a connected call, starting another call is
                        // refused with a toast.
                        if(CallKitUtils.callConnected) {
                            ToastUtil.showMessage("当前正在通话中请稍后");
                            return;
                        }
                        // These fields keep the tap's details for setOrderCurrentMember, which
                        // runs later if the user first has to pick a member.
                        ryIds=ryId;
                        serversType=2;
                        orderIds=orderId;
                        callDoctorName=doctorName;
                        mDoctorId=doctorId;
                        // An order that already has a member goes straight to the call through
                        // isDoctorServiceTime. One without a member goes through the member picker
                        // via isDoctorServiceTime2.
                        if(bean.member!=null){
                            mMemberId=bean.member.getId();
                            isDoctorServiceTime(orderId,serversType,ryId,"",mDoctorId,bean);
                        }else {
                            isDoctorServiceTime2(orderId,serversType,ryId,"",mDoctorId,bean);
                        }
                    }

                    @Override
                    public void callTu(String orderId, String ryId, String doctorName, long doctorId, FollowUpBean followUpBean)
                    {
                        // Chat needs real-name data: a missing ID card or nickname opens the
                        // certification screen with request code 102, and the chat does not start.
                        if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                            startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class),102);
                            ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                            return;
                        }
                        ryIds=ryId;
                        OrderChildFragment.this.followUpBean=followUpBean;
                        orderIds=orderId;
                        doctorNames=doctorName;
                        doctorIds=doctorId;
                        // 9 marks the chat action. Both branches below and setOrderCurrentMember
                        // branch on this value.
                        serversType=9;


                        if(followUpBean.member!=null){
                            isDoctorServiceTime(orderId,serversType,ryId,doctorName,doctorId,followUpBean);
                        }else {
                            isDoctorServiceTime2(orderId,serversType,ryId,doctorName,doctorId,followUpBean);
                        }

                    }

                    @Override
                    public void videoCall(String orderId, String ryId, FollowUpBean bean, String doctorName, long doctorId) {
                        if(CallKitUtils.callConnected) {
                            ToastUtil.showMessage("当前正在通话中请稍后");
                            return;
                        }

                        // Same bookkeeping as the audio tap, with serversType 3. For an order with
                        // a member, isDoctorServiceTime opens LocationSingleCallActivity.
                        ryIds=ryId;
                        serversType=3;
                        orderIds=orderId;
                        callDoctorName=doctorName;
                        mDoctorId=doctorId;
                        if(bean.member!=null){
                            mMemberId=bean.member.getId();
                            isDoctorServiceTime(orderId,serversType,ryId,"",doctorId,bean);
                        }else {
                            isDoctorServiceTime2(orderId,serversType,ryId,"",doctorId,bean);
                        }

                    }
                });
                adapter.setViewCall(new OrderChildAdapter.ChildViewCall() {
                    @Override
                    public void reBackMoney(FollowUpBean followUpBean) {
                        // Repeated taps within the fast-click window are ignored, so only one
                        // warning dialog opens.
                        if(MyUtil.isFastClick()) return;
                        // Two-step confirmation: the warning's sure button opens a reason dialog,
                        // and only a non-empty reason leads to refund.
                        CustomDialog warm = CustomDialog.with(getActivity()).setLayoutId(R.layout.dialog_warm_tip)
                                .setCancelStrategy(false, false).setWidthHeight(-2, -2)
                                .create();
                        warm.setText(R.id.content,"申请退款后，订单支付金额将原路退回支付账户，请注意查收！");
                        warm.setCustomClicks((customView, resultView, customDialog) -> {
                            switch (customView.getId()){
                                case R.id.sure:
                                    CustomDialog customDialogs = CustomDialog.with(getActivity())
                                            .setLayoutId(R.layout.d_refund_layout)
                                            .setCancelStrategy(true, true)
                                            .setWidthHeight(-1, -2)
                                            .create();
                                    // The reason field is found before the handler is set, so
                                    // refundSure reads whatever text it holds at click time.
                                    EditText editText=customDialogs.findViewById(R.id.refoundContent);
                                    customDialogs.setCustomClicks(new CustomDialog.CustomClicksListener() {
                                        @Override
                                        public void onCustomClicks(View view, View resultView, DialogInterface dialogInterface) {
                                            switch (view.getId()){
                                                case R.id.refundCancel:
                                                    customDialogs.dismiss();
                                                    break;
                                                case R.id.refundSure:

                                                    // An empty reason keeps the dialog open with a
                                                    // toast, so refund never gets an empty reason from
                                                    // this path.
                                                    if(TextUtil.isEmpty(editText.getText().toString())){
                                                        ToastUtil.showMessage("请输入退款原因");
                                                        return;
                                                    }
                                                    refund(followUpBean,editText.getText().toString());
                                                    customDialogs.dismiss();
                                                    break;

                                            }
                                        }
                                    });
                                    // The warning dialog closes once the reason dialog has been
                                    // built.
                                    customDialog.dismiss();
                                    break;
                                case R.id.cancel:
                                    customDialog.dismiss();
                                    break;
                            }
                        });

                    }

                    @Override
                    public void toAskDoctor(long doctorId) {
                        if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                            startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class),102);
                            ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                            return;
                        }
                        Log.e("doctorId","doctorId  "+doctorId);
                        // The doctor id travels as a long extra named "doctorId".
                        Intent intent=new Intent(getActivity(), DoctorDeatlisInfoActivity.class);
                        intent.putExtra("doctorId",doctorId);

                        startActivity(intent);

                    }

                    @Override
                    public void toDetalis(FollowUpBean followUpBean) {
                        if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                            startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class),102);
                            ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                            return;
                        }
                    // The detail screen receives status 1 and the order id as a string.
                    Intent intent=new Intent(getActivity(), SingleAskDetalisActivity.class);
                    intent.putExtra("status",1);
                    intent.putExtra("orderId",followUpBean.getId()+"");

                    startActivity(intent);
                    }
                });
                // Asks the server whether this order can end for the chosen doctor. If a follow-up
                // already happened, an END_SESSION event carries a confirmation prompt. Otherwise
                // the doctor's schedule is fetched so a time can be booked.
                adapter.setAppoint((bean, item) -> {
                    //是否属于复诊
                    HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkOrderCanEnd(bean.getId() + "",item.getId()), new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String msg,String code) {
                            ToastUtil.showMessage(msg);
                        }

                        @Override
                        public void OnResponse(BaseHttpBean response, String TAG) {
                            CanEndingBean canEndingBean = response.getModel(CanEndingBean.class);

                            // Stored so onActivityResult can bind a member to this order if
                            // refreshUi sends the user to FamilyActivity.
                            followUpBean=bean;

                            if (canEndingBean.isFollowUp()) {
                                // The order id goes through a string and back to long to build the
                                // event's order field.
                                MessageTypeBean out = new MessageTypeBean(item.getId(), Long.parseLong(bean.getId() + ""),
                                        "", "您已进行过咨询，确认结束本次服务咨询？");
                                EventBusUtils.post(UserInfoEvent.END_SESSION.setData(out));
                            } else {
                                getDoctorData(item.getId(), bean);
                            }
                        }
                    });
                });
                // Same server check as the appointment path, but when no follow-up happened the
                // user is only told the booked time has expired.
                adapter.setIsCanEndCall(new OrderChildAdapter.IsCanEndCall() {
                    @Override
                    public void isCanEnd(long doctorId, String orderId) {
                        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkOrderCanEnd(orderId, doctorId), new HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String msg,String code) {
                                ToastUtil.showMessage(msg);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean response, String TAG) {
                                CanEndingBean canEndingBean = response.getModel(CanEndingBean.class);

                                if (canEndingBean.isFollowUp()) {
                                    // Long.parseLong throws NumberFormatException if orderId is
                                    // not a plain decimal number.
                                    MessageTypeBean out = new MessageTypeBean(doctorId, Long.parseLong(orderId),
                                            "", "您已进行过咨询，确认结束本次服务咨询？");
                                    EventBusUtils.post(UserInfoEvent.END_SESSION.setData(out));
                                } else {
                                    ToastUtil.showMessage("您预约时间已超时，请重新预约");
                                }
                            }
                        });
                    }
                });

                // The load-more listener is attached after every successful load, on the adapter
                // now holding the list.
                loadMoreData();
            }
        });
    }
    @SuppressLint("CheckResult")
    final void getDoctorData(long id, FollowUpBean item) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNewDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                AskDoctorInfo info = response.getModel(AskDoctorInfo.class);
                // refreshUi runs before the progress dialog is closed.
                refreshUi(info, item);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
    @SuppressLint("CheckResult")
    private void getDoctorTime(String ryIds, int serversType, FollowUpBean item, int i, String phoneNumber) {


        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryIds,serversType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                // The server reports out-of-hours as a message substring on the success path, so
                // the text has to be checked here. The raw object is passed on, and the dialog
                // calls toString on it.
                if(response.getMessage().contains("当前时间该医生不提供服务")){
                    if(response.object!=null){
                        Object object = response.object;
                        showDoctorServerTimeDialog(object);
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");

                }else {
                    // RxPermissions shows the system prompt only if CALL_PHONE is not yet granted.
                    // The error consumer handles a failed request.
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if(granted){
                                    // The record is written for the i-th order item with the fixed
                                    // arguments 3, 1, 1 and duration -1. On success the bound
                                    // relay number for the doctor's ryUserId is dialed.
                                    addOrderUserRecord(item.getOrderItems().get(i).getDoctorDto().getId(),item.getOrderItems().get(i).orderId,3,1,1,phoneNumber,item.getOrderItems().get(i).getDoctorDto().ryUserId,-1);
                                }else {
                                    ToastUtil.showMessage("没有权限");
                                }
                            }, e -> ToastUtil.showMessage("权限申请失败"));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void isDoctorServiceTime(String orderId, int serversType, String ryIds, String doctorNames,long doctorIds,FollowUpBean followUpBean) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryIds,serversType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                if(response.getMessage().contains("当前时间该医生不提供服务")){
                    if(response.object!=null){
                        Object object = response.object;
                        showDoctorServerTimeDialog(object.toString());
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");

                }else {

                    // Integer.parseInt throws on a non-numeric or out-of-int-range order id, which
                    // stops the launch below. The setCurrentOrder request is not awaited.
                    setCurrentOrder(doctorIds,Integer.parseInt(orderId));
                    if(serversType==2){

                        // Sent by action with the app's own package set, so only a matching
                        // component inside this app receives it. NEW_TASK is added.
                        Intent intent = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO);
                        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                        intent.putExtra("targetId", ryIds);
                        intent.putExtra("orderId", followUpBean.getId()+"");
                        intent.putExtra("status",2);
                        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(getContext().getPackageName());
                        getActivity().startActivity(intent);
                    }

                    // The video path uses an explicit LocationSingleCallActivity intent.
                    // "showDialog" is put twice, and because Intent extras overwrite by key, the
                    // later value 13 is the one delivered.
                    if(serversType==3){
                        Intent intent = new Intent(getActivity(), LocationSingleCallActivity.class);
                        List<String> strings=new ArrayList<>();
                        strings.add(ryIds);
                        Map<String, Object> m = new HashMap<>();
                        m.put("orderId", orderId);
                        Gson gson = new Gson();
                        intent.setAction("io.rong.intent.action.voip.SINGLEAUDIO");
                        intent.putExtra("callType", 1);
                        intent.putExtra("conversationType", "private");
                        intent.putExtra("targetId", ryIds);
                        intent.putExtra("orderId", orderId);
                        // jsonData wraps the order id in a one-entry JSON object; for orderId
                        // "57", Gson produces {"orderId":"57"}.
                        intent.putExtra("jsonData", gson.toJson(m));
                        intent.putExtra("showDialog",1);
                        intent.putExtra("followUp",followUpBean);
                        intent.putExtra("status",1);
                        intent.putExtra("showDialog",13);
                        intent.putExtra("index",1);
                        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                        startActivity(intent);
                    }else if(serversType==9){
                        // The chat screen gets the doctor's Rong id, name, order id and doctor id,
                        // with null as the last argument.
                        RongForwordHelper.toWordChatAcitivty(getContext(),ryIds,doctorNames,orderId,doctorIds,null);
                    }

                }

            }
        });
    }

    @SuppressLint("CheckResult")
    private void isDoctorServiceTime2(String orderId, int serversType, String ryIds, String doctorNames,long doctorIds, FollowUpBean followUpBean) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryIds,serversType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                if(response.getMessage().contains("当前时间该医生不提供服务")){
                    if(response.object!=null){
                        Object object = response.object;
                        showDoctorServerTimeDialog(object.toString());
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");

                }else {
                    // With no member set, each service type opens FamilyActivity with status 10.
                    // The audio and video flows wait for a result on request code 103, while the
                    // chat flow also passes the doctor and order details along.
                    setCurrentOrder(doctorIds,Integer.parseInt(orderId));
                    if(serversType==2||serversType==3){
                        Intent mainIntent = new Intent(getActivity(), FamilyActivity.class);
                        mainIntent.putExtra("serversType",serversType);
                        mainIntent.putExtra("orderId",orderId);
                        mainIntent.putExtra("status",10);
                        startActivityForResult(mainIntent,103);

                    }else if(serversType==9){
                        Intent intent=new Intent(getActivity(),FamilyActivity.class);
                        intent.putExtra("status",10);

                        intent.putExtra("orderId",orderId);
                        intent.putExtra("ryIds",ryIds);
                        intent.putExtra("doctorName",doctorNames);
                        intent.putExtra("serversType",serversType);
                        intent.putExtra("doctorId",doctorIds);
                        intent.putExtra("follow",followUpBean);
                        // The order travels both as the "follow" object and separately as its id
                        // under "follwId", next to the disease id.
                        intent.putExtra("follwId",followUpBean.getId());
                        intent.putExtra("diseaseId",followUpBean.getDiseaseId());
                        startActivity(intent);
                    }else if(serversType==1){
                        Intent mainIntent = new Intent(getActivity(), FamilyActivity.class);
                        mainIntent.putExtra("serversType",serversType);
                        mainIntent.putExtra("orderId",orderId);
                        mainIntent.putExtra("status",10);
                        startActivity(mainIntent);
                    }

                }

            }
        });
    }



    /**
     * Requests the current page when the list scrolls to its end. With page 0 the response is
     * dropped and page becomes 1, since page 0 is already shown. Later pages are appended, and an
     * empty page ends loading. Example: after a reload, the first scroll fetches page 0 and sets
     * page to 1, and the next appends page 1 and sets page to 2.
     */
    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page,13,startTime,endTime), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg,String code) {
                    // page is not advanced on failure, so the retry asks for the same page.
                    adapter.loadMoreFail();
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String TAG) {
                    List<FollowUpBean> list = response.getList(FollowUpBean.class);
                    if(list!=null&&list.size()>0){
                        for (FollowUpBean Invite: list) {
                            if(Invite.getIsInvitationCode()==1){
                                CodeDialogUtil.popDialog(getActivity(),Invite.getId());
                                break;
                            }
                        }
                    }

                    // The invitation check above runs even for the dropped page-0 response.
                    if(page!=0) {


                        if(list.isEmpty()){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                            page++;
                            adapter.addData(list);
                        }

                    }else {
                        page++;
                        adapter.loadMoreComplete();
                    }


                }
            });
        }, orderRecycler);
    }
    @SuppressLint("CheckResult")
    private void onRefresh(){
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page,13,startTime,endTime), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {

                List<FollowUpBean> list = response.getList(FollowUpBean.class);
                if(list!=null&&list.size()>0){
                    for (FollowUpBean Invite: list) {
                        if(Invite.getIsInvitationCode()==1){
                            CodeDialogUtil.popDialog(getActivity(),Invite.getId());
                            break;
                        }
                    }
                }
                adapter.setNewData(list);
            }
        });
    }
    /**
     * Builds booking slots from the doctor's detail and does nothing if the doctor lists no
     * service entries. With a member on the order, the picked start and end are saved and the list
     * reloads from page 0. Without one, FamilyActivity opens with status 13 and request code 101.
     */
    private void refreshUi(AskDoctorInfo info,FollowUpBean bean) {
        List<DateDescBean> timePicker = MyUtil.initTimePicker(info);
        if(!MyUtil.isEmpty(info.serv)){
            if(bean.member!=null){
                // The lambda's startTime and endTime are the picked slot and shadow the
                // list-filter fields of the same names.
                new TimePickerPopWin.Builder(getActivity(), timePicker, (startTime, endTime) ->
                         {

                            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveAppointmentTime(info.id + "", bean.getId() + "", bean.member.getId() + "", startTime, endTime), new HttpConnection.NetWorkCall() {
                                @Override
                                public void Faill(String msg,String code) {
                                    ToastUtil.showMessage(msg);
                                }

                                @Override
                                public void OnResponse(BaseHttpBean response, String TAG) {
                                    // onfresh resets page to 0, so the saved appointment shows up
                                    // in a reload of the first page.
                                    onfresh();
                                }
                            });

                        }).selectedTextColor(  getResources().getColor(R.color.color_14af9c)).build().showPopWindow();
            }else {

                            // No member chosen yet: pick a family member first
                            Intent intent=new Intent(getActivity(), FamilyActivity.class);
                            intent.putExtra("orderId",bean.getId()+"");
                            intent.putExtra("status",13);
                            // The pick returns as result code 101, and onActivityResult binds it
                            // to followUpBean, set earlier in the appointment callback.
                            startActivityForResult(intent,101);
            }


        }

    }
    @SuppressLint("CheckResult")
    private void setCurrentOrder(long doctorId, int orderId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setCurrentOrder(doctorId+"",orderId+""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {

            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==101){
            String mobliePhone = data.getStringExtra("username");
            long aLong = data.getLongExtra("memberId", 0);

            setCerrent(followUpBean.getId()+"",aLong+"");

        }

    }

    /**
     * Public no-argument constructor, which the platform uses when it recreates the fragment.
     */
    public OrderChildFragment() {
    }
    @SuppressLint("CheckResult")
    private void setOrderCurrentMember(String orderId, String memberId) {
        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId,memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                ProgressDialogUtil.closeProgressDialog();
                onRefresh();
                if(serversType==1){
                    boolean phoneCallPermission;
                    // Checks the permission first. If it is missing, the dial runs inside the
                    // RxPermissions callback, and the return skips the direct-dial branch.
                    phoneCallPermission = getActivity().getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    if (!phoneCallPermission) {
                        new RxPermissions(getActivity())
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(granted -> {
                                    if(granted){
                                        // split[1] is the text between the first and second dash;
                                        // "86-12345" dials 12345. A value with no dash throws
                                        // ArrayIndexOutOfBoundsException.
                                        String[] split = phoneNumbers.split("-");
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + split[1]);
                                        intent.setData(data);
                                        startActivity(intent);

                                    }
                                }, e -> ToastUtil.showMessage("权限申请失败"));
                        return;
                    }else {
                        String[] split = phoneNumbers.split("-");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + split[1]);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }

                if(serversType==3){
                    //在咨询语音视频聊天中发起聊天
                    Intent intent = new Intent(getActivity(), LocationSingleCallActivity.class);

                    List<String> strings = new ArrayList<>();
                    //存医生人员人员ryId
                    strings.add(ryIds);
                    Map<String, Object> m = new HashMap<>();
                    // orderId here is the method parameter, while the extra below uses the
                    // orderIds field. onUserEventChanged passes that same field, so both hold one
                    // value.
                    m.put("orderId", orderId);
                    Gson gson = new Gson();
                    intent.setAction("io.rong.intent.action.voip.SINGLEAUDIO");
                    intent.putExtra("callType", 1);
                    intent.putExtra("conversationType", "private");
                    intent.putExtra("targetId", ryIds);
                    intent.putExtra("orderId", orderIds);
                    intent.putExtra("jsonData", gson.toJson(m));
                    intent.putExtra("status",1);
                    intent.putExtra("showDialog",13);
                    intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());

                    startActivity(intent);
                }else if(serversType==9){
                    RongForwordHelper.toWordChatAcitivty(getContext(),ryIds,doctorNames,orderIds,doctorIds,null);

                }else if(serversType==2){
                    // Same single-audio intent as isDoctorServiceTime's serversType 2 branch,
                    // built from the stored ryIds and orderIds.
                    Intent intent = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO);
                    intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                    intent.putExtra("targetId", ryIds);
                    intent.putExtra("orderId", orderIds);
                    intent.putExtra("status",2);
                    intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(getContext().getPackageName());
                    getActivity().startActivity(intent);
                }

            }
        });
    }

    private void showDoctorServerTimeDialog(Object object) {
        // The schedule is taken from the text after "servTimes=", which is the toString form of
        // the response object. isOR is that text split on commas, and its first element is
        // shown.
        if(object.toString().contains("servTimes=")){
            String[] split = object.toString().split("servTimes=");

            if(split!=null){
                // Element 0 is the text up to the first comma after the marker. For example,
                // "...servTimes=08:00-12:00,14:00-18:00}" gives "08:00-12:00" for the dialog.
                isOR = split[1].split(",");
            }
            CustomDialog customDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(false, true)
                    .setWidthHeight(-1, -2)
                    .create();
            TextView content=customDialog.findViewById(R.id.content);
            TextView cancel=customDialog.findViewById(R.id.cancel);
            TextView sure=customDialog.findViewById(R.id.sure);
            // The single-button form hides the divider and the cancel button and relabels sure, so
            // one tap on it dismisses the dialog.
            customDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            sure.setText("知道了");

            // isOR was set from this response above, so its first element is shown.
            content.setText("当前医生不在服务时间内,医生服务时间为:"+isOR[0]);

            customDialog.setCustomClicks((customView, resultView, customDialog1) -> {
                switch (customView.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        customDialog1.dismiss();

                        break;
                }
            });
        }else {
            // Without a servTimes marker, a plain dialog with a fixed message is shown and isOR
            // stays unchanged.
            CustomDialog customDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(-1, -2)
                    .create();
            TextView content=customDialog.findViewById(R.id.content);
            content.setText("当前医生不在服务时间");
            customDialog.setCustomClicks((customView, resultView, customDialog1) -> {
                switch (customView.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        customDialog1.dismiss();

                        break;
                }
            });
        }
    }


    @SuppressLint("CheckResult")
    public void addOrderUserRecord(long doctorId, int orderId, int type, int initiate, int connect, String phoneNumber, String ryUserId, long duration) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addOrderUserRecord(doctorId,orderId,type,initiate,connect,duration), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                bindNumber(ryUserId);
            }
        });
    }




    @SuppressLint("CheckResult")
    public void bindNumber(String ryUserId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.bindNumber(ryUserId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                String remark = response.getRemark();
                Log.e("phoneNumber",remark);
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + remark);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderSwipe.unRegister();

        EventBusUtils.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {

            case UPDATE_STATUS:
                page = 0;
                getData(page,false);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserEvent event) {
        if (event.UserEventConfig == 11) {

            if(event.o instanceof FamilyBean){
                bean = (FamilyBean) event.o;
                setOrderCurrentMember(orderIds,bean.id +"");
            }else if(event.o instanceof  com.ixrarel.user.bean.MemberBean){
                com.ixrarel.user.bean.MemberBean memberBean = (com.ixrarel.user.bean.MemberBean) event.o;
                setOrderCurrentMember(orderIds,memberBean.getId() +"");
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChangeds(RefreshEvent event) {
        if (event.index==1) {
            onfresh();
        }
    }
    @SuppressLint("CheckResult")
    public void onfresh(){
        page=0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page,13,startTime,endTime), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                List<FollowUpBean> list = response.getList(FollowUpBean.class);
                if(list!=null&&list.size()>0){
                    for (FollowUpBean Invite: list) {
                        if(Invite.getIsInvitationCode()==1){
                            CodeDialogUtil.popDialog(getActivity(),Invite.getId());
                            break;
                        }
                    }
                }
                adapter.setNewData(list);
            }
        });
    }

    public void refund(FollowUpBean followUpBean,String reason) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // An empty reason is sent as "", and a successful refund posts NotifyEvent.REFRESH_ORDER,
        // which this fragment also handles by reloading from page 0.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.orderTradeRefund(followUpBean.getId(), TextUtil.isEmpty(reason)?"":reason), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg,String code) {
                ProgressDialogUtil.closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String body) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER,null));
                showToast("退款成功");
                // The posted REFRESH_ORDER makes this fragment reload through getData, and
                // onRefresh reloads page 0 as well, so a successful refund sends two list
                // requests.
                page = 0;
                onRefresh();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void setCerrent(String orderId, String memberId) {

        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId,memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg,String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String TAG) {
                getData(page,true);
            }
        });
    }
    /**
     * Applies a new date filter and reloads from page 0 without a progress dialog. Later refresh
     * and load-more requests keep using the new filter.
     */
    public void setTime(String startTime,String endTime){
        this.startTime=startTime;
        this.endTime=endTime;
        page=0;
        getData(page,false);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(NotifyEvent event) {
       if(event.EventConfig == NotifyEvent.REFRESH_ORDER){
           page=0;
           getData(page,false);
       }
    }

}
