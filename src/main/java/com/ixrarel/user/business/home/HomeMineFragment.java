/*
 * Builds the personal "mine" tab: after ButterKnife binds the layout, it fills a header with the
 * user's avatar, name, age and sex, four grids of shortcut tiles, a horizontal strip of family
 * members and a coupon count. Taps on tiles, header items and strip entries open order, tool or
 * family screens. Many of them first check that user info exists, opening login if not, and that
 * the user is certified, opening certification if not. The family strip and coupon count come from
 * asynchronous POST calls whose callbacks may arrive after onDestroyView, so they test a bound
 * view before touching it. EventBus events delivered on the main thread trigger partial or full
 * reloads, and the UserInfoConfig singleton is the shared source of the user data read throughout.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.MyUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.BindMemberActivity;
import com.ixrarel.user.business.home.adapter.HomeMineArchiverAdapter;
import com.ixrarel.user.business.home.adapter.HomeMineItemAdapter;
import com.ixrarel.user.business.home.adapter.HomeMineItemAdapter.HomeMineItemBean;
import com.ixrarel.user.business.home.fetalheartrate.FarMonitoringActivity;
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.mine.AuditRecordsActivity;
import com.ixrarel.user.business.mine.DeviceOrderListAty;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.FxscOrderListAty;
import com.ixrarel.user.business.mine.HealthArchivesAty;
import com.ixrarel.user.business.mine.Hhc100OrderAty;
import com.ixrarel.user.business.mine.HhcOrderAty;
import com.ixrarel.user.business.mine.JjjcOrderListAty;
import com.ixrarel.user.business.mine.JkzcOrderListAty;
import com.ixrarel.user.business.mine.OrderQdAty;
import com.ixrarel.user.business.mine.UserOrderActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.db.Order;
import com.ixrarel.user.db.OrderDaoUtils;
import com.ixrarel.user.event.FamilyEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.lx.IntentUtils;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeMineFragment extends BaseFragment {

    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_gobuy)
    LinearLayout llGobuy;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.tv_jtcy)
    TextView tvJtcy;
    @BindView(R.id.tv_jkda)
    TextView tvJkda;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_yhq)
    LinearLayout llYhq;
    @BindView(R.id.ll_jtcy)
    LinearLayout llJtcy;
    @BindView(R.id.ll_yqqy)
    LinearLayout llYqqy;
    @BindView(R.id.recycle_archives)
    RecyclerView recycleArchives;
    @BindView(R.id.user_swipe)
    SuperSwipeRefreshLayout userSwipe;
    @BindView(R.id.recycler_online_order)
    RecyclerView recyclerOnlineOrder;
    @BindView(R.id.recycler_under_line_order)
    RecyclerView recyclerUnderLineOrder;
    @BindView(R.id.recycler_other_order)
    RecyclerView recyclerOtherOrder;
    @BindView(R.id.recycler_other_tool)
    RecyclerView recyclerOtherTool;

    /**
     * Tile data for the four grids, created in initAdapter, so getOrderList and the click handlers
     * depend on that method having run; index 1 of onLineOrderList is the tile whose badge
     * getOrderList updates.
     */
    private List<HomeMineItemBean> onLineOrderList, underLineOrderList, otherOrderList, otherToolList;
    /**
     * Replaced by a new instance on every successful loadFamily response rather than updated in
     * place.
     */
    private HomeMineArchiverAdapter archiverAdapter;
    private HomeMineItemAdapter onLineOrderAdapter, underLineOrderAdapter, otherOrderAdapter, otherToolAdapter;

    /**
     * Set in injectFragment before any view is used and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Shows the number of orders stored in the local database as the badge on the second online
     * tile (index 1, code 1). For example, three stored rows give a badge of 3, while a null or
     * empty result resets it to 0. It assumes initAdapter has already built onLineOrderList and
     * its adapter, which injectFragment ensures.
     */
    private void getOrderList() {
        OrderDaoUtils dao = new OrderDaoUtils(getActivity());
        List<Order> list = dao.getOrderList();
        if (list != null && list.size() != 0) {
            onLineOrderList.get(1).setPointNum(list.size());
        } else {
            onLineOrderList.get(1).setPointNum(0);
        }
        // The same list object is handed back so the adapter redraws with the changed badge.
        onLineOrderAdapter.setNewData(onLineOrderList);
        onLineOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the four tile lists and attaches each to its grid. The third HomeMineItemBean
     * argument lines up with the cases matched by the click switches: online 0–4 and 13, offline
     * 6–8 and 14, other 9–12, and tools 0–4. Codes therefore need to stay distinct across the
     * three lists sharing orderOnItemClick; no tile uses 5.
     */
    private void initAdapter() {
        onLineOrderList = new ArrayList<>();
        underLineOrderList = new ArrayList<>();
        otherOrderList = new ArrayList<>();
        //在线订单
        onLineOrderList.add(new HomeMineItemBean("单次咨询", R.mipmap.ic_mine_dczx, 0));
        onLineOrderList.add(new HomeMineItemBean("服务包", R.mipmap.ic_mine_fwb, 1));
        onLineOrderList.add(new HomeMineItemBean("一元问诊", R.mipmap.ic_mine_yywz, 2));
        onLineOrderList.add(new HomeMineItemBean("健康快乐100分包", R.mipmap.ic_hhc_100_order, 3));
        onLineOrderList.add(new HomeMineItemBean("健康自测", R.mipmap.ic_mine_jkzc, 4));
        onLineOrderList.add(new HomeMineItemBean("远程监测", R.mipmap.taixin, 13));
        // Five columns, so the six online tiles wrap to a second row holding a single tile.
        recyclerOnlineOrder.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        onLineOrderAdapter = new HomeMineItemAdapter(getActivity(), onLineOrderList);
        onLineOrderAdapter.setOnItemClick(orderOnItemClick);
        recyclerOnlineOrder.setAdapter(onLineOrderAdapter);
        //线下就医订单
        underLineOrderList.add(new HomeMineItemBean("医院体检", R.mipmap.ic_hospital_check, 6));
        underLineOrderList.add(new HomeMineItemBean("门诊快诊", R.mipmap.ic_mine_mzkz, 7));
        underLineOrderList.add(new HomeMineItemBean("风险初筛", R.mipmap.ic_mine_fxsc, 8));
        underLineOrderList.add(new HomeMineItemBean("预约签到", R.mipmap.icon_appoint, 14));
        recyclerUnderLineOrder.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        underLineOrderAdapter = new HomeMineItemAdapter(getActivity(), underLineOrderList);
        underLineOrderAdapter.setOnItemClick(orderOnItemClick);
        recyclerUnderLineOrder.setAdapter(underLineOrderAdapter);
        //其它服务
        otherOrderList.add(new HomeMineItemBean("解读报告", R.mipmap.ic_mine_jdbg, 9));
        otherOrderList.add(new HomeMineItemBean("我的处方", R.mipmap.ic_mine_wdcf, 10));
        otherOrderList.add(new HomeMineItemBean("设备订单", R.mipmap.ic_mine_sbdd, 12));
        otherOrderList.add(new HomeMineItemBean("居家监测", R.mipmap.ic_mine_jjzc, 11));
        recyclerOtherOrder.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        otherOrderAdapter = new HomeMineItemAdapter(getActivity(), otherOrderList);
        otherOrderAdapter.setOnItemClick(orderOnItemClick);
        recyclerOtherOrder.setAdapter(otherOrderAdapter);
        //其它工具
        otherToolList = new ArrayList<>();
        otherToolList.add(new HomeMineItemBean("收货地址", R.mipmap.ic_mine_shdz, 0));
        otherToolList.add(new HomeMineItemBean("关注收藏", R.mipmap.ic_mine_gzsc, 1));
        otherToolList.add(new HomeMineItemBean("联系客服", R.mipmap.ic_mine_lxkf, 2));
        otherToolList.add(new HomeMineItemBean("操作指南", R.mipmap.ic_mine_czzn, 3));
        otherToolList.add(new HomeMineItemBean("关于我们", R.mipmap.ic_mine_gywm, 4));
        // Four columns, so the fifth tool tile starts a second row.
        recyclerOtherTool.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        otherToolAdapter = new HomeMineItemAdapter(getActivity(), otherToolList);
        otherToolAdapter.setOnItemClick(toolOnItemClick);
        recyclerOtherTool.setAdapter(otherToolAdapter);
        // The family strip gets only its horizontal layout manager here; its adapter arrives later
        // from loadFamily's response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleArchives.setLayoutManager(linearLayoutManager);
    }


    /**
     * Shared by the three order grids and switched on the tile code. Codes 0 and 2 open
     * UserOrderActivity on tabs 1 and 2 with no login check, while code 1 opens tab 0 only for a
     * certified user. Where user info is missing, login opens only while
     * UserLoginActivity.isIsOpen() is false, so a tap while that screen is reported open does
     * nothing.
     */
    HomeMineItemAdapter.OnItemClick orderOnItemClick = (s, position) -> {
        Intent intent;
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), UserOrderActivity.class).putExtra("index", 1));
                break;
            case 1:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    if (UserInfoConfig.instance().getUserInfo().isCertity()) {
                        startActivity(new Intent(getActivity(), UserOrderActivity.class).putExtra("index", 0));
                    } else {
                        // greenChannel makes ARouter skip its interceptors for this certification
                        // route, unlike the plain certify navigation used for the head and profile
                        // card in onViewClicked.
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    }
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case 2:
                startActivity(new Intent(getActivity(), UserOrderActivity.class).putExtra("index", 2));
                break;
            case 3:
                startActivity(new Intent(getActivity(), Hhc100OrderAty.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), JkzcOrderListAty.class));
                break;
            case 6:
                startActivity(new Intent(getActivity(), HhcOrderAty.class));
                break;
            case 7:
                startActivity(new Intent(getActivity(), OrderQdAty.class));
                break;
            case 8:
                startActivity(new Intent(getActivity(), FxscOrderListAty.class));
                break;
            case 9:
                // Same three-way gate as code 1, written with the null check first: no user opens
                // login, a certified user opens the report screen, and anyone else goes to
                // certification.
                if (UserInfoConfig.instance().getUserInfo() == null) {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                } else if (UserInfoConfig.instance().getUserInfo().isCertity()) {
                    intent = new Intent(getActivity(), ReadingTheReportActivity.class);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                }
                break;
            case 10:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    if (UserInfoConfig.instance().getUserInfo().isCertity()) {
                        // The member id is turned into text by concatenating it with an empty
                        // string before it is passed under the key memberId.
                        IntentUtils.startSingleActivity(getActivity(), AuditRecordsActivity.class, "memberId", UserInfoConfig.instance().getUserInfo().getMemberDto().getId() + "");
                    } else {
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    }
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case 11:
                startActivity(new Intent(getActivity(), JjjcOrderListAty.class));
                break;
            case 12:
                startActivity(new Intent(getActivity(), DeviceOrderListAty.class));
                break;
            case 13:
                startActivity(new Intent(getActivity(), FarMonitoringActivity.class));
                break;

            case 14:
                //预约
                com.ixrarel.user.business.yuyue.AlreadyReservationActivity.start(getActivity(), 0);
                break;
        }
    };

    /**
     * For a logged-in user whose idCard is null or empty, every tool tile, including contact and
     * about us, shows a dialog leading to certification, and the switch is skipped. A user with no
     * info at all passes this check and meets the per-case login gate instead.
     */
    HomeMineItemAdapter.OnItemClick toolOnItemClick = (s, position) -> {
        if (UserInfoConfig.instance().getUserInfo() != null && (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals(""))) {
            DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", view -> {
                ARouter.getInstance().build("/user/certify").navigation();
            });
            return;
        }
        Intent intent;
        switch (position) {
            case 0:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    if (UserInfoConfig.instance().getUserInfo().isCertity()) {
                        intent = new Intent(getActivity(), AddressManagerActivity.class);
                        intent.putExtra("index",1);
                        // Opens address management with index 1 and request code 102.
                        startActivityForResult(intent, 102);
                    } else {
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    }
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case 1:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    ARouter.getInstance().build("/user/mine/focus_list").navigation();
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case 2:
                // Needs no login inside the switch; only the idCard check above can block it.
                WeiXinHelp.weChatCustomerService();
                break;
            case 3:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    // Opens the in-app link screen with the guide URL taken from the user's own
                    // info and index -1.
                    ARouter.getInstance().build("/user/home/user/link").withString("title", "操作指南")
                            .withString("url", UserInfoConfig.instance().getUserInfo().getOperationGuide()).withInt("index", -1).navigation();
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case 4:
                intent = new Intent(getActivity(), FAboutUsActivity.class);
                startActivity(intent);
                break;
        }
    };

    /**
     * OnAdd opens AddFamilyAty with index 1 and request code 100. OnItemClick opens that member's
     * health archive, passing both the whole FamilyBean and its id.
     */
    private HomeMineArchiverAdapter.OnItem archiverOnItem = new HomeMineArchiverAdapter.OnItem() {
        @Override
        public void OnAdd() {
            Intent intent = new Intent(getActivity(), AddFamilyAty.class);
            intent.putExtra("index", 1);
            startActivityForResult(intent, 100);
        }

        @Override
        public void OnItemClick(FamilyBean bean) {
            Intent intent = new Intent(getActivity(), HealthArchivesAty.class);
            intent.putExtra("bean", bean);
            intent.putExtra("memberId", bean.id);
            startActivity(intent);
        }
    };


    /**
     * Fills the header from UserInfoConfig. When logged out it clears the name, shows the default
     * avatar and returns, leaving the age and sex text as they were.
     */
    private void initBaseInfo() {
        if (!UserInfoConfig.instance().isLogin()) {
            tvName.setText("");
            ivHead.setImageResource(R.mipmap.icon_mine_head_default);
            return;
        }
        //加载健康档案基础信息
        GlideUtilsLx.setUserHomeHeadImage1(getActivity(), ivHead, UserInfoConfig.instance().getUserInfo().getHeadImageUrl());
        tvName.setText(UserInfoConfig.instance().getUserInfo().getNickName());
        tvName.setVisibility(View.VISIBLE);
        // Age comes from the first usable source. The first is the clear ID card number, through
        // MyUtil.getBirAgeSex. Next is the stored age if it is numeric and not "0", so "25" gives
        // 25 plus the suffix. Otherwise the stored age is read as a birth time, with one
        // subtracted from getAgeFromBirthTime's result.
        String age = "";
        if (UserInfoConfig.instance().getUserInfo().getIdCardClear() != null && !UserInfoConfig.instance().getUserInfo().getIdCardClear().equals("")) {
            Map<String, String> map = MyUtil.getBirAgeSex(UserInfoConfig.instance().getUserInfo().getIdCardClear());
            age = map.get("age") + "岁";
        } else {
            if (UserInfoConfig.instance().getUserInfo().getAge() != null) {
                if (MyUtil.isNumeric(UserInfoConfig.instance().getUserInfo().getAge())) {
                    if (!UserInfoConfig.instance().getUserInfo().getAge().equals("0"))
                        age = UserInfoConfig.instance().getUserInfo().getAge() + "岁";
                } else {
                    if (UserInfoConfig.instance().getUserInfo().getAge() != null && !UserInfoConfig.instance().getUserInfo().getAge().equals(""))
                        age = (MyUtil.getAgeFromBirthTime(UserInfoConfig.instance().getUserInfo().getAge()) - 1) + "岁";
                }
            }
        }
        // A zero age from any route is hidden; for example, a birth-time value for which
        // getAgeFromBirthTime returns 1 yields 1 - 1 = 0 and is cleared here.
        if (age.equals("0岁")) age = "";
        tvAge.setText(age);
        // Sex code 0 shows the first label; every other value shows the second.
        tvSex.setText(UserInfoConfig.instance().getUserInfo().getSex() == 0 ? "女" : "男");
        // With neither a clear ID card number nor a nickname, sex and age are blanked and the name
        // is replaced with a placeholder, overriding everything set above.
        if ((UserInfoConfig.instance().getUserInfo().getIdCardClear() == null || UserInfoConfig.instance().getUserInfo().getIdCardClear().equals("")) && (
                UserInfoConfig.instance().getUserInfo().getNickName() == null || UserInfoConfig.instance().getUserInfo().getNickName().equals("")
        )) {
            tvSex.setText("");
            tvAge.setText("");
            tvName.setText("未设置");
        }
    }

    /**
     * Registers the pull-to-refresh listener and redraws the header. Calling it again, as the
     * login, logout and saveUserInfo paths do, just replaces the listener.
     */
    private void initView() {
        userSwipe.setOnRefreshListener(() -> {
            // The indicator is switched on and straight off, so it disappears before the
            // asynchronous loadFamily and loadCouponCount requests finish rather than tracking
            // them.
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            initBaseInfo();
            loadFamily();
            loadCouponCount();
        });
        initBaseInfo();
    }


    /**
     * Requests the family list with argument 0 and rebuilds the strip and both family counts from
     * the answer.
     */
    private void loadFamily() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String jsonStr) {
                // A null list leaves the previous counts and adapter unchanged, and so does an
                // answer that comes after onDestroyView has unbound the views.
                List<FamilyBean> modes = bean.getList(FamilyBean.class);
                if (modes != null && tvJtcy != null) {
                    // Counts are taken before the add entry is appended; for example, two members
                    // show 2 in both places and give the adapter three items.
                    tvJtcy.setText(modes.size() + "");
                    tvJkda.setText("健康档案（" + modes.size() + "）");
                    // trailing null entry is the "add member" item
                    modes.add(null);
                    archiverAdapter = new HomeMineArchiverAdapter(modes);
                    archiverAdapter.setOnItem(archiverOnItem);
                    recycleArchives.setAdapter(archiverAdapter);
                }
            }

            @Override
            public void Faill(String code, String message) {
                // Only the error code is shown, not the message.
                ToastUtil.showMessage(code);
            }

        });
    }

    /**
     * Counts coupons whose isUse is anything other than 1; for example, isUse values 0, 1 and 2
     * give a count of 2.
     */
    private void loadCouponCount() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponListRX(null, null, 0, 0, -1), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String s) {
                List<CouponEntity> list = bean.getList(CouponEntity.class);
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isUse != 1)
                        count++;
                }
                // An answer after onDestroyView has no bound view left to show it.
                if (tvYhq != null)
                    tvYhq.setText(count + "");
            }

            // Failures are ignored, so the previous count stays on screen.
            @Override
            public void Faill(String code, String message) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void saveUserInfo() {
        HttpConnection.getInstance().Post(this.getActivity(), NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean baseBean, String s) {
                // The fetched user is saved before the login check, so isLogin reflects the fresh
                // data; the view is rebuilt only when that data still counts as logged in and the
                // views are still bound (not after onDestroyView).
                UserInfoBean user = baseBean.getModel(UserInfoBean.class);
                UserInfoConfig.instance().saveUser(user);
                if (UserInfoConfig.instance().isLogin()) {
                    // App-wide user config is refreshed before the header is redrawn.
                    UserApp.getApp().initUserConfig();
                    if (userSwipe != null)
                        initView();
                }
            }

            @Override
            public void Faill(String code, String msg) {
                // As in loadFamily, only the error code is shown.
                ToastUtil.showMessage(code);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void injectFragment(View view) {
        unbinder = ButterKnife.bind(this, view);
        initView();
        initAdapter();
        loadFamily();
        loadCouponCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the parent's teardown, so later callbacks cannot reach views through this
        // binding; the network callbacks check that their view is still bound.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread, so the handlers can touch views directly. Order events only rebadge
     * a tile, and login and logout only redraw the header. REFRESH_HOME reloads everything and
     * then fetches the user, whose response redraws the header a second time if the user still
     * counts as logged in.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {//用户信息事件
        switch (event) {
            case SLECT_PRESCRIPTION:
            case SELECT_ONREFRESH:
                getOrderList();
                break;
            case REFRESH_MINE:
                saveUserInfo();
                break;
            case LOGOUT:
            case LOGIN:
                initView();
                break;
            case REFRESH_HOME:
                initView();
                loadFamily();
                loadCouponCount();
                saveUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Handles header and shortcut clicks. The head and profile card open certification without
     * greenChannel when user info exists, and the purchase entry opens with no login check.
     * Coupons pass isMain true, and family members also requires certification.
     */
    @OnClick({R.id.iv_head, R.id.iv_set, R.id.ll_gobuy, R.id.ll_mine, R.id.ll_yhq, R.id.ll_jtcy, R.id.ll_yqqy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yqqy:  // 亲情账户
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    startActivity(new Intent(getActivity(), BindMemberActivity.class));
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case R.id.iv_set:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    ARouter.getInstance().build("/user/mine/setting").navigation();
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case R.id.ll_gobuy:
                //启动我要购买界面
                ARouter.getInstance().build("/user/home/family_doctor").navigation();
                break;
            case R.id.ll_yhq:
                //启动优惠券界面
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    ARouter.getInstance().build("/user/mine/my_coupon_activity").withBoolean("isMain", true).navigation();
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case R.id.ll_jtcy:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    if (UserInfoConfig.instance().getUserInfo().isCertity()) {
                        Intent intent = new Intent(getActivity(), FamilyActivity.class);
                        intent.putExtra("status", 0);
                        startActivity(intent);
                    } else {
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    }
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }

                }
                break;
            case R.id.iv_head:
            case R.id.ll_mine:
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    ARouter.getInstance().build("/user/certify").navigation();
                } else {
                    if (!com.ixrarel.user.business.login.UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
        }
    }

    /**
     * Any FamilyEvent reloads the strip and counts; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(FamilyEvent event) {//家庭成员改变
        loadFamily();
    }
}
