/*
 * Shows the health house screen. Each onResume fetches the house main data, which getData keeps in
 * mData and setData spreads over the progress bar, the three reward rows and the member cards;
 * onClick then routes taps through ARouter using mData and the apply URLs saved by setData. The
 * isMain intent extra picks one of two layouts: main entry shows the welfare feed, while other
 * entries show the apply-list row with an unread count fetched on every resume. Claiming the gift
 * calls applyGift, which on success switches to the reward layout through setUI and reloads.
 */
package com.ixrarel.user.business.healthhouse;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.business.health.userconfig.HealthHouserMainEntity;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.StudioBean;
import com.norravex.entity.WelfareStateEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.kits.widget.recycler.AutoScrollLayout;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CenterTextView;
import com.norravex.widget.LineProgress;
import com.norravex.widget.WrapContentListView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Other screens open this activity by this ARouter path and may pass the isMain boolean extra to
 * choose the layout.
 */
@Route(path = "/user/home_health_house")
public class HealthHouseActivity extends BaseTitlebarActivity implements View.OnClickListener {

    /**
     * Set to the current activity in onCreate so other code can reach it statically; nothing in
     * this class reads it.
     */
    public static HealthHouseActivity instance;
    LinearLayout mLlContainer;
    LinearLayout mLlContainerJoin;
    WrapContentListView mListView;

    LineProgress mLpProgress;

    TextView mTvHouseNum;

    TextView mTvUserRule;

    TextView mTvGetGift;

    TextView mTvGiftHelp;

    View mViewApply;

    RelativeLayout mRlApply;

    TextView mTvUnReadNumber;

    LinearLayout mLlMainContainner;

    TextView mTvRuleFirst;
    TextView mTvRuleSecond;
    TextView mTvRuleThird;

    TextView mTvApply;

    CenterTextView mTvRule;

    TextView mTvFirstRule;

    TextView mTvSendRule;

    TextView mtvThirdRule;

    TextView mTvFirstTitle;

    TextView mTvJoinTitle;

    NestedScrollView mNsView;

    LinearLayout mLlContainerLayout;

    View mViewManager;

    View mViewJoin;

    TextView mTvAddMember;

    /**
     * Lists the houses the user has joined; setData fills it from getJoinedList.
     */
    private JoinOtherHouserAdatper mAdater;

    /**
     * Read from the isMain extra. It chooses the welfare feed or the apply row, decides whether
     * onResume fetches the unread count, and is passed to every HouseCard.
     */
    private boolean mIsMainIn;

    /**
     * Holds the last successful getHealthHouseMainData result; it stays null until the first load
     * succeeds, and onClick reads it for the add-member and coupon taps.
     */
    private HealthHouserMainEntity mData;

    /**
     * Filled by setData, so until the first load arrives both rows open the link screen with an
     * empty url.
     */
    private String mApplyServiceUrl = "";
    private String mApplyDeviceUrl = "";

    private int mApplyServiceStatus;

    private int mApplyDeviceStatus;

    /**
     * Built by getWelfareRecycleAdapter only in main mode; getWelfareCommentList fills it later,
     * so the adapter must be built first.
     */
    private BaseListAdapter<WelfareStateEntity> mWelfareAdapter;

    LinearLayout mLlWelfareContainer;

