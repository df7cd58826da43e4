/*
 * Lets the user tick diseases of one department, add new ones, and pass the full selection on to
 * the selected-diseases screen. onCreate splits the incoming selection into this department's
 * entries (checkList) and other departments' entries (tempList). getData then loads the
 * department's disease list and ticks rows found in checkList. Row taps flip each entity's check
 * flag, and addDiease posts a typed name and appends the created entity. Save gathers ticked rows
 * plus tempList, closes earlier screens of the flow and opens the selected-diseases route.
 */
package com.norravex.business.addmember;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.entity.DieaseBean;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DictionaryEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Route(path = "/common/health/add_member_select_diease")
public class AddMemSelectDiseaseActivity extends BaseTitlebarActivity implements View.OnClickListener {
    private SelectDieaseAdapter mAdapter;
    /**
     * Rows of the list view; check == 1 means ticked, and row positions index into this list.
     */
    private ArrayList<DictionaryEntity> mListViewData = new ArrayList<>();
    private String mDepartmentId;
    EditText mEtContent;
    WrapContentListView mListView;
    LinearLayout mLlContainer;
    TextView mTvAddDiease;

    private ArrayList<DictionaryEntity> mSaveDiease = new ArrayList<>();
    /**
     * Incoming selections for mDepartmentId, used only to pre-tick rows once the server list
     * arrives.
     */
    private ArrayList<DictionaryEntity> checkList;
    private ArrayList<DictionaryEntity> mMemberDieaseList; // 传过来的选中的病
    /**
     * Incoming selections from other departments; they are not shown but are appended on save so
     * they are kept.
     */
    private ArrayList<DictionaryEntity> tempList;
    private String mDepartName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_select_diease_layout);
        initView();
        mNavigationBar.setRightText("保存");
        mNavigationBar.setRightTextColor(R.color.invite_list_item_btn);
        mNavigationBar.setTitle("填选疾病");
        mDepartmentId = getIntent().getStringExtra("departmentId");
        mDepartName = getIntent().getStringExtra("departName");

        mMemberDieaseList = getIntent().getParcelableArrayListExtra("dieaseList");

        tempList = new ArrayList<>();
        checkList = new ArrayList<>();

        // Every incoming entity is marked checked before the split, so tempList entries are saved
        // as checked.
        if (mMemberDieaseList != null && mMemberDieaseList.size() > 0) {
            for (DictionaryEntity dictionaryEntity : mMemberDieaseList) {
                dictionaryEntity.check = 1;
                if (dictionaryEntity.departmentId.equals(mDepartmentId)) {
                    checkList.add(dictionaryEntity);
                } else {
                    tempList.add(dictionaryEntity);
                }
            }
        }
        mAdapter = new SelectDieaseAdapter(this, new ArrayList<>(), R.layout.item_select_diease_layout);
        mListView.setAdapter(mAdapter);
        getData();

        setListener();

    }

    private void getData() {
        // mDepartmentId must be a decimal integer string; Integer.parseInt throws otherwise,
        // including when the extra is missing.
        Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.getDepartDieaseList(Integer.parseInt(mDepartmentId)), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DictionaryEntity> entities = response.getList(DictionaryEntity.class);
                    for (DictionaryEntity entity : entities) {
                        // Stamped with this screen's department id and name so saved entries carry
                        // them.
                        entity.departmentId = mDepartmentId;
                        entity.departmentName = mDepartName;
                        mListViewData.add(entity);
                    }
                    if (checkList != null && checkList.size() > 0) {
                        for (DictionaryEntity dictionaryEntity : checkList) {
                            for (DictionaryEntity dictionaryEntity1 : mListViewData) {
                                // Matching is by id, so an incoming id 5 ticks the server row with
                                // id 5; incoming entries absent from the server list are neither
                                // shown nor saved.
                                if (dictionaryEntity.id == dictionaryEntity1.id) {
                                    dictionaryEntity1.check = 1;
                                }
                            }
                        }
                    }
                    // 这段代码会去掉list中重复数据
                    HashSet h = new HashSet(mListViewData);
                    // Duplicates are judged by DictionaryEntity's equals and hashCode, and the
                    // rebuilt list follows HashSet iteration order, not the server's order.
                    mListViewData = new ArrayList(h);
                    mAdapter.addRes(mListViewData);
                }
            }
        });
    }

    private void initView() {

        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        mTvAddDiease = (TextView) findViewById(R.id.tv_add_diease);
        mListView = (WrapContentListView) findViewById(R.id.my_list_view);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvAddDiease.setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);

    }

    private void setListener() {
        mNavigationBar.setRightButtonOnClickListener(v -> {
            boolean ischeck = false;
            // Saving is blocked only when no row is ticked here and nothing was collected earlier.
            for (DictionaryEntity entity : mListViewData) {
                if (entity.check == 1) {
                    mSaveDiease.add(entity);
                    ischeck = true;
                }
            }
            if (!ischeck && mSaveDiease.size() == 0) {
                ToastUtil.showMessage("请选择疾病");
                return;
            }
            // Puts the other departments' selections back so the next screen receives the whole
            // list.
            if (tempList != null && tempList.size() > 0) {
                mSaveDiease.addAll(tempList);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dieaseList", mSaveDiease);
            bundle.putString("departName", mDepartName);
            // Closes the department picker and any earlier selected-diseases screen through their
            // static instance fields, so the newly opened screen replaces them.
            if (AddMemberSelectDepartActivity.instance != null) {
                AddMemberSelectDepartActivity.instance.finish();
            }
            if (HasSelectDiseaseActivity.instance != null) {
                HasSelectDiseaseActivity.instance.finish();
            }
            ARouter.getInstance().build("/common/health/has_select_diease_activity")
                    .withString("mDepartmentId", mDepartmentId)
                    .withBundle("data", bundle)
                    .navigation();
            finish();
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates both the data flag and the visible checkbox, so no rebind is needed;
                // position must match the index in mListViewData.
                CheckBox cb = view.findViewById(R.id.cb_check);
                if (cb.isChecked()) {
                    mListViewData.get(position).check = 0;
                    cb.setChecked(false);
                } else {
                    mListViewData.get(position).check = 1;
                    cb.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The add-disease text and the R.id.re view both lead here; which view was clicked is not
        // checked.
        addDiease();
    }

    private void addDiease() {
        ArrayList<DieaseBean> dieaseBeanArrayList = new ArrayList<>();
        mEtContent.getText().toString().trim();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtil.showMessage("请输入疾病名称");

            return;
        }
        dieaseBeanArrayList.add(new DieaseBean(mEtContent.getText().toString()));
        ProgressDialogUtil.showProgressDialog(this);
        Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.addDiease(dieaseBeanArrayList, mDepartmentId), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Closed whether or not the response is a success.
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    mEtContent.setText("");
                    List<DictionaryEntity> entities = response.getList(DictionaryEntity.class);
                    // Only the first returned entity is used, so a successful response must hold
                    // at least one; it is added unticked.
                    entities.get(0).departmentName = mDepartName;
                    entities.get(0).check = 0;
                    mListViewData.add(entities.get(0));
                    mAdapter.updateRes(mListViewData);
                } else {
                    ToastUtil.showMessage(response.getInfo());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
