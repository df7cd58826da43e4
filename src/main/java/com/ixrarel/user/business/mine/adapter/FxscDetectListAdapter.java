/*
 * Lists the detection items of a service, one FxscDetectListAdapterBean per row. The
 * isServiceUseInfo flag given at construction switches each row between two forms. The usage form
 * shows a used-of-total count plus a third line. The plain form shows only a count with its unit.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.FxscDetectListAdapterBean;

import java.util.List;

public class FxscDetectListAdapter extends BaseQuickAdapter<FxscDetectListAdapterBean, BaseViewHolder> {

    /**
     * When true, rows show the vertical divider and the third line, and the count is shown as used
     * over total.
     */
    private boolean isServiceUseInfo;

    public FxscDetectListAdapter(List<FxscDetectListAdapterBean> data, boolean isServiceUseInfo) {
        super(R.layout.item_fxsc_detect_list, data);
        this.isServiceUseInfo = isServiceUseInfo;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // ButterKnife is bound on every new item view before the base holder is created.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FxscDetectListAdapterBean item) {
        int pos = helper.getLayoutPosition();
        View viewHorizontal = helper.getView(R.id.view_horizontal);
        View viewVertical = helper.getView(R.id.view_vertical);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvLine = helper.getView(R.id.tv_thirdLine);
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        // The first row hides its top divider so the list does not open with a line.
        viewHorizontal.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        llBg.setBackgroundResource(R.drawable.s_c_white_down_10);

        if (isServiceUseInfo) {
            viewVertical.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
            tvName.setText(item.getName());
            // For ECG items, count is shown as hours, e.g. 24 becomes 24小时. Other items show
            // detected over total, e.g. 3 and 10 become 3/10.
            if (item.isECG()) {
                tvCount.setText(String.format("%s小时", item.getCount()));
            } else {
                tvCount.setText(String.format("%s/%s", item.getDetectCount(), item.getCount()));
            }
            tvLine.setText(item.getThirdLineStr());
        } else {
            viewVertical.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            tvName.setText(item.getName());
            // A positive unit chooses the suffix: 1 means hours and 2 means times. A unit of 0 or
            // below falls back to the ECG check, which gives hours for ECG and times for
            // everything else.
            if (item.getUnit()>0){
                if (item.getUnit() == 1) tvCount.setText(item.getCount() + "小时");
                if (item.getUnit() == 2) tvCount.setText(item.getCount() + "次");
            } else
            tvCount.setText(String.format("%s%s", item.getCount(), item.isECG() ? "小时" : "次"));
        }
    }
}
