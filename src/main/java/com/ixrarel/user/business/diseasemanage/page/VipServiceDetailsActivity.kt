/*
 * Loads and shows the details of one VIP health-check service, picked by the id and month that
 * start puts in the intent, and lets the user confirm it. onCreate calls initView, which sets the
 * title and runs loadData. The single response builds two tab fragments and fills the header
 * through setViewData. The subscription is kept in detailObserver so that onDestroy can dispose it
 * and close the dialog while the request is still pending. Confirming returns RESULT_OK with the
 * service id to the caller that started this screen with request code 1002.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.flyco.tablayout.SlidingTabLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.glide.GlideApp
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanCenterImage
import io.reactivex.observers.DisposableObserver

class VipServiceDetailsActivity : BaseTitlebarActivity() {


    companion object {
        /**
         * This takes an Activity rather than a Context because startActivityForResult needs one.
         */
        fun start(context: Activity, id: String, month: Int) {
            val intent = Intent(context, VipServiceDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("month", month)
            context.startActivityForResult(intent, 1002)
        }
    }

    /**
     * These titles pair by position with the two fragments built in onNext, so their order must
     * match.
     */
    private val titles = arrayOf("服务医院/团队", "主动健康价值")
    private var detailObserver: DisposableObserver<VipHealthCheckDtoDTO>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_service_details)
        initView()
    }

    override fun onDestroy() {
        detailObserver?.let {
            // The dialog is closed here only when the request is still running. Once it has
            // finished, onNext or onError has already closed it.
            if (!it.isDisposed) {
                it.dispose()
                ProgressDialogUtil.closeProgressDialog()
            }
        }
        super.onDestroy()
    }

    private fun initView() {
        setTitle("详情")
        loadData()
    }

    private fun loadData() {
        ProgressDialogUtil.showProgressDialog(this)
        // A missing id becomes an empty string. A missing month becomes 0, not the 1 that
        // VipServiceActivity defaults to.
        detailObserver = DiseaseApiHelper.INSTANCE.getHealthCheckDetail(intent.getStringExtra("id") ?: "", intent.getIntExtra("month", 0))
            .subscribeWith(object : DisposableObserver<VipHealthCheckDtoDTO>() {
                // All of the work happens in onNext. onError closes the dialog and shows the
                // message.
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onNext(t: VipHealthCheckDtoDTO) {
                    ProgressDialogUtil.closeProgressDialog()
                    val fragments = ArrayList<Fragment>()
                    // Both fragments get the same detail object and differ only in the second
                    // argument, 1 or 2.
                    fragments.add(VipServiceFragment.instance(t, 1))
                    fragments.add(VipServiceFragment.instance(t, 2))
                    findViewById<SlidingTabLayout>(R.id.tabLayout)
                        .setViewPager(
                            findViewById<ViewPager>(R.id.viewPager), titles, activity,
                            fragments
                        )
                    findViewById<ViewPager>(R.id.viewPager).currentItem = 0
                    setViewData(t)
                }

            })
    }

    private fun setViewData(t: VipHealthCheckDtoDTO) {
        // A null package gives Glide an empty URL.
        GlideApp.with(mContext).load(t.healthCheckPackage?.imageUrl ?: "").into(findViewById<ImageView>(R.id.ivImage))
        findViewById<TextView>(R.id.tvPrice).text = priceShow(t.vipPrice)
        // The struck-through old price is the first entry of priceDtos. A null or empty list
        // leaves it blank.
        findViewById<TextView>(R.id.tvOldPrice).text = if (t.priceDtos != null && t.priceDtos.isNotEmpty()) priceShow(t.priceDtos[0].price) else ""
        // This assignment replaces the view's paint flags rather than adding to them, leaving
        // exactly strike-through and anti-alias.
        findViewById<TextView>(R.id.tvOldPrice).paintFlags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        // Two spaces are prefixed before spanCenterImage is applied from index 0 with the tag
        // drawable. The !! throws if that drawable comes back null.
        findViewById<TextView>(R.id.tvName).text = ("  " + (t.healthCheckPackage?.name ?: "")).spanCenterImage(0, ContextCompat.getDrawable(this, R.mipmap.ic_vip_service_tag)!!)
        var month = ""
        // Builds a list like "第1个月X,第2个月Y" with commas only between entries. A missing
        // priceDtos leaves the list empty.
        t.priceDtos?.forEachIndexed { index, priceDtoBean ->
            month += (if (index == 0) "" else ",") + "第${priceDtoBean.month}个月${priceShow(priceDtoBean.vipPrice)}"
        }
        // Example: entries for months 1 and 3 give both month texts in one pair of parentheses,
        // with a comma between them. No entries show just "()".
        findViewById<TextView>(R.id.tvMonth).text = "(${month})"
        findViewById<ShapeTextView>(R.id.tvSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The id goes back under "data", the key that VipServiceActivity.onActivityResult
                // reads.
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", t.id) })
                finish()
            }

        })

    }
}
