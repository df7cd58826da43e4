/*
 * Shows a list of ChoiceBeanLx items in a RecyclerView, one item_choice row per item with the
 * item's name in a text view, and passes taps on that text to an ItemListener together with the
 * row position. The adapter keeps the list reference it was given, so the item count follows later
 * changes to that list once the adapter is notified. One listener, set through setItemListener, is
 * shared by all rows.
 */
package com.ixrarel.user.business.rong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrarel.user.R;
import com.ixrarel.user.business.rong.bean.ChoiceBeanLx;

import java.util.List;

public class ChoiceReAdapter  extends RecyclerView.Adapter {
    private Context context;
    private List<ChoiceBeanLx> mlist;
    private ItemListener itemListener;
    private LayoutInflater mInflaster;

    public ChoiceReAdapter(Context context, List<ChoiceBeanLx> list) {
        this.context = context;
        this.mlist = list;
        this.mInflaster = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder returns only MyViewHolderThis2.
        MyViewHolderThis2 mvht = (MyViewHolderThis2) holder;
        ChoiceBeanLx bean = mlist.get(position);
        mvht.tv.setText(bean.getName());
        Log.e("选中状态", bean.isChoice()+"");
        mvht.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemListener is read at click time, so setItemListener must be called before the
                // first tap. The position passed is the one captured when this row was bound.
                itemListener.OnItem(v,position);
            }
        });
    }
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public MyViewHolderThis2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflaster.inflate(R.layout.item_choice, parent, false);
        return new MyViewHolderThis2(view);
    }
    public interface ItemListener {
        void OnItem(View view, int position);
        void OnLongItem(View view, int position);
    }


}
