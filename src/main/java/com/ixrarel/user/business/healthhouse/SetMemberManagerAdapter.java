/*
 * Binds member rows for choosing one administrator candidate and keeps at most one checkbox
 * checked. Each row shows the name, a self mark, a role label and a sync label; the checkbox is
 * shown only when enabled and the member is synced with manager status 0. Single selection works
 * through tempPosition: each checkbox takes its row position as its view id, and checking one
 * finds the previously checked box by that id in the activity and unchecks it. The hosting
 * activity reads the result through getSelectPosition.
 */
package com.ixrarel.user.business.healthhouse;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.entity.MemberBean;
import com.ixrarel.user.R;

import java.util.List;

public class SetMemberManagerAdapter extends MyBaseAdapter<MemberBean> {
    private final Activity mActivity;
    private final boolean mShowArrow;
    private final boolean mShowCheckBox;
    private final boolean mIsCreate;
    /**
     * Position of the checked row, or -1 when none is checked; it also serves as a view id to find
     * the checked box.
     */
    private int tempPosition = -1;

    public SetMemberManagerAdapter(Activity context, List<MemberBean> data, boolean showArrow, boolean showCheckBox, boolean isCreate, int... itemLayoutId) {
        super(context, data, itemLayoutId);
        mActivity = context;
        mShowArrow = showArrow;
        mShowCheckBox = showCheckBox;
        mIsCreate = isCreate;
    }

    public int getSelectPosition() {
        return tempPosition;
    }

    @Override
    public void bindData(ViewHolder holder, MemberBean data, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvNameSign = (TextView) holder.getView(R.id.tv_name_sign);
        TextView tvOccupution = (TextView) holder.getView(R.id.tv_occupution);
        TextView tvVerify = (TextView) holder.getView(R.id.tv_verify);
        ImageView imgArrow = (ImageView) holder.getView(R.id.img_arrow);
        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
        LinearLayout llLayout = (LinearLayout) holder.getView(R.id.item_layout);
        if (mShowArrow) {
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            imgArrow.setVisibility(View.GONE);
        }
        if (mShowCheckBox) {
            cbCheck.setVisibility(View.VISIBLE);
        } else {
            cbCheck.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getMemberNumber())&& data.getMemberNumber().endsWith("0000")) {
            tvVerify.setText("已同步");
        } else {
            tvVerify.setText("未同步");
        }

        // 是否已经是超级管理员，或者管理员、或管理员申请中。
        if (data.getManagerStatus() == 1 || data.getManagerStatus() == 2 || data.getManagerStatus() == 3) {
            // INVISIBLE keeps the checkbox's space in the row; these checks run after the
            // mShowCheckBox choice above and override it.
            cbCheck.setVisibility(View.INVISIBLE);
        }
        // 未同步的成员不能选择
        if (TextUtils.isEmpty(data.getMemberNumber())||!data.getMemberNumber().endsWith("0000")) {
            cbCheck.setVisibility(View.INVISIBLE);
        }
        cbCheck.setId(position);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Worked case: with row 2 checked, checking row 5 finds the box with id 2 and
                    // unchecks it; that box's listener sets tempPosition to -1, then 5 is stored
                    // below.
                    if (tempPosition != -1) {
                        CheckBox checkBox = (CheckBox) mActivity.findViewById(tempPosition);
                        if (checkBox != null) {
                            checkBox.setChecked(false);
                        }
                    }
                    tempPosition = compoundButton.getId();
                } else if (compoundButton.getId() == tempPosition) {
                    tempPosition = -1;
                }
            }
        });
        // The check state is applied again on every bind so a reused row view matches
        // tempPosition; the listener is already set, so a change made here calls it too.
        if (position == tempPosition) {
            cbCheck.setChecked(true);
        } else {
            cbCheck.setChecked(false);
        }

        tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());

        if (data.getManagerStatus() == 0) {
            tvNameSign.setText("");
            tvOccupution.setText("");
        } else {
            // Which status earns the self mark depends on the viewer: status 1 for a creator,
            // status 2 for anyone else.
            if (mIsCreate) {
                tvNameSign.setText(data.getManagerStatus() == 1 ? "(本人)" : "");
            } else {
                tvNameSign.setText(data.getManagerStatus() == 2 ? "(本人)" : "");
            }
            if (data.getManagerStatus() == 1) {
                tvOccupution.setText("超级管理员");
            } else if (data.getManagerStatus() == 2) {
                tvOccupution.setText("管理员");
            } else {
                tvOccupution.setText("");
            }
        }
    }

}
