/*
 * A tab-bar entry that can only be built in code: it inflates its own layout, shows a label and an
 * icon, and holds the fragment that belongs to the tab, which callers read through
 * getFragmentClass. Selection swaps the icon between the normal and pressed resources and recolors
 * the label. Three badges share the item: a red dot, an unread count and a "new" marker. Each show
 * method hides the other two, so after any of them at most one badge is visible.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;

import me.yokeyword.fragmentation.SupportFragment;

public class TabItemView extends FrameLayout {
    ImageView ivIcon;
    TextView tvLabel;
    TextView tvNewTab;
    View viewRedPoint;
    TextView tvUnreadNumber;
    LinearLayout llTab;
    public SupportFragment fragmentClass;
    private String title;
    private int imageNormal;
    private int imagePress;

    /**
     * Both layout-inflation constructors throw, so the item can only come from the five-argument
     * constructor that carries its resources, title and fragment.
     */
    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("can not set in xml");
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("can not set in xml");
    }

    public TabItemView(@NonNull Context context, int imageNormal, int imagePress, String title, SupportFragment fragmentClass) {
        super(context);
        // The fields are set before initView because it reads imageNormal and title to fill the
        // widgets.
        this.imageNormal = imageNormal;
        this.imagePress = imagePress;
        this.title = title;
        this.fragmentClass = fragmentClass;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to the item, so the returned view is the
        // item itself and the lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_item, this);
        tvNewTab =  view.findViewById(R.id.tv_new_tab);
        llTab =  view.findViewById(R.id.ll_tab);
        ivIcon =  view.findViewById(R.id.iv_icon);
        tvUnreadNumber =  view.findViewById(R.id.tv_unread_number);
        viewRedPoint =  view.findViewById(R.id.tv_red_point);
        tvLabel =  view.findViewById(R.id.tv_label);
        ivIcon.setImageResource(imageNormal);
        tvLabel.setText(title);
    }

    public SupportFragment getFragmentClass() {
        return fragmentClass;
    }

    public String getTitle() {
        return title;
    }

    //显示小红点
    public void showRedPoint() {
        tvUnreadNumber.setVisibility(GONE);
        viewRedPoint.setVisibility(VISIBLE);
        tvNewTab.setVisibility(GONE);

    }

    //隐藏小红点
    public void hideRedPoint() {
        // Only the dot is hidden here; a count or "new" marker that is showing stays as it is.
        viewRedPoint.setVisibility(GONE);
    }

    //显示未读数量
    public void showUnreadCount(int number) {

        // Counts above 99 show as 99, so 150 is displayed as "99". A zero or negative count ends
        // with the number view hidden after the other badges were hidden, which leaves no badge at
        // all.
        if (number > 99) {
            number = 99;
        }
        tvUnreadNumber.setVisibility(VISIBLE);
        viewRedPoint.setVisibility(GONE);
        tvNewTab.setVisibility(GONE);
        tvUnreadNumber.setText(String.valueOf(number));
        if (number <=0 ) {
            tvUnreadNumber.setVisibility(GONE);
        } else {
            tvUnreadNumber.setVisibility(VISIBLE);
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // When selected, the item shows imagePress and the main app color; when unselected, it
        // restores imageNormal and the gray label color.
        ivIcon.setImageResource(selected ? imagePress: imageNormal);
        tvLabel.setTextColor(getResources().getColor(selected ? R.color.color_app_main : R.color.color_666666));
    }

    public void showNewTabView() {
        tvUnreadNumber.setVisibility(GONE);
        viewRedPoint.setVisibility(GONE);
        tvNewTab.setVisibility(VISIBLE);
    }

}
