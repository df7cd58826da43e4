/*
 * Shows media URLs as thumbnails, loading each one with Glide, and sends taps to an OnVideoPicItem
 * callback. For each item, FileUtil.IsVideo decides whether the play badge shows and whether a tap
 * goes to OnVideo or OnPic.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideApp;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.FileUtil;

import java.util.List;

public class DetailVideoPicAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private Context context;
    private OnVideoPicItem onVideoPicItem;
    public DetailVideoPicAdapter(Context context, List<String> data) {
        super(R.layout.item_pkg_detail_video_pic, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    public void setOnVideoPicItem(OnVideoPicItem onVideoPicItem) {
        this.onVideoPicItem = onVideoPicItem;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);


        // setGone with true shows iv_play and with false hides it, so only video items carry the
        // play badge. Both branches set it because item views are recycled.
        if(FileUtil.IsVideo(item)){
            GlideApp.with(mContext).load(item).into(iv_img);
            holder.setGone(R.id.iv_play, true);
            // The listener is replaced on every bind, so the callback always gets this row's URL.
            // setOnVideoPicItem must be called before any tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoPicItem.OnVideo(item);
                }
            });
        }else {
            GlideApp.with(mContext).load(item).into(iv_img);
            holder.setGone(R.id.iv_play, false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoPicItem.OnPic(item);
                }
            });

        }


    }


    public interface OnVideoPicItem{
        void OnVideo(String url);
        void OnPic(String url);
    }
}
