/*
 * Finds the views of a `QuickDiagnosisDetailAty` under a root view and stores them in the
 * activity's fields. It also attaches click listeners to `leftIcon` and `iv_right`, and both
 * forward to the same `onViewClicked` method. Construction must happen after the layout is set,
 * because each lookup is required and throws when a view is absent or of another type. `unbind`
 * can run only once: it nulls the target, clears every view field and detaches both listeners.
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

public class QuickDiagnosisDetailAty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. `unbind` sets this to null, and a second call detects
   * that.
   */
  private QuickDiagnosisDetailAty target;

  /**
   * Keeps the `leftIcon` view, which `unbind` needs in order to detach the listener set here.
   */
  private View view7f090536;

  /**
   * Keeps the `iv_right` view for the same reason. It is wired to `onViewClicked` even though that
   * method handles only `leftIcon`.
   */
  private View view7f090500;

  @UiThread
  public QuickDiagnosisDetailAty_ViewBinding(QuickDiagnosisDetailAty target) {
    // Delegates with the decor view as root, so every id is looked up in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickDiagnosisDetailAty_ViewBinding(final QuickDiagnosisDetailAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The looked-up view is cast separately, because it is needed both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090500 = view;
    // The debouncing wrapper drops rapid repeated taps, so `onViewClicked` does not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned to fields. None of them gets a listener here.
    target.tvPriceS = Utils.findRequiredViewAsType(source, R.id.tv_price_s, "field 'tvPriceS'", TextView.class);
    target.tvPriceE = Utils.findRequiredViewAsType(source, R.id.tv_price_e, "field 'tvPriceE'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);
    target.tvServiceProcess = Utils.findRequiredViewAsType(source, R.id.tv_service_process, "field 'tvServiceProcess'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNorange1 = Utils.findRequiredViewAsType(source, R.id.tv_norange1, "field 'tvNorange1'", TextView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickDiagnosisDetailAty target = this.target;
    // Guards against unbinding twice. The exception is thrown before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field of the activity is null. Any later access to those fields
    // throws a `NullPointerException`.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvPriceS = null;
    target.tvPriceE = null;
    target.tvBuyCount = null;
    target.tvServiceContent = null;
    target.tvServiceProcess = null;
    target.recycler = null;
    target.tvName = null;
    target.tvNorange1 = null;
    target.ivService = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // already cleared above.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
  }
}
