/*
 * A chat screen for one consultation order that adds call actions on top of the parent
 * conversation view. It reads the order and chat target from its arguments and can add a
 * horizontal row of voice, video and end-consultation buttons; those buttons and the extension's
 * plugins share the same gates. A call is refused while another call is connected, and it needs a
 * consulting member with a non-zero id, or else the family picker opens with request 101. After
 * that, the server's doctor-service-time check decides whether a voice or video call starts, or,
 * for the phone plugin, whether a call record is logged and a bound number is dialled. The member
 * chosen in the picker comes back through onActivityResult, is saved to the order on the server
 * and is then copied into followUpBean, which later refreshes also replace.
 */
package com.ixrarel.user.business.rongyun;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.common.CustomerServuceConfig;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.MemberBean;
import com.norravex.event.NotifyEvent;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.bean.RefreshMember;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.home.adapter.ChatBottonAdapter;
import com.ixrarel.user.view.timePicker.DateDescBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.plugin.MyAudioPlugin;
import com.ixrarel.user.business.plugin.MyVideoPlugin;
import com.ixrarel.user.business.plugin.PhonePlugin;
import com.ixrarel.user.business.rong.MyConversationFragment;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.PermissionsUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.timePicker.TimePickerPopWin;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongVoIPIntent;
import io.rong.callkit.util.CallKitUtils;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends MyConversationFragment {
    /**
     * The order this chat is about, read from the "followUp" argument. It may be null, in which
     * case most call actions do nothing. getDoctorDetail and a successful rebooking replace it
     * with the latest order record.
     */
    private FollowUpBean followUpBean;
    public ChatBottonAdapter chatBottonAdapter;
    /**
     * Chat peer id from the arguments. It is used as the call target and as the key for fetching
     * the user's last order records.
     */
    private String targetId = "";
    private String ServiceType = "";
    /**
     * Container inside the extension view that receives the button row built in addBottomBtn.
     */
    private RelativeLayout rl_rv;
    /**
     * Models for the bottom button row. addBottomBtn clears and rebuilds them, and the click
     * handler tells the buttons apart by their text.
     */
    public List<ChatBottonAdapter.ChatBottomBean> chatBottomBeans = new ArrayList<>();
    /**
     * Comma-separated pieces of the service-time text. showDoctorServerTimeDialog fills this only
     * when that text contains "isOR".
     */
    String[] isOR;
    /**
     * Static, so it is shared by every instance. When it is true, onCreateView builds the bottom
     * button row.
     */
    public static boolean isShowBottom = false;
    /**
     * Static reservation state read by the voice and video path in isDoctorServiceTime. A value of
     * 1 blocks the call as too early, 2 blocks it as expired and opens rebooking, and any other
     * value lets the call proceed. This class reads it but never assigns it.
     */
    public static int appointStatus = 0;

    @SuppressLint("CheckResult")
    private void getDoctorTime(String doctorId, int severType, FollowUpBean followUpBean, String loginName) {
        HomeApiHelper.INSTANCE.isDoctorServiceTime(doctorId, severType)
                .subscribe(t -> {
                    if (t.isSuccess()) {
                        // A response marked successful can still mean the doctor is unavailable.
                        // That case is detected only by this text in the message, so the check
                        // depends on the server's exact wording.
                        if (t.getMessage().contains("当前时间该医生不提供服务")) {
                            ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");
                            return;
                        }
                        PermissionsUtils.INSTANCE.checkCallPhone(getActivity(), () -> {
                            // The record is written for the order's first item. Type 3, initiate 1,
                            // connect 1 and duration -1 are passed through to the record API
                            // unchanged.
                            addOrderUserRecord(followUpBean.getOrderItems().get(0).getDoctorDto().getId(), followUpBean.getOrderItems().get(0).orderId, 3, 1, 1, loginName, followUpBean.getOrderItems().get(0).getDoctorDto().ryUserId, -1);
                            return null;
                        });
                    } else {
                        if (t.object != null) {
                            showDoctorServerTimeDialog(t.object);
                        }
                    }
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });

    }

    @SuppressLint("CheckResult")
    private void isDoctorServiceTime(int type, String doctorId, IPluginModule pluginModule) {
        HomeApiHelper.INSTANCE.isDoctorServiceTime(doctorId, type)
                .subscribe(t -> {
                    if (t.isSuccess()) {
                        if (t.getMessage().contains("当前时间该医生不提供服务")) {
                            ToastUtil.showMessage("当前时间该医生不提供服务哦");
                        } else {
                            if (pluginModule instanceof MyVideoPlugin) {
                                if (appointStatus == 1) {
                                    ToastUtil.showMessage("未到预约时间！");
                                } else if (appointStatus == 2) {
                                    ToastUtil.showMessage("您预约时间已超时，请重新预约！");
                                    // getYyDoctorDetail reads followUpBean.getDoctorDto(), so the
                                    // order must carry a doctor here.
                                    getYyDoctorDetail(followUpBean.getDoctorDto().getId());
                                } else {
                                    PermissionsUtils.INSTANCE.checkVideo(getActivity(), () -> {
                                        startVideoActivity();
                                        return null;
                                    });
                                }
                            } else if (pluginModule instanceof MyAudioPlugin) {
                                if (appointStatus == 1) {
                                    ToastUtil.showMessage("未到预约时间！");
                                } else if (appointStatus == 2) {
                                    ToastUtil.showMessage("您预约时间已超时，请重新预约！");
                                    getYyDoctorDetail(followUpBean.getDoctorDto().getId());

                                } else {
                                    PermissionsUtils.INSTANCE.checkVideo(getActivity(), () -> {
                                        startAudioActivity();
                                        return null;
                                    });
                                }
                            }
                        }
                    } else {
                        if (t.object != null) {
                            showDoctorServerTimeDialog(t.object);
                        }
                    }
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });

    }

    /**
     * Builds a dialog from the payload of a failed service-time response, reading that payload
     * only through toString(). When the text contains "servTimes=", the part after the first
     * marker (up to any second one) is kept. If that part contains "isOR", it is split on commas
     * into isOR. Example: "{servTimes=9:00-12:00,isOR}" gives the part "9:00-12:00,isOR}", which
     * splits into ["9:00-12:00", "isOR}"].
     */
    private void showDoctorServerTimeDialog(Object object) {
        if (object.toString().contains("servTimes=")) {
            String time = object.toString().split("servTimes=")[1];
            if (time != null) {
                if (time.contains("isOR")) {
                    isOR = time.split(",");
                    Log.e("isOR", isOR[0]);
                }
            }
            final CustomDialog myDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
            TextView tvContent = (TextView) myDialog.findViewById(io.rong.pushperm.R.id.content);
            TextView tvCancel = (TextView) myDialog.findViewById(R.id.cancel);
            TextView tvSure = (TextView) myDialog.findViewById(R.id.sure);
            // The divider and the cancel button are hidden, so only the confirm button,
            // relabelled, remains.
            myDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvSure.setText("知道了");
            tvContent.setText("当前医生不在服务时间内");
            // Both the cancel id and the confirm id only dismiss the dialog; nothing is retried.
            myDialog.setCustomClicks((view, view1, dialog) -> {
                switch (view.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        myDialog.dismiss();
                        break;
                }
            });
        } else {
            // Without the marker the same layout is used, but only the message text is changed and
            // both buttons stay as the layout defines them.
            final CustomDialog myDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
            TextView tvContent = (TextView) myDialog.findViewById(io.rong.pushperm.R.id.content);
            tvContent.setText("当前医生不在服务时间");
            myDialog.setCustomClicks((view, view1, dialog) -> {
                switch (view.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        myDialog.dismiss();
                        break;
                }
            });
        }
    }


    /**
     * Starts the call kit's outgoing single-audio call inside this app's package. It passes
     * targetId, the order id as a string and status 2, and the conversation type name is sent in
     * lower case. followUpBean must be non-null here.
     */
    private void startAudioActivity() {
        Intent intent = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO);
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        intent.putExtra("orderId", followUpBean.getId() + "");
        intent.putExtra("status", 2);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getContext().getPackageName());
        getActivity().startActivity(intent);
    }

    /**
     * Video counterpart of startAudioActivity with the same extras, except that the conversation
     * type name is passed without lowercasing.
     */
    private void startVideoActivity() {
        Intent intent = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEVIDEO);
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName());
        intent.putExtra("targetId", targetId);
        intent.putExtra("orderId", followUpBean.getId() + "");
        intent.putExtra("status", 2);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getContext().getPackageName());
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        followUpBean = getArguments().getParcelable("followUp");
        targetId = getArguments().getString("targetId");
        // Publishes the order's service type to RongHelper.mServiceType, or 0 when there is no
        // order. addBottomBtn switches on this value, so it has to be set before that call.
        RongHelper.mServiceType = followUpBean == null ? 0 : followUpBean.getServiceType();
        RongExtension extension = null;
        if (null != view)
            extension = (RongExtension) view.findViewById(R.id.rc_extension);
        // When "hideStatus" is true the input extension is shown; when it is false it is hidden.
        // On the false path the customer-service check sets GONE again, so the extension ends up
        // hidden either way.
        boolean status = getArguments().getBoolean("hideStatus");
        if (null != extension)
            if (status) {
                extension.setVisibility(View.VISIBLE);
                Log.e("是否可以聊天", "111");
            } else {
                extension.setVisibility(View.GONE);
                if (!EmptyUtils.isEmpty(CustomerServuceConfig.userInfoBeans)) {
                    Log.e("客服列表", new Gson().toJson(CustomerServuceConfig.userInfoBeans) + "    " + new Gson().toJson(HealthDataInjector.getInstance().getLoginUser()));
                    if (HealthDataInjector.getInstance().getLoginUser().isCustomer) {
                        extension.setVisibility(View.GONE);
                    }
                }
                Log.e("是否可以聊天", "222");
            }
        if (isShowBottom) {
            addBottomBtn();
        }
        return view;
    }

    /**
     * Handler for the voice button. It refuses while a call is connected. When the order has a
     * member with a non-zero id, it runs the service-time check with the order's doctor ryUserId
     * and an audio tag. When the member is missing or has id 0, it opens FamilyActivity with the
     * order id and status 9 under request 101. A null order does nothing. Unlike plugin clicks, no
     * reservation check runs here; appointStatus gates the call later instead.
     */
    public void OnAudio() {

        if (CallKitUtils.callConnected) {
            ToastUtil.showMessage("当前正在通话中请稍后");
            return;
        }
        if (followUpBean != null && followUpBean.member != null) {
            if (followUpBean.member.getId() != 0) {
                isDoctorServiceTime(followUpBean.getServiceType(), followUpBean.doctorDto.ryUserId, new MyAudioPlugin());
            } else {
                ToastUtil.showMessage("请设置问诊人");
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("orderId", followUpBean.getId());
                intent.putExtra("status", 9);
                startActivityForResult(intent, 101);
            }
        } else if (followUpBean != null) {
            ToastUtil.showMessage("请设置问诊人");
            Intent intent = new Intent(getActivity(), FamilyActivity.class);
            intent.putExtra("orderId", followUpBean.getId());
            intent.putExtra("status", 9);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Same flow as OnAudio with a video tag, except that the doctor ryUserId is taken from
     * Constant.mFollowUpBean rather than from this fragment's order.
     */
    public void OnVideo() {

        if (CallKitUtils.callConnected) {
            ToastUtil.showMessage("当前正在通话中请稍后");
            return;
        }
        if (followUpBean != null && followUpBean.member != null) {
            if (followUpBean.member.getId() != 0) {
                isDoctorServiceTime(followUpBean.getServiceType(), Constant.mFollowUpBean.doctorDto.ryUserId, new MyVideoPlugin());
            } else {
                ToastUtil.showMessage("请设置问诊人");
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("orderId", followUpBean.getId());
                intent.putExtra("status", 9);
                startActivityForResult(intent, 101);
            }
        } else if (followUpBean != null) {
            ToastUtil.showMessage("请设置问诊人");
            Intent intent = new Intent(getActivity(), FamilyActivity.class);
            intent.putExtra("orderId", followUpBean.getId());
            intent.putExtra("status", 9);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Builds the button row from RongHelper.mServiceType. Types 3 and 13 give voice and video
     * buttons, 9 gives voice only, and 0, 1 or any other value gives no call buttons; end
     * consultation is always appended. Example: type 9 gives the voice button followed by the end
     * button. Each call adds another RecyclerView to rl_rv, and mRongExtension must contain
     * R.id.rl_rv.
     */
    public void addBottomBtn() {
        chatBottomBeans.clear();
        switch (RongHelper.mServiceType) {
            case 0:
            case 1:
                break;
            case 3:
                chatBottomBeans.add(new ChatBottonAdapter.ChatBottomBean("语音通话", R.mipmap.ic_chat_yp));
                chatBottomBeans.add(new ChatBottonAdapter.ChatBottomBean("视频通话", R.mipmap.ic_chat_sp));
                break;
            case 9:
                chatBottomBeans.add(new ChatBottonAdapter.ChatBottomBean("语音通话", R.mipmap.ic_chat_yp));
                break;
            case 13:
                chatBottomBeans.add(new ChatBottonAdapter.ChatBottomBean("语音通话", R.mipmap.ic_chat_yp));
                chatBottomBeans.add(new ChatBottonAdapter.ChatBottomBean("视频通话", R.mipmap.ic_chat_sp));
                break;
        }
        // The list is cleared at the start, so calling this again does not duplicate buttons.
        chatBottomBeans.add(new ChatBottonAdapter.ChatBottomBean("结束问诊", R.mipmap.ic_chat_end));
        chatBottonAdapter = new ChatBottonAdapter(getActivity(), chatBottomBeans);
        chatBottonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Buttons are dispatched by their label text, so these strings must match the
                // labels added above.
                if (chatBottomBeans.get(position).getContent().equals("语音通话")) {
                    OnAudio();
                } else if (chatBottomBeans.get(position).getContent().equals("视频通话")) {
                    OnVideo();
                } else if (chatBottomBeans.get(position).getContent().equals("结束问诊")) {
                    //结束问诊
                    EventBusUtils.post(new NotifyEvent(1217, null));
                }
            }
        });
        rl_rv = (RelativeLayout) mRongExtension.findViewById(R.id.rl_rv);
        RecyclerView recyclerView = new RecyclerView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 8 is a left margin of 8 px, not dp.
        params.setMargins(8, 0, 0, 0);
        recyclerView.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatBottonAdapter);
        rl_rv.addView(recyclerView);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPluginClicked(IPluginModule pluginModule, final int position) {
        if (pluginModule instanceof MyVideoPlugin) {
            if (CallKitUtils.callConnected) {
                ToastUtil.showMessage("当前正在通话中请稍后");
                return;
            }
            if (followUpBean != null && stopsBeforeReservedTime()) {
                return;
            }
            if (followUpBean != null && followUpBean.member != null) {
                if (followUpBean.member.getId() != 0) {
                    // As in OnVideo, the doctor ryUserId for video comes from
                    // Constant.mFollowUpBean.
                    isDoctorServiceTime(followUpBean.getServiceType(), Constant.mFollowUpBean.doctorDto.ryUserId, pluginModule);
                } else {
                    ToastUtil.showMessage("请设置问诊人");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", followUpBean.getId());
                    intent.putExtra("status", 9);
                    startActivityForResult(intent, 101);
                }
            } else if (followUpBean != null) {
                ToastUtil.showMessage("请设置问诊人");
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("orderId", followUpBean.getId());
                intent.putExtra("status", 9);
                startActivityForResult(intent, 101);
            }
        } else if (pluginModule instanceof MyAudioPlugin) {
            if (CallKitUtils.callConnected) {
                ToastUtil.showMessage("当前正在通话中请稍后");
                return;
            }
            if (followUpBean != null && stopsBeforeReservedTime()) {
                return;
            }
            if (followUpBean != null && followUpBean.member != null) {
                if (followUpBean.member.getId() != 0) {
                    isDoctorServiceTime(followUpBean.getServiceType(), followUpBean.doctorDto.ryUserId, pluginModule);
                } else {
                    ToastUtil.showMessage("请设置问诊人");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", followUpBean.getId());
                    intent.putExtra("status", 9);
                    startActivityForResult(intent, 101);
                }
            } else if (followUpBean != null) {
                ToastUtil.showMessage("请设置问诊人");
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("orderId", followUpBean.getId());
                intent.putExtra("status", 9);
                startActivityForResult(intent, 101);
            }
        } else if (pluginModule instanceof PhonePlugin) {
            if (followUpBean != null && stopsBeforeReservedTime()) {
                return;
            }
            if (followUpBean != null && followUpBean.member != null) {
                if (followUpBean.member.getId() != 0) {
                    // Without CALL_PHONE, permission is requested first. In both cases the number
                    // goes through the service-time check and record/bind path.
                    int hasPermission = getActivity().getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getActivity().getPackageName());  // 检查是否有电话权限
                    // ha is true only when CALL_PHONE is already granted for this package.
                    boolean ha = hasPermission == PackageManager.PERMISSION_GRANTED ? true : false;
                    if (!ha) { // 没有权限则申请权限
                        PermissionsUtils.INSTANCE.checkCallPhone(getActivity(), () -> {
                            // Service type 1 is always passed for the phone check, whatever the
                            // order's own service type is.
                            getDoctorTime(followUpBean.doctorDto.ryUserId, 1, followUpBean, followUpBean.getDoctorDto().getLoginName());
                            return null;
                        });
                    } else { // 有权限
                        getDoctorTime(followUpBean.doctorDto.ryUserId, 1, followUpBean, followUpBean.getDoctorDto().getLoginName());
                    }
                } else {
                    ToastUtil.showMessage("请设置问诊人");
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("orderId", followUpBean.getId());
                    intent.putExtra("status", 9);
                    startActivityForResult(intent, 101);
                }
            } else if (followUpBean != null) {
                ToastUtil.showMessage("请设置问诊人");
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("orderId", followUpBean.getId());
                intent.putExtra("status", 9);
                startActivityForResult(intent, 101);
            }
        }
    }

    /**
     * Whether a video, audio or phone call stops at the order's reservation. With no reservation,
     * the doctor detail is fetched and the call stops here. A status of 1 means the reserved time
     * has not arrived; 2 means it has passed, and the doctor detail is fetched again. Any other
     * value proceeds to the call.
     */
    private boolean stopsBeforeReservedTime() {
        if (followUpBean.getOrderReserveDto() == null) {
            getDoctorDetail(followUpBean.getDoctorDto().getId());
            return true;
        }
        int status = com.norravex.uitls.MyUtil.getTimeStatus(followUpBean.getOrderReserveDto().getDay(), followUpBean.getOrderReserveDto().getTimeRange());
        if (status == 1) {
            ToastUtil.showMessage("预约时间未到，请耐心等待");
            return true;
        } else if (status == 2) {
            getDoctorDetail(followUpBean.getDoctorDto().getId());
            return true;
        }
        return false;
    }

    /**
     * 添加拨打日志记录
     *
     * @param doctorId
     * @param orderId
     * @param type
     * @param initiate
     * @param connect
     */
    @SuppressLint("CheckResult")
    public void addOrderUserRecord(long doctorId, int orderId, int type, int initiate, int connect, String loginName, String ryUserId, long duration) {
        HomeApiHelper.INSTANCE.addOrderUserRecord(doctorId, orderId, type, initiate, connect, duration)
                .subscribe(t -> {
                    bindNumber(ryUserId);
                }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void bindNumber(String ryUserId) {
        HomeApiHelper.INSTANCE.bindNumber(ryUserId)
                .subscribe(t -> {
                    if (t.isSuccess()) {
                        String phoneNumber = t.getRemark();
                        Log.e("phoneNumber", phoneNumber);
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    public void getDoctorDetail(long doctorId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.getNewDetail(doctorId)
                .subscribe(t -> {
                    ProgressDialogUtil.closeProgressDialog();
                    MyUtil.initTimePicker(t);
                    HomeApiHelper.INSTANCE.getUserLastOrderRecords(targetId)
                            .subscribe(tt -> followUpBean = tt.getObject(), throwable -> {
                                ToastUtil.showMessage(throwable.getMessage());
                            });
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    public void getYyDoctorDetail(long doctorId) {
        //获取医生可预约时间，弹出时间选择器重新预约
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.getNewDetail(doctorId)
                .subscribe(t -> {
                    ProgressDialogUtil.closeProgressDialog();
                    final List<DateDescBean> timePicker = MyUtil.initTimePicker(t);
                    // 初始化popupwindow
                    TimePickerPopWin pWheelTime = new TimePickerPopWin.Builder(getActivity(), timePicker,
                            new TimePickerPopWin.OnTimePickerConfirmListener() {
                                @Override
                                public void onTimePickerConfirmAction(String workTime, String url) {
                                    // followUpBean and its member are read when the user confirms,
                                    // not when the picker opened, and the member must be non-null.
                                    // The doctor, order and member ids are sent as strings
                                    // together with the chosen time and url.
                                    HomeApiHelper.INSTANCE.saveAppointmentTime(doctorId + "", followUpBean.getId() + "", followUpBean.member.getId() + "", workTime, url)
                                            .subscribe(p -> {
                                                ToastUtil.showMessage("预约成功");
                                                // After a successful booking, event 1218 is posted
                                                // and the order is reloaded so the new reservation
                                                // applies to the next call.
                                                EventBusUtils.post(new NotifyEvent(1218, null));
                                                HomeApiHelper.INSTANCE.getUserLastOrderRecords(targetId)
                                                        .subscribe(tt -> followUpBean = tt.getObject(), throwable -> {
                                                            ToastUtil.showMessage(throwable.getMessage());
                                                        });
                                            }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
                                }
                            }).selectedTextColor(getResources().getColor(R.color.color_14af9c)).build();
                    // The popup takes input-method focus and resizes with the soft keyboard.
                    pWheelTime.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    //需加入以下代码，popupWindow位于软件盘下面
                    pWheelTime.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    pWheelTime.showPopWindow();
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (null != data) {
                FamilyBean bean = data.getParcelableExtra("member");
                setCerrent(followUpBean.getId() + "", bean.id + "", bean);

            }
        } else if (requestCode == 101) {  //设置当前用户
            if (null != data) {
                FamilyBean bean = data.getParcelableExtra("member");
                setCerrent(followUpBean.getId() + "", bean.id + "", bean);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void setCerrent(final String orderId, String memberId, FamilyBean bean) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.setOrderCurrentMember(orderId, memberId)
                .subscribe(success -> {
                    MemberBean bean1 = new MemberBean();
                    bean1.setId(bean.id);
                    bean1.setName(bean.nickName);
                    setMember(bean1);
                    ProgressDialogUtil.closeProgressDialog();
                    EventBusUtils.post(new RefreshEvent(1));
                    EventBusUtils.post(new RefreshMember(bean1));
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    /**
     * A null member is ignored. followUpBean itself must be non-null.
     */
    public void setMember(MemberBean member) {
        if (member != null) {
            followUpBean.member = member;
        }
    }
}
