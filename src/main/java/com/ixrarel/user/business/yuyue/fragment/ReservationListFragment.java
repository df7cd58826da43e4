/*
 * Shows a list of sites for one id in one of two modes, picked by the "isSign" argument: a
 * pre-appointment list with a tip banner and a reserve button, or a sign-in list. injectFragment
 * reads the arguments that instance() stored, builds the adapter for that mode, fills it from the
 * parcelled store bean, then starts a fetch. Pull-to-refresh and ReservationEvent also call
 * getNetData, which picks the API by isSign. Tapping reserve checks a per-user counter in
 * preferences first. Below 3, it loads the member's medical history and may prompt the user to
 * complete it before goYaoYue opens YuyueActivity.
 */
package com.ixrarel.user.business.yuyue.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.norravex.base.fragment.BaseFragment;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.business.api.ReservationApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.HistoryOfPresentIllnessActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.yuyue.YuyueActivity;
import com.ixrarel.user.business.yuyue.adapter.ReservationListAdapter;
import com.ixrarel.user.business.yuyue.adapter.ReservationSignListAdapter;
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean;
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean;
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean;
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.event.ReservationEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class ReservationListFragment extends BaseFragment {
    /**
     * Set once in injectFragment from the arguments. It decides which adapter exists, which API
     * getNetData calls and whether the tip banner shows.
     */
    private boolean isSign;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    /**
     * Created only when isSign is false. The sign adapter below is created only when it is true,
     * so the other one stays null.
     */
    private ReservationListAdapter mAdapter;
    private ReservationSignListAdapter mSingAdapter;
    /**
     * May be null if the caller passed none. It is handed unchanged to both site-list APIs on
     * every fetch.
     */
    private ChangeAddressBean mChangeAddressBean;
    private TextView tvTips;

    /**
     * Stores each value under the key that injectFragment or getNetData reads back. "id" is read
     * again on every fetch, not cached.
     */
    public static Fragment instance(String id, boolean isSign, ChangeAddressBean changeAddressBean
            , YaoYueStoreBean yaoYueStoreBean, SignReservationStoreBean signReservationStoreBean) {
        Fragment fragment = new ReservationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isSign", isSign);
        bundle.putParcelable("changeAddressBean", changeAddressBean);
        bundle.putParcelable("yaoYueStoreBean", yaoYueStoreBean);
        bundle.putParcelable("signReservationStoreBean", signReservationStoreBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_reservation_list;
    }

    @Override
    protected void injectFragment(View view) {
        isSign = getArguments().getBoolean("isSign", false);
        swipeLayout = view.findViewById(R.id.swipe_container);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTips = view.findViewById(R.id.tvTips);
        mChangeAddressBean = getArguments().getParcelable("changeAddressBean");
        if (!isSign) {
            SpannableString spannableString = new SpannableString("温馨提示：预约后，该网点发布对应初筛主题到店查活动时，平台系统会消息通知您签到确认。签到后即可到店免费进行“对应多项指标检测-打印检测结果-医生问诊开药”！");
            // Bolds characters 0 to 4, the five-character "温馨提示：" label, and leaves the rest of
            // the tip plain.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(spannableString);

            mAdapter = new ReservationListAdapter(getActivity(), new ArrayList<>());
            mAdapter.setEmptyView(new EmptyData(getContext()));
            recyclerView.setAdapter(mAdapter);
            YaoYueStoreBean yaoYueStoreBean = getArguments().getParcelable("yaoYueStoreBean");

            if (yaoYueStoreBean != null) {
                // Fills the list from the parcelled data so rows show before the network result
                // arrives. The click listener is attached only when this bean exists, because
                // goYaoYue needs it.
                mAdapter.updateListData(yaoYueStoreBean);
                mAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, position) -> {
                    switch (view1.getId()) {
                        case R.id.tvGoReservation:
                            // The key includes the current user's id, so each logged-in user keeps
                            // a separate prompt counter.
                            String key = "reservation_list_medical_number" + UserInfoConfig.instance().getId();
                            int notifyNum = PreferencesUtil.getInt(getContext(), key, 0);
                            // A value of 3 or more means the history check is done or was prompted
                            // three times, so the tap goes straight to reservation. For example,
                            // stored 1 takes the lookup path, and stored 3 skips it.
                            if (notifyNum >= 3) {
                                goYaoYue(yaoYueStoreBean, mAdapter.getData().get(position).getId());
                            } else {
                                loadMemberData(key, notifyNum, yaoYueStoreBean, mAdapter.getData().get(position)
                                        .getId());
                            }
                            break;
                    }
                });
            }
        } else {
            tvTips.setVisibility(View.GONE);

            mSingAdapter = new ReservationSignListAdapter(getActivity(), new ArrayList<>());
            mSingAdapter.setEmptyView(new EmptyData(getContext()));
            recyclerView.setAdapter(mSingAdapter);
            SignReservationStoreBean signReservationStoreBean = getArguments().getParcelable("signReservationStoreBean");
            if (signReservationStoreBean != null) {
                mSingAdapter.updateListData(signReservationStoreBean);
            }
        }
        setListener();
        getNetData();
    }

    private void setListener() {
        // Shows the spinner before the first fetch from injectFragment. Both fetch paths clear it
        // in onNext or onError, and onComplete leaves it alone.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(() -> {
            getNetData();
        });
    }

    private void getNetData() {
        if (!isSign) {
            ReservationApiHelper.INSTANCE.getBeforeAppointmentSiteList(getArguments().getString("id"), mChangeAddressBean)
                    .subscribe(new DisposableObserver<ArrayList<HospitalDtoBean>>() {
                        @Override
                        public void onError(Throwable e) {
                            swipeLayout.setRefreshing(false);
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ArrayList<HospitalDtoBean> stringBaseResponse) {
                            swipeLayout.setRefreshing(false);
                            // An empty result does not replace the adapter data, so the pre-filled
                            // or previous rows stay on screen.
                            if (!stringBaseResponse.isEmpty()) {
                                mAdapter.setNewData(stringBaseResponse);
                            }

                        }
                    });
        } else {
            ReservationApiHelper.INSTANCE.getAppointmentSiteList(getArguments().getString("id"), mChangeAddressBean)
                    .subscribe(new DisposableObserver<ArrayList<HospitalDtoBean>>() {
                        @Override
                        public void onError(Throwable e) {
                            showToast(e.getMessage());
                            swipeLayout.setRefreshing(false);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ArrayList<HospitalDtoBean> stringBaseResponse) {
                            swipeLayout.setRefreshing(false);
                            // Same rule as the other mode: an empty list keeps the current rows in
                            // mSingAdapter.
                            if (!stringBaseResponse.isEmpty()) {
                                mSingAdapter.setNewData(stringBaseResponse);
                            }
                        }
                    });
        }
    }

    /**
     * 加载病史信息
     */
    private void loadMemberData(String spKey, int notifyNum, YaoYueStoreBean yaoYueStoreBean, String id) {
        //获取个人信息
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The member whose history is checked is the logged-in user's own member record, not the
        // tapped row.
        long memberId = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMemberDetail(memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String result) {
                ProgressDialogUtil.closeProgressDialog();
                FamilyBean familyBean = response.getModel(FamilyBean.class);
                // History counts as filled if the current-history text is non-empty or the disease
                // list has at least one entry. A null model or null memberInfoDto counts as not
                // filled.
                if (familyBean != null && familyBean.memberInfoDto != null && (!TextUtil.isEmpty(familyBean.memberInfoDto.getCurrentMedicalHistory()) || (familyBean.memberInfoDto.getMemberDiseaseDtos() != null && familyBean.memberInfoDto.getMemberDiseaseDtos().size() > 0))) {
                    goYaoYue(yaoYueStoreBean, id);
                    // Writing 3 meets the threshold checked on tap, so later taps skip this lookup
                    // entirely.
                    PreferencesUtil.putInt(getContext(), spKey, 3);
                } else {
                    // Each unfilled result adds one. Starting from 0, the third prompt stores 3,
                    // and taps after that go straight to reservation.
                    PreferencesUtil.putInt(getContext(), spKey, notifyNum + 1);
                    // The first action opens the history page for this member, passing the id as a
                    // string and true. The second action ("忽略") continues to reservation anyway.
                    TipDialog.show(getContext(), "去个人中心-健康档案-个人基本信息页面完善现病史信息，完善后系统将自动帮您预约对应病种的专题初筛活动！", "去完善", "忽略", () -> {
                        HistoryOfPresentIllnessActivity.Companion.start(getContext(), String.valueOf(memberId), true);
                    }, () -> {
                        goYaoYue(yaoYueStoreBean, id);
                    });
                }

            }

            @Override
            public void Faill(String code, String s) {
                ProgressDialogUtil.closeProgressDialog();
                // A failed lookup does not block the user: it proceeds to reservation and leaves
                // the counter unchanged.
                goYaoYue(yaoYueStoreBean, id);
            }
        });
    }

    /**
     * Copies only the invite code into a new YaoYueBean. It passes the store id and the tapped
     * row's id to YuyueActivity, along with the fixed extra arguments.
     */
    private void goYaoYue(YaoYueStoreBean yaoYueStoreBean, String id) {
        YaoYueBean yaoYueBean = new YaoYueBean();
        yaoYueBean.setInviteCode(yaoYueStoreBean.getInviteCode());
        YuyueActivity.start(activity, yaoYueStoreBean.getId(), id,
                "", yaoYueBean, 2, null);
    }

    /**
     * Runs on the main thread, so it can touch the views directly. It shows the spinner and
     * refetches with whichever API the current mode uses.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(ReservationEvent event) {
        swipeLayout.setRefreshing(true);
        getNetData();
    }
}
