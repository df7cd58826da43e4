/*
 * Lists a member's consultation records in a pull-refresh list. Each row shows the doctor's photo,
 * the doctor's name with the hospital, and the consultation time. onCreate builds a
 * LoaderMoreObserver from the recycler view, a row adapter and this activity as its LoaderMore
 * source. It then subscribes the observer to the first request from getDataLoader.
 */
package com.norravex.business.health.info.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.entity.AskRecordEntity;
import com.norravex.entity.MemberBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.net.CommonApiHelper;

import io.reactivex.Observable;

@Route(path = "/common/ask_record_list")
public class MemberAskRecordListActivity extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<AskRecordEntity> {

    private MemberBean memberBean;
    private String orderId;
    private LoaderMoreObserver<AskRecordEntity> loaderMoreObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member extra is required, because getDataLoader reads its id without a null check.
        memberBean = getIntent().getParcelableExtra("member");
        orderId = getIntent().getStringExtra("orderId");
        PullRefreshRecyclerView recyclerView = new PullRefreshRecyclerView(mContext);
        setContentView(recyclerView);


        loaderMoreObserver = new LoaderMoreObserver<>(recyclerView, new BaseListAdapter<AskRecordEntity>(mContext, R.layout.item_record_view) {
            @Override
            public void convert(ViewHolder holder, int position, AskRecordEntity item) {
                // Each row dereferences getDoctorDto() and its getHospitalDto(), so every record
                // must carry both.
                new ViewHelper(holder.itemView)
                        .performViewGetter(R.id.iv_head, (ImageView imageView, ViewHelper viewHelper) -> {
                            GlideUtilsLx.setUserHeadImage(imageView,item.getDoctorDto().getHeadImageUrl());
                        })
                        .setText(R.id.tv_doctor_name,item.getDoctorDto().getNickName() + "-" + item.getDoctorDto().getHospitalDto().getName())
                        .setText(R.id.tv_time,"问诊时间:"+ TimeUtil.milliToDateFive(item.getCreateTime()));

            }
        }, this);

        recyclerView.showLoading();
        // loaderMoreObserver is assigned before this first call, since getDataLoader passes that
        // field into the request.
        getDataLoader().subscribe(loaderMoreObserver);
    }

    @Override
    public Observable<BaseListEntity<AskRecordEntity>> getDataLoader() {
        // The member id is converted to a string for the request. orderId is null when the intent
        // had no such extra.
        return CommonApiHelper.getInterrogationRecord( memberBean.getId()+"",orderId,loaderMoreObserver);
    }
}
