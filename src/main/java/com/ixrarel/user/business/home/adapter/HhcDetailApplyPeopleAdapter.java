/*
 * Shows HhcDetailBean applicable-population entries as icon-and-name rows in the
 * item_hhc_detail1_cv layout, the same layout HhcDetailCharacteristicAdapter uses. Icons load
 * through Picasso with the Context passed to the constructor. The content text view is hidden
 * because these rows set only a name.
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

public class HhcDetailApplyPeopleAdapter extends BaseQuickAdapter<HhcDetailBean.ApplicableThrongDto, BaseViewHolder> {
    /**
     * Used only to get the Picasso instance for icon loads.
     */
    Context context;
    public HhcDetailApplyPeopleAdapter(List<HhcDetailBean.ApplicableThrongDto> data, Context context) {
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
    protected void convert(BaseViewHolder helper, HhcDetailBean.ApplicableThrongDto itemList) {
        // setGone with false hides tv_content, because nothing in this adapter fills it.
        helper.setGone(R.id.tv_content,false);
        ImageView imageView = helper.getView(R.id.iv);
        // An empty icon URL shows the layout's default picture, so a recycled row does not keep the
        // previous icon.
        if(!EmptyUtils.isEmpty(itemList.getIconUrl())){
            Picasso.with(context).load(itemList.getIconUrl()).into(imageView);
        } else {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.default_pic);
        }
        helper.setText(R.id.tv_name,itemList.getName());
    }
}
