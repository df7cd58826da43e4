/*
 * Lets the user choose which of the current health member's devices are switched on, then sends
 * that choice to the server. onCreate fills the list from the member's device list and pre-checks
 * devices whose getIsOpen() is true. The title-bar right button runs onRightAction, which reads
 * the ListView's checked positions, requires at least one checked device and passes the rest to
 * saveDevice. On a successful reply, saveDevice copies the checked states onto the adapter's
 * items, posts one of two event-bus events and closes the screen.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.DeviceListAdapter;
import com.norravex.business.health.entity.EditDeviceBean;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DeviceBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/common/health/add_device")
public class AddDeviceCheckActivity extends BaseTitlebarActivity {

    ListView list;
    private DeviceListAdapter adapter;
    private ArrayList<DeviceBean> deviceList;

    /**
     * Returns true as soon as one bean has isLocalOpen == 1; an empty list yields false.
     */
    private boolean isOpen(ArrayList<DeviceBean> deviceBeen){
        for(DeviceBean deviceBean1 : deviceBeen){
            if(deviceBean1.isLocalOpen == 1){
                return true;
            }
        }
        return false;
    }

    private void saveDevice(List<EditDeviceBean> list){
        ProgressDialogUtil.showProgressDialog(this);
        // The member id becomes a string by concatenation. The progress dialog shown above is
        // closed by onFinish, not by onResponse.
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.addDevice(HealthDataInjector.getInstance()
                .getCurrentMember().getId() + "",list), new ResponseCallback() {
            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    // Reads the ListView's checked-state map again instead of the beans built in
                    // onRightAction, so every position recorded there gets isOpen 1 or 0.
                    SparseBooleanArray array = AddDeviceCheckActivity.this.list.getCheckedItemPositions();
                    for(int i = 0;i < array.size();i++){
                        int position = array.keyAt(i);
                        DeviceBean deviceBean = adapter.getItem(position);
                        deviceBean.setIsOpen(array.get(position) ? 1:0);
                    }
                    Log.i("","sss");
                    // The "health_activity" preference picks which event is posted; both branches
                    // then finish the screen.
                    if(PreferencesUtil.getBoolean(BaseApp.getApp(),"health_activity")){
                        EventBusUtils.post(UserInfoEvent.HEALTH_ACTIVITY_ADD_DEVICE);
                        finish();
                    }else {
                        EventBusUtils.post(UserInfoEvent.ADD_DEVICE);
                        finish();
                    }

                } else {
                    showToast(response.getInfo());
                }
            }
        });
    }

    /**
     * Checking these positions puts them into the ListView's checked map. Devices that start
     * unchecked and are never touched stay out of that map.
     */
    private void setItemChecked(){
        for(int i = 0;i < adapter.getCount();i++){
            DeviceBean deviceBean = adapter.getItem(i);
            if(deviceBean.getIsOpen()){
                list.setItemChecked(i,true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        list = findViewById(R.id.list_view);
        setTitle(R.string.bind_device_title);
        mNavigationBar.setRightText(R.string.bind_device_action);
        mNavigationBar.setRightButtonOnClickListener(v -> {
            onRightAction();
        });
        deviceList = HealthDataInjector.getInstance().getCurrentMember().getDeviceList();
        adapter = new DeviceListAdapter(this,deviceList);
        list.setAdapter(adapter);
        setItemChecked();
    }
    protected void onRightAction(){
        ArrayList<DeviceBean> deviceBeen = new ArrayList<>();
        List<EditDeviceBean> deviceBeanList = new ArrayList<>();
        // The map holds only positions whose checked state was set, each with true or false.
        // Example: three devices with only device 0 open start as {0:true}; checking device 2
        // gives {0:true, 2:true}, so device 1 is never sent.
        SparseBooleanArray array = list.getCheckedItemPositions();
        for(int i = 0;i < array.size();i++){
            int position = array.keyAt(i);
            DeviceBean deviceBean = deviceList.get(position);
            deviceBean.isLocalOpen = array.get(position)? 1:0;
            deviceBeen.add(deviceBean);
        }

        // At least one recorded device must be checked; otherwise only the hint toast is shown.
        if (deviceBeen.size() == 0 || !isOpen(deviceBeen)) {
            showToast(R.string.bind_device_hint);
        }else {
            for(DeviceBean deviceBean:deviceBeen){
                // Beans with id 0 are left out of the request, although they still counted in the
                // isOpen check above.
                if(deviceBean.getId() != 0){
                    deviceBeanList.add(EditDeviceBean.newInstance(deviceBean.getId(),deviceBean.isLocalOpen == 1,
                            deviceBean.getName()));
                }
            }
            saveDevice(deviceBeanList);
        }
    }
}
