/*
 * Builds the message tab: a system-message row, a customer-service row, an embedded conversation
 * list and a two-column grid of hot service packages. injectFragment binds the views, sets up the
 * grid, attaches the conversation list as a child fragment and requests the packages from the
 * server, whose reply fills the grid's adapter. A Handler started in onCreateView reposts message
 * 100 every 2000 ms to refresh the list and the system row. UserInfoEvent posts on EventBus
 * refresh either row, restore the list or reload the packages. Clicks on the bound rows arrive in
 * onViewClicked, and favouriting a package posts REFRESH_HOME, which reloads the grid through
 * onEventChanged.
 */
package com.ixrarel.user.business.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.PackageDetailAty;
import com.ixrarel.user.business.home.adapter.HomeHotTeamAdapter;
import com.ixrarel.user.business.rong.HomeUserConversationListFragment;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {


    ImageView icBack;
    CircleImageView ivHeadSys;
    TextView tvNameSys;
    TextView tvMsgSys;
    TextView tvTimeSys;
    TextView tvCountSys;
    LinearLayout llSys;
    CircleImageView ivHeadKf;
    TextView tvNameKf;
    TextView tvMsgKf;
    TextView tvTimeKf;
    TextView tvCountKf;
    LinearLayout llKf;
    FrameLayout flContainer;
    Unbinder unbinder;
    LinearLayout llUpload;
    RecyclerView rvTeam;
    private FragmentTransaction transaction;
    /**
     * Child conversation list; null until setFragment runs, so the handler and both event methods
     * check it before use.
     */
    private HomeUserConversationListFragment fragment;
    /**
     * Handed to the adapter in inivView; later server results reach the adapter through setNewData
     * rather than being added to this list here.
     */
    List<HotRandPacEntity> list_hot = new ArrayList<>();
    HomeHotTeamAdapter adapter;

    @Override
    protected int getViewLayout() {
        return R.layout.f_message;
    }

    @Override
    protected void injectFragment(View rootView) {
        // Binding must come first; inivView and the handler dereference the bound views, and the
        // same Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);

        inivView();

        setFragment();

        // Must run after inivView, because the success callback calls adapter.setNewData and the
        // adapter is created there.
        LoadHotService();
    }

    private void inivView() {
        adapter = new HomeHotTeamAdapter(list_hot);
        rvTeam.setHasFixedSize(true);
        rvTeam.setNestedScrollingEnabled(false);
        // Two vertical columns; canScrollVertically returns false, so together with nested
        // scrolling turned off above, the grid never scrolls by itself.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // attentionCall is a field initializer, so it is already set by the time injectFragment
        // runs and the adapter gets a non-null callback.
        adapter.setCall(attentionCall);
        rvTeam.setLayoutManager(gridLayoutManager);
        rvTeam.setAdapter(adapter);

    }



    /**
     * Receives item clicks and favourite toggles from the grid. add and cancel post the item id to
     * the server. On success they post REFRESH_HOME, which onEventChanged turns into a new
     * LoadHotService. On failure they toast the server's message and change nothing locally.
     */
    private HomeHotTeamAdapter.AttentionCall attentionCall = new HomeHotTeamAdapter.AttentionCall() {
        @Override
        public void OnItem(HotRandPacEntity entity) {
            // Returns early when MyUtil.isFastClickLong reports a rapid repeat, so one burst of
            // taps opens at most one detail screen.
            if (MyUtil.isFastClickLong())return;
            // The detail screen opens only when user info is present; with null user info the
            // click does nothing and shows nothing.
            if (UserInfoConfig.instance().getUserInfo() != null) {
                Intent intent = new Intent(getActivity(), PackageDetailAty.class);
                intent.putExtra("HospitalId", entity.getHospitalId());
                intent.putExtra("StudioId", entity.getStudioId());
                intent.putExtra("DoctorId", entity.getDoctorId());
                intent.putExtra("DiseaseId", entity.getDiseaseId());
                startActivity(intent);
            }
        }

        @Override
        public void add(int id) {
            // The int id is widened to long for addAttention; the other two arguments are passed
            // as null.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, (long) id, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean base, String json) {
                    // This fragment also subscribes to REFRESH_HOME, so besides other listeners
                    // its own grid is fetched again from the server.
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    ToastUtil.showMessage("收藏成功!");
                }
            });
        }

        @Override
        public void cancel(int id) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention((long) id, null, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean base, String json) {
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    ToastUtil.showMessage("已取消收藏!");
                }
            });
        }
    };

    private void setFragment() {
        fragment = new HomeUserConversationListFragment();
        Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        fragment.setUri(uri);
        // The child fragment manager keeps the list inside this fragment's view and lifecycle;
        // commit schedules the add, it does not run it at once.
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each new view restarts the loop. The message is only queued on the handler's looper, so
        // the first refresh runs after this method returns.
        handler.sendEmptyMessage(100);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Refreshes the conversation list and the system message row every 2 seconds
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Calls onFlush on the child list on every tick once the list has been created.
            if (!EmptyUtils.isEmpty(fragment)) fragment.onFlush();
            // The system conversation is read fresh from UserInfoConfig on each tick rather than
            // cached here, so a change stored there shows within about 2 seconds.
            UIConversation uiConversation = UserInfoConfig.instance().getSysUIConversation();
            if (uiConversation != null) {
                tvTimeSys.setText(RongDateUtils.getConversationListFormatDate(uiConversation.getUIConversationTime(), getContext()));
                tvNameSys.setText("系统消息");
                tvCountSys.setText(uiConversation.getConversationContent());
                tvMsgSys.setText(uiConversation.getConversationContent());
                // The badge shows the unread count, for example 3 gives "3". At 0 it becomes
                // INVISIBLE, which keeps its space in the layout, unlike GONE.
                if (uiConversation.getUnReadMessageCount() > 0) {
                    tvCountSys.setVisibility(View.VISIBLE);
                    tvCountSys.setText(uiConversation.getUnReadMessageCount()+"");
                } else {
                    tvCountSys.setVisibility(View.INVISIBLE);
                }
            }else {
                tvMsgSys.setText("");
                tvTimeSys.setText("");
                tvCountSys.setVisibility(View.INVISIBLE);
            }
            // Reschedules itself, giving one refresh every 2000 ms until onDestroyView or onDestroy
            // removes message 100.
            handler.sendEmptyMessageDelayed(100, 2000);
        }
    };

    /**
     * Runs on the main thread for every UserInfoEvent. The two refresh cases update a row on
     * demand instead of waiting for the next tick, and only while the child list exists.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void unRedPointChanged(UserInfoEvent type) {
        switch (type) {
            case MEMBER_CHANGED:
                // MEMBER_CHANGED only calls onRestoreUI on the child list and touches neither row.
                if (fragment != null) fragment.onRestoreUI();
                break;
            case REFRESH_SYSTEM_MSG:
                if (fragment != null) {
                    UIConversation sysUIConversation = UserInfoConfig.instance().getSysUIConversation();
                    if (sysUIConversation != null) {
                        tvTimeSys.setText(RongDateUtils.getConversationListFormatDate(sysUIConversation.getUIConversationTime(), getContext()));
                        tvNameSys.setText("系统消息");
                        tvCountSys.setText(sysUIConversation.getConversationContent());
                        tvMsgSys.setText(sysUIConversation.getConversationContent());
                        if (sysUIConversation.getUnReadMessageCount() > 0) {
                            tvCountSys.setVisibility(View.VISIBLE);
                            tvCountSys.setText(sysUIConversation.getUnReadMessageCount()+"");
                        } else {
                            tvCountSys.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvMsgSys.setText("");
                        tvTimeSys.setText("");
                        tvCountSys.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            // Only this event updates the customer-service row; the 2-second loop never touches
            // it.
            case REFRESH_KF_MSG:
                if (fragment != null) {
                    UIConversation kfUIConversation = UserInfoConfig.instance().getKfUIConversation();
                    if (kfUIConversation != null) {
                        tvTimeKf.setText(RongDateUtils.getConversationListFormatDate(kfUIConversation.getUIConversationTime(), getContext()));
                        tvNameKf.setText("客服小天");
                        tvCountKf.setText(kfUIConversation.getConversationContent());
                        tvMsgKf.setText(kfUIConversation.getConversationContent());
                        if (kfUIConversation.getUnReadMessageCount() > 0) {
                            tvCountKf.setVisibility(View.VISIBLE);
                            tvCountKf.setText(kfUIConversation.getUnReadMessageCount()+"");
                        } else {
                            tvCountKf.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvMsgKf.setText("");
                        tvTimeKf.setText("");
                        tvCountKf.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the hot-service packages. On success the reply list goes to setNewData. On failure
     * a toast is shown and the grid keeps its current items.
     */
    @SuppressLint("CheckResult")
    public void LoadHotService() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotService(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean base, String json) {
                // getList returns a raw List, so the element type is not checked when it is handed
                // to the adapter.
                List uploadPicEntity = base.getList(HotRandPacEntity.class);
                adapter.setNewData(uploadPicEntity);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the 2 second loop while the view is away; onCreateView restarts it. BaseFragment
        // keeps the content view and runs injectFragment only once, so the bound views and the
        // list stay for the next onCreateView and are released in onDestroy.
        handler.removeMessages(100);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending tick is removed before unbinding, because after unbind the bound view fields
        // are null and a queued tick would write to them.
        handler.removeMessages(100);
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Both this method and unRedPointChanged subscribe to UserInfoEvent, so EventBus hands each
     * such event to both. Here only REFRESH_HOME acts, reloading the grid.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent type) {
        switch (type) {
            case REFRESH_HOME:
                LoadHotService();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the click listeners set up for the four bound views; each case matches one view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icBack:
                getActivity().finish();
                break;
            case R.id.ll_sys:
                UIConversation sysUIConversation = UserInfoConfig.instance().getSysUIConversation();
                // A system conversation with an empty target id counts as none and only shows a
                // toast.
                if (sysUIConversation != null && !sysUIConversation.getConversationTargetId().equals("")) {
                    // The unread count is zeroed locally and REFRESH_SYSTEM_MSG is posted, so the
                    // badge hides at once, before the chat opens.
                    sysUIConversation.setUnReadMessageCount(0);
                    EventBusUtils.post(UserInfoEvent.REFRESH_SYSTEM_MSG);
                    Conversation.ConversationType type = sysUIConversation.getConversationType();
                    // If a conversation-list behavior listener is set and its
                    // onConversationPortraitClick returns true, that listener consumes the click
                    // and no chat is started here.
                    if (RongContext.getInstance().getConversationListBehaviorListener() != null && RongContext.getInstance().getConversationListBehaviorListener().onConversationPortraitClick(getActivity(), type, sysUIConversation.getConversationTargetId())) {
                        return;
                    }
                    RongIM.getInstance().startConversation(getActivity(), type, sysUIConversation.getConversationTargetId(), "系统消息");
                } else {
                    ToastUtil.showMessage("当前没有系统消息！");
                }
                break;
            case R.id.ll_kf:
                // The customer-service row calls WeiXinHelp.weChatCustomerService instead of
                // starting an in-app conversation.
                WeiXinHelp.weChatCustomerService();
                break;
            case R.id.ll_upload:
                // Tapping ll_upload runs the same hot-service request again.
                LoadHotService();
                break;
            default:
                break;
        }
    }
}
