/*
 * Lets the user pick a household and then a member of it, with the two lists shown side by side.
 * getMembers loads the created households followed by the managed ones into mData, and updatList
 * fills both adapters from it. The chosen household and member positions are stored in preferences
 * under two keys and read back on every click. Picking a member writes those positions into
 * UserMemberConfig, posts MEMBER_CHANGED and closes the screen. The add and manage actions send
 * the selected household's details to the household member list route.
 */
package com.ixrarel.user.business.health;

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
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.common.UserInfoEvent;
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

@Route(path = "/user/health/member_select_activity")
public class MemberSelectPopActivity extends BaseTitlebarActivity {
    ListView mListViewHouse;
    ListView mListViewMember;
    TextView tvAdd;
    TextView tvManager;
    /**
     * mData holds the last server result. mHouseData and mHouseMemberData are what the click
     * handlers index into by list position.
     */
    private ArrayList<CreateListBean> mHouseData = new ArrayList<>();
    private ArrayList<MemberBean> mHouseMemberData = new ArrayList<>();
    private List<CreateListBean> mData = new ArrayList<>();
    private int mCreateCount;
    private static final String USER_MEMBER_HOUSR_INDEX = "user_member_houser_index";
    private static final String USER_MEMBER_HOUSR_MEMBER_INDEX = "user_member_houser_member_index";
    private HealthHouseAdapte mHealthHouseAdapte;
    private HealthHouseMemberAdapte mHealthHouseMemberAdapte;
    /**
     * mHouseIndex and mHouseMemberIndex are read from preferences in onCreate and are not updated
     * by clicks. The household click handler compares against them to tell whether the user went
     * back to the household that was stored on entry.
     */
    public boolean isShowing;
    private int mHouseIndex;
    private int mHouseMemberIndex;

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMsgReceived(UserInfoEvent event) {
        // When member data changes elsewhere, both lists are refilled from the current mData using
        // updateRes. No new request is made.
        if (event.equals(UserInfoEvent.UPDATA_MEMBER_DATA)) {
            updatList(1);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_select_pop_window_layout);
        mListViewHouse = findViewById(R.id.my_list_view_house);
        mListViewMember = findViewById(R.id.my_list_view_member);
        tvAdd = findViewById(R.id.tv_add);
        tvManager = findViewById(R.id.tv_manager);
        findViewById(R.id.tv_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(view -> onViewClicked(view));
        // Hands this instance to UserMemberConfig so it can be reached from there while open.
        // UserMemberConfig.CleanActivity is called after every finish below.
        UserMemberConfig.setMemberSelectPopActivity(this);
        mNavigationBar.setTitle(UserMemberConfig.getCurrentBean().getName());
        mNavigationBar.setRightTextColor(R.color.invite_list_item_btn);
        mNavigationBar.setRightText("完成");
        // Restores the positions saved on a previous visit; the saved household position is also
        // what updatList uses to pick the member list.
        mHouseIndex = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_INDEX);
        mHouseMemberIndex = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX);
        mNavigationBar.setLeftGone();
        mNavigationBar.setLeftGone();
        mNavigationBar.setRightButtonOnClickListener(v -> {
            finish();
            UserMemberConfig.CleanActivity();

        });
        mHealthHouseAdapte = new HealthHouseAdapte(mContext, new ArrayList<CreateListBean>(), R.layout.item_health_houser_pop_window_layout);
        mHealthHouseMemberAdapte = new HealthHouseMemberAdapte(mContext, new ArrayList<MemberBean>(), R.layout.item_health_houser_member_pop_window_layout);
        mListViewHouse.setAdapter(mHealthHouseAdapte);
        mListViewMember.setAdapter(mHealthHouseMemberAdapte);
        getMembers();
        setListener();
    }

    private void setListener() {


        mListViewHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching to a different household resets the stored member position to 0.
                // Returning to the household from entry restores the member position saved then.
                // For example, entering with household 1 and member 2 stored, tapping household 0
                // stores member 0, and tapping household 1 again stores member 2.
                int currentMemberIndex = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
                if (mHouseIndex != position) {
                    PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
                    currentMemberIndex = 0;

                } else {
                    PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX, mHouseMemberIndex);
                    currentMemberIndex = mHouseMemberIndex;

                }
                PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_INDEX, position);
                TextView mv=  view.findViewById(R.id.tv_name);
                mv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mHealthHouseAdapte.notifyDataSetChanged();
                mHouseMemberData.clear();
                mHouseMemberData.addAll(mData.get(position).getMemberList());
                // The member list is replaced by the tapped household's members and resized to fit
                // before the title is set from the chosen member position.
                mHealthHouseMemberAdapte.updateRes(mData.get(position).getMemberList());
                setListViewHeight(mListViewMember);
                mHealthHouseMemberAdapte.notifyDataSetChanged();
                if (currentMemberIndex < mHouseMemberData.size()) {
                    mNavigationBar.setTitle(mHouseMemberData.get(currentMemberIndex).getName());
                }
            }
        });
        mListViewMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The member position is stored first because the setCurrentBean call below reads
                // it back from preferences, together with the stored household position.
                PreferencesUtil.putInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX, position);
                TextView mv=    view.findViewById(R.id.tv_name);
                mv.setTextColor(Color.parseColor("#06B8A4"));
                mNavigationBar.setTitle(mHouseMemberData.get(position).getName());
                int groupIndex = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_INDEX);
                UserMemberConfig.setCurrentBean(PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_INDEX),
                        PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_MEMBER_INDEX),
                        "" + mHouseData.get(groupIndex).getCreaterId());
                // Other screens learn of the new selection through this MEMBER_CHANGED event with
                // a payload of true.
                EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED.setData(true));
                finish();
                UserMemberConfig.CleanActivity();

            }
        });
    }



    /**
     * Type 0 is the first load and uses addRes; any other value replaces the adapters' data with
     * updateRes. Both branches take the member list from the household at the stored position.
     * Nothing happens while mData is empty.
     */
    private void updatList(int Type) {
        if (mData.size() > 0) {
            int houseIndex = PreferencesUtil.getInt(this, USER_MEMBER_HOUSR_INDEX);
            if (houseIndex >= mData.size()) {
                houseIndex = 0;
                PreferencesUtil.putInt(this, USER_MEMBER_HOUSR_INDEX, 0);
            }
            mHouseData.clear();
            mHouseData.addAll(mData);
            mHouseMemberData.clear();
            mHouseMemberData.addAll(mData.get(houseIndex).getMemberList());
            if (Type == 0) {
                mHealthHouseAdapte.addRes(mData);//家庭变化
                mHealthHouseMemberAdapte.addRes(mData.get(houseIndex).getMemberList()); //件人变化
                setListViewHeight(mListViewMember);
                mHealthHouseMemberAdapte.notifyDataSetChanged();
            } else {
                mHealthHouseAdapte.updateRes(mData);//家庭变化
                mHealthHouseMemberAdapte.updateRes(mData.get(houseIndex).getMemberList()); //件人变化
                setListViewHeight(mListViewMember);
                mHealthHouseMemberAdapte.notifyDataSetChanged();
            }

        }


    }


    public void onViewClicked(View view) {
        if (mData.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                int groupIndex = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_INDEX);

                Bundle bundle = new Bundle();
                bundle.putString("createrId", "" + mData.get(groupIndex).getCreaterId());
                bundle.putBoolean("isAdd", true);
                // mIsCreate is true for the entries taken from the created list. Created households
                // are loaded ahead of managed ones, so these are the first mCreateCount entries.
                bundle.putBoolean("mIsCreate", groupIndex < mCreateCount);
                bundle.putString("houseName", mData.get(groupIndex).getName());
                bundle.putInt("houseIndex", groupIndex);
                // Both branches send the same bundle under the key "bundler"; only isAdd differs.
                // true opens the route for adding a member, false for managing.
                ARouter.getInstance().build("/user/houser_member_list").withBundle("bundler", bundle).navigation();
                finish();

                break;
            case R.id.tv_manager:
                int groupIndexM = PreferencesUtil.getInt(mContext, USER_MEMBER_HOUSR_INDEX);
                Bundle bundleM = new Bundle();
                bundleM.putString("createrId", "" + mData.get(groupIndexM).getCreaterId());
                bundleM.putBoolean("isAdd", false);
                bundleM.putBoolean("mIsCreate", groupIndexM < mCreateCount);
                bundleM.putString("houseName", mData.get(groupIndexM).getName());
                bundleM.putInt("houseIndex", groupIndexM);
                ARouter.getInstance().build("/user/houser_member_list").withBundle("bundler", bundleM).navigation();
                finish();
                break;
        }
    }

    public void getMembers() {
        ProgressDialogUtil.showProgressDialog(this);
        CommonApiHelper.getHealthHouseMainData().subscribe(entity -> {
            // Created households are added before managed ones, so each household's list position
            // depends on this order. The stored household index is read against that order.
            mData.clear();
            mCreateCount = 0;
            if (entity != null) {
                mData.clear();
                if (entity.getCreateList() != null && entity.getCreateList().size() > 0) {
                    mData.addAll(entity.getCreateList());
                    mCreateCount = entity.getCreateList().size();
                }
                if (entity.getMangedList() != null && entity.getMangedList().size() > 0) {
                    mData.addAll(entity.getMangedList());
                }


            }
            // Runs even when the entity is null, in which case mData stays empty and updatList
            // does nothing. Errors skip it and only close the dialog and show the message.
            updatList(0);
            ProgressDialogUtil.closeProgressDialog();
        },e -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(e.getMessage());
            e.printStackTrace();
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Applies the close animation on every finish, including after a selection or a button
        // press.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes any progress dialog still showing from getMembers, since the back press can
        // happen while the request is running.
        ProgressDialogUtil.closeProgressDialog();
    }
    /**
     * Sets the ListView to the height of all its rows so they show without the list scrolling
     * itself, but no taller than the screen allows. For example, three rows of 40px with 2px
     * dividers give 120 + 2 × 2 = 124px.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        int guestBar = ScreenUtils.getDaoHangHeight(this);   //虚拟导航栏
        int screenHeigh = ScreenUtils.getScreenHeight(this);
        int statusBar = ScreenUtils.getStatusBarHeight(MainActivity.instance);   //状态栏
        int titleBarHeight = ScreenUtils.dpToPx(this, 100); //设定的标题栏高度
        // The cap is the screen height minus the status bar, a fixed 100dp for the title area and
        // the navigation bar. When the navigation bar height is 0, MainActivity.mMiewHeight is
        // also subtracted from the cap.
        int maxHeight = screenHeigh - statusBar - titleBarHeight - guestBar;
        if (params.height > maxHeight) {
            if (guestBar == 0) {
                params.height = maxHeight - MainActivity.mMiewHeight;
            } else params.height = maxHeight;
        }

        listView.setLayoutParams(params);
    }
}
