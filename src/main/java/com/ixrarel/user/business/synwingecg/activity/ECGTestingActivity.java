/*
 * Shows a live ECG test screen for the device held by DeviceManager, with its serial number and
 * battery level in the header and two tabs that hold an ECG fragment and a scatter-diagram
 * fragment. The SDK's own event bus pushes device-info, battery and signal-strength updates, and
 * header text follows them. The public setPose and finishTest methods let other code update the
 * posture display, or move on to the upload screen. Leaving by the back key or the toolbar button
 * disconnects the device unless it is recording. Views are bound by ButterKnife in onCreate, and
 * the binding and bus registration are both released in onDestroy.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrofen.ecg.sdk.ActivityType;
import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.event.BatteryLevelEvent;
import com.obrofen.ecg.sdk.event.DeviceInfoEvent;
import com.obrofen.ecg.sdk.event.RssiEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.synwingecg.adpter.ECGViewPagerAdapter;
import com.ixrarel.user.business.synwingecg.fragment.ECGFragment;
import com.ixrarel.user.business.synwingecg.fragment.ScatterDiagramFragment;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECGTestingActivity extends BaseActivity {

    ImageView callBack;
    TextView title;
    RelativeLayout toolbarLayout;
    ImageView ivEcgConnectState;
    TextView tvEcgCode;
    TextView tvPower;
    ImageView ivPose;
    TextView tvPose;
    TabLayout tab_ecg_UI;
    ViewPager vp_ecg_ui;

    private static final String TAG = "ECGTestingActivity";

    private String ecg_deviceCode;

    /**
     * The SDK singleton, whose event bus is separate from the app's EventBusUtils bus.
     */
    private final ObrofenEcg mSDK = ObrofenEcg.getInstance();

    private ECGViewPagerAdapter viewPagerAdapter;
    private ArrayList<SupportFragment> tabFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Read once in initData and possibly null; every later use checks for null first.
     */
    private EcgDevice currentDevice;

    private Unbinder bind;

    /**
     * Starts this screen with the device code in the "ECGDeviceCode" extra, which initData reads
     * into ecg_deviceCode.
     */
    public static void getNewInstance(Context context, String deviceCode) {
        Intent intent = new Intent(context, ECGTestingActivity.class);
        intent.putExtra("ECGDeviceCode", deviceCode);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_testing);
        // Binding must come before initData, which writes to tvEcgCode, tvPower and the pager
        // views that the binding assigns.
        bind = ButterKnife.bind(this);
        mSDK.getEventBus().register(this);
        initData();
    }

    private void initData() {
        currentDevice = DeviceManager.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            tvEcgCode.setText(currentDevice.getSerialNo());
            // The percent sign is joined to the number before formatting; a battery level of 80
            // shows "电量：80%".
            tvPower.setText(String.format("电量：%s", currentDevice.getBatteryLevel() + "%"));
        }
        ecg_deviceCode = getIntent().getStringExtra("ECGDeviceCode");
        initViewPager();
    }

    private void initViewPager() {
        // Fragments and titles are added in the same order, so index 0 pairs the ECG fragment with
        // its title and index 1 pairs the scatter diagram with its title.
        tabFragments.add(ECGFragment.newInstance());
        tabFragments.add(ScatterDiagramFragment.newInstance());
        tabTitles.add("心电图");
        tabTitles.add("散点图");
        viewPagerAdapter = new ECGViewPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        vp_ecg_ui.setAdapter(viewPagerAdapter);
        tab_ecg_UI.setupWithViewPager(vp_ecg_ui);
        // Each tab gets a custom view from the adapter, and that view's parent is tagged with the
        // tab index.
        for (int i = 0; i < tab_ecg_UI.getTabCount(); i++) {
            TabLayout.Tab tab = tab_ecg_UI.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(viewPagerAdapter.getTabView(i, getActivity()));
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }
            }
        }

        // Swaps the selected or normal background and text color as tabs change; reselecting a tab
        // changes nothing.
        tab_ecg_UI.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast assumes getTabView returned a TextView, and throws ClassCastException
                // otherwise.
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    customView.setBackgroundResource(R.drawable.s_c_home_tab_sel);
                    customView.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    customView.setBackgroundResource(R.drawable.s_c_home_tab_nor);
                    customView.setTextColor(getResources().getColor(R.color.header_action_font));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the post itself comes from the
     * main thread, so this handler can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceInfo(DeviceInfoEvent event) {

        Log.e("ECG", "ECGTestingActivity   DeviceInfo = " + event.getDeviceInfo());
        // Uses the device carried by the event rather than currentDevice, so the header follows
        // whatever device the SDK reports.
        EcgDevice device = event.getDevice();
        tvEcgCode.setText(device.getSerialNo());
        tvPower.setText(String.format("电量：%s", device.getBatteryLevel() + "%"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBatteryLevel(BatteryLevelEvent event) {
        Log.e("ECGTestingActivity", "Battery level = " + event.getBatteryLevel() + "%");
        tvPower.setText(String.format("电量：%s", event.getBatteryLevel() + "%"));
    }

    /**
     * Text always comes from the type's description; the icon is shared by groups (standing,
     * lying, running), and a type not listed leaves the previous icon in place.
     */
    public void setPose(ActivityType type) {
        tvPose.setText(type.getDescription());
        switch (type) {
            case NONE:
            case STATIONARY:
            case STAND:
                ivPose.setImageResource(R.mipmap.icon_xindian_stand);
                break;
            case LYING_PRONE:
            case LYING_SUPINE:
            case LYING_SIDEWAYS:
                ivPose.setImageResource(R.mipmap.icon_xindian_lying);
                break;
            case WALK:
                ivPose.setImageResource(R.mipmap.icon_xindian_walk);
                break;
            case SIT:
                ivPose.setImageResource(R.mipmap.icon_xindian_sit);
                break;
            case JOG:
            case RUN:
                ivPose.setImageResource(R.mipmap.icon_xindian_run);
                break;
            case FALLDOWN:
                ivPose.setImageResource(R.mipmap.icon_xindian_fall);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRssiEvent(RssiEvent event) {
        // Signal strength is only logged; no view changes.
        Log.e("ECG", "信号强度变化： LV== " + event.getRssi());
    }

    /**
     * Opens the upload screen, passing on whether the test was stopped, and then closes this one.
     */
    public void finishTest(boolean isStopTest) {
        ECGUploadActivity.getNewInstance(this, isStopTest);
        finish();
    }

    /**
     * Wired by the binding class to the callBack view; a device in the Recording state is not
     * disconnected, so recording goes on after this screen closes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callBack:
                if (currentDevice != null && currentDevice.getState().getStateClass() != DeviceStateClass.Recording) {
                    currentDevice.disconnect();
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentDevice != null && currentDevice.getState().getStateClass() != DeviceStateClass.Recording) {
                currentDevice.disconnect();
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SDK events from reaching this activity; unbinding then nulls the view fields.
        mSDK.getEventBus().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
    }
}
