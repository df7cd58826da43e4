/*
 * Binds VCardBean visit cards into the i_vcard layout with the card number and hospital name. A
 * delete tap passes the card's id to the deleVCallBack listener when one is set.
 */
package com.ixrarel.user.business.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.VCardBean;

import java.util.List;

public class VCardAdapter extends BaseQuickAdapter<VCardBean, BaseViewHolder> {

    public VCardAdapter(List<VCardBean> data) {
        super(R.layout.i_vcard, data);
    }
    private deleVCallBack callBack;

    public void setCallBack(deleVCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, VCardBean bean) {
        // Concatenating with an empty string makes this a String, so the text overload of setText
        // is used.
        holder.setText(R.id.vcarNumber,""+bean.visitCard);
        // hospitalDto is dereferenced directly, so each card needs one.
        holder.setText(R.id.hospitalName,bean.hospitalDto.name);

        holder.getView(R.id.item_delete).setOnClickListener(v->{
            if(callBack!=null){
                callBack.delete(bean.id);
            }
        });



    }
    public interface deleVCallBack{
        void delete(int id);
    }
}
