/*
 * Shows one theme's indication-management detail for a family member: a grid of the theme's inputs
 * at the top and a tab-filtered list of the member's indications below. onLazyInitView calls
 * getThemeInputs, whose success stores inputs, calIndications and doMeasureId, builds the input
 * grid and wires the device and edit buttons, then chains into getIndications. That second request
 * refills indicationList and isHave and calls setIndicationAdapter, which derives dataState,
 * filters by indicationType and feeds the shared indicationAdapter. The tab buttons change
 * indicationType and rebuild from the cached list without a request, and a refresh event with code
 * 1001 repeats the whole load.
 */
package com.ixrarel.user.business.healthmap.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeButton
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.health.ManualActivity
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationCommonAdapter
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationCommonDiseaseAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.page.SaleResultDataActivity
import com.ixrarel.user.business.healthmap.page.UpdateDateActivity
import com.ixrarel.user.business.healthmap.page.UpdateInput2Fragment
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.business.life.AIBuyServiceActivity
import com.ixrarel.user.business.life.bean.ServiceCardBean
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.business.shop.GoodsDetalisActivity
import com.ixrarel.user.dialog.TipsBuyDialog
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.clickNoRepeat
import com.ixrarel.user.utils.lx.CheckDeviceId
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

/**
 * Built through newInstance so the member id and theme id arrive as arguments. Its content view
 * comes from getViewLayout, and the progress dialog opened by getThemeInputs is closed by
 * whichever of the two chained requests ends the load.
 */
class LifeDiscIndicationDetailFragment : BaseFragment() {
    /**
     * Read from the "defaultMember" argument; sent with every request and passed to the pages this
     * fragment opens.
     */
    var memberId: String? = null
    /**
     * Theme id read from the "id" argument; used by both the theme request and the indication
     * request.
     */
    var doId: String? = null
    /**
     * Set from the theme response's id after each successful theme load; it is null until then and
     * is passed to the result page on item clicks.
     */
    var doMeasureId: String? = null
    /**
     * Sent as the page argument of getIndications; no code in this class changes it from 0.
     */
    private var pageIndex = 0
    /**
     * Text view inside the adapter's empty view, kept so setIndicationAdapter can change the empty
     * message for each tab.
     */
    private var textEmpty: TextView? = null
    /**
     * Copy of the last indication response's memberHave; when true the list shows the tab-filtered
     * items, otherwise every item.
     */
    private var isHave = false
     /**
      * Selected tab, 1 to 3. Tab 1 applies no filter because isWarnShow stays true for it.
      */
     private var indicationType: Int = 1
    /**
     * One adapter for the whole fragment life; each reload replaces its data rather than creating
     * a new adapter.
     */
    private var indicationAdapter = LifeDiscIndicationCommonAdapter(ArrayList())
    /**
     * Device ids that count as supported when picking the device used by the two device shortcuts.
     */
    private val supportDeviceIds = arrayListOf<Int>(CheckDeviceId.BLOOD_SUGAR, CheckDeviceId.URIC_ACID, CheckDeviceId.CHOLESTEROL, CheckDeviceId.BLOOD_KETONE, CheckDeviceId.BLOOD_OXYGEN, CheckDeviceId.BLOOD_PRESSURE, CheckDeviceId.HEART_RATE, CheckDeviceId.BODY_FAT, CheckDeviceId.ECG, CheckDeviceId.URINE_ROUTINE, CheckDeviceId.LUNG_FUNC, CheckDeviceId.WEIGHT)

