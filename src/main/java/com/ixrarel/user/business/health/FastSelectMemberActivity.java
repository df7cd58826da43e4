/*
 * Lets the user pick a family member from two linked lists, families in one and the members of the
 * tapped family in the other, and returns the choice to the caller. getMembers fills both lists
 * from CommonApiHelper, with created families ahead of managed ones, and tapping a family swaps in
 * its members from UserMemberConfig. A member tap records its position in mCurrentMemberIndex and
 * in preferences, and the title bar's right button returns that member as the "member" parcelable
 * with RESULT_OK. The add action opens FamilyDialog to scan a code or enter details by hand, and
 * EventBus member events rebuild the member list.
 */
package com.ixrarel.user.business.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.common.QrCodeHandler;
import com.norravex.common.UserInfoEvent;
import com.norravex.constant.BaseType;
import com.norravex.entity.MemberBean;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/health/select_member_activity")
public class FastSelectMemberActivity extends BaseTitlebarActivity {

    /**
     * Preference key for the chosen member's position; reset to 0 on destroy and whenever a
     * different family is tapped.
     */
    private static final String USER_MEMBER_HOUSR_MEMBER_INDEX_ASK = "user_member_houser_member_index_ask";
    /**
     * 选择的家庭成员的下标
     */
    private int mHouseMemberIndex;
    /**
     * Filled only in onEventMsgReceived, as a copy of mData.
     */
    private ArrayList<CreateListBean> mHouseData = new ArrayList<>();
    private ArrayList<MemberBean> mHouseMemberData = new ArrayList<>();
    /**
     * 家庭列表控件
     */
    ListView mListViewHouse;
    /**
     * 家庭成员列表控件
     */
    ListView mListViewMember;
    TextView tvAdd;
    TextView tvManager;
    public boolean isShowing;
    private final static int SCAN_RESULT = 10;

    private HealthHouseSelectAskAdapte mHealthHouseAdapte;
    private HealthHouseMemberSelectAskAdapte mHealthHouseMemberAdapte;

    /**
     * Preference key for the family position, written on every family tap.
     */
    private static final String USER_MEMBER_HOUSR_INDEX_ASK = "user_member_houser_index_ask";
    private List<CreateListBean> mData = new ArrayList<>();
    /**
     * Starts at 0; compared with the tapped family's position and passed as houseIndex to the
     * manual add screen.
     */
    private int mHouseIndex = 0;
    /**
     * Index into mHouseMemberData read by the done button; member taps set it and a change of
     * family resets it to 0.
     */
    private int mCurrentMemberIndex = 0;

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true registers the activity on EventBus so onEventMsgReceived receives
        // UserInfoEvent posts.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_choose_inquiry);

