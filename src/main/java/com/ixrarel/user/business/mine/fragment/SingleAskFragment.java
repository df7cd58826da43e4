/*
 * Shows the user's single-consultation orders in a paged RecyclerView with swipe-to-refresh, and
 * turns each row action into a server request or a new screen: chat, call, booking a time,
 * choosing a family member, refund, ending a session or opening details. Loading starts in
 * injectFragment through getData. Its first successful response creates SingleAskAdapter, and each
 * response attaches the row callbacks and the load-more listener. Later reloads ask for page 0
 * with the same filters and replace the adapter data; they come from the swipe, onfresh,
 * onRefresh, setTime or event-bus subscriptions. The fields orderIds, ryIds, callDoctorName,
 * mDoctorId and serverTypes hold the last tapped order across the trip to FamilyActivity and back,
 * so setOrderCurrentMember can continue into toGo. Each list response also pops the
 * invitation-code dialog for the first order flagged with one.
 */
package com.ixrarel.user.business.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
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
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.SingleAskDetalisActivity;
import com.ixrarel.user.business.mine.adapter.SingleAskAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rongyun.LocationSingleCallActivity;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.event.OrderEvent;
import com.ixrarel.user.event.UserEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.ixrarel.user.view.timePicker.DateDescBean;
import com.ixrarel.user.view.timePicker.TimePickerPopWin;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongVoIPIntent;
import io.rong.callkit.util.CallKitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment that is registered on the event bus for its whole life, from injectFragment until
 * onDestroy, so order, user and refresh events can reload the list.
 */
public class SingleAskFragment extends BaseFragment {
    MySwipeRefreshLayout singleSwipe;
    RecyclerView singleRecycer;
    SingleAskAdapter askAdapter;
    /**
     * Next page index for load-more. Every reload sets it back to 0, and loadMoreData advances it
     * only after a response.
     */
    int page;
    /**
     * Comma-separated pieces of the last service-time text parsed by showDoctorServerTimeDialog.
     * The value is kept across calls, and its first piece is what the dialog shows.
     */
    String[] isOR;
    private LinearLayoutManager manager;
    /**
     * Order id as a string, the doctor's messaging user id and the doctor's name from the last
     * call, chat or booking tap. These are read later, after an asynchronous step, by
     * setOrderCurrentMember and toGo.
     */
    private String orderIds,ryIds,callDoctorName;
    /**
     * mDoctorId is the doctor id of the last tapped order. setOrderCurrentMember passes it on to
     * toGo.
     */
    private long mMemberId, mDoctorId;
    /**
     * Family member most recently delivered by a UserEvent with config 10.
     */
    private FamilyBean bean;
    private CustomDialog customDialog;
    /**
     * Service type of the last call tap, or 1 after a chat tap. isDoctorServiceTime uses it to
     * pick chat, video or audio.
     */
    private int serverTypes;

