/*
 * Shared settings screen whose rows delegate almost all behaviour to abstract methods filled in by
 * subclasses. onCreate binds the views, fills them from the subclass's answers (password set,
 * WeChat bound, phone) plus a fixed version string and the disk-cache size, then checks the
 * server. A click on a row is routed by view id to the matching abstract method, except about-us
 * and the app-store link, which are handled here. The update row is shown only when the server
 * reports a versionCode above 5012.
 */
package com.norravex.business.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.kits.utils.DiskCacheUtil;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.net.CommonApiHelper;

/**
 * 此页面的功能抽取到了app 和 doctor 中
 * 不同的地方有所修改
 * 需要 此页面 使用 判断 remove 或者 增加一些内容
 */

public abstract class BaseSettingAcitivity extends BaseTitlebarActivity implements View.OnClickListener {

    SwitchCompat switchPush;
    TextView tvCatche;
    TextView tvVersion;
    TextView Operation;
    LinearLayout flVersion;
    TextView tvSettingPwd;
    public TextView tvWechat;
    public TextView mTvPhone;
    TextView versionUpdate;


    /**
     * Uses the same 5012 threshold as AppUpgradeHelper but only toggles the update row; the
     * upgrade itself happens through the subclass's versionUpdate. Errors are printed and leave
     * the row as the layout defines it.
     */
    @SuppressLint("CheckResult")
    private void checkVersion() {
        CommonApiHelper.getAPPByType(judpIsDoctor())
                .subscribe(appBean -> {
                    if (appBean != null && appBean.versionCode > 5012) {
                        versionUpdate.setVisibility(View.VISIBLE);
                    } else {
                        versionUpdate.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }


    /** log out
     *
     */
    protected abstract void onLogout();


    private void initData() {
        // Each label is computed once in onCreate, so a change made on another screen is not
        // reflected until the activity is recreated.
        tvSettingPwd.setText(isSettingPwd() ? "已设置" : "去设置");
        // Version text is fixed in code, separate from the 5012 build number used in checkVersion.
        String getterVersion = "5.1.2";
        tvVersion.setText(getterVersion + "");
        tvCatche.setText(DiskCacheUtil.readDiskCache());
        tvWechat.setText(isBindWechat() ? "已绑定" : "未绑定");
        mTvPhone.setText(getPhone());
    }

    private void initView() {
        switchPush = findViewById(R.id.switch_push);
        tvCatche =  findViewById(R.id.tv_catche);
        tvVersion =  findViewById(R.id.tv_version);
        flVersion =  findViewById(R.id.fl_version);
        tvSettingPwd =  findViewById(R.id.tv_setting_pwd);
        tvWechat = findViewById(R.id.tv_wechat);
        Operation = findViewById(R.id.Operation);
        mTvPhone = findViewById(R.id.tv_phone);

        /**
         * 是否有新版本 是点击版本查看的
         */
        versionUpdate = findViewById(R.id.versionUpdate);

        findViewById(R.id.tv_help).setOnClickListener(this);
        findViewById(R.id.tv_setting_pwd).setOnClickListener(this);
        findViewById(R.id.fl_wechat).setOnClickListener(this);
        findViewById(R.id.fl_phone).setOnClickListener(this);
        findViewById(R.id.fl_cache).setOnClickListener(this);
        findViewById(R.id.versionUpdate).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_secret).setOnClickListener(this);
        findViewById(R.id.tv_law).setOnClickListener(this);
        findViewById(R.id.tv_go_market).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.Operation).setOnClickListener(this);
    }

    /**
     * Called when the view with id Operation is clicked.
     */
    public abstract void Operation();

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_setting_pwd) {
            //抽取让子类实现
            setPws();


        } else if (i == R.id.fl_cache) {
            //抽取让子类实现
            cleanCache(tvCatche);
        } else if (i == R.id.versionUpdate) {
            // Clicks reach here only while checkVersion has made the row visible.
            versionUpdate();
        } else if (i == R.id.tv_about_us) {
            ARouter.getInstance().build("/common/about_us").navigation();
        } else if (i == R.id.tv_secret) {
            /***法律条约*/
            legalTreaty();
        } else if (i == R.id.tv_law) {
            //不做处理
        } else if (i == R.id.tv_go_market) {
            //去应用市场
            IntentUtils.toAppStore(mContext);

        } else if (i == R.id.tv_logout) {
            //子类实现 退出登陆
            onLogout();
            // onLogout runs first, so subclasses still see the stored preferences before they are
            // cleared.
            PreferencesUtil.cleanData(getActivity());

        } else if (i == R.id.fl_wechat) {
            //微信的点击事件由子类实现
            onWechatClick();

        } else if (i == R.id.tv_help) {
            //抽取让子类实现 逻辑虽然一样 但是数据不一样
            help();

        } else if (i == R.id.fl_phone) {
            //绑定手机
            bindPhone();
        }else if (i == R.id.Operation){
            // The field and the abstract method share the name Operation; this is the method call.
            Operation();
        }
    }
    /**
     * 法律条约
     */
    protected abstract void legalTreaty();

    /**
     * Reached from the phone row.
     */
    public abstract void bindPhone();

    /**
     * Receives the cache label so the subclass can refresh the shown size after clearing.
     */
    public abstract void cleanCache(TextView textViews);

    protected abstract void help();

    /**
     * 判断app/doctor 端 并返回对应的类型
     */
    protected abstract boolean judpIsDoctor();




    /**
     * 是否设置过密码？
     */
    public abstract boolean isSettingPwd();






    protected abstract void setPws();
    protected abstract String getPhone();
    /**
     * 微信一栏的点击事件
     */
    protected abstract void onWechatClick();

    /**
     * 是否绑定了微信
     */
    protected abstract boolean isBindWechat();

    /**
     * 获取登陆名
     */
    public abstract String getLoginName();

    /**
     * 版本
     */
    public abstract void versionUpdate();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // initView must run before initData and checkVersion, since both write to views it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_setting);
        initView();
        initData();
        checkVersion();
    }
}
