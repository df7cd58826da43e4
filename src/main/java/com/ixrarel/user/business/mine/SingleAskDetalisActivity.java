/*
 * Shows the detail screen of a paid consultation order and lets the user act on it: request a
 * refund, pick the patient for the order, claim a gift and send the doctor a tip. onCreate picks
 * one of three modes from the "status" extra. Modes 2 and 3 fill the screen from a JSON order
 * passed in the intent and then fetch only the QR code, while any other value fetches the whole
 * order from the server and draws it in runUi. The int field status is shared: it first holds the
 * launch mode, then runUi replaces it with the first gift's status, which the gift dialog, getGif
 * and setOrderCurrentMember all read. Tipping runs through three cached dialogs chained together,
 * ending in toStartActivity.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.entity.FollowUpBean;
import com.norravex.event.NotifyEvent;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.LogUtils;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DragView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.OrderDetalisInfo;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

/**
 * Views are bound by findViewById in onCreate. The gift-dialog views and the state fields that
 * callbacks use are declared near the end of the class.
 */
public class SingleAskDetalisActivity extends BaseActivity {
    TextView orderType;
    TextView orderNumber;
    TextView appointRecord;
    TextView serverEnd;
    TextView serverContent;
    TextView payTime;
    TextView userName;
    TextView orderPrice;
    TextView count;
    TextView counts;
    TextView endTime;
    TextView tv_counts;
    TextView tv_endTime;
    TextView servert;
    ImageView callBack;
    TextView titles;
    DragView Im_appreciate;
    TextView tv_get_gift_btn;
    ImageView serverDetalis;
    private TextView tv_order_state;
    ImageView settingPresion;
    
