/*
 * Lists the check items chosen for an appointment, each with its name and a single price picked by
 * the sex given to setSex.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

public class HhcMixMatchAppointProjAdapter extends BaseQuickAdapter<HhcDetailBean.ItemList, BaseViewHolder> {
    private int sex;
    public HhcMixMatchAppointProjAdapter(List<HhcDetailBean.ItemList> data) {
        super(R.layout.item_hhc_mix_match_appoint_proj, data);
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HhcDetailBean.ItemList itemList) {

        helper.setText(R.id.tv_name,itemList.getCheckName());
        // A sex value of 0 selects the woman price and any other value selects the man price. The
        // field starts at 0, so woman prices show until setSex is called.
        helper.setText(R.id.tv_price,"￥"+DoubleUtils.toTwoDouble(sex==0?itemList.getWomanPrice():itemList.getManPrice()));
    }
}
