/*
 * Lays out screening-item names as grid cells with horizontal and vertical divider views; column
 * must equal the span count of the grid that shows them. A cell in the first row hides its
 * horizontal divider, a cell in the first column hides its vertical one, and the last row's corner
 * cell gets a rounded bottom background. column is used as a divisor, so it must be positive.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

/**
 * 风险筛查-筛查项目适配器
 */
public class RsCheckProjAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int column;

    public RsCheckProjAdapter(List<String> list, int column) {
        super(R.layout.item_rs_check_proj, list);
        this.column = column;

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View vh = helper.getView(R.id.view_horizontal);
        View vv = helper.getView(R.id.view_vertical);

        LinearLayout ll = helper.getView(R.id.ll_bg);

        Log.e("g", getData().size() + "条");

        // Positions 0 to column-1 form the first row, so with 3 columns positions 0, 1 and 2 hide
        // the horizontal divider.
        if (helper.getLayoutPosition() + 1 <= column) {
            vh.setVisibility(View.GONE);
        } else {
            vh.setVisibility(View.VISIBLE);
        }

        // A position divisible by column starts a row, such as 0, 3 and 6 with 3 columns, so its
        // vertical divider is hidden.
        if (helper.getLayoutPosition() % column == 0) {
            vv.setVisibility(View.GONE);
        } else {
            vv.setVisibility(View.VISIBLE);
        }

        // With 7 items and 3 columns, yu=1 and s=2, so position 6 gets the left-bottom corner;
        // when yu is 0 the last item gets the right-bottom corner.
        int yu = mData.size() % column;
        int s = mData.size() / column;
        if(yu==0){
            if(mData.size()-1==helper.getLayoutPosition()){
                ll.setBackgroundResource(R.drawable.s_c_white_right_down_5);
            }
        }else{
            if(s*column==helper.getLayoutPosition()){
                ll.setBackgroundResource(R.drawable.s_c_white_left_down_5);
            }
        }

        // A null entry hides the name; a non-null entry shows it and sets its text.
        if (item == null) {
            helper.setGone(R.id.tv_name, false);
        } else {
            helper.setGone(R.id.tv_name, true);
            helper.setText(R.id.tv_name, item);
        }
    }
}
