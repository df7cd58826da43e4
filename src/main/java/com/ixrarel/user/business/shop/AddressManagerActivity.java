/*
 * Shows the user's saved addresses in a RecyclerView and lets them add, edit, delete or pick one.
 * getData loads the list with a progress dialog, creates or refreshes the adapter and installs its
 * edit, delete and pick callbacks. onRefresh reloads quietly after a delete. Add and edit open
 * AddAddressActivity with request code 100, and any return from that request runs getData again.
 * Picking returns the AddressInfo under "info" unless the screen was opened with index 1, while
 * leaving returns an empty "info" string.
 */
package com.ixrarel.user.business.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.shop.adapter.AddressManagerAdapter;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.List;

public class AddressManagerActivity extends BaseActivity {


    ImageView callBack;
    TextView addAddress;
    RecyclerView addRecycler;
    private AddressManagerAdapter addressManagerAdapter;
    private LinearLayoutManager manager;
    /**
     * From the "index" extra, default 0. When it is 1, tapping an address neither returns it nor
     * closes the screen.
     */
    private int index;

    private void getData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void OnResponse(BaseHttpBean bean, String model) {
                List<AddressInfo> addressInfos = bean.getList(AddressInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                // The adapter is built on the first response and later loads only swap its data,
                // so the layout manager and adapter are attached once.
                if (addressManagerAdapter == null) {
                    addressManagerAdapter = new AddressManagerAdapter(addressInfos);
                    addRecycler.setLayoutManager(manager);
                    addRecycler.setAdapter(addressManagerAdapter);
                } else {
                    addressManagerAdapter.setNewData(addressInfos);
                }
                // The empty view is set only when this load returns no addresses.
                if (addressInfos.isEmpty()) {
                    addressManagerAdapter.setEmptyView(new EmptyData(getActivity()));
                }
                // The callbacks are set again on every getData response, replacing the previous
                // ones. onRefresh does not touch them, so after a delete the existing callbacks
                // stay in place.
                addressManagerAdapter.setCallBack((info, postion) -> {
                    Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                    // Status 2 opens AddAddressActivity in edit mode. The id and isDefault travel
                    // alongside the full AddressInfo, and the edit screen seeds its default switch
                    // from isDefault.
                    intent.putExtra("status", 2);
                    intent.putExtra("info", info);
                    intent.putExtra("position", postion);
                    intent.putExtra("id", info.id);
                    intent.putExtra("isDefault", info.isDefault);
                    startActivityForResult(intent, 100);
                });
                //删除地址
                addressManagerAdapter.setmDetele(position -> {
                    deleteLocation(position);
                });
                //选择地址
                addressManagerAdapter.setmCheckItem(info -> {
                    if (index != 1) {
                        Intent intent = new Intent();
                        intent.putExtra("info", info);
                        // The caller receives the chosen AddressInfo under "info".
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Same request as getData but without the progress dialog, the empty view or the callback
     * setup. deleteLocation uses it to redraw the list.
     */
    private void onRefresh() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String model) {
                List<AddressInfo> addressInfos = bean.getList(AddressInfo.class);
                if (addressManagerAdapter == null) {
                    addressManagerAdapter = new AddressManagerAdapter(addressInfos);
                    addRecycler.setLayoutManager(manager);
                    addRecycler.setAdapter(addressManagerAdapter);
                } else {
                    addressManagerAdapter.setNewData(addressInfos);
                }
            }
        });
    }

    /**
     * Whatever int the adapter's delete callback supplies goes straight into the request. On
     * success a toast is shown, REFRESH_ADDR is posted and the list reloads through onRefresh.
     */
    public void deleteLocation(int id) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.deleteLocation(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String model) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("删除成功");
                EventBusUtils.post(UserInfoEvent.REFRESH_ADDR);
                onRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list reloads whenever AddAddressActivity
        // returns, including when the user backs out without saving.
        if (requestCode == 100) {
            getData();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_address_manager);
        addRecycler=findViewById(R.id.addRecycler);
        manager = new LinearLayoutManager(this);
        index = getIntent().getIntExtra("index", 0);
        callBack=findViewById(R.id.callBack);
        callBack.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The back arrow returns code 100 with an empty string under "info". The hardware back
            // key below returns RESULT_OK with the same empty string, while picking puts an
            // AddressInfo under that key.
            intent.putExtra("info", "");
            setResult(100, intent);
            finish();
        });
        addAddress=findViewById(R.id.addAddress);
        addAddress.setOnClickListener(view -> {
            Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
            // Status 1 opens the form in add mode, and no AddressInfo is passed.
            intent.putExtra("status", 1);
            startActivityForResult(intent, 100);
        });
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back itself so a result is set before finishing; returning true consumes the key
        // so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("info", "");
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
