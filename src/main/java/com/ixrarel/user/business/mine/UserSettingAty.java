/*
 * Settings screen reached at the ARouter path /user/mine/setting. ButterKnife binds its views, and
 * every row's click goes to one handler, onViewClicked. initView fills in the title, the cache
 * size, a fixed version label and the logout button background, and ties the switch to a stored
 * preference. Cache clearing and logout repeat the same steps as UserSettingActivity, while other
 * rows open address management, help, certification, the safety center or the system-message
 * conversation. An ApiException with code 501 arriving on the event bus closes the screen, so a
 * logout posted from either settings screen tears this one down.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.widget.SwitchButton;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.kits.network.ApiException;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.DiskCacheUtil;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.safety.SafetyCenterActivity;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.db.OrderDaoUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import io.reactivex.Observable;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

@Route(path = "/user/mine/setting")
public class UserSettingAty extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.rl_catche)
    RelativeLayout rlCatche;
    @BindView(R.id.tv_catche)
    TextView tvCatche;
    @BindView(R.id.rl_go_market)
    RelativeLayout rlGoMarket;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.rl_secret)
    RelativeLayout rlSecret;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.ll_mine)
    RelativeLayout llMine;
    @BindView(R.id.ll_notic)
    RelativeLayout llNotic;
    @BindView(R.id.rl_go_safety)
    RelativeLayout rlGoSafety;

    /**
     * The preference key under which the switch's on/off state is saved and restored.
     */
    private String autoSwitchButtonKey = "auto_switch_button";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_setting);
        // Binding must happen after setContentView and before initView, because initView
        // dereferences every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("设置");
        // Shows the current disk cache size, which cleanCache rewrites after clearing.
        tvCatche.setText(DiskCacheUtil.readDiskCache());
        tvVersion.setText("5.1.2");
        // DrawableUtils.createRoundDrawable receives 1, the 0xFFFF3366 color and eight values of 200; the result
        // becomes the logout button background.
        Drawable drawable = DrawableUtils.createRoundDrawable(1, 0xFFFF3366, new float[]{200, 200, 200, 200, 200, 200, 200, 200});
        btnLogout.setBackground(drawable);
        // Each toggle writes the new state under autoSwitchButtonKey. Restoring it on the next
        // line falls back to true when nothing is stored yet.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> PreferencesUtil.putBoolean(getActivity(), autoSwitchButtonKey, isChecked));
        switchButton.setChecked(PreferencesUtil.getBoolean(getActivity(), autoSwitchButtonKey, true));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void AppExceptionHandle(ApiException exception) {
        String code = exception.getCode();
        // Only code "501" is handled here; any other code is ignored.
        switch (code) {
            case "501":
                // The isFinishing guard skips a second finish when the screen is already closing,
                // for example during this screen's own logout.
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void cleanCache(TextView tvCatche) {
        OrderDaoUtils orderDaoUtils = new OrderDaoUtils(this);
        // Same flow as UserSettingActivity.cleanCache: disk cache cleared upstream of the
        // scheduler transformer, then orders deleted, the size label refreshed and
        // SLECT_PRESCRIPTION posted.
        Observable.just("").doOnNext(text -> DiskCacheUtil.clearDiskCache()).compose(SchedulersCompat.applyIoSchedulers()).subscribe(s -> {
            orderDaoUtils.deleAllOrder();
            ToastUtil.showMessage("缓存清除成功");
            tvCatche.setText(DiskCacheUtil.readDiskCache());
            EventBusUtils.post(UserInfoEvent.SLECT_PRESCRIPTION);
        });
    }

    protected void legalTreaty() {
        Intent intent = new Intent(this, WebActivity.class);
        // Same agreement route as the other settings screen, with a different page title.
        intent.putExtra("title", "天下医生服务协议");
        intent.putExtra("url", RetrofitManager.getH5Url() + "/#/patientServiceAgreement");
        startActivity(intent);
    }

    protected void onLogout() {
        DialogUtil.showChooseDialog(getActivity(), getString(R.string.dialog_logout), view -> {
            // On confirm, the session and the stored preferences are cleared and RongIM logged out,
            // then the 501 event reaches AppExceptionHandle above, and finish follows.
            UserInfoConfig.instance().logout();
            PreferencesUtil.cleanData(getActivity());
            RongIM.getInstance().logout();
            EventBusUtils.post(new ApiException("501", "登录已过期!"));
            finish();
        });
    }

    @OnClick({R.id.left_icon, R.id.rl_catche, R.id.rl_go_market, R.id.rl_secret, R.id.rl_addr, R.id.rl_help, R.id.btn_logout, R.id.ll_mine, R.id.ll_notic, R.id.rl_go_safety, R.id.rl_ys})
    public void onViewClicked(View view) {
        // One handler serves every id listed in @OnClick. An id not listed there is never
        // dispatched to this method.
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.rl_catche:
                cleanCache(tvCatche);
                break;
            case R.id.rl_go_market:
                IntentUtils.toAppStore(getActivity());
                break;
            case R.id.rl_secret:
                legalTreaty();
                break;
            case R.id.rl_addr:
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                // Opens address management with index 1 and request code 102.
                intent.putExtra("index", 1);
                startActivityForResult(intent, 102);
                break;
            case R.id.rl_help:
                // The numeric user id is turned into a String by concatenating it with "".
                ARouter.getInstance().build("/common/help").withString("userId", UserInfoConfig.instance().getId() + "").navigation();
                break;
            case R.id.btn_logout:
                onLogout();
                break;
            case R.id.ll_mine:
                ARouter.getInstance().build("/user/certify").navigation();
                break;
            case R.id.ll_notic:
                UIConversation systemMessage = UserInfoConfig.instance().getSysUIConversation();
                // Acts only when a system conversation is cached and has a non-empty target id;
                // otherwise a toast reports that there are no system messages.
                if (systemMessage != null && !systemMessage.getConversationTargetId().equals("")) {
                    systemMessage.setUnReadMessageCount(0);
                    // The unread count is reset and REFRESH_SYSTEM_MSG is posted before any
                    // navigation, so listeners refresh even when a listener consumes the click.
                    EventBusUtils.post(UserInfoEvent.REFRESH_SYSTEM_MSG);
                    Conversation.ConversationType conversationType = systemMessage.getConversationType();
                    // If the global conversation-list behavior listener reports the portrait click
                    // as handled, the handler returns without opening the conversation itself.
                    if (RongContext.getInstance().getConversationListBehaviorListener() != null && RongContext.getInstance().getConversationListBehaviorListener().onConversationPortraitClick(getActivity(), conversationType, systemMessage.getConversationTargetId())) {
                        return;
                    }
                    systemMessage.setUnReadMessageCount(0);
                    // Otherwise the conversation opens directly, using the system conversation's
                    // type and target id.
                    RongIM.getInstance().startConversation(getActivity(), conversationType, systemMessage.getConversationTargetId(), "系统消息");
                } else {
                    ToastUtil.showMessage("当前没有系统消息！");
                }
                break;
            case R.id.rl_go_safety:
                startActivity(new Intent(this, SafetyCenterActivity.class));
                break;
            case R.id.rl_ys:
                toPrivacyPolicy();
                break;
            default:
                break;
        }
    }

    protected void toPrivacyPolicy(){
        // Opens the privacy policy H5 page, built from the RetrofitManager base URL, in
        // WebActivity with a fixed title.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", RetrofitManager.getH5Url() + "/#/fl_up_explain1");
        intent.putExtra("title", "《天下医生隐私政策》");
        startActivity(intent);
    }

}
