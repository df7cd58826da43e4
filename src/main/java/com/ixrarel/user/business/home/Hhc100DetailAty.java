/*
 * Shows one physical-examination offer and lets the user buy it. onCreate binds the views and
 * reads the HhcAnd100Bean from the intent. It then requests the detail using the hospital DTO's
 * hospitalId and id. The response is kept in bean100 and drawn by loadEvent. Tapping buy first
 * checks that the user has an ID card on record, then creates an order from bean100 and
 * pushDoctorId and opens InterrPayActivity with it. bean100 is set only when the detail request
 * succeeds, so toBuy depends on that response having arrived.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PayOrderBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.Hhc100DetailBean;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class Hhc100DetailAty extends BaseActivity {
    ImageView ivService;
    Button btnBuy;
    TextView tvContent;
    TextView titleName;
    TextView tvRight;
    ImageView ivRight;
    TextView tvPriceS;
    TextView tvNorange1;
    TextView tvPriceE;
    TextView tvBuyCount;
    TextView tvName;
    TextView tvServiceTime;
    TextView tvTitle;
    ImageView leftIcon;



    /**
     * Holds only the current bean100, and is rebuilt on each loadEvent.
     */
    private List<Hhc100DetailBean> list = new ArrayList<>();
    Hhc100DetailBean bean100;
    HhcAnd100Bean bean;
    /**
     * Doctor id from the intent extra pushDoctorId, 0 when absent, and sent with the order.
     */
    private int pushDoctorId;

    private void initView() {
        // Reads the serializable extra "bean". loadData relies on this having run first.
        bean = (HhcAnd100Bean) getIntent().getSerializableExtra("bean");
        // titleName is a bound view, so ButterKnife.bind must run before this method.
        titleName.setText("");
    }

    private void loadData() {
        // Both nested objects must be present, because their ids form the request. Otherwise a
        // toast is shown and the screen closes.
        if (bean.getBean100() != null && bean.getBean100().getPhysicalExaminationBusinessHospitalDto() != null) {
            // pushDoctorId is read only on this path, so on the error path it stays 0.
            pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);

            Log.e("dsq", bean.getBean100().getPhysicalExaminationBusinessHospitalDto().getHospitalId() + "  " + bean.getBean100().getPhysicalExaminationBusinessHospitalDto().getId());
            ProgressDialogUtil.showProgressDialog(getActivity());
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalbusinessGethealthdetail(bean.getBean100().getPhysicalExaminationBusinessHospitalDto().getHospitalId(),
                    bean.getBean100().getPhysicalExaminationBusinessHospitalDto().getId()), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String response) {
                    ProgressDialogUtil.closeProgressDialog();
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String data) {
                    ProgressDialogUtil.closeProgressDialog();
                    bean100 = bean.getModel(Hhc100DetailBean.class);
                    loadEvent();
                }
            });
        } else {
            ToastUtil.showMessage("数据错误！");
            finish();
        }
    }

    private void loadEvent() {
        list = new ArrayList<>();
        list.add(bean100);
        // Image, name, validity in months and target group are filled only when the business DTO
        // is present. The price is always set.
        if (bean100.getPhysicalExaminationBusinessDto() != null) {
            GlideUtilsLx.setImgeView(ivService, bean100.getPhysicalExaminationBusinessDto().getImageUrl());
            tvName.setText(bean100.getPhysicalExaminationBusinessDto().getName());
            tvServiceTime.setText("服务有效期：" + bean100.getPhysicalExaminationBusinessDto().getValidPeriod() + "月");
            tvBuyCount.setText("适用人群：" + bean100.getPhysicalExaminationBusinessDto().getApplicableThrong());
        }

        // Only a single price is shown, so the separator and end price views are hidden.
        tvNorange1.setVisibility(View.GONE);
        tvPriceE.setVisibility(View.GONE);
        tvPriceS.setText(DoubleUtils.toTwoDouble(bean100.getPrice()));
        if (bean100.getPhysicalExaminationBusinessDto() != null) {
            tvContent.setText(bean100.getPhysicalExaminationBusinessDto().getContent());
        }
    }


    private void toBuy() {
        if (bean100 == null) {
            return;
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Orders by bean100's id, and bean100 stays null until the detail response sets it.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalExamOrderUploadInfo100(bean100.getId(), pushDoctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String response) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                ProgressDialogUtil.closeProgressDialog();
                PayOrderBean model = bean.getModel(PayOrderBean.class);
                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                // The payment screen receives purchaseType 2 and the new order's id, with its
                // money passed as both price and final price.
                intent.putExtra("purchaseType", 2);
                intent.putExtra("orderId", model.getId());
                intent.putExtra("price", model.getMoney());
                intent.putExtra("pricefinal", model.getMoney());
                intent.putExtra("title", "健康快乐100分包");
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout before bind, bind before initView, and initView before
        // loadData reads bean.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_100_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
        Log.e("100分包界面", "100分包界面");

    }

    /**
     * Handles clicks from both bound views, which Hhc100DetailAty_ViewBinding wires to this
     * method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // A null or empty ID card blocks the purchase and offers a dialog that routes to
                // /user/certify.
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定",
                            v -> ARouter.getInstance().build("/user/certify").navigation());
                } else {
                    toBuy();
                }
                break;
            case R.id.leftIcon:
                finish();
                break;
        }
    }
}
