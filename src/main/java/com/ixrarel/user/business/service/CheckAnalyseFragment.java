package com.ixrarel.user.business.service;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.base.fragment.BaseFragment;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MeasureResultEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView.OnLoadMoreListener;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.greendao.DBHelper;
import com.ixrarel.user.greendao.MeasureMSgEntity;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.List;

/**
 * Lists measure results for the current user in pages of pageSize, filtered by mType, with
 * pull-to-refresh, retry and load-more.
 */
public class CheckAnalyseFragment extends BaseFragment {
    PullRefreshRecyclerView pullRefreshView;
    private BaseListAdapter<MeasureResultEntity> mAdapter;
    /**
     * 1-based page number. Refresh and retry reset it to 1, and each load-more adds one.
     */
    private int pageIndex=1;
    private int pageSize=10;
    private int mType=1;


    /**
     * Builds the row adapter and wires refresh, retry and load-more to reload with the given type.
     * It must run before getData, which uses mAdapter and pullRefreshView.
     */
    private void getAdapter(final int type) {
        mAdapter=new BaseListAdapter<MeasureResultEntity>(getContext(), R.layout.item_device_measure_layout) {
            @Override
            public void convert(ViewHolder holder, int position, MeasureResultEntity entity) {
                ImageView img_photo = (ImageView) holder.getView(R.id.img_photo);
                GlideUtilsLx.setDoctorHeadImage(img_photo,entity.getHead_image_url());
                holder.setText(R.id.tv_name, TextUtils.isEmpty(entity.getName())? "":entity.getName());
                if (!TextUtil.isEmpty(entity.getSex())){
                    // Sex "1" shows 男 and any other non-empty value shows 女, followed by the age
                    // worked out from getAge.
                    holder.setText(R.id.tv_sex_age, (entity.getSex().equals("1")? "男" : "女") +" "+TimeUtil.getAge(entity.getAge()));     //sex: "1" 男
                }else{
                    holder.setText(R.id.tv_sex_age, String.valueOf(TimeUtil.getAge(entity.getAge())));
                }
                holder.setText(R.id.tv_time, TimeUtil.milliToDateFour(entity.getCreate_time()));
                holder.setText(R.id.tv_orgnize_name, TextUtils.isEmpty(entity.getHname()) ? "" : "检测机构:"+entity.getHname());
                // Only types 1 to 3 have a label. For any other type the view keeps whatever text
                // it last had, which may come from a recycled row.
                switch (entity.getType()){
                    case 1:
                        holder.setText(R.id.tv_check_name,"检测项:血糖");
                        break;
                    case 2:
                        holder.setText(R.id.tv_check_name,"检测项:尿酸");
                        break;
                    case 3:
                        holder.setText(R.id.tv_check_name,"检测项:胆固醇");
                        break;
                }
                holder.setText(R.id.tv_doctor_name, "家庭医生:"+entity.getDname());

                if (entity.isStatus()){
                    holder.setText(R.id.tv_read_status,"已解读");
                    holder.setTextColor(R.id.tv_read_status, Color.parseColor("#999999"));
                }else{
                    holder.setText(R.id.tv_read_status,"未解读");
                    holder.setTextColor(R.id.tv_read_status, Color.parseColor("#F98D00"));
                }
                // Opening a row clears one stored unread notice for it before showing the detail
                // screen.
                holder.itemView.setOnClickListener(v -> {
                    ProgressDialogUtil.showProgressDialog(getActivity());
                    try {
                        // Unread counter kept per user id. The value -1 skips the local
                        // bookkeeping.
                        int msgCount = PreferencesUtil.getInt(BaseApp.getApp(), "receive_measure_msg" + UserInfoConfig.instance().getId());
                        DBHelper.getInstance().getList();
                        if (msgCount != -1) {
                            List<MeasureMSgEntity> listEntity = DBHelper.getInstance().getListEntity("" + entity.getRes_id());
                            // The counter only goes down when a stored message matches this
                            // result's res_id. Then one message is deleted, and the count drops by
                            // one and is broadcast.
                            if (listEntity != null && listEntity.size() >0){
                                MeasureMSgEntity measureMSgEntity = listEntity.get(0);
                                DBHelper.getInstance().deleteByOrderId(measureMSgEntity);
                                PreferencesUtil.putInt(BaseApp.getApp(), "receive_measure_msg" + UserInfoConfig.instance().getId(), msgCount - 1);
                                EventBusUtils.post(UserInfoEvent.RECEIVE_MEASURE_MSG);
                            }
                        }
                        // The dialog is closed on both the normal and the exception path.
                        // Navigation runs either way.
                        ProgressDialogUtil.closeProgressDialog();
                    }catch (Exception e){
                        ProgressDialogUtil.closeProgressDialog();
                    }
                    ARouter.getInstance().build("/common/community/device_measur_detail")
                            .withParcelable("data",entity)
                            .withBoolean("isReportAnalyse",false)
                            .withInt("type",1)
                            .navigation();

                });
            }
        };
        pullRefreshView.setRecyclerViewAdapter(mAdapter);
        pullRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(type,true);
            }
        });
        pullRefreshView.setOnRetryListener(v -> {
            pageIndex = 1;
            pullRefreshView.showLoading();
            getData(type,true);
        });
        pullRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getData(type,false);

            }
        });
        pullRefreshView.showLoading();
    }

    private void getData(int type,boolean isrefresh) {
        // pageIndex is read from the field, so callers set it before calling. Replies are handled
        // in the order they arrive.
        HomeApiHelper.INSTANCE.getMeasureResultList(type,pageIndex,pageSize)
                .subscribe(list -> {
                    pullRefreshView.getRefreshlayout().setRefreshing(false);
                    if (list != null && list.size()>0){
                        pullRefreshView.getSwipeRefreshHelper().onResponse(true);
                        // A full page means more may follow, so the load-more footer stays. A
                        // short page means this is the last page.
                        if (list.size() == pageSize){//加载更多
                            pullRefreshView.getSwipeRefreshHelper().showListLoading();
                        }else if (list.size() < pageSize){//无更多
                            pullRefreshView.getSwipeRefreshHelper().hideEnd();
                            // On the first page the end marker counts only this page, for example
                            // 4 items. On later pages it uses the adapter's running total.
                            if (pageIndex == 1){
                                pullRefreshView.getSwipeRefreshHelper().showLoadingEnd(list.size(),1);
                            }else {
                                pullRefreshView.getSwipeRefreshHelper().showLoadingEnd(mAdapter.getItemCount());
                            }
                        }
                        pullRefreshView.showContent();
                        // The old rows are cleared only when new rows arrived. A refresh that
                        // returns nothing keeps the rows already shown.
                        if (isrefresh){
                            mAdapter.clear();
                        }
                        mAdapter.add(list);
                    }else{
                        // An empty page after earlier pages just marks the end. Only an empty list
                        // with nothing shown falls back to the empty view.
                        if (mAdapter.getItemCount() > 0){
                            pullRefreshView.getSwipeRefreshHelper().hideEnd();
                            pullRefreshView.getSwipeRefreshHelper().showLoadingEnd(mAdapter.getItemCount());
                        }else{//显示空数据页面
                            pullRefreshView.showEmptyView(0);
                            pullRefreshView.getSwipeRefreshHelper().hideEnd();
                        }
                    }
                },e->{
                    pullRefreshView.getRefreshlayout().setRefreshing(false);
                    e.printStackTrace();
                    pullRefreshView.showLoadError(e);
                });

    }
    /**
     * The title resource id is stored under "title" in the arguments.
     */
    public static CheckAnalyseFragment newInstance(@StringRes int title) {
        CheckAnalyseFragment f = new CheckAnalyseFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void injectFragment(View view) {
        pullRefreshView=(PullRefreshRecyclerView) view.findViewById(R.id.pull_refreshview);
    }

    @Override
    protected void onCreateView() {
        getAdapter(mType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so detail-screen changes such as read status show on return.
        getData(mType,true);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_patient_check_analyse_layout;
    }
}
