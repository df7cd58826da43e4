/*
 * Fills a list of chat bottom-panel entries, each an icon resource plus a label, from
 * ChatBottomBean items.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.io.Serializable;
import java.util.List;

public class ChatBottonAdapter extends BaseQuickAdapter<ChatBottonAdapter.ChatBottomBean, BaseViewHolder> {

    private Context context;

    public ChatBottonAdapter(Context context, List<ChatBottomBean> data) {
        super(R.layout.item_chat_bottom, data);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, ChatBottomBean item) {
        // A null entry leaves the row's views untouched.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv,item.getContent());
        // imgId is a drawable resource id passed straight to setImageResource, so it must name a
        // real resource.
        holder.setImageResource(R.id.iv,item.getImgId());
    }

    /**
     * Mutable holder for a label and an icon resource id; it is Serializable so it can be put into
     * an Intent or Bundle.
     */
    public static class ChatBottomBean implements Serializable {
        public ChatBottomBean(String content, int id) {
            this.content = content;
            this.imgId = id;
        }

        private String content;
        private int imgId;
        public String getContent (){
            return this.content;
        }
        public int getImgId (){
            return this.imgId;
        }
        public void setContent (String content){
            this.content = content;
        }
        public void setImgId (int imgId){
            this.imgId = imgId;
        }


    }
}
