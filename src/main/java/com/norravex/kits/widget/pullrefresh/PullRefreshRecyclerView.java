/*
 * Combines a swipe-to-refresh RecyclerView with a LoadingView status panel, both inflated from one
 * layout. The ContentStatusListener methods switch between them: showContent shows the list and
 * hides the panel, while the loading, empty and error methods hide the list and forward to the
 * matching LoadingView call. Load-more handling goes to a SwipeRefreshHelper built around the
 * refresh layout, which gets load-more enabled whenever an adapter is set.
 */
package com.norravex.kits.widget.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norravex.utils.R;

public class PullRefreshRecyclerView extends FrameLayout implements ContentStatusListener {

    private SwipeRefreshLayout mRefreshlayout;
    private RecyclerView mRecycView;
    private LoadingView mLoadingView;
    private SwipeRefreshHelper mSwipeRefreshHelper;


    public PullRefreshRecyclerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_refreshview, this);
        mRefreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        mRecycView = (RecyclerView) findViewById(R.id.list);
        mLoadingView = (LoadingView) findViewById(R.id.loadingview);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mRefreshlayout);

        // Gives the list a default vertical linear layout; callers can replace it through
        // getRecyclerView.
        mRecycView.setLayoutManager(new LinearLayoutManager(context));
    }

    public RecyclerView getRecyclerView() {
        return mRecycView;
    }

    public SwipeRefreshLayout getRefreshlayout() {
        return mRefreshlayout;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshlayout.setOnRefreshListener(listener);
    }

    /**
     * Wraps the adapter in RecyclerAdapterWithHF and returns the wrapper, which is what the list
     * actually holds; load-more is enabled afterwards.
     */
    public RecyclerAdapterWithHF setRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        mRecycView.setAdapter(adapterWithHF);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        return adapterWithHF;
    }


    public RecyclerAdapterWithHF setRecyclerViewAdapter(RecyclerAdapterWithHF adapter) {
        mRecycView.setAdapter(adapter);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        return adapter;
    }

    /**
     * Adds nothing to the package-level interface, but setOnLoadMoreListener accepts only this
     * nested type.
     */
    public interface OnLoadMoreListener extends com.norravex.kits.widget.pullrefresh.OnLoadMoreListener {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mSwipeRefreshHelper.setOnLoadMoreListener(onLoadMoreListener);
    }

    public SwipeRefreshHelper getSwipeRefreshHelper() {
        return mSwipeRefreshHelper;
    }

    public void setOnRetryListener(OnClickListener listener) {
        mLoadingView.setRetryListener(listener);
    }

    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mRecycView.setVisibility(VISIBLE);
    }

    /**
     * resId 0 and -1 keep their LoadingView meanings: default empty text and the unlogin text.
     */
    public void showEmptyView(int resId) {
        mLoadingView.setVisibility(View.VISIBLE);
        mRecycView.setVisibility(GONE);
        mLoadingView.showEmpty(resId);
    }


    @Override
    public void showEmptyView(int resId, String bText, String desc, OnClickListener listener) {
        mLoadingView.setVisibility(View.VISIBLE);
        mRecycView.setVisibility(GONE);
        mLoadingView.showEmpty(resId, bText, desc, listener);
    }

    /**
     * The panel is made visible before the list is hidden; showLoading also hides the message
     * group so only the spinner remains.
     */
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showLoading();
        mRecycView.setVisibility(GONE);
    }

    /**
     * The shown message comes from string resources, with only an ApiException code added, not
     * from the throwable's own message.
     */
    public void showLoadError(Throwable throwable) {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showRetry(throwable);
        mRecycView.setVisibility(GONE);
    }
}
