/*
 * Binds each Hhc100DetailBean to an item_hhc_100 row. The content text comes from the item's
 * physical examination business dto, and the title is a fixed string. The list goes to the
 * BaseQuickAdapter base, which inflates the layout and calls convert for each bound position.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.Hhc100DetailBean;

import java.util.List;

public class Hhc100Adapter extends BaseQuickAdapter<Hhc100DetailBean, BaseViewHolder> {
    public Hhc100Adapter(List<Hhc100DetailBean> data) {
        super(R.layout.item_hhc_100, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Hhc100DetailBean itemList) {
        // A null business dto clears tv_content, so a reused row shows no other item's text.
        if(itemList.getPhysicalExaminationBusinessDto()!=null){
            helper.setText(R.id.tv_content,itemList.getPhysicalExaminationBusinessDto().getContent());
        }else{
            helper.setText(R.id.tv_content,"");
        }
        // The title is the same constant for every row and does not depend on the item.
        helper.setText(R.id.tv_title,"服务内容");
    }
}
