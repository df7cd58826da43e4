/*
 * Shows a Lorenz scatter plot of the current ECG recording next to a horizontal strip of fourteen
 * labelled reference scatter images. When the view is injected, it binds the views, subscribes to
 * the SDK event bus and fills the image list. If a device is already recording at that point, it
 * also attaches that device's data source to the plot. After that, record events keep the plot on
 * the live data source or reset it, and device state events show or hide the testError layout when
 * a lead is off. onDestroyView undoes both the view binding and the event bus registration.
 */
package com.ixrarel.user.business.synwingecg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrofen.ecg.sdk.DataSource;
import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.LorenzPlotView;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.event.DeviceStateChangeEvent;
import com.obrofen.ecg.sdk.event.RecordEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.synwingecg.adpter.ScatterDiagramAdapter;
import com.ixrarel.user.business.synwingecg.bean.ScatterDiagramBean;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScatterDiagramFragment extends BaseFragment {
    /**
     * ScatterDiagramFragment_ViewBinding assigns these views during ButterKnife.bind and sets them
     * to null in unbind. Do not touch them before injectFragment or after onDestroyView.
     */
    LinearLayout testError;
    RecyclerView rvModelImage;
    LorenzPlotView lorenzPlotView;

    Unbinder unbinder;
    private final ObrofenEcg mSDK = ObrofenEcg.getInstance();
    private ScatterDiagramAdapter adapter;
    /**
     * The list lives longer than the view, so injectFragment clears it before refilling it. The
     * adapter is given this same list object.
     */
    private ArrayList<ScatterDiagramBean> imageList = new ArrayList<>();

    /**
     * Appends the fourteen reference images, each with a fixed label, in the order they appear in
     * the strip.
     */
    private void initScatterImage() {
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_01, "正常窦性心律"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_02, "窦性心律伴室上性早搏（1）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_03, "窦性心律伴室上性早搏（2）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_04, "窦性心律伴室性早搏（1）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_05, "窦性心律伴室性早搏（2）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_06, "持续心房颤动"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_07, "窦性心律伴阵发性心房颤动"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_08, "心房颤动伴室性早搏"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_09, "房室传导阻滞（1）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_10, "房室传导阻滞（2）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_11, "房室传导阻滞（3）"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_12, "持续心房扑动"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_13, "并行心律"));
        imageList.add(new ScatterDiagramBean(R.mipmap.icon_scatter_diagram_14, "心房颤动伴结性逸博"));
    }


    /**
     * Passes an empty argument Bundle, and this class reads nothing from it.
     */
    public static ScatterDiagramFragment newInstance() {
        ScatterDiagramFragment fragment = new ScatterDiagramFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_scatter_diagram;
    }

    @Override
    protected void injectFragment(View rootView) {
        // ButterKnife finds ScatterDiagramFragment_ViewBinding by name and returns it as the
        // Unbinder, and that binding fills the three view fields.
        unbinder = ButterKnife.bind(this, rootView);

        mSDK.getEventBus().register(this);
        // Without this clear, a second view created for the same fragment instance would list
        // every image twice, giving 28 entries.
        imageList.clear();
        initScatterImage();
        rvModelImage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ScatterDiagramAdapter(imageList);
        rvModelImage.setAdapter(adapter);
        // A recording already in progress sends no new start event, so the plot is attached here.
        // If no device is connected or it is not recording, the plot waits for onRecordEvent.
        EcgDevice mDevice = DeviceManager.getInstance().getCurrentDevice();
        if (mDevice != null) {
            if (mDevice.getState().getStateClass() == DeviceStateClass.Recording) {
                DataSource dataSource = mDevice.getCurrentDataSource();
                if (dataSource == null) {
                    Log.e("dataSource", "dataSource == null");
                }
                lorenzPlotView.setDataSource(mDevice.getCurrentDataSource());
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering stops the handlers below from running against view fields that unbind has
        // just set to null.
        mSDK.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceStateChange(DeviceStateChangeEvent event) {
        // Only Recording states change the banner, and any other state leaves it as last set.
        // INVISIBLE keeps the banner's layout space, so the screen does not shift.
        if (event.getNewState().getStateClass() == DeviceStateClass.Recording) {
            if (event.getNewState().isLeadOff()) {
                testError.setVisibility(View.VISIBLE);
            } else {
                testError.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRecordEvent(RecordEvent event) {
        int type = event.getType();
        // DeviceManager's logs label type 0 as start, 1 as progress and 2 as stop. Any other type
        // is ignored here.
        switch (type) {
            case 1: // 采集进度和数据
                DataSource dataSource = event.getDevice().getCurrentDataSource();
                if (dataSource == null) {
                    Log.e("dataSource", "dataSource == null");

                }
                // Because this is a reference comparison, setDataSource runs only when the source
                // changes, not on every progress event. One such case is a view created after the
                // start event was sent.
                if (lorenzPlotView.getDataSource() != dataSource) {
                    lorenzPlotView.setDataSource(dataSource);
                }
                break;
            case 0:
                lorenzPlotView.setDataSource(event.getDevice().getCurrentDataSource());
                break;
            case 2:
                lorenzPlotView.reset();
                break;
        }

    }
}
