/*
 * Shows a list of HhcDetailBean.JsonObject groups, each as a titled row that holds its own nested
 * list of check items. Each time a row is bound, convert builds a new HhcDetail2Adapter over the
 * group's item list, copies both price settings into it and attaches it to the row's RecyclerView.
 * The setters therefore affect only rows bound after they are called, so callers set them before
 * the data is shown or refresh the list afterwards.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.common.HealthNewsViewBinder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HhcDetailBean;

import java.util.ArrayList;
import java.util.List;

public class HhcDetail1Adapter extends BaseQuickAdapter<HhcDetailBean.JsonObject, BaseViewHolder> {
    /**
     * Not used by this adapter's own views; it is only copied into each nested adapter when a row
     * is bound.
     */
    private boolean isShowPrice;
    private double totalPrice;
    public HhcDetail1Adapter(List<HhcDetailBean.JsonObject> data) {
        super(R.layout.item_hhc_detail1, data);
    }
    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HhcDetailBean.JsonObject itemList) {

        List<HealthNewsViewBinder.HealthNews> data = new ArrayList<>();
        for (int i = 0; i < helper.getLayoutPosition() + 1; i++) {
            data.add(new HealthNewsViewBinder.HealthNews());
        }

        HhcDetail2Adapter adapter = new HhcDetail2Adapter(itemList.getItemList());
        adapter.setTotalPrice(totalPrice);
        adapter.setShowPrice(isShowPrice);
        TextView textView = helper.getView(R.id.tv_title);
        RecyclerView recyclerView = helper.getView(R.id.rv);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        textView.setText(itemList.getCheckMethod());
    }
}