    /**
     * Appreciation prompt, built once by initDialog and reused on later calls.
     */
    private CustomDialog dialog;
    /**
     * jsonData is the Gson text of a FollowUpBean and is passed only in modes 2 and 3. orderId
     * comes from the intent in every mode and keys every server call, preference and child screen
     * started here.
     */
    private String jsonData,orderId;
    /**
     * Stays null when no JSON extra was passed. In that case the whole block that fills the text
     * fields is skipped.
     */
    private FollowUpBean bean;
    private Context context;
    /**
     * Read from the intent only in modes 2 and 3 and is 0 otherwise. toStartActivity forwards it
     * as a string, so 0 becomes "0".
     */
    private long doctorId;
    private FollowUpBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_ask);
        Log.e("单次咨询详情界面","单次咨询详情界面");
        context = SingleAskDetalisActivity.this;
        callBack = (ImageView) findViewById(R.id.callBack);
        orderType = (TextView) findViewById(R.id.orderType);
        orderNumber = (TextView) findViewById(R.id.orderNumber);
        serverEnd = (TextView) findViewById(R.id.serverEnd);
        serverContent = (TextView) findViewById(R.id.serverContent);
        payTime = (TextView) findViewById(R.id.payTime);
        userName = (TextView) findViewById(R.id.userName);
        orderPrice = (TextView) findViewById(R.id.orderPrice);
        count = (TextView) findViewById(R.id.count);
        counts = (TextView) findViewById(R.id.counts);
        endTime = (TextView) findViewById(R.id.endTime);
        tv_counts = (TextView) findViewById(R.id.tv_counts);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        servert = (TextView) findViewById(R.id.servert);
        titles = (TextView) findViewById(R.id.titles);
        Im_appreciate = (DragView) findViewById(R.id.Im_appreciate);
        tv_get_gift_btn = (TextView) findViewById(R.id.tv_get_gift_btn);
        serverDetalis = (ImageView) findViewById(R.id.serverDetalis);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        settingPresion = (ImageView) findViewById(R.id.settingPresion);
        appointRecord = (TextView) findViewById(R.id.appointRecord);


        appointRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AppointRecordActivity.class);
                intent.putExtra("orderId",orderId);
                context.startActivity(intent);
            }
        });

        callBack.setOnClickListener(v->finish());

        // A missing extra defaults to 2, so a caller that passes no status gets the
        // single-consultation mode. runUi may overwrite this field later with a gift status.
        status = getIntent().getIntExtra("status", 2);

        if (status == 2) {
            jsonData = getIntent().getStringExtra("jsonData");
            orderId = getIntent().getStringExtra("orderId");
            doctorId = getIntent().getLongExtra("doctorId", 0l);

            titles.setText("单次咨询详情");
            tv_order_state.setBackground(DrawableUtils.createRoundDrawable(2, 0xFF14AF9C,
                    new float[]{100.0F, 100.0F, 100.0F, 100.0F, 100.0F, 100.0F, 100.0F, 100.0F}));

            // Without JSON, only the fixed visibility changes and the QR fetch below run, and the
            // text fields keep their layout defaults.
            if (jsonData != null) {
                bean = new Gson().fromJson(jsonData, FollowUpBean.class);
                LogUtils.e("bean.getOrderStatus() " + bean.getOrderStatus());
                // Only statuses 6, 7 and 8 get a fixed label or a hidden badge. Any other status
                // turns the badge into a refund button. The check at the end of onCreate hides the
                // badge again, because this branch sets a title that the check matches.
                switch (bean.getOrderStatus()) {
                    case 6://退款中
                        tv_order_state.setVisibility(View.VISIBLE);
                        tv_order_state.setText("退款中");

                        tv_order_state.setTextColor(0xFFFF3366);

                        break;
                    case 8:
                        tv_order_state.setVisibility(View.GONE);

                        break;
                    case 7:
                        tv_order_state.setVisibility(View.VISIBLE);
                        tv_order_state.setText("退款成功");
                        tv_order_state.setTextColor(0xFFFF3366);

                        break;
                    default:
                        tv_order_state.setVisibility(View.VISIBLE);
                        tv_order_state.setTextColor(0xFF999999);
                        tv_order_state.setText("申请退款");
                        tv_order_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new refund dialog is built on every tap. It is not cached like
                                // the appreciation dialogs.
                                CustomDialog dialog = CustomDialog.with(getActivity())
                                        .setLayoutId(R.layout.d_refund_layout)
                                        .setCancelStrategy(true, true)
                                        .setWidthHeight(-1, -2)
                                        .create();
                                // The reason is read only when confirm is tapped, so an empty
                                // reason is sent as is.
                                EditText refoundContent = (EditText) dialog.findViewById(R.id.refoundContent);

                                dialog.setCustomClicks(new CustomDialog.CustomClicksListener() {
                                    @Override
                                    public void onCustomClicks(View v, View dd, DialogInterface dialogInterface) {
                                        switch (v.getId()) {
                                            case R.id.refundCancel://取消
                                                dialogInterface.dismiss();
                                                break;
                                            case R.id.refundSure:
                                                // The dialog closes as soon as the request starts.
                                                // refundMoneny reports the outcome with a toast.
                                                refundMoneny(bean.getId(), refoundContent.getText().toString());
                                                dialogInterface.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }

                // For example, trade name "A" with count 3 shows "A( 3次 )".
                orderType.setText(bean.getTradeName() + "( " + bean.getCount() + "次 )");
                orderNumber.setText(bean.getOrderNumber());
                payTime.setText(TimeUtil.milliToDateEleven(bean.getCreateTime()));
                int servCount = bean.servCount;
                // The tip button appears when every use is spent or when at least one service was
                // given within the purchased count. Example: count 3 with isUse 3 shows it, and
                // servCount 1 with count 3 shows it. servCount 0 with isUse 2 hides it.
                if (bean.getCount() == bean.getIsUse() || (servCount > 0 && servCount <= bean.getCount())) {
                    Im_appreciate.setVisibility(View.VISIBLE);
                    // Show-once guard. For orderId "57" the key is "orderId57" and the stored
                    // value is "57". On a later visit the values match, so the prompt does not
                    // open by itself, though the drag button can still open it.
                    String orderId2 = PreferencesUtil.getString(this, "orderId" + orderId);
                    if (!TextUtils.equals(orderId, orderId2)) {
                        initDialog();
                        PreferencesUtil.putString(this, "orderId" + orderId, orderId + "");
                    }
                } else {
                    Im_appreciate.setVisibility(View.GONE);
                }

                // When no named member is set, tapping the name opens FamilyActivity with request
                // code 101. onActivityResult then sends the chosen member to the server.
                if (bean.getMember() != null) {
                    if (!TextUtils.isEmpty(bean.getMember().getName())) {
                        userName.setText(bean.getMember().getName());
                    } else {
                        userName.setText("请选择问诊人");
                        settingPresion.setVisibility(View.VISIBLE);
                        userName.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), FamilyActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("status", 13);
                            startActivityForResult(intent, 101);
                        });
                    }
                } else {
                    userName.setText("请选择问诊人");
                    settingPresion.setVisibility(View.VISIBLE);
                    // singleMemberStatus is still 0 at this point in onCreate, so this listener is
                    // attached.
                    if (singleMemberStatus == 0) {
                        userName.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), FamilyActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("status", 13);
                            startActivityForResult(intent, 101);
                        });
                    }
                }

                orderPrice.setText(bean.getMoney() + " 元");
                // Remaining uses: count 3 with servCount 1 gives "2次".
                count.setText(bean.getCount() - bean.servCount + "次");


                if (bean.orderUserIntroduce != null) {
                    serverContent.setVisibility(View.VISIBLE);
                    String content = "";
                    // Each entry ends with a newline, so ["a","b"] becomes "a\nb\n", with a
                    // trailing blank line.
                    for (int i = 0; i < bean.orderUserIntroduce.size(); i++) {
                        content += bean.orderUserIntroduce.get(i) + "\n";
                    }
                    serverContent.setText(content);
                } else {
                    serverContent.setVisibility(View.GONE);
                }
            }

            // These count and end-time views are hidden in mode 2 whether or not JSON was passed.
            tv_counts.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
            counts.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            serverDetalis.setVisibility(View.VISIBLE);
            // The drag button reopens the appreciation prompt at any time, whatever the show-once
            // preference holds.
            Im_appreciate.setOnDragViewClickListener(() -> {
                initDialog();
            });
            // Only the QR image comes from the server here. The text fields keep the values taken
            // from jsonData.
            getOrder(orderId);
        } else if (status == 3) {
            jsonData = getIntent().getStringExtra("jsonData");
            orderId = getIntent().getStringExtra("orderId");
            doctorId = getIntent().getLongExtra("doctorId", 0l);

            // Mode 3 follows the same steps as mode 2 but never attaches the refund badge logic.
            titles.setText("1元问诊详情");

            // count is still filled below but stays hidden in this mode.
            serverEnd.setVisibility(View.GONE);
            count.setVisibility(View.GONE);

            if (jsonData != null) {
                bean = new Gson().fromJson(jsonData, FollowUpBean.class);
                orderType.setText("" + bean.getTradeName());
                orderNumber.setText(bean.getOrderNumber());
                payTime.setText(TimeUtil.milliToDateEleven(bean.getCreateTime()));
                int servCount = bean.servCount;
                if (bean.getCount() == bean.getIsUse() || (servCount > 0 && servCount <= bean.getCount())) {
                    Im_appreciate.setVisibility(View.VISIBLE);
                    String orderId2 = PreferencesUtil.getString(this, "orderId" + orderId);
                    if (!TextUtils.equals(orderId, orderId2)) {
                        initDialog();
                        PreferencesUtil.putString(this, "orderId" + orderId, orderId + "");
                    }
                } else {
                    Im_appreciate.setVisibility(View.GONE);
                }

                if (bean.getMember() != null) {
                    if (!TextUtils.isEmpty(bean.getMember().getName())) {
                        userName.setText(bean.getMember().getName());
                    } else {
                        userName.setText("请选择问诊人");
                        settingPresion.setVisibility(View.VISIBLE);
                        userName.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), FamilyActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("status", 13);
                            startActivityForResult(intent, 101);
                        });
                    }
                } else {
                    userName.setText("请选择问诊人");
                    settingPresion.setVisibility(View.VISIBLE);
                    if (singleMemberStatus == 0) {
                        userName.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), FamilyActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("status", 13);
                            startActivityForResult(intent, 101);
                        });
                    }
                }

                orderPrice.setText(bean.getMoney() + " 元");
                // Sets the text of a view that is hidden in this mode, so nothing is shown.
                count.setText(bean.getCount() - bean.servCount + "次");


                if (bean.orderUserIntroduce != null) {
                    serverContent.setVisibility(View.VISIBLE);
                    String content = "";
                    for (int i = 0; i < bean.orderUserIntroduce.size(); i++) {
                        content += bean.orderUserIntroduce.get(i) + "\n";
                    }
                    serverContent.setText(content);
                } else {
                    serverContent.setVisibility(View.GONE);
                }

            }

            tv_counts.setVisibility(View.GONE);
            servert.setVisibility(View.GONE);
            // Hides the introduction even when the block above has just filled and shown it.
            serverContent.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
            counts.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            serverDetalis.setVisibility(View.VISIBLE);
            Im_appreciate.setOnDragViewClickListener(() -> {
                initDialog();
            });
            getOrder(orderId);
        } else {
            // Any other status value means the server supplies every shown field, through
            // getOrderDetail and runUi.
            mBean = getIntent().getParcelableExtra("jsonData");
            orderId = getIntent().getStringExtra("orderId");
            getOrderDetail(orderId);
        }

        // This runs after the mode branches. Modes 2 and 3 set a matching title synchronously, so
        // the badge always ends hidden there. The other mode sets its title only later in runUi,
        // so the check does not match for it.
        if (titles.getText().toString().equals("单次咨询详情") || titles.getText().toString().equals("1元问诊详情")) {
            tv_order_state.setVisibility(View.GONE);
        }


    }


    @SuppressLint("CheckResult")
    private void getOrder(String orderId) {
        // The progress dialog is closed in both callbacks. A request that never calls back leaves
        // it open.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderDetail(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                // The order detail endpoint returns the QR code as Base64 text. It is decoded to
                // raw image bytes, which Glide loads directly into serverDetalis.
                byte[] decodedString = Base64.decode(data.getModel(OrderDetalisInfo.class).qrCode, Base64.DEFAULT);
                GlideApp.with(getActivity())
                        .load(decodedString)
                        .into(serverDetalis);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }


    @SuppressLint("CheckResult")
    private void getOrderDetail(String orderId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderDetail(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                // Parsing and drawing run inside OnResponse, so runUi only ever sees a model from
                // a successful response.
                OrderDetalisInfo info = data.getModel(OrderDetalisInfo.class);
                runUi(info);
                ProgressDialogUtil.closeProgressDialog();

            }
        });
    }

    private void runUi(OrderDetalisInfo info) {
        // Overwrites every field from the server model. It can run more than once per screen, and
        // each run attaches fresh listeners.
        orderType.setText(info.tradeName);
        orderNumber.setText(info.orderNumber);
        // Uses the payment date here, not the creation time used in modes 2 and 3.
        payTime.setText(MyUtil.getDateTime(info.paymentDate, "yyyy-MM-dd HH:mm"));
        orderPrice.setText(info.money + " 元");

        // Order statuses -2 and 8 hide the count and end-time rows. The service-package branch
        // below does not show them again.
        if (info.orderStatus == -2 || info.orderStatus == 8) {
            tv_counts.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
            counts.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
        }

        // Service types 1, 3 and 9 are shown as single consultations with a remaining-use count.
        // Type 13 is shown as a service package. Other types keep whatever title and count the
        // layout has.
        if (info.serviceType == 1 || info.serviceType == 3 || info.serviceType == 9) {
            count.setText(info.effectiveCount + "次");
            tv_counts.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
            counts.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            titles.setText("单次咨询详情");
        } else if (info.serviceType == 13) {
            //服务包
            titles.setText("服务包详情");
            // For example, effectiveDay 90 shows "90天".
            count.setText(info.effectiveDay + "天");
            // For example, monthEffectiveDay 30 and remainingCount 4 give "30天/4次".
            counts.setText(info.monthEffectiveDay + "天/" + info.remainingCount + "次");
        }


        // The tip button is never available in this server-driven mode.
        Im_appreciate.setVisibility(View.GONE);
        serverDetalis.setVisibility(View.VISIBLE);
        // An endDate of 0 means no end date and leaves the field empty rather than formatting the
        // epoch.
        endTime.setText(info.endDate == 0 ? "" : MyUtil.getDateTime(info.endDate, "yyyy-MM-dd HH:mm"));

        byte[] decodedString = Base64.decode(info.qrCode, Base64.DEFAULT);
        GlideApp.with(this)
                .load(decodedString)
                .into(serverDetalis);


        if (info.orderUserIntroduce != null) {
            serverContent.setVisibility(View.VISIBLE);
            String content = "";
            for (int i = 0; i < info.orderUserIntroduce.size(); i++) {
                content += info.orderUserIntroduce.get(i) + "\n";
            }
            serverContent.setText(content);
        } else {
            serverContent.setVisibility(View.GONE);
        }

        // Only the first gift in the list is used everywhere below. An empty list is treated
        // like a missing one.
        if (info.giftDtoList != null && !info.giftDtoList.isEmpty()) {
            // From here on the shared status field holds the first gift's status, replacing the
            // launch mode. The gift dialog, getGif and setOrderCurrentMember all read it.
            status = info.giftDtoList.get(0).status;
            tv_get_gift_btn.setVisibility(View.VISIBLE);
            // Statuses 3, -1 and 4 all set the same green background. Other statuses keep the
            // background from the layout.
            if (status == 3) {
                tv_get_gift_btn.setBackgroundResource(R.drawable.btn_green);
            } else if (status == -1) {
                tv_get_gift_btn.setBackgroundResource(R.drawable.btn_green);
            } else if (status == 4) {
                tv_get_gift_btn.setBackgroundResource(R.drawable.btn_green);
            }

            // The listener captures this run's info, so a later runUi call attaches a new listener
            // carrying fresh data.
            tv_get_gift_btn.setOnClickListener(v -> {
                mDialog = CustomDialog.with(getActivity())
                        .setLayoutId(R.layout.dialog_get_git_layout)
                        .setCancelStrategy(true, true)
                        .setWidthHeight(-2,-2)
                        .create();
                mDialog.setText(R.id.userName, "尊敬的 "+ UserInfoConfig.instance().getUserInfo().getNickName()+"用户您好:");
                mDialog.setText(R.id.detalis, info.giftDtoList.get(0).content);
                ImageView imageView = mDialog.findViewById(R.id.gitImage);
                String imageStr = info.giftDtoList.get(0).images;
                // Only the first comma-separated URL is shown. "a.jpg,b.jpg" gives "a.jpg", and a
                // string without a comma is used whole.
                String[] imageArr = imageStr.split(",");
                GlideApp.with(getActivity()).asBitmap().fitCenter().load(imageArr[0]).into(imageView);


                // These views are kept in fields so getGif and the address result in
                // onActivityResult can reach them after this lambda returns.
                getUserName = (EditText) mDialog.findViewById(R.id.getUserName);
                ed_phone = mDialog.findViewById(R.id.ed_phone);
                ed_adress = mDialog.findViewById(R.id.ed_adress);
                Tv_getUserName = mDialog.findViewById(R.id.Tv_getUserName);
                Tv_phone = mDialog.findViewById(R.id.Tv_phone);
                Tv_adress = mDialog.findViewById(R.id.Tv_adress);
                Tv_remark = mDialog.findViewById(R.id.Tv_remark);
                ed_remark = mDialog.findViewById(R.id.ed_remark);
                tv_sure = (Button) mDialog.findViewById(R.id.tv_sure);
                // Statuses 1 and 2 show editable fields prefilled with any saved recipient. All
                // other statuses show the same data as read-only text.
                if (status == 1 ||status == 2){
                    getUserName.setVisibility(View.VISIBLE);
                    ed_phone.setVisibility(View.VISIBLE);
                    ed_adress.setVisibility(View.VISIBLE);
                    ed_remark.setVisibility(View.VISIBLE);
                    Tv_getUserName.setVisibility(View.GONE);
                    Tv_phone.setVisibility(View.GONE);
                    Tv_adress.setVisibility(View.GONE);
                    Tv_remark.setVisibility(View.GONE);
                    getUserName.setText(info.giftDtoList.get(0).receiver);
                    ed_phone.setText(info.giftDtoList.get(0).phone);
                    ed_adress.setText(info.giftDtoList.get(0).address);
                    ed_remark.setText(info.giftDtoList.get(0).remark);
                    tv_sure.setClickable(true);
                    tv_sure.setBackgroundResource(R.drawable.btn_green);
                }else {
                    getUserName.setVisibility(View.GONE);
                    ed_phone.setVisibility(View.GONE);
                    ed_adress.setVisibility(View.GONE);
                    ed_remark.setVisibility(View.GONE);
                    Tv_getUserName.setVisibility(View.VISIBLE);
                    Tv_phone.setVisibility(View.VISIBLE);
                    Tv_adress.setVisibility(View.VISIBLE);
                    Tv_remark.setVisibility(View.VISIBLE);
                    Tv_getUserName.setText(info.giftDtoList.get(0).receiver);
                    Tv_phone.setText(info.giftDtoList.get(0).phone);
                    Tv_adress.setText(info.giftDtoList.get(0).address);
                    mDialog.setText(R.id.Tv_remark,info.giftDtoList.get(0).remark);
                    tv_sure.setClickable(false);
                    tv_sure.setBackgroundResource(R.drawable.btn_green);

                }

                // Only status 1 gets a green confirm button. This overrides the backgrounds set in
                // both branches above.
                if (status==1){
                    tv_sure.setBackgroundResource(R.drawable.btn_green);
                }else {
                    tv_sure.setBackgroundResource(R.drawable.btn_gray);
                }

                // setOnClickListener makes the button clickable again, so this handler runs on
                // every tap and decides by status on its own.
                tv_sure.setOnClickListener(v2 -> {
                    mDialog.dismiss();
                    // Only status 1 submits. Any other status just shows the pending-review toast.
                    if (status == 1) {

                        // The dialog is already dismissed, but its views stay referenced in the
                        // fields, so getGif can still read them.
                        getGif(info.giftDtoList.get(0).id);
                    } else {
                        ToastUtil.showMessage("申请已提交，请耐心等待审核");
                    }

                });

                mDialog.setCustomClicks((v2, vv, dialogInterface) -> {
                    switch (v2.getId()) {
                        case R.id.appre_cancel:
                            dialogInterface.dismiss();
                            break;
                        case R.id.goAddress:
                            // Reads the gift's own status rather than the shared field. The
                            // address picker opens only for status 1 or -1 and returns with
                            // request code 100.
                            if (info.giftDtoList.get(0).status == 1 || info.giftDtoList.get(0).status == -1) {
                                Intent intent = new Intent(this, AddressManagerActivity.class);
                                intent.putExtra("index", 0);
                                startActivityForResult(intent, 100);
                            }
                            break;
                    }
                });
            });
        } else {
            tv_get_gift_btn.setVisibility(View.GONE);
        }

        // Service packages never show the gift button, even when a gift list exists.
        if (info.serviceType == 13) {
            tv_get_gift_btn.setVisibility(View.GONE);
        }

        //请选择问诊人
        if (info.member != null) {
            // With a member present its name is shown as is, even if it is empty.
            userName.setText(info.member.name);
        } else {
            if (info.orderStatus != 8) {
                userName.setText("请选择问诊人");
            } else {
                userName.setText("无");
                settingPresion.setVisibility(View.GONE);
            }
        }

        // Runs after the branch above, so the settings icon ends visible in every case, including
        // after the hide for status 8.
        settingPresion.setVisibility(View.VISIBLE);

        userName.setOnClickListener(v -> {
            // Status 8 orders cannot change patient. An order that already has a member can change
            // it only when diseaseId is 22. An order with no member can always pick one.
            if (info.orderStatus != 8) {
                if (info.member != null) {
                    if (info.diseaseId == 22) {
                        Intent intent = new Intent(getActivity(), FamilyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("status", 13);
                        startActivityForResult(intent, 101);
                    }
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
     * 申请退款
     */
    @SuppressLint("CheckResult")
    private void refundMoneny(long refoundId, String refoundRemarks) {
        // Sends the order id and the free-text reason. The reply data is not read; success only
        // posts an event and shows a toast.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.orderTradeRefund(refoundId, refoundRemarks), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                ProgressDialogUtil.closeProgressDialog();
                // The event code REFRESH_ORDER notifies other screens through EventBus that a
                // refund was requested.
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                ToastUtil.showMessage("申请退款成功，请等待审核！");
            }
        });

    }

    /**
     * 索取礼包
     */
    @SuppressLint("CheckResult")
    private void getGif(int id) {

        // The recipient fields are read from the gift dialog views. They are non-null here because
        // getGif is called only from that dialog's confirm button.
        String name = getUserName.getText().toString();
        String phone = ed_phone.getText().toString();
        String adress = ed_adress.getText().toString();
        String remark = ed_remark.getText().toString();

        // Name, phone and address are required, and the first empty one stops the request with its
        // own toast. The remark may be empty.
        if (TextUtil.isEmpty(name)) {
            ToastUtil.showMessage("收件人姓名为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage("收件人电话号码为空");
            return;
        }

        if (TextUtils.isEmpty(adress)) {
            ToastUtil.showMessage("收件人地址为空");
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.receivingGift(id, name, adress, phone, remark), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String Message) {
                // Status 1 means the claim was just made, so the fields switch to read-only and
                // status moves to 2. The getOrderDetail call below then replaces status with the
                // server value in runUi.
                if (status == 1) {
                    getUserName.setVisibility(View.GONE);
                    ed_phone.setVisibility(View.GONE);
                    ed_adress.setVisibility(View.GONE);
                    ed_remark.setVisibility(View.GONE);
                    Tv_getUserName.setVisibility(View.VISIBLE);
                  Tv_phone.setVisibility(View.VISIBLE);
                  Tv_adress.setVisibility(View.VISIBLE);
                  Tv_remark.setVisibility(View.VISIBLE);
                    status = 2;
                    tv_sure.setClickable(false);
                    tv_get_gift_btn.setBackgroundResource(R.drawable.btn_green);
                }

                // Refetches even when status was not 1, so the gift list and button reflect the
                // server after any successful claim.
                getOrderDetail(orderId);
                // The server message is shown as is, in place of a fixed success text.
                ToastUtil.showMessage(data.getMessage());
            }
        });
    }

    /**
     * Head of the tip flow. The first call only builds the dialog through create(). Later calls
     * reuse the cached instance and call show().
     */
    public void initDialog() {
        if (dialog == null) {
            dialog = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_appreciate_layout)
                    .setWidthHeight(-2,-2)
                    .setCancelStrategy(true, true)
                    .create();

            dialog.setCustomClicks((v, vv, dialogInterface) -> {
                switch (v.getId()) {
                    case R.id.appre_cancel:
                        dialogInterface.dismiss();
                        break;
                    // The positive choice closes this prompt and moves on to the amount chooser.
                    case R.id.goodAppre:
                        dialogInterface.dismiss();
                        initPriceDialog();
                        break;
                    case R.id.tiaoGo:
                        dialogInterface.dismiss();
                        break;
                }
            });
        } else {
            dialog.show();
        }
    }

    private CustomDialog priceDialog;

    /**
     * Offers fixed amounts or a custom one. It is built once and reshown on later calls, and
     * initPirceDialog's back button relies on it being non-null.
     */
    private void initPriceDialog() {
        if (priceDialog == null) {
            priceDialog = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_appre_pay)
                    .setWidthHeight(-2,-2)
                    .setCancelStrategy(true, true)
                    .create();

            priceDialog.setCustomClicks((v, vv, dialogInterface) -> {
                switch (v.getId()) {
                    case R.id.onePrice:
                        // Each fixed choice passes its whole amount, which is widened to double,
                        // so 5 becomes 5.0 in the extra.
                        toStartActivity(1);
                        dialogInterface.dismiss();
                        break;
                    case R.id.twoPrice:
                        toStartActivity(2);
                        dialogInterface.dismiss();
                        break;
                    case R.id.fivePrice:
                        toStartActivity(5);
                        dialogInterface.dismiss();
                        break;
                    case R.id.tenPrice:
                        toStartActivity(10);
                        dialogInterface.dismiss();
                        break;
                    case R.id.tiaoGo:
                        // Opens the custom amount dialog before closing this one.
                        initPirceDialog();
                        dialogInterface.dismiss();
                        break;
                    case R.id.appre_cancel:
                        dialogInterface.dismiss();
                        break;
                    default:
                        break;
                }

            });
        } else {
            priceDialog.show();
        }
    }

    private CustomDialog customPrice;

    /**
     * Free-amount dialog, built once and reshown on later calls like the other two.
     */
    private void initPirceDialog() {
        if (customPrice == null) {
            customPrice = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_coustom_price_pay)
                    .setWidthHeight(-2,-2)
                    .setCancelStrategy(true, true)
                    .create();

            customPrice.setCustomClicks((v, vv, dialogInterface) -> {
                switch (v.getId()) {
                    case R.id.srue:
                        // The amount field is looked up again on each confirm tap, so the current
                        // text is always read.
                        EditText price = (EditText) vv.findViewById(R.id.ed_price);
                        String sPrice = price.getText().toString();
                        // An empty amount keeps the dialog open and shows a prompt.
                        if (TextUtils.isEmpty(sPrice)) {
                            ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                            return;
                        }
                        // Non-numeric input such as "." keeps the dialog open with the same
                        // prompt.
                        double payPrice;
                        try {
                            // Any text Double.parseDouble accepts goes on, for example "12.5"
                            // gives 12.5.
                            payPrice = Double.parseDouble(sPrice);
                        } catch (NumberFormatException e) {
                            ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                            return;
                        }
                        toStartActivity(payPrice);
                        dialogInterface.dismiss();
                        break;
                    case R.id.appre_cancel:
                        dialogInterface.dismiss();
                        break;
                    case R.id.toGoPrice:
                        dialogInterface.dismiss();
                        // priceDialog is non-null here because this dialog can only be reached
                        // from it.
                        priceDialog.show();
                        break;
                    default:
                        break;
                }
            });
        } else {
            customPrice.show();
        }
    }

    private void toStartActivity(double payPrice) {
        // Starts the payment screen. The order id is a string extra, the doctor id is turned into
        // a string, and the amount is a double extra.
        Intent intent = new Intent(this, AppresPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("doctorId", doctorId + "");
        intent.putExtra("payPrice", payPrice);
        startActivity(intent);
    }

    /**
     * Bound only when the gift dialog opens in runUi. Until then they are null, and getGif and the
     * address result both depend on them.
     */
    private EditText getUserName, ed_phone, ed_adress,ed_remark;
    private TextView Tv_getUserName,Tv_remark,Tv_phone,Tv_adress;
    private CustomDialog mDialog;
    private Button tv_sure;
    /**
     * Holds the launch mode from onCreate (2, 3 or other) until runUi replaces it with the first
     * gift's status. Comparisons against 1 or 2 can therefore match either meaning.
     */
    private int status;
    /**
     * Starts at 0. The success callback of setOrderCurrentMember sets it to 1 when status is 2.
     */
    private int singleMemberStatus;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result from the gift dialog. It copies name, phone and area into the
        // editable recipient fields, and a missing result leaves them unchanged.
        if (requestCode == 100) {
            AddressInfo info = data == null ? null : data.getParcelableExtra("info");
            if (info != null) {
                getUserName.setText(info.name);
                ed_phone.setText(info.telePhone);
                ed_adress.setText(info.area);
            }


        } else if (requestCode == 101) {//成员编辑
            // Member picker result. A cancelled picker with no data sends nothing.
            if (data != null) {
                // A missing memberId becomes 0, which is sent as "0".
                long memberId = data.getLongExtra("memberId", 0);
                String username = data.getStringExtra("username");
                setOrderCurrentMember(orderId, memberId + "", username);
            }

        }
    }

    //设置就诊人
    @SuppressLint("CheckResult")
    private void setOrderCurrentMember(String orderId, String memberId, String username) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Links the chosen member to the order on the server. The name is shown only after
        // success.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String response) {
                ToastUtil.showMessage("问诊人设置成功");
                // With status 2 the settings icon is hidden after a member is set. Otherwise it
                // stays visible.
                if (status == 2) {
                    singleMemberStatus = 1;
                    settingPresion.setVisibility(View.GONE);
                } else {
                    settingPresion.setVisibility(View.VISIBLE);
                }

                userName.setText(username);
                // RefreshEvent with code 1 is posted on EventBus so other screens can refresh
                // after the patient change.
                EventBusUtils.post(new RefreshEvent(1));
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }


}
