/*
 * Shows one family member's health-record hub. onCreate reads the FamilyBean passed under "bean",
 * fills the header with name, age and sex colours, and builds a fixed ten-row menu whose row
 * position decides which screen opens for that member. Every method reads the shared bean field,
 * so initData must run before initView and initList. A REFRESH_HOME event refetches the member
 * detail, redraws the header and rewrites row 0's completion percentage. The delete action posts a
 * removal request and, on success, broadcasts refresh events and closes both this screen and
 * MyInfoActivity.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.HealthArchivesAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.event.familyEvent;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.RecordSHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 健康档案
 */
public class HealthArchivesAty extends BaseActivity {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age_sex)
    TextView tvAgeSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created in initList; loadData calls setNewData on it, so a refresh must arrive after
     * initList has run.
     */
    private HealthArchivesAdapter adapter;
    /**
     * Row order is the contract with the click switch: index 0 must stay the basic-info row
     * because loadData overwrites element 0.
     */
    private List<HealthArchivesAdapter.HealthArchivesBean> list = new ArrayList<>();

    /**
     * The member being shown; loadData replaces it with the server copy. The starting intent must
     * carry a "bean" extra, since initView and initList dereference it immediately.
     */
    FamilyBean bean;



    /**
     * Shows a progress dialog, then posts the delete for id. On failure it closes the dialog and
     * toasts the error code rather than msg.
     */
    @SuppressLint("CheckResult")
    private void deleteMember(long id){
        ProgressDialogUtil.showProgressDialog(HealthArchivesAty.this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.delByList(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                ProgressDialogUtil.closeProgressDialog();
                // REFRESH_HOME and familyEvent(1) are posted before finishing, so screens
                // listening for them can reload lists that contained the removed member.
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                ToastUtil.showMessage("删除成功");
                EventBusUtils.post(new familyEvent(1));
                // MyInfoActivity is closed along with this screen, so back navigation does not
                // return to the deleted member's pages.
                ActivityStashManager.getInstance().finishActivity(MyInfoActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_health_archives);
        // Binding must precede initView, which writes into the bound views.
        ButterKnife.bind(this);
        // initData sets bean, which initView and initList both read, so this order cannot change.
        initData();
        initView();
        initList();
        Log.e("健康档案界面","健康档案界面");
    }

    /**
     * Only REFRESH_HOME triggers a reload; every other UserInfoEvent value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {

            case REFRESH_HOME:
                loadData();
                break;
        }
    }

    private void initData() {
        bean = getIntent().getParcelableExtra("bean");
    }

    /**
     * Refetches the member by bean.id, replaces bean, then redraws the header. The (int) cast on
     * perfection drops any fraction, so 87.6 would read "去完善87%".
     */
    private void loadData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMemberDetail(bean.id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                bean = response.getModel(FamilyBean.class);
                initView();
                // set(0, …) needs the list already filled by initList; on an empty list it throws
                // IndexOutOfBoundsException.
                list.set(0,new HealthArchivesAdapter.HealthArchivesBean("个人基本信息", "尽量完善健康信息，方便医生更快了解你！", "去完善"+(int)bean.perfection+"%"));
                adapter.setNewData(list);
            }
        });
    }

    private void initView() {
        titleName.setText("健康档案");
        tvRight.setText("删除");
        tvRight.setTextColor(0xFF14AF9C);
        // On the logged-in user's own record, the name gets the "（本人）" suffix and the delete
        // button is hidden, so the user cannot delete themself from this screen.
        if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == bean.id) {
            tvName.setText((bean.name == null? "" : bean.name) + "（本人）");
            tvRight.setVisibility(View.GONE);
        } else {
            tvName.setText(bean.name == null ? "": bean.name);
            tvRight.setVisibility(View.VISIBLE);
        }
        // Age is taken from the ID card through MyUtil.getBirAgeSex's "age" entry when present.
        // Otherwise an all-digit bean.age is used as is, with "0" shown as blank. Any other value
        // is treated as a birth time, converted by MyUtil.getAgeFromBirthTime and reduced by one.
        // For example, "35" gives "35", and "" counts as numeric and gives "".
        String age = "";
        if (bean.idCardClear !=null && !bean.idCardClear.equals("")){
            age=MyUtil.getBirAgeSex(bean.idCardClear).get("age");
        }else {
            if (bean.age!=null){
                if (isNumeric(bean.age)){
                    age=bean.age==null||bean.age.equals("0")?"":bean.age;
                }else {
                     age=bean.age==null||bean.age.equals("")?"": MyUtil.getAgeFromBirthTime(bean.age)-1+"";
                }
            }
        }

        // A sex of 0 means female, with a pink background and the ic_mine_w icon; every other
        // value means male. The label stays empty when the logged-in user's age in UserInfoConfig
        // is null or empty; otherwise it reads, for example, "35岁  女".
        if (bean.sex == 0) {
            tvAgeSex.setText(UserInfoConfig.instance().getUserInfo().getAge() == null || UserInfoConfig.instance().getUserInfo().getAge().equals("") ? "" : age + "岁  女");
            rlBg.setBackgroundColor(0xFFFFEAEF);
            ivSex.setImageResource(R.mipmap.ic_mine_w);
        } else {
            tvAgeSex.setText(UserInfoConfig.instance().getUserInfo().getAge() == null || UserInfoConfig.instance().getUserInfo().getAge().equals("") ? "" : age + "岁  男");
            rlBg.setBackgroundColor(0xFFD6DDF9);
            ivSex.setImageResource(R.mipmap.ic_mine_m);
        }
    }

    /**
     * Builds the ten rows in a fixed order; positions 0 to 9 map one-to-one to the cases in
     * onItemClickListener.
     */
    private void initList() {
        // The percentage here is computed the same way as in loadData, which later overwrites this
        // row.
        list.add(new HealthArchivesAdapter.HealthArchivesBean("个人基本信息", "尽量完善健康信息，方便医生更快了解你！", "去完善"+(int)bean.perfection+"%"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("智能穿戴", "华为用户，专注您的身体健康", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("已传检查", "上传检查报告，方便医生判断病情", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("检测记录", "使用【智能数字终端】产品检测的数据", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("超声报告", "查看您的超声报告", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("健康跟踪", "遵从医嘱，记录健康状况", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("随访记录", "随访的相关记录", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("电子处方", "药品处方、监测处方", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("复诊检查", "复诊检测", "去查看"));
        list.add(new HealthArchivesAdapter.HealthArchivesBean("问诊记录", "问诊记录，帮助您查看问诊的记录", "去查看"));


        adapter = new HealthArchivesAdapter(getActivity(), list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent;
            switch (position) {
                case 0:
                    // Row 0 passes the whole bean as "info" together with index 2.
                    intent = new Intent(getActivity(), FamilyInfoAty.class);
                    intent.putExtra("info", bean);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(getActivity(), SelWearDeviceAty.class);
                    intent.putExtra("memberId", bean.id);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getActivity(), PresentationActivity.class);
                    intent.putExtra("memberId", bean.id);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getActivity(), CheckDataAty.class);
                    // bean.id goes through a string and back so the extra is always stored as a
                    // long.
                    intent.putExtra("memberId", Long.parseLong(bean.id + ""));
                    intent.putExtra("isVisitCard", false);
                    // Besides the individual fields, the whole bean is sent as "bean", so
                    // CheckDataAty receives the same member twice.
                    intent.putExtra("age", bean.age);
                    intent.putExtra("sex", bean.sex);
                    intent.putExtra("name", bean.name);
                    intent.putExtra("home", 1);
                    intent.putExtra("height", bean.height);
                    intent.putExtra("testType", 0);
                    intent.putExtra("bean", bean);
                    intent.putExtra("test", 0);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(getActivity(), ColorReportActivity.class);
                    intent.putExtra("memberId", bean.id + "");
                    startActivity(intent);
                    break;
                case 5:
                    // Row 5 opens a web page through an ARouter route. The login id, token and
                    // member id travel in the URL query, followed by getTime's year-month.
                    String url = RetrofitManager.getH5UrlNew() + "/#/attendance?loginId=" + UserInfoConfig.instance().getId() + "&token=" + UserInfoConfig.instance().getToken() + "&memberId=" + bean.id+"&time="+getTime();
                    ARouter.getInstance().build("/user/home/user/link").withString("title", "健康记录").withString("url", url).withString("right","").withInt("id",1).navigation();
                    break;
                case 6:
                    intent = new Intent(getActivity(), RegistrationActivity.class);
                    intent.putExtra("id",bean.id);
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(getActivity(), AuditRecordsActivity.class);
                    intent.putExtra("memberId", bean.id + "");
                    intent.putExtra("复诊电子处方", "复诊电子处方");
                    intent.putExtra("userId", 0);
                    // Static flag set before the prescription list opens; onDestroy clears it, so
                    // it stays true while this screen exists.
                    RecordSHelper.notNeedUserId=true;
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent(getActivity(), PatientActivity.class);
                    intent.putExtra("id",bean.id);
                    startActivity(intent);
                    break;
                case 9:
                    intent = new Intent(getActivity(), LnquiryActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * Returns the year and 1-based month, unpadded, in GMT+8. For example, month index 2 (March)
     * gives "YYYY-3".
     */
    private String getTime() {
        Calendar localTime = Calendar.getInstance();
        TimeZone defaultTimeZone = TimeZone.getTimeZone("GMT+8:00");
        localTime.setTimeZone(defaultTimeZone);
        int year = localTime.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = localTime.get(Calendar.MONTH) + 1;
        return String.valueOf(year) + "-" + String.valueOf(month);
    }

    /**
     * 判断字符串是否是数字
     */
    public boolean isNumeric(String str) {
        // matches() requires the whole string to be digits. Because the pattern uses *, an empty
        // string also counts as numeric; a null str throws NullPointerException. The pattern is
        // recompiled on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag that row 7 set, so other screens start with it false.
        RecordSHelper.notNeedUserId=false;
    }

    /**
     * The back icon finishes the screen. The delete text opens a confirmation dialog, and only its
     * confirm callback calls deleteMember.
     */
    @OnClick({R.id.leftIcon, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_right:
                TipDialog.show(getActivity(), "确认删除该家庭成员？", "确定", "取消", () -> {
                    deleteMember(bean.id);
                });
                break;
        }
    }
}
