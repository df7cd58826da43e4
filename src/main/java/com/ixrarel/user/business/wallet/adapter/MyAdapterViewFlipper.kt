/*
 * Supplies single-text rows for a flipper view from a list of WinData that may be null. Each row
 * shows the entry's name, and a missing list gives zero rows.
 */
package com.ixrarel.user.business.wallet.adapter

import android.view.LayoutInflater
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

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Inflates the item layout with its ViewHolder tag when no convertView is passed; a recycled
     * view is reused through its tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView with the ViewHolder stored in its tag, so the tag cast on the next
        // line works for both new and recycled views.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_view_flipper_text, parent, false).apply { tag = ViewHolder(this) }
        var holder = view.getTag() as ViewHolder
        // The !! holds because getCount returns 0 for a null list, so no position is requested in
        // that case.
        holder.tv_item.text = data!![position].name
        return view
    }

    override fun getItem(position: Int): Any {
        return data?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the id, so ids are not stable when the data changes.
        return position.toLong()
    }
}