    /**
     * Start and end of the time filter sent with every list request. They stay empty strings until
     * setTime replaces them.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected int getViewLayout() {
        return R.layout.i_single_ask;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void injectFragment(View rootView) {
        Log.e("服务包界面","服务包界面");
        singleSwipe = rootView.findViewById(R.id.singleSwipe);
        singleRecycer = rootView.findViewById(R.id.singleRecycer);
        manager = new LinearLayoutManager(getContext());
        // Registration comes before the first load so an event that arrives during the load can
        // still trigger a reload.
        EventBusUtils.register(this);
        // page is still its default of 0 here, so the first request asks for page 0.
        getData(page, true);
        singleSwipe.setOnRefreshListener(() -> {
            // Page is reset before the request, so the next load-more starts again from page 0 and
            // skips data already on screen.
            page = 0;
            singleSwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(),
                    NetAdapter.DATA.getSingleAsk(
                            0,
                            "1,3,9",
                            startTime,
                            endTime
                    ),
                    new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String error, String code) {
                            ToastUtil.showMessage(error);
                            // The swipe view is checked for null on failure only, and the
                            // indicator is stopped so it does not spin forever.
                            if (singleSwipe != null) {
                                singleSwipe.setRefreshing(false);
                            }
                        }

                        @Override
                        public void OnResponse(BaseHttpBean data, String Message) {
                            // This refresh path repeats getData's request with page 0. Until the
                            // initial getData has built the adapter, it hands the load to getData.
                            List<FollowUpBean> list = data.getList(FollowUpBean.class);
                            if (list != null && list.size() > 0) {
                                for (FollowUpBean followUpBeanlist : list) {
                                    if (followUpBeanlist.getIsInvitationCode() == 1) {
                                        CodeDialogUtil.popDialog(getActivity(), followUpBeanlist.getId());
                                        break;
                                    }
                                }
                            }
                            singleSwipe.setRefreshing(false);
                            if (askAdapter == null) {
                                getData(0, false);
                            } else {
                                askAdapter.setNewData(list);
                            }
                        }
                    });

        });
    }


    @SuppressLint("CheckResult")
    private void getData(int pageNum, boolean showDialog) {

        if(showDialog){
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSingleAsk(pageNum,
                "1,3,9",
                startTime,
                endTime), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                // The dialog is closed only on the path where it was opened.
                if(showDialog){
                    ProgressDialogUtil.closeProgressDialog();
                }
                ToastUtil.showMessage(error);
            }
            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                List<FollowUpBean> list = data.getList(FollowUpBean.class);
                // Show the invitation code dialog for the first order that has one
                if(list!=null&&list.size()>0){
                    for (FollowUpBean followUpBeanlist : list ) {
                        if(followUpBeanlist.getIsInvitationCode()==1){
                            CodeDialogUtil.popDialog(getActivity(),followUpBeanlist.getId());
                            break;
                        }
                    }
                }

                if(showDialog){
                    ProgressDialogUtil.closeProgressDialog();
                }
                // The layout manager and adapter are set once, on the first response; later
                // responses only swap the data.
                if (askAdapter == null) {
                    askAdapter = new SingleAskAdapter(list);
                    singleRecycer.setLayoutManager(manager);
                    singleRecycer.setAdapter(askAdapter);
                }else {
                    askAdapter.setNewData(list);
                }
                // An empty result gets a placeholder view with a message and a button that
                // navigates to the given route path.
                if (list.isEmpty()){
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_buy_layout,null);
                    TextView textempty = emptyView.findViewById(R.id.textempty);
                    textempty.setText("还没有可使用的单次咨询");
                    TextView go = emptyView.findViewById(R.id.gobug);
                    go.setOnClickListener(v-> ARouter.getInstance().build("/user/service/ask_med").navigation());
                    askAdapter.setEmptyView(emptyView);
                }
                // appoint loads the doctor's detail, and refreshUi then decides between the time
                // picker and the member picker. refund opens a dialog that asks for a reason.
                askAdapter.setAppointDoctorCall(new SingleAskAdapter.appointDoctorCall() {
                    @Override
                    public void appoint(FollowUpBean info) {
                        getDoctorData(info.doctorDto.getId(),info);
                    }
                    @Override
                    public void refund(long id) {
                        CustomDialog customDialog = CustomDialog.with(getActivity())
                                .setLayoutId(R.layout.d_refund_layout)
                                .setCancelStrategy(true,true)
                                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create();

                        EditText refoundContent = customDialog.findViewById(R.id.refoundContent);
                        // Confirm passes the order id and the typed reason to refundMoneny and
                        // then dismisses the dialog. Cancel only dismisses it.
                        customDialog.setCustomClicks((view, customView, customDialog1) -> {
                            switch (view.getId()) {
                                case R.id.refundCancel:
                                    customDialog.dismiss();
                                    break;
                                case R.id.refundSure:
                                    refundMoneny(id, refoundContent.getText().toString());
                                    customDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        });
                    }
                });

                askAdapter.setCall(new SingleAskAdapter.PhoneCall() {
                    @Override
                    public void phoneCall(String ryUserId,int orderId,  long doctorId,int serverType,FollowUpBean bean) {
                        if (CallKitUtils.callConnected) {
                            ToastUtil.showMessage("当前正在通话中请稍后");
                        } else {
                            serverTypes = serverType;
                            // The int order id becomes a string here, for example 57 becomes "57".
                            // isDoctorServiceTime later turns it back into an int.
                            orderIds = "" + orderId;
                            ryIds = ryUserId;
                            callDoctorName = bean.getDoctorDto().getNickName();
                            mDoctorId = doctorId;
                            // An order that already has a member goes straight to the service-time
                            // check and the connection. Without a member, the check leads to
                            // FamilyActivity so one can be chosen first.
                            if (null != bean.member) {
                                toGo(orderIds, serverTypes, bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName(),doctorId);

                            } else {
                                isDoctorServiceTime2(orderIds, serverTypes, bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName());
                            }
                        }
                    }

                    @Override
                    public void toChat(FollowUpBean bean) {
                        // Chat needs both an id card and a nickname in the stored user info.
                        // Otherwise the certification screen opens with request code 102, and
                        // onActivityResult does nothing for that code.
                        if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())
                                || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                            startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class), 102);
                            ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                            return;
                        }

                        ryIds = bean.getDoctorDto().ryUserId;
                        // Service type 1 makes isDoctorServiceTime open the chat screen rather
                        // than a call.
                        serverTypes = 1;
                        orderIds = "" + bean.getId();
                        ryIds = bean.getDoctorDto().ryUserId;
                        callDoctorName = bean.getDoctorDto().getNickName();
                        mDoctorId = bean.doctorDto.getId();
                        if (null != bean.member) {
                            toGo(orderIds, serverTypes, bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName(),bean.getDoctorDto().getId());

                        } else {
                            isDoctorServiceTime2(orderIds, serverTypes, bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName());
                        }
                    }

                    @Override
                    public void toDetalis(FollowUpBean info) {
                        // Details use the same certification gate as chat before anything opens.
                        if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())
                                || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                            startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class), 102);
                            ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                            return;
                        }
                        Gson gson = new Gson();
                        Intent intent = new Intent(getActivity(), SingleAskDetalisActivity.class);
                        intent.putExtra("status", 2);
                        intent.putExtra("orderId", "" + info.getId());
                        if (info.getDoctorDto() != null) {
                            intent.putExtra("doctorId", info.getDoctorDto().getId());
                        }
                        // The whole order is serialized to JSON for the detail screen. The
                        // doctorId extra is added only when the order has a doctor.
                        intent.putExtra("jsonData", gson.toJson(info));
                        startActivity(intent);
                    }
                });



                askAdapter.setIsCanEndCall(new SingleAskAdapter.IsCanEndCall() {
                    @Override
                    public void isCanEnd(long doctorId, String orderId,FollowUpBean item) {
                    // Asks the server whether the order can end. If isFollowUp is true, an
                    // END_SESSION event is posted carrying the doctor id, the order id and a
                    // confirmation message. If not, a toast is shown and booking starts again
                    // through getDoctorData.
                    HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkOrderCanEnd(orderId,doctorId), new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String error, String code) {
                            ToastUtil.showMessage(error);
                        }

                        @Override
                        public void OnResponse(BaseHttpBean data, String Message) {
                            CanEndingBean canEndingBean = data.getModel(CanEndingBean.class);
                            if(canEndingBean.isFollowUp()){
                                // orderId must be a decimal integer string for Long.parseLong, for
                                // example "57" becomes 57L.
                                MessageTypeBean messageTypeBean=new MessageTypeBean(doctorId,Long.parseLong(orderId),"","您已进行过咨询，确认结束本次服务咨询？");
                                EventBusUtils.post(UserInfoEvent.END_SESSION.setData(messageTypeBean));
                            }else{
                                ToastUtil.showMessage("您预约时间已超时，请重新预约");
                                getDoctorData(doctorId,item);
                            }

                        }
                    });
                    }
                });
                // The load-more listener uses askAdapter, so it is attached only after the adapter
                // exists.
                loadMoreData();

            }
        });
    }


    @SuppressLint("CheckResult")
    private void getDoctorData(long doctorId,FollowUpBean bean) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNewDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                AskDoctorInfo askDoctorInfo = data.getModel(AskDoctorInfo.class);
                refreshUi(askDoctorInfo, bean);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }




 @SuppressLint("CheckResult")
    private void loadMoreData() {
        askAdapter.setOnLoadMoreListener(() -> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSingleAsk(page,"1,3,9",startTime,endTime),
             new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String error, String code) {
                            askAdapter.loadMoreFail();
                        }

                        @Override
                        public void OnResponse(BaseHttpBean data, String Message) {
                            List<FollowUpBean> list = data.getList(FollowUpBean.class);
                            if(list!=null&&list.size()>0){
                                for (FollowUpBean followUpBeanlist : list ) {
                                    if(followUpBeanlist.getIsInvitationCode()==1){
                                        CodeDialogUtil.popDialog(getActivity(),followUpBeanlist.getId());
                                        break;
                                    }
                                }
                            }

                            // Trace after a reload: page is 0, so the first load-more fetches page
                            // 0 again. The page != 0 check is false, so page becomes 1 and nothing
                            // is added, which avoids duplicate rows. The next load-more fetches
                            // page 1. If it has rows, they are appended and page becomes 2; if it
                            // is empty, loadMoreEnd marks the list as fully loaded.
                            if (page != 0) {
                                if (list.isEmpty()) {
                                    askAdapter.loadMoreEnd();
                                } else {
                                    page++;
                                    askAdapter.addData(list);
                                    askAdapter.loadMoreComplete();
                                }
                            } else {
                                page++;
                                askAdapter.loadMoreComplete();
                            }
                        }
                    });
        }, singleRecycer);
    }


    /**
     * Builds picker entries from the doctor info with MyUtil.initTimePicker. If the doctor's serv
     * value is empty, only a toast is shown. An order with a member gets the time picker. An order
     * without one sends the user to FamilyActivity to pick a member first.
     */
    private void refreshUi(AskDoctorInfo askDoctorInfo, FollowUpBean followUpBeanlist) {
        List<DateDescBean> list = MyUtil.initTimePicker(askDoctorInfo);
        if (!MyUtil.isEmpty(askDoctorInfo.serv)) {
            if (followUpBeanlist.member != null) {
                // A chosen start and end are saved together with the doctor, order and member ids.
                // On success onfresh reloads page 0 so the row shows the new booking.
                new TimePickerPopWin.Builder(getActivity(), list,
                        (start, end) -> HttpConnection.getInstance().Post(getActivity(),
                                NetAdapter.DATA.saveAppointmentTime(
                                        followUpBeanlist.doctorDto.getId() + "",
                                        followUpBeanlist.getId() + "",
                                        followUpBeanlist.member.getId() + "",
                                        start,
                                        end
                                ),
                                new HttpConnection.NetWorkCall() {
                                    @Override
                                    public void Faill(String error, String code) {
                                        ToastUtil.showMessage(error);
                                    }

                                    @Override
                                    public void OnResponse(BaseHttpBean data, String Message) {
                                        ToastUtil.showMessage("预约成功");
                                        onfresh();

                                    }
                                }))
                        .selectedTextColor(getResources().getColor(R.color.color_14af9c))
                        .build()
                        .showPopWindow();
            } else {
                // These fields are what onActivityResult and setOrderCurrentMember read once
                // FamilyActivity returns with request code 101.
                orderIds = "" + followUpBeanlist.getId();
                ryIds = followUpBeanlist.getDoctorDto().getRyUserId();
                callDoctorName = followUpBeanlist.getDoctorDto().getNickName();
                mDoctorId = followUpBeanlist.doctorDto.getId();
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("orderId", followUpBeanlist.getId());
                intent.putExtra("serversType", 9);
                intent.putExtra("status", 13);
                startActivityForResult(intent, 101);
            }
        } else {
            ToastUtil.showMessage("医生未开启服务时间");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a result; only then is the member step
        // skipped. setOrderCurrentMember uses orderIds saved from the last call, chat or booking tap.
        if (requestCode == 101 && null != data) {
            // The member comes back as a parcelable extra. Only its id is used, sent as a string.
            FamilyBean member = data.getParcelableExtra("member");
            setOrderCurrentMember(orderIds, "" + member.id);
        }
    }

    @SuppressLint("CheckResult")
    private void setOrderCurrentMember(String orderId, String id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId, id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
                ProgressDialogUtil.closeProgressDialog();
            }
            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                ToastUtil.showMessage("设置成功");
                // onRefresh reloads page 0 and replaces the adapter data with it.
                onRefresh();
                ProgressDialogUtil.closeProgressDialog();
                // The doctor name is passed as an empty string, so a chat opened through this path
                // receives an empty name.
                toGo(orderIds,serverTypes,ryIds,"",mDoctorId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderEventChanged(OrderEvent event) {
        if (event.OrderEventConfig == 995) {
            onfresh();

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserEvent event) {
        Log.e("tag", "执行到这儿了  " + event.UserEventConfig);
        if (event.UserEventConfig == 10) {
            bean = (FamilyBean) event.o;
            setOrderCurrentMember(orderIds, "" + bean.id);

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChangeds(RefreshEvent event) {
        if (event.index == 1) {
            onfresh();

        }
    }





    @SuppressLint("CheckResult")
    public void onfresh() {
        page = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSingleAsk(0,"1,3,9",startTime,endTime),new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
            }
            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                List<FollowUpBean> list = data.getList(FollowUpBean.class);
                if(list!=null&&list.size()>0){
                    for (FollowUpBean followUpBeanlist : list ) {
                        if(followUpBeanlist.getIsInvitationCode()==1){
                            CodeDialogUtil.popDialog(getActivity(),followUpBeanlist.getId());
                            break;
                        }
                    }
                }
                if (askAdapter == null) {
                    getData(0, false);
                } else {
                    askAdapter.setNewData(list);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void onRefresh() {
        page = 0;
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getSingleAsk(0, "1,3,9",startTime,endTime),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String code) {
                        ToastUtil.showMessage(error);
                        singleSwipe.setRefreshing(false);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean data, String Message) {
                        List<FollowUpBean> list = data.getList(FollowUpBean.class);
                        if(list!=null&&list.size()>0){
                            for (FollowUpBean followUpBeanlist : list ) {
                                if(followUpBeanlist.getIsInvitationCode()==1){
                                    CodeDialogUtil.popDialog(getActivity(),followUpBeanlist.getId());
                                    break;
                                }
                            }
                        }


                        singleSwipe.setRefreshing(false);
                        askAdapter.setNewData(list);
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void isDoctorServiceTime(String orderId, int serverType, String ryUserId, String callDoctorName,long doctorId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryUserId, serverType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                // The branch depends on a substring of the response message, not on a status code.
                // Any reply without that text counts as available.
                if (data.getMessage().contains("当前时间该医生不提供服务")) {
                    Object servTimes = data.object;
                    if (null != servTimes) {
                        // The dialog is shown only when the response carries an object; the toast
                        // is shown either way.
                        showDoctorServerTimeDialog(servTimes.toString());
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");
                } else {
                    // The string id goes through Double.parseDouble and a cast to int, for example
                    // "57" gives 57.0 and then 57.
                    setCurrentOrder(doctorId,(int)Double.parseDouble(orderId));
                    if (serverType == 1) {
                        Log.e("跳转服务包聊天界面","跳转服务包聊天界面");
                        RongForwordHelper.toWordChatAcitivty(getContext(), ryUserId, callDoctorName, orderId, mDoctorId, null);
                    } else if (serverType == 3) {
                        Log.e("跳转服务包聊天界面2","跳转服务包聊天界面2");
                        Intent intent = new Intent(getActivity(), LocationSingleCallActivity.class);
                        List<String> userIds = new ArrayList<>();
                        userIds.add(ryUserId);
                        // jsonData carries the order id as a one-entry JSON map, for example
                        // {"orderId":"57"}.
                        Map<String, String> map = new HashMap<>();
                        map.put("orderId", orderId);
                        Gson gson = new Gson();
                        intent.setAction("io.rong.intent.action.voip.SINGLEVIDEO");
                        intent.putExtra("conversationType", "private");
                        intent.putExtra("targetId", ryUserId);
                        intent.putExtra("jsonData", gson.toJson(map));
                        intent.putExtra("status", 1);
                        intent.putExtra("showDialog", 7);
                        intent.putExtra("index", 1);
                        intent.putExtra("orderId",orderId);
                        // Both call branches launch LocationSingleCallActivity as an outgoing
                        // call, with the same extras except for the action.
                        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                        startActivity(intent);
                    } else {
                        Log.e("跳转服务包聊天界面3","跳转服务包聊天界面3");
                        List<String> userIds = new ArrayList<>();
                        userIds.add(ryUserId);
                        Map<String, String> map = new HashMap<>();
                        map.put("orderId", orderId);
                        Gson gson = new Gson();
                        Intent intent = new Intent(getActivity(), LocationSingleCallActivity.class);
                        intent.setAction(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO);
                        intent.putExtra("conversationType", "private");
                        intent.putExtra("targetId", ryUserId);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("showDialog", 7);
                        intent.putExtra("index", 1);
                        intent.putExtra("jsonData", gson.toJson(map));
                        intent.putExtra("status", 1);
                        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void isDoctorServiceTime2(String orderId, int serverType, String ryUserId, String callDoctorName) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryUserId, serverType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {

                if (data.getMessage().contains("当前时间该医生不提供服务")) {
                    Object servTimes = data.object;
                    if (null != servTimes) {
                        showDoctorServerTimeDialog(servTimes.toString());
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");
                } else {
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("status", 13);
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    /**
     * Example of the parse, with isOR still null: "a=1, servTimes=X,Y" splits so that date[1] is
     * "X,Y", isOR becomes ["X","Y"] and the dialog shows X. Text without the marker gets a generic
     * dialog with no times.
     */
    private void showDoctorServerTimeDialog(Object servTimes) {
        if (servTimes.toString().contains("servTimes=")) {
            String[] date = servTimes.toString().split("servTimes=");
            if (date != null) {
                // isOR is only reassigned when "isOR" appears or it has no value yet. Otherwise the
                // dialog shows the value from an earlier call.
                if (date[1].contains("isOR") || isOR == null) {
                    isOR = date[1].split(",");
                    Log.e("isOR", isOR[0]);
                }
            }
            CustomDialog customDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            TextView content = customDialog.findViewById(R.id.content);
            TextView cancel = customDialog.findViewById(R.id.cancel);
            TextView sure = customDialog.findViewById(R.id.sure);
            View viewLine = customDialog.findViewById(R.id.view_line);
            // The times dialog has a single acknowledge button, so the cancel button and its
            // divider are hidden.
            viewLine.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            sure.setText("知道了");
            content.setText("当前医生不在服务时间内,医生服务时间为:" + isOR[0]);
            customDialog.setCustomClicks((view, customView, customDialog1) -> {
                switch (view.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        customDialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
        } else {
            // The generic dialog keeps both buttons, and either one dismisses it.
            CustomDialog customDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            TextView content = customDialog.findViewById(R.id.content);
            content.setText("当前医生不在服务时间");
            customDialog.setCustomClicks((view, customView, customDialog1) -> {
                switch (view.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        customDialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void refundMoneny(long id, String content) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.orderTradeRefund(id, content), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                ProgressDialogUtil.closeProgressDialog();
                // The REFRESH_ORDER event is also received by this fragment in
                // onUserEventChanged(NotifyEvent), which reloads page 0 after a refund.
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                ToastUtil.showMessage("退款成功");
            }
        });
    }


    /**
     * Every connect path in this class passes through the service-time check in
     * isDoctorServiceTime before any chat or call opens.
     */
    private void toGo(String orderId, int serverTypes, String ryUserId, String callDoctorName,long mDoctorId) {

        isDoctorServiceTime(orderId, serverTypes, ryUserId, callDoctorName,mDoctorId);

    }

    @SuppressLint("CheckResult")
    private void setCurrentOrder(long mDoctorId,int orderId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setCurrentOrder(mDoctorId+"", orderId + ""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {

            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        singleSwipe.unRegister();
        EventBusUtils.unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case UPDATE_STATUS:
                page = 0;
                getData(page, false);
                break;
            default:
                break;
        }
    }
        /**
         * Stores the time range used by every later list request and load-more, then reloads from
         * page 0 without a progress dialog.
         */
        public void setTime(String s,String s2){
            startTime = s;
            endTime = s2;
            page = 0;
            getData(page,false);
        }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(NotifyEvent notifyEvent) {
        if (notifyEvent.EventConfig==NotifyEvent.REFRESH_ORDER){
            page=0;
            getData(page,false);

        }
    }
}
