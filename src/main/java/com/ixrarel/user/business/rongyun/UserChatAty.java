/*
 * Hosts a chat conversation screen with an order summary header above an embedded ChatFragment. It
 * reads the conversation type, target and title from the launching Intent's data URI, loads the
 * conversation's latest order from the server, and then decides which header rows to show and how
 * the fragment is created. Control runs initInfo → setCurrentOrder or getUserLastOrderRecords →
 * getUserLastOrderRecord → getLastOrderEvent and initTime. The loaded order is kept both in
 * followUpBean and in the static Constant.mFollowUpBean. The static ChatFragment.isShowBottom flag
 * is set before each fragment is built. EventBus events raised by chat cards drive the rest:
 * switching patients through FamilyActivity results, prescription and end-of-service dialogs,
 * doctor-online reminders, reports and audit records.
 */
package com.ixrarel.user.business.rongyun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.constant.SpConstant;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.MemberBean;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpConnection;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.CommUtils;
import com.norravex.uitls.GsonUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.SPUtils;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.ReportReasonActivity;
import com.ixrarel.user.adapter.ServertimeAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.bean.ServerTimeBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.entity.NoticeOnLineEntity;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.mine.AddWFamilyActivity;
import com.ixrarel.user.business.mine.AuditRecordsActivity;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.PresentationActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rong.RInsertCustomMsgUtils;
import com.ixrarel.user.dialog.ChartDialog;
import com.ixrarel.user.event.RedPackage;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The header views bound below are shown, hidden or filled according to the order loaded for the
 * conversation. Nearly all changes happen on the main thread, from network callbacks and from
 * EventBus subscribers.
 */
