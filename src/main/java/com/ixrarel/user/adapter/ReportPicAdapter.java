/*
 * Shows report pictures, where an empty string entry acts as the add-picture slot. Empty entries
 * hide the delete button and report taps to OnSelectPicListener. Real entries show a delete button
 * that reports the entry to OnDeletePicListener, and open a full-view dialog when tapped. The
 * adapter never changes its own list, so adding or removing pictures is left to whoever owns the
 * listeners.
 */
package com.ixrarel.user.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideApp;
import com.ixrarel.user.R;
import com.ixrarel.user.dialog.PhotoShowDialog;

import java.util.ArrayList;
import java.util.List;

public class ReportPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> urls;
    public ReportPicAdapter(Context context,int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
        this.urls = data;
    }

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }

    private OnDeletePicListener onDeletePicListener;
    public interface OnDeletePicListener{
        void onDeletePic(String url);
    }

    public void setOnSelectPicListener(OnSelectPicListener onSelectPicListener) {
        this.onSelectPicListener = onSelectPicListener;
    }

    private OnSelectPicListener onSelectPicListener;
    public interface OnSelectPicListener{
        void onSelectPic();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Listeners are set again on every bind because row views are recycled between add slots
        // and real pictures.
        if (TextUtils.isEmpty(item)) {
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectPicListener != null) {
                        onSelectPicListener.onSelectPic();
                    }
                }
            });
        }else {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeletePicListener != null) {
                        onDeletePicListener.onDeletePic(item);

                    }
                }
            });
            helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets a one-item list starting at index 0, so only the tapped
                    // picture is shown.
                    List<String> list = new ArrayList<>();
                    list.add(item);
                    new PhotoShowDialog(context, list, 0).show();
                }
            });
        }
        // The add icon is both the placeholder and the error image, so a slot that is still
        // loading or fails to load shows it.
        GlideApp.with(context)
                .load(item)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_add).error(R.mipmap.icon_add))
                .into((ImageView) helper.getView(R.id.pic));
    }
}
