/*
 * Shows where a prescription request was sent. It reads the request id from the "id" extra and
 * fetches the detail once with selectPrescriptionRequestDetail behind a progress dialog. It then
 * fills the pharmacy name, image, phone and address from the returned model. A fixed remark
 * telling the user to collect the prescription at that pharmacy is always shown.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.bean.ReceivingPartyBean;
import com.ixrarel.user.http.NetAdapter;

public class ReceivingPartyActivity extends BaseActivity {

    ImageView callBack;
    CircleImageView PharmacyImage;
    TextView PharmacyName;
    TextView PharmacyPhone;
    TextView PharmacyAddress;
    TextView Remarks;


    /**
     * Request id. It stays 0 when the "id" extra is missing, because the field's own initial value
     * is passed as the default.
     */
    private long id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_receiving_party_layout);

        callBack = findViewById(R.id.callback);

        PharmacyImage = findViewById(R.id.PharmacyImage);
        PharmacyName = findViewById(R.id.PharmacyName);
        PharmacyPhone = findViewById(R.id.PharmacyPhone);
        PharmacyAddress = findViewById(R.id.PharmacyAddress);
        Remarks = findViewById(R.id.Remarks);

        id = getIntent().getLongExtra("id", id);

        callBack.setOnClickListener(v -> finish());

        getReceivingParty(id);
    }


    @SuppressLint("CheckResult")
    private void getReceivingParty(long id) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectPrescriptionRequestDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
            }

            // The progress dialog is closed in both callbacks, so it never stays up after the
            // request ends.
            @Override
            public void OnResponse(BaseHttpBean bean, String call) {
                ReceivingPartyBean model = bean.getModel(ReceivingPartyBean.class);
                ProgressDialogUtil.closeProgressDialog();
                onRefreshUi(model);
            }
        });

    }

    /**
     * Each section is filled only when its nested object is present. A missing hospitalDto or
     * prescriptionLogisticsDto leaves those views at their layout defaults, while the remark is
     * set in every case.
     */
    @SuppressLint("SetTextI18n")
    public void onRefreshUi(ReceivingPartyBean model) {
        if (model.hospitalDto != null) {
            PharmacyName.setText(model.hospitalDto.name);
            GlideApp.with(this).load(model.hospitalDto.imageUrl).into(PharmacyImage);
        }
        if (model.prescriptionLogisticsDto != null) {
            PharmacyPhone.setText("联系电话:" + model.prescriptionLogisticsDto.phone);
            PharmacyAddress.setText("药店地址:" + model.prescriptionLogisticsDto.takeAddress);
        }
        Remarks.setText("备注：您的处方已发送到该药店，请至药店领取！");
    }
}
