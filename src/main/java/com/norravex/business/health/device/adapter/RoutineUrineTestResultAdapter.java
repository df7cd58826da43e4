/*
 * Shows the detail entries of one routine urine test record, one row per entry with its name and
 * value.
 */
package com.norravex.business.health.device.adapter;

import android.content.Context;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.entity.RoutineUrineTestBean;

public class RoutineUrineTestResultAdapter extends BbAdapter<RoutineUrineTestBean.DetailDataBean> {
    public RoutineUrineTestResultAdapter(Context context, RoutineUrineTestBean bean) {
        super(context, bean.getDetail_data(),  new int[]{R.layout.list_item_routine_urine_test_result});
    }

    @Override
    public void convert(ViewHolder holder, RoutineUrineTestBean.DetailDataBean bean) {
        // The value view is enabled only when the detail status is 0, so any other status draws
        // the value in the view's disabled state.
        holder.getView(R.id.value).setEnabled(bean.getRecord_detail_status() == 0);
        holder.setText(R.id.value, bean.getRecord_detail_value());
        holder.setText(R.id.title, bean.getCname());
    }
}
