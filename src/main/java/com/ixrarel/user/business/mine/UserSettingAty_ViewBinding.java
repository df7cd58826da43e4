/*
 * Connects UserSettingAty to its layout, as ButterKnife's generated binding does: each @BindView
 * field gets its view by id (cast to the field's type), and the eleven @OnClick views get a
 * debouncing listener that forwards to onViewClicked. unbind clears the fields and the listeners.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.suke.widget.SwitchButton;

/**
 * Holds the bound activity and one reference per clickable view. The extra references let unbind
 * remove listeners even from views that have no field on the activity.
 */
public class UserSettingAty_ViewBinding implements Unbinder {
  private UserSettingAty target;
  /**
   * Each of these eleven fields exists only so unbind can reach the view and clear its click
   * listener.
   */
  private View viewLeftIcon;
  private View viewRlCatche;
  private View viewRlGoMarket;
  private View viewBtnLogout;
  private View viewRlSecret;
  private View viewRlHelp;
  private View viewRlAddr;
  private View viewLlMine;
  private View viewLlNotic;
  private View viewRlGoSafety;
  private View viewRlYs;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView; before
   * that, the required lookups find nothing and throw.
   */
  @UiThread
  public UserSettingAty_ViewBinding(UserSettingAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingAty_ViewBinding(final UserSettingAty target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step; a missing view or a wrong type
    // throws with the quoted field name.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // A view that is both a field and a click source is found once and then cast, so the same View
    // object backs the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked, so a
    // quick double tap on a row does not run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the handler can tell the eleven sources apart; the
        // anonymous class holds target, which is why unbind must drop these listeners.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_catche, "field 'rlCatche' and method 'onViewClicked'");
    target.rlCatche = Utils.castView(view, R.id.rl_catche, "field 'rlCatche'", RelativeLayout.class);
    viewRlCatche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no listener is attached, so taps on it do nothing here.
    target.tvCatche = Utils.findRequiredViewAsType(source, R.id.tv_catche, "field 'tvCatche'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_market, "field 'rlGoMarket' and method 'onViewClicked'");
    target.rlGoMarket = Utils.castView(view, R.id.rl_go_market, "field 'rlGoMarket'", RelativeLayout.class);
    viewRlGoMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; any change listener for the switch is set outside this binding.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_secret, "field 'rlSecret' and method 'onViewClicked'");
    target.rlSecret = Utils.castView(view, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
    viewRlSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    viewRlAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    // Cast to RelativeLayout; if the layout's view under this id has a different class, castView
    // throws while binding.
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", RelativeLayout.class);
    viewLlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notic, "field 'llNotic' and method 'onViewClicked'");
    // Like llMine, cast to RelativeLayout and bound to the shared handler.
    target.llNotic = Utils.castView(view, R.id.ll_notic, "field 'llNotic'", RelativeLayout.class);
    viewLlNotic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_safety, "field 'rlGoSafety' and method 'onViewClicked'");
    target.rlGoSafety = Utils.castView(view, R.id.rl_go_safety, "field 'rlGoSafety'", RelativeLayout.class);
    viewRlGoSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The only click source with no activity field. Its view lives solely in viewRlYs, and unbind
    // clears it from there.
    view = Utils.findRequiredView(source, R.id.rl_ys, "method 'onViewClicked'");
    viewRlYs = view;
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
    UserSettingAty target = this.target;
    // A second call finds target already null and throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it stops holding views from the layout it bound.
    target.titleName = null;
    target.tvRight = null;
    target.leftIcon = null;
    target.rlCatche = null;
    target.tvCatche = null;
    target.rlGoMarket = null;
    target.switchButton = null;
    target.tvVersion = null;
    target.btnLogout = null;
    target.rlSecret = null;
    target.rlHelp = null;
    target.rlAddr = null;
    target.llMine = null;
    target.llNotic = null;
    target.rlGoSafety = null;

    // Removing each listener cuts the link from the view back to the activity through the captured
    // target; nulling the field releases the view from this binding too.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRlCatche.setOnClickListener(null);
    viewRlCatche = null;
    viewRlGoMarket.setOnClickListener(null);
    viewRlGoMarket = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewRlSecret.setOnClickListener(null);
    viewRlSecret = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlAddr.setOnClickListener(null);
    viewRlAddr = null;
    viewLlMine.setOnClickListener(null);
    viewLlMine = null;
    viewLlNotic.setOnClickListener(null);
    viewLlNotic = null;
    viewRlGoSafety.setOnClickListener(null);
    viewRlGoSafety = null;
    // Cleared through the binding's own reference, because no activity field points at this view.
    viewRlYs.setOnClickListener(null);
    viewRlYs = null;
  }
}
