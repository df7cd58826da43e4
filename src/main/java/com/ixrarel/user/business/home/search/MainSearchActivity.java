/*
 * A home search screen with a text box, a saved list of past keywords and five result tabs (all,
 * hospital, department, doctor, disease) in a ViewPager. A ViewSwitcher shows the history list
 * (child 0) or the tabs (child 1). Typing, the keyboard action, the cancel/search button and taps
 * on history rows all end in doSearch. doSearch records the keyword, flips to the tabs and passes
 * the keyword to every fragment that implements ISearch. History is read from preferences as a
 * JSON array in onCreate and written back only in onDestroy, so clearing it takes effect on disk
 * when the screen closes.
 */
package com.ixrarel.user.business.home.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面搜索页
 */
@Route(path = "/user/home/search")
public class MainSearchActivity extends BaseExpandActivity {

    /**
     * The preference key is prefixed with the app id, so each app keeps its own history.
     */
    private static final String SEARCH_HISTORY = BaseApp.CURRENT_APP_ID +"search_history";

    /**
     * Holds the tab fragments in the same order as mTitles, so a tab index equals a title index
     * and the value passed to moveTo.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @StringRes
    private final int[] mTitles = {R.string.search_all, R.string.search_hospital, R.string.search_section, R.string.search_doctor, R.string.search_disease};

    private boolean mFromUser;
    /**
     * It stays null until late in onCreate, after the text listeners are subscribed, so code that
     * can run earlier must check for null.
     */
    private List<String> historyList;

    EditText etSearch;
    TextView tvEmpty;
    RecyclerView recyclerViewHistory;
    SlidingTabLayout slidingtabLayout;
    ViewPager mViewPager;
    ViewSwitcher viewSwither;
    TextView tvCancel;
    ImageView mSearchClean;

    /**
     * Clicking a history row and pressing the search button or keyboard action all come here. The
     * keyword is trimmed only for the history entry, and each fragment gets it as passed in.
     */
    private void doSearch(CharSequence keyword) {
        if (MyUtil.isEmpty(keyword.toString())) {
            return;
        }
        // A keyword already in the list is neither added again nor moved to the top; new ones go
        // to index 0, so the newest shows first.
        if (!historyList.contains(keyword.toString().trim())) {
            historyList.add(0, keyword.toString().trim());
            recyclerViewHistory.getAdapter().notifyDataSetChanged();
        }
        // Switches from the history view to the result tabs; the text watcher switches back once
        // the box is emptied.
        if (viewSwither.getDisplayedChild() == 0) {
            viewSwither.setDisplayedChild(1);
        }
        for (Fragment f : mFragments) {
            if (f instanceof ISearch) {
                ((ISearch) f).doSearch(keyword);
            }
        }
    }