     /**
      * Theme inputs from the last theme load, forwarded to the result page together with
      * calIndications.
      */
     var inputs: List<LifeDiscIndicationDetailBean.Inputs>? = null
     var calIndications: List<LifeDiscIndicationDetailBean.CalIndications>? = null
     /**
      * Number of theme inputs, shown in the second notice text.
      */
     var inputnum = 0
     /**
      * Summary of the list's manageStatus values, computed in setIndicationAdapter and handed to
      * the adapter.
      */
     private var dataState: Int = 1
    /**
     * Requests the member's indications for a theme. On success it rebuilds indicationList, then
     * the list views and the header tip.
     */
    fun getIndications(id: String?, inputSize: Int) {
        HealthMapApiHelper.INSTANCE.getIndications("$id", memberId, pageIndex)
            .subscribe(object : DisposableErrorObserver<LifeDiscIndicationDetailBean>() {
                // On failure the dialog is closed and the error logged; indicationList and the
                // views keep their earlier content.
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    Log.i("TAG", "报错$e")
                }

                override fun onSuccess(bean: LifeDiscIndicationDetailBean?) {

                    // Closes the dialog opened by getThemeInputs. Clearing first makes a refresh
                    // replace the list instead of appending to it.
                    ProgressDialogUtil.closeProgressDialog()
                    indicationList.clear()
                    // The !! throws if the observer delivers a null bean.
                    isHave = bean!!.memberHave
                    for (indications in bean.memberIndications) {
                        // When the "ISHave" preference is true and the theme id is "1", every
                        // indication is forced to memberHave true; otherwise each takes the
                        // response's flag. A preference that was never stored reads as true, so
                        // theme "1" then gets true for all items.
                        if (PreferencesUtil.getBoolean(
                                activity,
                                "ISHave",
                                true
                            ) && "1" == id
                        )
                        {
                             indications.memberHave = true
                        } else {
                            indications.memberHave = bean.memberHave
                        }
                        indicationList.add(indications)
                    }
                    // Must follow the loop, since setIndicationAdapter reads indicationList and
                    // isHave.
                    setIndicationAdapter()
                    // Without a service card theme name the tip shows the theme name and totalNum;
                    // with one, the card theme name is put in brackets first and the theme name
                    // and count follow it.
                    if (bean.serviceCardThemeName == null) {
                        mContentView.findViewById<TextView>(R.id.tvTipNormal).text =
                            "【" + bean.dolThemeName + "】★  " + bean.totalNum + "项指征管理"
                    } else {
                        mContentView.findViewById<TextView>(R.id.tvTipNormal).text =
                            "【" + bean.serviceCardThemeName + "】★  " + bean.dolThemeName + bean.totalNum + "项指征管理"
                    }
                }
            })

    }
     /**
      * Opens the progress dialog and loads the theme's inputs. Success starts getIndications,
      * fills the input grid and notice texts, and wires the device and edit buttons; that chained
      * request is the one that closes the dialog on success.
      */
     private fun getThemeInputs(id: String?) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getThemeInputs(""+id, memberId).subscribe(object : DisposableErrorObserver<LifeDiscIndicationDetailBean?>() {
            override fun onFail(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                Log.i("TAG", "报错$e")
            }

            override fun onSuccess(bean: LifeDiscIndicationDetailBean?) {
                // Started before the fields below are filled. Its result arrives later and does
                // not read them; the !! throws on a null bean.
                getIndications(doId,bean!!.inputs.size)
                 inputnum =bean.inputs.size
                calIndications= bean.calIndications

                // The theme response's id becomes the assessment id used when an indication item
                // is opened.
                doMeasureId = bean.id.toString()//获取评估id
                val inputs = bean.inputs

                // Each input is stamped with the theme's name, id and gender mode, so the list
                // carries them when it is handed to UpdateDateActivity or SaleResultDataActivity.
                if (inputs != null) {
                    for (inputs1 in inputs){
                        inputs1.dolThemeName = bean.dolThemeName
                        inputs1.dolThemeId = bean.id
                        inputs1.genderMode = bean.genderMode
                    }
                    // The qualified name is needed because the local val inputs shadows the field.
                    this@LifeDiscIndicationDetailFragment.inputs =inputs
                    //取最后一个受支持的设备id，没有则为0

                    var  supportDeviceId = 0;
                    inputs.forEach {
                        if (supportDeviceIds.contains(it.deviceId)){
                            supportDeviceId = it.deviceId
                        }
                    }

                    // Every successful load hides the supported-device section and shows the other
                    // one.
                    mContentView.findViewById<View>(R.id.llSupportDevice)
                        .setVisibility(View.GONE)
                   mContentView.findViewById<View>(R.id.llUnSupportDevice)
                            .setVisibility(View.VISIBLE)

                    // top is the response's input list. mdata is a buffer refilled by each
                    // rebuild, and mAdapter is a new grid adapter for this load.
                    val top = bean.inputs
                    var mdata = ArrayList<LifeDiscIndicationDetailBean.Inputs>()
                    val mAdapter = LifeDiscIndicationCommonDiseaseAdapter(ArrayList())

                    // Rebuilds the input grid. Fewer than 7 inputs are all shown. From 7 up, the
                    // first five are shown while the adapter reports getIsGone, or all of them
                    // otherwise, and a placeholder item is appended as the toggle button. Example:
                    // 9 inputs give 5 plus the placeholder when collapsed and 10 cells when
                    // expanded.
                    fun setTopAdapter(){
                        mdata.clear()

                        if (top.size<7)
                        {
                            mdata.addAll(top)
                        }
                        else
                        {//按钮
                            if (mAdapter.getIsGone())
                            {
                                // 0..4 is inclusive, so five items; top has at least 7 entries in
                                // this branch, so each get is in range.
                                for (i in 0..4){
                                    mdata.add(top.get(i))
                                }
                            }
                            else
                            {
                                mdata.addAll(top)
                            }


                            var mb = LifeDiscIndicationDetailBean.Inputs()
                            mb.isPlaceHolder = true
                            mdata.add(mb)

                        }
                        // The adapter and the layout manager are reassigned on every rebuild,
                        // including rebuilds from the toggle.
                        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerview)
                            .adapter = mAdapter
                        // Two columns for up to two inputs, three otherwise. Example: 2 inputs
                        // give 2 columns, 3 or more give 3.
                        var portion = 2
                        if (top.size>2){
                            portion = 3
                        }
                        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerview)
                            .layoutManager =
                            GridLayoutManager(context, portion)
                        mAdapter.setNewData(mdata)
                        mAdapter.notifyDataSetChanged()
                    }

                    // Any click the adapter reports reruns setTopAdapter, which reads getIsGone
                    // again and picks five or all inputs.
                    mAdapter.setOnClickListener {
                        setTopAdapter()
                    }

                    setTopAdapter()

                    mContentView.findViewById<TextView>(R.id.tvNotice1)
                        .text = "仅需上面"
                    // Shows the input count, for example "5项" for five inputs.
                    mContentView.findViewById<TextView>(R.id.tvNotice2)
                        .text = inputnum.toString()+"项"
                    mContentView.findViewById<TextView>(R.id.tvTitleType1)
                        .text = bean.dolThemeName?: ""
                    mContentView.findViewById<TextView>(R.id.tvTitleType2)
                        .text = bean.dolThemeName?: ""
                    // Opens the goods detail with supportDeviceId as the "id" extra; the value is
                    // the one captured by this load and can be 0.
                    mContentView.findViewById<ShapeLinearLayout>(R.id.llDevice2Type1)
                        .setOnClickListener(View.OnClickListener
                        {
                            var it =Intent(context, GoodsDetalisActivity::class.java)
                                it.putExtra("id", supportDeviceId)
                                startActivity(it)

                        })
                    // Goes through skipToTestActivity with the same captured device id.
                    mContentView.findViewById<ShapeLinearLayout>(R.id.llDevice1Type1)
                        .setOnClickListener(
                            View.OnClickListener
                            { skipToTestActivity(supportDeviceId) })
                    // clickNoRepeat drops rapid repeat taps. Nothing happens while memberId is
                    // null; otherwise the service authorization for this theme is checked before
                    // editing.
                    mContentView.findViewById<ShapeRelativeLayout>(R.id.btnEdit)
                        .clickNoRepeat {
                            memberId?.let { it1 -> //检测购买服务包
                                ProgressDialogUtil.showProgressDialog(getActivity())
                                // The theme id parameter, the member and two zero arguments are
                                // sent. The result decides between editing the inputs and buying
                                // the service.
                                HealthMapApiHelper.INSTANCE.getByConstantDetect(
                                    id.toString(),
                                    memberId,
                                    0,
                                    0
                                )
                                    .subscribe(object :
                                        DisposableErrorObserver<ServiceCardBean?>() {
                                        override fun onFail(e: Throwable) {
                                            ProgressDialogUtil.closeProgressDialog()
                                            // Failure closes the dialog and shows the error
                                            // message in the buy-tips dialog instead of a toast.
                                            TipsBuyDialog(activity, e.message.toString())
                                                .show()
                                        }

                                        @SuppressLint("SetTextI18n")
                                        override fun onSuccess(serviceCard: ServiceCardBean?) {
                                            ProgressDialogUtil.closeProgressDialog()
                                            // The !! throws on a null card. An authorized card
                                            // opens the input editor; any other result opens the
                                            // service purchase page for this theme and member.
                                            if (serviceCard!!.authorized) {
                                                // it1 is the non-null memberId; bean is the theme
                                                // response captured by this load, so the editor gets
                                                // that load's inputs and calculated indications, not
                                                // later field values.
                                                UpdateDateActivity.start(
                                                    it1,
                                                    bean.id.toString(),
                                                    context,
                                                    null,
                                                    bean.inputs,
                                                    bean.calIndications,
                                                    null
                                                )
                                            } else {
                                                val intent = Intent(
                                                    getActivity(),
                                                    AIBuyServiceActivity::class.java
                                                )
                                                intent.putExtra("id", id.toString())
                                                intent.putExtra("memberId", memberId)
                                                startActivity(intent)
                                            }
                                        }
                                    })
                            }
                        }


                }

            }

        })
    }

    /**
     * Derives dataState from indicationList, builds the full list and a tab-filtered list, sets
     * the empty message and gives one of the two lists to indicationAdapter. Runs after each
     * indication load and after each tab change.
     */
    private fun setIndicationAdapter() {


        var isHasWarning = false
        var isHasOk = false
        // A manageStatus other than 1 or 2 sets neither flag.
        for (indications in indicationList) {
            when (indications.manageStatus) {
                1 -> isHasWarning = true
                2 -> isHasOk = true
            }
        }
        // Status 2 takes precedence over 1. Example: statuses 1, 2, 0 give 2; statuses 1, 0 give
        // 1; only other values, or an empty list, give 3.
        dataState = if (isHasOk) {
            2
        } else if (isHasWarning) {
            1
        } else {
            3
        }


        // Every branch makes the same visibility settings: header, normal tip, tab bar and tv1 to
        // tv5 visible; the unusual tip, tv6 and tv7 gone.
        when (dataState) {
            1 -> {
                mContentView.findViewById<ShapeLinearLayout>(R.id.llHeadInfo)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tvTipNormal)
                    .visibility = View.VISIBLE
                mContentView.findViewById<LinearLayout>(R.id.llTipUnNormal)
                    .visibility = View.GONE
                mContentView.findViewById<ShapeLinearLayout>(R.id.llTab)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv1)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv2).visibility =
                    View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv33).visibility =
                    View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv4)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv5)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv6)
                    .visibility = View.GONE
                mContentView.findViewById<TextView>(R.id.tv7)
                    .visibility = View.GONE

            }
            2 -> {
                mContentView.findViewById<ShapeLinearLayout>(R.id.llHeadInfo)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tvTipNormal)
                    .visibility = View.VISIBLE
                mContentView.findViewById<LinearLayout>(R.id.llTipUnNormal)
                    .visibility = View.GONE
                mContentView.findViewById<ShapeLinearLayout>(R.id.llTab)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv1)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv2).visibility =
                    View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv33).visibility =
                    View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv4)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv5)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv6)
                    .visibility = View.GONE
                mContentView.findViewById<TextView>(R.id.tv7)
                    .visibility = View.GONE
            }
            3 -> {
                mContentView.findViewById<ShapeLinearLayout>(R.id.llHeadInfo)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tvTipNormal)
                    .visibility = View.VISIBLE
                mContentView.findViewById<LinearLayout>(R.id.llTipUnNormal)
                    .visibility = View.GONE
                mContentView.findViewById<ShapeLinearLayout>(R.id.llTab)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv1)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv2).visibility =
                    View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv33).visibility =
                    View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv4)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv5)
                    .visibility = View.VISIBLE
                mContentView.findViewById<TextView>(R.id.tv6)
                    .visibility = View.GONE
                mContentView.findViewById<TextView>(R.id.tv7)
                    .visibility = View.GONE
            }
        }
        // The adapter receives the state before its data is replaced at the end of this method.
        indicationAdapter.setDataState(dataState)
        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerIndication)
            .adapter = indicationAdapter
        // Vertical scrolling is turned off for this list, so the list itself never scrolls.
        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerIndication)
            .layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The count is always the full list size, whichever tab is selected.
        mContentView.findViewById<TextView>(R.id.tvIndicationNum).text =
            indicationList.size.toString()
        val mCommonData = ArrayList<LifeDiscIndicationDetailBean.MemberIndications>()
        for (indications in indicationList) {
            mCommonData.add(indications)
        }
        val mWarnData = ArrayList<LifeDiscIndicationDetailBean.MemberIndications>()
        // Tab 2 keeps score "0" with status other than 2, or score "0.25". Tab 3 keeps score "0"
        // with status 2, or score "0.5", "1", "2" or "3". && binds tighter than ||, and the scores
        // are compared as exact strings, so "1.0" matches neither tab. Example: score "0" with
        // status 2 appears only under tab 3.
        for (indications in indicationList) {
            var isWarnShow = true
            when (indicationType) {
                2 -> isWarnShow =
                    indications.score == "0" && indications.status != 2 || indications.score == "0.25"
                3 -> isWarnShow =
                    indications.score == "0" && indications.status == 2 || indications.score == "0.5" || indications.score == "1" || indications.score == "2" || indications.score == "3"
            }
            if (isWarnShow) {
                mWarnData.add(indications)
            }
        }
        // Tab 1 takes the else branch and gets the generic no-data message.
        when (indicationType) {
            2 -> textEmpty?.text =
                "非常遗憾暂无正常项！请关注查看风险/异常项！"
            3 -> textEmpty?.text = "暂无风险/异常项，继续保持吧！"
            else -> textEmpty?.text = "暂无数据"
        }



        isShowMore = false
        // The tab filter only takes effect when the member has the theme; otherwise all three tabs
        // show the full list and differ only in their empty message.
        if (isHave) {
            indicationAdapter.setNewData(mWarnData)
        } else {
            indicationAdapter.setNewData(mCommonData)
        }
    }


    /**
     * Gives the selected tab a white background with radius 90 and the accent text color, and
     * clears the background of the other two tabs with white text. It changes only the three tab
     * buttons.
     */
    private fun setTabViewByStep() {
        when (indicationType) {
            1 -> {
                mContentView.findViewById<ShapeButton>(R.id.tab1).shapeDrawableBuilder.setRadius(90f)
                    .setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
                mContentView.findViewById<ShapeButton>(R.id.tab1).setTextColor(Color.parseColor("#15D2AB"))
                mContentView.findViewById<ShapeButton>(R.id.tab2).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab2).setTextColor(Color.parseColor("#FFFFFF"))
                mContentView.findViewById<ShapeButton>(R.id.tab3).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab3).setTextColor(Color.parseColor("#FFFFFF"))
            }
            2 -> {
                mContentView.findViewById<ShapeButton>(R.id.tab2).shapeDrawableBuilder.setRadius(90f)
                    .setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
                mContentView.findViewById<ShapeButton>(R.id.tab2).setTextColor(Color.parseColor("#15D2AB"))
                mContentView.findViewById<ShapeButton>(R.id.tab1).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab1).setTextColor(Color.parseColor("#FFFFFF"))
                mContentView.findViewById<ShapeButton>(R.id.tab3).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab3).setTextColor(Color.parseColor("#FFFFFF"))
            }
            3 -> {
                mContentView.findViewById<ShapeButton>(R.id.tab3).shapeDrawableBuilder.setRadius(90f)
                    .setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
                mContentView.findViewById<ShapeButton>(R.id.tab3).setTextColor(Color.parseColor("#15D2AB"))
                mContentView.findViewById<ShapeButton>(R.id.tab2).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab2).setTextColor(Color.parseColor("#FFFFFF"))
                mContentView.findViewById<ShapeButton>(R.id.tab1).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab1).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Fetches the member's details and then opens the manual test page for deviceId. Failure
     * closes the dialog and shows the server message as a toast.
     */
    fun skipToTestActivity(deviceId: Int) {
        ProgressDialogUtil.showProgressDialog(getActivity())

        HttpConnection.getInstance().Post(
            getActivity(), if (memberId != null) NetAdapter.DATA.getMemberDetail(
                memberId!!.toLong()
            ) else null,
            object : HttpConnection.NetWorkCall {
                override fun Faill(message: String, code: String) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(message)
                }

                override fun OnResponse(response: BaseHttpBean, code: String) {
                    ProgressDialogUtil.closeProgressDialog()
                    val intent = Intent(context, ManualActivity::class.java)
                    intent.putExtra("memberId", memberId)
                    // The as cast throws if the parsed model is not Parcelable.
                    intent.putExtra("bean", response.getModel(FamilyBean::class.java) as Parcelable)
                    // The same device id is sent as both "test" and "testType", with serviceType 1
                    // and index 0.
                    intent.putExtra("test", deviceId)
                    intent.putExtra("testType", deviceId)
                    intent.putExtra("serviceType", 1)
                    intent.putExtra("index", 0)
                    startActivity(intent)
                }
            })
    }

    /**
     * Filled only by getIndications and read by setIndicationAdapter. Tab changes reuse its
     * contents without a new request.
     */
    private var indicationList: MutableList<LifeDiscIndicationDetailBean.MemberIndications> =
        java.util.ArrayList<LifeDiscIndicationDetailBean.MemberIndications>()
    private var isShowMore = false

    /**
     * 初始化Fragment
     */
    override fun injectFragment(view: View?) {
        // Runs only with a non-null view. It reads the arguments, installs the empty view and
        // wires the tabs and item clicks; loading itself starts later in onLazyInitView.
        if (view != null) {
            memberId = arguments?.getString("defaultMember")
            doId = arguments?.getString("id")
            view.findViewById<HealthBannerView>(R.id.healthBanner).setViewData(36)
            // The empty view is inflated once and attached to the shared adapter. Only its text
            // changes per tab.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view7, null)
            textEmpty = emptyView.findViewById(R.id.textEmpty)
            indicationAdapter.emptyView = emptyView
            // A click on the tab already selected returns early. Otherwise the tab is restyled and
            // the list rebuilt from the cached indicationList; the other two tabs follow the same
            // steps.
            view.findViewById<ShapeButton>(R.id.tab1).setOnClickListener {
                if (indicationType == 1) { //避免点击同一个地方
                    return@setOnClickListener
                }
                indicationType = 1
                setTabViewByStep()
                setIndicationAdapter()
            }
            view.findViewById<ShapeButton>(R.id.tab2).setOnClickListener(View.OnClickListener { v: View? ->
                if (indicationType == 2) { //避免点击同一个地方
                    return@OnClickListener
                }
                indicationType = 2
                setTabViewByStep()
                setIndicationAdapter()
            })
            view.findViewById<ShapeButton>(R.id.tab3).setOnClickListener(View.OnClickListener { v: View? ->
                if (indicationType == 3) { //避免点击同一个地方
                    return@OnClickListener
                }
                indicationType = 3
                setTabViewByStep()
                setIndicationAdapter()
            })
            // i indexes the adapter's current data, which is the filtered list when isHave is
            // true. resultType comes from the first nonzero id in the order deviceId 2, targetId
            // 5, scaleId 3, referenceId 4, indexId 1, and is 1 when all are zero. Example:
            // deviceId 0, targetId 7 and scaleId 3 give 5.
            indicationAdapter.setOnItemChildClickListener { adapter, view, i ->
                //跳转到分析结果页面


                val resultType: Int
                resultType = if (indicationAdapter.data[i].deviceId != 0) {
                    2
                } else if (indicationAdapter.data[i].targetId != 0) {
                    5
                } else if (indicationAdapter.data[i].scaleId != 0) {
                    3
                } else if (indicationAdapter.data[i].referenceId != 0) {
                    4
                } else if (indicationAdapter.data[i].indexId != 0) {
                    1
                } else {
                    1
                }

                // doMeasureId, inputs and calIndications are the values from the last completed
                // theme load and are null if none has finished.
                SaleResultDataActivity.start(
                    context,
                    memberId.toString(),
                    indicationAdapter.data[i].indicationId,
                    resultType, doId,
                    doMeasureId,
                    indicationAdapter.data[i].deviceId,
                    indicationAdapter.data[i].targetId,
                    indicationAdapter.data[i].scaleId,
                    null,
                    inputs,
                    calIndications,
                    "",
                    indicationAdapter.data[i].referenceId,
                    indicationAdapter.data[i].indexId
                )



            }
        }
    }

    /**
     * The first load starts here, once the lazy-init callback fires, not when the view is
     * injected.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getThemeInputs(doId)
    }

    /**
     * 接受刷新事件，重新加载页面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(event: UpdateInput2Fragment.SupportRefreshEvent?) {
        // Only events carrying 1001 reload. notifyDataSetChanged runs at once on the current data,
        // before the new requests return.
        if (event != null && event.mIsRefresh == 1001) {
            getThemeInputs(doId)
            indicationAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Layout that the finder calls on mContentView resolve against.
     */
    override fun getViewLayout(): Int = R.layout.fragment_life_disc_indcation_detail

    companion object {
        /**
         * Stores memberId under "defaultMember" and id under "id", the keys injectFragment reads
         * back.
         */
        @JvmStatic
        fun newInstance(memberId: String?, id: String?): LifeDiscIndicationDetailFragment {
            val fragment = LifeDiscIndicationDetailFragment()
            val bundle = Bundle()
            bundle.putString("defaultMember", memberId)
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
