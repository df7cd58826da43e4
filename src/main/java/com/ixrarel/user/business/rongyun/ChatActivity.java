/*
 * Shows a RongIM chat with a doctor by placing a ChatFragment in the rong_content container, with
 * order, doctor and action controls around it. onCreate reads the conversation type, target id and
 * title from the intent's data URI. It then takes one of three paths: switch the current order,
 * fetch the user's last order record, or build the order header from a passed-in follow-up. Each
 * path ends in enterFragment. The follow-up record is held both in the followUpBean field and in
 * the static Constant.mFollowUpBean, and different handlers read different copies. EventBus
 * subscribers react to red-packet, member-refresh, end-of-service, prescription and image-gallery
 * events by opening dialogs or activities and calling HomeApiHelper endpoints.
 */
package com.ixrarel.user.business.rongyun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.LargePhotoGalleryActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.GsonUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DragView;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.bean.RefreshMember;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.entity.NoticeOnLineEntity;
import com.ixrarel.user.business.mine.AppresPayActivity;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.PresentationActivity;
import com.ixrarel.user.business.mine.SingleAskDetalisActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rong.MsgEventEntity;
import com.ixrarel.user.business.rong.TipsMessageContent;
import com.ixrarel.user.dialog.ChartDialog;
import com.ixrarel.user.event.OrderEvent;
import com.ixrarel.user.event.RedEvent;
import com.ixrarel.user.event.RedPackage;
import com.ixrarel.user.event.UserEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.StatusBarUtils;
import com.ixrarel.user.view.MyPopWindow;
import com.ixrarel.user.view.ZanDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ChatActivity extends BaseTitlebarActivity {
    /**
     * Most recently created ChatFragment, null until the first enterFragment call. insertMsg reads
     * its target id and setCerrent pushes the newly chosen member into it, so both need a fragment
     * to exist first.
     */
    ChatFragment fragment;
    /**
     * Follow-up or order record, taken from the intent extra "followUp" or from the
     * getUserLastOrderRecord response. setBundle copies it into every fragment's arguments, so it
     * must be set before enterFragment to reach the fragment.
     */
    private FollowUpBean followUpBean;

    /**
     * onCreate also calls EventBusUtils.register itself, and onDestroy unregisters, whatever the
     * base class does with this flag.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Parsed in onCreate from the last path segment of the intent URI, upper-cased. For example,
     * ".../conversation/private" gives PRIVATE.
     */
    private Conversation.ConversationType mConversationType;
    private String mDoctorId;
    private String orderIds;
    /**
     * Both are set to the follow-up id as text in getUserLastOrderRecord. mOrderId is the
     * "orderId" extra sent to FamilyActivity when a patient must be picked.
     */
    private String mPresOrderId, mOrderId;
    /**
     * Starts as the "orderId" intent extra and is overwritten with the follow-up id once the last
     * order record loads. It is sent to SingleAskDetalisActivity and to FamilyActivity from the
     * title bar button.
     */
    private String orderId;
    /**
     * Long extra "doctorId", 0 when absent. It is used together with orderId in setCurrentOrder.
     */
    private long doctorid;
    /**
     * Query parameter of the intent URI. When it is non-empty, the more button stays hidden. It is
     * also forwarded unchanged to the fragment.
     */
    private String isCustomer;
    /**
     * Service type of the loaded follow-up, sent with the doctor's RongIM user id to the
     * service-hours check.
     */
    private int serviceType;
    /**
     * Doctor's prescription flag. A value of 1 shows the prescription button; any other value
     * hides it.
     */
    private int mPrescription;
    /**
     * RongIM id of the chat partner. It is also the SharedPreferences key under which the
     * online-reminder record is stored.
     */
    String mTargetId;
    /**
     * Forwarded to the fragment as "underService". Every assignment in this class sets it to true.
     */
    private boolean underService = true;
    /**
     * Toggle state of the more button: true means the popup is closed, so the next tap opens it.
     */
    private boolean isMore = true;
    /**
     * Doctor-info dropdown layout, inflated once in onCreate and shown through popWindow from the
     * arrow button.
     */
    private View view;
    private ImageView doctorImage;
    private TextView doctorName1, hospital, docotorStu, serverDetalis;
    /**
     * Custom-amount tip dialog, created on first use by initPirceDialog and reused afterwards.
     */
    private CustomDialog customPrice;
    /**
     * Preset-amount tip dialog, created on first use by initPriceDialog and reused afterwards.
     */
    private CustomDialog priceDialog;
    /**
     * Bean from the latest initPriceDialog call. Both tip dialogs read it in their click handlers,
     * so they act on the newest request.
     */
    private MessageTypeBean priceBean;
    private String doctorId;
    private String title;
    /**
     * Action popup, rebuilt on every showDialog call. The callbacks dismiss it through this field.
     */
    private ChatMoreHandlePopupWindow chatPopup;
    private CustomDialog mdialog;
    DragView connect;
    ImageView xia;
    LinearLayout titleLayout;
    /**
     * Created on the first tap of the arrow button and reused for later taps.
     */
    MyPopWindow popWindow;
    DragView requestPres;
    TextView tvCurrentOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a RongContext instance the activity builds no UI: it finishes, opens
        // MainActivity and returns before setContentView. This keeps the rest of onCreate from
        // touching views that were never inflated.
        if (RongContext.getInstance() == null) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        // Set to 1 while this screen exists and reset to 0 in onDestroy.
        Constant.isStack = 1;
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.app2_activity_chat);
        connect  = findViewById(R.id.connect);
        requestPres = findViewById(R.id.requestPres);
        tvCurrentOrder = findViewById(R.id.tv_current_order);
        xia = findViewById(R.id.xia);
        titleLayout = findViewById(R.id.titleLayout);

        EventBusUtils.register(this);
        // Inflated without a parent, so the arrow click handler measures it by hand to size the
        // popup.
        view = LayoutInflater.from(this).inflate(R.layout.dialog_xia_layout, null);
        serverDetalis = view.findViewById(R.id.serverDetalis);
        doctorName1 = view.findViewById(R.id.doctorName1);
        doctorImage = view.findViewById(R.id.doctorImage);
        docotorStu = view.findViewById(R.id.docotorStu);
        hospital = view.findViewById(R.id.hospital);
        // The intent must carry a data URI whose last segment names a ConversationType in any
        // case. Otherwise valueOf throws and the activity fails to start.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment().toUpperCase(Locale.getDefault()));
        title = getIntent().getData().getQueryParameter("title");
        mNavigationBar.setTitle(title);
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        isCustomer = getIntent().getData().getQueryParameter("isCustomer");
        doctorid = getIntent().getLongExtra("doctorId", 0);
        orderId = getIntent().getStringExtra("orderId");
        // The more button is shown only when isCustomer is absent or empty and the conversation is
        // not SYSTEM.
        connect.setVisibility(TextUtils.isEmpty(isCustomer)
                && !mConversationType.equals(Conversation.ConversationType.SYSTEM) ? View.VISIBLE : View.GONE);
        // Field and static copy are both filled from the same extra. The more popup and the
        // prescription button read Constant.mFollowUpBean, while setBundle and the detail link
        // read the field.
        followUpBean = getIntent().getParcelableExtra("followUp");
        Constant.mFollowUpBean = getIntent().getParcelableExtra("followUp");
        // Non-SYSTEM chats choose their path by what the intent supplied: a follow-up goes to
        // setOderData, an order id without one goes to setCurrentOrder, and neither goes to
        // getUserLastOrderRecords. SYSTEM chats go straight to the fragment.
        if (!mConversationType.equals(Conversation.ConversationType.SYSTEM)) {
            if (followUpBean == null) {
                if (orderId != null) {
                    // The order id extra must parse as an int. For example, "1203" becomes 1203,
                    // and non-numeric text throws NumberFormatException here.
                    setCurrentOrder(doctorid, Integer.parseInt(orderId));

                } else {
                    getUserLastOrderRecords(mTargetId);
                }

            } else {
                setOderData(mConversationType);
            }
        } else {
            // Compares the SYSTEM type's name with "system". When they match, the prescription
            // button is hidden and the fragment is entered with hideStatus false.
            if (mConversationType.getName().equals("system")) {
                requestPres.setVisibility(View.GONE);
                enterFragment(mConversationType, mTargetId, false);
            } else {
                requestPres.setVisibility(View.VISIBLE);
                enterFragment(mConversationType, mTargetId, true);
            }
        }


        // The first tap opens the action popup and swaps in the close icon. The next tap dismisses
        // the popup and restores the more icon. isMore records which tap comes next.
        connect.setOnDragViewClickListener(() -> {
            if (isMore) {
                showDialog();
                connect.setBackgroundResource(R.mipmap.guanbi);
                isMore = false;
            } else {
                if (chatPopup != null)
                    chatPopup.dismiss();
                connect.setBackgroundResource(R.mipmap.gdxz);
                isMore = true;
            }


        });

        // On the first tap the popup is built with titleLayout's layout width and the dropdown's
        // natural height. Later taps reuse it. Both show it 120dp to the left of the arrow.
        xia.setOnClickListener((View view) -> {
            if (popWindow == null) {
                int width = titleLayout.getLayoutParams().width;
                // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight returns the
                // content's own height. this.view is used because the lambda parameter named view
                // is the clicked arrow.
                this.view.measure(0, 0);
                int height = this.view.getMeasuredHeight();
                popWindow = new MyPopWindow.PopupWindowBuilder(this)
                        .size(width, height)
                        .setView(this.view)
                        .create()
                        .showAsDropDown(xia, MyUtil.dip2px(this, -120), 0);

            } else {
                popWindow.showAsDropDown(xia, MyUtil.dip2px(this, -120), 0);
            }
        });
        // Service type 14 opens the detail screen with status 3, the static follow-up as JSON and
        // its id. Every other type uses status 1 and orderId. followUpBean must be non-null when
        // this is tapped.
        serverDetalis.setOnClickListener((View view) -> {

            if (followUpBean.getServiceType() != 14) {
                Intent intent = new Intent(getActivity(), SingleAskDetalisActivity.class);
                intent.putExtra("status", 1);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }else{
                Intent intent2 = new Intent(getActivity(), SingleAskDetalisActivity.class);
                intent2.putExtra("status", 3);
                intent2.putExtra("jsonData", new Gson().toJson(Constant.mFollowUpBean));
                intent2.putExtra("orderId", Constant.mFollowUpBean.getId());
                startActivity(intent2);
            }
        });

        // Acts only when the static follow-up exists. A missing member, or a member whose id is 0,
        // gets a prompt and opens FamilyActivity with status 9 under request code 101.
        // onActivityResult then saves the choice. With a valid member this handler does nothing.
        requestPres.setOnDragViewClickListener(() -> {
            if (Constant.mFollowUpBean != null) {
                if (Constant.mFollowUpBean.member != null) {//问诊对象存在
                    if (Constant.mFollowUpBean.member.getId() == 0) {
                        ToastUtil.showMessage("请先设置问诊人");
                        Intent intent = new Intent(getActivity(), FamilyActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("status", 9);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    ToastUtil.showMessage("请先设置问诊人");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("status", 9);
                    startActivityForResult(intent, 101);
                }
            }
        });

        // Test button that inserts a local tips message through insertMsg.
        findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertMsg();
            }
        });
    }

    /**
     * Stores a TipsMessageContent as a received PRIVATE message in the local conversation with
     * mTargetId, stamped with the current time. insertIncomingMessage writes locally and does not
     * send it to the peer. The sender id comes from the current fragment, so enterFragment must
     * have run first. Both result callbacks are empty, so failures go unreported.
     */
    private void insertMsg(){

        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = mTargetId;
        String senderId = fragment.getTargetId();
        Message.ReceivedStatus status = new Message.ReceivedStatus(1);
        long sendTime = System.currentTimeMillis();
        TipsMessageContent content = new TipsMessageContent();

        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderId, status, content, sendTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Static helper that wraps the text in a TextMessage and sends it as a private message to
     * targetId. Push content and push data are empty strings, and the outcome reaches the caller
     * only through the callback.
     */
    public static void sendTextMessage(String targetId, String text, IRongCallback.ISendMessageCallback callback) {
        TextMessage textMessage = TextMessage.obtain(text);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        RongIM.getInstance().sendMessage(message, "", "", callback);
    }

    /**
     * When the stored "isCustomer" preference is true, all order controls are hidden and the chat
     * opens with no network request. Otherwise the last order record is fetched.
     */
    private void getUserLastOrderRecords(String targetId) {
        if (PreferencesUtil.getBoolean(this, "isCustomer")) {
            tvCurrentOrder.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            connect.setVisibility(View.GONE);
            requestPres.setVisibility(View.GONE);
            enterFragment(mConversationType, targetId, true);
        } else {
            getUserLastOrderRecord();
        }
    }

    /**
     * Order UI is set up only when the follow-up's disease id is 22. For any other disease id
     * this method neither shows the title bar nor enters the fragment. followUpBean must be
     * non-null, since it is dereferenced before the null check below.
     */
    private void setOderData(Conversation.ConversationType mConversationType) {
        // Besides the title bar and header, disease id 22 adds a right-hand title button showing
        // the member's name. The button opens FamilyActivity under request code 200. getMember()
        // must be non-null at this point.
        if (followUpBean.getDiseaseId() == 22) {
            mNavigationBar.setRightText(followUpBean.getMember().getName());
            mNavigationBar.setRightButtonOnClickListener(view -> {
                Intent intent = new Intent(this, FamilyActivity.class);
                intent.putExtra("status", 9);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 200);
            });
            titleLayout.setVisibility(View.VISIBLE);
            tvCurrentOrder.setVisibility(View.VISIBLE);
            if (followUpBean == null) {

                tvCurrentOrder.setText("当前订单：暂无");
            } else {

                tvCurrentOrder.setText("当前订单：" + followUpBean.getTradeName() + followUpBean.getRemark());
            }
            enterFragment(mConversationType, mTargetId, true);
        }
    }

    /**
     * Request codes 200 (title bar button) and 101 (patient prompts) are handled the same way. The
     * FamilyBean in extra "member" is sent to setCerrent with the follow-up id. Only a non-null
     * data intent is used; resultCode is not consulted. followUpBean and the member extra must
     * both be present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {//问诊对象特殊处理
            if (data != null) {
                FamilyBean member = data.getParcelableExtra("member");
                setCerrent(String.valueOf(followUpBean.getId()), String.valueOf(member.id), member);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                FamilyBean member = data.getParcelableExtra("member");
                setCerrent(String.valueOf(followUpBean.getId()), String.valueOf(member.id), member);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration and the isStack flag set in onCreate.
        super.onDestroy();
        EventBusUtils.unregister(this);
        Constant.isStack = 0;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventBackList(RedEvent redEvent) {
    }

    private void showDialog() {
        // A fresh popup is built on each call from the doctor's prescription flag, so followUpBean
        // and its doctorDto must be non-null. The report, end and reminder callbacks check the
        // static follow-up's member before acting.
        chatPopup = new ChatMoreHandlePopupWindow(getActivity(), followUpBean.doctorDto.getPrescription(), new ChatMoreHandlePopupWindow.ChatMoreListener() {
            @Override
            public void OnUploadReport() {
                // Uploading a report needs a chosen member. Its id goes to PresentationActivity as
                // "memberId".
                if (Constant.mFollowUpBean.member == null) {
                    ToastUtil.showMessage("请先设置问诊人");
                    return;
                }
                Intent intent = new Intent(ChatActivity.this, PresentationActivity.class);
                intent.putExtra("memberId", Constant.mFollowUpBean.member.getId());
                startActivity(intent);
            }

            @Override
            public void onEnd() {
                connect.setBackgroundResource(R.mipmap.gdxz);
                if (Constant.mFollowUpBean.member != null) {
                    if (Constant.mFollowUpBean.member.getId() != 0) {
                        checkCanEnding();
                    } else {
                        ToastUtil.showMessage("请先设置问诊人");
                        Intent intent = new Intent(getActivity(), FamilyActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("status", 9);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    ToastUtil.showMessage("请先设置问诊人");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("status", 9);
                    startActivityForResult(intent, 101);
                }

            }

            @Override
            public void onRemindOnline() {//提醒上线
                connect.setBackgroundResource(R.mipmap.gdxz);
                if (Constant.mFollowUpBean.member != null) {
                    if (Constant.mFollowUpBean.member.getId() != 0) {
                        showRemindOnline();
                    } else {
                        ToastUtil.showMessage("请先设置问诊人");
                        Intent intent = new Intent(getActivity(), FamilyActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("status", 9);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    ToastUtil.showMessage("请先设置问诊人");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("status", 9);
                    startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onRequestPres() {//申请处方
                connect.setBackgroundResource(R.mipmap.gdxz);

            }

            // Limits online reminders per doctor using a JSON record under mTargetId that holds a
            // day, a count and the last send time. A record from today with count 2 stops here.
            // Count 1 stops here while the last send is 30 minutes old or less. Otherwise
            // ChartDialog offers option 0, a phone call, and option 1, an SMS. Only a successful
            // SMS updates the record.
            private void showRemindOnline() {
                chatPopup.dismiss();
                String localNoticeOnline = PreferencesUtil.getString(BaseApp.getApp(), mTargetId, "");
                NoticeOnLineEntity noticeOnLineEntity;
                if (!TextUtils.isEmpty(localNoticeOnline)) {
                    try {
                        noticeOnLineEntity = GsonUtil.getInstance().parserJson(localNoticeOnline, NoticeOnLineEntity.class);
                        // Only a record whose stored day equals today's yyyy-MM-dd string is
                        // limited. A record from an earlier day falls through to the dialog.
                        if ((!"".equals(noticeOnLineEntity) || null != noticeOnLineEntity) && new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(noticeOnLineEntity.getCurrendDay())) {

                            if (noticeOnLineEntity.getCount() == 2) {//当天点击了两次
                                ToastUtil.showMessage("您一天最多只能两次提醒医生上线");
                                return;
                            } else if (noticeOnLineEntity.getCount() == 1) {//点击提醒1次了,30分钟限制

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String nowTime = simpleDateFormat.format(new Date());
                                long localTime = simpleDateFormat.parse(noticeOnLineEntity.getRealTime()).getTime();
                                // Both times are cut to the minute by the format, so the
                                // difference is whole minutes. For example, a last send at 10:05
                                // and now 10:35 gives 30, still blocked, while 10:36 gives 31 and
                                // is allowed.
                                int m = (int) ((simpleDateFormat.parse(nowTime).getTime() - localTime) / (60 * 1000));

                                if (m <= 30) {
                                    ToastUtil.showMessage("您已经提醒医生了，请耐心等待医生上线~ ");
                                    return;
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure to parse the JSON or the stored time is only logged, and
                        // execution continues to the dialog below.
                        e.printStackTrace();
                    }
                } else {
                    // With no stored record, this toast is shown and execution still falls through
                    // to the dialog below.
                    ToastUtil.showMessage("您一天最多只能两次提醒医生上线");
                }
                // The dialog reports the chosen option as an int. Only 0 and 1 have handlers; any
                // other value does nothing.
                ChartDialog.show(ChatActivity.this, (int type) -> {
                    if (type == 0) {
                        ProgressDialogUtil.showProgressDialog(ChatActivity.this);

                        // Asks the server for a number tied to this doctor. On success,
                        // response.remark is used as the phone number to dial.
                        Handler_Http.enqueue(NetAdapter.SYSTEM.bindNumber(mTargetId), new ResponseCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                super.onResponse(response);
                                ProgressDialogUtil.closeProgressDialog();
                                if (response.isSuccess()) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call. NEW_TASK is set on the intent.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.remark));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showMessage(response.getInfo());
                                }
                            }
                        });


                    } else if (type == 1) {
                        ProgressDialogUtil.showProgressDialog(ChatActivity.this);
                        // Option 1 sends an SMS reminder. When followUpBean is null, the progress
                        // dialog that was just opened is never closed.
                        if (followUpBean != null) {
                            if (followUpBean.getId() == 0) {
                                ProgressDialogUtil.closeProgressDialog();
                                return;
                            }
                            // The follow-up id is sent as text together with the doctor's id to
                            // trigger the SMS reminder.
                            Handler_Http.enqueue(NetAdapter.SYSTEM.sendSMS(mTargetId, followUpBean.getId() + ""), new ResponseCallback() {
                                @Override
                                public void onResponse(HttpResponse response) {
                                    super.onResponse(response);
                                    ProgressDialogUtil.closeProgressDialog();
                                    if (response.isSuccess()) {
                                        ToastUtil.showMessage("发送成功");
                                        NoticeOnLineEntity noticeOnLineEntity = null;
                                        String localNoticeOnline = PreferencesUtil.getString(BaseApp.getApp(), mTargetId, "");
                                        if (!TextUtils.isEmpty(localNoticeOnline)) {
                                            try {
                                                noticeOnLineEntity = GsonUtil.getInstance().parserJson(localNoticeOnline, NoticeOnLineEntity.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            noticeOnLineEntity = new NoticeOnLineEntity();
                                        }
                                        // The record is refreshed after every successful send, and
                                        // the count goes up by one. For example, a stored count of
                                        // 1 becomes 2, which blocks the rest of today. The count
                                        // starts again from zero when the day changes.
                                        noticeOnLineEntity.setId(mTargetId);
                                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                        if (!today.equals(noticeOnLineEntity.getCurrendDay()))
                                            noticeOnLineEntity.setCount(0);
                                        noticeOnLineEntity.setCurrendDay(today);
                                        noticeOnLineEntity.setRealTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                                        noticeOnLineEntity.setCount(noticeOnLineEntity.getCount() + 1);
                                        // The updated record is written back under mTargetId,
                                        // where the check at the top of showRemindOnline reads it
                                        // next time.
                                        String noticeOnline = GsonUtil.getInstance().bean2Json(noticeOnLineEntity);
                                        PreferencesUtil.putString(ChatActivity.this, mTargetId, noticeOnline);
                                    } else {
                                        ToastUtil.showMessage(response.message);
                                    }
                                }
                            });
                        }

                    }
                });
            }
        });
        // Shows the popup below the more button, shifted by the given offsets.
        chatPopup.showAsDropDown(connect,20,0,5);
    }
    /**
     * Closes the action popup and does nothing else.
     */
    private void checkCanEnding() {
        chatPopup.dismiss();
    }

    @SuppressLint("CheckResult")
    private void EndOrder(String doctorId, String orderId, String taskId) {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.endDiagnosis(doctorId, orderId, taskId)
                .subscribe(response -> {
                    ToastUtil.showMessage(response.message);
                    ProgressDialogUtil.closeProgressDialog();
                    connect.setVisibility(View.GONE);
                    requestPres.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.GONE);
                    tvCurrentOrder.setVisibility(View.GONE);
                    enterFragment(mConversationType, mTargetId, false);
                    EventBusUtils.post(new OrderEvent(995, null));

                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void getUserLastOrderRecord() {
        HomeApiHelper.INSTANCE.getUserLastOrderRecords(mTargetId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        followUpBean = response.getObject();
                        Constant.mFollowUpBean = response.object;
                        mPresOrderId = followUpBean.getId() + "";
                        // The prescription state is updated only for a doctor with a non-zero id.
                        // Otherwise mDoctorId and the button keep their earlier state.
                        if (followUpBean.doctorDto != null && followUpBean.doctorDto.getId() != 0) {
                            mPrescription = followUpBean.doctorDto.getPrescription();
                            if (mPrescription == 1) {
                                requestPres.setVisibility(View.VISIBLE);
                            } else requestPres.setVisibility(View.GONE);
                            mDoctorId = followUpBean.doctorDto.getId() + "";

                        }
                        serviceType = followUpBean.getServiceType();
                        mOrderId = followUpBean.getId() + "";
                        // title must be non-null here because contains is called on it. A title
                        // containing the fixed customer-service text skips the order header and
                        // hides all order controls.
                        if (!title.contains("天下医生客服")) {
                            titleLayout.setVisibility(View.VISIBLE);
                            tvCurrentOrder.setVisibility(View.VISIBLE);
                            underService = true;
                            if (response == null) {

                                tvCurrentOrder.setText("当前订单：暂无");
                            } else {
                                // With no member on the order, the patient picker opens right away
                                // under request code 101, while the rest of the header is still
                                // filled in.
                                if (followUpBean.member == null) {
                                    Log.e("TAG", "患者信息为空");
                                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                                    intent.putExtra("orderId", mOrderId);
                                    intent.putExtra("status", 9);
                                    startActivityForResult(intent, 101);
                                }
                                if (response.getObject().getDoctorDto() != null) {
                                    hospital.setText("所属:" + response.getObject().getDoctorDto().getHospitalName());
                                    Glide.with(this).asBitmap()
                                            .load(response.getObject().getDoctorDto().getHeadImageUrl())
                                            .into(doctorImage);
                                    docotorStu.setText("科室:" + response.getObject().getDoctorDto().getDepartmentName());
                                    // getDoctorTitleDto() must be non-null whenever doctorDto is
                                    // present, because its name is appended to the nickname.
                                    doctorName1.setText(response.getObject().getDoctorDto().getNickName() + "  " + response.getObject().getDoctorDto().getDoctorTitleDto().getName());

                                }
                                orderId = followUpBean.getId() + "";

                                // The header joins trade name and remark with a space. For
                                // example, "Consult" and "30 min" give the prefix followed by
                                // "Consult 30 min".
                                tvCurrentOrder.setText("当前订单：" + response.getObject().getTradeName() + " " + response.getObject().getRemark());
                            }

                            //判断医生是否在服务
                            if (followUpBean.getDoctorDto() != null) {
                                if (followUpBean.getDoctorDto().ryUserId != null) {
                                    isDoctorServiceTime(followUpBean.getDoctorDto().ryUserId, serviceType);
                                }
                            }

                            // With disease id 22, setOderData adds one fragment and the line below
                            // replaces it in the same container.
                            setOderData(mConversationType);
                        } else {
                            connect.setVisibility(View.GONE);
                            requestPres.setVisibility(View.GONE);
                            tvCurrentOrder.setVisibility(View.GONE);
                            titleLayout.setVisibility(View.GONE);
                        }
                        // Runs after either title branch, so a successful load always ends with a
                        // fragment that has hideStatus true, replacing any fragment added just
                        // before.
                        enterFragment(mConversationType, mTargetId, true);
                    } else {
                        connect.setVisibility(View.GONE);
                        requestPres.setVisibility(View.GONE);
                        enterFragment(mConversationType, mTargetId, false);
                    }
                }, throwable -> {
                    connect.setVisibility(View.GONE);
                    enterFragment(mConversationType, mTargetId, false);
                    underService = true;
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void setCurrentOrder(long doctorId, int orderId) {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.setCurrentOrder(doctorId, orderId)
                .subscribe(res -> {
                    if (res.isSuccess()) {
                        enterFragment(mConversationType, mTargetId, true);
                        getUserLastOrderRecord();
                    }
                    ProgressDialogUtil.closeProgressDialog();
                }, throwable -> {
                    enterFragment(mConversationType, mTargetId, true);
                    ProgressDialogUtil.closeProgressDialog();
                });
    }

    /**
     * Each call puts a new ChatFragment into rong_content in place of the previous one, and the
     * fragment field always points to the most recent one.
     */
    private void enterFragment(Conversation.ConversationType mConversationType,
                               String mTargetIds, boolean isBack) {
        fragment = new ChatFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetIds).build();
        fragment.setUri(uri);
        fragment.setArguments(setBundle(mTargetIds, isBack));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment);
        transaction.commit();
    }

    /**
     * Packs the state the fragment reads. serviceType becomes 0 when no follow-up is loaded, and
     * isBack becomes "hideStatus".
     */
    private Bundle setBundle(String mTargetIds, boolean isBack) {
        Bundle args = new Bundle();
        args.putString("targetId", mTargetIds);
        args.putParcelable("followUp", followUpBean);
        args.putBoolean("underService", underService);
        args.putString("isCustomer", isCustomer);
        args.putInt("serviceType",followUpBean == null ? 0 : followUpBean.getServiceType());
        args.putBoolean("hideStatus", isBack);
        return args;
    }

    //医生是否在服务
    @SuppressLint("CheckResult")
    private void isDoctorServiceTime(String ryUserId, int serviceType) {
        HomeApiHelper.INSTANCE.isDoctorServiceTime(ryUserId, serviceType)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        if (response.getMessage().contains("当前时间该医生不提供服务")) {
                            if (response.object != null) {
                                showDoctorServerTimeDialog(response.object);
                            }
                        }
                    } else {
                        if (response.object != null) {
                            showDoctorServerTimeDialog(response.object);
                        }
                    }
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void requestPres(long doctorId, long orderId, long memberId, String content) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.prescriptionRequest(doctorId, orderId, memberId, null)
                .subscribe(response -> {
                    if (response.isSuccess()) {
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

    /**
     * Comma-split schedule text from the last payload that contained "isOR". It stays set for
     * later calls that lack it.
     */
    String[] isOR;

    private void showDoctorServerTimeDialog(Object
                                                    object) {
        // The payload is parsed from its toString form: the text after "servTimes=" is split on
        // commas. isOR is assigned only when that text contains "isOR"; otherwise the first
        // comma-separated part is shown directly.
        if (object.toString().contains("servTimes=")) {
            String[] servTimes = object.toString().split("servTimes=");

            if (servTimes != null) {
                if (servTimes[1].contains("isOR")) {
                    isOR = servTimes[1].split(",");
                    Log.e("isOR", isOR[0]);
                }
            }
            CustomDialog with = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            TextView content = with.findViewById(io.rong.pushperm.R.id.content);
            TextView cancel = with.findViewById(R.id.cancel);
            TextView sure = with.findViewById(R.id.sure);
            View viewline = with.findViewById(R.id.view_line);
            // Turns the dialog into a single button by hiding cancel and the divider and
            // relabelling the confirm button.
            viewline.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            sure.setText("知道了");
            // For example, a payload whose text ends with "servTimes=08:00-12:00,14:00-18:00}"
            // shows "08:00-12:00", the first comma-separated part.
            content.setText("当前医生不在服务时间内,医生服务时间为:" + (isOR != null ? isOR[0] : servTimes[1].split(",")[0]));
            with.setCustomClicks((view, layout, dialog1) -> {
                int i = view.getId();
                if (i == R.id.cancel) {
                    with.dismiss();


                } else if (i == R.id.sure) {
                    with.dismiss();


                }
            });
        } else {
            // Fallback for payloads without "servTimes=": a generic not-in-service message with
            // both buttons kept. Either button dismisses it.
            CustomDialog with = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            TextView content = with.findViewById(io.rong.pushperm.R.id.content);
            content.setText("当前医生不在服务时间");
            with.setCustomClicks((view, layout, dialog1) -> {
                int i = view.getId();
                if (i == R.id.cancel) {
                    with.dismiss();


                } else if (i == R.id.sure) {
                    with.dismiss();


                }
            });
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(RedPackage rp) {
        CustomDialog dialog = CustomDialog.with(this)
                .setLayoutId(R.layout.dialog_red_package)
                .setCancelStrategy(true, true)
                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setCustomClicks((view, layout, dialog1) -> {
            if (view.getId() == R.id.red_btn) {
                dialog1.dismiss();

                getRedPackage(rp.configId);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getRedPackage(String configId) {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.redPackageQrCode(configId)
                .subscribe(response -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (response.isSuccess()) {
                        ToastUtil.showMessage(response.getMessage());

                    } else
                        ToastUtil.showMessage(response.getMessage());
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    /**
     * Lets the hosted fragment or other callers read the current follow-up. It can be null before
     * the order record loads.
     */
    public FollowUpBean getFollowUpBean() {
        return followUpBean;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(RefreshMember refreshMember) {
        MemberBean member = refreshMember.memberBean;
        followUpBean.setMember(member);

    }

    @SuppressLint("CheckResult")
    public void setCerrent(String followupId, String familyId, FamilyBean bean) {

        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.setOrderCurrentMember(followupId, familyId)
                .subscribe(it -> {
                    ToastUtil.showMessage("咨询对象修改成功，请提醒医生咨询对象已修改");
                    MemberBean memberBean = new MemberBean();
                    memberBean.setId(bean.id);
                    memberBean.setName(bean.nickName);
                    fragment.setMember(memberBean);
                    mNavigationBar.setRightText(bean.name == null ? bean.nickName : bean.name);
                    ProgressDialogUtil.closeProgressDialog();
                    EventBusUtils.post(new RefreshEvent(1));//刷新问诊记录
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChangeds(UserInfoEvent event) {

        switch (event) {
            case CHAT_USER_TYPE_IS_ORDER_END_SERVICE:
                MessageTypeBean bean = (MessageTypeBean) event.getData();
                endPreDialog(bean);
                break;
            case CHAT_USER_APPLY_PRESCRIPTION:
                MessageTypeBean bean1 = (MessageTypeBean) event.getData();
                checkOrderIsEnd(bean1.orderId, bean1);
                break;
            case CHAT_DOCTORREQUESTEND:
                MessageTypeBean bean2 = (MessageTypeBean) event.getData();
                endPreDialog(bean2);
                break;
            case CHAT_END_SESSION:
                MessageTypeBean bean3 = (MessageTypeBean) event.getData();
                endPreDialog(bean3);
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void checkOrderIsEnd(long orderId, MessageTypeBean bean) {
        HomeApiHelper.INSTANCE.checkOrderIsEnd(String.valueOf(orderId))
                .subscribe(it -> {
                    if (it.orderStatus == 8) {
                        // 订单已结束
                    } else {
                        // 订单服务中
                        getNewDetail(Integer.parseInt("" + bean.doctorId), bean);
                    }
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    private void showDialog(MessageTypeBean bean, String nickName) {
    }

    /**
     * The tip dialog's callback closes it and opens the preset-amount dialog for the same bean.
     */
    public void initDialog(MessageTypeBean bean) {
        ZanDialog dialog = new ZanDialog(getActivity(), this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCall(() -> {
            dialog.dismiss();
            initPriceDialog(bean);
        });
    }

    private void initPriceDialog(MessageTypeBean bean) {
        // The dialog is built once, and its click handler reads the bean from the latest call.
        // Later calls only reshow the same dialog.
        priceBean = bean;
        if (priceDialog == null) {
            priceDialog = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_appre_pay)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelStrategy(true, true)
                    .create();
            priceDialog.setCustomClicks((view, layout, dialog1) -> {
                switch (view.getId()) {
                    case R.id.onePrice:
                        toStartActivity(1, priceBean);
                        dialog1.dismiss();
                        break;
                    case R.id.twoPrice:
                        toStartActivity(2, priceBean);
                        dialog1.dismiss();
                        break;
                    case R.id.fivePrice:
                        toStartActivity(5, priceBean);
                        dialog1.dismiss();
                        break;
                    case R.id.tenPrice:
                        toStartActivity(10, priceBean);
                        dialog1.dismiss();
                        break;
                    case R.id.tiaoGo:
                        // Switches to the custom-amount dialog, which reads priceBean rather than
                        // its argument.
                        initPirceDialog(priceBean);
                        dialog1.dismiss();
                        break;
                    case R.id.appre_cancel:
                        dialog1.dismiss();
                        break;
                }
            });
        } else {
            if (!priceDialog.isShowing())
                priceDialog.show();
        }
    }

    /**
     * The amount travels as the double extra "payPrice", so tapping the five button sends 5.0. The
     * ids are sent as decimal strings.
     */
    private void toStartActivity(double price, MessageTypeBean bean) {
        Intent intent = new Intent(this, AppresPayActivity.class);
        intent.putExtra("orderId", bean.orderId + "");
        intent.putExtra("doctorId", bean.doctorId + "");
        intent.putExtra("payPrice", price);
        startActivity(intent);
    }

    /**
     * Created on first call and shown again on later calls. Its back button reopens the preset
     * dialog, so initPriceDialog must have created priceDialog before this runs.
     */
    private void initPirceDialog(MessageTypeBean bean) {
        if (customPrice == null) {
            customPrice = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_coustom_price_pay)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelStrategy(true, true)
                    .create();
            customPrice.setCustomClicks((view, layout, dialog1) -> {
                switch (view.getId()) {
                    case R.id.srue:
                        EditText editText = layout.findViewById(R.id.ed_price);
                        // The amount text goes through Double.parseDouble, so "12.5" becomes a
                        // payment of 12.5.
                        String price = editText.getText().toString();
                        if (TextUtils.isEmpty(price)) {
                            ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                        } else {
                            // Input that is not a number, such as ".", gets the same prompt.
                            try {
                                toStartActivity(Double.parseDouble(price), priceBean);
                            } catch (NumberFormatException e) {
                                ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                                break;
                            }
                            dialog1.dismiss();
                        }

                        break;
                    case R.id.appre_cancel:
                        dialog1.dismiss();
                        break;
                    case R.id.toGoPrice:
                        dialog1.dismiss();
                        priceDialog.show();
                        break;
                }
            });
        } else {
            customPrice.show();
        }
    }

    @SuppressLint("CheckResult")
    private void getNewDetail(int doctorId, MessageTypeBean bean) {
        HomeApiHelper.INSTANCE.getNewDetail(doctorId)
                .subscribe(it -> {
                    showDialog(bean, it.nickName);
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    /**
     * Asks the user to confirm ending the service. Confirming closes the dialog and calls EndOrder
     * with the bean's doctor id, order id and task id as strings; cancel only closes it.
     */
    public void endPreDialog(MessageTypeBean bean) {
        CustomDialog with = CustomDialog.with(getActivity())
                .setLayoutId(R.layout.dialog_new_layout)
                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelStrategy(true, true)
                .create();

        TextView title = with.findViewById(R.id.title);
        title.setText("温馨提示");
        TextView textView = with.findViewById(io.rong.pushperm.R.id.content);
        textView.setText("我对本次服务很满意！确定结束服务");
        with.setCustomClicks((view, layout, dialog1) -> {
            switch (view.getId()) {
                case R.id.cancel:
                    with.dismiss();
                    break;
                case R.id.sure:
                    with.dismiss();
                    EndOrder(bean.doctorId + "", bean.orderId + "", bean.taskId);
                    break;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {

        if (event == UserInfoEvent.SEND_CUSTOMER_MSG) {
            MsgEventEntity eventEntity = (MsgEventEntity) event.getData();
            String[] imgs = eventEntity.getImgs();
            ArrayList dataList = new ArrayList(Arrays.asList(imgs));
            int index = eventEntity.getPosition();
            Intent intent = new Intent(BaseApp.getApp(), LargePhotoGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", dataList);
            intent.putExtra("currIndex", index);
            intent.putExtras(bundle);
            intent.setClass(this, LargePhotoGalleryActivity.class);
            startActivity(intent);
        } else if (event == UserInfoEvent.FINISH_CHAT) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }
}
