/*
 * Shows a paged list of news items of one of two kinds, chosen by the "type" intent extra, and
 * opens an item either as an in-app route or as a web page. onCreate reads the type, builds the
 * adapter in initView and attaches it, then calls getData for the first page. Each later page
 * comes from the load-more listener, which increments pageIndex before calling getData, while the
 * retry listener re-requests the current page. getData appends every successful result to the
 * adapter and picks which footer state the list shows.
 */
package com.norravex.business.healthInfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/common/home/health_info_list")
public class HealthInfoList extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<DoctorEntity> {

    PullRefreshRecyclerView pullRefreshRecyclerView;

    /**
     * Zero-based page number sent with every request; in this class it only grows, through
     * load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private BaseListAdapter<HealthNewsViewBinder.HealthNews> mAdapter;
    /**
     * Initial data handed to the adapter in initView.
     */
    private ArrayList<HealthNewsViewBinder.HealthNews> mHealthData = new ArrayList<>();

    private int mType;//1: health news, otherwise industry news

    private void getData() {
        CommonApiHelper.getHealthNewsList(mType, pageIndex, pageSize, null)
                .subscribe(new Consumer<List<HealthNewsViewBinder.HealthNews>>() {
                    @Override
                    public void accept(List<HealthNewsViewBinder.HealthNews> list) throws Exception {
                        list.size();
                        if (pageIndex == 0) {
                            pullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);
                        }
                        pullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);
                        pullRefreshRecyclerView.getSwipeRefreshHelper().onResponse(true);
                        // The footer choice runs before this page is added, so getDataList()
                        // counts only earlier pages. A full page of 10 keeps the loading footer
                        // because more may follow. A short first page (say 4 items, with 0 already
                        // shown) hides the footer. A short later page (say 3 after 10 shown) shows
                        // the end footer with the current item count.
                        if (list.size() == pageSize) {
                            pullRefreshRecyclerView.getSwipeRefreshHelper().showListLoading();
                        } else if (mAdapter.getDataList().size() < pageSize) {
                            pullRefreshRecyclerView.getSwipeRefreshHelper().hideEnd();

                        } else {
                            pullRefreshRecyclerView.getSwipeRefreshHelper().showLoadingEnd(mAdapter.getItemCount());
                        }
                        pullRefreshRecyclerView.showContent();
                        mAdapter.add(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures put the list in its error state; the retry listener set in
                        // onCreate then reloads the same page.
                        pullRefreshRecyclerView.showLoadError(e);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public Observable<BaseListEntity<DoctorEntity>> getDataLoader() {
        // Returns null; pages here are fetched by getData through the load-more listener instead
        // of through this loader.
        return null;
    }

    private void initView() {
        // Binds each news item to its row layout with title, source, read count with a text suffix
        // and cover image, plus a click handler.
        mAdapter = new BaseListAdapter<HealthNewsViewBinder.HealthNews>(mContext, mHealthData, R.layout.app2_item_health_news) {
            @Override
            public void convert(ViewHolder holder, int i, HealthNewsViewBinder.HealthNews item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_from, item.getSourceName());
                holder.setText(R.id.tv_read_count, item.getReadTimes() + "阅读");
                ImageView view = (ImageView) holder.getView(R.id.iv_cover);
                GlideUtilsLx.setImgeView(view, item.getImageUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //包含http的就用h5展示,否则就用原生
                        if (!item.getLinkUrl().startsWith("http")) {
                            try {
                                // greenChannel skips ARouter interceptors. Any exception from
                                // building or navigating is caught and printed, so a bad link does
                                // not crash the screen, and the return skips both the read count
                                // and the web page.
                                ARouter.getInstance().build(item.getLinkUrl()).greenChannel().navigation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // The read count is reported fire-and-forget: success is ignored, errors
                        // are only printed, and the navigation below does not wait for it.
                        CommonApiHelper.addRead(item.getId())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                        // Web links open in the /common/home_link route, which receives a fixed
                        // title and the item's URL as extras.
                        ARouter.getInstance().build("/common/home_link")
                                .withString("title", "健康资讯")
                                .withString("url", item.getLinkUrl())
                                .greenChannel().navigation();
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.white));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.app3_simple_recycleview);
        pullRefreshRecyclerView = findViewById(R.id.pull_refreshview);
        // A missing extra defaults to 1, and this value is sent as the first argument of every
        // news request.
        mType = getIntent().getIntExtra("type", 1);
        // initView has to come before setRecyclerViewAdapter, because mAdapter is created there.
        initView();
        if (mType == 1) {
            setTitle("健康资讯");
        } else {
            setTitle("行业资讯");
        }

        pullRefreshRecyclerView.setRecyclerViewAdapter(mAdapter);
        // Pull-to-refresh is turned off, so the initial load and load-more are the only ways pages
        // arrive.
        pullRefreshRecyclerView.getRefreshlayout().setEnabled(false);
        pullRefreshRecyclerView.setOnLoadMoreListener(new PullRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getData();
            }
        });
        pullRefreshRecyclerView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullRefreshRecyclerView.showLoading();
                getData();
            }
        });
        pullRefreshRecyclerView.getRefreshlayout().setEnabled(false);
        getData();
    }

}
