/*
 * Binds the report-reading activity's views by id and routes taps on the two tab labels to its
 * onClick, then undoes all of it in unbind. The constructor must run after setContentView, since
 * every lookup is required and fails when the id is absent; unbind may run only once.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ReadingTheReportActivity_ViewBinding implements Unbinder {
  private ReadingTheReportActivity target;

  private View tvWaitView;
  private View tvOverView;

  /**
   * Searches the activity's whole window, starting from its decor view.
   */
  @UiThread
  public ReadingTheReportActivity_ViewBinding(ReadingTheReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingTheReportActivity_ViewBinding(final ReadingTheReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // One lookup serves both the field and the listener, and the view is also kept so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_wait, "field 'tvWait' and method 'onClick'");
    target.tvWait = Utils.castView(view, R.id.tv_wait, "field 'tvWait'", TextView.class);
    tvWaitView = view;
    // The debouncing listener drops a burst of repeat taps, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = Utils.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.slide_view_pager, "field 'ViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingTheReportActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvWait = null;
    target.tvOver = null;
    target.ViewPager = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    tvWaitView.setOnClickListener(null);
    tvWaitView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;
  }
}
