/*
 * Search screen for follow-up services that toggles between a history panel and a results panel.
 * The search text comes from the keyboard action, the search button or a tapped history tag. Each
 * search goes through loadData, which records the term in a history list of at most ten entries
 * and posts the query. The reply is flattened into one list of package rows and department rows,
 * and tapping a row opens a detail screen chosen by its type. The history list is read from
 * preferences in iniView and written back only in onDestroy, so edits in between live only in
 * memory.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.SearchFollowUpResultAdapter;
import com.ixrarel.user.business.home.bean.SearchFollowUpBean;
import com.ixrarel.user.http.NetAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class SearchFollowUpAty extends BaseActivity {
    /**
     * Preference key for the stored history, prefixed with the app id so different apps keep
     * separate histories.
     */
    private static final String SEARCH_QUICK_DIAGNOSIS_HISTORY = BaseApp.CURRENT_APP_ID + "search_followup";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rv_history)
    TagFlowLayout rvHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.tv_about_content)
    TextView tvAboutContent;
    /**
     * Newest term first. Replaced in iniView with the stored list, and in the delete branch with a
     * new empty list.
     */
    List<String> listHistory = new ArrayList<>();
    /**
     * Last server reply, overwritten on every successful search.
     */
    private SearchFollowUpBean bean;
    SearchFollowUpResultAdapter resultAdapter;
    /**
     * Shown by the result adapter when a search returns no rows.
     */
    View emptView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search_follow_up);
        ButterKnife.bind(this);
        iniView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInput();
        // History is saved only here, as a JSON array, so clearing or adding terms is lost if the
        // activity never reaches onDestroy.
        PreferencesUtil.putString(BaseApp.getApp(), SEARCH_QUICK_DIAGNOSIS_HISTORY, BaseApp.mGson.toJson(listHistory));
    }

    private void iniView() {

        // Parses the JSON written in onDestroy. The null check below covers a first run with
        // nothing stored.
        listHistory = JSON.parseArray(PreferencesUtil.getString(BaseApp.getApp(),SEARCH_QUICK_DIAGNOSIS_HISTORY), String.class);
        if (listHistory == null) listHistory = new ArrayList<>();

        resultAdapter = new SearchFollowUpResultAdapter(new ArrayList<>());
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Each row's type decides the screen it opens: 0 for a hospital package, 1 for a
                // department, and any other value opens nothing.
                SearchFollowUpResultAdapter.ItemBean bean = (SearchFollowUpResultAdapter.ItemBean) adapter.getData().get(position);
                Intent intent=null;
                if(bean.getType()==0){
                    intent=new Intent(getActivity(), FollowUpDetailAty.class);
                }else if(bean.getType()==1){
                    intent=new Intent(getActivity(), HealthFollowUpAty.class);
                }
                if(intent!=null){
                    // Both targets receive the row id under the same "id" extra.
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });

        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f, null);
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHistory();
            }
        });
        TextView view = emptView.findViewById(R.id.tv_content);
        TextView view2 = emptView.findViewById(R.id.tv_tosee);
        // The empty view's "to see" link is hidden here, so its showHistory listener stays
        // unreachable while it is gone.
        view2.setVisibility(View.GONE);
        view.setText("无匹配结果，换个方式搜索一下？");

        // The keyboard's editor action starts a search, but the filter drops it while the field is
        // empty.
        RxTextView.editorActionEvents(etSearch)
                .filter(new Predicate<TextViewEditorActionEvent>() {
                    @Override
                    public boolean test(TextViewEditorActionEvent textViewEditorActionEvent) throws Exception {
                        return !TextUtils.isEmpty(etSearch.getText());
                    }
                })
                .subscribe(new Consumer<TextViewEditorActionEvent>() {
                    @Override
                    public void accept(TextViewEditorActionEvent textViewEditorActionEvent) throws Exception {
                        loadData();
                    }
                });
        // Starts on the history panel. The empty view is attached after it.
        showHistory();
        resultAdapter.setEmptyView(emptView);
    }

    private void initHistoryList() {
        // With no history, only the visibility is switched and the old tag adapter is left in
        // place behind the hidden layout.
        if (listHistory.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        } else {
            rvHistory.setVisibility(View.VISIBLE);
            tvNoHistory.setVisibility(View.GONE);
            rvHistory.setAdapter(new TagAdapter<String>(listHistory) {

                @Override
                public View getView(FlowLayout parent, int position, String stringTagBean) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history, rvHistory, false);
                    tv.setText(stringTagBean);
                    return tv;
                }


            });
            rvHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tapped tag is put into the field and searched at once. Returning false
                    // leaves the tag's own click handling to the layout.
                    etSearch.setText(listHistory.get(position));
                    loadData();
                    return false;
                }
            });
        }
    }

    private void loadData() {
        hideInput();
        // Blank or all-space input shows a toast and sends nothing. Spaces are stripped
        // throughout, so "a b" and "ab" count as the same history term.
        if (etSearch.getText().toString().replace(" ", "").equals("")) {
            ToastUtil.showMessage("请输入内容再搜索！");
            return;
        }
        if (!listHistory.contains(etSearch.getText().toString().replace(" ", ""))) {
            // The cap is ten entries: at ten, the oldest at index 9 is dropped before the new term
            // goes to the front. For example, 10 entries plus a new "abc" still gives 10, with
            // "abc" first. A term already present is neither added nor moved.
            if (listHistory.size() == 10) {
                listHistory.remove(9);
                listHistory.add(0, etSearch.getText().toString().replace(" ", ""));
            } else {
                listHistory.add(0, etSearch.getText().toString().replace(" ", ""));
            }
        }

        ProgressDialogUtil.closeProgressDialog();
        // The query is sent as typed, spaces included, while history keeps the stripped form.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.hospitalPkgSearchAll(etSearch.getText().toString()),
                new HttpConnection.NetWorkCall() {

                    @Override
                    public void Faill(String code, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(code);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean2, String data) {
                        ProgressDialogUtil.closeProgressDialog();
                        // showResult runs before the list is built, so the result panel is visible
                        // even when both lists come back null.
                        bean = bean2.getModel(SearchFollowUpBean.class);
                        showResult();
                        // Package rows come first (type 0, with department and hospital shown),
                        // then department rows (type 1, blank subtitles). Their order matches the
                        // branch in the item click handler.
                        List<SearchFollowUpResultAdapter.ItemBean> list = new ArrayList<>();
                        if(bean.getHospitalPackageList()!=null){
                            for (int i = 0; i < bean.getHospitalPackageList().size(); i++) {
                                SearchFollowUpBean.HospitalPackageList packageList = bean.getHospitalPackageList().get(i);
                                list.add(new SearchFollowUpResultAdapter.ItemBean(packageList.getHeadImageUrl(),
                                        packageList.getNickName(), packageList.getDepartmentName(), packageList.getHospitalName(),
                                        packageList.getId(), 0
                                ));
                            }
                        }
                        if(bean.getDepartmentList()!=null) {
                            for (int i = 0; i < bean.getDepartmentList().size(); i++) {
                                SearchFollowUpBean.DepartmentList departmentList = bean.getDepartmentList().get(i);
                                list.add(new SearchFollowUpResultAdapter.ItemBean(departmentList.getImageUrl(),
                                        departmentList.getName(), "", "",
                                        departmentList.getId(), 1
                                ));
                            }
                        }

                        // An empty list is still passed to the adapter, which clears old rows and
                        // brings up the empty view. The "about" label shows only when there is at
                        // least one row.
                        if (list.size() > 0) {
                            resultAdapter.setNewData(list);
                            tvAboutContent.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            resultAdapter.setNewData(new ArrayList<SearchFollowUpResultAdapter.ItemBean>());
                            tvAboutContent.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_search, R.id.tv_cancel, R.id.iv_del, R.id.iv_x})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Unlike the keyboard path, this checks the raw text. Blank input still stops in
                // loadData with the toast.
                if (!etSearch.getText().toString().equals("")) loadData();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del:
                // Clearing replaces the list rather than emptying it. The tag adapter built in
                // initHistoryList keeps the old list object.
                listHistory = new ArrayList<>();
                initHistoryList();
                break;
            case R.id.iv_x:
                etSearch.setText("");
                // Clearing the field also returns to the history panel.
                showHistory();
                break;
        }
    }


    /**
     * Hides the result panel, shows the history and search bar, and rebuilds the tags from
     * listHistory.
     */
    public void showHistory() {
        llSearchResult.setVisibility(View.GONE);
        llSearchHistory.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.VISIBLE);
        ivX.setVisibility(View.GONE);
        initHistoryList();
    }

    /**
     * Reverse of showHistory. The clear button appears only while results are shown.
     */
    public void showResult() {
        llSearchResult.setVisibility(View.VISIBLE);
        llSearchHistory.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        ivX.setVisibility(View.VISIBLE);
    }

}
