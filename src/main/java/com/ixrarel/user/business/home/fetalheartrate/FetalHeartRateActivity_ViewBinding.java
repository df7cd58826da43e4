/*
 * Connects FetalHeartRateActivity's views to their ids. Clicks on the two Bluetooth images,
 * tvYuTime, linLongImg and tvCheckSn all go to the one onViewClicked method, which has to tell
 * them apart by the view it receives. The view behind each click listener is also kept here, so
 * unbind can remove the listener after the activity's fields are cleared. edSn, tvYunWeek and the
 * title views are bound without listeners.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FetalHeartRateActivity_ViewBinding implements Unbinder {
  private FetalHeartRateActivity target;

  /**
   * These five fields hold the clickable views apart from the activity's own fields. Nulling
   * target's fields therefore does not stop unbind from reaching the views to detach their
   * listeners.
   */
  private View imggBluetooth2View;
  private View imggBluetooth1View;
  private View tvYuTimeView;
  private View linLongImgView;
  private View tvCheckSnView;

  @UiThread
  public FetalHeartRateActivity_ViewBinding(FetalHeartRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalHeartRateActivity_ViewBinding(final FetalHeartRateActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    View view;
    // Uses findRequiredView followed by castView instead of a single typed lookup, because the raw
    // view is needed both for the listener and for the stored field. The description string names
    // the field and the method and appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.imgg_bluetooth2, "field 'imggBluetooth2' and method 'onViewClicked'");
    target.imggBluetooth2 = Utils.castView(view, R.id.imgg_bluetooth2, "field 'imggBluetooth2'", ImageView.class);
    imggBluetooth2View = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgg_bluetooth1, "field 'imggBluetooth1' and method 'onViewClicked'");
    target.imggBluetooth1 = Utils.castView(view, R.id.imgg_bluetooth1, "field 'imggBluetooth1'", ImageView.class);
    imggBluetooth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listView field is looked up under the search_list id, not under an id named listView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_yu_time, "field 'tvYuTime' and method 'onViewClicked'");
    target.tvYuTime = Utils.castView(view, R.id.tv_yu_time, "field 'tvYuTime'", TextView.class);
    tvYuTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYunWeek = Utils.findRequiredViewAsType(source, R.id.tv_yun_week, "field 'tvYunWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_long_img, "field 'linLongImg' and method 'onViewClicked'");
    target.linLongImg = Utils.castView(view, R.id.lin_long_img, "field 'linLongImg'", LinearLayout.class);
    linLongImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edSn gets no listener; only the field is filled.
    target.edSn = Utils.findRequiredViewAsType(source, R.id.ed_Sn, "field 'edSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check_Sn, "field 'tvCheckSn' and method 'onViewClicked'");
    target.tvCheckSn = Utils.castView(view, R.id.tv_check_Sn, "field 'tvCheckSn'", TextView.class);
    tvCheckSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FetalHeartRateActivity target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.imggBluetooth2 = null;
    target.imggBluetooth1 = null;
    target.listView = null;
    target.tvYuTime = null;
    target.tvYunWeek = null;
    target.linLongImg = null;
    target.edSn = null;
    target.tvCheckSn = null;

    // Each listener is set to null before its view reference is dropped. Otherwise the view would
    // keep holding a listener that refers to the activity.
    imggBluetooth2View.setOnClickListener(null);
    imggBluetooth2View = null;
    imggBluetooth1View.setOnClickListener(null);
    imggBluetooth1View = null;
    tvYuTimeView.setOnClickListener(null);
    tvYuTimeView = null;
    linLongImgView.setOnClickListener(null);
    linLongImgView = null;
    tvCheckSnView.setOnClickListener(null);
    tvCheckSnView = null;
  }
}
