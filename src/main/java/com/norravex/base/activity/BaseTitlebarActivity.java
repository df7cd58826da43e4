/*
 * Wraps every content view set on the activity in a vertical layout with a NavigationBar on top,
 * so subclasses just call setContentView. After the bar is added, initActionBar gives it the
 * activity title and a left button that acts like Back. Subclasses can override that hook. The
 * color helpers recolor the bar and, on Lollipop and later, the status bar to match. They work
 * only after setContentView has created the bar.
 */
package com.norravex.base.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norravex.R;
import com.norravex.widget.NavigationBar;

/**
 * 带标题栏的界面：setContentView时在内容上方加NavigationBar，标题取自界面的label，左侧按钮关闭界面
 */
public class BaseTitlebarActivity extends BaseActivity {
    protected NavigationBar mNavigationBar;

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout params; the wrapper below supplies
        // its own.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mNavigationBar = new NavigationBar(this);
        mNavigationBar.setId(R.id.l1_navigation_bar);
        // The bar gets a fixed height from a dimension. The content gets height 0 with weight 1,
        // so it fills the remaining space.
        root.addView(mNavigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.l1_navigation_bar_height)));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // initActionBar runs after super.setContentView, so overrides can already find views of
        // the inflated layout.
        initActionBar(mNavigationBar);
    }

    /**
     * 标题栏初始化，子类可改左右按钮
     */
    protected void initActionBar(NavigationBar navigationBar) {
        navigationBar.setTitle(getTitle());
        // The left button calls onBackPressed, so any override of back handling also applies.
        navigationBar.setLeftButtonOnClickListener(v -> onBackPressed());
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before setContentView the bar does not exist. The title still reaches it later through
        // getTitle in initActionBar.
        if (mNavigationBar != null) {
            mNavigationBar.setTitle(title);
        }
    }

    /**
     * 标题栏和状态栏同一颜色，标题和图标为白色
     */
    public void setBarColor(int color) {
        mNavigationBar.setBackgroundColor(color);
        // Here a color resource id is passed, whereas setBackgroundColor above receives a color
        // value.
        mNavigationBar.setTitleColor(R.color.l1_white);
        // Setting the status bar color needs API 21, so older versions only recolor the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 灰色标题栏，深色标题
     */
    public void setGrayBar() {
        int gray = ContextCompat.getColor(this, R.color.l1_gray_bar);
        mNavigationBar.setBackgroundColor(gray);
        mNavigationBar.setTitleColor(R.color.l1_navigation_bar_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(gray);
        }
    }
}
