/*
 * Shows one tab of the user's service orders in a pull-to-refresh list, with the tab chosen by the
 * string resource id given to newInstance. onCreateView reads that id to set the service-type
 * filter strings, the empty-view texts and the adapter, then either sends the user to login or
 * shows loading, wires the empty-view action and loads the list. EventBus events rerun onCreateView after login,
 * logout or a member change, and refresh the list when an end-order message arrives. The
 * consultation row adapter built in setMedAdapter binds each FollowUpBean and sends clicks to
 * chat, audio or video calls, or the detail screens.
 */
package com.ixrarel.user.business.service;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.base.fragment.BaseFragment;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.FollowUpBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.uitls.CommUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.http.NetAdapter;

import de.greenrobot.event.Subscribe;

import io.reactivex.Observable;
import io.rong.calllib.RongCallCommon;

import java.util.ArrayList;

public class ServiceChildFragment extends BaseFragment implements LoaderMoreObserver.LoaderMore<FollowUpBean> {
    PullRefreshRecyclerView mPullRefreshview;

    /**
     * Created once and reused: later onCreateView runs keep the existing adapter and do not build
     * a new one.
     */
    BaseListAdapter<FollowUpBean> mAdapter;
    /**
     * Single service type used as a filter ("4" or "13"); left empty when serviceTypes holds a
     * list.
     */
    private String serviceType;
    /**
     * Comma-separated list of service types, set only for the consultation tab; empty on the other
     * tabs.
     */
    private String serviceTypes;
    /**
     * Paging and refresh observer for the list; it receives the empty-view click action and is
     * refreshed on end-order messages.
     */
    LoaderMoreObserver<FollowUpBean> loaderMoreObserver;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * travel in the Bundle instead.
     */
    public ServiceChildFragment() {
    }

    public void refreshData(){

    }


