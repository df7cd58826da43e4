/*
 * Shows a horizontal list of recommended doctors under a header whose text depends on a flag;
 * tapping a doctor opens that doctor's detail screen. init creates the layout manager, the adapter
 * and its click listener once. setViewData later swaps the adapter's data, rewrites the header
 * title, and hides the whole view when the list is empty.
 */
package com.ixrarel.user.business.healthmap.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import com.ixrarel.user.business.healthmap.adapter.HealthDoctorRecommendAdapter
import com.ixrarel.user.business.home.DoctorDetailAty
import com.ixrarel.user.utils.spanCenterImage
import com.ixrarel.user.utils.spanColor

class HealthDoctorRecommendView constructor(
    private val mContext: Context, attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    private val mView =
        LayoutInflater.from(mContext).inflate(R.layout.view_health_doctor_recommend, this, true)

    private var adapter: HealthDoctorRecommendAdapter? = null

    init {
        mView.findViewById<RecyclerView>(R.id.recyclerDoctor)
            .layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        adapter = HealthDoctorRecommendAdapter(arrayListOf())
        mView.findViewById<RecyclerView>(R.id.recyclerDoctor).adapter = adapter
        // The click reads the adapter's current data, so it follows whatever setNewData loaded
        // last. The cast expects every item to be TertiaryDoctorDtos.
        this.adapter?.setOnItemClickListener { _, _, position ->
            DoctorDetailAty.start(
                mContext,
                (adapter!!.data[position] as TertiaryDoctorDtos).id
            )
        }
    }

    fun setViewData(data: List<TertiaryDoctorDtos>,themeDiseaseDoctorFlag: Int) {
        // An empty list hides the view and returns before the adapter is touched, so earlier data
        // stays in the adapter but is not shown.
        if (data.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        adapter?.setNewData(data)
        if (themeDiseaseDoctorFlag == 1) {
            val strBuilder = StringBuilder()
            // The title text is nine characters long, so the appended space sits at index 9, the
            // position handed to spanCenterImage together with the drawable.
            strBuilder.append("专属慢病/专病医生").append(' ')
            val imgDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_dr_start)
            val spannableStr = strBuilder.toString().spanCenterImage(9,imgDrawable).apply {
                // Colours the range 0 to 2 of the title with color_F94C59; only this flag-1 branch
                // adds a colour span.
                spanColor(0,2,ContextCompat.getColor(mContext,R.color.color_F94C59))
            }
            mView.findViewById<HealthRoundHeaderView>(R.id.tvHeaderDoctor).getTitleView().text = spannableStr
        } else {

            val strBuilder = StringBuilder()
            strBuilder.append("慢病/专病医生推荐").append(' ')
            val imgDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_dr_start)
            // This title is also nine characters, so the same index 9 lands on the appended space,
            // and no colour span is applied.
            val spannableStr = strBuilder.toString().spanCenterImage(9,imgDrawable)
             mView.findViewById<HealthRoundHeaderView>(R.id.tvHeaderDoctor).getTitleView().text = spannableStr
        }
    }
}
