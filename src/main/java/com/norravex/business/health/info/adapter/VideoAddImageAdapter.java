/*
 * Backs a picker of up to three images, with an "add" placeholder cell. getCount adds one extra
 * slot while there are fewer than three images. getItem returns null for that slot, and convert
 * draws null as the placeholder with its delete button hidden. Every notifyDataSetChanged also
 * calls the listener's change, so the listener must not be null.
 */
package com.norravex.business.health.info.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.base.adapter.StringAdapter;

import java.io.File;
import java.util.List;

public class VideoAddImageAdapter extends StringAdapter {
    private onChangeListener listener;

    public VideoAddImageAdapter(Context context, List<String> data, onChangeListener listener) {
        super(context, data, R.layout.list_item_video_add_image);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // With 0 to 2 images the grid shows one more cell for the placeholder; with 3 or more
        // images no placeholder is shown.
        return count < 3 ? count + 1 : count;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        listener.change();
    }

    @Override
    public String getItem(int position) {
        // Positions past the data, meaning the placeholder slot, give null instead of an index
        // error.
        if (position > getData().size() - 1) {
            return null;
        } else {
            return super.getItem(position);
        }
    }

    @Override
    public void addData(String item) {
        //最多只允许3张图片
        if (getItem(2) == null) {
            super.addData(item);
        }
    }

    @Override
    public void convert(BbAdapter.ViewHolder viewHolder, String item) {
        if (item != null) {
            // Strings that start with "http" load as URLs; anything else is treated as a local
            // file path.
            Glide.with(viewHolder.getContext()).load(item.startsWith("http") ? item : new File(item)).into((ImageView) viewHolder.getView(R.id.image));

            viewHolder.setVisibility(R.id.delete, View.VISIBLE);
        } else {
            viewHolder.setImageResource(R.id.image, R.mipmap.ic_video_add_placeholder);
            viewHolder.setVisibility(R.id.delete, View.GONE);
        }
        // Delete reports the cell position to the listener, which is expected to remove the item
        // and refresh.
        viewHolder.setOnClickListener(R.id.delete, view -> listener.delete(viewHolder.getPosition()));
    }


    public interface onChangeListener {
        void change();

        void delete(int position);
    }
}
