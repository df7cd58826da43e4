/*
 * Builds a screen with a drop-down filter menu above a pull-to-refresh list, plus an optional
 * search box. BaseFragment's view-created hook calls initView, which looks up the views, asks the
 * subclass for header titles and popup views, and hands both to the DropDownMenu with a new list
 * as its content. It then wires the search box and finally calls init. Picking a row in a
 * DropMenuAdapter marks the row, copies its text onto the tab, passes the item to changeContent
 * and closes the menu, while search input reaches onSearch.
 */
package com.norravex.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.kits.widget.DropDownMenu;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带顶部筛选按钮界面
 */

public abstract class BaseDropDownMenuFragment extends BaseFragment {
    /**
     * 顶部筛选按钮
     */
    public DropDownMenu mDropDownMenu;
    private View mSearchContainer;
    private ImageView mSearchClear;
    private EditText mSearchView;
    public PullRefreshRecyclerView pullRefreshRecyclerView;

    public RecyclerView getNewRecycleView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return recyclerView;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.app2_fragment_base_dropmenu;
    }

    @Override
    protected void injectFragment(View view) {

    }

    protected abstract void addMenuView(List<View> viewList);

    protected abstract void addHeaders(List<String> headers);

    public void initView() {
        mSearchContainer = findViewById(R.id.studio_search_container);
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        mSearchClear = (ImageView) findViewById(R.id.studio_search_clear);
        mSearchView = (EditText) findViewById(R.id.studio_search);

        // The subclass fills the header titles first, then the popup views, and both lists go to
        // setDropDownMenu as filled.
        final List<View> popupViews = new ArrayList<>();
        final List<String> headers = new ArrayList<>();
        addHeaders(headers);
        addMenuView(popupViews);

        // A new list is made on every initView call, and it starts out showing its loading state.
        pullRefreshRecyclerView = new PullRefreshRecyclerView(getContext());
        pullRefreshRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pullRefreshRecyclerView.showLoading();

        mDropDownMenu.setDropDownMenu(headers, popupViews, pullRefreshRecyclerView);
        // Search wiring is skipped when the layout has no search field, so the search box is
        // optional.
        if (mSearchView != null) {
            mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    String key = textView.getText().toString();
                    // Only the IME search action triggers onSearch and is consumed; any other
                    // action returns false and keeps its default handling.
                    switch (i) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            onSearch(key);
                            return true;
                    }
                    return false;
                }
            });
            mSearchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Emptying the text, by typing or with the clear button, reports an empty
                    // search and hides the clear button; any non-empty text shows the button.
                    if (charSequence.length() == 0) {
                        whenSearchTextEmpty();
                        mSearchClear.setVisibility(View.GONE);
                    } else {
                        mSearchClear.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        if (mSearchClear != null) {
            mSearchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged with length 0, which calls
                    // whenSearchTextEmpty and, by default, onSearch("").
                    mSearchView.setText("");
                }
            });
        }
        // Subclass setup runs last, after the menu, the list and the search listeners exist.
        init();
    }

    /**
     * Runs on every view creation, including when BaseFragment reuses the cached content view, so
     * initView rebuilds the menu and its list each time.
     */
    @Override
    protected void onCreateView() {
        super.onCreateView();
        initView();
    }

    protected void init() {

    }

    protected abstract void changeContent(IMenuText menu);

    /**
     * Sets the hint and makes the search bar visible; initView must already have found both views.
     */
    protected void openSearch(String hint) {
        mSearchView.setHint(hint);
        mSearchContainer.setVisibility(View.VISIBLE);
    }

    protected void onSearch(String key) {

    }

    /**
     * By default an emptied box counts as a search for the empty string; override this to react
     * differently.
     */
    protected void whenSearchTextEmpty() {
        onSearch("");
    }

    /**
     * 菜单文字适配器
     */
    public class DropMenuAdapter<T extends IMenuText> extends BaseListAdapter<T> {

        /**
         * The adapter is an inner class, so row clicks can reach this fragment's mDropDownMenu and
         * changeContent; every constructor uses the same row layout.
         */
        public DropMenuAdapter(Context context) {
            super(context, R.layout.app2_item_base_list);
        }

        public DropMenuAdapter(Context context, T[] list) {
            super(context, list, R.layout.app2_item_base_list);
        }

        public DropMenuAdapter(Context context, List<T> list) {
            super(context, list, R.layout.app2_item_base_list);
        }

        /**
         * Index of the selected row, or -1 before any selection; while it is -1, convert only sets
         * the text and leaves colour and icon untouched.
         */
        private int checkItemPosition = -1;

        /**
         * Redraws every row so the old selection loses its highlight; for example, selecting 2
         * after 0 turns row 0 grey and gives row 2 the main colour and the check icon.
         */
        public void setCheckItem(int position) {
            checkItemPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, final int position, final T item) {
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setText(item.getMenuText());

            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_app_main));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_yes), null);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_alpha_40));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            holder.itemView.setOnClickListener(view -> {
                setCheckItem(position);
                mDropDownMenu.setTabText(item.getMenuText());
                changeContent(item);
                mDropDownMenu.closeMenu();
            });
        }
    }

    /**
     * Menu items are Parcelable, and getMenuText supplies both the row label and the tab text
     * after a pick.
     */
    public interface IMenuText extends Parcelable {

        String getMenuText();

        String getTargetId();
    }
}