    /**
     * Creates one MainSearchFragment per title in mTitles order, so position 3 is the doctor tab
     * and its page title comes from mTitles[3].
     */
    private void setViewData() {
        mFragments.add(MainSearchFragment.newInstance(mTitles[0]));
        mFragments.add(MainSearchFragment.newInstance(mTitles[1]));
        mFragments.add(MainSearchFragment.newInstance(mTitles[2]));
        mFragments.add(MainSearchFragment.newInstance(mTitles[3]));
        mFragments.add(MainSearchFragment.newInstance(mTitles[4]));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        slidingtabLayout.setViewPager(mViewPager);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window has a decor view, and then there is nothing
        // to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 搜索类型切换
     */
    public void moveTo(int type) {
        mViewPager.setCurrentItem(type);
    }

    /**
     * The button label follows the text (cancel when empty, search otherwise), so one tap either
     * leaves the screen or searches with all spaces removed.
     */
    public void onCancel() {
        KeyBoardUtils.closeKeybord(etSearch, this);
        if (TextUtils.isEmpty(etSearch.getText())) {
            this.onBackPressed();
        } else {
            doSearch(etSearch.getText().toString().replace(" ", ""));
        }
    }

    /**
     * Serves both the clear-text icon and the clear-history button, told apart by view id.
     */
    public void onClearHistory(View view) {
        switch (view.getId()) {
            case R.id.search_clean:
                etSearch.setText("");
                mSearchClean.setVisibility(View.GONE);
                break;
            case R.id.tv_clear:
                // Empties only the in-memory list; the stored copy is overwritten with the empty
                // list in onDestroy.
                historyList.clear();
                recyclerViewHistory.getAdapter().notifyDataSetChanged();
                ToastUtil.showMessage("已成功清除记录");
                tvEmpty.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_family_main_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        recyclerViewHistory = (RecyclerView) findViewById(R.id.recycler_view_history);
        slidingtabLayout = (SlidingTabLayout) findViewById(R.id.slidingtab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        viewSwither = (ViewSwitcher) findViewById(R.id.view_swither);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mSearchClean = (ImageView) findViewById(R.id.search_clean);


        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        findViewById(R.id.search_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearHistory(v);
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearHistory(v);
            }
        });

        // Fragments must be created and given to the pager before any search can reach them.
        setViewData();
        // The filter blocks a single typed space, but pasted text can still hold spaces, so the
        // search paths also strip them with replace.
        etSearch.setFilters(new InputFilter[]{filter});

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MyUtil.isEmpty(s.toString())) {
                    mSearchClean.setVisibility(View.GONE);
                } else {
                    mSearchClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // RxBinding's textChanges emits the current text at subscribe time, before historyList is
        // loaded below, which is why the null check is needed.
        RxTextView.textChanges(etSearch).subscribe(charSequence -> {
            tvCancel.setText(TextUtils.isEmpty(charSequence) ? R.string.cancel : R.string.search);
            // When the history is empty, "empty" is shown for each text change.
            tvEmpty.setVisibility(historyList == null || historyList.isEmpty() ? View.VISIBLE : View.GONE);
            // Clearing the box returns from the results to the history list.
            if (TextUtils.isEmpty(charSequence) && viewSwither.getDisplayedChild() == 1) {
                viewSwither.setDisplayedChild(0);
            }
        }, throwable -> throwable.printStackTrace());

        // Empty text is filtered out, so the keyboard action does nothing when the box is empty.
        RxTextView.editorActionEvents(etSearch)
                .filter(o -> !TextUtils.isEmpty(etSearch.getText()))
                .subscribe(new Consumer<TextViewEditorActionEvent>() {
                    @Override
                    public void accept(TextViewEditorActionEvent action) throws Exception {
                        CharSequence keyword = etSearch.getText().toString().replace(" ", "");
                        doSearch(keyword);
                        hideInput();
                    }
                });
        viewSwither.setDisplayedChild(0);

        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(mContext));
        // Reads back the list saved in onDestroy; when there is no stored list, the result is null
        // and is replaced with an empty list.
        historyList = JSON.parseArray(PreferencesUtil.getString(BaseApp.getApp(), SEARCH_HISTORY), String.class);
        if(historyList == null){
            historyList = new ArrayList<>();
        }
        tvEmpty.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        // With five tabs, a limit of 5 keeps every tab created. Each tab's onCreateView therefore
        // runs before a search is broadcast; otherwise a tab would drop the search because its
        // adapter is still null.
        mViewPager.setOffscreenPageLimit(5);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // The adapter is given historyList itself, so doSearch and the clear button change this
        // list and then only call notifyDataSetChanged.
        recyclerViewHistory.setAdapter(new BaseListAdapter<String>(mContext, historyList, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, int position, String item) {
                holder.setText(android.R.id.text1, item)
                        .setOnClickListener(android.R.id.text1, view -> {
                            mFromUser = false;
                            // Setting the text first fills the box and changes the button label;
                            // because the text is not empty, the view stays on the result tabs
                            // that doSearch shows.
                            etSearch.setText(item);
                            doSearch(item);
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInput();
        // Saves the history as a JSON array of strings with Gson, which fastjson parses back in
        // onCreate.
        PreferencesUtil.putString(BaseApp.getApp(), SEARCH_HISTORY, BaseApp.mGson.toJson(historyList));
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, f);
            return f;
        }

        /**
         * Uses the same index into mTitles that setViewData used to create the fragment.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mTitles[position]);
        }
    }

    /**
     * Returns "" to drop the change only when the inserted text is exactly one space; null keeps
     * any other input.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        if (source.equals(" ")) {
            return "";
        }
        return null;
    };
}