    AutoScrollLayout mRecyclerViewWelfareState;
    private int mStatu = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_house_layout);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        mLlContainerJoin = (LinearLayout) findViewById(R.id.ll_container_second);
        mListView = (WrapContentListView) findViewById(R.id.my_list_view);
        mLpProgress = (LineProgress) findViewById(R.id.lp_progress);
        mTvHouseNum = (TextView) findViewById(R.id.tv_house_num);
        mTvUserRule = (TextView) findViewById(R.id.tv_user_rule);
        mTvGetGift = (TextView) findViewById(R.id.tv_get_gift);
        mTvGiftHelp = (TextView) findViewById(R.id.tv_gift_help);
        mViewApply = findViewById(R.id.view_apply);
        mRlApply = (RelativeLayout) findViewById(R.id.rl_apply);
        mTvUnReadNumber = (TextView) findViewById(R.id.tv_unread_number);
        mLlMainContainner = (LinearLayout) findViewById(R.id.ll_main_container);
        mTvRuleFirst = (TextView) findViewById(R.id.tv_rule_first);
        mTvRuleSecond = (TextView) findViewById(R.id.tv_rule_second);
        mTvRuleThird = (TextView) findViewById(R.id.tv_rule_third);
        mTvApply = (TextView) findViewById(R.id.tv_apply);
        mTvRule = (CenterTextView) findViewById(R.id.tv_rule);
        mTvFirstRule = (TextView) findViewById(R.id.tv_first_rule);
        mTvSendRule = (TextView) findViewById(R.id.tv_second_rule);
        mtvThirdRule = (TextView) findViewById(R.id.tv_third_rule);
        mTvFirstTitle = (TextView) findViewById(R.id.tv_first_title);
        mTvJoinTitle = (TextView) findViewById(R.id.tv_join_title);
        mNsView = (NestedScrollView) findViewById(R.id.ns_view);
        mLlContainerLayout = (LinearLayout) findViewById(R.id.ll_container_layout);
        mViewManager = findViewById(R.id.view_manager);
        mViewJoin = findViewById(R.id.view_join);
        mTvAddMember = (TextView) findViewById(R.id.tv_add_member);
        mLlWelfareContainer = (LinearLayout) findViewById(R.id.ll_welfare_container);
        mRecyclerViewWelfareState = (AutoScrollLayout) findViewById(R.id.recycler_view_welfare_state);
        findViewById(R.id.tv_gift_help).setOnClickListener(this);
        findViewById(R.id.tv_add_member).setOnClickListener(this);
        findViewById(R.id.tv_get_gift).setOnClickListener(this);
        findViewById(R.id.rl_apply).setOnClickListener(this);
        findViewById(R.id.tv_first_rule).setOnClickListener(this);
        findViewById(R.id.tv_second_rule).setOnClickListener(this);
        findViewById(R.id.tv_third_rule).setOnClickListener(this);
        findViewById(R.id.tv_user_rule).setOnClickListener(this);
        findViewById(R.id.fl_more).setOnClickListener(this);
        mNavigationBar.setTitle("主动健康小屋");
        // A missing extra counts as false, which gives the non-main layout.
        mIsMainIn = getIntent().getBooleanExtra("isMain",false);
        instance = this;
        // Non-main entry shows the apply-list row and hides the welfare feed; main entry shows the
        // main container and loads the feed.
        if(!mIsMainIn){
            mViewApply.setVisibility(View.VISIBLE);
            mRlApply.setVisibility(View.VISIBLE);
            mLlWelfareContainer.setVisibility(View.GONE);
        }else{
            mLlMainContainner.setVisibility(View.VISIBLE);
            mLlWelfareContainer.setVisibility(View.VISIBLE);
            // The adapter is created before the request starts because the request's success
            // callback writes into it.
            getWelfareRecycleAdapter();
            getWelfareCommentList();
        }
        // Starts empty; setData appends on the first load and replaces the contents on later
        // loads.
        mAdater = new JoinOtherHouserAdatper(this,new ArrayList<>(),R.layout.item_join_other_houser_layout);
        mListView.setAdapter(mAdater);
        // View.setNestedScrollingEnabled exists from API 21. Turning it off lets the list inside
        // the NestedScrollView move with the page instead of scrolling on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mListView.setNestedScrollingEnabled(false);
        // Both containers take focus so that initial focus sits on them rather than on a child
        // such as the list.
        mLlMainContainner.setFocusable(true);
        mLlMainContainner.setFocusableInTouchMode(true);
        mLlMainContainner.requestFocus();
        mLlContainerLayout.setFocusable(true);
        mLlContainerLayout.setFocusableInTouchMode(true);
        mLlContainerLayout.requestFocus();
    }

    private void getWelfareCommentList() {
        // On success every entry goes to the adapter, and the adapter is then attached to the
        // auto-scroll layout; on failure the error message is shown as a toast.
        HomeApiHelper.INSTANCE.getWelfState()
                .subscribe(data -> {
                    ArrayList<WelfareStateEntity> list = new ArrayList<>();
                    if (data.size() > 0) list.add(data.get(0));
                    mWelfareAdapter.setDataList(data);
                    mRecyclerViewWelfareState.setAdapter(mWelfareAdapter);
                }, e -> ToastUtil.showMessage(e.getMessage()));
    }


    private void getWelfareRecycleAdapter(){
        mWelfareAdapter = new BaseListAdapter<WelfareStateEntity>(this,R.layout.item_welfare_statelayout) {
            @Override
            public void convert(ViewHolder holder, int position, WelfareStateEntity item) {
                String works = "";
                String work = "";
                // Types 1, 2 and 3 each pick a reward name and a verb. Any other type leaves both
                // empty, so the label reads "[]" and the content shows only the nickname.
                switch (item.getType()){
                    case 1:
                        works = "免费检测设备";
                        work = "成功申领了";
                        break;
                    case 2:
                        works = "免费老年评估";
                        work = "成功申领了";
                        break;
                    case 3:
                        works = "1元特权包";
                        work = "领取了";
                        break;
                }
                holder.setText(R.id.tv_label,"["+works+"]");
                // For example, type 3 yields the nickname, a space, then 领取了1元特权包.
                holder.setText(R.id.tv_content,item.getNickName()+" "+work+works);
                holder.setText(R.id.tv_time, TimeUtil.getConvertTime(item.getCreateTime()));
                holder.setText(R.id.tv_comment,"评论:"+item.getCommentContent());
                // Tapping a row opens the comment list for that entry's id and type.
                holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/common/health/all_comment_list_activity")
                        .withInt("id", item.getId())
                        .withInt("type", item.getType())
                        .navigation());
            }

            // Wraps the position so the auto-scrolling list repeats its items
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // With n entries, position p binds entry p % n; for example, with 7 entries,
                // position 9 shows entry 2.
                super.onBindViewHolder(holder, position%mDataList.size());
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_apply:
                ARouter.getInstance().build("/user/family/apply_list").navigation();
                break;
            case R.id.tv_gift_help:
                DialogUtil.showMsgWithClick(this, "为了能快速领取福利，您可以提醒您添加的成员在APP中登录一次就好啦", "知道了", null);
                break;
            case R.id.tv_add_member:
                if (mData == null || mData.getCreateList() == null || mData.getCreateList().isEmpty()) break;
                Bundle bundle = new Bundle();
                // Opens the member list in add mode for the user's first created house, using that
                // house's creator id and index 0.
                bundle.putString("createrId", mData.getCreateList().get(0).getCreaterId() + "");
                bundle.putBoolean("isAdd", true);
                bundle.putBoolean("mIsCreate", true);
                bundle.putString("houseName", mData.getName());
                bundle.putInt("houseIndex", 0);
                ARouter.getInstance().build("/user/houser_member_list").withBundle("bundler", bundle).navigation();
                break;
            case R.id.tv_first_rule:
                if (mData != null) {
                    // Coupon actions apply only when the member goal is met (current >= total) and
                    // at least one coupon exists; otherwise the tap shows an explanatory dialog.
                    // The first coupon's isUse decides: 0 opens team selection with hasCoupon and
                    // an empty StudioBean, 1 opens the feedback page at the coupon comment URL,
                    // and any other value does nothing.
                    if (mData.getCurrentMemberNum() >= mData.getTotalMemberNum() && mData.getUserCouponList() != null && mData.getUserCouponList().size() != 0) {
                        if (mData.getUserCouponList().get(0).isUse == 0) {
                            StudioBean studioBean = new StudioBean();
                            ARouter.getInstance().build("/user/home/select_team")
                                    .withBoolean("hasCoupon", true)
                                    .withParcelable("data", studioBean)
                                    .navigation();
                        } else if (mData.getUserCouponList().get(0).isUse == 1) {
                            ARouter.getInstance().build("/user/link")
                                    .withString("title", "反馈")
                                    .withString("url",  mData.getUserCouponCommentUrl())
                                    .navigation();
                        }
                    } else {
                        DialogUtil.showMsgWithClick(this, "用于购买家庭医生签约包，体验1月包使用", "知道了", null);
                    }
                }
                break;
            case R.id.tv_second_rule:
                // Opens the device application page at the URL that setData saved.
                ARouter.getInstance().build("/user/link")
                        .withString("title", "免费的家用智能检测设备")
                        .withString("url", mApplyDeviceUrl)
                        .navigation();
                break;
            // Opens the service application page at the URL that setData saved.
            case R.id.tv_third_rule:
                ARouter.getInstance().build("/user/link")
                        .withString("title", "免费的老人健康综合评估服务")
                        .withString("url", mApplyServiceUrl)
                        .navigation();
                break;
            case R.id.tv_get_gift:
                applyGift();
                break;
            case R.id.tv_user_rule:
                DialogUtil.showMsgWithClick(this, "1元特权包享有券仅限用于购买家庭医生签约包，体验1元包使用", "知道了", null);
                break;
            case R.id.fl_more:
                ARouter.getInstance().build("/common/health/all_comment_list_activity").navigation();
                break;
            default:
                break;
        }
    }

    private void applyGift() {
        // On success, setUI resets the top panel before getData reloads, so setData then writes
        // the current statuses over the reset labels. On failure the server message is shown. The
        // progress dialog is closed in both cases.
        Handler_Http.enqueue(NetAdapter.NEW.applyGift(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    setUI();
                    getData();
                } else {
                    showToast(response.getInfo());
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in screens opened from here appear when the
        // user comes back.
        getData();
        if (!mIsMainIn) {
            getUnReadData();
        }
    }

    private void getData() {
        // Opened here and closed in both the success and the failure callback.
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.getHealthHouseMainData()
                .subscribe(data -> {
                    // The shared member list is cleared first, so a response without created
                    // houses leaves it null rather than holding an earlier result.
                    UserMemberConfig.setAllMemberList(null);
                    if(data.getCreateList()!=null&&data.getCreateList().size()>0)
                        UserMemberConfig.setAllMemberList(data.getCreateList());
                    if(data.getMangedList()!=null&&data.getMangedList().size()>0)
                        UserMemberConfig.setAllMemberList(data.getCreateList());
                    // The scroll view becomes visible only after a successful load; a failed load
                    // closes the screen instead.
                    mNsView.setVisibility(View.VISIBLE);
                    // mData is set before setData runs, so the click handlers read the same data
                    // that is shown.
                    mData = data;
                    setData(data);
                    ProgressDialogUtil.closeProgressDialog();
                }, e -> {
                    ProgressDialogUtil.closeProgressDialog();
                    finish();
                });
    }

    private void setData(HealthHouserMainEntity data) {
        if (data != null) {
            mApplyDeviceUrl = data.getDeviceApplyUrl();
            mApplyServiceUrl = data.getServiceApplyUrl();
            // Shows the member goal, for example "5个以上（包含5个）" when the total is 5.
            mTvRule.setText("只需您自己的小屋成员满足" + data.getTotalMemberNum() + "个以上（包含" + data.getTotalMemberNum() + "个），并且每人登陆1次天下医生APP就可以申领啦！");
            if (data.getJoinedList() == null || data.getJoinedList().size() == 0) {
                mTvJoinTitle.setVisibility(View.GONE);
            } else {
                mTvJoinTitle.setVisibility(View.VISIBLE);
            }
            // There are three states. If the goal is met and a coupon exists, setUI shows the
            // reward layout, and the first row changes to 已使用 when isUse is not 0. If the goal is
            // met with no coupon, the claim button appears. If the goal is not met, the help link
            // and the add-member button appear.
            if (data.getTotalMemberNum() <= data.getCurrentMemberNum()) {
                mTvAddMember.setVisibility(View.GONE);
                if (data.getUserCouponList() != null && data.getUserCouponList().size() > 0) {
                    setUI();
                    if (data.getUserCouponList().get(0).isUse == 0) {
                        mTvFirstRule.setClickable(true);
                    } else {
                        mTvFirstRule.setText("已使用");
                        mTvFirstRule.setClickable(true);
                        // setFlags(0) clears every paint flag, including the underline that setUI
                        // set with Paint.UNDERLINE_TEXT_FLAG.
                        mTvFirstRule.getPaint().setFlags(0);
                        mTvFirstRule.setTextColor(Color.parseColor("#666666"));
                    }
                } else {
                    mTvGiftHelp.setVisibility(View.GONE);
                    mTvGetGift.setVisibility(View.VISIBLE);
                }
            } else {
                mTvGiftHelp.setVisibility(View.VISIBLE);
                mTvGetGift.setVisibility(View.GONE);
                mTvAddMember.setVisibility(View.VISIBLE);
            }
            // Status -1 leaves the device row untouched. Statuses 2, 0 and 3 get their own labels,
            // and every other value shows success. Only the failure case is made clickable again.
            if (data.getApplyDeviceStatus() != -1) {
                if (data.getApplyDeviceStatus() == 2) {
                    mTvSendRule.setText("申请失败");
                    mTvSendRule.setClickable(true);
                    mTvSendRule.setTextColor(Color.WHITE);
                    mTvSendRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else if (data.getApplyDeviceStatus() == 0) {
                    mTvSendRule.setText("申请中");
                    mTvSendRule.setTextColor(Color.WHITE);
                    mTvSendRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else if (data.getApplyDeviceStatus() == 3) {
                    mTvSendRule.setText("已发货");
                    mTvSendRule.setTextColor(Color.WHITE);
                    mTvSendRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    mTvSendRule.setText("申请成功");
                    mTvSendRule.setTextColor(Color.WHITE);
                    mTvSendRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            // The service row uses the same mapping, except that status 3 reads 已安排 and the
            // status-3 and success cases keep their current text colour.
            if (data.getApplyServiceStatus() != -1) {
                if (data.getApplyServiceStatus() == 2) {
                    mtvThirdRule.setText("申请失败");
                    mtvThirdRule.setClickable(true);
                    mtvThirdRule.setTextColor(Color.WHITE);
                    mtvThirdRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else if (data.getApplyServiceStatus() == 0) {
                    mtvThirdRule.setText("申请中");
                    mtvThirdRule.setTextColor(Color.WHITE);
                    mtvThirdRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else if (data.getApplyServiceStatus() == 3) {
                    mtvThirdRule.setText("已安排");
                    mtvThirdRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    mtvThirdRule.setText("申请成功");
                    mtvThirdRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            // The zero check on the total avoids dividing by zero. For example, 3 of 5 members
            // gives 300 / 5 = 60, while 7 of 5 gives 140, which is clamped to 100.
            if (data.getTotalMemberNum() == 0 || data.getCurrentMemberNum() == 0) {
                mLpProgress.setProgress(0);
            } else {
                int speed = (data.getCurrentMemberNum() * 100) / data.getTotalMemberNum();
                if (speed > 100) {
                    speed = 100;
                }
                mLpProgress.setProgress(speed);
            }
            // Fills the title resource with the house name, or an empty string when there is none,
            // plus the current and total member counts.
            mTvHouseNum.setText(getResources().getString(R.string.health_house_title, TextUtils.isEmpty(data.getName()) ? "" : data.getName(), data.getCurrentMemberNum(), data.getTotalMemberNum()));
            // Cards are rebuilt on every load, so clearing both containers first keeps repeated
            // resumes from stacking duplicates.
            mLlContainer.removeAllViews();
            mLlContainerJoin.removeAllViews();
            if (data.getCreateList() != null) {
                for (int i = 0; i < data.getCreateList().size(); i++) {
                    // Created houses get the owner flag true and indexes 0 to n-1.
                    mLlContainer.addView(new HouseCard(this, data.getCreateList().get(i), true, i, mIsMainIn));
                }
            }
            if (data.getMangedList() != null && data.getMangedList().size() > 0) {
                mViewManager.setVisibility(View.VISIBLE);
            }
            if (data.getMangedList() != null && data.getMangedList().size() > 0) {
                for (int i = 0; i < data.getMangedList().size(); i++) {
                    // Managed-house indexes continue after the created houses; for example, with 2
                    // created houses the first managed card gets index 2.
                    mLlContainerJoin.addView(new HouseCard(this, data.getMangedList().get(i), false, i + (data.getCreateList() == null ? 0 : data.getCreateList().size()), mIsMainIn));
                }
            }
            if (data.getJoinedList() != null && data.getJoinedList().size() > 0) {
                mViewJoin.setVisibility(View.VISIBLE);
            }
            // An empty adapter is appended to, and an adapter that already has data is replaced,
            // so reloads do not repeat joined houses.
            if (mAdater.getAllData() != null && mAdater.getAllData().size() > 0) {
                mAdater.updateRes(data.getJoinedList());
            } else {
                mAdater.addRes(data.getJoinedList());
            }
        }
    }

    /**
     * Switches the top panel from progress to rewards. It hides the progress, count, rule, help
     * and claim views, shows the usage-rule link, and resets the three reward rows to white,
     * underlined action labels. setData may then replace these labels with status text.
     */
    private void setUI() {
        mTvFirstTitle.setText("你已获得");
        mTvApply.setVisibility(View.GONE);
        mTvRule.setVisibility(View.GONE);
        mLpProgress.setVisibility(View.GONE);
        mTvHouseNum.setVisibility(View.GONE);
        mTvGiftHelp.setVisibility(View.GONE);
        mTvGetGift.setVisibility(View.GONE);
        mTvUserRule.setVisibility(View.VISIBLE);
        mTvFirstRule.setText("去使用>");
        mTvSendRule.setText("去申请>");
        mtvThirdRule.setText("去申请>");
        mTvFirstRule.setTextColor(Color.WHITE);
        mTvSendRule.setTextColor(Color.WHITE);
        mtvThirdRule.setTextColor(Color.WHITE);
        mTvFirstRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvSendRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mtvThirdRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void getUnReadData() {
        Request request = NetAdapter.INVITE.getCount();
        // getCount may return null, and in that case no request is sent.
        if (request != null) {
            Handler_Http.enqueue(request, new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        // Reads the count field from the JSON response data. The count is posted
                        // as APPLY_COUNT for other listeners and shown on the badge, which is
                        // hidden when the count is zero.
                        int count = Integer.parseInt(JSON.parseObject(response.getData()).getString("count"));
                        EventBusUtils.post(UserInfoEvent.APPLY_COUNT.setData(count));
                        mTvUnReadNumber.setText(String.valueOf(count));
                        if (count > 0) {
                            mTvUnReadNumber.setVisibility(View.VISIBLE);
                        } else {
                            mTvUnReadNumber.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes any progress dialog still open from a load that has not finished.
        ProgressDialogUtil.closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
