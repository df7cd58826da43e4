/*
 * Binds each DetectPresBean.ItemListBean into the i_test_prescrip_ layout, showing the item name,
 * box count and a dosing suggestion line.
 */
package com.ixrarel.user.business.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.DetectPresBean;

import java.util.List;

public class TestPrescripAdapter extends BaseQuickAdapter<DetectPresBean.ItemListBean,BaseViewHolder> {
    public TestPrescripAdapter(List<DetectPresBean.ItemListBean> data) {
        super(R.layout.i_test_prescrip_, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetectPresBean.ItemListBean bean) {
        holder.setText(R.id.item_checkName,bean.name);
        holder.setText(R.id.item_drugsNum,bean.num+" 盒");
        String s=bean.delectionTime;

        // delectionTime "11" adds fasting, "12" one hour after meals, any other non-null value two
        // hours after meals, and null adds no timing. For example, "12" with preCount 3 and days 7
        // gives "建议：(饭后一小时)每天3次，总共7天".
        holder.setText(R.id.item_suggest,s!=null?(bean.delectionTime.equals("11")?"建议："+"(空腹)":bean.delectionTime.equals("12")?"建议："+"(饭后一小时)":"建议："+"(饭后两小时)")+"每天"+bean.preCount+"次，总共"+bean.days+"天":"建议："+"每天"+bean.preCount+"次，总共"+bean.days+"天");

    }
}
