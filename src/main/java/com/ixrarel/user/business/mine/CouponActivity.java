/*
 * Lets the user pick one coupon and returns it to the caller. onCreate looks up the views and
 * reads the doctor, disease, coupon type, type and preselected coupon id from the intent.
 * getCoupon then fetches the coupons that apply. The response flags any coupon whose id matches
 * the preselected id, fills the adapter, and installs a tap handler that keeps at most one coupon
 * flagged. Both the back icon and submit call submitData, which returns result 102 with the chosen
 * coupon or an empty string.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.CouponAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    private int diseaseId;
    private long doctorId;
    private CouponAdapter adapter;
    private int couponType;
    private int type;
    /**
     * Holds the coupon to return. It is cleared before every refill and every tap, so submitData
     * reads only its first entry.
     */
    private List<CouponEntity> couponEntity = new ArrayList<>();
    private long couponEntityStatus;

    /**
     * These plain view fields are assigned in onCreate before getCoupon runs, so the response
     * callback can use them.
     */
    ImageView callBack;
    RecyclerView couponView;
    TextView submit;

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
                // The same list object is captured by the tap handler below, so toggles act on
                // exactly the data the adapter shows.
                List<CouponEntity> list = baseHttpBean.getList(CouponEntity.class);
                ProgressDialogUtil.closeProgressDialog();
                if (adapter == null) {
                    couponEntity.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (couponEntityStatus == list.get(i).id) {
                            list.get(i).select=1;
                            couponEntity.add(list.get(i));
                        }
                    }
                    adapter = new CouponAdapter(list);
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

                // An empty result hides submit and shows EmptyData; both branches above guarantee
                // the adapter exists here.
                if (list.isEmpty()) {
                    submit.setVisibility(View.GONE);
                    adapter.setEmptyView(new EmptyData(getActivity()));
                }
                // Tapping the selected coupon unflags everything and leaves nothing to submit.
                // Tapping another unflags all, then flags and stores it, so at most one stays
                // selected. The full refresh is needed because other rows change too.
                adapter.setClickBack((position, couponBean) -> {
                    couponEntity.clear();
                    if (couponBean.select==1){
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).select=0;
                        }
                        couponBean.select=0;
                    }else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).select=0;
                        }
                        couponEntity.add(couponBean);
                        couponBean.select=1;
                    }
                    adapter.notifyItemChanged(position);
                    adapter.notifyDataSetChanged();
                });
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        callBack=findViewById(2131296597);
        couponView=findViewById(R.id.couponView);
        submit=findViewById(R.id.submit);

        // Missing extras default to 0.
        doctorId=getIntent().getLongExtra("doctorId",0);
        couponType=getIntent().getIntExtra("couponType",0);
        diseaseId=getIntent().getIntExtra("diseaseId",0);
        type=getIntent().getIntExtra("type",0);
        couponEntityStatus=getIntent().getLongExtra("couponEntityStatus",0);
        // Back also submits, so leaving this screen always returns result 102, with an empty
        // coupon when none is chosen.
        callBack.setOnClickListener(view -> submitData());
        submit.setOnClickListener(S->{
            submitData();
        });
        getCoupon();

    }
}
