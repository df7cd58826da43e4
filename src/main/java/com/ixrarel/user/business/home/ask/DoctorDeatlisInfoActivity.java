/*
 * Shows one doctor's profile. onCreate binds the views, reads the doctorId extra and calls
 * getData. getData posts a detail request behind a progress dialog and passes the parsed
 * AskDoctorInfo to refreshUi, which fills the head image, name, title, hospital and text fields.
 */
package com.ixrarel.user.business.home.ask;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.activity.BaseActivity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideUtils;

public class DoctorDeatlisInfoActivity  extends BaseActivity {



    private long doctorId;
    private ImageView imgBack;
    private CircleImageView iv_head_one;
    private TextView doctorName;
    private TextView doctorTitle;
    private TextView hospitalName;
    private TextView content;
    private TextView tv_intro;



    @SuppressLint("CheckResult")
    private void getData(long id){
        ProgressDialogUtil.showProgressDialog(DoctorDeatlisInfoActivity.this);
        HttpConnection.getInstance().Post(DoctorDeatlisInfoActivity.this, NetAdapter.DATA.getNewDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String data) {
                AskDoctorInfo entity = baseHttpBean.getModel(AskDoctorInfo.class);
                // The views are filled before the dialog closes, so the data is already on screen
                // when it disappears.
                refreshUi(entity);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void refreshUi(AskDoctorInfo doctorInfo) {
        GlideUtils.shoImage(DoctorDeatlisInfoActivity.this,iv_head_one,doctorInfo.headImageUrl);
        doctorTitle.setText(doctorInfo.doctorTitleDto.name);
        doctorName.setText(doctorInfo.nickName);
        content.setText(doctorInfo.introduce);
        tv_intro.setText(doctorInfo.remark);
        // Without a hospital the line keeps its layout text. Otherwise it reads, for example,
        // "City Hospital ( Chief Physician )", reusing the title name that doctorTitle also shows.
        if(doctorInfo.hospitalDto!=null){
            hospitalName.setText(doctorInfo.hospitalDto.name+" ( "+doctorInfo.doctorTitleDto.name+" )");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_deatlis_info);
        // A missing extra yields 0, and that 0 is still sent to getNewDetail.
        doctorId = getIntent().getLongExtra("doctorId",0);
        imgBack = findViewById(R.id.imgBack);
        iv_head_one = findViewById(R.id.iv_head_one);
        doctorName = findViewById(R.id.doctorName);
        doctorTitle = findViewById(R.id.doctorTitle);
        hospitalName = findViewById(R.id.hospitalName);
        imgBack.setOnClickListener(v->{finish();});
        content = findViewById(R.id.content);
        tv_intro = findViewById(R.id.tv_intro);

        // Runs last, so every view that refreshUi touches is already bound.
        getData(doctorId);
    }
}
