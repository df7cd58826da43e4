/*
 * Shows one doctor studio: a header with its name, image, introduction, up to three labels and a
 * member count, with the member doctors listed below. The ids come from the launching intent and
 * getData posts them. The response fills the header through initView before the adapter is created
 * or refilled. Tapping a member opens DoctorDetailAty for that doctor and passes the couponId and
 * doctorIds extras on unchanged.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.WdStudioAdapter;
import com.ixrarel.user.business.home.bean.WdInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

@SuppressLint("CheckResult")
public class WdStudioInfoActivity extends BaseActivity {
    TextView titleName;
    ImageView left_icon;
    RecyclerView wdRecycler;
    TextView list;
    /**
     * Null until the first successful response; later responses reuse the same adapter.
     */
    private WdStudioAdapter adapter;
    private int studioId;
    private long doctorId;
    private long couponId;
    private LinearLayoutManager manager;
    private long doctorIds;
    private View headerView;
    private CircleImageView doctorImage;
    private TextView studioName;
    private TextView lable1, lable2, lable3;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wd_studio_info);
        titleName = findViewById(R.id.titleName);
        wdRecycler = findViewById(R.id.wdRecycler);
        left_icon = findViewById(R.id.leftIcon);
        manager = new LinearLayoutManager(this);
        left_icon.setOnClickListener(view -> finish());
        // The header is inflated without a parent and handed to the adapter later, so its child
        // views can be looked up and filled before the list exists.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_wd_studio, null);
        list = headerView.findViewById(R.id.list);
        doctorImage = headerView.findViewById(R.id.doctorImage);
        studioName = headerView.findViewById(R.id.studioName);
        lable1 = headerView.findViewById(R.id.lable1);
        lable2 = headerView.findViewById(R.id.lable2);
        lable3 = headerView.findViewById(R.id.lable3);
        content = headerView.findViewById(R.id.content);
        // Missing extras fall back to 0. studioId and doctorId go into the request, while couponId
        // and doctorIds are only passed on to the detail screen.
        studioId = getIntent().getIntExtra("id", 0);
        doctorId = getIntent().getLongExtra("doctorId",0);
        couponId = getIntent().getLongExtra("couponId",0);
        doctorIds = getIntent().getLongExtra("doctorIds",0);
        getData();
    }

    private void getData() {
        // The progress dialog is closed on both the failure path and the success path.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getWdStudioInfoById(doctorId, studioId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String ErrorCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Response) {
                WdInfo wdInfo = bean.getModel(WdInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                initView(wdInfo);
                // The first response creates the adapter, attaches the header and sets the member
                // count text. Any later response only swaps in the new data.
                if (adapter == null) {
                    adapter = new WdStudioAdapter(wdInfo.doctorDtos);
                    wdRecycler.setLayoutManager(manager);
                    adapter.addHeaderView(headerView);
                    wdRecycler.setAdapter(adapter);
                    // The count is the size of doctorDtos; for example, three doctors give 团队成员( 3
                    // 人 ).
                    list.setText("团队成员( " + wdInfo.doctorDtos.size() + " 人 )");
                } else {
                    adapter.setNewData(wdInfo.doctorDtos);
                }
                // The listener is installed again on every response, each time replacing the
                // previous one. The clicked row's doctor id is read from the adapter's current
                // data, cast to WdInfo.DoctorDtosBean.
                adapter.setOnItemClickListener((adapter1, view, i) -> {
                    List list1=adapter1.getData();
                    Intent intent = new Intent(WdStudioInfoActivity.this, DoctorDetailAty.class);
                    intent.putExtra("doctorIds", doctorIds);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("doctorId",((WdInfo.DoctorDtosBean)list1.get(i)).id);
                    startActivity(intent);
                });
            }
        });
    }

    /**
     * Fills the header from the response. Labels map by position to lable1 through lable3, and
     * each view is made visible when its label exists. Labels past the third are not shown, and
     * label views without an entry keep the visibility set in the layout.
     */
    private void initView(WdInfo wdInfo) {
        content.setText(wdInfo.introduce);
        GlideUtils.shoImage(this, doctorImage, wdInfo.imgUrl);
        studioName.setText(wdInfo.name);
        titleName.setText(wdInfo.name);
        for (int i = 0; i < wdInfo.lableDtos.size(); i++) {
            if (i == 0) {
                lable1.setVisibility(View.VISIBLE);
                lable1.setText(wdInfo.lableDtos.get(i).name);
            } else if (i == 1) {
                lable2.setVisibility(View.VISIBLE);
                lable2.setText(wdInfo.lableDtos.get(i).name);
            } else if (i == 2) {
                lable3.setVisibility(View.VISIBLE);
                lable3.setText(wdInfo.lableDtos.get(i).name);
            }
        }
    }
}
