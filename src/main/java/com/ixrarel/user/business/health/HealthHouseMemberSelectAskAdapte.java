/*
 * Binds one member name per row and marks the stored current member in green, with every other row
 * in dark grey. The highlight is read from preferences on each bind, so after the stored index
 * changes the list has to refresh before the colour moves.
 */
package com.ixrarel.user.business.health;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.entity.MemberBean;
import com.ixrarel.user.R;

import java.util.List;

/**
 * 问诊选择成员页的成员列表，当前成员（偏好 user_member_houser_member_index_ask）绿色字
 */
public class HealthHouseMemberSelectAskAdapte extends MyBaseAdapter<MemberBean> {

    public HealthHouseMemberSelectAskAdapte(Context context, List<MemberBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void bindData(ViewHolder holder, MemberBean data, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(data.getName());
        // This compares the row position, not a member id, with the stored index. The green mark
        // therefore lands on the right member only while the list keeps the order it had when the
        // index was saved.
        if (position == PreferencesUtil.getInt(mContext, "user_member_houser_member_index_ask")) {
            tvName.setTextColor(Color.parseColor("#06B8A4"));
        } else {
            tvName.setTextColor(Color.parseColor("#333333"));
        }
    }
}
