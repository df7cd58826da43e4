/*
 * Shows present-illness disease names as selectable text items, each with a source icon chosen by
 * its type. Selection state lives on the beans themselves. A tap on the entry whose disease id is
 * 0 clears every selection and refreshes the list. Any other tap is reported to
 * OnClickSelectedListener, which decides the new state. getSelectedList gathers the selected beans
 * for the caller.
 */
package com.ixrarel.user.business.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 现病史adapter
 */
public class HistoryOfPresentIllnessAdapter extends BaseQuickAdapter<MemberDiseaseDtosBean, BaseViewHolder> {
    public HistoryOfPresentIllnessAdapter(@Nullable List<MemberDiseaseDtosBean> data) {
        super(R.layout.item_history_of_present_illness, data);
    }

    /**
     * 获取用户选中列表
     */
    public ArrayList<MemberDiseaseDtosBean> getSelectedList() {
        // Mutates the beans it returns: a selected bean of type 0 becomes type 3, the type that
        // convert shows with ic_tag_mine, so those rows show that icon on their next bind.
        ArrayList<MemberDiseaseDtosBean> list = new ArrayList<>();
        for (MemberDiseaseDtosBean bean : getData()) {
            if (bean.isSelected()) {
                if (bean.getType() == 0) {
                    bean.setType(3);
                }
                list.add(bean);
            }
        }
        return list;
    }

    public void setOnClickSelectedListener(OnClickSelectedListener onClickSelectedListener) {
        mOnClickSelectedListener = onClickSelectedListener;
    }

    private OnClickSelectedListener mOnClickSelectedListener;

    @Override
    protected void convert(BaseViewHolder helper, MemberDiseaseDtosBean item) {
        helper.setText(R.id.tvItemName, item.getHealthMapDiseaseName());
        ImageView ivtag = helper.getView(R.id.ivTagType);
        // Made visible first because a recycled row may have been set to GONE by an earlier bind.
        ivtag.setVisibility(View.VISIBLE);
        // Types 2 and 4 share the system icon, 1 shows the doctor icon, 3 the mine icon, and any
        // other type, 0 included, hides the icon.
        if (item.getType() == 2 || item.getType() == 4) {
            ivtag.setImageResource(R.mipmap.ic_tag_system);
        } else if (item.getType() == 1) {
            ivtag.setImageResource(R.mipmap.ic_tag_doctor);
        } else if (item.getType() == 3) {
            ivtag.setImageResource(R.mipmap.ic_tag_mine);
        } else {
            ivtag.setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.tvItemName);
        textView.setSelected(item.isSelected());
        textView.setOnClickListener(v -> {
            // The id 0 entry acts only as a "clear all" control; this branch never marks any bean
            // as selected.
            if (item.getHealthMapDiseaseId() == 0) {
                //清空所有选中状态
                for (MemberDiseaseDtosBean bean : getData()) {
                    bean.setSelected(false);
                }
                notifyDataSetChanged();
            } else {
                if (mOnClickSelectedListener != null) {
                    // The adapter does not toggle the bean itself; it passes the state before the
                    // tap and leaves any change to the listener, and without a listener such taps
                    // do nothing.
                    mOnClickSelectedListener.onClick(helper.getAdapterPosition(), item.isSelected(), item.getHealthMapDiseaseId());
                }
            }
        });
    }

    /**
     * 点击的时候,是否选中回调
     */
    public interface OnClickSelectedListener {
        void onClick(Integer pos, boolean isSelected, Integer id);
    }
}
