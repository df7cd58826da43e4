/*
 * Binds each MemberBean to one row of the house member list: name, sync label, role labels, an
 * arrow and a checkbox. A tap opens the member's detail page; a long press asks for confirmation
 * and then deletes the member on the server. When a delete succeeds, the adapter posts
 * DELETE_MEMBER_SUCCESS, which makes HouseMemberListActivity reload, and drops the member from the
 * UserMemberConfig list at the same house index and row position. The owning activity is kept both
 * as the context for dialogs and preferences and as the host for progress dialogs.
 */
package com.ixrarel.user.business.healthhouse;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.http.NetAdapter;

import java.util.List;

public class HouserMemberListAdapter extends MyBaseAdapter<MemberBean> {
    private final HouseMemberListActivity mContext;
    private final boolean mShowArrow,mShowCheckBox;

    private final boolean mIsCreate;
    private final String mCreateId;
    private final String mHouseName;
    private final int mHouseIndex;
    /**
     * Preference key holding a stored member position; it is set back to 0 when the member at that
     * position is deleted.
     */
    private final static String USER_MEMBER_HOUSR_MEMBER_INDEX = "user_member_houser_member_index";

    public HouserMemberListAdapter(HouseMemberListActivity activity, List<MemberBean> list, boolean showArrow, boolean showCheckBox, boolean isCreate, String createId, int houseIndex, String houseName, int... resId) {
        super(activity, list, resId);
        this.mContext = activity;
        this.mShowArrow = showArrow;
        this.mShowCheckBox = showCheckBox;
        this.mIsCreate = isCreate;
        this.mCreateId = createId;
        this.mHouseIndex = houseIndex;
        this.mHouseName = houseName;
    }

    @Override
    public void bindData(ViewHolder holder, MemberBean member, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNameSign = holder.getView(R.id.tv_name_sign);
        TextView tvOccupution = holder.getView(R.id.tv_occupution);
        TextView tvVerify = holder.getView(R.id.tv_verify);
        ImageView imgArrow = holder.getView(R.id.img_arrow);
        CheckBox checkBox = holder.getView(R.id.cb_check);
        LinearLayout item_layout = holder.getView(R.id.item_layout);
        item_layout.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/common/health/member_info_list")
                        .withParcelable("member", member)
                        .withString("mCreateId", mCreateId)
                        .withInt("mHouseIndex", mHouseIndex)
                        .withLong("memberId", member.getId())
                        .navigation());
        item_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String content;
                // A non-creator long-pressing a status-2 member gets a confirmation to leave the
                // house; every other case gets the delete-member text with the member's name.
                if(!mIsCreate){
                     if(member.getManagerStatus() == 2){
                        content = "确认退出"+ mHouseName+"?";
                    }else {
                        content = mContext.getString(R.string.delete_member_info_tips, member.getName());
                    }
                }else{
                    content = mContext.getString(R.string.delete_member_info_tips, member.getName());
                }
                DialogUtil.showChooseDialog(mContext, content, view1 -> {
                    ProgressDialogUtil.showProgressDialog(mContext);
                    // Sends the creator id as an int together with the member's status and creator
                    // flag, and keeps the row position for later cleanup of the cache.
                    deleteMember(Integer.parseInt(mCreateId), member.getId(),member.getManagerStatus(),position,mIsCreate,mHouseName);
                });
                return true;
            }
        });

        // A member number ending in "0000" shows the synced label; an empty or other number shows
        // the unsynced label.
        if (!TextUtils.isEmpty(member.getMemberNumber()) && member.getMemberNumber().endsWith("0000")) {
            tvVerify.setText("已同步");
        } else {
            tvVerify.setText("未同步");
        }
        if (mShowArrow) {
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            imgArrow.setVisibility(View.GONE);
        }

        if (mShowCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        tvName.setText(TextUtils.isEmpty(member.getName()) ? "" : member.getName());
        // Status 1 and 2 pick role labels; the "(本人)" mark goes to status 1 when the viewer is the
        // creator and to status 2 otherwise; status 0 or any other value clears both.
        if(member.getManagerStatus() != 0){
            if(mIsCreate){
                if(member.getManagerStatus() == 1){
                    tvOccupution.setText("超级管理员");
                    tvNameSign.setText("(本人)");
                }else if(member.getManagerStatus() == 2){
                    tvOccupution.setText("管理员");
                    tvNameSign.setText("");
                }else {
                    // Both labels are cleared on purpose so that a reused row never keeps text
                    // from an earlier member.
                    tvOccupution.setText("");
                    tvNameSign.setText("");
                }
            }else{
                if(member.getManagerStatus() == 1){
                    tvOccupution.setText("超级管理员");
                    tvNameSign.setText("");
                }else if(member.getManagerStatus() == 2){
                    tvOccupution.setText("管理员");
                    tvNameSign.setText("(本人)");
                }else {
                    tvOccupution.setText("");
                    tvNameSign.setText("");
                }
            }
        }else {
            tvOccupution.setText("");
            tvNameSign.setText("");
        }
    }
   /**
    * The progress dialog opened at confirmation is closed after every response, whether it
    * succeeded or failed.
    */
   private void deleteMember(int createId, long memberId, int status, int mGetPosition,boolean isCreate,String houseName) {
        Handler_Http.enqueue(NetAdapter.NEW.deleteMemberByCreatidAndManageId(createId, memberId,status,isCreate), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    EventBusUtils.post(UserInfoEvent.DELETE_MEMBER_SUCCESS.setData(true));
                    // If the stored position is the deleted row, it is reset to 0 so it does not
                    // point at the deleted member.
                    if (PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX) == mGetPosition) {
                        PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
                    }
                    // Removes by row position from this house's cached list; deleting position 1
                    // of 4 shifts the former positions 2 and 3 down to 1 and 2.
                    UserMemberConfig.getAllMemberList().get(mHouseIndex).getMemberList().remove(mGetPosition);
                } else {
                    ToastUtil.showMessage(response.getInfo());
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
