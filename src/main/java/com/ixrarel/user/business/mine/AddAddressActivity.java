/*
 * Lets the user enter or edit one delivery address and save it to the server. onCreate sends
 * clicks on the save button and the region row to onViewClicked. It fills the form from the cached
 * user's address and sets up a province/city/district wheel picker that writes its choice into
 * tvAddress. Saving checks the name length and the detail text, then sends all four fields. On
 * success it replaces the cached address with the server's copy, persists the user and closes the
 * screen.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.AddressBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

@Route(path = "/user/mine/add_address")
public class AddAddressActivity extends BaseTitlebarActivity {
    /**
     * Form fields looked up in onCreate after setContentView; onViewClicked reads them, so they
     * must be assigned before any click can arrive.
     */
    EditText etName;
    EditText etMobile;
    TextView tvAddress;
    EditText etAddress;
    /**
     * Created with the activity, but usable only after init(this) and setConfig in onCreate; the
     * region row click opens it.
     */
    private CityPickerView mPicker = new CityPickerView();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_add_address);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        etAddress = (EditText) findViewById(R.id.et_address);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.fl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // The form is filled only when the cached user already has an address; otherwise it starts
        // empty. getUserInfo() is used without a null check, so a cached user is expected here.
        AddressBean addressBean = UserInfoConfig.instance().getUserInfo().userAddressDto;
        if (addressBean != null) {
            etName.setText(addressBean.name);
            etMobile.setText(addressBean.telePhone);
            tvAddress.setText(addressBean.area);
            etAddress.setText(addressBean.detail);
        }

        //预先加载仿iOS滚轮实现的全部数据
        mPicker.init(this);
        //城市选择器配置
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#06B8A4")
                .confirmText("确认")
                .confirmTextSize(16)
                .cancelTextColor("#666666")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(false)
                .visibleItemsCount(5)
                .province("四川省")
                .city("成都市")
                .district("武侯区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#06B8A4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();

        // The picker opens on the preset province, city and district, and shows three wheels that
        // all wrap around.
        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A missing level stops here with a toast and leaves the old tvAddress text as it
                // was, so a partial region is never written.
                if (province == null) {
                    showToast("请选择省份");
                    return;
                }
                if (city == null) {
                    showToast("请选择城市");
                    return;
                }
                if (district == null) {
                    showToast("请选择区域");
                    return;
                }
                // The three names are joined with no separator: the preset choice gives
                // "四川省成都市武侯区", and that exact string is sent as the area on save.
                tvAddress.setText(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Shared click handler for the save button and the region row, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Counts the characters of the raw text, so an eight-character name is rejected
                // and focus returns to the name field; mobile and region are not checked before
                // sending.
                if (etName.getText().length() > 7) {
                    showToast(R.string.max_name_length);
                    etName.requestFocus();
                    return;
                }
                // A detail made only of whitespace counts as empty; every field is still sent as
                // typed, without trimming.
                if (TextUtil.isEmpty(etAddress.getText().toString().trim())) {
                    showToast(R.string.input_detail_address);
                    return;
                }
                // Both outcomes close the dialog in onResponse before anything else runs.
                ProgressDialogUtil.showProgressDialog(this);
                Handler_Http.enqueue(NetAdapter.NEW.addLocation(etName.getText().toString(), etMobile.getText().toString(), tvAddress.getText().toString(), etAddress.getText().toString()), new ResponseCallback(){
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        ProgressDialogUtil.closeProgressDialog();
                        if (response.isSuccess()){
                            // The address the server returns replaces the cached one, and saveUser
                            // persists the whole user, so the next time this screen opens it fills
                            // from the saved values.
                            UserInfoConfig.instance().getUserInfo().setUserAddressDto(response.getModel(AddressBean.class));
                            UserInfoConfig.instance().saveUser(UserInfoConfig.instance().getUserInfo());
                            showToast("保存成功");
                            finish();
                        }else {
                            // On failure the screen stays open with the user's input, and the
                            // server's info text is shown.
                            ToastUtil.showMessage(BaseApp.getApp(),response.getInfo());
                        }
                    }
                });
                break;
            // Opening the picker also hides the soft keyboard of the focused field; the two null
            // checks skip hiding when there is no input service or no focused view.
            case R.id.fl_address:
                //弹出选择器
                mPicker.showCityPicker();

                //隐藏输入键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

        }
    }
}
