/*
 * Handles a tap on a disease title: it scrolls to the title, marks it as the single selected
 * entry, stores its id and name on the fragment, redraws the list, then reloads the status counts.
 */
package com.ixrarel.user.business.healthmap.page

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean

class DiseaseTitleItemClickListener(
    private val rootView: View,
    private val homeFragment: HomeHealthMapFragment
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        rootView.findViewById<RecyclerView>(R.id.recyclerTitle).smoothScrollToPosition(position)
        // Every entry is rewritten, so after tapping position 2 only index 2 stays selected; each
        // entry must be a MemberDiseaseDtosBean or the cast throws.
        homeFragment.mDiseaseTitleAdapter.data.forEachIndexed { index, any ->
            (any as MemberDiseaseDtosBean).isSelected = index == position
        }

        homeFragment.selectedDiseaseId =
            (homeFragment.mDiseaseTitleAdapter.data[position] as MemberDiseaseDtosBean).healthMapDiseaseId.toString()

        homeFragment.selectedDiseaseName =
            (homeFragment.mDiseaseTitleAdapter.data[position] as MemberDiseaseDtosBean).healthMapDiseaseName.toString()

        homeFragment.mDiseaseTitleAdapter.notifyDataSetChanged()
        // Runs last so the reload sees the id just stored.
        homeFragment.getHealthStatusNumber()
    }
}
