/*
 * Receives the member's disease list from an Rx stream and switches the health map page of
 * HomeHealthMapFragment between two layouts. The list is stored in fragment.dataHealth before
 * branching, so the fragment methods called afterwards see it. An empty list hides the disease,
 * doctor, order, target and knowledge sections, shows the no-map and good-status views, and loads
 * the CDP index data and the health map image. A non-empty list shows the disease sections and
 * lets the fragment fill titles and status counts. Errors only show a toast, and completion does
 * nothing.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.business.healthmap.view.HealthDoctorRecommendView
import com.ixrarel.user.business.healthmap.view.HealthHighRiskDiseaseView
import com.ixrarel.user.business.healthmap.view.HealthTargetStatusView
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.view.HealthyImageView
import io.reactivex.observers.DisposableObserver

class MemberDiseaseObserver(private val fragment: HomeHealthMapFragment) :
    DisposableObserver<ArrayList<MemberDiseaseDtosBean>>() {

    override fun onError(e: Throwable) {
        // An Rx error ends the stream, so the views keep whatever visibility they already had.
        fragment.showToast(e.message)
    }

    override fun onNext(data: ArrayList<MemberDiseaseDtosBean>) {
        fragment.dataHealth = data
        // The else branch does not restore llDiseaseList, the two target status views,
        // viewNeedError, rlHealthKnow or viewHighRisk, and does not hide tvGoodStatus. After a
        // switch from empty to non-empty, their visibility depends on the fragment's own calls.
        if (fragment.dataHealth == null || fragment.dataHealth!!.isEmpty()) {
            fragment.mContentView.findViewById<LinearLayout>(R.id.llDiseaseList).visibility = View.GONE
            fragment.mContentView.findViewById<HealthDoctorRecommendView>(R.id.viewDoctorRecommend).visibility = View.GONE
            fragment.mContentView.findViewById<ShapeLinearLayout>(R.id.llRecommendAd).visibility = View.GONE
            fragment.mContentView.findViewById<RelativeLayout>(R.id.llDiseaseOrder).visibility = View.GONE
            fragment.mContentView.findViewById<ImageView>(R.id.ivHealthTarget).visibility = View.GONE
            fragment.mContentView.findViewById<HealthTargetStatusView>(R.id.viewNeedMange).visibility = View.GONE
            fragment.mContentView.findViewById<HealthTargetStatusView>(R.id.viewNeedUpdate).visibility = View.GONE
            fragment.mContentView.findViewById<RelativeLayout>(R.id.viewNeedError).visibility = View.GONE
            fragment.mContentView.findViewById<RelativeLayout>(R.id.rlHealthKnow).visibility = View.GONE
            fragment.mContentView.findViewById<HealthHighRiskDiseaseView>(R.id.viewHighRisk).visibility = View.GONE
            fragment.mContentView.findViewById<TextView>(R.id.tvGoodStatus).visibility = View.VISIBLE
            fragment.mContentView.findViewById<RelativeLayout>(R.id.rlNoHealthMap).visibility = View.VISIBLE
            fragment.getMemberIndexCdpData()
            // The callback stores the image type and member title on the fragment first, so the
            // later steps read the new values.
            fragment.getHealthMapImage(fragment.memberId) { healthImageType, memberTitle ->
                fragment.mHealthImageType = healthImageType
                fragment.memberTitle = memberTitle
                // post queues setViewData on the view's message queue instead of calling it at
                // once, and the safe calls skip it when either view is missing.
                fragment.mContentView?.findViewById<HealthyImageView>(R.id.healthyView)?.post {
                    fragment.mContentView?.findViewById<HealthyImageView>(R.id.healthyView)?.setViewData(
                        fragment.mHealthImageType,
                        0,
                        0,
                        0
                    )
                }
                // Only image types above 4 pass true: type 5 gives true, type 4 gives false.
                fragment.setHealthTarget(fragment.mHealthImageType > 4)
                // The banner gets the fixed value 39 only in this empty-list path.
                fragment.mContentView.findViewById<HealthBannerView>(R.id.healthBanner).setViewData(39)
            }
        } else {
            fragment.mContentView.findViewById<RelativeLayout>(R.id.rlNoHealthMap).visibility = View.GONE
            fragment.mContentView.findViewById<HealthDoctorRecommendView>(R.id.viewDoctorRecommend).visibility = View.VISIBLE
            fragment.mContentView.findViewById<ShapeLinearLayout>(R.id.llRecommendAd).visibility = View.VISIBLE
            fragment.mContentView.findViewById<RelativeLayout>(R.id.llDiseaseOrder).visibility = View.VISIBLE
            fragment.mContentView.findViewById<ImageView>(R.id.ivHealthTarget).visibility = View.VISIBLE
            // The ivHealthTarget and section views are made visible before the titles and status
            // counts are requested.
            fragment.setDiseaseTitleData()
            fragment.getHealthStatusNumber()
        }
    }

    override fun onComplete() {
    }
}
