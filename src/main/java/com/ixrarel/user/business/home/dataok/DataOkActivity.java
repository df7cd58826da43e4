/*
 * Shows the data-authorisation screen, which lists family members and whether each member's data
 * is shared with each organisation. onCreate sets the layout and binds the views, and only then
 * calls initData. initData fills the title bar, adds a placeholder view for an empty list and
 * calls getData. getData posts the list request and, when the reply code is "200", puts a new
 * DataOkAdapter1 on the list. Failures are only logged.
 */
package com.ixrarel.user.business.home.dataok;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.DataOkBean;
import com.ixrarel.user.business.home.dataok.adapter.DataOkAdapter1;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;

/**
 * 数据授权界面
 */
public class DataOkActivity extends BaseActivity {
    /**
     * Bound from R.id.tv_title by DataOkActivity_ViewBinding; stays null until ButterKnife.bind(this)
     * runs in onCreate.
     */
    TextView tvTitle;
    /**
     * Bound from their ids by DataOkActivity_ViewBinding in the same way as tvTitle;
     * dataOkAdapter1 is replaced by a new instance on every successful getData.
     */
    ImageView imgBack;
    TextView tvTitleRight;
    ListView listView;
    DataOkAdapter1 dataOkAdapter1;

    public void getData() {
        // The call is asynchronous: the list stays as it was, with its empty view, until
        // OnResponse runs.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAuthList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                Log.e("医院业务错误A", code + msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                LogUtil.e("家庭成员数据授权列表数据A", new Gson().toJson(bean));
                // The reply is turned back into JSON and parsed as DataOkBean, which gives the
                // generic bean the typed member list.
                DataOkBean dataOkBean = new Gson().fromJson(new Gson().toJson(bean), DataOkBean.class);
                // Only code "200" replaces the adapter; any other code leaves the current list
                // untouched.
                if (dataOkBean.getCode().equals("200")) {
                    dataOkAdapter1 = new DataOkAdapter1(DataOkActivity.this, dataOkBean.getObject());
                    listView.setAdapter(dataOkAdapter1);
                    dataOkAdapter1.notifyDataSetChanged();
                }

            }
        });
    }

    protected void initData() {
        tvTitle.setText("数据授权");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The placeholder is attached before the request is sent, so it is in place before any
        // data arrives.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emptyView);
        getData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_ok);

        // Binding must come before initData, which dereferences tvTitle, tvTitleRight, imgBack and
        // listView; if the order is swapped those fields are still null.
        ButterKnife.bind(this);
        initData();

        Log.e("数据授权界面", "数据授权界面");
    }
}
