/*
 * Screen base with a title bar and a row of drop-down filter tabs above a pull-to-refresh list. A
 * subclass sets a layout containing the DropDownMenu and then calls initView. initView collects
 * tab titles from addHeaders and popup views from addMenuView, and hands them to the menu together
 * with a list built in code. DropMenuAdapter renders menu items. Tapping an item highlights it,
 * copies its text to the current tab, calls changeContent so the subclass can react, and closes
 * the menu.
 */
package com.norravex.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.kits.widget.DropDownMenu;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏和顶部筛选按钮的界面（与BaseDropDownMenuFragment相同）：子类布局里放id为dropDownMenu的
 * DropDownMenu，setContentView之后调用initView
 */
public abstract class BaseDropDownMenuActivity extends BaseTitlebarActivity {
    /**
     * 顶部筛选按钮
     */
    public DropDownMenu mDropDownMenu;
    /**
     * Created in initView, so it is null before that call.
     */
    public PullRefreshRecyclerView pullRefreshRecyclerView;

    /**
     * Helper for popup views: a white, vertically scrolling list that a subclass can add in
     * addMenuView.
     */
    public RecyclerView getNewRecycleView() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    /**
     * Each view added here becomes a popup of the menu, in the order of the titles added in
     * addHeaders.
     */
    protected abstract void addMenuView(List<android.view.View> viewList);

    protected abstract void addHeaders(List<String> headers);

    /**
     * Called after an item is tapped, with that item's text already on the tab, so the subclass
     * can reload content for the chosen filter.
     */
    protected abstract void changeContent(IMenuText menu);

    /**
     * 标签和菜单视图由子类按相同顺序填入；内容为代码创建的列表，初始为加载中
     */
    public void initView() {
        // findViewById needs setContentView to have run first. Otherwise mDropDownMenu is null and
        // the setDropDownMenu call below throws.
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        final List<android.view.View> popupViews = new ArrayList<>();
        final List<String> headers = new ArrayList<>();
        // Tab titles are gathered before popup views, so addMenuView runs after addHeaders has
        // filled its list.
        addHeaders(headers);
        addMenuView(popupViews);
        pullRefreshRecyclerView = new PullRefreshRecyclerView(this);
        pullRefreshRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The list shows its loading state until the subclass changes it.
        pullRefreshRecyclerView.showLoading();
        mDropDownMenu.setDropDownMenu(headers, popupViews, pullRefreshRecyclerView);
    }

    /**
     * 菜单文字适配器
     */
    public class DropMenuAdapter<T extends IMenuText> extends BaseListAdapter<T> {
        /**
         * -1为还没有选中项
         */
        private int checkItemPosition = -1;

        public DropMenuAdapter(Context context) {
            super(context, R.layout.app2_item_base_list);
        }

        /**
         * Stores the position and redraws every row, so the previous choice loses its highlight.
         */
        public void setCheckItem(int position) {
            checkItemPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, final int position, final T item) {
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setText(item.getMenuText());
            // With no selection (-1), rows keep the default color and icon from the layout.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    // The chosen row gets the checked color and a tick on the right. Every other
                    // row gets the black_alpha_40 color and no icon.
                    textView.setTextColor(mContext.getResources().getColor(R.color.l1_drop_menu_checked));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_yes), null);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_alpha_40));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            // 选中后标签显示所选文字，通知子类，再收起菜单
            holder.itemView.setOnClickListener(view -> {
                // position is the one captured when this row was last bound. It is refreshed each
                // time convert runs.
                setCheckItem(position);
                mDropDownMenu.setTabText(item.getMenuText());
                changeContent(item);
                mDropDownMenu.closeMenu();
            });
        }
    }

    /**
     * Menu entries extend Parcelable, so every implementation must be parcelable. getMenuText is
     * the text shown in rows and on the tab.
     */
    public interface IMenuText extends Parcelable {

        String getMenuText();

        String getTargetId();
    }
}
