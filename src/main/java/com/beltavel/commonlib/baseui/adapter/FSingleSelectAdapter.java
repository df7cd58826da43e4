/*
 * Single-choice list adapter in which each FSingleChooseBean's checked flag holds the selection
 * state. Binding mirrors that flag onto the row's check box and shows the name. A tap clears every
 * flag, sets the tapped bean and rebinds the whole list, so exactly one bean is checked after any
 * tap.
 */
package com.beltavel.commonlib.baseui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltavel.commonlib.R;
import com.beltavel.commonlib.baseui.commonbean.FSingleChooseBean;
import com.beltavel.commonlib.utils.FDrawableUtils;

import java.util.ArrayList;

public class FSingleSelectAdapter extends FBaseRecycleAdapter<FSingleChooseBean> {

    public FSingleSelectAdapter(Context fContext, ArrayList<FSingleChooseBean> mDataList) {
        super(fContext, mDataList);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.item_single_selected;
    }

    /**
     * Last bean seen as selected, either when a checked row is bound or when a row is tapped;
     * getSelectedBean does not read it.
     */
    FSingleChooseBean selectBean;

    /**
     * 重置当前选中的状态
     */
    private void resetSelectState(){
        for (FSingleChooseBean singleBean: fDataList) {
            singleBean.setChecked(false);
        }
    }

    /**
     * Scans the whole list instead of trusting selectBean and returns the last checked bean, or
     * null when none is checked.
     */
    public FSingleChooseBean getSelectedBean(){
        FSingleChooseBean checkedBean = null;
        for (FSingleChooseBean singleBean: fDataList) {
            if (singleBean.isChecked()) {
                checkedBean = singleBean;
            }
        }
        return checkedBean;
    }

    @Override
    public void onBindViewHolder(@NonNull FBaseRecycleAdapter.FCommonViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final FSingleChooseBean bean = fDataList.get(position);
        final boolean isSelected = bean.isChecked();
        holder.setChecked(R.id.cb_item,isSelected);
        if(isSelected){
            // Only updated when a checked row is actually bound, so before a tap it can stay stale
            // until that row is on screen.
            selectBean = bean;
        }
        holder.setText(R.id.tv_item_name,bean.getName());

        holder.setBackgroundDrawable(R.id.item_selected,
                FDrawableUtils.makeCornerPressedSelector(
                        fContext.getResources().getColor(R.color.color_common_lib_white),
                        fContext.getResources().getColor(R.color.trans_11),
                        0, FDrawableUtils.CornerPosition.BOTTOM));
        holder.setOnclickListener(R.id.item_selected, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting the tapped bean keeps the single choice; the
                // full notify then redraws both the old and the new check box.
                resetSelectState();
                bean.setChecked(true);
                selectBean = bean;
                notifyDataSetChanged();
            }
        });
    }


}
