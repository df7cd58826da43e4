/*
 * Lets the user pick a family member for a health-check package and decides whether that member's
 * sex fits the chosen items. onCreate reads the package detail and flags from the intent, wires
 * the list adapter, then loads members from the server; a REFRESH_HOME event reloads them. Tapping
 * a member runs the sex and price check in the adapter listener, which either opens a conflict
 * dialog or calls toJump. toJump either starts the appointment screen with the package, the member
 * and pushDoctorId, or posts the member on the event bus, and it finishes this screen in both
 * cases.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.ServiceAppointAdapter;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.YesNoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SelFamilyAty extends BaseActivity {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_add_family)
    TextView tvAddFamily;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_txt)
    TextView tvTxt;

    /**
     * Starts empty and is replaced wholesale by each successful loadFamily response, which hands
     * the adapter the new list instead of changing this one in place.
     */
    List<FamilyBean> familyBeans = new ArrayList<>();
    ServiceAppointAdapter adapter;

    /**
     * Set from the "isFirstSel" extra; true sends a selection to the appointment screen, false
     * returns it through a SEL_FAMILY event.
     */
    boolean isFirstSel;
    /**
     * Package detail read in initData; the item listener dereferences it, so the "bean" extra must
     * be present.
     */
    HhcDetailBean beanDetail;
    /**
     * Forwarded to the appointment screen only on the isFirstSel path; it is 0 when the extra is
     * absent.
     */
    int pushDoctorId = 0 ;

    private void initData() {
        isFirstSel = getIntent().getBooleanExtra("isFirstSel", false);
        beanDetail = (HhcDetailBean) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        titleName.setText("选择体检人");
        // The adapter starts with the empty initial list; loadFamily later replaces its data.
        adapter = new ServiceAppointAdapter(familyBeans);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        adapter.setShowPoint(false);
        adapter.setNotifyListener(new ServiceAppointAdapter.sexNotifyListener() {
            @Override
            public void sexNoty(FamilyBean familyBean) {
                Log.e("点击item",beanDetail.getApplicability() + "   " + new Gson().toJson(familyBean));
                // 分享购买如果性别和已选项目 冲突  则弹框。
                if (beanDetail.getTotalPrice() > 0
                        && beanDetail.getApplicability() != 2
                        && beanDetail.getApplicability() != familyBean.sex)
                {
                    showPop();
                    return;
                }
                // 是否有0价项目 如果有。   选0价男性     选0价女性。 是否可以跳转
                int checkRes = 2 ;
                int flagMan ;
                int sex = familyBean.sex;
                // sex 1 gives flagMan 1; every other value, including 0, counts as not 1.
                flagMan = sex == 1 ? 1:0;
                int sex2 = familyBean.sex;
                // 男或者女
                double manTotal = 0.00 ;
                double womanTotal = 0.00 ;
                // Sums man and woman prices over every item of every group in getJsonObject; a
                // near-zero total means that sex pays nothing for the whole package.
                for (int i = 0; i < beanDetail.getJsonObject().size(); i++) {
                    for (int j = 0; j < beanDetail.getJsonObject().get(i).getItemList().size(); j++) {
                        manTotal = manTotal + beanDetail.getJsonObject().get(i).getItemList().get(j).getManPrice();
                        womanTotal = womanTotal + beanDetail.getJsonObject().get(i).getItemList().get(j).getWomanPrice();
                    }
                }
                // 可以跳转 标志位
                int jumpFlag = manTotal < 0.00001 ?  ( flagMan == 1?0:1) : (womanTotal < 0.00001? (flagMan == 1 ?1 :0) : 1);
                for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
                    // Only groups whose checkMethod equals the literal "可选体检项目" are scanned, so
                    // the literal must match the server value exactly.
                    if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                        Log.w("tagtestaaaa",new Gson().toJson(beanDetail.getOtherJsonObject()));
                        for (int j = 0; j < beanDetail.getOtherJsonObject().get(i).getItemList().size(); j++) {
                            // 如果该项目被选中
                            if (beanDetail.getOtherJsonObject().get(i).getItemList().get(j).isSel()) {
                                // A selected item with man price 0 sets 0; otherwise one with
                                // woman price 0 sets 1. Later selected items overwrite earlier
                                // ones, so the last match decides.
                                if (beanDetail.getOtherJsonObject().get(i).getItemList().get(j).getManPrice() == 0) {
                                    checkRes = 0 ;
                                } else if (beanDetail.getOtherJsonObject().get(i).getItemList().get(j).getWomanPrice() == 0){
                                    checkRes = 1 ;
                                }
                            }
                        }
                    }
                }
                // 调整标志位  处理
                int optionalFlag = checkRes == 0 ? (flagMan == 1?0:1) : (checkRes == 1? (flagMan == 1 ?1 :0) : 1);
                // 如果是分享购买的
                if (beanDetail.getTotalPrice() > 0) {
                    toJump(familyBean);
                } else {
                    // Free packages need both flags to pass; if either fails, the conflict dialog
                    // is shown.
                    if (optionalFlag == 1 && jumpFlag == 1) {
                        toJump(familyBean);
                    } else {
                        showPop();
                    }
                }
            }
        });
    }

    private void loadFamily() {
        // Requests the member list with argument 0; on failure only the code is shown, not the
        // error text.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String error) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String path) {
                familyBeans = bean.getList(FamilyBean.class);
                // A null list leaves the previous data and selection in place.
                if (familyBeans != null) {
                    // A single member is preselected at index 0; with several members or none,
                    // nothing is preselected (-1).
                    if (familyBeans.size() == 1) {
                        adapter.setSelId(0);
                    } else {
                        adapter.setSelId(-1);
                    }
                    adapter.setNewData(familyBeans);
                    recycler.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_sel_family);
        ButterKnife.bind(this);
        // initData must run before initView because the listener created there reads beanDetail;
        // initView must come before loadFamily, whose response uses the adapter.
        initData();
        initView();
        loadFamily();
        Log.e("选择体检人界面A","选择体检人界面A");
        pushDoctorId = getIntent().getIntExtra("pushDoctorId",0);
        // Checks for empty first, so a missing "type" extra keeps the default labels without
        // calling equals on null.
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("体检")){
            tvAddFamily.setText("添加体检人");
            tvTxt.setText("选择体检人");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from both activity stacks so neither holds it after destruction.
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        // Only REFRESH_HOME reloads the list; other event values are ignored.
        switch (event){
            case REFRESH_HOME:
                loadFamily();
                break;
        }
    }

    @OnClick({R.id.leftIcon, R.id.tv_add_family})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_add_family:
                Intent intent = new Intent(getActivity(), AddFamilyAty.class);
                // Opens the add-member screen with index 1 under request code 100.
                intent.putExtra("index", 1);
                startActivityForResult(intent, 100);
                break;
        }
    }

    public void showPop() {
        YesNoDialog dialog = new YesNoDialog(getActivity());
        // The cancel callback finishes this screen; Sure does nothing and leaves the list open, so
        // another member can be tapped.
        dialog.show("温馨提示", "当前体检人性别和已选体检项目冲突！", "更换体检人", "重选体检项目", new YesNoDialog.OnDialogListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void Sure() {

            }
        });
    }

    private void toJump(FamilyBean familyBean) {
        // finish() only schedules the close, so startActivity below still runs from this activity.
        if (isFirstSel) {
            finish();
            Intent newintent = new Intent(getActivity(), HhcMixMatchAppointAty.class);
            newintent.putExtra("bean", beanDetail);
            newintent.putExtra("familyBean", familyBean);
            newintent.putExtra("pushDoctorId", pushDoctorId);
            startActivity(newintent);
        } else {
            finish();
            // Hands the member to whatever subscriber handles SEL_FAMILY once this screen closes.
            EventBusUtils.post(UserInfoEvent.SEL_FAMILY.setData(familyBean));
        }
    }
}
