/*
 * Holds the tv_choice text view of one item_choice row, found once at construction so each later
 * bind can reuse it.
 */
package com.ixrarel.user.business.rong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.user.R;

class MyViewHolderThis2 extends RecyclerView.ViewHolder {
    TextView tv;
    public MyViewHolderThis2(View view) {
        super(view);
        tv=(TextView) itemView.findViewById(R.id.tv_choice);
    }
}
