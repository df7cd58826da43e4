/*
 * Lists scale names with a checkbox each and keeps at most one item selected. The real selection
 * state is each item's selected flag. selectedIndex is only a cache that is refreshed while rows
 * are bound. Tapping either the checkbox or the name flips the tapped item's flag, clears the
 * previously selected item and redraws the whole list, which refreshes the cache.
 */
package com.ixrarel.user.business.healthmap.dialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.ScalesBean;

import java.util.List;

public class ScaleChooseAdapter extends BaseQuickAdapter<ScalesBean, BaseViewHolder> {

    /**
     * Holds -1 when nothing is selected; otherwise it is the adapter position of the last bound
     * row whose item was selected.
     */
    private int selectedIndex = -1;

    // The layout argument is ignored; the item layout is always item_scale_choose
    public ScaleChooseAdapter(int layoutResId, @Nullable List<ScalesBean> data) {
        super(R.layout.item_scale_choose, data);
    }

    public ScaleChooseAdapter(@Nullable List<ScalesBean> data) {
        super(data);
    }

    public ScaleChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns null for an empty list or when nothing is selected. Otherwise it returns the item at
     * the cached position, so it is only as current as the last bind.
     */
    public ScalesBean getSelectedData(){
        if(getData().isEmpty()||selectedIndex < 0)
            return null;
        return getData().get(selectedIndex);
    }
    @Override
    protected void convert(BaseViewHolder helper, ScalesBean item) {
        helper.setText(R.id.tv_item, item.getScaleName());
        if(item.isSelected()){
            // This is set only when a selected row is bound. Binding an unselected row never
            // resets it, so only a click sets it back to -1.
            selectedIndex = helper.getAdapterPosition();
        }
        // The checkbox id comes from the R class of com.elrinex.sdk, so the item layout must use that
        // id.
        final CheckBox view = helper.getView(com.elrinex.sdk.R.id.checkbox);
        view.setChecked(item.isSelected());
        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A recycled row still carries the previous bind's listener when setChecked runs
            // above. The isPressed check ignores that programmatic change and reacts only to a
            // real touch.
            if (buttonView.isPressed()) {
                // For example, item 2 is selected and the user checks item 4: item 2's flag is
                // cleared, item 4's flag is set, and the rebind sets selectedIndex to 4.
                // Unchecking sets it to -1 instead.
                if(isChecked&&selectedIndex >= 0){
                    getData().get(selectedIndex).setSelected(false);
                }else {
                    selectedIndex = -1;
                }
                item.setSelected(isChecked);
                notifyDataSetChanged();
            }
        });

        helper.getView(R.id.tv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name applies the opposite of the checkbox's current state, mirroring
                // the checkbox listener.
                if(!view.isChecked()&&selectedIndex >= 0){
                    getData().get(selectedIndex).setSelected(false);
                }else {
                    selectedIndex = -1;
                }
                item.setSelected(!view.isChecked());
                notifyDataSetChanged();
            }
        });
    }
}
