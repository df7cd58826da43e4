/*
 * Shows the people whose health map can be drawn, with a title-bar link to data review and a next
 * button that opens MyHealthMapActivity. ButterKnife fills the view fields first. initView then
 * sets up the title bar, the list and single-selection click handling, and initData supplies fixed
 * entries. Selection lives in each bean's select flag: a tap flips the tapped entry and clears all
 * others, and the last entry is never selectable.
 */
package com.ixrarel.user.business.healthmap.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.healthmap.adapter.DrawHealthMapAdapter;
import com.ixrarel.user.business.healthmap.bean.DrawHealthMapBeanBean;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.StatusBarUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawHealthMapActivityCopy extends BaseActivity {

    /**
     * The generated binding fills these when ButterKnife.bind runs. They are null before binding
     * and after unbind.
     */
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    RecyclerView recyclerView;

    DrawHealthMapAdapter adapter;


    /**
     * The binding calls this for btn_next. isFastClick drops rapid repeats, and any other id is
     * ignored.
     */
    public void onClick(View v) {
        if (MyUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_next:
                startActivity(new Intent(getActivity(), MyHealthMapActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_healthmap);
        // Binding must come before initView, which reads every view field.
        ButterKnife.bind(this);
        StatusBarUtils.fullScreen(getActivity());
        // initView must come first, because initData calls setNewData on the adapter created
        // there.
        initView();
        initData();
    }

    private void initData() {
        // Three fixed entries: the user's own entry, selected at first; one relative; and the
        // add-relatives entry, which must stay last to match the click handler.
        List<DrawHealthMapBeanBean> beanBeans = new ArrayList<>();
        beanBeans.add(new DrawHealthMapBeanBean("我的", true));
        beanBeans.add(new DrawHealthMapBeanBean("李元芳", false));
        beanBeans.add(new DrawHealthMapBeanBean("添加亲友", false));
        adapter.setNewData(beanBeans);
    }

    private void initView() {
        tvTitle.setText("");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("数据回顾");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),DataReviewListActivity.class));
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts as an immutable empty list, and initData replaces it through setNewData.
        adapter = new DrawHealthMapAdapter(Collections.emptyList());
        // The divider is transparent, so it only adds 20 units of spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.transparent)
                .size(20)
                .build());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The parameter adapter shadows the field, which is why the field is accessed through
            // the outer instance.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The last entry is the "add" item and is not selectable
                if(i != DrawHealthMapActivityCopy.this.adapter.getData().size() - 1){
                    DrawHealthMapBeanBean item = DrawHealthMapActivityCopy.this.adapter.getData().get(i);
                    // Matching is by username. For example, with A selected and B not, tapping B
                    // clears A and flips B to true. Tapping B again flips it back, so nothing is
                    // selected. Entries that share a username toggle together.
                    for (DrawHealthMapBeanBean bean : DrawHealthMapActivityCopy.this.adapter.getData()) {
                        if(bean.getUsername().equals(item.getUsername()))
                            bean.setSelect(!bean.isSelect());
                        else bean.setSelect(false);
                    }
                    DrawHealthMapActivityCopy.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
