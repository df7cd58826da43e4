/*
 * A compound view that shows a titled grid of tools. init inflates the layout into itself and
 * wires a four-column grid to a HomeMeToolsAdapter that starts empty. Callers later supply the
 * title and list through setViewData, and a click callback through setOnToolsClickListener.
 */
package com.ixrarel.user.business.home.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.business.home.bean.HomeMeToolsBean

class HomeMeToolsView(private val mContext: Context, attributeSet: AttributeSet?) : LinearLayout(mContext, attributeSet) {
    /**
     * With attachToRoot true, inflate returns this layout itself, so lookups through mView search
     * this view's own children.
     */
    private var mView: View =LayoutInflater.from(mContext).inflate(R.layout.view_home_me_tools,this,true)
    private lateinit var recyclerView:RecyclerView
    private lateinit var tvToolsName:TextView
    private lateinit var mAdapter:HomeMeToolsAdapter
    init {
        recyclerView=mView.findViewById(R.id.recyclerView)
        tvToolsName=mView.findViewById(R.id.tvToolsName)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager=GridLayoutManager(mContext,4)
        mAdapter= HomeMeToolsAdapter(mutableListOf())
        recyclerView.adapter=mAdapter
    }

    private fun initView() {
    }

    /**
     * The position passed on is the index into the list last given to setViewData.
     */
    fun setOnToolsClickListener(callback:(position:Int)->Unit){
        mAdapter.setOnItemClickListener { _, _, position ->
            callback.invoke(position)
        }
    }

    fun setViewData(title:String,data:List<HomeMeToolsBean>){
        tvToolsName.text=title
        mAdapter.setNewData(data)
    }
}
