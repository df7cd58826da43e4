/*
 * Binds one service-record device to each list row. The device name goes into one text view, and
 * the device's index reference entries are joined into one line for the other. Each entry appears
 * as its name, a full-width colon and its content, with full-width commas between entries and none
 * after the last.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.FxscServiceRecordBean;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class FxscRecordDeviceListAdapter extends BaseQuickAdapter<FxscServiceRecordBean.DeviceListBean, BaseViewHolder> {

    public FxscRecordDeviceListAdapter(List<FxscServiceRecordBean.DeviceListBean> datas) {
        super(R.layout.item_fxsc_record_device_list, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs ButterKnife binding against the adapter, using the row view as the source, before
        // the library builds the holder.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FxscServiceRecordBean.DeviceListBean item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView range = helper.getView(R.id.tv_range);

        name.setText(item.getDeviceName());


        List<FxscServiceRecordBean.DeviceListBean.IndexReferenceListBean> list = item.getIndexReferenceList();
        StringBuilder sb = new StringBuilder();
        // When MyUtil.isEmpty judges the list empty, the builder stays empty, so the range text is
        // set to an empty string instead of keeping a recycled row's value.
        if (!MyUtil.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                FxscServiceRecordBean.DeviceListBean.IndexReferenceListBean bean = list.get(i);
                sb.append(bean.getName()+"：");
                sb.append(bean.getContent());
                // The separator goes only between entries: two entries A and B give
                // A-name：A-content，B-name：B-content.
                if (i < (list.size() -1)){
                    sb.append("，");
                }
            }
        }

        range.setText(sb.toString());
    }
}
