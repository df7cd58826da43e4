/*
 * Shows a member's scales as a list, loaded from the health-map API when the view is injected and
 * again on each resume. The member id and an index come from fragment arguments; when index is 1,
 * status-2 scales are listed first and a progress dialog covers scale-content requests. Each load
 * also posts an event counting the scales whose status is not 2. Taps on a row open a result
 * screen, while taps on either row button fetch scale content and either start a measurement or
 * show a tip.
 */
package com.ixrarel.user.business.healthmap.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationScalesAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.page.MeasuringHealthMapActivity
import com.ixrarel.user.business.healthmap.page.SaleResultDataActivity
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.fragment_life_disc_indication_scale.view.*

class LifeDiscIndicationScaleFragment : BaseFragment(){

    // Read from the "defaultMember" argument; while null, every click handler does nothing.
    private var memberId: String? = null
    // Stays 0 when no arguments are set, so only an explicit index of 1 turns on the ordered list
    // and the progress dialog.
    private var index: Int =0
    // Never changed, so every load requests type 2.
    private var type: Int =2

    // Created with an empty list and reused; each load replaces its data.
    private var adapter = LifeDiscIndicationScalesAdapter(arrayListOf())

    companion object {
        @JvmStatic
        fun newInstance(memberId: String, index : Int): LifeDiscIndicationScaleFragment {
            val args = Bundle()
            args.putString("defaultMember", memberId)
            args.putInt("index", index)
            val fragment = LifeDiscIndicationScaleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun getLifeDiscHomeData() {
        HealthMapApiHelper.INSTANCE.getLifeDiscIndicationInfo(memberId, type).subscribe(object : DisposableErrorObserver<LifeDiscIndicationInfoBean>() {
            override fun onFail(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onSuccess(t: LifeDiscIndicationInfoBean?) {
                // Counts status-2 scales, e.g. statuses [2, 1, 2] give scaleNum 2, so the event
                // below carries 3 - 2 = 1.
                var scaleNum = 0
                t!!.detail.scales.forEach {
                    if (it.status == 2){
                        scaleNum++
                    }
                }
                // Posts the number of scales whose status is not 2
                EventBusUtils.post(SupportScaleNumEvent(10000,t.detail.scales.size - scaleNum))
                if (index == 1){
                    // Scales with status 2 are listed first, followed by the rest
                    val top7InDays = t.detail?.scales?.filter { it.status == 2 }
                    val last7InDays = t.detail?.scales?.filter { it.status != 2 }
                    // The filtered lists are null only when detail or scales is null, and then the
                    // adapter is cleared; otherwise the status-2 list is set first and the rest is
                    // appended after it.
                    if (top7InDays == null && last7InDays ==null){
                        adapter.setNewData(null)
                    } else {
                        adapter.setNewData(top7InDays)
                        if (null != last7InDays)
                            adapter.addData(last7InDays)
                    }
                } else {
                    // Any index other than 1 keeps the server's order.
                    adapter.setNewData(t.detail?.scales)
                }
            }
        })
    }

    internal fun scaleContent(memberId: String,diseaseId:String,id: String) {
        if (index == 1){
            // Shown only for index 1, so the close calls in onNext and onError test the same
            // condition.
            ProgressDialogUtil.showProgressDialog(activity)
        }
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, id)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onNext(t: DiseaseScaleInfoBean) {
                    // Only canStart 1 starts a measurement, passing the returned diseaseScale and
                    // the constant 2; any other value shows the tip instead.
                    if (t.canStart==1) {
                        activity?.let { MeasuringHealthMapActivity.start(it,memberId, diseaseId, t.diseaseScale,2) }
                    }else{
                        TipDialog.show(activity, "当前暂不支持评测")
                    }
                    if (index == 1){
                        ProgressDialogUtil.closeProgressDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors show the throwable's message in the tip dialog.
                    TipDialog.show(activity, e.message)
                    if (index == 1){
                        ProgressDialogUtil.closeProgressDialog()
                    }
                }

                override fun onComplete() {

                }

            })
    }

    override fun injectFragment(rootView: View?) {
        rootView?.run {
            memberId = arguments?.getString("defaultMember")
            arguments?.let { index = it.getInt("index") }

            // The request starts before the adapter is attached; results land in the same adapter
            // object either way.
            getLifeDiscHomeData()
            recyclerview.isNestedScrollingEnabled = false
            recyclerview.adapter = adapter
            recyclerview.layoutManager = LinearLayoutManager(context)
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id){
                    R.id.shapeLayout -> {
                        // Rows with status 2 ignore taps on the row body.
                        if ((adapter.data[position] as LifeDiscIndicationInfoBean.Detail.Scales).status == 2) return@setOnItemChildClickListener
                        // Opens the result screen for this row's indicationId and scaleId, with
                        // the fixed value 3 and empty or zero values for the other arguments.
                        memberId?.let { it1 -> SaleResultDataActivity.start(context, it1, (adapter.data[position] as LifeDiscIndicationInfoBean.Detail.Scales).indicationId,3,"","",0,0,(adapter.data[position] as LifeDiscIndicationInfoBean.Detail.Scales).scaleId,null,null) }
                    }

                    R.id.btnScale -> {
                        // Both buttons make the same call: the row's scaleId as a string and an
                        // empty diseaseId.
                        memberId?.let { it1 -> scaleContent(it1,"",(adapter.data[position] as LifeDiscIndicationInfoBean.Detail.Scales).scaleId.toString()) }
                    }

                    R.id.tv_it_is_not_suitable -> {
                        memberId?.let { it1 -> scaleContent(it1,"",(adapter.data[position] as LifeDiscIndicationInfoBean.Detail.Scales).scaleId.toString()) }
                    }
                }
            }
            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view6, null))
            healthBanner.setViewData(35)
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_life_disc_indication_scale
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Posted with mIsRefresh set to 10000 and scaleNum set to the count of scales whose status is
    // not 2.
    data class SupportScaleNumEvent(var mIsRefresh :Int,var scaleNum : Int)

    override fun onResume() {
        super.onResume()
        /**
         * Refetches on every resume, so the list and the posted count follow the server after
         * returning from the screens this fragment opens.
         */
        getLifeDiscHomeData()
    }
}
