/*
 * Fetches the user's family members from the server, shows them in a list, and turns a tap on a
 * member into an action chosen by the integer "status" extra the screen was launched with.
 * Depending on status, a tap opens a health archive, starts a measurement screen picked by "test",
 * returns the member to the caller through setResult, or binds the member to an order on the
 * server. onCreate reads status, test, indx and orderId once, and the click handler reads them
 * later. onResume calls getData, which builds or refreshes the adapter and attaches the click
 * listener. onRefresh, the swipe listener, returning from the add screens and the EventBus
 * subscribers all reload the first page and replace the adapter's items.
 */
package com.ixrarel.user.business.mine;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.alvorio.UrineDrActivity;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.FollowUpBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.event.familyEvent;
import com.ixrarel.user.business.health.ECGActivity;
import com.ixrarel.user.business.health.FatActivity;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.mine.adapter.FamilyAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.event.FamilyEvent;
import com.ixrarel.user.event.UserEvent;
import com.ixrarel.user.event.UserInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.PopButtonUtils;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FamilyActivity extends BaseActivity {
    private static final String MYTAG="FamilyActivity";
    ImageView callBack;
    TextView addFamily;
    MySwipeRefreshLayout familySwipe;
    /**
     * Forwarded unchanged to ManualActivity as "indx" and to PresActivity as "index".
     */
    private int indx;
    RecyclerView familyRecycler;
    /**
     * Page index passed to getListRX; every refresh path sets it back to 0 before requesting.
     */
    private int page;
    private LinearLayoutManager manager;
    /**
     * Owned by the activity and handed to the adapter on first load; getData clears and refills
     * this same list on each response.
     */
    private List<FamilyBean> data = new ArrayList<>();
    FamilyAdapter adapter;
    /**
     * Mode selector read from the "status" extra, defaulting to 0; it decides the title texts in
     * onCreate and the branch taken on a tap.
     */
    private int status;
    private int home;
    /**
     * Read only when status is 7 or 170; in status 7 it picks which measurement screen a tap
     * opens, otherwise it stays 0.
     */
    private int test;
    /**
     * This field and the five below it are filled only when status is 10 or 14.
     */
    private String ryIds;
    private long  doctorId;
    private String doctorName;
    private String follwId;
    private String diseaseId;
    private int serversType;
    /**
     * Sent with the tapped member's id to setOrderCurrentMember in statuses 10 and 14.
     */
    private String orderId;

    TextView title;

    private FollowUpBean follow;

    RelativeLayout rvAdd;

    TextView tvType;

    TextView tvAddMan;


    /**
     * Shows a progress dialog and requests the member list. Both callbacks close the dialog. On
     * success the shared data list is replaced. When the server returns no members, one blank
     * FamilyBean is added, so the list always shows at least one row and a tap on it passes a bean
     * with default fields. The adapter is created once, with status 170 using the same adapter
     * mode as 7. Later responses reuse it through setNewData. The item click listener is set again
     * after every response.
     */
    @SuppressLint("CheckResult")
    private void getData(int page) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getListRX(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                Log.e("返回值", new Gson().toJson(bean));

                List<FamilyBean> familyBeans = bean.getList(FamilyBean.class);

                ProgressDialogUtil.closeProgressDialog();
                data.clear();
                // Example: an empty server list gives data of size 1 holding new FamilyBean(); a
                // list of three members gives exactly those three.
                if(MyUtil.isEmpty(familyBeans))data.add(new FamilyBean());
                else data.addAll(familyBeans);
                // The layout manager and adapter are attached to the RecyclerView only on the
                // first successful load; later loads only swap the items.
                if (adapter==null){
                    if (status==7||status==170){
                        adapter = new FamilyAdapter(data,7);
                    }else {
                        adapter = new FamilyAdapter(data,status);
                    }

                    familyRecycler.setLayoutManager(manager);
                    familyRecycler.setAdapter(adapter);
                }else {
                    adapter.setNewData(data);
                }
                // Dispatch on status. Branches that call finish close this picker, so the back
                // stack returns to whoever started it.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    Log.e("点击1A",status+new Gson().toJson(adapter1.getData().get(position)));
                    FamilyBean familyBean=(FamilyBean)adapter1.getData().get(position);
                    // Status 0 opens the member's health archive and leaves this list open.
                    if (status == 0){
                        Log.e("点击12",""+status);
                        Intent intent = new Intent(FamilyActivity.this,HealthArchivesAty.class);
                        intent.putExtra("bean",familyBean);
                        intent.putExtra("memberId",familyBean.id);
                        startActivity(intent);
                    }else if(status == 7){
                        Log.e("点击13",status+"  "+test);
                        // A member lacking an ID-derived age or a name sends an uncertified user
                        // to the certify route and stops. A certified user continues to the
                        // measurement branches even with those fields empty.
                        if(MyUtil.isEmpty(familyBean.getAgeFromId())|| MyUtil.isEmpty(familyBean.name)){
                            if (!UserInfoConfig.instance().getUserInfo().isCertity()){
                                ARouter.getInstance().build("/user/certify").navigation();
                                return;
                            }
                        }
                        // Test 46 needs both weight and height at or above 0.01. Example: height
                        // 170 and weight 0 shows the dialog; height 170 and weight 60 opens
                        // FatActivity.
                        if(test == CheckDeviceId.BODY_FAT){  //脂肪秤
                            if(familyBean.weight < 0.01  ||familyBean.height< 0.01){
                                CustomDialog customDialog = CustomDialog.with(getActivity())
                                        .setLayoutId(R.layout.dialog_tool)
                                        .setWidthHeight(WRAP_CONTENT, WRAP_CONTENT)
                                        .create();
                                customDialog.setText(R.id.content,"请先设置“" + familyBean.name  + "”的身高体重信息！");
                                customDialog.setCancelable(true);
                                customDialog.setCustomClicks(new CustomDialog.CustomClicksListener() {
                                    @Override
                                    public void onCustomClicks(View allViews, View view, DialogInterface dialogInterface) {
                                        switch (allViews.getId()) {
                                            case R.id.tv_cancel:
                                                dialogInterface.dismiss();
                                                break;
                                            // Confirming opens AddWFamilyActivity with request
                                            // code 100, so onActivityResult reloads the list when
                                            // it returns.
                                            case R.id.tv_sure:
                                                dialogInterface.dismiss();
                                                Intent intent  = new Intent(FamilyActivity.this,AddWFamilyActivity.class);
                                                intent.putExtra("info",familyBean);
                                                intent.putExtra("index", 2);
                                                startActivityForResult(intent,100);
                                                break;
                                        }
                                    }
                                });
                                customDialog.show();
                            }else{
                                // Passes the member, its id, test and index 0, then finishes so
                                // the picker is not left under the measurement screen.
                                Intent intent = new Intent(FamilyActivity.this,FatActivity.class);
                                intent.putExtra("memberId",familyBean.id);
                                intent.putExtra("bean",familyBean);
                                intent.putExtra("test",test);
                                intent.putExtra("index",0);
                                startActivity(intent);
                                finish();
                            }
                        }else if(test == CheckDeviceId.ECG)
                        {
                            // Test 36 goes to ECGActivity with index 0, and test 40 below goes to
                            // UrineDrActivity.
                            Intent intent = new Intent(FamilyActivity.this,ECGActivity.class);
                            intent.putExtra("bean",familyBean);
                            intent.putExtra("memberId",familyBean.id);
                            intent.putExtra("index",0);
                            startActivity(intent);
                            finish();
                        }else if (test == CheckDeviceId.URINE_ROUTINE){

                            BaseActivity baseActivity = getActivity();
                            Intent intent = new Intent(baseActivity, UrineDrActivity.class);
                            intent.putExtra("memberId", familyBean.id);
                            // The urine screen gets only memberId plus the intent action "2", not
                            // the bean.
                            intent.setAction("2");
                            startActivity(intent);
                            finish();

                        }else {
                            // Any other test value falls through to ManualActivity, with test sent
                            // under both "test" and "testType".
                            Intent intent = new Intent(FamilyActivity.this,ManualActivity.class);
                            intent.putExtra("memberId",familyBean.id);
                            intent.putExtra("bean",familyBean);
                            intent.putExtra("test",test);
                            intent.putExtra("testType",test);
                            intent.putExtra("indx",indx);
                            startActivity(intent);
                            finish();
                        }
                    }else if(status ==13){
                        Log.e("点击14",""+status);
                        Intent intent = new Intent();
                        intent.putExtra("memberId",familyBean.id);
                        intent.putExtra("member",familyBean);
                        intent.putExtra("username",familyBean.name == null?familyBean.nickName:familyBean.name);
                        setResult(101,intent);
                        finish();
                    }else if (status == 9){
                        Log.e("点击15",""+status);
                        Intent intent = new Intent();
                        intent.putExtra("member",familyBean);
                        setResult(200,intent);
                        finish();
                    }else if (status == 20){
                        //选择检测人
                        if(TextUtil.isEmpty(familyBean.phone) || TextUtil.isEmpty(familyBean.age) || TextUtil.isEmpty(familyBean.getSexStr())){
                            TipDialog.show(getActivity(),"请完善当前所选检测人的手机号、年龄、性别等信息。", "去完善",
                                    new TipDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(getActivity(),FamilyInfoAty.class);
                                            intent.putExtra("info",familyBean);
                                            startActivity(intent);
                                        }
                                    });
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("member", familyBean);
                            setResult(200, intent);
                            finish();
                        }
                    }
                    else if (status == 10){
                        Log.e("点击16",""+status);
                        setOrderCurrentMember(orderId,familyBean.id+"",familyBean);
                    }
                    else if (status == 14){
                        Log.e("点击17",""+status);
                        setOrderCurrentMember(orderId,familyBean.id+"",familyBean);
                    }else if (status == 170){
                        // familyBean2 is a Gson round-trip copy of the tapped item and is only
                        // read by the log line below.
                        FamilyBean familyBean2=new Gson().fromJson(new Gson().toJson(adapter1.getData().get(position)),FamilyBean.class);
                        // Height and weight are checked before the ID card. Example: height 0 with
                        // an ID card present still shows the height/weight prompt. Only a member
                        // passing both checks is returned with result code 170.
                        if (familyBean.height <= 0 || familyBean.weight <= 0){
                            showPop("身高体重",familyBean);
                        }else if (EmptyUtils.isEmpty(familyBean.idCard)){
                            showPop("身份证",familyBean);
                        }
                        else {
                            Intent intent = new Intent();
                            intent.putExtra("member", familyBean);
                            setResult(170, intent);
                            finish();
                        }
                        Log.e("点击18",""+status+familyBean2.height+"  "+familyBean.weight+"  "+familyBean.idCard);
                    }else if (status == 16){  //胎心监测检测人，禁止选择男士
                        if(familyBean.sex ==1){
                            PopButtonUtils.getInstance().showOneButton2( FamilyActivity.this,
                                    "胎心监测解读服务只为孕产妇提供！请重新选择监测人！", "好的");
                        }else {
                            FamilyBean familyBean2 = new Gson().fromJson(new Gson().toJson(adapter1.getData().get(position)), FamilyBean.class);
                            Intent intent = new Intent();
                            intent.putExtra("member", familyBean);
                            setResult(16, intent);
                            finish();
                            Log.e("点击20", "" + status + familyBean2.height + "  " + familyBean.weight + "  " + familyBean.idCard);
                        }
                    }else if (status == 17){
                            FamilyBean familyBean2=new Gson().fromJson(new Gson().toJson(adapter1.getData().get(position)),FamilyBean.class);
                            Intent intent = new Intent();
                            intent.putExtra("member", familyBean);
                            setResult(17, intent);
                            finish();
                        Log.e("点击21",""+status+familyBean2.height+"  "+familyBean.weight+"  "+familyBean.idCard);
                    }else if (status == 18){
                            FamilyBean familyBean2 = new Gson().fromJson(new Gson().toJson(adapter1.getData().get(position)), FamilyBean.class);
                            Intent intent = new Intent();
                            intent.putExtra("member", familyBean);
                            setResult(18, intent);
                            finish();
                        Log.e("点击22", "" + status + familyBean2.height + "  " + familyBean.weight + "  " + familyBean.idCard);
                    }else if (status == 19){
                        FamilyBean familyBean2 = new Gson().fromJson(new Gson().toJson(adapter1.getData().get(position)), FamilyBean.class);
                            Intent intent = new Intent();
                            intent.putExtra("member", familyBean);
                            setResult(19, intent);
                            finish();
                    } else{
                        Log.e("点击19",""+status);
                        Intent intent = new Intent(FamilyActivity.this,PresActivity.class);
                        intent.putExtra("status",0);
                        intent.putExtra("sex",familyBean.sex);
                        intent.putExtra("bean",familyBean);
                        intent.putExtra("test",test);
                        intent.putExtra("testType",test);
                        intent.putExtra("index",indx);
                        intent.putExtra("source",0);
                        setResult(105,intent);
                        finish();
                    }
                });

            }
        });
    }

    /**
     * Reloads page 0 without a progress dialog and replaces the adapter's items only when the
     * adapter already exists. Unlike getData, it adds no placeholder, so an empty server list
     * leaves the list with no rows. On failure it only shows the message.
     */
    @SuppressLint("CheckResult")
    private void onRefresh() {
        page=0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getListRX(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                if (adapter!=null){
                    List<FamilyBean> familyBeans = bean.getList(FamilyBean.class);
                    adapter.setNewData(familyBeans);
                }
            }
        });
    }
    /**
     * Sends the order/member binding to the server under a progress dialog. On success it notifies
     * listeners and closes this screen. On failure it shows the message and stays open, so the
     * user can tap another member.
     */
    @SuppressLint("CheckResult")
    private void setOrderCurrentMember(String orderId,String memberId,FamilyBean familyBean) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId,memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(message);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                ToastUtil.showMessage("设置成功");
                ProgressDialogUtil.closeProgressDialog();
                // Status 14 posts RefreshEvent(3), and every other caller (here only status 10)
                // posts RefreshEvent(1). Both paths then post UserEvent(11) with the chosen
                // member.
                if (status == 14){
                    EventBusUtils.post(new RefreshEvent(3));
                }else{
                    EventBusUtils.post(new RefreshEvent(1));
                }
                EventBusUtils.post(new UserEvent(11,familyBean));
                finish();
            }
        });
    }

    /**
     * Request code 100 (the add-member screens) reloads the list whatever the result code. Any
     * other request reloads only on result code 103. onResume then calls getData as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            onRefresh();
        }else if(resultCode == 103){
            onRefresh();
        }


    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        // Binds annotated views through ButterKnife; the views below are looked up by id directly.
        ButterKnife.bind(this);
        Log.e("选择检测人界面","选择检测人界面");
        EventBusUtils.register(this);
        callBack = findViewById(R.id.call_back);
        addFamily = findViewById(R.id.add_family);
        familySwipe = findViewById(R.id.family_swipe);
        familyRecycler = findViewById(R.id.family_recycler);
        title = findViewById(R.id.title);
        manager = new LinearLayoutManager(this);
        // The back arrow posts FINISH_CHAT before finishing, the same as the hardware back key in
        // onKeyDown.
        callBack.setOnClickListener(v -> {
            EventBusUtils.post(UserInfoEvent.FINISH_CHAT);
            finish();
        });
        // A missing "status" extra gives 0, which is the health-archive mode.
        status = getIntent().getIntExtra("status",0);
        indx = getIntent().getIntExtra("indx",0);
        orderId = getIntent().getStringExtra("orderId");
        home = getIntent().getIntExtra("home",0);
        // Statuses 7 and 170 share the picker title, and only these two read the "test" extra.
        if(status == 7 ||status==170){
            test = getIntent().getIntExtra("test",0);
            title.setText("选择检测人");
        }else if(status ==0){
            title.setText("管理亲友健康档案");
        }else if (status == 10){
            title.setText("管理家人健康档案");
            ryIds = getIntent().getStringExtra("ryIds");
            doctorId = getIntent().getLongExtra("doctorId",0);
            doctorName = getIntent().getStringExtra("doctorName");
            follwId = getIntent().getStringExtra("follwId");
            diseaseId = getIntent().getStringExtra("diseaseId");
            serversType = getIntent().getIntExtra("serversType",0);
            follow = getIntent().getParcelableExtra("follow");
        }else if (status == 14){
            title.setText("管理家人健康档案");
            ryIds = getIntent().getStringExtra("ryIds");
            doctorId = getIntent().getLongExtra("doctorId",0);
            doctorName = getIntent().getStringExtra("doctorName");
            follwId = getIntent().getStringExtra("follwId");
            diseaseId = getIntent().getStringExtra("diseaseId");
            serversType = getIntent().getIntExtra("serversType",0);
            follow = getIntent().getParcelableExtra("follow");
        }else if(status == 5){
            title.setText("选择问诊人");
        }else if(status == 13){
            title.setText("选择问诊人");
        }else if (status == 16){
            tvType.setText("选择监测人");
            title.setText("选择监测人");
            tvAddMan.setText("添加监测人");
        }else if (status == 17){
            tvType.setText("选择监测人");
            title.setText("选择监测人");
            tvAddMan.setText("添加监测人");
        }else if (status == 18){
            tvType.setText("选择监测人");
            title.setText("选择监测人");
            tvAddMan.setText("添加监测人");
        }else if (status == 19){
            tvType.setText("选择问诊人");
            title.setText("选择问诊人");
            tvAddMan.setText("添加问诊人");
        }else if (status == 20){
            tvType.setText("选择检测人");
            title.setText("选择检测人");
            tvAddMan.setText("添加检测人");
        }


        EventBusUtils.register(this);
        // Pull-to-refresh reloads page 0 and replaces the adapter items. The spinner is switched
        // off in both the success and failure callbacks, and the null checks guard familySwipe at
        // each use.
        familySwipe.setOnRefreshListener(() -> {
            page=0;
            if (familySwipe!=null)familySwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getListRX(page), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String code) {
                    ToastUtil.showMessage(message);
                    if (familySwipe!=null)familySwipe.setRefreshing(false);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String msg) {
                    List<FamilyBean> familyBeans = bean.getList(FamilyBean.class);
                    if (adapter!=null)adapter.setNewData(familyBeans);
                    if (familySwipe!=null)familySwipe.setRefreshing(false);
                }
            });
        });
        // Both add controls open AddFamilyAty with index 1 and request code 100, so
        // onActivityResult reloads the list when it returns.
        rvAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this,AddFamilyAty.class);
            intent.putExtra("index", 1);
            startActivityForResult(intent,100);
        });
        addFamily.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddFamilyAty.class);
            intent.putExtra("index",1);
            startActivityForResult(intent,100);
        });

    }

    /**
     * Unregisters the swipe layout and the EventBus subscriber, then removes this instance from
     * both activity registries.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        familySwipe.unRegister();
        EventBusUtils.unregister(this);
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    /**
     * The back key posts FINISH_CHAT and finishes directly instead of reaching super. All other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            EventBusUtils.post(UserInfoEvent.FINISH_CHAT);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reloads the list every time the screen becomes visible, including first display and return
     * from any screen started by a tap, using the current page value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(page);
    }

    /**
     * Any FamilyEvent reloads the list, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(FamilyEvent event) {
        onRefresh();
    }
    /**
     * Only a UserInfo with usIndex 1 reloads the list; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserInfo(UserInfo info) {
        if (info.usIndex==1){
            onRefresh();
        }
    }
    /**
     * Shows a centered popup whose message is chosen by type: the height/weight key or the ID-card
     * key. Any other type leaves the layout's default text. OK opens FamilyInfoAty as a plain
     * start with index 2 and dismisses the popup, and onResume then reloads the list on return.
     */
    public void showPop(String type,FamilyBean familyBean){
        PopupWindow popupWindow=PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_home_agreement);
        TextView tvContent=popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView tvTitle=popupWindow.getContentView().findViewById(R.id.tv_name);
        TextView tvOk=popupWindow.getContentView().findViewById(R.id.tv_ok);
        tvTitle.setText("温馨提示");
        if(type.equals("身高体重")){
            tvContent.setText("请完善检测人身高和体重信息");
        }else if(type.equals("身份证")){
            tvContent.setText("请完善检测人身份证信息");
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),FamilyInfoAty.class);
                intent.putExtra("info",familyBean);
                intent.putExtra("index", 2);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Listens for the lowercase familyEvent class, separate from FamilyEvent above, and reloads
     * only when its index is 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(familyEvent event) {
        if (event.getIndex()==1)
            onRefresh();
    }
}
