/*
 * Shows invite choices as checkbox rows and keeps at most one of them selected. The selection
 * lives in each item's selected flag. selectedIndex caches the adapter position of the selected
 * item: convert refreshes it whenever it binds a selected row, and getSelectedData reads it back.
 * Both the checkbox and the title text toggle the selection and then rebind every row.
 */
package com.ixrarel.user.business.home.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.YaoYueBean;

import java.util.List;

public class InviteChooseActivityAdapter extends BaseQuickAdapter<YaoYueBean, BaseViewHolder> {
    /**
     * -1 means no selected row is known.
     */
    private int selectedIndex = -1;

    public InviteChooseActivityAdapter(int layoutResId, @Nullable List<YaoYueBean> data) {
        super(R.layout.item_invite_activity, data);
    }

    public InviteChooseActivityAdapter(@Nullable List<YaoYueBean> data) {
        super(data);
    }

    public InviteChooseActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns null unless the cached index is inside the data and that item is still flagged
     * selected. A stale index after a deselection or a list change therefore yields null.
     */
    public YaoYueBean getSelectedData() {
        if (selectedIndex >= 0 && selectedIndex < getData().size()
                && getData().get(selectedIndex).isSelected()) {
            return getData().get(selectedIndex);
        } else {
            return null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoYueBean item) {
        helper.setText(R.id.tv_invite_title, item.getName());
        if (item.isSelected()) {
            selectedIndex = helper.getAdapterPosition();
        }
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out changes made by setChecked during binding, including on
            // recycled views whose old listener is still attached, so only a user tap changes the
            // model.
            if (buttonView.isPressed()) {
                // Example: item 2 is selected and the user checks item 5. Item 2 is cleared, item
                // 5 is flagged, and the full rebind sets selectedIndex to 5. Unchecking resets the
                // index to -1.
                if (isChecked && selectedIndex >= 0) {
                    getData().get(selectedIndex).setSelected(false);
                } else {
                    selectedIndex = -1;
                }
                item.setSelected(isChecked);
                notifyDataSetChanged();
            }
        });
        helper.getView(R.id.tv_invite_title).setOnClickListener(v -> {
            // Applies the same rule as the checkbox, driven by the checkbox's current state.
            // Tapping the title flips this item and clears any other selection.
            if (!checkBox.isChecked() && selectedIndex >= 0) {
                getData().get(selectedIndex).setSelected(false);
            } else {
                selectedIndex = -1;
            }
            item.setSelected(!checkBox.isChecked());
            notifyDataSetChanged();
        });
    }
}
