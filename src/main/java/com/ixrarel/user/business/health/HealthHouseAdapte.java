/*
 * List adapter that shows each family's name and marks the selected family by comparing the row
 * position with the index saved in preferences.
 */
package com.ixrarel.user.business.health;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.business.health.userconfig.CreateListBean;
import com.ixrarel.user.R;

import java.util.List;

/**
 * 成员选择弹窗左侧的家庭列表，当前家庭（偏好 user_member_houser_index）白底
 */
public class HealthHouseAdapte extends MyBaseAdapter<CreateListBean> {

    public HealthHouseAdapte(Context context, List<CreateListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void bindData(ViewHolder holder, CreateListBean data, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(data.getName());
        // The preference is read on each bind, so the list must be redrawn after the saved index
        // changes; for example, an index of 2 makes only the third row white and leaves the others
        // #F5F5F5.
        if (position == PreferencesUtil.getInt(mContext, "user_member_houser_index")) {
            tvName.setBackgroundColor(Color.WHITE);
        } else {
            tvName.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
    }
}
