/*
 * Collects a visit card number and a hospital, then uploads them for the member whose id arrived
 * in the launching intent. The hospital comes back from HospActivity through onActivityResult
 * under request 100 and is held in hospBean until submit. The submit handler checks both inputs
 * before calling visitCardUploadInfo. On success the screen returns result code 105 and closes.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.entity.HospitalBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.http.NetAdapter;

public class AddVCardActivity extends BaseActivity {
    ImageView callBack;
    TextView select;
    EditText addVcard;
    TextView submit;
    /**
     * Read from the "memberId" extra; it falls back to 0 when the caller did not supply one.
     */
    private long memberId;
    /**
     * Stays null until the hospital picker returns one, and submit refuses to send while it is
     * null.
     */
    private HospitalBean hospBean;
    /**
     * Shows a progress dialog for the request, and both callbacks close it. The member id is sent
     * as text, for example 42 becomes "42".
     */
    @SuppressLint("CheckResult")
    private void visitCardUploadInfo(String cardNo, long memberId, String hospitalId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.visitCardUploadInfo(cardNo, memberId+"", hospitalId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMessage, String returnCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorMessage);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String json) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("添加成功");
                // Result code 105 tells the calling screen that a card was added. A failed request
                // leaves the screen open with only a toast.
                setResult(105);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started from the select view. Null data, as from a
        // picker closed without a choice, keeps the earlier selection.
        if (requestCode == 100 && data != null) {
            hospBean =  data.getParcelableExtra("hospBean");
            if (hospBean != null) {
                select.setText(hospBean.getName()+"");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vcard);
        callBack = findViewById(R.id.icon_back);
        select = findViewById(R.id.select);
        addVcard = findViewById(R.id.addVcard);
        submit = findViewById(R.id.submit);
        memberId = getIntent().getLongExtra("memberId", 0);
        callBack.setOnClickListener(v -> finish());
        select.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, HospActivity.class), 100);
        });
        submit.setOnClickListener(v -> {
            String meAddVCard = addVcard.getText().toString();
            // TextUtils.isEmpty only rejects null or "", so input made only of spaces still
            // passes.
            if (TextUtils.isEmpty(meAddVCard)) {
                ToastUtil.showMessage("就诊卡号为空");
                return;
            }
            if (hospBean == null) {
                ToastUtil.showMessage("请选择医院");
                return;
            }
            // Hospital is checked after the card number, so an empty card number is reported
            // first.
            visitCardUploadInfo(meAddVCard, memberId, hospBean.getId()+"");
        });
    }
}
