/*
 * A ListView whose measured height is capped: onMeasure always passes the parent an AT_MOST height
 * spec of 1359 pixels in place of the one it receives, while the width spec passes through
 * unchanged.
 */
package com.ixrarel.user.business.healthhouse;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import com.norravex.kits.utils.ScreenUtils;
import com.ixrarel.user.MainActivity;

public class MaxHeightListView extends ListView {
  private final Context context;

  public MaxHeightListView(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display d = w.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    d.getMetrics(metrics);
    ScreenUtils.getDaoHangHeight(context);
    int mHeight = metrics.heightPixels;
    ScreenUtils.getStatusBarHeight(MainActivity.instance);
    ScreenUtils.dpToPx(context,100);
    // the height limit is fixed; the screen values above are not used
    int expandSpec = MeasureSpec.makeMeasureSpec(1359,
            MeasureSpec.AT_MOST);
    // AT_MOST lets a short list wrap its rows but clips a tall one, e.g. rows totalling 800 pixels
    // measure 800, and rows totalling 2000 measure 1359.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

  public MaxHeightListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

}
