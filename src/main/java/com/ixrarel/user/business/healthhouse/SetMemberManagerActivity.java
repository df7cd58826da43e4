/*
 * Lets a house member pick one other member to invite as administrator. onCreate binds the views
 * and reads the member list and the has-manager and creator flags from the launching Intent's
 * bundle. setData then decides whether the action button shows and what it says, and hands the
 * list to a SetMemberManagerAdapter. The adapter holds the selection: a row tap toggles that row's
 * checkbox, the adapter's listener records the checked position, and the button reads that
 * position to confirm and send the invitation request. On success a HOUSE_SET_MANAGE_SUCCESS event
 * is posted and the screen closes.
 */
package com.ixrarel.user.business.healthhouse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.WrapContentListView;
import com.ixrarel.user.R;
import com.ixrarel.user.http.NetAdapter;

import java.util.List;

@Route(path = "/user/set_member_manager")
public class SetMemberManagerActivity extends BaseTitlebarActivity {
    /**
     * Bound to the same tv_send_apply view as mTvSendApply; this field carries the click listener,
     * and the other receives the text and state changes.
     */
    TextView tv_send_apply;
    WrapContentListView mListView;
    private SetMemberManagerAdapter mAdapter;
    private CreateListBean mData;
    private List<MemberBean> mMemberList;
    private boolean mHasManager;
    private boolean mIsCreate = false;
    TextView mTvSendApply;
    // 是否显示发送管理员申请
    private boolean mShowSendButton = false;

    private void setData() {
        // The button shows only if at least one member is eligible, meaning a number ending in
        // 0000 and manager status 0; the loop stops at the first match.
        for (MemberBean memberBean : mData.getMemberList()) {
            if(!TextUtils.isEmpty(memberBean.getMemberNumber())&& memberBean.getMemberNumber().endsWith("0000") && memberBean.getManagerStatus() == 0){
                // 有一个用户满足，则显示
                mShowSendButton = true;
                break;
            }
        }
        // 是否显示发送管理员申请
        if(mShowSendButton){
            mTvSendApply.setVisibility(View.VISIBLE);
        }else{
            mTvSendApply.setVisibility(View.GONE);
        }
        // With a manager already present the button becomes a white, non-clickable notice;
        // setClickable(false) keeps taps from reaching the listener set in onCreate.
        if(mHasManager){
            mTvSendApply.setText("已有1名管理员，可选择切换");
            mTvSendApply.setTextColor(Color.parseColor("#333333"));
            mTvSendApply.setBackgroundColor(Color.WHITE);
            mTvSendApply.setClickable(false);
        }else{
            mTvSendApply.setBackgroundColor(Color.parseColor("#06B8A4"));
            mTvSendApply.setText("保存");
            mTvSendApply.setTextColor(Color.WHITE);
            mTvSendApply.setClickable(true);
        }
        if (mData != null) {
            mAdapter = new SetMemberManagerAdapter(this, mData.getMemberList(), false, true, mIsCreate, R.layout.item_house_list_layout);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    MemberBean memberBean = mData.getMemberList().get(i);
                    // Only eligible rows react to a tap; other rows, whose checkbox the adapter
                    // hides, leave the selection and the button unchanged.
                    if(!TextUtils.isEmpty(memberBean.getMemberNumber())&& memberBean.getMemberNumber().endsWith("0000") && memberBean.getManagerStatus() == 0){
                        mTvSendApply.setBackgroundColor(Color.parseColor("#06B8A4"));
                        mTvSendApply.setText("发送管理员邀请");
                        mTvSendApply.setTextColor(Color.WHITE);
                        mTvSendApply.setClickable(true);
                        // The row view's tag is read as the adapter's ViewHolder to reach its
                        // checkbox; toggling runs the adapter's check listener at once, so
                        // getSelectPosition below already reflects this tap.
                        MyBaseAdapter.ViewHolder holder = (MyBaseAdapter.ViewHolder) view.getTag();
                        ((CheckBox) holder.getView(R.id.cb_check)).toggle();

                        // 没有选中成员时，按是否已有管理员恢复按钮状态
                        if(mAdapter.getSelectPosition()==-1) {
                            if(mHasManager){
                                mTvSendApply.setText("已有1名管理员，可选择切换");
                                mTvSendApply.setTextColor(Color.parseColor("#333333"));
                                mTvSendApply.setBackgroundColor(Color.WHITE);
                                mTvSendApply.setClickable(false);
                            }else{
                                mTvSendApply.setBackgroundColor(Color.parseColor("#06B8A4"));
                                mTvSendApply.setText("保存");
                                mTvSendApply.setTextColor(Color.WHITE);
                                mTvSendApply.setClickable(true);
                            }
                        }else{
                            mTvSendApply.setBackgroundColor(Color.parseColor("#06B8A4"));
                            mTvSendApply.setText("保存");
                            mTvSendApply.setTextColor(Color.WHITE);
                            mTvSendApply.setClickable(true);
                        }

                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_member_manager_layout);
        tv_send_apply = (TextView) findViewById(R.id.tv_send_apply);
        tv_send_apply.setOnClickListener(v->{
            // The selected index is captured at tap time and reused in the confirm callback; -1
            // means no checkbox is checked.
            int selectPosition = mAdapter.getSelectPosition();
            if (selectPosition == -1) {
                ToastUtil.showMessage("请选择一个成员");
            } else {
                DialogUtil.showChooseReversDialog(SetMemberManagerActivity.this, "", "将" + mData.getMemberList().get(selectPosition).getName() + "设置为管理员,ta可以管理其他成员的健康数据", "取消", "确认", cancelView -> {
                }, confirmView -> {
                    MemberBean memberBean = mData.getMemberList().get(selectPosition);
                    memberBean.toString();
                    // The member id is sent as its decimal string, e.g. 57 becomes "57".
                    Handler_Http.enqueue(NetAdapter.NEW.sendManagerApply(memberBean.getId()+""), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);
                            // Success tells other screens through the event bus before finishing;
                            // a failure keeps the screen open and shows the server's message.
                            if (response.isSuccess()) {

                                EventBusUtils.post(UserInfoEvent.HOUSE_SET_MANAGE_SUCCESS);
                                SetMemberManagerActivity.this.finish();
                            }else{
                                SetMemberManagerActivity.this.showToast(response.getInfo());
                            }
                            ProgressDialogUtil.closeProgressDialog();
                        }
                    });
                });
            }
        });
        mTvSendApply = (TextView) findViewById(R.id.tv_send_apply);
        mListView = (WrapContentListView) findViewById(R.id.my_list_view);
        // The launching Intent must carry a bundle under bundler holding the parcelable data and
        // the two flags; setData runs last because it needs mData, mHasManager, mIsCreate and both
        // views set.
        Bundle bundler = getIntent().getBundleExtra("bundler");
        mData = bundler.getParcelable("data");
        mHasManager = bundler.getBoolean("hasManager");
        mIsCreate = bundler.getBoolean("mIsCreate");
        setData();
    }

}
