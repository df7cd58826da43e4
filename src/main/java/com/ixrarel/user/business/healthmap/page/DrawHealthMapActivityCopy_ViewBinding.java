/*
 * Binds the activity's views with ButterKnife. The constructor finds the required views in the
 * source, writes them into the target's fields and puts a debouncing click listener on btn_next
 * that forwards to target.onClick. unbind undoes all of this and may run only once.
 */
package com.ixrarel.user.business.healthmap.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class DrawHealthMapActivityCopy_ViewBinding implements Unbinder {
  private DrawHealthMapActivityCopy target;

  private View btnNextView;

  @UiThread
  public DrawHealthMapActivityCopy_ViewBinding(DrawHealthMapActivityCopy target) {
    // This uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawHealthMapActivityCopy_ViewBinding(final DrawHealthMapActivityCopy target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the view is missing or has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // The view is kept so that unbind can detach its listener.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawHealthMapActivityCopy target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.recyclerView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
