/*
 * Shows the detail page of one examination package. The package passed in the launching Intent
 * under "bean" supplies an id, loadData posts a detail request for it, and the response is stored
 * in beanDetail. The adapter lists the response's items, and loadEvent spreads beanDetail across
 * the price, name, supplement and business views. onCreate must run initView before loadData,
 * because loadData reads bean and fills the adapter that initView creates. The buy button requires
 * an id card on the current user before handing beanDetail to the appointment screen under the
 * same "bean" key.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.HhcDetail1Adapter;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class HhcMixMatchDetailAty extends BaseActivity {

    /**
     * These view fields are package-private so that HhcMixMatchDetailAty_ViewBinding can assign
     * them when ButterKnife.bind runs in onCreate; until that call they are null.
     */
    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    ImageView ivService;
    TextView tvPriceS;
    TextView tvNorange1;
    TextView tvPriceE;
    TextView tvBuyCount;
    TextView tvName;
    RecyclerView recycler;
    TextView tvSupplementDescribe;
    Button btnBuy;
    TextView tvTitle;
    TextView tvContent;
    TextView tvDeviceName;
    TextView tvDeviceContent;
    LinearLayout llDevice;
    LinearLayout llContent;
    private HhcDetail1Adapter adapter;
    HhcAnd100Bean bean;
    /**
     * beanDetail stays null until OnResponse assigns it, so loadEvent and the buy path both depend
     * on a successful response having arrived first.
     */
    HhcDetailBean beanDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_mix_match_detail);
        // Binding has to happen before initView, which already uses titleName and recycler.
        ButterKnife.bind(this);

        initView();
        loadData();
    }

    private void initView() {
        // loadData dereferences bean.getBeanhhc(), so every caller must supply this Serializable
        // extra under "bean".
        bean = (HhcAnd100Bean) getIntent().getSerializableExtra("bean");
        titleName.setText("");
        adapter = new HhcDetail1Adapter(new ArrayList<>());
        // canScrollVertically returning false means the RecyclerView never scrolls vertically on
        // its own; it only shows the rows that fit the height it is given.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recycler.setAdapter(adapter);
    }
    private void loadData() {
        // The dialog opens before the post and is closed in both callbacks, so it goes away
        // whether the request fails or succeeds.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalGetPhysicalDetail(bean.getBeanhhc().getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String errorMessage) {
                // On failure only the dialog closes; the views keep their layout defaults and
                // beanDetail stays null.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                ProgressDialogUtil.closeProgressDialog();
                beanDetail = bean.getModel(HhcDetailBean.class);
                // The adapter's rows are replaced with the response's getJsonObject() list before
                // the other views are filled.
                adapter.setNewData(beanDetail.getJsonObject());

                // loadEvent reads beanDetail, so it is called only after the assignment above.
                loadEvent();
            }
        });
    }

    private void loadEvent() {
        tvBuyCount.setText("共"+beanDetail.getTotalNum()+"项检查项");
        GlideUtilsLx.setImgeView(ivService,beanDetail.getImageUrl());
        // Prices are written only when a business object is present; without one the price views
        // keep their layout text.
        if (beanDetail.getPhysicalExaminationBusiness()!=null){
            // When the man and woman totals are equal, a single price is shown and both the second
            // price and tvNorange1 are hidden. For example, 199.0 and 199.0 show one value.
            if (beanDetail.getManTotalPrice() == beanDetail.getWomanTotalPrice()){
                tvPriceS.setText(""+ DoubleUtils.toTwoDouble(beanDetail.getManTotalPrice()));
                tvPriceE.setVisibility(View.GONE);
                tvNorange1.setVisibility(View.GONE);
            }else {
                // Otherwise the larger total goes into big and the smaller into small. For
                // example, man 300 and woman 250 give big 300 and small 250.
                double big = 0;
                double small = 0;
                if (beanDetail.getManTotalPrice() > beanDetail.getWomanTotalPrice()){
                    big = beanDetail.getManTotalPrice();
                }else {
                    big = beanDetail.getWomanTotalPrice();
                }
                if (beanDetail.getManTotalPrice() > beanDetail.getWomanTotalPrice()){
                    small = beanDetail.getWomanTotalPrice();
                }else
                    small = beanDetail.getManTotalPrice();
                // A zero lower total shows only the larger one with the range views hidden, so man
                // 0 and woman 250 show just 250. Otherwise small is shown first and big second.
                if (small == 0){
                    tvPriceE.setVisibility(View.GONE);
                    tvNorange1.setVisibility(View.GONE);
                    tvPriceS.setText(DoubleUtils.toTwoDouble(big));
                }else{
                    tvPriceE.setVisibility(View.VISIBLE);
                    tvNorange1.setVisibility(View.VISIBLE);
                    tvPriceS.setText(DoubleUtils.toTwoDouble(small));
                    tvPriceE.setText(DoubleUtils.toTwoDouble(big));
                }
            }
        }

        tvName.setText(beanDetail.getName());
        // Each supplement entry gets a 1-based number and a trailing newline, so ["a","b"] becomes
        // "1:a\n2:b\n". getSupplement must return a non-null list here.
        List<String> supplement = beanDetail.getSupplement();
        String txt = "";
        for (int i=0; i<supplement.size(); i++){
            txt += ((i+1) + ":" + supplement.get(i) + "\n");
        }
        tvSupplementDescribe.setText(txt);

        if (beanDetail.getPhysicalExaminationBusiness()!=null){
            tvTitle.setText(beanDetail.getPhysicalExaminationBusiness().getName());
            // The content section is shown only when the text is non-null and non-empty.
            if (beanDetail.getPhysicalExaminationBusiness().getContent()!=null &&
                    !beanDetail.getPhysicalExaminationBusiness().getContent().equals("")){
                tvContent.setText(beanDetail.getPhysicalExaminationBusiness().getContent());
                llContent.setVisibility(View.VISIBLE);
            }else {
                llContent.setVisibility(View.GONE);
            }

            // Types 2 and 3 set fixed labels; any other type leaves tvDeviceName as the layout set
            // it.
            if (beanDetail.getPhysicalExaminationBusiness().getType() == 2){
                tvDeviceName.setText("关爱亲友包");
            }else if (beanDetail.getPhysicalExaminationBusiness().getType() == 3){
                tvDeviceName.setText("健康我家包");
            }

            tvDeviceContent.setText(beanDetail.getPhysicalExaminationBusiness().getGoodsIntroduce());

        }else {
            // Without a business object, both the device section and the content section are
            // hidden.
            llDevice.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.btn_buy:
                // A null or empty id card opens a choice dialog whose confirm action routes to
                // "/user/certify". The return then skips the appointment screen.
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")){
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", v -> ARouter.getInstance().build("/user/certify").navigation());
                    return;
                }
                if (beanDetail == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HhcMixMatchAppointAty.class);
                // beanDetail is passed to HhcMixMatchAppointAty under the key "bean".
                intent.putExtra("bean", beanDetail);
                startActivity(intent);
                break;
        }
    }
}
