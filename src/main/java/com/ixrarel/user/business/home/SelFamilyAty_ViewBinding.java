/*
 * Binds SelFamilyAty's view fields to the layout and routes clicks on the back icon and the
 * add-member text to onViewClicked; unbind undoes all of it. Each listener is a
 * DebouncingOnClickListener, so a quick second tap is dropped.
 */
package com.ixrarel.user.business.home;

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

public class SelFamilyAty_ViewBinding implements Unbinder {
  private SelFamilyAty target;

  private View view7f090536;

  private View view7f090e0e;

  @UiThread
  public SelFamilyAty_ViewBinding(SelFamilyAty target) {
    // Uses the window's decor view as the search root, so the layout must already be set when
    // binding; SelFamilyAty calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelFamilyAty_ViewBinding(final SelFamilyAty target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type, and the message
    // names the field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    // Kept so unbind can clear this view's listener.
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_family, "field 'tvAddFamily' and method 'onViewClicked'");
    target.tvAddFamily = Utils.castView(view, R.id.tv_add_family, "field 'tvAddFamily'", TextView.class);
    view7f090e0e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelFamilyAty target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvAddFamily = null;
    target.recycler = null;
    target.tvTxt = null;

    // Clearing the listeners drops the references to target held by the anonymous click classes.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090e0e.setOnClickListener(null);
    view7f090e0e = null;
  }
}
