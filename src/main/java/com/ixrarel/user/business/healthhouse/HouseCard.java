/*
 * Shows one house as a card: a title with the member count, an own-or-managed label, and one
 * ItemHouseCard row per member. Up to three rows sit in mFirstContainer; when there are more than
 * three, the rest go into mSecondContainer, whose full height is measured once so that tapping the
 * title can animate it open or shut. Only the five-argument constructor sets mData, mIsCreate,
 * mIndex and mIsMainIn before initView runs, so only that path fills the card; the other
 * constructors just inflate the layout. The add and manage buttons both open the member-list
 * screen with the same bundle keys, differing only in "isAdd".
 */
package com.ixrarel.user.business.healthhouse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.kits.utils.animate.AnimateUtils;
import com.ixrarel.user.R;

public class HouseCard extends FrameLayout {

    /**
     * Shows which way the card is folded; swapped to the down or up icon when the animation ends.
     */
    private ImageView mImgArrow;
    private TextView mTvTitle;
    private LinearLayout mLlTitle, mFirstContainer, mSecondContainer;
    private Context mContext;
    private CreateListBean mData;
    private TextView mTvAdd, mTvManager;
    /**
     * Position of this house in the caller's list; passed on to rows and to the member-list screen
     * as "houseIndex".
     */
    private int mIndex;

    private boolean mIsMainIn;

    public HouseCard(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HouseCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public HouseCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Starts true, so the first title tap calls collapse(false) and expands the extra rows.
     */
    private boolean mIsCollapsed = true;
    /**
     * Set before an animation starts and cleared in its end listener, so taps made while it runs
     * are ignored.
     */
    private boolean mIsCollapseAnimating = false;
    private boolean mIsCreate;
    /**
     * Natural height of mSecondContainer, measured once in initView and used as the animation
     * target in both directions.
     */
    private int mCollapseHeight;
    private TextView mTvManageSign;
    private ImageView mImgMemberManager;

    /**
     * The only constructor that supplies data; every field that initView reads has to be assigned
     * before initView is called.
     */
    public HouseCard(@NonNull Context context, CreateListBean createListBean, boolean isCreate, int index, boolean isMainIn) {
        super(context);
        this.mContext = context;
        this.mData = createListBean;
        this.mIsCreate = isCreate;
        this.mIndex = index;
        this.mIsMainIn = isMainIn;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.house_card_layout, this);
        mFirstContainer = view.findViewById(R.id.ll_container_first);
        mSecondContainer = view.findViewById(R.id.ll_container_second);
        mImgMemberManager = view.findViewById(R.id.img_member_manager);
        mLlTitle = view.findViewById(R.id.ll_title);
        mTvTitle = view.findViewById(R.id.tv_title);
        mImgArrow = view.findViewById(R.id.img_arrow);
        mTvAdd = view.findViewById(R.id.tv_add);
        mTvManager = view.findViewById(R.id.tv_manager);
        mTvManageSign = view.findViewById(R.id.tv_managage_sign);
        // Setting a listener also makes the title clickable; the member-count branch below then
        // turns clickability on or off.
        mLlTitle.setOnClickListener(v -> {
            if (mIsCollapseAnimating) {
                return;
            }
            mIsCollapseAnimating = true;
            collapse(!mIsCollapsed);
        });
        // Manage and add send the same keys to "/user/houser_member_list"; "isAdd" true makes that
        // screen open its add dialog at once.
        mTvManager.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("createrId",mData.getCreaterId()+"");
            bundle.putBoolean("isAdd",false);
            bundle.putBoolean("mIsCreate",mIsCreate);
            bundle.putString("houseName",mData.getName());
            bundle.putInt("houseIndex",mIndex);
            ARouter.getInstance().build("/user/houser_member_list").withBundle("bundler", bundle).navigation();
        });

        mTvAdd.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("createrId",mData.getCreaterId()+"");
            bundle.putBoolean("isAdd",true);
            bundle.putBoolean("mIsCreate",mIsCreate);
            bundle.putString("houseName",mData.getName());
            bundle.putInt("houseIndex",mIndex);
            ARouter.getInstance().build("/user/houser_member_list").withBundle("bundler", bundle).navigation();
        });
        if (mData != null) {
            // Title is the name followed by the member count, e.g. "Home(5)"; an empty name leaves
            // the title blank.
            mTvTitle.setText(TextUtils.isEmpty(mData.getName()) ? "" : mData.getName()+"("+(mData.getMemberList() == null ? 0 : mData.getMemberList().size())+")");
            if(mIsCreate){
                mTvManageSign.setText("自己的");
            }else {
                mTvManageSign.setText("管理的");
            }
            if (mData.getMemberList() != null && mData.getMemberList().size() > 0) {
                // With 5 members, rows 0 to 2 go into mFirstContainer and rows 3 to 4 into
                // mSecondContainer, and the arrow is shown.
                if (mData.getMemberList().size() > 3) {
                    //默认隐藏
                    mLlTitle.setClickable(true);
                    mImgArrow.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        // Each row gets the member's index within this house plus the house index,
                        // so it can refer back to its own entry.
                        ItemHouseCard itemHouseCard = new ItemHouseCard(mContext,mData.getMemberList().get(i),mIsCreate,mData.getCreaterId(),mIndex,i,mIsMainIn);
                        mFirstContainer.addView(itemHouseCard);
                    }

                    for (int i = 3; i < mData.getMemberList().size(); i++) {
                        ItemHouseCard itemHouseCard = new ItemHouseCard(mContext,mData.getMemberList().get(i),mIsCreate,mData.getCreaterId(),mIndex,i,mIsMainIn);
                        mSecondContainer.addView(itemHouseCard);
                    }
                    // UNSPECIFIED specs let the container report its full content height, whatever
                    // its parent or current visibility allows.
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    mSecondContainer.measure(widthSpec, heightSpec);
                    mCollapseHeight = mSecondContainer.getMeasuredHeight();
                } else {
                    // Three or fewer members: every row fits in the first container, so the title
                    // is made non-clickable and the arrow is hidden.
                    mLlTitle.setClickable(false);
                    mImgArrow.setVisibility(View.GONE);
                    for (int i = 0; i < mData.getMemberList().size(); i++) {
                        ItemHouseCard itemHouseCard = new ItemHouseCard(mContext,mData.getMemberList().get(i),mIsCreate,mData.getCreaterId(),mIndex,i,mIsMainIn);
                        mFirstContainer.addView(itemHouseCard);
                    }
                }
            }
        }

    }

    /**
     * isCheck true folds mSecondContainer shut and false opens it; each end listener releases the
     * tap lock and sets the matching arrow icon.
     */
    private void collapse(boolean isCheck) {
        if (isCheck) {
            ValueAnimator valueAnimator = AnimateUtils.collapseWithAnimate(mSecondContainer, mCollapseHeight);
            if (valueAnimator == null) {
                mIsCollapseAnimating = false;
                return;
            }
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsCollapseAnimating = false;
                    mImgArrow.setImageResource(com.ixrarel.user.R.mipmap.icon_arrow_down);
                }
            });
        } else {
            ValueAnimator valueAnimator = AnimateUtils.expandWithAnimate(mSecondContainer, mCollapseHeight);
            if (valueAnimator == null) {
                mIsCollapseAnimating = false;
                return;
            }
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsCollapseAnimating = false;
                    mImgArrow.setImageResource(com.ixrarel.user.R.mipmap.icon_arrow_up);
                }
            });
        }
        // Flips the stored state as soon as the animation is set up, not when it finishes.
        mIsCollapsed = !mIsCollapsed;
    }
}
