/*
 * Shows a member's electronic prescriptions page by page, with pull-to-refresh and load-more, and
 * opens a tapped one as an H5 page in WebActivity. onCreate loads page 0 through getData, which
 * creates the adapter on the first success. Load-more is only registered when that first page is
 * non-empty. Refresh and load-more share the page field, and a tap builds a URL carrying the
 * current user's id and token.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.adapter.ElectronicsListAdapter;
import com.ixrarel.user.view.EmptyData;

// 电子处方列表
public class ElectronicsActivity extends BaseActivity {


    ImageView callBack;
    SwipeRefreshLayout lnquirySwipe;
    RecyclerView lnquiryRecycler;
    private ElectronicsListAdapter adapter;


    /**
     * Next page index for load-more; starts at 0, and refresh sets it back to 0.
     */
    private int page;
    /**
     * Member whose prescriptions are listed, from the id extra; 0 when absent.
     */
    private long memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronics);
        callBack = findViewById(R.id.callBack);
        lnquirySwipe = findViewById(R.id.lnquirySwipe);
        lnquiryRecycler = findViewById(R.id.lnquiryRecycler);

        callBack.setOnClickListener(v -> {
            finish();
        });

        memberId = getIntent().getLongExtra("id", 0L);
        getData(page);

        lnquirySwipe.setOnRefreshListener(() -> {
            lnquirySwipe.setRefreshing(true);
            // Resetting page sends the next load-more through its page-0 branch again.
            page = 0;
            if (adapter == null) {
                lnquirySwipe.setRefreshing(false);
                getData(page);
                return;
            }
            HomeApiHelper.INSTANCE.getPrescriptionPageAPP(memberId, page).subscribe(list -> {
                lnquirySwipe.setRefreshing(false);
                adapter.setNewData(list);
            }, e -> {
                lnquirySwipe.setRefreshing(false);
                ToastUtil.showMessage(e.getMessage());
            });
        });

    }

    private void getData(int i) {
        HomeApiHelper.INSTANCE.getPrescriptionPageAPP(memberId, i).subscribe(list -> {
            // The adapter and layout manager are created only on the first response; later calls
            // just replace the data.
            if (adapter == null) {
                adapter = new ElectronicsListAdapter(list);
                lnquiryRecycler.setLayoutManager(new LinearLayoutManager(this));
                lnquiryRecycler.setAdapter(adapter);
            } else {
                adapter.setNewData(list);
            }
            // An empty first page shows EmptyData and never registers load-more.
            if (list.isEmpty()) {
                adapter.setEmptyView(new EmptyData(this));
            } else {
                loadMoreData();
            }

            adapter.setClick(bean -> {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "电子处方");
                intent.putExtra("url", RetrofitManager.getH5Url() + "/#/recipeNew?loginId="+ UserInfoConfig.instance().getUserInfo().id+"&userId="+UserInfoConfig.instance().getUserInfo().id+"&token=" + UserInfoConfig.instance().getUserInfo().token + "&userType=user&orderId=" + bean.getId()+"&doctorId="+bean.getDoctorId()+"&sysType=android&memberId="+bean.getMemberId()+"&requestId=0&id="+bean.getId());
                // Logs the same URL with the token replaced by ***.
                Log.e("url", "url  " + RetrofitManager.getH5Url() + "/#/recipeNew?loginId="+UserInfoConfig.instance().getUserInfo().id+"&userId="+UserInfoConfig.instance().getUserInfo().id+"&token=***" + "&userType=user&orderId=" + bean.getId()+"&doctorId="+bean.getDoctorId()+"&sysType=android&memberId="+bean.getMemberId()+"&requestId=0&id="+bean.getId());
                startActivity(intent);
            });
        });

    }

    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> {
            HomeApiHelper.INSTANCE.getPrescriptionPageAPP(memberId,page).subscribe(list -> {
                // Trace: getData shows page 0; the first load-more asks for page 0 again, discards
                // it and moves to 1; the next one fetches page 1, appends it and moves to 2; an
                // empty page ends loading without advancing.
                if (page !=0){
                    if (!list.isEmpty()) {
                        page++;
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }else{
                        adapter.loadMoreEnd();
                    }
                }else{
                    page++;
                    adapter.loadMoreComplete();
                }
            }, e -> {
                //加载失败
                adapter.loadMoreFail();
                // A failure marks load-more failed without changing page, so a retry asks for the
                // same page.
                ToastUtil.showMessage(e.getMessage());
            });
        }, lnquiryRecycler);
    }
}
