/*
 * Hosts one measurement screen whose content is chosen by the integer "test" extra. Each known
 * code sets the heading and may add a device-reading fragment. A manual-input fragment is then
 * appended unless "onlyDevice" is set, and tab titles are built to match the number of pages. The
 * activity also listens on the event bus for two things: enabling or disabling tab clicks, and
 * starting offline speech synthesis. On destroy it pops its fragments, stops speech, unregisters
 * from the bus and disconnects the Bluetooth controller.
 */
package com.ixrarel.user.business.health;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.business.health.testfragment.BloodKetoneFragment;
import com.ixrarel.user.business.health.testfragment.BloodOxygenFragment;
import com.ixrarel.user.business.health.testfragment.BloodPressureFragment;
import com.ixrarel.user.business.health.testfragment.BloodSugarFragment;
import com.ixrarel.user.business.health.testfragment.CholesterolFragment;
import com.ixrarel.user.business.health.testfragment.ManualInputFragment;
import com.ixrarel.user.business.health.testfragment.PulmonaryFuncFragment;
import com.ixrarel.user.business.health.testfragment.UricAcidFragment;
import com.ixrarel.user.business.health.testfragment.WeightFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.PermissionsUtils;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.voice.BaiDuTtsHelp;
import com.ixrarel.user.voice.MySynthesizer;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ManualActivity extends BaseActivity {

    ViewPager manualPage;
    TabLayout manualTab;
    ImageView callBack;
    TextView testName;

    private ArrayList<SupportFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private InstiAdapter adapter;
    private int test;
    private long id;
    int serviceType;
    /**
     * Static and public, so other code can read the value without holding this instance. It is 1
     * when serviceType is 0 and null otherwise.
     */
    public static Integer uploadType;
    private FamilyBean bean;
    private int index;
    private long memberId;
    private boolean isCancel;
    public static String Device_Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("蓝牙界面3","蓝牙界面3");
        AppManagerLx.getInstance().addActivity(this);
        // Keeps the screen on while the activity is visible, so the display does not sleep during
        // a measurement.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_manual);
        manualPage = (ViewPager)findViewById(R.id.manualPage);
        manualTab = (TabLayout)findViewById(R.id.manualTab);
        callBack = (ImageView)findViewById(R.id.callBack);
        testName = (TextView)findViewById(R.id.testName);
        // Registered here and unregistered in onDestroy; both event handlers below depend on this
        // registration.
        EventBusUtils.register(this);

        callBack.setOnClickListener(v -> finish());
        mFragments.clear();
        test = getIntent().getIntExtra("test",0);
        // The "memberId" extra is read into id and then copied to memberId, which is the value
        // passed to every fragment.
        id = getIntent().getLongExtra("memberId",0);
        serviceType = getIntent().getIntExtra("serviceType",0);
        if(serviceType==0){
            uploadType = 1;
        }else uploadType = null;
        memberId=id;
        Log.e("memberId","memberId  "+memberId);
        bean = getIntent().getParcelableExtra("bean");
        index = getIntent().getIntExtra("index",0);
        // Only these codes add a device fragment. Code 35 sets the heading and adds no fragment,
        // and any other code adds nothing, so in both cases the manual page ends up alone.
        switch (test){
            case CheckDeviceId.WEIGHT:
                testName.setText("体重");
                mFragments.add(WeightFragment.newInstance(index, test, memberId,bean));
                break;
            case CheckDeviceId.BLOOD_PRESSURE:
                testName.setText("血压");
                mFragments.add(BloodPressureFragment.newInstance(index, test, memberId,bean));
                break;
            case CheckDeviceId.BLOOD_SUGAR:
                testName.setText("血糖");
                mFragments.add(BloodSugarFragment.newInstance(index, test, memberId,bean,serviceType));
                break;
            case CheckDeviceId.BLOOD_OXYGEN:
                testName.setText("血氧");
                mFragments.add(BloodOxygenFragment.newInstance(index, test, memberId,bean));
                break;
            case CheckDeviceId.HEART_RATE:
                testName.setText("心率");
                break;
            case CheckDeviceId.URIC_ACID:
                testName.setText("尿酸");
                mFragments.add(UricAcidFragment.newInstance(index, test, memberId,bean,serviceType));
                break;
            case CheckDeviceId.CHOLESTEROL:
                testName.setText("总胆固醇");
                mFragments.add(CholesterolFragment.newInstance(index, test, memberId,bean,serviceType));
                break;
            case CheckDeviceId.LUNG_FUNC:
                testName.setText("肺功能");
                mFragments.add(PulmonaryFuncFragment.newInstance(index, test, memberId,bean));
                break;
            case CheckDeviceId.URINE_ROUTINE:
                testName.setText("尿常规");
                // Returns before the manual fragment, titles and pager setup below run.
                return;
            case CheckDeviceId.BLOOD_KETONE:
                testName.setText("血酮");
                mFragments.add(BloodKetoneFragment.newInstance(index, test, memberId,bean,serviceType));
                break;
        }
        boolean onlyDevice = getIntent().getBooleanExtra("onlyDevice",false);
        // Fragment order decides tab order: any device fragment comes first and manual input last.
        if(!onlyDevice)mFragments.add(ManualInputFragment.newInstance(index, test, memberId,bean,serviceType));
        if(!onlyDevice) {
            // A size of 1 here means only the manual fragment was added, so a single manual title
            // is used. Otherwise there are two pages and two titles, device first, matching the
            // fragment order.
            if(mFragments.size()==1) {
                mTitles.add("手动记录");
            }else {
                mTitles.add("智能检测");
                mTitles.add("手动记录");
            }
        }else {
            mTitles.add("智能检测");
        }
        // Titles and fragments are paired by index, so the two lists must stay the same length and
        // in the same order.
        adapter = new InstiAdapter(getSupportFragmentManager(), mTitles, mFragments);
        manualPage.setAdapter(adapter);
        manualTab.setupWithViewPager(manualPage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        for(SupportFragment fragment:mFragments){
            Log.e("mFragments","mFragments  "+fragment.getTag());
            // Every fragment this activity created is popped before the list is cleared and
            // nulled.
            fragment.pop();
        }
        mFragments.clear();
        mFragments = null;
        MySynthesizer.stop();
        EventBusUtils.unregister(this);
        // Disconnects Bluetooth on every destroy, including a plain back press, so no device link
        // outlives this screen.
        BluetoothController.getInstance().disconnect();
    }

    /**
     * Receives the result of speech initialisation: what 0 means success, and any other value
     * means failure. Both outcomes are only logged.
     */
    @SuppressLint("HandlerLeak")
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i("tag", "语音初始化成功");
            } else {
                Log.i("tag", "语音初始化失败");
            }

        }
    };

    @SuppressLint("CheckResult")
    private void initVoice(){
        // Speech initialisation runs only after the permission request's callback fires. It then
        // runs on a new thread, and the result is reported back through mainHandler.
        PermissionsUtils.INSTANCE.requestBaiDuVoice(ManualActivity.this, () -> {
            new Thread(() -> BaiDuTtsHelp.getInstance().initOffLine(mainHandler)).start();
            return null;
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(DoctorInfoEvent event) {
        switch (event) {
            case NOTICE_CANCEL_CLICK:
                // The event's payload is cast to boolean, so it must carry a Boolean for this
                // case.
                isCancel = (boolean) event.getData();
                isCancelTabClick(isCancel);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event){
        switch (event) {
            case INIT_VOICE:
                initVoice();
                break;
        }

    }


    /**
     * manualTab.getChildAt(0) is the strip that holds the tab views. Passing false makes every tab
     * unclickable, so the user cannot switch pages; passing true restores clicking.
     */
    private void isCancelTabClick(boolean isCancel) {
        if (!isCancel) {
            ViewGroup tabGroup = (ViewGroup) manualTab.getChildAt(0);
            for (int i = 0; i < tabGroup.getChildCount(); i++) {
                View child = tabGroup.getChildAt(i);
                if (child != null) {
                    child.setClickable(false);
                }
            }
        } else {
            ViewGroup tabGroup = (ViewGroup) manualTab.getChildAt(0);
            for (int i = 0; i < tabGroup.getChildCount(); i++) {
                View child = tabGroup.getChildAt(i);
                if (child != null) {
                    child.setClickable(true);
                }
            }
        }
    }

}
