/*
 * Shows a paged list of the user's orders (list type 14) in a swipe-to-refresh RecyclerView and
 * starts a consultation from a tapped entry. getData loads the first page, creates or refills the
 * adapter, wires the tap callbacks and registers the load-more listener; loadMoreData then
 * advances the shared page counter. A tap checks real-name data, then the doctor's service time,
 * and then opens either the chat or family-member selection, whose result comes back as a
 * UserEvent that binds the member to orderIds. The startTime/endTime filter and the page field are
 * shared by every list request, and event-bus registration in injectFragment is paired with
 * unregistration in onDestroy.
 */
package com.ixrarel.user.business.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.FollowUpBean;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.MemberBean;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.certify.UserCertifyActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.OneyuanAskAty;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.SingleAskDetalisActivity;
import com.ixrarel.user.business.mine.adapter.InterroagtionAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.event.UserEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class InterroagtionFragment extends BaseFragment {
    SwipeRefreshLayout f_interroagtionSwipe;
    RecyclerView f_interroagtionRecyclerView;
    InterroagtionAdapter adapter;
    /**
     * Next page index for load-more requests; every full reload resets it to 0, and loadMoreData
     * advances it.
     */
    int page = 0;
    private long doctorIds;
    private String ryIds;
    private String doctorNames;
    /**
     * Holds the separately inflated empty-list layout, which getData fills in and hands to the
     * adapter as its empty view.
     */
    private View view;
    private FamilyBean bean;
    private String orders;
    /**
     * Date filter sent with every order-list request; both parts start empty and change only
     * through setTime.
     */
    private String startTime="";
    private String endTime="";
    private CustomDialog customDialog;
    private String orderIds;

    @Override
    @SuppressLint("CheckResult")
    protected void injectFragment(View view) {
        // Only the empty-state layout is inflated here, into the field; the swipe layout and list
        // below are looked up on the view passed in as the parameter.
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.empty_buy_layout, null);
        f_interroagtionSwipe = view.findViewById(R.id.f_interroagtionSwipe);
        f_interroagtionRecyclerView = view.findViewById(R.id.f_interroagtionRecyclerView);
        // Registration must come before any notification is expected; onDestroy undoes it so
        // events do not reach a destroyed fragment.
        EventBusUtils.register(this);
        // The first load shows the progress dialog; later reloads from events or setTime pass
        // false.
        getData(page, true);
        f_interroagtionSwipe.setOnRefreshListener(() -> {
            f_interroagtionSwipe.setRefreshing(true);
            page = 0;
            // The pull-to-refresh reload goes through the Rx helper rather than HttpConnection and
            // replaces the adapter data with page 0, so adapter must already exist from the first
            // getData response.
            HomeApiHelper.INSTANCE.getMyOrder(page, 14, startTime, endTime).subscribe(list -> {
                adapter.setNewData(list);
                f_interroagtionSwipe.setRefreshing(false);
            }, throwable -> {
                f_interroagtionSwipe.setRefreshing(false);
                ToastUtil.showMessage(throwable.getMessage());
            });
        });
    }

    @SuppressLint("CheckResult")
    private void getData(int page, boolean isJuhua) {
        if (isJuhua)
            ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page, 14, startTime, endTime), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String errorCode) {
                if (isJuhua)
                    ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String errorCode) {

                // The same invitation-code scan appears in every list response: only the first
                // entry flagged with 1 opens a code dialog, because the loop breaks after it, so a
                // page with three flagged orders still shows one dialog.
                List<FollowUpBean> datas = baseHttpBean.getList(FollowUpBean.class);
                if (datas != null && datas.size() > 0) {
                    for (FollowUpBean ff : datas) {
                        if (ff.getIsInvitationCode() == 1) {
                            CodeDialogUtil.popDialog(getActivity(), ff.getId());
                            break;
                        }
                    }
                }
                if (isJuhua)
                    ProgressDialogUtil.closeProgressDialog();
                // The adapter and layout manager are created only on the first successful
                // response; later reloads only swap the data so scroll setup is not repeated.
                if (adapter == null) {
                    adapter = new InterroagtionAdapter(getActivity(), datas);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    f_interroagtionRecyclerView.setLayoutManager(manager);
                    f_interroagtionRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(datas);
                }
                // The callback is set again on every response, so the newest listener always
                // replaces the older one.
                adapter.setCallBack(new InterroagtionAdapter.TuCallBack() {
                    @Override
                    public void callListener(String followupId, String RyId, String doctorName, long doctorId, FollowUpBean followUpBean) {

                        // Both the ID card and the nickname must be non-empty before a
                        // consultation can start; otherwise the certification screen opens with
                        // request code 102 and a prompt is shown.
                        if (!TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())
                                && !TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                            // An order that already has a member goes straight to the chat path;
                            // one without a member goes to the path that first asks which family
                            // member the visit is for.
                            if (followUpBean.member != null) {
                                isDoctorServiceTime(followupId, 14, RyId, doctorName, doctorId, followUpBean);
                            } else {
                                isDoctorServiceTime2(followupId, 14, RyId, doctorName, doctorId, followUpBean);
                            }
                        } else {
                            startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class), 102);
                            ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                        }
                    }

                    @Override
                    public void toDetalis(FollowUpBean followUpBean) {
                                // Opening details is guarded by the same real-name check as
                                // starting a consultation.
                                if (!TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())
                                        && !TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                                    Intent intent = new Intent(getActivity(), SingleAskDetalisActivity.class);
                                    Gson gson = new Gson();
                            // The detail screen gets status 3, the order id as a string, the
                            // doctor id only when a doctor object is present, and the whole order
                            // serialized to JSON.
                            intent.putExtra("status", 3);
                            intent.putExtra("orderId", followUpBean.getId() + "");
                            if (followUpBean.getDoctorDto() != null) {
                                intent.putExtra("doctorId", followUpBean.getDoctorDto().getId());

                            }
                                    intent.putExtra("jsonData", gson.toJson(followUpBean));
                                    startActivity(intent);
                                } else {
                                    startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class), 102);
                                    ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                                }


                    }
                });

                // When the result is empty, the stored empty layout gets its message and a button
                // that opens the purchase screen, and then becomes the adapter's empty view.
                if (datas.isEmpty()) {
                    ((TextView) view.findViewById(R.id.textempty)).setText("还没有可使用的1元问诊");
                    view.findViewById(R.id.gobug).setOnClickListener(f -> {
                        startActivity(new Intent(getContext(), OneyuanAskAty.class));
                    });
                    adapter.setEmptyView(view);
                }
                // The load-more listener is registered again after every full load, so it always
                // uses the current adapter.
                loadMoreData();
            }
        });
    }

    /**
     * 检测医生的服务时间
     */
    @SuppressLint("CheckResult")
    private void isDoctorServiceTime(String followupId, int status, String ryId, String doctorName, long doctorId, FollowUpBean followUpBean) {
        //检测医生的服务时间
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryId, 14), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String errorCode) {
                // A failed check shows the error text in the service-time dialog, which parses any
                // servTimes= part out of it.
                showDoctorServerTimeDialog(error);

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String errorCode) {
                // The server reports an unavailable doctor inside the message text, so a match on
                // that phrase decides the branch; the object, when present, carries the text
                // holding the service hours.
                if (baseHttpBean.getMessage().contains("当前时间该医生不提供服务")) {
                    if (baseHttpBean.object != null) {
                        showDoctorServerTimeDialog(baseHttpBean.object.toString());
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");
                } else {
                    // Any other message counts as available, and the chat opens with the doctor's
                    // id, display name and the order id.
                    RongForwordHelper.toWordChatAcitivty(getContext(), ryId, doctorName, followupId, doctorId, null);
                }

            }
        });
    }

    /**
     * 检测医生的服务时间，可服务时进入就诊成员选择
     */
    @SuppressLint("CheckResult")
    private void isDoctorServiceTime2(String followupId, int status, String ryId, String doctorName, long doctorId, FollowUpBean followUpBean) {
        //检测医生的服务时间
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.isDoctorServiceTime(ryId, 14), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String errorCode) {
                // Unlike isDoctorServiceTime, a failed request here only shows a toast, with no
                // dialog.
                ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String errorCode) {
                if (baseHttpBean.getMessage().contains("当前时间该医生不提供服务")) {
                    if (baseHttpBean.object != null) {
                        showDoctorServerTimeDialog(baseHttpBean.object.toString());
                    }
                    ToastUtil.showMessage("当前时间该医生不提供服务哦，请确认时间");
                } else {
                    // The order id is stored before family selection opens because
                    // onUserEventChanged later binds the chosen member to this field.
                    orderIds = followupId;
                    Intent intent =new Intent(getActivity(), FamilyActivity.class);
                    // serversType 9 and status 14 are passed through unchanged to the family
                    // screen.
                    intent.putExtra("serversType",9);
                    intent.putExtra("orderId",followupId);
                    intent.putExtra("status",14);
                    startActivity(intent);

                }

            }
        });
    }

    /**
     * 上拉加载更多
     */
    @SuppressLint("CheckResult")
    private void loadMoreData() {
        // Paging trace: the first getData loads page 0 but leaves page at 0, so the first
        // load-more asks for page 0 again, drops that duplicate result and only moves page to 1.
        // The next load-more fetches page 1, appends it and moves page to 2, and this continues
        // until a page comes back empty and loadMoreEnd stops further requests.
        adapter.setOnLoadMoreListener(() -> {

            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page, 14, startTime, endTime), new HttpConnection.NetWorkCall() {

                @Override
                public void Faill(String error, String errorCode) {
                    // Marking the load as failed lets the adapter offer a retry instead of staying
                    // in the loading state.
                    adapter.loadMoreFail();
                    ToastUtil.showMessage(error);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String errorCode) {
                    List<FollowUpBean> datas = baseHttpBean.getList(FollowUpBean.class);
                    if (datas != null && datas.size() > 0) {
                        for (FollowUpBean ff : datas) {
                            if (ff.getIsInvitationCode() == 1) {
                                CodeDialogUtil.popDialog(getActivity(), ff.getId());
                                break;
                            }
                        }
                    }
                    // Rows are appended only when page is above 0; at page 0 the response repeats
                    // the first page already on screen.
                    if (page != 0) {
                        if (datas.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            page++;
                            adapter.addData(datas);
                        }
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }

                }
            });
        }, f_interroagtionRecyclerView);
    }

    @SuppressLint("CheckResult")
    private void onRefresh() {
        page = 0;

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMyOrder(page, 14, startTime, endTime), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String errorCode) {
                // The progress dialog is closed on both outcomes even though this method never
                // opens one.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String errorCode) {
                List<FollowUpBean> datas = baseHttpBean.getList(FollowUpBean.class);
                if (datas != null && datas.size() > 0) {
                    for (FollowUpBean ff : datas) {
                        if (ff.getIsInvitationCode() == 1) {
                            CodeDialogUtil.popDialog(getActivity(), ff.getId());
                            break;
                        }
                    }
                }
                ProgressDialogUtil.closeProgressDialog();
                adapter.setNewData(datas);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.f_interroagtion_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        // Only UPDATE_STATUS is handled: the list reloads from page 0 without a progress dialog,
        // and other values are ignored.
        switch (event) {
            case UPDATE_STATUS:
                page = 0;
                getData(page, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserEvent userEvent) {
        // Code 11 delivers a chosen person as either a FamilyBean or a MemberBean; both cases send
        // that id as a string, along with orderIds, to setOrderCurrentMember, and any other object
        // type is ignored.
        switch (userEvent.UserEventConfig) {
            case 11:
                Object object = userEvent.o;
                if (object instanceof FamilyBean) {
                    bean = ((FamilyBean) object);
                    // orderIds holds the order that was last sent to family member selection.
                    setOrderCurrentMember(orderIds, bean.id+"");
                } else if (object instanceof MemberBean) {
                    MemberBean memberBean = ((MemberBean) object);
                    setOrderCurrentMember(orderIds, memberBean.getId()+"");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChangeds(RefreshEvent userEvent) {
        // Only refresh index 3 reloads this list; other indexes are left to other screens.
        if (userEvent.index == 3) {
            onRefresh();
        }
    }

    /**
     * Changes the date filter used by every later list request and reloads from page 0, so
     * appended pages never mix two filters.
     */
    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        page = 0;
        getData(page, false);
    }

    String[] isOR;

    /**
     * Example: for text like "... servTimes=08:00-12:00,isOR..." the part after the marker is
     * split on commas, and the dialog shows "08:00-12:00".
     */
    private void showDoctorServerTimeDialog(Object error) {

        // Text without the marker gets a plain dialog with no hours, and its default cancel and
        // confirm buttons are both kept.
        if (error.toString().contains("servTimes=")) {
            String[] s = error.toString().split("servTimes=");
            if (s != null) {
                // isOR is a field and is assigned when the "isOR" marker is present or it has no
                // value yet. Otherwise the dialog below shows whatever the field already holds.
                if (s[1].contains("isOR") || isOR == null) {
                    isOR = s[1].split(",");
                    Log.e("isOR", isOR[0]);
                }
            }

            // The width -1 and height -2 are the MATCH_PARENT and WRAP_CONTENT layout constants,
            // so the dialog spans the screen and fits its content.
            CustomDialog customDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(-1, -2)
                    .create();
            TextView diaContent = customDialog.findViewById(R.id.content);
            TextView diaCencle = customDialog.findViewById(R.id.cancel);
            TextView diaOk = customDialog.findViewById(R.id.sure);

            // Only the confirm button stays visible here, since the dialog just informs the user.
            customDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            diaCencle.setVisibility(View.GONE);
            diaOk.setText("知道了");
            diaContent.setText("当前医生不在服务时间内,医生服务时间为:" + isOR[0]);
            // Both buttons just dismiss the dialog; cancel stays in the switch even though it is
            // hidden in this branch.
            customDialog.setCustomClicks((v, p, d) -> {
                switch (v.getId()) {
                    case R.id.cancel:
                        customDialog.dismiss();
                        break;
                    case R.id.sure:
                        customDialog.dismiss();
                        break;

                }
            });

        } else {
            CustomDialog customDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(-1, -2)
                    .create();
            TextView diaContent = customDialog.findViewById(R.id.content);

            diaContent.setText("当前医生不在服务时间");
            customDialog.setCustomClicks((v, p, d) -> {
                switch (v.getId()) {
                    case R.id.cancel:
                        customDialog.dismiss();
                        break;
                    case R.id.sure:
                        customDialog.dismiss();
                        break;

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void setOrderCurrentMember(String orderId, String memberId) {
        // The progress dialog stays up until the server answers and is closed on both outcomes.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setOrderCurrentMember(orderId, memberId), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                // Reloading through onRefresh keeps the current callbacks and empty view and only
                // replaces the rows.
                onRefresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(NotifyEvent event) {
        // Any other notification code is ignored by this fragment.
        switch (event.EventConfig) {
            // Notification code REFRESH_ORDER triggers a full reload from page 0.
            case NotifyEvent.REFRESH_ORDER: {
                page = 0;
                getData(page, false);
            }
            break;
        }
    }

}
