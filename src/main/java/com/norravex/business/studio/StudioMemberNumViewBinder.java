/*
 * Binds each String item of a multi-type list into the count text of a member-count row, as-is,
 * and its ViewHolder looks up that TextView once per row so rebinding only sets text.
 */
package com.norravex.business.studio;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravex.R;

import me.drakeet.multitype.ItemViewBinder;

public class StudioMemberNumViewBinder extends ItemViewBinder<String, StudioMemberNumViewBinder.ViewHolder> {

    private final StudioInfoActivity mActivity;

    public StudioMemberNumViewBinder(StudioInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        holder.tvCount.setText(s);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // parent without adding it to it; the list attaches the row itself.
        View root = inflater.inflate(R.layout.item_studio_member_count, parent, false);

        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCount;

        public ViewHolder(View root) {
            super(root);

            tvCount = root.findViewById(R.id.tv_count);
        }
    }
}
