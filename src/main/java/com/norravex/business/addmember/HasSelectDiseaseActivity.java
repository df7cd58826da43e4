/*
 * Shows the diseases chosen so far, each labelled with its department, and lets the user remove
 * them or go pick more. onCreate copies the list from the "data" bundle into mDieaseList and shows
 * it through MyAdapter only when no member id was passed; the title bar's right button toggles an
 * edit mode in which every row shows a delete control. Pressing back posts the current mDieaseList
 * through EventBusUtils, while adding more routes to the department screen with that list and
 * closes this one. Deletions remove the same index from mDieaseList and from the adapter's own
 * list, which keeps the two aligned.
 */
package com.norravex.business.addmember;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DictionaryEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/common/health/has_select_diease_activity")
public class HasSelectDiseaseActivity extends BaseTitlebarActivity implements View.OnClickListener {

    WrapContentListView mListView;
    private ArrayList<DictionaryEntity> mDieaseList = new ArrayList<>();
    /**
     * Edit-mode flag read by bindData on every redraw; the right button flips it and calls
     * notifyDataSetChanged so every row shows or hides its delete control.
     */
    private boolean isDelete = false;
    private MyAdapter myAdapter;
    /**
     * Becomes -1 in onCreate when the "memberId" extra is absent, and -1 is the value that lets
     * the bundle's list be displayed.
     */
    private long mMemberID = 0;
    private String mDepartmentName;
    public static HasSelectDiseaseActivity instance;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_select_disease_activity);
        mListView = findViewById(R.id.my_list_view);
        findViewById(R.id.tv_add_diease).setOnClickListener(this);
        mNavigationBar.setRightText("编辑");
        instance = this;
        mNavigationBar.setRightTextColor(R.color.invite_list_item_btn);
        mMemberID = getIntent().getLongExtra("memberId", -1);
        Bundle bundle = getIntent().getBundleExtra("data");
        if (null != bundle) {
            ArrayList<DictionaryEntity> dieaseList = bundle.getParcelableArrayList("dieaseList");
            if (null != dieaseList && dieaseList.size() > 0) {
                mDieaseList.addAll(dieaseList);
            }
            mDepartmentName = bundle.getString("departName");
        }
        // The adapter gets its own empty list, separate from mDieaseList; addRes fills it.
        myAdapter = new MyAdapter(this, new ArrayList<>(), R.layout.activity_has_select_diease_layout);
        mListView.setAdapter(myAdapter);
        // Only a screen opened without a member id shows the list passed in the bundle.
        if (mDieaseList != null && mDieaseList.size() > 0 && mMemberID == -1) {
            myAdapter.addRes(mDieaseList);
        }
        mNavigationBar.setRightButtonOnClickListener(v -> {
            isDelete = !isDelete;
            if (isDelete) {
                mNavigationBar.setRightText("取消");
            } else {
                mNavigationBar.setRightText("编辑");
            }
            myAdapter.notifyDataSetChanged();
        });
    }

    private void getData() {
        ProgressDialogUtil.showProgressDialog(this);
        // The member id is sent as a string. The progress dialog closes before the result is
        // checked, so it closes on both success and failure. When mDieaseList is empty, every
        // returned entry goes into data, which is shown and then appended to mDieaseList.
        Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.getDieaseList(mMemberID + ""), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse resp) {
                super.onResponse(resp);
                ProgressDialogUtil.closeProgressDialog();
                if (resp.isSuccess()) {
                    List<DictionaryEntity> dieaseList = resp.getList(DictionaryEntity.class);
                    ArrayList<DictionaryEntity> data = new ArrayList<>();
                    for (DictionaryEntity dictionaryEntity1 : dieaseList) {
                        if (null != mDieaseList && mDieaseList.size() > 0){
                            for (DictionaryEntity dieaseList1 : mDieaseList) {
                                if (dieaseList1.id != dictionaryEntity1.id){
                                    mDieaseList.add(dictionaryEntity1);
                                }
                            }
                        }else {
                            data.add(dictionaryEntity1);
                        }
                    }
                    myAdapter.addRes(data);
                    mDieaseList.addAll(data);
                } else {
                    ToastUtil.showMessage(resp.getInfo());
                }
            }
        });
    }

    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("dieaseList", mDieaseList);
        // type 1 makes the department screen load departments, and the current list travels with
        // it so earlier choices carry forward.
        ARouter.getInstance()
                .build("/common/health/add_member_select_department")
                .withParcelableArrayList("dieaseList", mDieaseList)
                .withInt("type", 1)
                .navigation();
        // The open animation is applied and this screen finishes, so the flow continues from the
        // department screen.
        overridePendingTransition(R.anim.activity_open , 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the screen starts closing; the event carries mDieaseList including any
        // deletions made in edit mode.
        EventBusUtils.post(UserInfoEvent.SUCCESS_ADD_DEPART_DIEASE.setData(mDieaseList));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_add_diease){
            onViewClicked();
        }
    }

    /**
     * Inner class, so it reads the activity's isDelete, mDepartmentName and mDieaseList directly.
     */
    class MyAdapter extends MyBaseAdapter<DictionaryEntity> {

        public MyAdapter(Context context, List<DictionaryEntity> res, int... layoutIds) {
            super(context, res, layoutIds);
        }

        @Override
        public void bindData(ViewHolder holder, DictionaryEntity dictionaryEntity, int position) {
            TextView mTvContent = (TextView) holder.getView(R.id.tv_content);
            TextView mTvDelete = (TextView) holder.getView(R.id.tv_delete);
            // Falls back to the department name from the launch bundle when the entry has none,
            // e.g. no departmentName, bundle name "Cardiology" and name "Angina" give
            // "Cardiology-Angina".
            if (TextUtils.isEmpty(dictionaryEntity.departmentName)) {
                mTvContent.setText(mDepartmentName + "-" + dictionaryEntity.name);
            } else {
                mTvContent.setText(dictionaryEntity.departmentName + "-" + dictionaryEntity.name);
            }
            if (isDelete == false) {
                mTvDelete.setVisibility(View.GONE);
            } else {
                mTvDelete.setVisibility(View.VISIBLE);
            }
            // Removes the same index from mDieaseList and the adapter's list so the two stay
            // aligned for the next delete and for the list posted on back.
            mTvDelete.setOnClickListener(v -> {
                mDieaseList.remove(position);
                getAllData().remove(position);
                ToastUtil.showMessage("删除成功");
                myAdapter.notifyDataSetChanged();
            });
        }
    }
}
