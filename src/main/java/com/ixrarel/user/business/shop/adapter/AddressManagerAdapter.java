/*
 * Renders each saved address as a list row and hands row taps back to the host screen through
 * three optional listeners: edit gets the item and its row, delete gets the address id, and pick
 * gets the whole item. An unset listener makes its tap do nothing. Every listener is attached
 * again on each bind because rows are recycled, so the captured item always matches the address
 * shown.
 */
package com.ixrarel.user.business.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.AddressInfo;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    public AddressManagerAdapter(List<AddressInfo> data) {
        super(R.layout.i_address_manager, data);
    }
/**
 * Edit callback; actualPosition is read from getLayoutPosition when the tap happens, not when the
 * row was bound, so it follows later inserts or removals.
 */
public interface CallBack{
    void addinfo(AddressInfo info, int actualPosition);
}

private CallBack callBack;
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressInfo item) {
        final int actualPosition = helper.getLayoutPosition();
        TextView oneMore=helper.getView(R.id.oneMore);
        TextView deleteLayout=helper.getView(R.id.item_delete);
        deleteLayout.setBackground(DrawableUtils.createRoundedDrawable(0xFFfb6767,10));
        // Both branches are needed so that a recycled row that showed the default tag hides it for
        // a non-default address; only isDefault 1 counts as default.
        if (item.isDefault==1){
            oneMore.setVisibility(View.VISIBLE);
        }else {
            oneMore.setVisibility(View.GONE);
        }
        helper.setText(R.id.name,item.name);
        helper.setText(R.id.phone,item.telePhone);
        helper.setText(R.id.addressContent,item.area+item.detail);
        helper.getView(R.id.bian).setOnClickListener(view -> {
            if (callBack!=null)callBack.addinfo(item,helper.getLayoutPosition());
        });
        deleteLayout.setOnClickListener(view -> {
            if (mDetele!=null)mDetele.deleteLocation(item.id);
        });
        helper.getView(R.id.itemLayout).setOnClickListener(view -> {
            if (mCheckItem!=null)mCheckItem.getCheckLocation(item);
        });
    }
    public interface DeleteLocation{
    void deleteLocation(int id);
    }
    public DeleteLocation mDetele;
    public void setmDetele(DeleteLocation mDetele) {
        this.mDetele = mDetele;
    }
    public interface CheckItem{
        void getCheckLocation(AddressInfo info);
    }


    public CheckItem mCheckItem;

    public void setmCheckItem(CheckItem mCheckItem) {
        this.mCheckItem = mCheckItem;
    }
}
