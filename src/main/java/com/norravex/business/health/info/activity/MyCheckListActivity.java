/*
 * Shows a pull-to-refresh list of the check items ordered for one family member. The member and
 * order id are read from the launching intent and passed into the list request. A
 * LoaderMoreObserver ties the recycler view, the row adapter and this activity together. It
 * subscribes to the first load here and can call getDataLoader again for later loads.
 */
package com.norravex.business.health.info.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.CheckEntity;
import com.norravex.entity.MemberBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.TimeUtil;
import android.widget.ImageView;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.net.CommonApiHelper;

import io.reactivex.Observable;

/**
 * The intent opening this route must carry a Parcelable "member" and may carry a string "orderId".
 */
@Route(path = "/common/check_item_order")
public class MyCheckListActivity extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<CheckEntity> {

    private MemberBean memberBean;
    private LoaderMoreObserver<CheckEntity> loaderMoreObserver;
    private String orderId;

    /**
     * Builds the list request from the current user id and token, the member id turned to a
     * string, and the order id. The observer is passed in as well. This must run only after
     * onCreate has set memberBean and loaderMoreObserver, or it throws a NullPointerException.
     */
    @Override
    public Observable<BaseListEntity<CheckEntity>> getDataLoader() {
        return CommonApiHelper.getCheckList(
                HealthDataInjector.getInstance().getCurrentUserId(),
                HealthDataInjector.getInstance().getCurrentToken(),
                memberBean.getId() + "",
                orderId,
                loaderMoreObserver
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PullRefreshRecyclerView recyclerView = new PullRefreshRecyclerView(mContext);
        setContentView(recyclerView);
        // If the "member" extra is missing, memberBean stays null and the first load fails.
        memberBean = getIntent().getParcelableExtra("member");
        orderId = getIntent().getStringExtra("orderId");

        // Each row needs a doctor with a hospital. When the advice text or the suggested checks
        // are empty, the row shows the placeholder "暂无" instead of a blank.
        loaderMoreObserver = new LoaderMoreObserver<>(recyclerView, new BaseListAdapter<CheckEntity>(mContext, R.layout.item_check_view) {
            @Override
            public void convert(ViewHolder viewHolder, int position, CheckEntity data) {
                new ViewHelper(viewHolder.itemView)
                        .performViewGetter(R.id.iv_head, (ImageView it1, ViewHelper vh) -> GlideUtilsLx.setUserHeadImage(it1, data.getDoctorDto().getHeadImageUrl()))
                        .setText(R.id.tv_doctor_name, data.getDoctorDto().getNickName() + "-" + data.getDoctorDto().getHospitalDto().getName())
                        .setText(R.id.tv_check_desc, "建议检查项:" + (TextUtils.isEmpty(data.getAdviceCheck()) ? "暂无" : data.getAdviceCheck()))
                        .setText(R.id.tv_doctor_advice, "医嘱:" + (TextUtils.isEmpty(data.getAdvice()) ? "暂无" : data.getAdvice()))
                        .setText(R.id.tv_list_code,"编号："+data.getItemNumber())
                        .setText(R.id.tv_time, TimeUtil.formaterTime(data.getCreateTime()/1000));
            }
        }, this);
        // The loading state is shown before subscribing, so the observer can replace it with the
        // result or with an empty view.
        recyclerView.showLoading();
        getDataLoader().subscribe(loaderMoreObserver);
    }
}
