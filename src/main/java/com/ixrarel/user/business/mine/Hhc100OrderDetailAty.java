/*
 * Shows one health-package order: the order passed in the launching Intent is used only to fetch
 * the full order by id, and the server's copy then replaces it and fills the price, package image,
 * audience, name, validity, description and face-consultation button. Control runs onCreate, then
 * initView, then loadData, whose success callback runs loadEvent and then initContent on the
 * shared bean field, so every later click uses the refreshed order. Event-bus notifications after
 * an appointment payment or a refund rerun the same load. The appointment button opens the doctor
 * list, and the history link opens the appointment history for the same order id.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.bean.Hhc100OrderBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class Hhc100OrderDetailAty extends BaseActivity {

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
    TextView tvServiceTime;
    ImageView ivPayState;
    TextView tvHzxm;
    TextView tvLxdh;
    TextView tvSfzh;
    TextView tvYysj;
    TextView tvTjyy;
    TextView tvQxsj;
    LinearLayout llQxsj;
    LinearLayout llPayState;
    TextView tvTitle;
    TextView tvAppoint;
    TextView tvContent;
    /**
     * Holds the launching order until the detail response arrives, then the server's copy; the
     * click handlers read it at click time, so they see whichever copy is current.
     */
    Hhc100OrderBean bean;
    TextView tvAppointHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_100_order_detail);
        ButterKnife.bind(this);
        // initView must run first because loadData reads the order id from the bean that initView
        // unpacks.
        initView();
        loadData();
    }


    private void initView() {
        // The caller must supply a Hhc100OrderBean under "bean"; a missing extra leaves bean null
        // and loadData then fails on getOrderId().
        bean = (Hhc100OrderBean) getIntent().getSerializableExtra("bean");
        titleName.setText("");
    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHealthOrderDetail(bean.getOrderId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errCode, String errString) {
                // On failure only the dialog is closed: bean keeps the launching copy and the
                // views keep their layout content, since loadEvent is not run.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean msg, String originalData) {
                ProgressDialogUtil.closeProgressDialog();
                // Replaces the whole order rather than merging fields, so nothing from the
                // launching copy survives a successful load.
                bean = msg.getModel(Hhc100OrderBean.class);
                loadEvent();
            }
        });
    }

    private void loadEvent() {
        tvPriceS.setText(DoubleUtils.toTwoDouble(bean.getMoney()));

        // Image, audience, name and validity are filled only when both nested DTOs are present;
        // otherwise those views keep their previous content.
        if (bean.getPhysicalExaminationBusinessHospitalDto() != null && bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto() != null) {
            GlideUtilsLx.setImgeView(ivService, bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getImageUrl());
            tvBuyCount.setText("适用人群：" + bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getApplicableThrong());
            tvName.setText(bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getName());
            tvServiceTime.setText("服务有效期：" + bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getValidPeriod() + "月");

        }
        initContent();
    }

    private void initContent() {
        // Only statuses 3 and 8 change the button's visibility; any other status leaves it as the
        // layout or an earlier load set it.
        if (bean.getOrderStatus() == 3) {
            tvAppoint.setVisibility(View.VISIBLE);
        } else if (bean.getOrderStatus() == 8) {
            tvAppoint.setVisibility(View.GONE);

        }
        // Example: a package allowing 2 face consultations with 2 already reserved gives 2 <= 2,
        // so the button is dimmed to 0.2 and made unclickable; with 1 reserved it stays fully
        // opaque, gets the click handler and its label shows （1/2）.
        if (bean.getPhysicalExaminationBusinessHospitalDto() != null && bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto() != null) {

            // all face consultations of the package are used up: booking is disabled
            if (bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getFaceConsultationCount() <= bean.getReserveFaceCount()) {
                tvAppoint.setClickable(false);
                tvAppoint.setAlpha(0.2f);
            } else {
                // Alpha and clickability are reset explicitly because initContent runs again after
                // every reload, and an earlier load may have dimmed the button.
                tvAppoint.setAlpha(1f);
                tvAppoint.setClickable(true);
                tvAppoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(tvAppoint.getContext(), HhcDoctorAty.class);
                        // HhcDoctorAty reads both extras: the bean for the hospital id and orderId
                        // to pass on to the doctor detail screen.
                        intent.putExtra("bean", bean);
                        intent.putExtra("orderId", bean.getOrderId());
                        tvAppoint.getContext().startActivity(intent);
                    }
                });
            }
            tvAppoint.setText("面诊预约（" + bean.getReserveFaceCount() + "/" + bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getFaceConsultationCount() + "）");
        }
        if (bean.getPhysicalExaminationBusinessHospitalDto() != null && bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto() != null) {
            tvContent.setText(bean.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getContent());
        }
        // Set again on every reload; each call replaces the previous listener.
        tvAppointHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(tvAppoint.getContext(),Hhc100AppointHistoryAty.class);
                intent.putExtra("orderId",bean.getOrderId());
                tvAppoint.getContext().startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case FACE_DIAGNOSIS_APPOINT_PAY_SUCCESS:
                // The history screen is opened right after the reload is requested, using the
                // order id of the bean held at that moment.
                loadData();
                Intent intent =new Intent(getActivity(),Hhc100AppointHistoryAty.class);
                intent.putExtra("orderId",bean.getOrderId());
                startActivity(intent);
                break;
            case FACE_REFUND_SUC:
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * The binding routes only the back icon here, so the switch handles that single id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                this.finish();
                break;
        }
    }
}