        mListViewHouse = (ListView) findViewById(R.id.my_list_view_house);
        mListViewMember = (ListView) findViewById(R.id.my_list_view_member);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvManager = (TextView) findViewById(R.id.tv_manager);
        findViewById(R.id.tv_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        mNavigationBar.setTitle("选择问诊人");
        mNavigationBar.setRightTextColor(R.color.invite_list_item_btn);
        mNavigationBar.setRightText("完成");
        mNavigationBar.setLeftGone();
        // Requires mHouseMemberData to hold an element at mCurrentMemberIndex, so it depends on
        // getMembers or a family tap having filled the member list first.
        mNavigationBar.setRightButtonOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("member", mHouseMemberData.get(mCurrentMemberIndex));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Both adapters start empty; getMembers fills them when the response arrives.
        mHealthHouseAdapte = new HealthHouseSelectAskAdapte(mContext, new ArrayList<>(), R.layout
                .item_health_houser_pop_window_layout);
        mHealthHouseMemberAdapte = new HealthHouseMemberSelectAskAdapte(mContext,
                new ArrayList<>(), R.layout
                .item_health_houser_member_pop_window_layout);
        mListViewHouse.setAdapter(mHealthHouseAdapte);
        mListViewMember.setAdapter(mHealthHouseMemberAdapte);
        getMembers();
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan result passes the "data" extra to QrCodeHandler as a PATIENT code; every other
        // result goes to the base class.
        if (resultCode == RESULT_OK && requestCode == SCAN_RESULT) {
            ProgressDialogUtil.showProgressDialog(this);
            QrCodeHandler.handlerQrCode(this, data.getStringExtra("data"), BaseType.PATIENT, 0);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the stored member position keeps the next opening from starting on this
        // session's choice.
        PreferencesUtil.putInt(this, USER_MEMBER_HOUSR_MEMBER_INDEX_ASK, 0);
    }


    private void setListener() {
        mListViewHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                //判断当前选中的成员，是不是当前家庭下不是就直接置为第一条
                int memberIndex = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX_ASK,
                        0);
                // Example: with mHouseIndex 0, tapping family 2 stores member position 0 and
                // family position 2; tapping family 0 stores mHouseMemberIndex instead.
                if (mHouseIndex != position) {
                    PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX_ASK, 0);
                    mCurrentMemberIndex = 0;
                } else {
                    memberIndex = mHouseMemberIndex;
                    PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX_ASK, memberIndex);
                }
                PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_INDEX_ASK, position);
                mHouseIndex = position;
                // Whitens the tapped row's name background, and the notify below redraws the
                // family list.
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setBackgroundColor(Color.WHITE);
                mHealthHouseAdapte.notifyDataSetChanged();

                mHouseMemberData.clear();
                // The tapped position indexes UserMemberConfig.getAllMemberList(), so that list
                // must be in the same order as the family adapter's rows.
                mHouseMemberData.addAll(UserMemberConfig.getAllMemberList().get(position).getMemberList());
                mHealthHouseMemberAdapte.updateRes(UserMemberConfig.getAllMemberList().get(position).getMemberList());
                // The member count changes with the family, so the list height is recomputed
                // before redrawing.
                setListViewHeight(mListViewMember);
                mHealthHouseMemberAdapte.notifyDataSetChanged();
            }
        });

        mListViewMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // Colours the tapped name and stores the position both in the field read by the
                // done button and in preferences.
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setTextColor(Color.parseColor("#06B8A4"));
                mCurrentMemberIndex = position;
                PreferencesUtil.putInt(FastSelectMemberActivity.this, USER_MEMBER_HOUSR_MEMBER_INDEX_ASK,
                        position);
                mHealthHouseMemberAdapte.notifyDataSetChanged();
            }
        });


    }


    public void getMembers() {
        CommonApiHelper.getHealthHouseMainData().subscribe(entity -> {
            mData.clear();
            if (entity != null) {
                mData.clear();

                // Created families are added before managed ones; with one created and two managed
                // families, position 0 is the created one and positions 1 and 2 are managed.
                if (entity.getCreateList() != null && entity.getCreateList().size() > 0) {  //创建的
                    mData.addAll(entity.getCreateList());
                }

                if (entity.getMangedList() != null && entity.getMangedList().size() > 0) {   //被管理的
                    mData.addAll(entity.getMangedList());
                }
            }
            // A null entity or two empty lists leave mData empty, and then nothing is loaded.
            if (!mData.isEmpty()) {
                mHouseMemberData.addAll(mData.get(0).getMemberList());//默认加载 "我的家庭"
                mHealthHouseAdapte.addRes(mData);
                mHealthHouseMemberAdapte.addRes(mData.get(0).getMemberList());
            }

            setListViewHeight(mListViewMember);
            mHealthHouseMemberAdapte.notifyDataSetChanged();

        }, e -> {
            // Failures only toast the message and print the stack trace; the lists stay as they
            // were.
            ToastUtil.showMessage(e.getMessage());
            e.printStackTrace();
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMsgReceived(UserInfoEvent event) {
        // Both events rebuild from UserMemberConfig instead of the network and reset the member
        // list to the first family's members.
        switch (event) {
            case HEALTH_HOUSE_ADD_MEMBER:
            case MEMBER_CHANGED:
                mData.clear();
                mHouseData.clear();
                mHouseMemberData.clear();
                mData.addAll(UserMemberConfig.getAllMemberList());
                mHouseData.addAll(mData);
                // The size check skips member loading when no families exist, leaving the member
                // list empty.
                if (mData!=null && mData.size()>0) {
                    mHouseMemberData.addAll(mData.get(0).getMemberList()); // 默认只加载 “我的家庭”
                }
                mHealthHouseMemberAdapte.updateRes(mHouseMemberData);
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only tv_add has a case here; the tv_manager click also arrives but does nothing.
            case R.id.tv_add:  //添加
                showDialog();
                break;
        }
    }

    private void showDialog() {
        FamilyDialog.show(this, new FamilyDialog.OnSelectedListener() {
            @Override
            public void reg() {//扫码添加
                ARouter.getInstance().build("/common/qrcode")
                        .withBoolean("isAddMember",true)
                        .navigation(FastSelectMemberActivity.this, SCAN_RESULT);
            }

            @Override
            public void unReg() {//手动添加
                // Opens the member info screen in add mode with an empty MemberBean and the
                // current mHouseIndex, without waiting for a result.
                ARouter.getInstance().build("/common/health/member_info")
                        .withBoolean("isAdd", true)
                        .withParcelable("member", new MemberBean())
                        .withInt("houseIndex", mHouseIndex)
                        .navigation();
            }
        });
    }


    @Override
    public void finish() {
        // Applies the close animation after every finish, including the done button's.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }


    /**
     * 设置listview高度
     *
     * @param listView
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sums the natural heights of every item plus the dividers and caps the total so the list
        // fits under the status bar, a 100dp margin and the navigation bar. Example: three items
        // of 120px with 2px dividers give 364px, kept unless it exceeds the cap.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int adapterCount = listAdapter.getCount();
        // listAdapter.getCount()返回数据项的数目
        for (int i = 0; i < adapterCount; i++) {
            // A null convertView builds a fresh item each time, and measure(0, 0) passes
            // UNSPECIFIED specs so each item reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        // The status bar height is read through MainActivity.instance rather than this activity.
        int bottomMenuBarHeight = ScreenUtils.getDaoHangHeight(this);
        int maxHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils
                .getStatusBarHeight(MainActivity.instance) -
                ScreenUtils.dpToPx(this, 100) - bottomMenuBarHeight;
        if (params.height > maxHeight) {//如果到sp大于最大
            // When no navigation bar height is reported, MainActivity.mMiewHeight is also
            // subtracted from the cap.
            if (bottomMenuBarHeight == 0) {
                params.height = maxHeight - MainActivity.mMiewHeight;
            } else {
                params.height = maxHeight;
            }
        }
        listView.setLayoutParams(params);
    }
}
