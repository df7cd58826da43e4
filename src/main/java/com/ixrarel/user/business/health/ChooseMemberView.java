/*
 * A full-screen popup lists every member from MemberConfig; tapping one makes it the current
 * member and closes the popup. Tapping view_bg or the manage link also closes it; the link first
 * routes to the family members page. The public isShowing flag tracks visibility: the
 * three-argument showAsDropDown sets it and does nothing while it is already true. The dismiss
 * listener clears it on every close.
 */
package com.ixrarel.user.business.health;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.common.MemberConfig;
import com.norravex.entity.MemberBean;
import com.norravex.kits.utils.ScreenUtils;
import com.ixrarel.user.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ChooseMemberView  extends PopupWindow {
    View view_bg;
    TextView tv_member_manage;
    /**
     * Only showAsDropDown(anchor, xoff, yoff) sets this to true. The one-argument overload shows
     * the popup without touching it.
     */
    public boolean isShowing;
    RecyclerView recyclerView;
    LinearLayout llEdit;
    Consumer<MemberBean> callBack;


    public ChooseMemberView(Context context){
        super(context);
        initView(context);

    }

    private void initView(Context ac) {
        View view = LayoutInflater.from(ac).inflate(R.layout.view_choose_member, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        llEdit = view.findViewById(R.id.ll_edit);
        tv_member_manage = view.findViewById(R.id.tv_member_manage);
        tv_member_manage.setOnClickListener(view1 -> {
            // Navigates by ARouter path to the family members page, then closes the popup.
            ARouter.getInstance().build("/user/health/family_members").navigation();
            isShowing = false;
            dismiss();
        });
        view_bg = view.findViewById(R.id.view_bg);
        // Tapping view_bg closes the popup, the same as the manage link does, but without
        // navigating.
        view_bg.setOnClickListener(view12->{
            isShowing = false;
            dismiss();
        });

        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // The background drawable goes with setOutsideTouchable(true). On older Android versions,
        // PopupWindow needs a background before outside touches and Back will dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popup_style);
        recyclerView.computeVerticalScrollExtent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ac);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<MemberBean> allMemberList = MemberConfig.getAllMemberList();
        // With more than 8 members, the list height is capped at 60% of the screen, e.g. 1920 px ×
        // 0.6 = 1152 px. With 8 or fewer, the list keeps its layout height.
        if (allMemberList.size() > 8) {

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int height = (int) (ScreenUtils.getScreenHeight(ac) * 0.6);
            linearParams.height = height;
            recyclerView.setLayoutParams(linearParams);
        }
        recyclerView.setAdapter(new BaseListAdapter<MemberBean>(ac, allMemberList, R.layout.item_simple_textview) {
            @Override
            public void convert(ViewHolder holder, int pos, MemberBean bean) {
                holder.setText(R.id.tv_name, bean.getName());
                holder.itemView.setOnClickListener(view -> {
                    // The picked member is stored in MemberConfig before the popup closes, so the
                    // selection stands even though the popup returns nothing.
                    MemberConfig.setCurrentBean(bean);
                    // The dismiss listener clears isShowing, so a later call to
                    // showAsDropDown(anchor, xoff, yoff) will show the popup again.
                    ChooseMemberView.this.dismiss();
                });
            }
        });
        // Runs on every dismiss, including outside touches and Back. That keeps isShowing accurate
        // even when no click handler ran.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
    }



    /**
     * Same reset as the dismiss listener, for callers that close the popup from outside.
     */
    public void disMissPopWindow(){
        isShowing = false;
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only on Android 7.0 (API 24) is the height set to the space below the anchor. For
        // example, a 2000 px screen with the anchor's bottom at 300 gives 1700. On other versions
        // the MATCH_PARENT height from initView stays.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);

        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // A call while the popup is already showing is ignored, so the window is never shown twice
        // through this overload.
        if(!isShowing){
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // yoff is also subtracted, so the popup still ends at the screen bottom after the
                // offset, e.g. 2000 − 300 − 20 = 1680.
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
                setHeight(h);

            }
            isShowing = true;
            super.showAsDropDown(anchor, xoff, yoff);
        }


    }
}
