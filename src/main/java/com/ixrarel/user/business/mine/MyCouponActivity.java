/*
 * Shows the user's coupons in a list and turns a tap on a usable coupon into navigation to the
 * service it pays for. onCreate reads the launch extras and chooses the query for getData. getData
 * posts the request, then creates or refreshes MyAdapter with the returned list and switches
 * between the list and the empty view. couponEntities is shared by the adapter and by the click
 * handler installed in setListener, so a clicked row position indexes the list that was last
 * loaded.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.home.ask.AskMedActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.StatusBarUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseTitlebarActivity {
    RecyclerView mListView;
    RelativeLayout mRlEmpty;

    /**
     * Both flags come from launch extras: isMain defaults to false and hasUserCoupon defaults to
     * true.
     */
    private boolean mHasUserCoupon, mIsMain;
    /**
     * Last list returned by the server, or null when the response carried none. The click handler
     * reads and changes its entries in place.
     */
    private List<CouponEntity> couponEntities;
    /**
     * Launch mode from the "position" extra: 1 selects the doctor query, 2 the disease query, and
     * any other value the unfiltered query. Inside the click listener, the row-position parameter
     * shadows this field.
     */
    private int position;
    private int diseaseId;
    private int doctorId;
    /**
     * A tap on an unused coupon navigates only while this is 0, which is also its default when the
     * extra is absent.
     */
    private int status;


    /**
     * Fetches the coupon list. type and relatedId narrow the query, diseaseId is passed through,
     * and 0 and -1 are always passed as the last two arguments of getCouponListRX. The progress
     * dialog stays up until either callback runs.
     */
    @SuppressLint("CheckResult")
    private void getData(String type, String relatedId ,int diseaseId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponListRX(type, relatedId, diseaseId, 0
                , -1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String errorMsg) {
                // On failure, only the dialog is closed; the list and the empty view keep their
                // earlier state.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean basebean, String response) {
                ProgressDialogUtil.closeProgressDialog();
                // Replaces the shared list, so indices the click handler uses later refer to this
                // response.
                couponEntities = basebean.getList(CouponEntity.class);
                // The adapter and layout manager are created on the first response only; later
                // responses just swap in the new data.
                if (mAdapter == null) {
                    mAdapter = new MyAdapter(couponEntities);
                    mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.setNewData(couponEntities);
                }
                // The handler registered here dereferences mAdapter, so it is attached only after
                // the adapter exists.
                setListener();
                // A null list and an empty list both show the empty view.
                if (couponEntities == null || couponEntities.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Makes the status bar white with dark icons, binds the views, reads the extras and starts the
     * single load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_layout);
        StatusBarUtils.setStatusColor(this.getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(this.getWindow(), true);
        mListView = findViewById(R.id.my_list_view);
        mRlEmpty = findViewById(R.id.rl_empty);
        mIsMain = getIntent().getBooleanExtra("isMain", false);
        mHasUserCoupon = getIntent().getBooleanExtra("hasUserCoupon", true);
        position = getIntent().getIntExtra("position", 0);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        diseaseId = getIntent().getIntExtra("diseaseId", 0);
        status = getIntent().getIntExtra("status", 0);
        // Position 1 queries type "4" with the doctor id as relatedId. Position 2 queries type "3"
        // with a null relatedId and the disease id. Otherwise type and relatedId are null and
        // diseaseId is 0. For example, position=1 and doctorId=12 calls getData("4", "12", 0).
        if (position == 1) {
            getData("4", doctorId+ "",0);
        } else if (position == 2) {
            getData("3", null,diseaseId);
        } else {
            getData(null, null,0);
        }

    }

    private MyAdapter mAdapter;

    /**
     * Binds one coupon per row from item_my_coupon_layout. It registers taps on couponInfo and
     * rl_layouts as child clicks, so setListener's handler receives them with the row position.
     */
    class MyAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {


        public MyAdapter(List<CouponEntity> data) {
            super(R.layout.item_my_coupon_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponEntity item) {
            TextView tv_name ;
            tv_name = helper.getView(R.id.tv_name);
            TextView tv_desc;
            tv_desc = helper.getView(R.id.tv_desc);
            ImageView img_not_user;
            img_not_user = helper.getView(R.id.img_not_user);
            ImageView img_check;
            img_check = helper.getView(R.id.img_check);
            RelativeLayout rl_layout;
            rl_layout = helper.getView(R.id.rl_layout);
            RelativeLayout rl_layouts;
            rl_layouts = helper.getView(R.id.rl_layouts);
            TextView subtract;
            subtract = helper.getView(R.id.subtract);
            TextView remark=helper.getView(R.id.remark);
            // setGone shows the remark when isShow is true and hides it otherwise. Tapping
            // couponInfo flips isShow.
            helper.setGone(R.id.remark, item.isShow);
            helper.addOnClickListener(R.id.couponInfo);
            helper.addOnClickListener(R.id.rl_layouts);


            remark.setText(item.remark);
            if (!TextUtils.isEmpty(item.couponName)) {
                tv_name.setText(item.couponName);
            }else {
                tv_name.setText("");
            }

            // subtract is read as a fraction of the price and shown out of ten, rounded half-up to
            // one decimal. For example, 0.85 gives 8.5 折, and 0.333 gives 3.33, which becomes 3.3.
            // The float multiply happens before BigDecimal rounds.
            BigDecimal bigDecimal = new BigDecimal(item.subtract * 10.0F);
            double value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // A subtract of exactly 0 is shown as free instead of 0.0 折.
            if(item.subtract!=0) {
                subtract.setText(value + " 折");
            }else {
                subtract.setText(" 免费");
            }
            // The check mark is always hidden in this list.
            img_check.setVisibility(View.GONE);
            // isUse 1 gets the greyed background, the not-used marker and dark text. isUse 0 gets
            // the card background and white text. Any other value gets the is_use background, and
            // no text colour is set for it.
            if (item.isUse == 1) {
                rl_layout.setBackgroundResource(R.mipmap.not_user_coupon_bg);
                img_not_user.setVisibility(View.VISIBLE);
                tv_name.setTextColor(Color.parseColor("#333333"));
                tv_desc.setTextColor(Color.parseColor("#333333"));
            } else if (item.isUse == 0) {
                img_not_user.setVisibility(View.GONE);
                rl_layout.setBackgroundResource(R.mipmap.house_card_bg);
                tv_name.setTextColor(Color.WHITE);
                tv_desc.setTextColor(Color.WHITE);
            } else {
                img_not_user.setVisibility(View.GONE);
                rl_layout.setBackgroundResource(R.mipmap.is_use);
            }

        }
    }


    /**
     * Handles the two child clicks registered in convert. couponInfo toggles that coupon's remark;
     * rl_layouts acts on the coupon according to its isUse and couponType.
     */
    private void setListener(){
        mListView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.couponInfo:
                        if(couponEntities!=null) {
                            // Flips isShow on the shared entry. notifyDataSetChanged then rebinds
                            // every row, so setGone picks up the new value.
                            if (couponEntities.get(position).isShow){
                                couponEntities.get(position).isShow=false;
                            }else {
                                couponEntities.get(position).isShow=true;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.rl_layouts:
                        // Only coupons with isUse 0 lead to another screen, and only while status
                        // is 0.
                        if (mAdapter.getData().get(position).isUse == 0) {
                            if (status == 0){


                                // If the cached user has no ID card or no nick name, the
                                // certification route is offered instead, and the return skips all
                                // coupon navigation.
                                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())
                                        || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", dialogView -> {
                                        ARouter.getInstance().build("/user/certify").navigation();
                                    });
                                    return;
                                }
                                // Types 2, 4, 5 and 7 open AskMedActivity with the coupon as a
                                // Parcelable. Type 3 opens the family-doctor route without an
                                // expert team. Type 6 opens PresActivity with a FamilyBean built
                                // from the current user. Any other type does nothing.
                                if (couponEntities.get(position).couponType == 4 || couponEntities.get(position).couponType ==5 || couponEntities.get(position).couponType ==7 || couponEntities.get(position).couponType == 2) {
                                    Intent intent = new Intent(MyCouponActivity.this, AskMedActivity.class);
                                    intent.putExtra("coupon", (Parcelable) couponEntities.get(position));
                                    intent.putExtra("couponId", couponEntities.get(position).id);
                                    intent.putExtra("doctorId", couponEntities.get(position).doctorId);
                                    startActivity(intent);
                                } else if (couponEntities.get(position).couponType == 3) {
                                    ARouter.getInstance().build("/user/home/family_doctor")
                                            .withLong("couponId", couponEntities.get(position).id)
                                            .withBoolean("isExpertTeamServerPackge", false)
                                            .navigation();
                                } else if (couponEntities.get(position).couponType == 6) {
                                    // Null age, image and nick name on the cached user become
                                    // empty strings, so the FamilyBean never holds null for them.
                                    long memberId = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
                                    String age = UserInfoConfig.instance().getUserInfo().age != null ? UserInfoConfig.instance().getUserInfo().age : "";
                                    double height = UserInfoConfig.instance().getUserInfo().height;
                                    String headImageUrl = UserInfoConfig.instance().getUserInfo().headImageUrl != null ? UserInfoConfig.instance().getUserInfo().headImageUrl : "";
                                    double weight = UserInfoConfig.instance().getUserInfo().weight;
                                    int sex = UserInfoConfig.instance().getUserInfo().sex;
                                    String nickName = UserInfoConfig.instance().getUserInfo().nickName != null ? UserInfoConfig.instance().getUserInfo().nickName : "";

                                    FamilyBean bean = new FamilyBean();
                                    bean.sex = sex;
                                    bean.age = age;
                                    bean.height = height;
                                    bean.weight = weight;
                                    bean.headImageUrl = headImageUrl;
                                    bean.name = nickName;
                                    // memberId is converted to int through its decimal string; a
                                    // value outside int range makes parseInt throw
                                    // NumberFormatException.
                                    bean.id = Integer.parseInt(memberId+"");
                                    Intent intent = new Intent(MyCouponActivity.this, PresActivity.class);
                                    intent.putExtra("doctorId", couponEntities.get(position).doctorId);
                                    intent.putExtra("couponEntity", (Parcelable) couponEntities.get(position));
                                    intent.putExtra("status", 1);
                                    intent.putExtra("sex", bean.sex);
                                    intent.putExtra("couponId", couponEntities.get(position).id);
                                    intent.putExtra("bean", bean);
                                    intent.putExtra("home", 1);
                                    startActivity(intent);
                                }
                            }
                        } else if (mAdapter.getData().get(position).isUse != 1) {
                            // 其他状态：提示使用条件
                            Dialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("提示")
                                    .setMessage(mAdapter.getData().get(position).condition)
                                    .setPositiveButton("确定", (dialogInterface, which) -> {

                                    }).create();
                            // The condition dialog can be closed with back or an outside touch,
                            // and its button does nothing beyond closing it. Used coupons (isUse
                            // 1) get no response at all.
                            dialog.setCancelable(true);
                            dialog.show();
                        }

                        break;
                }
            }
        });
    }

}
