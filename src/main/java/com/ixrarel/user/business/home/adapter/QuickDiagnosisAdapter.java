/*
 * Fills a quick-consultation product row from a QuickConsultationBean with an image, a name, the
 * service content, a price formatted by DoubleUtils.toTwoDouble and a purchase count, and sets no
 * click handling of its own.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

/**
 * 快速问诊列表
 */
public class QuickDiagnosisAdapter extends BaseQuickAdapter<QuickConsultationBean, BaseViewHolder> {

    public QuickDiagnosisAdapter(List<QuickConsultationBean> list) {
        super(R.layout.item_quick_diagnosis, list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, QuickConsultationBean item) {
        ImageView view = helper.getView(R.id.iv);
        GlideUtilsLx.setImgeView(view,item.getImageUrl());
        helper.setText(R.id.tv_name, item.getName());
        // The prefix "服务内容：" (service content) is joined directly to the bean's content.
        helper.setText(R.id.tv_content, "服务内容：" + item.getContent());
        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));
        // The buy count is joined to "人已购买" (people bought), so 12 becomes "12人已购买".
        helper.setText(R.id.tv_buy_count, item.getBuyNum() + "人已购买");
    }
}
