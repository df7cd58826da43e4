/*
 * Binds FollowUpDetailAty's fields to views found under a source view and sends clicks on back,
 * share and buy to its onViewClicked. Each id is looked up and cast to the field's type. The three
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears
 * every bound field and listener and may be called only once.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class FollowUpDetailAty_ViewBinding implements Unbinder {
  private FollowUpDetailAty target;

  /**
   * Same View as target.ivBack, kept only for listener removal in unbind.
   */
  private View ivBackClickView;

  private View ivShareClickView;

  private View btnBuyClickView;

  @UiThread
  public FollowUpDetailAty_ViewBinding(FollowUpDetailAty target) {
    // Searches the decor view, so the activity must have set its content view first;
    // FollowUpDetailAty calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpDetailAty_ViewBinding(final FollowUpDetailAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // A click that arrives before the next frame after another debounced click is ignored, which
    // keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view is not of the given class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvPakageName = Utils.findRequiredViewAsType(source, R.id.tv_pakage_name, "field 'tvPakageName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    target.rvServiceContent = Utils.findRequiredViewAsType(source, R.id.rv_service_content, "field 'rvServiceContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGive = Utils.findRequiredViewAsType(source, R.id.rv_give, "field 'rvGive'", RecyclerView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.llPzqPjq = Utils.findRequiredViewAsType(source, R.id.ll_pzq_pjq, "field 'llPzqPjq'", LinearLayout.class);
    // viewPzqPjq is declared as a plain View, so no cast is needed.
    target.viewPzqPjq = Utils.findRequiredView(source, R.id.view_pzq_pjq, "field 'viewPzqPjq'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpDetailAty target = this.target;
    // Calling unbind a second time throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
    target.ivHead = null;
    target.ivSj = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvHospital = null;
    target.tvSj = null;
    target.tvPakageName = null;
    target.tvPrice = null;
    target.rvDoctor = null;
    target.tvEffective = null;
    target.rvServiceContent = null;
    target.btnBuy = null;
    target.rvGive = null;
    target.rvBuy = null;
    target.tvGive = null;
    target.llBuy = null;
    target.llPzqPjq = null;
    target.viewPzqPjq = null;

    // Removing the listeners drops the reference to target that each one captured.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
  }
}
