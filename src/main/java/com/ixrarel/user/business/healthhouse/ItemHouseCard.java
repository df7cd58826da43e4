/*
 * Inflates one member card for a family health house and fills it from a MemberBean: the name, a
 * self mark and a role label both taken from the manager status, and a synced or not-synced label
 * taken from the member number. The full constructor stores the member, the creator id and the
 * house and member indexes before calling init, because init reads them to fill the text and again
 * inside the click listener. A tap takes one of two paths, chosen by the main-entry flag: it makes
 * this member current and opens HealthActivity, or it routes to the member info list page with the
 * member and its indexes.
 */
package com.ixrarel.user.business.healthhouse;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.entity.MemberBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;

public class ItemHouseCard extends FrameLayout {

    /**
     * 是否是创建人
     */
    private boolean mIsCreate;
    /**
     * Chooses the tap path: true switches the current member and opens HealthActivity, false opens
     * the member info list route.
     */
    private boolean mIsMainIn;
    private Context mContext;
    private MemberBean mData;
    private TextView mTvName;
    private TextView mTvNameSign;
    private TextView mTvOccupution;
    private TextView mTvVerify;
    private int mCreatId;
    private int mHouseIndex;
    private int mMemberIndex;

    private LinearLayout mLlLayout;
    private RelativeLayout mRlContainer;

    public ItemHouseCard(@NonNull Context context, MemberBean memberBean, boolean isCreate, int createdId, int houseIndex, int memberIndex, boolean isBottomMainIn) {
        super(context);
        mContext = context;
        this.mData = memberBean;
        this.mIsCreate = isCreate;
        this.mHouseIndex = houseIndex;
        this.mMemberIndex = memberIndex;
        this.mCreatId = createdId;
        this.mIsMainIn = isBottomMainIn;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_card_layout, this);
        mTvName = view.findViewById(R.id.tv_name);
        mTvNameSign = view.findViewById(R.id.tv_name_sign);
        mTvOccupution = view.findViewById(R.id.tv_occupution);
        mTvVerify = view.findViewById(R.id.tv_verify);
        mLlLayout = view.findViewById(R.id.item_layout);
        mLlLayout.setOnClickListener(v -> {
            if (mIsMainIn) {
                // With no member list loaded the tap is ignored, so no current member is set and
                // no screen opens.
                if (UserMemberConfig.getAllMemberList() == null || UserMemberConfig.getAllMemberList().size() <= 0) {
                    return;
                }
                ProgressDialogUtil.showProgressDialog(HealthHouseActivity.instance);
                // The creator id is passed as its decimal string, e.g. 42 becomes "42".
                UserMemberConfig.setCurrentBean(mHouseIndex, mMemberIndex, mCreatId+"");
                ProgressDialogUtil.closeProgressDialog();
                PreferencesUtil.putBoolean(BaseApp.getApp(), "health_activity", true);
                Intent intent = new Intent(mContext, HealthActivity.class);
                mContext.startActivity(intent);
            } else {

                // This path also reads mData.getId(), so it needs a card built with member data;
                // the extra names are the keys the target page receives.
                ARouter.getInstance()
                        .build("/common/health/member_info_list")
                        .withParcelable("member", mData)
                        .withString("mCreateId", mCreatId + "")
                        .withInt("mHouseIndex", mHouseIndex)
                        .withBoolean("canBack", true)
                        .withLong("memberId", mData.getId())
                        .navigation();

            }
        });


        if (mData != null) {
            mTvName.setText(TextUtils.isEmpty(mData.getName()) ? "" : mData.getName());
            // Manager status 1 gets both the self mark and the super administrator label; 2 is
            // administrator, 3 is a pending administrator application, and any other value leaves
            // both blank.
            if (mData.getManagerStatus() == 1) {
                mTvNameSign.setText("(本人)");
            } else {
                mTvNameSign.setText("");
            }

            if (mData.getManagerStatus() == 1) {
                mTvOccupution.setText("超级管理员");
            } else if (mData.getManagerStatus() == 2) {
                mTvOccupution.setText("管理员");
            } else if (mData.getManagerStatus() == 3) {
                mTvOccupution.setText("管理员申请中");
            } else {
                mTvOccupution.setText("");
            }

            // A member number counts as synced only when it is non-empty and ends in 0000, e.g. a
            // number ending 10000 is synced and one ending 0001 is not.
            if(!TextUtils.isEmpty(mData.getMemberNumber()) && mData.getMemberNumber().endsWith("0000")) {
                mTvVerify.setText("已同步");
            }else{
                mTvVerify.setText("未同步");
            }
        }
    }

    /**
     * These constructors leave mData null, so init skips filling the text views and they keep what
     * the layout supplies.
     */
    public ItemHouseCard(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemHouseCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ItemHouseCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

}
