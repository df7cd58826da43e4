/*
 * Shows a device's stored measurements for a chosen day, either as a list or as a chart, and hands
 * the device-specific work to a BaseHistoryHolder. onCreate reads the selected index from
 * DeviceConfig, inflates the matching chart stub and builds a holder that is given the refresh
 * layout, the list and the empty view. The pull-to-refresh listener asks the holder to load data,
 * and autoRefresh starts the first load. After that, day picks from HistoryDateView reach the
 * holder through change. The title bar's right icon flips its selected state to switch between the
 * holder's chart and the list.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.business.health.device.holder.history.HistoryBreatheHolder;
import com.norravex.business.health.device.holder.history.HistoryOxygenHolder;
import com.norravex.business.health.device.holder.history.HistoryPressureHolder;
import com.norravex.business.health.device.holder.history.HistoryScaleHolder;
import com.norravex.business.health.device.holder.history.HistorySugarHolder;
import com.norravex.business.health.device.holder.history.HistoryTkEcgHolder;
import com.norravex.entity.DeviceBean;
import com.norravex.widget.HistoryDateView;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshListener;

import java.util.Calendar;

/**
 * 设备历史数据列表
 */
public class HistoryActivity extends BaseTitlebarActivity implements HistoryDateView.OnDateChangeListener {
    /**
     * Date picker strip; this activity registers itself as its change listener in onCreate.
     */
    HistoryDateView history;
    MaterialRefreshLayout content;
    ListView listView;
    TextView empty;
    ViewStub charLayout1;
    //呼吸
    ViewStub breatheLayout;
    ViewStub chLayout;
    //手环
    ViewStub braceletLayout;
    ViewStub tkEcgCharLayout;

    /**
     * Set once in onCreate from the selected index, and stays null when the index matches none of
     * the switch cases.
     */
    private BaseHistoryHolder holder;

    /**
     * Must run after setContentView, because every lookup searches the inflated activity layout.
     * The ViewStub fields stay plain stubs until inflate is called.
     */
    private void initView() {
        history = findViewById(R.id.history);
        content = findViewById(R.id.content);
        listView = findViewById(R.id.listView);
        empty = findViewById(R.id.empty);
        charLayout1 = findViewById(R.id.char_layout1);
        breatheLayout = findViewById(R.id.breathe_char_layout);
        chLayout = findViewById(R.id.ch_char_layout);
        braceletLayout = findViewById(R.id.bracelet_char_layout);
        tkEcgCharLayout = findViewById(R.id.tk_ecg_char_layout);
    }

    /**
     * Called by HistoryDateView with the newly picked day. The null check skips the reload when no
     * holder was built for the selected index.
     */
    @Override
    public void change(Calendar time) {
        if (holder != null) {
            holder.setData(time);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hisroty);

        initView();
        setTitle(R.string.history_title);

        mNavigationBar.setRightIcon(R.mipmap.ic_history_switch);
        // The icon's selected flag holds the view mode. After the flip, selected shows the
        // holder's chart and hides the list, and unselected does the reverse.
        mNavigationBar.setRightButtonOnClickListener(view -> {
            if (holder == null) {
                return;
            }
            mNavigationBar.getRightIcon().setSelected(!mNavigationBar.getRightIcon().isSelected());
            if (!mNavigationBar.getRightIcon().isSelected()) {
                holder.setVisibility(false);
                listView.setVisibility(View.VISIBLE);
            } else {
                holder.setVisibility(true);
                listView.setVisibility(View.GONE);
            }
        });

        history.setOnDateChangeListener(this);

        int type = DeviceConfig.getSelectIndex();

        // Each case inflates exactly one chart stub before it builds its holder, so the chart
        // views exist when the holder is constructed. Cases 31 to 34 all share charLayout1.
        switch (type) {
            case DeviceBean.WEIGHT_SCALE:
                charLayout1.inflate();
                holder = new HistoryScaleHolder(content, listView, empty);
                break;
            case DeviceBean.BLOOD_PRESSURE:
                charLayout1.inflate();
                holder = new HistoryPressureHolder(content, listView, empty);
                break;
            case DeviceBean.BLOOD_SUGAR:
                charLayout1.inflate();
                holder = new HistorySugarHolder(content, listView, empty);
                break;
            case DeviceBean.BLOOD_OXYGEN:
                charLayout1.inflate();
                holder = new HistoryOxygenHolder(content, listView, empty);
                break;
            case DeviceBean.BREATHE:
                breatheLayout.inflate();
                holder = new HistoryBreatheHolder(content, listView, empty);
                break;
            case DeviceBean.TK_ECG:
                tkEcgCharLayout.inflate();
                holder = new HistoryTkEcgHolder(content, listView, empty);
                break;
        }

        // Each pull calls holder.getData, so this is the only load path apart from date changes.
        content.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                if (holder != null) {
                    holder.getData();
                }
            }
        });

        // Paging is turned off. autoRefresh comes after the listener is set, so the first load
        // reaches the holder.
        content.setLoadMore(false);
        content.autoRefresh();
    }
}
