package com.ixrarel.user.business.wallet.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.business.wallet.ben.WinData

class MyAdapterViewFlipper(private val data: List<WinData>?) : BaseAdapter() {
    class ViewHolder(view: View) {
        var tv_item: TextView = view.findViewById(R.id.tvWinPrizeInfo)
    }

    /**
     * A null list counts as empty.
     */
    override fun getCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Reuses convertView and expects its tag to already hold a ViewHolder. This method never
     * inflates a view or sets the tag.
     */
    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        var holder = convertView.getTag() as ViewHolder
        holder.tv_item.text = data!![position].name
        return convertView
    }

    override fun getItem(position: Int): Any {
        return data?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
