/*
 * Shows the current member's name and the names of that member's devices whose isOpen flag is set,
 * with a button that opens the add-device route. newInstance stores canBack in the arguments.
 * injectFragment reads it to show or hide the back icon, binds the views, builds the list adapter
 * over deviceNames, then fills the page from UserMemberConfig. Later UserInfoEvent events refill
 * it from HealthDataInjector's current member through the same showMember method.
 */
package com.ixrarel.user.business.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.MemberBean;
import com.norravex.router.RouterConstant;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前成员的健康页：成员名和已开启的体征设备，可去添加设备。canBack 为 true 时显示返回键，关闭所在页面。
 * 添加设备返回（HEALTH_ACTIVITY_ADD_DEVICE）或成员设备更新（MEMBER_CHANGED）后重新显示。
 */
public class HealthFragment extends BaseFragment {

    private ImageView left_icon;
    private TextView tv_member_name;
    private ListView list_view;
    /**
     * Backing list shared with the adapter; showMember rewrites it in place so the adapter keeps
     * the same list reference.
     */
    private final List<String> deviceNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static HealthFragment newInstance(boolean canBack) {
        HealthFragment fragment = new HealthFragment();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_health_layout;
    }

    @Override
    protected void injectFragment(View view) {
        left_icon = view.findViewById(R.id.left_icon);
        tv_member_name = view.findViewById(R.id.tv_member_name);
        list_view = view.findViewById(R.id.list_view);
        // Missing arguments, as when the fragment is built without newInstance, mean no back icon.
        boolean canBack = getArguments() != null && getArguments().getBoolean("canBack");
        left_icon.setVisibility(canBack ? View.VISIBLE : View.GONE);
        // finish() closes the hosting activity, not only this fragment.
        left_icon.setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.tv_add_device).setOnClickListener(v ->
                ARouter.getInstance().build(RouterConstant.HEALTH_ADD_DEVICE).navigation());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, deviceNames);
        list_view.setAdapter(adapter);
        // getCurrentBean also makes this member the injector's current member and loads its devices
        showMember(UserMemberConfig.getCurrentBean());
    }

    /**
     * Clears and refills deviceNames, then notifies the adapter; a null member or device list
     * leaves the name blank and the list empty. For example, devices A (open) and B (closed) show
     * only A.
     */
    private void showMember(MemberBean member) {
        tv_member_name.setText(member == null || member.getName() == null ? "" : member.getName());
        deviceNames.clear();
        if (member != null && member.getDeviceList() != null) {
            for (DeviceBean device : member.getDeviceList()) {
                if (device.getIsOpen()) {
                    deviceNames.add(device.getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case HEALTH_ACTIVITY_ADD_DEVICE:
            case MEMBER_CHANGED:
                // adapter is null until injectFragment has run, so events that arrive before the
                // view exists are ignored.
                if (adapter != null) {
                    showMember(HealthDataInjector.getInstance().getCurrentMember());
                }
                break;
            default:
                break;
        }
    }
}
