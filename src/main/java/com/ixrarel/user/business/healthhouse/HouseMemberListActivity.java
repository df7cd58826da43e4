/*
 * Lists the members of one house and lets the user add members, delete them, or pick managers.
 * onCreate reads the "bundler" extras sent by HouseCard, builds the adapter, and, when a creator
 * id is present, loads the members through getHouseMember; setData then fills the title and the
 * adapter. Members are added either by scanning a QR code, whose result arrives in
 * onActivityResult, or on a blank member form. UserInfoEvent posts for an added or deleted member,
 * or for a manager change, reload the list, so the adapter and the other screens only need to post
 * an event.
 */
package com.ixrarel.user.business.healthhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.common.MemberConfig;
import com.norravex.common.QrCodeHandler;
import com.norravex.common.UserInfoEvent;
import com.norravex.constant.BaseType;
import com.norravex.entity.MemberBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.health.FamilyDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/houser_member_list")
public class HouseMemberListActivity extends BaseTitlebarActivity {

    TextView mTvSetManager,mTvTitle;

    ListView mListView;

    RelativeLayout mRlAdd;

    private boolean mIsAdd;
    private HouserMemberListAdapter mAdapter;
    private String mCreateID = "";
    private String mHouseName = "";
    /**
     * -1 until onCreate copies "houseIndex" from the bundle.
     */
    private int mHouseIndex = -1;
    /**
     * The last server response; null until the first successful load, and replaced on every
     * reload.
     */
    private CreateListBean mData;
    private boolean mIsCreate;

    /**
     * Both success and failure close the progress dialog, which the scan result and the adapter's
     * delete confirmation open before work that ends in a reload.
     */
    private void getData() {
        HomeApiHelper.INSTANCE.getHouseMember(mCreateID)
                .subscribe((userConfigRes)->{
                    ProgressDialogUtil.closeProgressDialog();
                    mData = userConfigRes;
                    setData();
                },(Throwable throwable)-> ProgressDialogUtil.closeProgressDialog());
    }

    /**
     * The first load adds the rows to the empty adapter; later loads, triggered by events, go
     * through updateRes because the adapter already holds data.
     */
    private void setData() {
        if(mData != null){
            mNavigationBar.setTitle(mHouseName);
            // Member count followed by a hint that a long press deletes, e.g. 4 members gives
            // "成员4人(长按删除)".
            mTvTitle.setText("成员"+mData.getMemberList().size()+"人(长按删除)");
            List<MemberBean> allData = mAdapter.getAllData();
            if(allData != null && allData.size() > 0){
                mAdapter.updateRes(mData.getMemberList());
            }else {
                mAdapter.addRes(mData.getMemberList());
            }
        }
    }

    private void showDialog() {
        FamilyDialog.show(this, new FamilyDialog.OnSelectedListener() {
            @Override
            public void reg() {
                // Saves the creator id under a preference key before the scanner opens, so it is
                // on hand once the scanned result is processed.
                PreferencesUtil.putString(BaseApp.getApp(),
                        "add_has_register_user_becomer_member", mCreateID);
                ARouter.getInstance().build("/common/qrcode")
                        .withBoolean("isAddMember", true)
                        .navigation((Activity) mContext, SCAN_RESULT);
            }

            @Override
            public void unReg() {
                // Opens the member form with a new empty MemberBean and this house's index, so the
                // form starts blank.
                ARouter.getInstance()
                        .build("/common/health/member_info")
                        .withBoolean("isAdd", true)
                        .withParcelable("member", new MemberBean())
                        .withInt("houseIndex",mHouseIndex)
                        .navigation();
            }
        });
    }

    private final static int SCAN_RESULT = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan is handled here: its "data" string goes to QrCodeHandler with the
        // patient type, and every other result is passed to the base class.
        if(resultCode == RESULT_OK && requestCode == SCAN_RESULT){
            ProgressDialogUtil.showProgressDialog(HouseMemberListActivity.this);
            QrCodeHandler.handlerQrCode(this, data.getStringExtra("data"),
                    BaseType.PATIENT, 0);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true to ask for event bus registration, which onEventMsgReceived depends on to
     * receive UserInfoEvent posts such as the adapter's DELETE_MEMBER_SUCCESS.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houser_member_list_layout);
        mTvSetManager = findViewById(R.id.tv_set_manager);
        mListView = findViewById(R.id.my_list_view);
        mRlAdd = findViewById(R.id.rl_add);
        mTvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.tv_set_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });

        // Keys match the ones HouseCard writes; "isAdd" is true only when the card's add button
        // was used.
        Bundle bundle = getIntent().getBundleExtra("bundler");
        mIsAdd = bundle.getBoolean("isAdd");
        mIsCreate = bundle.getBoolean("mIsCreate");
        mCreateID = bundle.getString("createrId");
        mHouseName = bundle.getString("houseName");
        mHouseIndex = bundle.getInt("houseIndex");
        // Only the house creator sees the manager-setting button.
        if(mIsCreate){
            mTvSetManager.setVisibility(View.VISIBLE);
        }else {
            mTvSetManager.setVisibility(View.GONE);
        }
        // Shows arrows without checkboxes; the adapter gets the house identity it needs for delete
        // calls and for the cached member list.
        mAdapter = new HouserMemberListAdapter(this, new ArrayList<>(),true,false,mIsCreate,mCreateID,mHouseIndex,mHouseName, R.layout.item_house_list_layout);
        mListView.setAdapter(mAdapter);
        // An empty creator id skips loading, which leaves mData null and the list empty.
        if(!TextUtils.isEmpty(mCreateID)){
            getData();
        }
        if(mIsAdd){
            showDialog();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_set_manager) {
            if (mData == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", mData);
            bundle.putString("houseName", mHouseName);
            bundle.putBoolean("mIsCreate", mIsCreate);
            // "hasManager" is written only if some member has status 2; otherwise the key is
            // missing from the bundle.
            for (int i = 0; i < mData.getMemberList().size(); i++) {
                if (mData.getMemberList().get(i).getManagerStatus() == 2){
                    bundle.putBoolean("hasManager", true);
                }
            }
            ARouter.getInstance().build("/user/set_member_manager").withBundle("bundler", bundle).navigation();
        } else if (id == R.id.rl_add) {
            showDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMsgReceived(UserInfoEvent event) {
        // MEMBER_CHANGED only refreshes MemberConfig; the other three events mean this house's
        // list changed on the server, so it is loaded again.
        switch (event) {
            case MEMBER_CHANGED:
                MemberConfig.getMembers();
                break;
            case HEALTH_HOUSE_ADD_MEMBER:
            case DELETE_MEMBER_SUCCESS:
            case HOUSE_SET_MANAGE_SUCCESS:
                getData();
                break;
        }
    }
}
