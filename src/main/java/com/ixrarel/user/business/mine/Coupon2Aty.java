/*
 * Shows the user's coupons in a list, in one of two modes chosen by the "isSel" intent extra. In
 * pick mode it fetches the coupons that apply to a doctor, disease and coupon type. The user can
 * mark at most one, and it goes back to the caller with result code 102. In browse mode it fetches
 * coupons filtered by the "position" extra, and tapping a coupon opens the screen where it can be
 * spent. Both fetches end in loadEvent, which builds or refreshes the adapter and installs the tap
 * callback. onCreate must bind views before initData, initView and loadData run, because those
 * read intent-filled fields and write to bound views.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.FamilyDoctorAty;
import com.ixrarel.user.business.mine.adapter.Coupon2Adapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
@Route(path = "/user/mine/my_coupon_activity")
public class Coupon2Aty extends BaseActivity {
    /**
     * Request filters and mode flags, all filled from the launching intent in initData.
     */
    private int diseaseId;
    private long doctorId;
    private Coupon2Adapter adapter;
    private int couponType;
    private int type;
    /**
     * Filled by loadEvent with coupons whose id equals couponEntityStatus, and by setSelEvent with
     * the tapped coupon; submitData only ever sends the first entry.
     */
    private List<CouponEntity> couponEntity = new ArrayList<>();
    /**
     * Id of the coupon the caller already chose; a fetched coupon with this id arrives flagged as
     * selected.
     */
    private long couponEntityStatus;
    /**
     * In browse mode only a value of 0 lets toUse open a screen where the coupon is spent.
     */
    private int status;
    /**
     * Besides choosing pick mode, this flag decides whether the bottom bar is visible and which
     * endpoint loadData calls.
     */
    private boolean isSel = false;//是否选择优惠券，默认不是

    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sel_count)
    TextView tvSelCount;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.couponView)
    RecyclerView couponView;
    /**
     * Browse-mode filter: 1, 2 and 3 map to a category id sent by getData, and any other value
     * fetches without a category.
     */
    private int position;

    @SuppressLint("CheckResult")
    private void getData(String couponId,String doctorId,int disease) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponListRX(couponId, doctorId, disease, type, -1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ProgressDialogUtil.closeProgressDialog();

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                ProgressDialogUtil.closeProgressDialog();
                loadEvent(baseHttpBean);
            }

        });
    }

    private void initData() {
        // Every extra falls back to 0 or false when absent, which selects browse mode with an
        // unfiltered fetch.
        doctorId = getIntent().getLongExtra("doctorId", 0);
        couponType = getIntent().getIntExtra("couponType", 0);
        diseaseId = getIntent().getIntExtra("diseaseId", 0);
        type = getIntent().getIntExtra("type", 0);
        isSel = getIntent().getBooleanExtra("isSel", false);
        position = getIntent().getIntExtra("position", 0);
        couponEntityStatus = getIntent().getLongExtra("couponEntityStatus", 0);
        status = getIntent().getIntExtra("status", 0);
    }

    private void initView() {
        // The bottom bar with the count and submit button only appears in pick mode.
        llBottom.setVisibility(isSel?View.VISIBLE:View.GONE);
    }

    private void loadData() {
        // Pick mode uses getCoupon with the caller's filters. Browse mode maps position to a
        // category id passed as a string; for example, position 2 sends "3" with diseaseId and no
        // doctor.
        if (isSel){
            getCoupon();
            tvTitle.setText("使用优惠券");
        }else {
            tvTitle.setText("我的优惠券");
            if (position == 1) {
                // Only position 1 narrows by doctor, sending doctorId as a decimal string and 0
                // for the disease.
                getData("4", doctorId + "", 0);
            } else if (position == 2) {
                getData("3", null, diseaseId);
            } else if (position == 3) {
                getData("100", null, diseaseId);
            } else {
                getData(null, null, 0);
            }
        }
    }

    /**
     * Shared success path for both fetches. On the first load it flags coupons whose id equals
     * couponEntityStatus, copies them into couponEntity, shows the selected count and creates the
     * adapter. Later loads redo the flagging and swap the list into the existing adapter. The tap
     * callback is set again on every load and captures this load's list, so toggling always works
     * on the data the adapter shows.
     */
    private void loadEvent(BaseHttpBean baseHttpBean) {
        List<CouponEntity> list = baseHttpBean.getList(CouponEntity.class);
        for (int i = 0; i < list.size(); i++) {
        }
        if (adapter == null) {
            couponEntity.clear();
            for (int i = 0; i < list.size(); i++) {
                if (couponEntityStatus == list.get(i).id) {
                    list.get(i).select = 1;
                    couponEntity.add(list.get(i));
                }
            }
            // Counts every entry with select set to 1, including any that already had it before
            // the matching above. For example, one match on couponEntityStatus and no other flags
            // gives "已选择1张". The label is only written here on the first load; afterwards
            // setSelEvent updates it.
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).select == 1) {
                    count++;
                }
            }
            tvSelCount.setText("已选择" + count + "张");
            adapter = new Coupon2Adapter(list);
            adapter.setSel(isSel);
            couponView.setLayoutManager(new LinearLayoutManager(getActivity()));// 纵向
            couponView.setAdapter(adapter);
        } else {
            couponEntity.clear();
            for (int i = 0; i < list.size(); i++) {
                if (couponEntityStatus == list.get(i).id) {
                    list.get(i).select=1;
                    couponEntity.add(list.get(i));
                }
            }
            adapter.setNewData(list);
        }

        // An empty result hides submit and shows EmptyData. The adapter is never null here because
        // both branches above leave it set.
        if (list.isEmpty()) {
            submit.setVisibility(View.GONE);
            adapter.setEmptyView(new EmptyData(getActivity()));
        }
        adapter.setClickBack((position, couponBean) -> {
            // Cleared before every tap, so couponEntity holds at most the one coupon setSelEvent
            // may add.
            couponEntity.clear();
            if (isSel){
                setSelEvent(position, couponBean, list);
            }else{
                toUse(position, couponBean);
            }

        });
    }

    /**
     * Single-choice toggle: every entry is unflagged first. If the tapped coupon was selected, it
     * stays unselected and nothing is left to submit. Otherwise it is flagged and stored in
     * couponEntity, which moves the selection to it. Since only the tapped coupon can end flagged,
     * the count shown is never more than 1.
     */
    private void setSelEvent(int position, CouponEntity couponBean, List<CouponEntity> list) {
        if (couponBean.select == 1) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).select = 0;
            }
            couponBean.select = 0;
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).select = 0;
            }
            couponEntity.add(couponBean);
            couponBean.select = 1;
        }
        // The full refresh is needed because clearing the flags changes rows other than the tapped
        // position.
        adapter.notifyItemChanged(position);
        adapter.notifyDataSetChanged();

        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).select == 1) {
                count++;
            }
        }
        tvSelCount.setText("已选择" + count + "张");
    }

    /**
     * Returns result code 102. The chosen coupon goes under "coupon", or an empty string under the
     * same key when nothing is chosen, so the caller has to check the extra's type.
     */
    private void submitData() {
        Intent intent = new Intent();
        if (couponEntity.size() != 0) {
            intent.putExtra("coupon", couponEntity.get(0));
        } else {
            intent.putExtra("coupon", "");
        }
        setResult(102, intent);
        finish();
    }

    /**
     * Browse-mode tap. A coupon with isUse 0 is only acted on when status is 0. A user without an
     * id card number or nickname on file is sent to certification instead. The coupon type then
     * picks the target. Types 2, 4, 5 and 7 open the named doctor's page, or the family doctor
     * list when the coupon has no doctor. Type 3 always opens the family doctor list. Type 6 opens
     * CheckDataAty with a FamilyBean built from the user's profile. isUse -1 shows the coupon's
     * condition text in a dialog; other values do nothing.
     */
    private void toUse(int position, CouponEntity entity) {
        if (entity.isUse==0){
            if (status==0){
                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())||
                        TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())){
                    ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                    return;
                }
                if (entity.couponType==7||entity.couponType==5||entity.couponType==4||entity.couponType==2){
                    if (entity.doctorId!=null){
                        Intent intent=new Intent(getActivity(), DoctorDetailAty.class);
                        intent.putExtra("doctorId",entity.doctorId);
                        intent.putExtra("couponId",entity.id);
                        intent.putExtra("couponEntity",entity);
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(getActivity(), FamilyDoctorAty.class);
                        intent.putExtra("couponId",entity.id);
                        startActivity(intent);
                    }

                }else if (entity.couponType==3){
                    Intent intent=new Intent(getActivity(), FamilyDoctorAty.class);
                    intent.putExtra("couponId",entity.id);
                    startActivity(intent);
                }else if (entity.couponType==6){
                    // Profile fields are copied into a FamilyBean, with null strings turned into
                    // empty strings so the target screen receives no null text.
                    long id = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
                    String age = UserInfoConfig.instance().getUserInfo().age == null ? "" : UserInfoConfig.instance().getUserInfo().age;
                    double height = UserInfoConfig.instance().getUserInfo().height;
                    String headImageUrl = UserInfoConfig.instance().getUserInfo().headImageUrl == null ? "" : UserInfoConfig.instance().getUserInfo().headImageUrl;
                    double weight = UserInfoConfig.instance().getUserInfo().weight;
                    int sex = UserInfoConfig.instance().getUserInfo().sex;

                    String nickName = UserInfoConfig.instance().getUserInfo().nickName == null ? "" : UserInfoConfig.instance().getUserInfo().nickName;
                    FamilyBean bean = new FamilyBean();
                    bean.sex = sex;
                    bean.age = age;
                    bean.height = height;
                    bean.weight = weight;
                    bean.headImageUrl = headImageUrl;
                    bean.name = nickName;
                    // The member id goes through a string to an int, so an id beyond the int range
                    // throws NumberFormatException.
                    bean.id = Integer.parseInt(id + "");
                    Intent intent = new Intent(getActivity(), CheckDataAty.class);
                    intent.putExtra("doctorId", entity.doctorId);
                    intent.putExtra("couponEntity", entity);
                    intent.putExtra("status", 1);
                    intent.putExtra("sex",bean.sex);
                    intent.putExtra("couponId",entity.id);
                    intent.putExtra("bean",bean);
                    intent.putExtra("home", 1);
                    startActivity(intent);
                }
            }
        }else if (entity.isUse==-1){
            AlertDialog.Builder alertDialog2 =
                    new AlertDialog.Builder(getActivity());
            alertDialog2.setTitle("提示")
                    .setMessage(entity.condition)
                    .setPositiveButton("确定", (dialog, which) -> {

                    });
            Dialog dialog2 = alertDialog2.create();
            dialog2.setCancelable(true);
            dialog2.show();
        }
    }

    @SuppressLint("CheckResult")
    public void getCoupon() {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponList(couponType + "", doctorId + "", diseaseId, type, 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ToastUtil.showMessage(code);
                ProgressDialogUtil.closeProgressDialog();

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                ProgressDialogUtil.closeProgressDialog();
                loadEvent(baseHttpBean);
            }

        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon2);

        ButterKnife.bind(this);

        initData();

        initView();

        loadData();

        Log.e("优惠券界面", "优惠券界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this activity from both app-wide registries so they keep no reference to it
        // after destruction.
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    @OnClick({R.id.left_icon, R.id.submit})
    public void onViewClicked(View view) {
        // Back closes without setting a result; only submit returns a coupon, through submitData.
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.submit:
                submitData();
                break;
        }
    }
}
