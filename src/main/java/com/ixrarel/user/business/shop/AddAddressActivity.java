/*
 * Lets the user enter a delivery address and submit it to the server, either as a new address or
 * as an edit. The form takes a name, a phone number, a province/city/district chosen from a wheel
 * picker, and a detail line. onCreate reads the mode, the existing AddressInfo and the default
 * flag from the launching Intent, prefills the form when editing, and wires the picker, the
 * default switch and the submit button. Submitting validates the fields and calls Location, which
 * posts the request and, when the reply parses, returns result 100 and closes. The isDefault field
 * is shared by the switch listener and the request.
 */
package com.ixrarel.user.business.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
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
import com.ixrarel.user.business.shop.bean.AddAdressInfo;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;

public class AddAddressActivity extends BaseActivity {
    ImageView callBack;
    TextView defaultLabel;
     EditText name;
    TextView title;
     EditText phone;
     TextView selectArea;
     EditText adress;
    Switch swithcheck;
    TextView submit;
    private int status = 0;
    /**
     * The existing address passed under "info". It is read only when editing, to prefill the
     * fields and to supply the id sent on submit.
     */
    private AddressInfo info;
    /**
     * Created with the activity but set up only by init(this) and setConfig in onCreate, before
     * any tap can open it.
     */
    private CityPickerView mPicker = new CityPickerView();

    /*1;添加地址；2-编辑地址*/

    @SuppressLint("CheckResult")
    private void Location(String area, String name, String detail, String telephone, String id) {
        // The progress dialog opened here is closed in both callbacks, on failure and on response.
        ProgressDialogUtil.showProgressDialog(this);
        // Sends the isDefault field rather than a parameter, so the switch's last state is what
        // reaches the server. id is the empty string when adding.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.addLocation(area, name, detail, telephone,isDefault,id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String model) {
                AddAdressInfo addAdressInfo = bean.getModel(AddAdressInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                // Posted whether or not the model parsed, so listeners of REFRESH_ADDR hear about
                // it even if this screen stays open.
                EventBusUtils.post(UserInfoEvent.REFRESH_ADDR);
                // Only a non-null model counts as success. Result code 100 is then set and the
                // screen closes, which makes the address list screen reload.
                if (addAdressInfo != null) {
                    setResult(100);
                    finish();
                }
            }
        });
    }

    /**
     * 1 means default and 0 means not. It is seeded from the "isDefault" extra (missing gives 0)
     * and then kept in step with the switch.
     */
    private int isDefault;
    private int position;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        callBack=findViewById(R.id.callBack);
        name=findViewById(R.id.name);
        phone=findViewById(R.id.phone);
        selectArea=findViewById(R.id.selectArea);
        adress=findViewById(R.id.adress);
        swithcheck=findViewById(R.id.swithcheck);
        submit=findViewById(R.id.submit);
        defaultLabel=findViewById(R.id.ad5);
        title=findViewById(R.id.title);
        callBack.setOnClickListener(v -> finish());
        mPicker.init(this);
        // A missing "status" gives 0, which the branch further down handles like 2, as an edit.
        status = getIntent().getIntExtra("status", 0);
        info = getIntent().getParcelableExtra("info");
        position = getIntent().getIntExtra("position", 0);
        isDefault = getIntent().getIntExtra("isDefault", 0);
        //配置类
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择地区")//标题
                .titleTextSize(18)
                .titleTextColor("#585858")//标题字体颜色
                .titleBackgroundColor("#ffffff")//标题背景颜色
                .confirTextColor("#06B8A4")//确认按钮字体颜色
                .confirmText("确认")//确认
                .confirmTextSize(16)//确认文字大小
                .cancelTextColor("#666666")//取消按钮字体颜色
                .cancelText("取消")//取消
                .cancelTextSize(16)//取消
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两极还是显示省市区三级
                .showBackground(false)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province("四川省")
                .city("成都市")
                .district("武侯区")
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .drawShadows(false)
                .setLineColor("#06B8A4")//中间横线的颜色
                .setLineHeigh(5)//中间横线的高度
                .setShowGAT(true)//显示港澳台数据
                .build();
        mPicker.setConfig(cityConfig);

        selectArea.setOnClickListener(v -> {
            hideInput();
            mPicker.showCityPicker();
        });

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The three checks stop at the first missing level, so the area text changes only
                // when province, city and district are all chosen.
                if (null == province) {
                    ToastUtil.showMessage("请选择省份");
                    return;
                }
                if (null == city) {
                    ToastUtil.showMessage("请选择城市");
                    return;
                }
                if (null == district) {
                    ToastUtil.showMessage("请选择区域");
                    return;
                }
                Log.e("address", "ada " + province.getName() + city.getName() + district.getName());
                // Names are joined with no separator; with the configured defaults this gives
                // 四川省成都市武侯区. This exact text is what submit sends as the area.
                selectArea.setText(province.getName() + city.getName() + district.getName());

            }

            @Override
            public void onCancel() {

            }
        });
        id = getIntent().getStringExtra("id");
        // Every status other than 1 takes the edit branch, but fields are prefilled only when an
        // AddressInfo was passed.
        if (status != 1) {
            defaultLabel.setVisibility(View.VISIBLE);
            title.setText("编辑地址");
            swithcheck.setVisibility(View.VISIBLE);
            if (info != null) {
                name.setText(info.name);
                phone.setText(info.telePhone);
                selectArea.setText(info.area);
                adress.setText(info.detail);
                Log.e("isDefault", "isDefault " + isDefault);
                // setChecked runs before the change listener is attached below, so it does not go
                // through the listener; isDefault already holds the extra's value.
                if (isDefault == 1) {
                    swithcheck.setChecked(true);
                } else {
                    swithcheck.setChecked(false);
                }
            }
        } else {
            defaultLabel.setVisibility(View.VISIBLE);
            swithcheck.setVisibility(View.VISIBLE);
            title.setText("收货地址");
        }
        // Attached after prefilling, so only later user toggles update isDefault.
        swithcheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
        });
        // Checks name, phone, area and detail in that order and stops at the first empty one with
        // a toast. TextUtils.isEmpty rejects only empty text, so input of just spaces passes.
        submit.setOnClickListener(v -> {
            String n = name.getText().toString();
            if (TextUtils.isEmpty(n)) {
                ToastUtil.showMessage("用戶名为空");
                return;
            }
            String p = phone.getText().toString();
            if (TextUtils.isEmpty(p)) {
                ToastUtil.showMessage("电话号码为空");
                return;
            }
            String area = selectArea.getText().toString();
            if (TextUtils.isEmpty(area)) {
                ToastUtil.showMessage("地址为空");
                return;
            }
            String ad = adress.getText().toString();
            if (TextUtils.isEmpty(ad)) {
                ToastUtil.showMessage("详情地址为空");
                return;
            }

            // The mode is read back from the title text, which is 编辑地址 only after the edit branch
            // above. In that case, when an AddressInfo was passed, the id comes from it; otherwise
            // an empty id is sent.
            if (title.getText().toString().equals("编辑地址") && info != null) {
                Location(area, n, ad, p, info.id + "");
            } else {
                Location(area, n, ad, p, "");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }
}
