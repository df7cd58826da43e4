/*
 * Shows a list of digital health services loaded from HealthMapApiHelper, lets the user tick
 * items, and places an order for the ticked ones. initView must run before getByInstance, because
 * it creates the adapter that the loaded data is pushed into. The selection listener keeps
 * numHosPrice up to date as a running total. The pay button gathers the ticked ids and items into
 * the activity's fields before calling getHosServiceSaveOrder. On success it opens HosPayActivity
 * with the member details, order data and chosen items, then closes this screen.
 */
package com.ixrarel.user.business.lifereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.life.adapter.NumServiceAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.lifereport.bean.HosSaveOrderData
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow

class HosBuyServiceActivity : BaseTitlebarActivity() {
    /**
     * Total of the ticked prices, recomputed only in the selection callback; it stays 0.0 until
     * that callback first fires and is sent unchanged with the order.
     */
    private var numHosPrice: Double = 0.0

    /**
     * Rebuilt on every pay tap, so it holds only the ids ticked at that moment.
     */
    private var numServiceId: ArrayList<Int>? = null
    private var numServicePrice: ArrayList<Double>? = null
    /**
     * The ticked items, passed to HosPayActivity; cleared and refilled on each pay tap so repeated
     * taps do not pile up duplicates.
     */
    private var mDigitalReportDataList: ArrayList<DigitalReportData> = ArrayList()
    private var mNumServiceAdapter: NumServiceAdapter? = null
    /**
     * Filled from the launch intent in initView; a missing extra is stored as an empty string
     * rather than null.
     */
    private var headPortrait = ""
    private var name =""
    private var age =""
    private var sex = ""
    private var memberId =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hos_buy_service)
        initView()
        getByInstance()
    }
    companion object {
        /**
         * Each argument is put under the extra key that initView reads back, so a renamed key must
         * change in both places.
         */
        fun start(context: Context, headPortrait: String, name: String?, age: String?, sex: String, memberId: String?) {
            val intent = Intent(context, HosBuyServiceActivity::class.java)
            intent.putExtra("headPortrait",headPortrait)
            intent.putExtra("name",name)
            intent.putExtra("age",age)
            intent.putExtra("sex",sex)
            intent.putExtra("memberId",memberId)
            context.startActivity(intent)
        }
    }

    private fun getByInstance() {
        HealthMapApiHelper.INSTANCE.getByInstance()
                .subscribe(object : DisposableErrorObserver<ArrayList<DigitalReportData>>() {
                    override fun onFail(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }

                    override fun onSuccess(data: ArrayList<DigitalReportData>?) {
                        // Replaces the adapter's list with the server result; the selection state
                        // is then read back from these items through isSel.
                        mNumServiceAdapter?.setNewData(data)
                    }
                })
    }

    private fun getHosServiceSaveOrder() {
        // Only called from the pay click handler, which always assigns a fresh list first, so
        // numServiceId is non-null here.
        if (numServiceId?.size!! > 0) {


            ProgressDialogUtil.showProgressDialog(activity)
            HealthMapApiHelper.INSTANCE.getHosServiceSaveOrder(memberId, numHosPrice, numServiceId)
                    .subscribe(object : DisposableErrorObserver<HosSaveOrderData>() {
                        override fun onFail(e: Throwable) {
                            ProgressDialogUtil.closeProgressDialog()
                            e.message?.let { showToast(it) }
                        }

                        override fun onSuccess(data: HosSaveOrderData?) {
                            ProgressDialogUtil.closeProgressDialog()
                            // The member fields are forwarded unchanged, and finish removes this
                            // screen so going back does not return to an already ordered
                            // selection.
                            HosPayActivity.start(activity, headPortrait, name, age, sex, memberId, data, mDigitalReportDataList)
                            finish()
                        }
                    })
        } else {
            ToastUtil.showMessage("请先选择AI沃慧查数字健康服务再支付")
        }

    }

    fun initView() {
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_12D2AA))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_12D2AA))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.setTitleColor(R.color.color_ffffff)
        title = "购买服务"
        headPortrait = intent.getStringExtra("headPortrait") ?: ""
        name = intent.getStringExtra("name") ?: ""
        age = intent.getStringExtra("age") ?: ""
        sex = intent.getStringExtra("sex") ?: ""
        memberId = intent.getStringExtra("memberId") ?: ""


        // Starts empty so the list can show before getByInstance returns.
        mNumServiceAdapter = NumServiceAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.mRvHosService).adapter = mNumServiceAdapter
        findViewById<RecyclerView>(R.id.mRvHosService).layoutManager = LinearLayoutManager(this)

        findViewById<ShapeTextView>(R.id.tvHosGoPay)
                .setOnClickListener {
                    val list = mNumServiceAdapter?.data
                    // New lists on each tap reset any previous selection; the loop then copies the
                    // price, id and item of every item whose isSel is true.
                    numServiceId = ArrayList()
                    numServicePrice = ArrayList()
                    mDigitalReportDataList.clear()
                    list?.forEachIndexed { index, digitalReportData ->
                        if (digitalReportData.isSel) {
                            this@HosBuyServiceActivity.numServicePrice!!.add(digitalReportData.price)
                            this@HosBuyServiceActivity.numServiceId!!.add(digitalReportData.id)
                            mDigitalReportDataList.add(digitalReportData)
                        }
                    }

                    getHosServiceSaveOrder()
                }

        // On any selection change, every ticked item's price is re-summed from the adapter data
        // rather than adjusted by the one changed item.
        mNumServiceAdapter?.setSelectClick(object : NumServiceAdapter.OnSelectItemListener {
            override fun onSelectService(mDigitalReportData: DigitalReportData) {

                val list = mNumServiceAdapter?.data
                numServicePrice = ArrayList()
                list?.forEachIndexed { index, digitalReportData ->
                    if (digitalReportData.isSel) {
                        this@HosBuyServiceActivity.numServicePrice!!.add(digitalReportData.price)
                    }
                }

                // Reset before summing, so for ticked prices 10.0 and 25.5 the total is 35.5 and
                // the label shows "35.5" formatted by priceShow.
                numHosPrice = 0.0
                numServicePrice!!.forEach {
                    numHosPrice += it
                }
                findViewById<TextView>(R.id.tv_hos_buy_service_price).text = numHosPrice.toString().priceShow()


            }
        })
    }


}