    /**
     * The string resource id doubles as the tab key: onCreateView and the empty-view click handler
     * switch on it.
     */
    public static ServiceChildFragment newInstance(@StringRes int param1) {
        ServiceChildFragment fragment = new ServiceChildFragment();
        Bundle args = new Bundle();
        args.putInt("title", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.app2_simple_recycleview;
    }

    @Override
    protected void injectFragment(View view) {
        mPullRefreshview = (PullRefreshRecyclerView) view.findViewById(R.id.pull_refreshview);
    }

    /**
     * Returning true registers the fragment for events, which onLogin needs in order to receive
     * anything.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onLogin(UserInfoEvent event) {
        // Login, logout and member changes rerun the whole setup so the login check and filters
        // are applied again for the new user or member.
        switch (event) {
            case LOGIN:
            case LOGOUT:
            case CHANGE_MEMBER:
                onCreateView();
                break;
            case RECEIVE_END_ORDER_MSG:
                // Ending an order only reloads the list; filters and adapter stay as they are.
                loaderMoreObserver.refresh();
                break;
        }
    }

    @Override
    protected void onCreateView() {
        int title = getArguments().getInt("title");
        String desc = "";
        String toastStr = "";
        // Ask and free tabs share the consultation row adapter and the package tab uses
        // FollowUpOrderAdapter; the free tab leaves both empty-view texts empty.
        switch (title) {
            case R.string.service_ask_med:
                serviceTypes = "1,3,9";
                serviceType = "";
                desc = "找医生";
                toastStr = "还没有可咨询的医生";
                setMedAdapter();
                break;
            case R.string.service_ask_free:
                serviceType = "4";
                serviceTypes = "";
                setMedAdapter();
                break;
            case R.string.service_package:
                serviceType = "13";
                serviceTypes = "";
                desc = "去购买";
                toastStr = "还没有可使用的服务包";
                if (mAdapter == null) {
                    mAdapter = new FollowUpOrderAdapter(getContext());
                }
                break;
        }
        if (loaderMoreObserver == null) {
            loaderMoreObserver = new LoaderMoreObserver<>(mPullRefreshview, mAdapter, this);
        }
        // With no signed-in user, the login screen is opened and an empty view is shown instead of
        // loading data.
        if (UserInfoConfig.instance().getUserInfo() == null) {
            ARouter.getInstance().build("/user/login").navigation();
            mPullRefreshview.showEmptyView(-1);
            return;
        }

        mPullRefreshview.showLoading();
        // Tapping the empty view opens the doctor search for the consultation tab or the
        // family-doctor page for the package tab; the free tab has no action.
        loaderMoreObserver.setEmptyCliclistener(v -> {
            switch (getArguments().getInt("title")) {
                case R.string.service_ask_med:
                    ARouter.getInstance().build("/user/service/ask_med").navigation();
                    break;
                case R.string.service_package:
                    ARouter.getInstance().build("/user/home/family_doctor").navigation();
                    break;
            }
        }, desc, toastStr);
        loaderMoreObserver.refresh();
    }

    /**
     * The next page of the tab's orders: by the serviceTypes list on the consultation tab, else by
     * the single serviceType.
     */
    @Override
    public Observable<BaseListEntity<FollowUpBean>> getDataLoader() {
        Observable<ArrayList<FollowUpBean>> orders = TextUtils.isEmpty(serviceTypes)
                ? HomeApiHelper.INSTANCE.getMyOrder(loaderMoreObserver.pageIndex, Integer.parseInt(serviceType), "", "")
                : HomeApiHelper.INSTANCE.getSingleAsk(loaderMoreObserver.pageIndex, serviceTypes, "", "");
        return orders.map(list -> {
            BaseListEntity<FollowUpBean> page = new BaseListEntity<>();
            page.object = list;
            return page;
        });
    }

    /**
     * Builds the row adapter only once; rebinding happens through convert for every visible row.
     */
    private void setMedAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseListAdapter<FollowUpBean>(activity, R.layout.app2_item_service_single) {
                @Override
                public void convert(ViewHolder holder, int position, FollowUpBean bean) {
                    // The top spacer is shown only on the first row.
                    new ViewHelper(holder.itemView)
                            .setVisibility(R.id.view_top, position == 0)
                            .setText(R.id.tv_askman, "问诊人：" + bean.getMember().getName())
                            .setVisibility(R.id.iv_expert_one, bean.getDoctorDto().getIsExpert() != 0)
                            .setImageResource(
                                    R.id.iv_expert_one,
                                    bean.getDoctorDto().getIsExpert() == 1 ? R.mipmap.ic_follow_up_expert : R.mipmap.ic_follow_up_expert_less
                            )
                            .performViewGetter(R.id.iv_head_one, (ImageView imageView, ViewHelper helper) ->
                                    GlideUtilsLx.setDoctorHeadImage(imageView, bean.getDoctorDto().getHeadImageUrl())
                            )
                            .setText(R.id.tv_name_one, bean.getDoctorDto().getNickName())
                            .setText(R.id.tv_title_one, bean.getDoctorDto().getPositionName())
                            .setText(R.id.tv_desc, "病情描述:" + (TextUtils.isEmpty(bean.getDiseaseDesc()) ? "暂无" : bean.getDiseaseDesc()))
                            .setText(
                                    R.id.tv_hospital_name_seciont,
                                    bean.getDoctorDto().getHospitalDto().getName() + " " + bean.getDoctorDto().getDepartmentName()
                            )
                            .performViewGetter(R.id.tv_last_count, (TextView textView, ViewHelper helper) -> {
                                // The remaining-count line is hidden for service type 4 and when
                                // the total count is 0; otherwise it shows the effective count in
                                // highlight color.
                                helper.setVisibility(
                                        R.id.tv_last_count,
                                        bean.getServiceType() != 4 && bean.getCount() != 0
                                );
                                StyledText text = new StyledText();
                                text.append("剩余")
                                        .appendForeground(bean.getEffectiveCount() + "", Color.parseColor("#efa73b"))
                                        .append("次");
                                textView.setText(text);
                            })
                            .setOnClickListener(R.id.tv_type, v -> {
                                // The current order is reported before routing: types 1 and 4 open
                                // the text chat, 9 an audio call, 3 a video call.
                                setCurrentOrder(bean.getDoctorDto().getId() + "", bean.getId() + "");
                                switch (bean.getServiceType()) {
                                    case 1:
                                    case 4:
                                        RongForwordHelper.toWordChatAcitivty(getActivity(),
                                                bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName(), bean);
                                        break;
                                    case 9:
                                        RongForwordHelper.videoCall(getActivity(), RongCallCommon.CallMediaType.AUDIO, bean.getDoctorDto(), bean);
                                        break;
                                    case 3:
                                        RongForwordHelper.videoCall(getActivity(), RongCallCommon.CallMediaType.VIDEO, bean.getDoctorDto(), bean);
                                        break;
                                }
                            })
                            .performViewGetter(R.id.tv_type, (TextView textView, ViewHelper helper) -> {
                                // Same type-to-label mapping as the detail screen; unknown types
                                // keep the old label and use the picture icon.
                                int iconRes;
                                switch (bean.getServiceType()) {
                                    case 1:
                                        textView.setText("图文");
                                        iconRes = R.mipmap.ic_main_followup_item_picture;
                                        break;
                                    case 9:
                                        textView.setText("语音");
                                        iconRes = R.mipmap.ic_main_followup_item_voice;
                                        break;
                                    case 3:
                                        textView.setText("视频");
                                        iconRes = R.mipmap.ic_main_followup_item_video;
                                        break;
                                    case 4:
                                        textView.setText("图文");
                                        iconRes = R.mipmap.ic_main_followup_item_picture;
                                        break;
                                    default:
                                        iconRes = R.mipmap.ic_main_followup_item_picture;
                                }
                                Drawable drawable = getResources().getDrawable(iconRes);
                                // Bounds must be set because setCompoundDrawables does not size
                                // the drawable itself.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            })
                            .setOnClickListener(R.id.rl_container, v -> {
                                // A tap within 1 second of the last one is ignored; the row
                                // opens the text chat whatever the service type.
                                if (!CommUtils.isFastClick()) {
                                    RongForwordHelper.toWordChatAcitivty(getActivity(),
                                            bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName(), bean);
                                }
                            })
                            .setOnClickListener(R.id.rl_detail, v -> {
                                if (!CommUtils.isFastClick()) {
                                    // Type 13 opens the package detail, while 1, 3, 9 and 4 open
                                    // ServiceAskDetailActivity with the bean as its "data" extra;
                                    // any other type does nothing.
                                    if(bean.getServiceType() == 13){
                                        ARouter.getInstance().build("/user/service/service_ask_detail")
                                                .withParcelable("data", bean)
                                                .navigation();
                                    }else if(bean.getServiceType() == 1 || bean.getServiceType() == 3 || bean.getServiceType() == 9 || bean.getServiceType() == 4){
                                        ARouter.getInstance().build("/user/service/service_ask_detail")
                                                .withParcelable("data",bean)
                                                .navigation();
                                    }
                                }
                            })
                            .setOnClickListener(R.id.tv_desc, v -> {
                                if (!CommUtils.isFastClick()) {
                                    RongForwordHelper.toWordChatAcitivty(getActivity(),
                                            bean.getDoctorDto().getRyUserId(), bean.getDoctorDto().getNickName(), bean);
                                }
                            });
                }
            };
        }
    }

    /**
     * Sends the row's doctor and order ids as the current order and closes any progress dialog
     * once the request finishes.
     */
    private void setCurrentOrder(String doctorId, String orderId) {
        Handler_Http.enqueue(NetAdapter.DATA.setCurrentOrder(doctorId, orderId), new ResponseCallback() {
            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                response.isSuccess();
            }

        });

    }
}