public class UserChatAty extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_title_ddxq)
    ImageView ivTitleDdxq;
    @BindView(R.id.tv_title_ddxq)
    TextView tvTitleDdxq;
    @BindView(R.id.ll_zk)
    LinearLayout llZk;
    @BindView(R.id.tv_zk_name)
    TextView tvZkName;
    @BindView(R.id.tv_zk_sj)
    TextView tvZkSj;
    @BindView(R.id.tv_zk_zc_ks)
    TextView tvZkZcKs;
    @BindView(R.id.tv_zk_fwsy)
    TextView tvZkFwsy;
    @BindView(R.id.tv_zk_dysy)
    TextView tvZkDysy;
    @BindView(R.id.tv_zk_ddlx)
    TextView tvZkDdlx;
    @BindView(R.id.tv_zk_ddbh)
    TextView tvZkDdbh;
    @BindView(R.id.tv_zk_gmsj)
    TextView tvZkGmsj;
    @BindView(R.id.tv_zk_zfje)
    TextView tvZkZfje;
    @BindView(R.id.tv_zk_wzr)
    TextView tvZkWzr;
    @BindView(R.id.ll_sq)
    LinearLayout llSq;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_wzr)
    TextView tvWzr;
    @BindView(R.id.tv_change_wzr)
    TextView tvChangeWzr;
    @BindView(R.id.rl_wzr)
    RelativeLayout rlWzr;
    @BindView(R.id.ll_kcf)
    LinearLayout llKcf;
    @BindView(R.id.ll_scjcbg)
    LinearLayout llScjcbg;
    @BindView(R.id.ll_kcf_jcbg)
    LinearLayout llKcfJcbg;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.rong_content)
    FrameLayout rongContent;
    /**
     * Parsed from the last path segment of the Intent data URI. The SYSTEM type skips all order
     * loading.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * mOrderId starts as the "orderId" extra and is later overwritten with the loaded order's id.
     * mDoctorId is set only when the order carries a doctor with a nonzero id; EndOrder and the
     * audit-records event read it, so they expect a numeric string.
     */
    private String mOrderId, mDoctorId;
    private String isCustomer;
    private String title;
    /**
     * Taken from the "doctorId" long extra, defaulting to 0; only setCurrentOrder uses it.
     */
    private long doctorid;
    private int mPrescription;
    /**
     * Set to true here and again in getLastOrderEvent, then forwarded to the fragment through
     * setBundle.
     */
    private boolean underService = true;
    /**
     * Always the most recently added ChatFragment, because enterFragment reassigns it. initTime,
     * setCerrent and the message-inserting helpers dereference it, so they must run after at least
     * one enterFragment call.
     */
    ChatFragment fragment;
    FollowUpBean followUpBean;
    String mTargetId;
    private int serviceType;
    /**
     * Reservation state passed to the fragment by initTime: 1 means the window has not started, 2
     * means it has passed, 3 means the order has no reservation.
     */
    int appointStatus = 0;
    private Uri mTakePictureUri = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // When the Rong IM context is missing, the screen cannot host a conversation, so it closes
        // and opens MainActivity instead. The early return keeps setContentView and
        // ButterKnife.bind from running, so no bound view is touched on that path.
        super.onCreate(savedInstanceState);
        if (RongContext.getInstance() == null) {
            finish();
            startActivity(new Intent(getActivity(), MainActivity.class));
            return;
        }
        setContentView(R.layout.aty_user_chat);
        ButterKnife.bind(this);
        initInfo();
        Log.e("聊天界面", "聊天界面");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(RedPackage rp) {
        // The dialog uses wrap-content size in both directions and can be cancelled by back or by
        // an outside touch.
        CustomDialog dialog = CustomDialog.with(this)
                .setLayoutId(R.layout.dialog_red_package)
                .setCancelStrategy(true, true)
                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setCustomClicks((v, realPosition, d) -> {
            // Only a click on red_btn claims the package, passing the event's configId to
            // getRedPackage; other clicks leave the dialog open.
            if (v.getId() == R.id.red_btn) {
                d.dismiss();
                getRedPackage(rp.configId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent userInfoEvent) {
        // Handles user events raised from chat messages. The prescription, end-session and
        // end-service cases cast getData() to MessageTypeBean, so whoever posts those cases must
        // attach one. CHAT_END_SESSION and CHAT_DOCTORREQUESTEND share the same end dialog.
        switch (userInfoEvent) {
            case FINISH_CHAT:
                finish();
                break;
            case CHAT_USER_APPLY_PRESCRIPTION://用户端申请开处方
                MessageTypeBean messageTypeBean = (MessageTypeBean) userInfoEvent.getData();
                checkOrderIsEnd(messageTypeBean.orderId, messageTypeBean);
                break;
            case CHAT_END_SESSION://客服或者医生结束问诊
            case CHAT_DOCTORREQUESTEND://医生请求结束
                endPreDialog((MessageTypeBean) userInfoEvent.getData());
                break;
            case CHAT_USER_TYPE_IS_ORDER_END_SERVICE://订单结束服务
                initDialog((MessageTypeBean) userInfoEvent.getData());
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 200 and 101 are handled the same way. The picker returns the chosen family
        // member under "member", and setCerrent binds it to the current order. A cancelled picker
        // gives null data and changes nothing. followUpBean must already be loaded, because its id
        // is read here.
        if (requestCode == 200) {
            if (data != null) {
                FamilyBean member = data.getParcelableExtra("member");
                setCerrent(followUpBean.getId() + "", member.id + "", member);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                FamilyBean member = data.getParcelableExtra("member");
                setCerrent(followUpBean.getId() + "", member.id + "", member);
            }
        }
    }

    private void initInfo() {
        // The same parcelable is stored twice: in the field for this screen, and in the static
        // Constant.mFollowUpBean that kcfEvent and the NotifyEvent handler read.
        followUpBean = getIntent().getParcelableExtra("followUp");
        Constant.mFollowUpBean = getIntent().getParcelableExtra("followUp");
        // The data URI must end in a ConversationType name. For example,
        // ".../conversation/private" becomes PRIVATE after upper-casing. Without data, or with an
        // unknown segment, this line throws.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        title = getIntent().getData().getQueryParameter("title");
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        isCustomer = getIntent().getData().getQueryParameter("isCustomer");
        doctorid = getIntent().getLongExtra("doctorId", 0);//医生id
        mOrderId = getIntent().getStringExtra("orderId");//订单id
        titleName.setText(title);
        if (!mConversationType.equals(Conversation.ConversationType.SYSTEM)) {
            // With no order passed in, an explicit orderId is first made current on the server.
            // Without an orderId, the latest order for the target is fetched instead.
            if (followUpBean == null) {
                if (mOrderId != null) {
                    Log.w("tagtestccc", "这里啊1");
                    // Integer.parseInt requires the "orderId" extra to be a numeric string within
                    // int range.
                    setCurrentOrder(doctorid, Integer.parseInt(mOrderId));
                } else {
                    Log.w("tagtestccc", "这里啊2");
                    getUserLastOrderRecords(mTargetId);
                }
            } else {
                Log.w("tagtestccc", "这里啊3");
                //设置需要填充的订单信息
                setOderData(mConversationType);
            }

        } else {
            // System conversations have no order. Every order row, the prescription and report bar
            // and the history icon are hidden, and the bottom flag is cleared before the fragment
            // is created.
            llSq.setVisibility(View.GONE);
            rlWzr.setVisibility(View.GONE);
            tvTitleDdxq.setVisibility(View.GONE);
            ivTitleDdxq.setVisibility(View.GONE);
            llZk.setClickable(false);
            llScjcbg.setVisibility(View.GONE);
            llKcfJcbg.setVisibility(View.GONE);
            ivHistory.setVisibility(View.GONE);
            ChatFragment.isShowBottom = false;
            // hideStatus is false only when the type name equals "system". It decides whether
            // llKcfJcbg is visible, and it is passed on to the fragment.
            if (mConversationType.getName().equals("system")) {
                enterFragment(mConversationType, mTargetId, false);
            } else {
                enterFragment(mConversationType, mTargetId, true);
            }
        }


    }

    /**
     * 客服、系统消息会话不加载订单，其他会话获取最近的订单记录
     */
    private void getUserLastOrderRecords(String targetId) {
        // The stored "isCustomer" preference, or a title containing the customer-service or
        // system-message text, marks a conversation that has no orders. Such a conversation gets
        // the stripped header, a fragment with hideStatus true, and RongHelper.mServiceType set to
        // 99.
        if (PreferencesUtil.getBoolean(this, "isCustomer") || title.contains("天下医生客服")
                || title.contains("系统消息")) {
            Log.w("tagtestccc", "这里啊3");
            llSq.setVisibility(View.GONE);
            rlWzr.setVisibility(View.GONE);
            tvTitleDdxq.setVisibility(View.GONE);
            ivTitleDdxq.setVisibility(View.GONE);
            llZk.setClickable(false);
            llKcfJcbg.setVisibility(View.GONE);
            llScjcbg.setVisibility(View.GONE);
            ivHistory.setVisibility(View.GONE);
            ChatFragment.isShowBottom = false;
            enterFragment(mConversationType, targetId, true);
            RongHelper.mServiceType = 99;
        } else {
            Log.w("tagtestccc", "这里啊4");
            // Any other conversation loads its latest order, and the bottom bar is enabled.
            getUserLastOrderRecord();
            ChatFragment.isShowBottom = true;
        }
    }

    /**
     * 获取医生提供的服务时间
     */
    @SuppressLint("CheckResult")
    private void isDoctorServiceTime(String ryUserId, int serviceType) {
        // Asks the server whether the doctor serves at this time for the given service type. A
        // failure only shows a toast. A success opens the dialog only when the reply message
        // contains 不提供 and carries an object; any other success stays silent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryUserId, serviceType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String call) {
                ToastUtil.showMessage(errorMsg);
            }

            @Override
            public void OnResponse(BaseHttpBean body, String ToastMessage) {
                if (body.getMessage().contains("不提供") && body.object != null) {
                    // The list of service windows is read from the same body whose object is
                    // passed on for text parsing.
                    List<ServerTimeBean> serverTimeBeans = body.getList(ServerTimeBean.class);
                    showDoctorServerTimeDialog(body.object, serverTimeBeans);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getUserLastOrderRecord() {
        // Loads the most recent order for mTargetId. The result decides the header layout and how
        // the fragment is built. This method also runs again on event 1218 and after
        // setCurrentOrder succeeds.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserLastOrderRecords(mTargetId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String call) {
                Log.w("tagtestccc", errorMsg);
                // On failure the chat still opens without order data: the header is stripped and
                // the fragment is added with hideStatus false.
                llSq.setVisibility(View.GONE);
                rlWzr.setVisibility(View.GONE);
                tvTitleDdxq.setVisibility(View.GONE);
                ivTitleDdxq.setVisibility(View.GONE);
                llZk.setClickable(false);
                llKcfJcbg.setVisibility(View.GONE);
                ivHistory.setVisibility(View.GONE);
                ChatFragment.isShowBottom = false;
                enterFragment(mConversationType, mTargetId, false);
            }

            @Override
            public void OnResponse(BaseHttpBean body, String ToastMessage) {
                Log.w("tagtestccc", new Gson().toJson(body));
                // The parsed order replaces both the field and the static copy, so later events
                // and dialogs see the refreshed order.
                followUpBean = body.getModel(FollowUpBean.class);
                Constant.mFollowUpBean = followUpBean;
                // An id of 0 means the target has no order. The header is stripped and the
                // fragment is added with hideStatus true.
                if (followUpBean.getId() == 0) {
                    llSq.setVisibility(View.GONE);
                    rlWzr.setVisibility(View.GONE);
                    tvTitleDdxq.setVisibility(View.GONE);
                    ivTitleDdxq.setVisibility(View.GONE);
                    llZk.setClickable(false);
                    llKcfJcbg.setVisibility(View.GONE);
                    ivHistory.setVisibility(View.GONE);
                    ChatFragment.isShowBottom = false;
                    enterFragment(mConversationType, mTargetId, true);
                } else if (followUpBean.getServiceType() == 20) {//顶部只显示问诊人，其他都隐藏
                    // Service type 20 shows only the patient row, without the change label, plus
                    // the patient's name when it is present.
                    llSq.setVisibility(View.GONE);
                    rlWzr.setVisibility(View.VISIBLE);
                    tvChangeWzr.setVisibility(View.GONE);
                    tvTitleDdxq.setVisibility(View.GONE);
                    ivTitleDdxq.setVisibility(View.GONE);
                    llZk.setClickable(false);
                    llKcfJcbg.setVisibility(View.GONE);
                    ivHistory.setVisibility(View.GONE);
                    ChatFragment.isShowBottom = false;
                    enterFragment(mConversationType, mTargetId, true);
                    if (followUpBean.getMember() != null && followUpBean.getMember().getName() != null) {
                        tvWzr.setText("问诊人：" + followUpBean.getMember().getName());
                    }
                } else {
                    // Any other order fills the header. initTime must come after
                    // getLastOrderEvent, because getLastOrderEvent always adds the fragment that
                    // initTime writes to.
                    getLastOrderEvent();
                    //计算预约状态
                    initTime();
                }
            }
        });
    }

    private void initTime() {
        // Sorts the reservation window against the current time. timeRange must contain "-", and
        // each half is joined to the day and parsed as "yyyy-MM-dd HH:mm". Example for range
        // "09:00-10:00": at 09:30 start−now is negative and end−now is positive, which is the
        // in-window branch; at 08:30 both are positive, giving status 1; at 10:30 both are
        // negative, giving status 2.
        if (followUpBean.getOrderReserveDto() != null) {
            //获取预约时间，进行判断是否已经到预约时间段内
            String[] split = followUpBean.getOrderReserveDto().getTimeRange().split("-");
            String time = followUpBean.getOrderReserveDto().getDay()+" "+ split[0];
            String timeend = followUpBean.getOrderReserveDto().getDay()+" "+split[1];
            long cuTime1 = MyUtil.getTimeLong(time, "yyyy-MM-dd HH:mm");
            long cuTime2 = MyUtil.getTimeLong(timeend, "yyyy-MM-dd HH:mm");
            long currentTime = MyUtil.getCurrentTime();
            long yushu1 = cuTime1 - currentTime;
            long yushu2 = cuTime2 - currentTime;
            if (yushu1 < 0 && yushu2 > 0) {//正常聊天
                // In the in-window branch the field is set to 0.
                appointStatus = 0;
            } else if (yushu1 > 0 && yushu2 > 0) {//时间没到
                appointStatus = 1;
            } else {//过期
                appointStatus = 2;
            }
        } else {
            appointStatus = 3;
        }
        // The field's value is copied onto the fragment. This requires fragment to be non-null.
        fragment.appointStatus = appointStatus;
    }

    @SuppressLint("CheckResult")
    private void setCurrentOrder(long doctorId, int orderId) {
        // Marks the given order as the current one for the doctor. Either way the fragment is
        // added with hideStatus true. On success the latest order is reloaded, so the header
        // reflects the order just selected.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setCurrentOrder(doctorId + "", orderId + ""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String call) {
                enterFragment(mConversationType, mTargetId, true);
            }

            @Override
            public void OnResponse(BaseHttpBean body, String ToastMessage) {
                enterFragment(mConversationType, mTargetId, true);
                getUserLastOrderRecord();
            }
        });
    }

    private void getLastOrderEvent() {
        // mPrescription and mDoctorId are set only when the order has a doctor with a nonzero id.
        // Otherwise they keep their earlier values.
        if (followUpBean.doctorDto != null && followUpBean.doctorDto.getId() != 0) {
            mPrescription = followUpBean.doctorDto.getPrescription();
            mDoctorId = followUpBean.doctorDto.getId() + "";

        }
        serviceType = followUpBean.getServiceType();
        // Only service type 13 combined with disease id 22 makes the patient row clickable and
        // shows the change label.
        if (followUpBean.getServiceType() == 13 && followUpBean.getDiseaseId() == 22) {//只有服务类型13且疾病id为22时才能切换问诊人
            rlWzr.setClickable(true);
            tvChangeWzr.setVisibility(View.VISIBLE);
        } else {
            rlWzr.setClickable(false);
            tvChangeWzr.setVisibility(View.GONE);
        }
        // From this point mOrderId holds the loaded order's id, which the FamilyActivity launches
        // and checkCanEnding send.
        mOrderId = followUpBean.getId() + "";
        //判断是否是客服会话
        if (!title.contains("天下医生客服")) {
            underService = true;
            if (followUpBean != null) {
                // An order without a member opens FamilyActivity with status 13 under request 101.
                // The chosen member comes back through onActivityResult.
                if (followUpBean.member == null) {
                    Log.e("TAG", "患者信息为空");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("status", 13);
                    startActivityForResult(intent, 101);
                }
                if (followUpBean.getDoctorDto() != null) {
                    // A positive prescription value from the doctor shows the request-prescription
                    // button.
                    if (followUpBean.getDoctorDto().getPrescription() > 0) {
                        llKcf.setVisibility(View.VISIBLE);
                    } else {
                        llKcf.setVisibility(View.GONE);
                    }
                    tvZkName.setText(followUpBean.getDoctorDto().getNickName());
                    titleName.setText(followUpBean.getDoctorDto().getNickName());
                    // title is replaced by the doctor's nickname, and the same text goes into
                    // titleName. Because of this, the prescription dialog and later title checks
                    // use the nickname.
                    title = followUpBean.getDoctorDto().getNickName();
                    tvZkZcKs.setText(followUpBean.getDoctorDto().getPositionName() + "  " + followUpBean.getDoctorDto().getDepartmentName());
                    if (followUpBean.getDoctorDto().getIsExpert() == 1) {
                        tvZkSj.setText("三甲");
                        tvZkSj.setVisibility(View.VISIBLE);
                    } else {
                        tvZkSj.setVisibility(View.GONE);
                    }
                    tvHospital.setText(followUpBean.getDoctorDto().getHospitalName());
                }
                if (followUpBean.getMember() != null) {
                    String age = "";
                    // Age comes from the ID number when one is present. Otherwise it comes from
                    // the age field when that is non-empty and its integer form is nonzero. If
                    // neither applies, the age is left blank.
                    if (followUpBean.getMember().getIdCardClear() != null && !followUpBean.getMember().getIdCardClear().equals("")) {
                        age = CommUtils.IdNOToAge(followUpBean.getMember().getIdCardClear()) + "岁";
                    } else if (followUpBean.getMember().getAge() != null && !followUpBean.getMember().getAge().equals("") && followUpBean.getMember().getAgeInteger() != 0) {
                        age = followUpBean.getMember().getAgeInteger() + "岁";
                    }
                    // Sex code 1 is shown as male; any other value is shown as female.
                    String sex = followUpBean.getMember().getSex() == 1 ? "男" : "女";
                    tvZkWzr.setText("问诊人：" + followUpBean.getMember().getName() + "  " + sex + "  " + age);
                    tvWzr.setText("问诊人：" + followUpBean.getMember().getName());
                    GlideUtils.displayImage(getActivity(), followUpBean.getMember().getHeadImageUrl(), ivHead);
                }
                tvZkDdlx.setText("订单类型：" + getServiceType(followUpBean.getServiceType()));
                tvZkDdbh.setText("订单编号：" + followUpBean.getOrderNumber());
                tvZkGmsj.setText("购买时间：" + TimeUtil.milliToDateEleven(followUpBean.getCreateTime()));
                tvZkZfje.setText("支付金额：" + followUpBean.getMoney() + "元");
                // Types 1, 3 and 9 show the remaining count; the monthly row holds the same count
                // but is hidden. Type 13 shows months left as total minus used, for example 12 − 3
                // = 9, and shows the monthly row with days and count left. Type 14 hides both
                // rows. Other types keep the layout defaults.
                if (followUpBean.getServiceType() == 1 || followUpBean.getServiceType() == 3 || followUpBean.getServiceType() == 9) {
                    tvZkFwsy.setText("服务剩余：" + followUpBean.effectiveCount + "次");
                    tvZkDysy.setText("当月剩余：" + followUpBean.effectiveCount + "次");
                    tvZkDysy.setVisibility(View.GONE);
                } else if (followUpBean.getServiceType() == 13) {//服务总时长-已使用时长=可剩余时间
                    tvZkFwsy.setText("服务剩余：" + (followUpBean.getTotalMonth() - followUpBean.getUsedMonth()) + "月");
                    tvZkDysy.setText("当月剩余：" + followUpBean.getMonthEffectiveDay() + "天/" + followUpBean.getRemainingCount() + "次");
                    tvZkDysy.setVisibility(View.VISIBLE);
                } else if (followUpBean.getServiceType() == 14) {
                    tvZkFwsy.setVisibility(View.GONE);
                    tvZkDysy.setVisibility(View.GONE);
                }
            }
            // The service-time check runs only when the doctor has a Rong user id. It passes the
            // serviceType captured above.
            if (followUpBean.getDoctorDto() != null && followUpBean.getDoctorDto().ryUserId != null) {
                isDoctorServiceTime(followUpBean.getDoctorDto().ryUserId, serviceType);
            }
            //设置需要填充的订单信息
            setOderData(mConversationType);
            ChatFragment.isShowBottom = true;
        } else {
            // The customer-service chat keeps none of the order header and disables the bottom
            // bar.
            llSq.setVisibility(View.GONE);
            rlWzr.setVisibility(View.GONE);
            tvTitleDdxq.setVisibility(View.GONE);
            ivTitleDdxq.setVisibility(View.GONE);
            llZk.setClickable(false);
            llKcfJcbg.setVisibility(View.GONE);
            ivHistory.setVisibility(View.GONE);
            ChatFragment.isShowBottom = false;
        }
        // A chat with a nonzero remaining count and a nonzero order status gets hideStatus true.
        // Otherwise, for example with a remaining count of 0, the fragment gets hideStatus false,
        // and the bar, patient row and bottom flag set above are overridden.
        if (followUpBean.getRemainingCount() != 0 && followUpBean.getOrderStatus() != 0) {
            enterFragment(mConversationType, mTargetId, true);
        } else {
            enterFragment(mConversationType, mTargetId, false);
            llKcfJcbg.setVisibility(View.GONE);
            rlWzr.setVisibility(View.GONE);
            ChatFragment.isShowBottom = false;
        }

        if (followUpBean == null)
            return;

        // When the doctor's isOnline equals 3, an offline notice goes into the chat at most once
        // per 30 minutes (1,800,000 ms) per doctor id. The last send time is kept in Rong
        // SharedPreferences, and a stored 0 means no notice was ever sent.
        if (followUpBean.getDoctorDto() != null && followUpBean.getDoctorDto().getIsOnline() == 3) {
            //当前医生不在线
            long timeOnline = Long.parseLong(SPUtils.getStringRongWithName(SpConstant.KEY_REMIND_ONLINE_TIME, followUpBean.getDoctorDto().getId() + "", "0"));
            if (timeOnline == 0) {
                RInsertCustomMsgUtils.INSTANCE.insertOnLineMsg(mTargetId, fragment.getTargetId());
                SPUtils.putStringRongSp(SpConstant.KEY_REMIND_ONLINE_TIME, followUpBean.getDoctorDto().getId() + "", System.currentTimeMillis() + "");
            } else if (System.currentTimeMillis() - timeOnline > 1800000L) {
                RInsertCustomMsgUtils.INSTANCE.insertOnLineMsg(mTargetId, fragment.getTargetId());
                SPUtils.putStringRongSp(SpConstant.KEY_REMIND_ONLINE_TIME, followUpBean.getDoctorDto().getId() + "", System.currentTimeMillis() + "");
            }
        }

        if (followUpBean.getMember() != null) {
            // Members with a positive id and a completeness between 1 and 40 get a
            // complete-your-profile card at most once per 24 hours (86,400,000 ms). The key is
            // "doctorId,memberId", so getDoctorDto() must be non-null. A completeness of 35.6 is
            // shown as "35%" because the int cast truncates.
            if (followUpBean.getMember().getId() > 0 && followUpBean.getMember().getPerfection() <= 40 && followUpBean.getMember().getPerfection() != 0) {
                String time = SPUtils.getStringRongWithName(SpConstant.KEY_REMIND_PERFECT_INFO, followUpBean.getDoctorDto().getId()
                        + "," + followUpBean.getMember().getId(), "0");
                long parseLong = Long.parseLong(time);
                if (parseLong == 0) {
                    // The card text uses the patient label already set on tvWzr, and the member is
                    // carried as JSON so the card can open the editor later (event 1213).
                    RInsertCustomMsgUtils.INSTANCE.insertPerfectInfoMsg(tvWzr.getText().toString(), ((int) followUpBean.getMember().getPerfection())+"%",
                            mTargetId, fragment.getTargetId(), new Gson().toJson(followUpBean.getMember()));

                    SPUtils.putStringRongSp(SpConstant.KEY_REMIND_PERFECT_INFO, followUpBean.getDoctorDto().getId() + "," + followUpBean.getMember().getId(), System.currentTimeMillis() + "");
                } else if (System.currentTimeMillis() - parseLong > 86400000L) {
                    RInsertCustomMsgUtils.INSTANCE.insertPerfectInfoMsg(tvWzr.getText().toString(), ((int) followUpBean.getMember().getPerfection())+"%",
                            mTargetId, fragment.getTargetId(), new Gson().toJson(followUpBean.getMember()));
                    SPUtils.putStringRongSp(SpConstant.KEY_REMIND_PERFECT_INFO, followUpBean.getDoctorDto().getId() + "," + followUpBean.getMember().getId(), System.currentTimeMillis() + "");
                }
            }
        }

    }

    private void setOderData(Conversation.ConversationType mConversationType) {
        // followUpBean must be non-null here. The fragment is added with hideStatus true only when
        // getDiseaseId() is 22; in every other case nothing is added.
        if (followUpBean.getDiseaseId() == 22) {
            enterFragment(mConversationType, mTargetId, true);
        }
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId, boolean hideStatus) {
        // hideStatus also toggles the prescription and report bar, whatever the caller has set on
        // it before.
        if (hideStatus) {
            llKcfJcbg.setVisibility(View.VISIBLE);
        } else {
            llKcfJcbg.setVisibility(View.GONE);
        }
        // Each call creates a new ChatFragment and puts it in rong_content in place of any earlier
        // one. The fragment field is reassigned, so helpers always address the latest instance.
        fragment = new ChatFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase()).appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
        fragment.setArguments(setBundle(mTargetId, hideStatus));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment);
        transaction.commit();
    }

    private Bundle setBundle(String mTargetId, boolean hideStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", mTargetId);
        // followUpBean may be null here, on system or failed loads. The fragment then receives a
        // null followUp and serviceType 0.
        bundle.putParcelable("followUp", followUpBean);
        bundle.putBoolean("underService", underService);
        bundle.putString("isCustomer", isCustomer);
        bundle.putInt("serviceType", followUpBean == null ? 0 : followUpBean.getServiceType());
        bundle.putBoolean("hideStatus", hideStatus);
        return bundle;
    }

    @OnClick({R.id.ll_zk, R.id.left_icon, R.id.ll_sq, R.id.ll_kcf, R.id.ll_scjcbg, R.id.rl_wzr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            // A click on the summary row or on the expanded panel toggles the panel's visibility.
            case R.id.ll_zk:
            case R.id.ll_sq:
                if (llSq.getVisibility() == View.VISIBLE) {
                    llSq.setVisibility(View.GONE);
                } else {
                    llSq.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_scjcbg:
                Intent intent = new Intent(getActivity(), PresentationActivity.class);
                // Requires the order to have a member, because the report screen is opened for
                // that member's id.
                intent.putExtra("memberId", followUpBean.getMember().getId());
                startActivity(intent);
                break;
            case R.id.ll_kcf:
                // If the doctor's prescription value has dropped to 0, the button hides itself
                // instead of sending a request.
                if (followUpBean.getDoctorDto().getPrescription() == 0) {
                    llKcf.setVisibility(View.GONE);
                } else {
                    kcfEvent();
                }
                break;
            case R.id.rl_wzr:
                // Switching patients is allowed for disease id 22, or when the member's id is 0
                // because none has been chosen yet. The choice returns through request 101. Other
                // orders show a refusal toast.
                if (followUpBean.getDiseaseId() == 22 || followUpBean.getMember().getId() == 0) {
                    Intent intent1 = new Intent(getActivity(), FamilyActivity.class);
                    intent1.putExtra("orderId", mOrderId);
                    intent1.putExtra("status", 13);
                    startActivityForResult(intent1, 101);
                } else {
                    ToastUtil.showMessage("当前订单不能切换问诊人！");
                }
                break;
        }
    }


    //开处方事件
    private void kcfEvent() {
        // Confirmation dialog for asking the doctor named in titleName to prescribe. Only "sure"
        // sends the request and "cancel" just closes the dialog.
        CustomDialog dialog = CustomDialog.with(getActivity())
                .setLayoutId(R.layout.dialog_new_layout)
                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelStrategy(true, true)
                .create();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("请求" + titleName.getText().toString() + "医生开处方");
        TextView tip = (TextView) dialog.findViewById(R.id.content);
        tip.setText("特別说明:医生有权决定是否为你开具处方,请遵医嘱!");
        dialog.setCustomClicks((v, realPosition, d) -> {
            switch (v.getId()) {
                case R.id.sure:
                    Log.e("mPresOrderId", followUpBean.getId() + "");
                    if (Constant.mFollowUpBean.doctorDto != null && followUpBean.getId() + "" != null) {//订单编号
                        // Doctor and member ids come from the static Constant.mFollowUpBean, while
                        // the order id comes from followUpBean. Both copies are normally the same
                        // order, since every load assigns both.
                        requestPres(Constant.mFollowUpBean.doctorDto.getId(), Constant.mFollowUpBean.member.getId(), Long.parseLong(followUpBean.getId() + ""), null);
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    //确认结束服务
    private void checkCanEnding() {
        // End-of-service confirmation. Only "sure" calls EndOrder, using mDoctorId and mOrderId
        // with an empty description.
        CustomDialog dialog = CustomDialog.with(this)
                .setLayoutId(R.layout.dialog_new_layout)
                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelStrategy(true, true)
                .create();
        dialog.setText(R.id.content, "我对本次服务很满意！确认结束服务");
        dialog.setCustomClicks((v, realPosition, d) -> {
            switch (v.getId()) {
                case R.id.sure:
                    dialog.dismiss();
                    EndOrder(mDoctorId, mOrderId, "");
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 发送开处方请求
     */
    @SuppressLint("CheckResult")
    private void requestPres(long doctorId, long patientId, long orderId, String desc) {
        // A progress dialog covers the request and is closed on success, on a failed result and on
        // error. The request sends a null description and the literal "1" as its last argument.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.prescriptionRequest(doctorId, patientId, orderId, null, "1").subscribe(entity -> {
            Log.e("请求开处方", new Gson().toJson(entity));
            if (entity.isSuccess()) {
                ToastUtil.showMessage("请求成功");
            } else {
                ToastUtil.showMessage("请求失败");
            }

            ProgressDialogUtil.closeProgressDialog();
        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }

    //结束订单请求
    @SuppressLint("CheckResult")
    @Override
    public void EndOrder(String doctorid, String Orderid, String canceldesc) {
        ProgressDialogUtil.showProgressDialog(this);
        // Overrides the base activity's hook. On any server reply it shows the reply message and
        // finishes the chat. On an error it only shows a toast and keeps the screen open.
        HomeApiHelper.INSTANCE.endDiagnosis(doctorid, Orderid, canceldesc).subscribe(entity -> {
            ToastUtil.showMessage(entity.message);
            ProgressDialogUtil.closeProgressDialog();
            finish();
        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }

    public String getServiceType(int serviceType) {
        String type = "";
        // Maps service type codes to the header's order-type label. 1 and 14 share a label;
        // unmapped codes such as 7, 10 or 20 give an empty string.
        switch (serviceType) {
            case 1:
            case 14:
                type = "图文咨询";
                break;
            case 2:
                type = "单次电话咨询";
                break;
            case 3:
                type = "视频咨询（单次）";
                break;
            case 4:
                type = "公益义诊";
                break;
            case 5:
                type = "【快检】解读";
                break;
            case 6:
                type = "检测解读";
                break;
            case 8:
                type = "一键处方";
                break;
            case 9:
                type = "语音咨询（单次）";
                break;
            case 11:
                type = "赞赏医生";
                break;
            case 12:
                type = "会诊";
                break;
            case 13:
                type = "图文/视频/语音";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    @SuppressLint("CheckResult")
    public void setCerrent(String orderId, String memberId, FamilyBean mMemberBean) {
        // Binds the picked family member to the order on the server. A failure only closes the
        // progress dialog and shows a toast.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String call) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorMsg);
            }

            @Override
            public void OnResponse(BaseHttpBean body, String ToastMessage) {
                // The returned MemberBean becomes followUpBean's member. Its id and name are then
                // overwritten from the picked FamilyBean, with the name taken from nickName,
                // before it is pushed to the fragment.
                MemberBean memberBean = body.getModel(MemberBean.class);
                followUpBean.setMember(memberBean);
                memberBean.setId(mMemberBean.id);
                memberBean.setName(mMemberBean.nickName);
                fragment.setMember(memberBean);

                followUpBean.getMember().setName(mMemberBean.nickName);
                String sex = "";
                if (mMemberBean.sex == 1) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                String ages = "";
                if (mMemberBean.idCardClear != null && !mMemberBean.idCardClear.equals("")) {
                    ages = CommUtils.IdNOToAge(mMemberBean.idCardClear) + "岁";
                }
                // The header labels use the FamilyBean's name field, and the age is filled only
                // when an ID number is present.
                tvZkWzr.setText("问诊人：" + mMemberBean.name + "  " + sex + "  " + ages);
                GlideUtils.displayImage(getActivity(), mMemberBean.headImageUrl, ivHead);
                tvWzr.setText("问诊人：" + mMemberBean.name);
                ProgressDialogUtil.closeProgressDialog();
                // RefreshEvent(1) is posted, and a notice naming the new patient is inserted into
                // the chat.
                EventBusUtils.post(new RefreshEvent(1));
                RInsertCustomMsgUtils.INSTANCE.insertEasychangeMsg("已切换问诊人，本次问诊人" + mMemberBean.name, mTargetId, fragment.getTargetId());
                // Applies the same once-per-24-hours completeness reminder as getLastOrderEvent,
                // now for the newly chosen member, under the key "doctorId,memberId".
                if (followUpBean.getMember().getPerfection() <= 40 && followUpBean.getMember().getId() > 0 && followUpBean.getMember().getPerfection() != 0) {
                    String time = SPUtils.getStringRongWithName(SpConstant.KEY_REMIND_PERFECT_INFO, followUpBean.getDoctorDto().getId()
                            + "," + followUpBean.getMember().getId(), "0");
                    long parseLong = Long.parseLong(time);
                    if (parseLong == 0) {
                        RInsertCustomMsgUtils.INSTANCE.insertPerfectInfoMsg(tvWzr.getText().toString(), ((int) followUpBean.getMember().getPerfection())+"%",
                                mTargetId, fragment.getTargetId(), new Gson().toJson(followUpBean.getMember()));

                        SPUtils.putStringRongSp(SpConstant.KEY_REMIND_PERFECT_INFO, followUpBean.getDoctorDto().getId() + "," + followUpBean.getMember().getId(), System.currentTimeMillis() + "");
                    } else if (System.currentTimeMillis() - parseLong > 86400000L) {
                        RInsertCustomMsgUtils.INSTANCE.insertPerfectInfoMsg(tvWzr.getText().toString(), ((int) followUpBean.getMember().getPerfection())+"%",
                                mTargetId, fragment.getTargetId(), new Gson().toJson(followUpBean.getMember()));
                        SPUtils.putStringRongSp(SpConstant.KEY_REMIND_PERFECT_INFO, followUpBean.getDoctorDto().getId() + "," + followUpBean.getMember().getId(), System.currentTimeMillis() + "");
                    }
                }
            }
        });
    }

    /**
     * Holds the comma-split text after "servTimes=" when that text contains isOR. Only its first
     * piece is logged.
     */
    String[] isOR;

    /**
     * Parses the object's toString text. For example, "x servTimes=a,isOR=b" splits into "x " and
     * "a,isOR=b", and the second part becomes isOR = ["a", "isOR=b"]. When "servTimes=" is present
     * the windows are listed in a dialog; otherwise a plain not-in-service-time notice is shown.
     */
    private void showDoctorServerTimeDialog(Object body, List<ServerTimeBean> serverTimeBeans) {
        body.toString();
        //当前时间不在之前设置的时间，弹框告知，并展示服务时间列表
        if (body.toString().contains("servTimes=")) {
            String[] split = body.toString().split("servTimes=");
            if (split != null) {
                if (split[1].contains("isOR")) {
                    isOR = split[1].split(",");
                    Log.e("isOR", isOR[0]);
                }
            }

            CustomDialog dialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_server_time)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_doctor_time);
            ServertimeAdapter adapter = new ServertimeAdapter(R.layout.item_dialog_server_time, serverTimeBeans);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // Both the sure and cancel buttons only dismiss the dialog.
            dialog.setCustomClicks((v, realPosition, d) -> {
                switch (v.getId()) {
                    case R.id.sure:
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
        } else {
            //当前时间不在之前设置的时间，弹框告知
            CustomDialog dialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            TextView textView = (TextView) dialog.findViewById(R.id.content);
            textView.setText("当前医生不在服务时间");
            dialog.setCustomClicks((v, realPosition, d) -> {
                switch (v.getId()) {
                    case R.id.sure:
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void getRedPackage(String redConfigId) {
        ProgressDialogUtil.showProgressDialog(this);
        // The server message is shown as a toast for success and failure alike. The progress
        // dialog is closed first in both cases and also on error.
        HomeApiHelper.INSTANCE.redPackageQrCode(redConfigId).subscribe(entity -> {
            ProgressDialogUtil.closeProgressDialog();
            if (entity.isSuccess()) {
                ToastUtil.showMessage(entity.getMessage());
            } else {
                ToastUtil.showMessage(entity.getMessage());
            }
        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(NotifyEvent event) {
        // Handles chat-card actions keyed by EventConfig. Cases 1212, 1213 and 1214 refuse when
        // the order status is 8, which is shown as a finished consultation. The reminder and
        // end-service cases send the user to FamilyActivity under request 101 when the member is
        // missing or has id 0.
        switch (event.EventConfig) {
            case 1212: {//提醒医生上线
                if (followUpBean.getOrderStatus() == 8) {
                    ToastUtil.showMessage("当前问诊已结束！");
                    return;
                }
                // Reads the member from the static order copy rather than from followUpBean.
                MemberBean member = Constant.mFollowUpBean.member;
                if (member != null) {
                    if (member.getId() != 0) {
                        showRemindOnline();
                    } else {
                        ToastUtil.showMessage("请先设置问诊人");
                        Intent intent1 = new Intent(getActivity(), FamilyActivity.class);
                        intent1.putExtra("orderId", mOrderId);
                        intent1.putExtra("status", 13);
                        startActivityForResult(intent1, 101);
                    }
                } else {
                    ToastUtil.showMessage("请先设置问诊人");
                    Intent intent1 = new Intent(getActivity(), FamilyActivity.class);
                    intent1.putExtra("orderId", mOrderId);
                    intent1.putExtra("status", 13);
                    startActivityForResult(intent1, 101);
                }
                break;
            }
            case 1213: {//编辑问诊人信息
                if (followUpBean.getOrderStatus() == 8) {
                    ToastUtil.showMessage("当前问诊已结束！");
                    return;
                }
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    // event.str carries the member as JSON for the edit screen. When no user is
                    // logged in, the login route opens instead.
                    FamilyBean member = new Gson().fromJson(event.str, FamilyBean.class);
                    Intent intent1 = new Intent(getActivity(), AddWFamilyActivity.class);
                    intent1.putExtra("info", member);
                    intent1.putExtra("index", 2);
                    startActivity(intent1);
                } else {
                    ARouter.getInstance().build("/user/login").navigation();
                }
                break;
            }
            case 1214://获取医生预约详情
                if (followUpBean.getOrderStatus() == 8) {
                    ToastUtil.showMessage("当前问诊已结束！");
                    return;
                }
                // Reservation details for the doctor are loaded by the fragment, so the order must
                // have a doctor.
                fragment.getYyDoctorDetail(followUpBean.getDoctorDto().getId());
                break;
            case 1215: {//查看医生详情
                Intent intent2 = new Intent(getActivity(), DoctorDetailAty.class);
                // Integer.parseInt of the long id's text requires the doctor id to fit in an int.
                int did = Integer.parseInt(followUpBean.getDoctorDto().getId() + "");
                intent2.putExtra("doctorId", did);
                startActivity(intent2);
                break;
            }
            case 1216:
                // 1216 inserts a no-connection notice, and 1220 inserts the doctor-offline notice
                // without the 30-minute limit applied in getLastOrderEvent.
                RInsertCustomMsgUtils.INSTANCE.insertNoConnectMsg(mTargetId,fragment.getTargetId());
                break;
            case 1217: {//确认结束服务
                MemberBean member = Constant.mFollowUpBean.member;
                if (member != null) {
                    if (member.getId() != 0) {
                        checkCanEnding();
                    } else {
                        ToastUtil.showMessage("请先设置问诊人");
                        Intent intent1 = new Intent(getActivity(), FamilyActivity.class);
                        intent1.putExtra("orderId", mOrderId);
                        intent1.putExtra("status", 13);
                        startActivityForResult(intent1, 101);
                    }
                } else {
                    ToastUtil.showMessage("请先设置问诊人");
                    Intent intent1 = new Intent(getActivity(), FamilyActivity.class);
                    intent1.putExtra("orderId", mOrderId);
                    intent1.putExtra("status", 13);
                    startActivityForResult(intent1, 101);
                }
                break;
            }
            case 1218:
                // 1218 reloads the latest order, rebuilding the header and adding a new fragment.
                getUserLastOrderRecord();
                break;
            case 1220:
                RInsertCustomMsgUtils.INSTANCE.insertOnLineMsg(mTargetId, fragment.getTargetId());
                break;
            case 1221: {//举报
                Intent intent = new Intent(getActivity(), ReportReasonActivity.class);
                // Extracts report data from the target id. For example, "d_123_x-abc" splits on
                // "d_" into "" and "123_x-abc", then on "_" into "123" and "x-abc", so userId is
                // 123; splitting "x-abc" on "-" gives userAccount "abc". The report screen opens
                // even when nothing matches.
                String targetId = mTargetId;
                if(!TextUtils.isEmpty(targetId)){
                    String[] ss;
                    // The test looks for the "d_" prefix at the start of the id to choose
                    // between the "d_" and "u_" separators.
                    if(targetId.startsWith("d_")){
                        ss = targetId.split("d_");
                    }else{
                        ss = targetId.split("u_");
                    }
                    if(ss!=null&&ss.length==2){
                        String[] ss2 = ss[1].split("_");
                        if(ss2!=null&&ss2.length==2){
                            intent.putExtra("userId",ss2[0]);

                            String[] ss3 = ss2[1].split("-");
                            if(ss3!=null&&ss3.length==2){
                                intent.putExtra("userAccount",ss3[1]);
                            }
                        }
                    }
                }
                startActivity(intent);
                break;
            }
            case 1223: {//审核记录
                Intent intent1 = new Intent(getActivity(), AuditRecordsActivity.class);
                // Requires a member on the order and a numeric mDoctorId, since Long.valueOf
                // parses it.
                intent1.putExtra("memberId", followUpBean.member.getId() + "");
                intent1.putExtra("doctorId", Long.valueOf(mDoctorId));
                startActivity(intent1);
                break;
            }
            default:
                break;
        }

    }

    private void showRemindOnline() {
        //查看是否需要提醒上线
        String s = PreferencesUtil.getString(BaseApp.getApp(), mTargetId, "");
        if (!TextUtils.isEmpty(s)) {
            try {
                // An SMS reminder sent within the last 30 minutes to this doctor blocks a new one
                // with a toast.
                long time = Long.parseLong(SPUtils.getStringRongWithName(SpConstant.KEY_REMIND_ONLINE_TIME_CALL, followUpBean.getDoctorDto().getId() + "", "0"));
                if (time != 0 && System.currentTimeMillis() - time <= 1800000L) {
                    ToastUtil.showMessage("您已经提醒医生了，请耐心等待医生上线");
                    return;
                }
                NoticeOnLineEntity onLineEntity = GsonUtil.getInstance().parserJson(s, NoticeOnLineEntity.class);
                // Only state from today counts. A count of 3 stops without a message. A count of 1
                // stops when at most 30 minutes have passed. For example, realTime 14:10 and now
                // 14:35 gives 25 minutes, so the reminder is blocked; at 14:45 it is 35 minutes
                // and the reminder proceeds.
                if (s != null && new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(onLineEntity.getCurrendDay())) {
                    if (onLineEntity.getCount() == 3) {
                        return;
                    }
                    if (onLineEntity.getCount() == 1) {
                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String format = dfs.format(new Date());
                        long time1 = dfs.parse(onLineEntity.getRealTime()).getTime();
                        long time2 = dfs.parse(format).getTime();
                        int min = (int) ((time2 - time1) / (1000 * 60));
                        if (min <= 30) {
                            ToastUtil.showMessage("您已经提醒医生了，请耐心等待医生上线~ ");
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Option 0 asks the server for a bound phone number; option 1 sends an SMS reminder for
        // the current order.
        ChartDialog.show(this, position -> {
            if (position == 0) {//电话
                ProgressDialogUtil.showProgressDialog(this);
                Handler_Http.enqueue(NetAdapter.SYSTEM.bindNumber(mTargetId), new ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        ProgressDialogUtil.closeProgressDialog();
                        if (response.isSuccess()) {
                            // The number arrives in response.remark. ACTION_DIAL only opens the
                            // dialer with the number filled in and does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.remark));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtil.showMessage(response.getInfo());
                        }
                    }
                });
            } else if (position == 1) {//短信
                // The SMS needs a loaded order with a nonzero id. Otherwise no request is sent.
                if (followUpBean != null && followUpBean.getId() != 0) {
                    ProgressDialogUtil.showProgressDialog(this);
                    Handler_Http.enqueue(NetAdapter.SYSTEM.sendSMS(mTargetId, followUpBean.getId() + ""), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);
                            ProgressDialogUtil.closeProgressDialog();
                            if (response.isSuccess()) {
                                ToastUtil.showMessage("发送成功");
                                // Records the send time that the 30-minute check above reads, and
                                // inserts a waiting notice into the chat.
                                SPUtils.putStringRongSp(SpConstant.KEY_REMIND_ONLINE_TIME_CALL, followUpBean.getDoctorDto().getId() + "", System.currentTimeMillis() + "");
                                RInsertCustomMsgUtils.INSTANCE.insertEasyTextMsg("已提醒医生上线，医生上线第一时间会通知到您！请耐心等待",
                                        mTargetId, fragment.getTargetId());

                                // Reloads the stored entity, or creates a new one when none is
                                // stored. It stamps today's day and the current minute, increments
                                // the count, which starts again from zero on a new day, and saves
                                // the JSON back under mTargetId for the next check.
                                NoticeOnLineEntity info = null;
                                String jsonInfo = PreferencesUtil.getString(BaseApp.getApp(), mTargetId, "");
                                if (!TextUtils.isEmpty(jsonInfo)) {
                                    try {
                                        info = GsonUtil.getInstance().parserJson(jsonInfo, NoticeOnLineEntity.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    info = new NoticeOnLineEntity();
                                }
                                info.setId(mTargetId);
                                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                if (!today.equals(info.getCurrendDay()))
                                    info.setCount(0);
                                info.setCurrendDay(today);
                                info.setRealTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                                info.setCount(info.getCount() + 1);
                                String infoS = GsonUtil.getInstance().bean2Json(info);
                                PreferencesUtil.putString(getActivity(), mTargetId, infoS);
                            } else {
                                ToastUtil.showMessage(response.message);
                            }
                        }
                    });
                }
            }
        });
    }
}
