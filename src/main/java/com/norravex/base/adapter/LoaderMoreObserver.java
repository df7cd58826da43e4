/*
 * Feeds paged BaseListEntity results into a list adapter shown by a PullRefreshRecyclerView.
 * Pull-to-refresh, retry and load-more all subscribe this observer to a fresh Observable from the
 * LoaderMore. The public pageIndex, hasMore and isRefresh fields carry paging state between calls.
 * onNext clears the adapter on the first page after a reset, appends the items, and switches the
 * view between content, end marker, load-more footer and empty view. loadError, loadOver and
 * addHeaderData are empty hooks for subclasses.
 */
package com.norravex.base.adapter;

import android.view.View;

import com.norravex.base.entity.BaseListEntity;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoaderMoreObserver <T> implements Observer<BaseListEntity<T>>{

    private View.OnClickListener listener = null;
    /**
     * Expected page length; a page with exactly this many items means more may follow.
     */
    public int pageSize=10;
    /**
     * Pages received since the last refresh or retry; both reset it to 0 and onNext adds one per
     * page.
     */
    public int pageIndex=0;
    public boolean hasMore=true;
    /**
     * True until the first page after a reset arrives; that page replaces the adapter contents
     * instead of appending.
     */
    public boolean isRefresh=true;
    private OnDataReceivedListener mOnDataReceivedListener;
    private boolean isShowEnd=true;

    private IBaseAdapter<T> mAdapter;
    private LoaderMore<T> loader;
    private String mTipText="";
    private String mEmptyTipButtonText;

    private PullRefreshRecyclerView mPullRefreshRecyclerView;

    public LoaderMoreObserver(PullRefreshRecyclerView pullRefreshRecyclerView, BaseListAdapter<T> baseListAdapter, LoaderMore<T> loader){
        mPullRefreshRecyclerView =pullRefreshRecyclerView;
        mAdapter =baseListAdapter;
        this.loader=loader;
        init();
        mPullRefreshRecyclerView.setRecyclerViewAdapter(baseListAdapter);
    }
    public LoaderMoreObserver(PullRefreshRecyclerView pullRefreshRecyclerView, BaseMultiTypeAdapter baseListAdapter, LoaderMore<T> loader){
        mPullRefreshRecyclerView =pullRefreshRecyclerView;
        mAdapter =baseListAdapter;
        this.loader=loader;
        init();
        mPullRefreshRecyclerView.setRecyclerViewAdapter(baseListAdapter);
    }

    /**
     * Refresh and retry both restart from page 0; retry also shows the loading view first.
     * Load-more subscribes again only while hasMore is true.
     */
    private void init(){
        mPullRefreshRecyclerView.setOnRefreshListener(this::refresh);
        mPullRefreshRecyclerView.setOnRetryListener((view)->{
            pageIndex = 0;
            hasMore = true;
            isRefresh = true;
            mPullRefreshRecyclerView.showLoading();

            loader.getDataLoader().subscribe(this);
        });
        mPullRefreshRecyclerView.setOnLoadMoreListener(()->{
            if (hasMore) {
                loader.getDataLoader().subscribe(this);
            }


        });
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        mPullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);


    }

    @Override
    public void onError(Throwable e) {

        // pageIndex, hasMore and isRefresh are left unchanged, so the next attempt continues from
        // the same paging state.
        e.printStackTrace();
        mPullRefreshRecyclerView.showLoadError(e);
        mPullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);
        mPullRefreshRecyclerView.getSwipeRefreshHelper().onResponse(false);

        loadError();
    }
    public void refresh(){
        pageIndex = 0;
        hasMore = true;
        isRefresh = true;

        loader.getDataLoader().subscribe(this);
    }
    protected void addHeaderData(){

    }

    public void loadError(){

    }


    public void loadOver(){

    }

    public void setEmptyCliclistener(View.OnClickListener listener,String emptyText,String tipText){
        this.listener=listener;
        mEmptyTipButtonText=emptyText;
        mTipText=tipText;

    }

    public void setOnDataReceivedListener(OnDataReceivedListener onDataReceivedListener) {
        this.mOnDataReceivedListener = onDataReceivedListener;
    }

    @Override
    public void onNext(BaseListEntity<T> sListEntity) {

        // The data listener runs before the null check, so it also receives null pages.
        if (mOnDataReceivedListener != null) {
            mOnDataReceivedListener.onDataReceived(sListEntity);
        }
        if(sListEntity==null){
            return ;
        }
        // With pageSize 10, a page of 10 items keeps hasMore true, while a page of 7 sets it false
        // and ends further loading.
        hasMore = sListEntity.getObject().size()==pageSize;
        pageIndex++;
        mPullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);
        mPullRefreshRecyclerView.getSwipeRefreshHelper().onResponse(true);
        // addHeaderData runs right after the clear, so header items come before the new page.
        if (isRefresh) {
            mAdapter.clear();
            addHeaderData();
        }
        mPullRefreshRecyclerView.showContent();

        mAdapter.add(sListEntity.getObject());

        if (isRefresh) {
            mPullRefreshRecyclerView.getRecyclerView().scrollToPosition(0);
        }
        isRefresh = false;
        // The count is checked after appending; a non-empty list shows the end marker or the
        // load-more footer, an empty one shows the empty view, with a button once
        // setEmptyCliclistener supplied a listener.
        if (mAdapter.getItemCount() > 0) {
            mPullRefreshRecyclerView.showContent();
            if (!hasMore) {
                if(isShowEnd) {
                    mPullRefreshRecyclerView.getSwipeRefreshHelper().showLoadingEnd(mAdapter.getItemCount());
                }else{
                    mPullRefreshRecyclerView.getSwipeRefreshHelper().hideEnd();
                }
            }else{
                mPullRefreshRecyclerView.getSwipeRefreshHelper().showListLoading();
            }
        } else {
            if (listener==null) {
                mPullRefreshRecyclerView.showEmptyView(0);
            } else {
                mPullRefreshRecyclerView.showEmptyView(0,mEmptyTipButtonText,mTipText,listener);
            }
        }

        // Called after every non-null page, once the view state is settled.
        loadOver();
    }


    public interface OnDataReceivedListener {

        void onDataReceived(BaseListEntity sdEntity);
    }

    public interface LoaderMore<T>{
        Observable<BaseListEntity<T>> getDataLoader();
    }
}
