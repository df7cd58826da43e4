/*
 * Shows HhcDetailBean characteristic entries as rows with an icon, a name taken from the
 * characteristic, and a remark beneath it. It shares the item_hhc_detail1_cv layout with the
 * applicable-population adapter but turns the content line on. Icons load through Picasso using
 * the constructor's Context.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.List;

public class HhcDetailCharacteristicAdapter extends BaseQuickAdapter<HhcDetailBean.CharacteristicDto, BaseViewHolder> {
    /**
     * The Context handed to Picasso for each icon load.
     */
    Context context;
    public HhcDetailCharacteristicAdapter(List<HhcDetailBean.CharacteristicDto> data, Context context) {
        super(R.layout.item_hhc_detail1_cv, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HhcDetailBean.CharacteristicDto itemList) {
        // setGone with true makes tv_content visible so the remark set below can be seen.
        helper.setGone(R.id.tv_content,true);
        ImageView imageView = helper.getView(R.id.iv);
        // With no icon URL any pending load is cancelled and the layout's default picture is shown.
        if(!EmptyUtils.isEmpty(itemList.getIconUrl())){
            Picasso.with(context).load(itemList.getIconUrl()).into(imageView);
        } else {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.default_pic);
        }
        helper.setText(R.id.tv_name,itemList.getCharacteristic());
        helper.setText(R.id.tv_content,itemList.getRemark());
    }
}
