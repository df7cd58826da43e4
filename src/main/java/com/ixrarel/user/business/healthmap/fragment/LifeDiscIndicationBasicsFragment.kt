/*
 * Shows a member's basic health screen: a grid of input items that folds to five entries plus a
 * placeholder, a list of indications filtered by three tabs, and a card whose count comes from a
 * second request. injectFragment reads the member id from the arguments, wires the listeners and
 * the empty view, and starts the count request; onLazyInitView starts the info request, whose
 * success fills data and indicationData and then both adapters. The full lists stay in data and
 * indicationData, while adapterData and the filtered list given to indicationAdapter are rebuilt
 * from them on every tab click or adapter event. basicInfo and calIndications from the last
 * response are passed on when the result and edit screens open.
 */
package com.ixrarel.user.business.healthmap.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeButton
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationBasicAdapter
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationBasicDiseaseAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.page.AIServiceBaseicActivity
import com.ixrarel.user.business.healthmap.page.SaleResultDataActivity
import com.ixrarel.user.business.healthmap.page.UpdateDateActivity
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.clickNoRepeat

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class LifeDiscIndicationBasicsFragment : BaseFragment() {
    /**
     * Read from the "defaultMember" argument in injectFragment; it stays null if the fragment was
     * built without newInstance.
     */
    private var memberId: String? = null
    private var index = 0
    /**
     * Sent with every info request; no code in this class assigns it again.
     */
    private var type = 1
    /**
     * Kept from the last successful response and passed to the result and edit screens; the edit
     * click does nothing while it is null.
     */
    private var basicInfo:LifeDiscIndicationInfoBean.Detail.DolTheme? = null
    private var calIndications:List<LifeDiscIndicationDetailBean.CalIndications>? = null

    /**
     * Full input list from the last response; setBasicInfoAdapter reads it but never changes it,
     * so folding and unfolding can rebuild the grid from it.
     */
    private var data: MutableList<LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs> = mutableListOf()
    /**
     * The list actually shown in the grid: all of data, or a folded copy with a trailing
     * placeholder item.
     */
    private var adapterData: MutableList<LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs> = mutableListOf()
    private var adapter: LifeDiscIndicationBasicDiseaseAdapter = LifeDiscIndicationBasicDiseaseAdapter(
        arrayListOf()
    )
    private var indicationAdapter: LifeDiscIndicationBasicAdapter = LifeDiscIndicationBasicAdapter(
        arrayListOf()
    )
    /**
     * Unfiltered indications; each tab change filters this list again, so switching back to tab 1
     * brings back every item.
     */
    private var indicationData: MutableList<LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications> = mutableListOf()

    /**
     * Selected tab, 1 to 3; setIndicationAdapter and setTabViewByStep both branch on it, and a tab
     * click exits early when it already matches.
     */
    private var indicationType = 1
    private var textEmpty: TextView? = null
    /**
     * lateinit, so it must be assigned in injectFragment before the info request's success
     * callback writes to it, or that write throws.
     */
    private lateinit var tvTipNormal: TextView

    private fun getLifeDiscHomeData() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getLifeDiscIndicationInfo(memberId,type).subscribe(object :
            DisposableErrorObserver<LifeDiscIndicationInfoBean?>() {
            override fun onSuccess(baseBean: LifeDiscIndicationInfoBean?) {
                ProgressDialogUtil.closeProgressDialog()
                // Both lists are cleared before the null check, so a later addAll never stacks
                // rows from an earlier response on top of new ones.
                data.clear()
                indicationData.clear()
                if (baseBean != null) {
                    baseBean.detail?.let {
                        // Reads dolTheme with a null check, as the next lines do.
                        calIndications = it.dolTheme?.calIndications
                        basicInfo = it.dolTheme
                        it.dolTheme?.inputs?.let {
                            data.addAll(it)
                            // The grid is rebuilt only when inputs is present; without it the grid
                            // keeps whatever the adapter last showed.
                            setBasicInfoAdapter()
                        }
                        it.dolTheme?.memberIndications?.let {
                            indicationData.addAll(it)
                            setIndicationAdapter()
                        }
                    }
                    // Runs for any non-null response and reads detail, dolTheme and
                    // memberIndications with safe calls, showing 0 if any is missing. It shows the
                    // total count, not the count of the filtered tab.
                    tvTipNormal.text = "基础健康【免费】智能评测${baseBean.detail?.dolTheme?.memberIndications?.size ?: 0}项"
                }
            }

            // On failure only the dialog is closed; fields and adapters keep their earlier
            // contents.
            override fun onFail(throwable: Throwable) {
                ProgressDialogUtil.closeProgressDialog()

            }
        })


    }

    private fun getNotBuyNum(){
        HealthMapApiHelper.INSTANCE.getNotBuyNum(memberId).subscribe(object :  DisposableErrorObserver<Int>(){
            override fun onSuccess(integer: Int?) {
                if (view == null) return
                // Only an exact 0 hides the card; any other value, including null, goes to the
                // branch that shows it with the number in the text.
                if (integer == 0) {
                    // view!! is safe here because a reply after onDestroyView returns above.
                    view!!.findViewById<RelativeLayout>(R.id.RlBuyCard).visibility = View.GONE
                } else {
                    view!!.findViewById<RelativeLayout>(R.id.RlBuyCard).visibility = View.VISIBLE

                    // Html.fromHtml turns the font tags into colour spans, so the count and the
                    // trailing arrows appear in their own colours.
                    view!!.findViewById<TextView>(R.id.tvBuyNum).text =
                        Html.fromHtml("健康管家又为您智能计算了新的<font color='#FF4141'>$integer" + "项健康风险指征</font>,快去了解吧 <font color='#333333'>></font><font color='#999999'>></font>")
                }
            }

            override fun onFail(throwable: Throwable) {

            }

        })
    }

    private fun setBasicInfoAdapter() {
        adapterData.clear()

        // Lists of up to six items are shown whole, with no placeholder. Example: 6 inputs give 6
        // cells, while 7 inputs folded give the first 5 plus the placeholder.
        if(data.size<7)
            adapterData.addAll(data)
        else {
            // collapsed: only the first five items, followed by a placeholder item
            if (adapter.getIsGone()) {
                for(i in 0..4) {
                    adapterData.add(data[i])
                }
            }
            else {
                // Unfolded: every item, then the same placeholder, so 10 inputs give 11 cells.
                adapterData.addAll(data)
            }
            val  inputs=LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs()
            inputs.isPlaceHolder = true
            adapterData.add(inputs)
        }
        // The adapter and a new three-column GridLayoutManager are set again on every call, so the
        // first call also serves as the grid's setup.
        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerview).adapter = adapter
        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(context,3)
        adapter.setNewData(adapterData)
    }

    private fun setIndicationAdapter(){
        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerIndication).adapter = indicationAdapter
        // Vertical scrolling is turned off, so the list does not scroll by itself and shows its
        // rows laid out in full.
        mContentView.findViewById<ShapeRecyclerView>(R.id.recyclerIndication).layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // 1: all items, 2: normal items, 3: abnormal items
        indicationAdapter.setNewData(indicationData.filter {
            var isNormal = false
            when(indicationType){
                1 -> {
                    isNormal = true
                }
                2 -> {
                    // Tab 2 keeps score "0" unless status is 2, and otherwise keeps only "0.25".
                    // Example: score "0" with status 2 is left out here and, since "0" is not in
                    // tab 3's set, it appears only under tab 1.
                    isNormal = if ("0" == it.score) {
                        it.status != 2
                    } else {
                        "0.25" == it.score
                    }
                }
                3 -> {
                    // Scores are compared as exact strings, so a value such as "1.0" matches
                    // neither tab 2 nor tab 3.
                    isNormal = "0.5" == it.score || "1" == it.score || "2" == it.score || "3" == it.score
                }
            }
            isNormal
        })

        // The empty view's text is chosen by tab, and the adapter shows it when the filtered list
        // is empty; textEmpty is null-checked in case this runs before injectFragment.
        when(indicationType){
            2 -> {
                textEmpty?.text = "非常遗憾暂无正常项！请关注查看异常项！"
            }
            3 -> {
                textEmpty?.text = "暂无异常项，继续保持吧！"
            }
            else -> {
                textEmpty?.text = "暂无数据"
            }
        }
    }


    private fun setTabViewByStep(){
        // The chosen tab gets a white rounded background with coloured text, and the other two
        // lose their background and get white text; a value outside 1 to 3 changes nothing.
        when(indicationType){
            1->{
                mContentView.findViewById<ShapeButton>(R.id.tab1).shapeDrawableBuilder.setRadius(90f)
                    .setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
                mContentView.findViewById<ShapeButton>(R.id.tab1).setTextColor(Color.parseColor("#15D2AB"))
                mContentView.findViewById<ShapeButton>(R.id.tab2).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab2).setTextColor(Color.parseColor("#FFFFFF"))
                mContentView.findViewById<ShapeButton>(R.id.tab3).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab3).setTextColor(Color.parseColor("#FFFFFF"))
            }
            2->{
                mContentView.findViewById<ShapeButton>(R.id.tab2).shapeDrawableBuilder.setRadius(90f)
                    .setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
                mContentView.findViewById<ShapeButton>(R.id.tab2).setTextColor(Color.parseColor("#15D2AB"))
                mContentView.findViewById<ShapeButton>(R.id.tab1).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab1).setTextColor(Color.parseColor("#FFFFFF"))
                mContentView.findViewById<ShapeButton>(R.id.tab3).background = null
                mContentView.findViewById<ShapeButton>(R.id.tab3).setTextColor(Color.parseColor("#FFFFFF"))
            }
            3->{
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

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onAdapterEvent(event:String?){
        if(event == "life_disc_indication_basic_disease_event"){
            setBasicInfoAdapter()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(memberId: String, index: Int): LifeDiscIndicationBasicsFragment {
            val fragment = LifeDiscIndicationBasicsFragment()
            val bundle = Bundle()
            // These keys are the ones injectFragment reads back.
            bundle.putString("defaultMember", memberId)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getViewLayout(): Int {
        return R.layout.fragment_life_disc_indication_basics
    }



    override fun injectFragment(view: View?) {
        // Nothing is wired when view is null, and then tvTipNormal stays unassigned.
        view?.let {
            memberId = arguments?.getString("defaultMember")
            arguments?.let {
                index = it.getInt("index")
            }
            getNotBuyNum()
            tvTipNormal = it.findViewById(R.id.tvTipNormal)

            // Inflated without a parent; the adapter decides when to show it.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view7,null)
            textEmpty = emptyView.findViewById<TextView>(R.id.textEmpty)
            indicationAdapter.setEmptyView(emptyView)

            indicationAdapter.setOnItemChildClickListener { adapter, view, position ->
                if(view.id == R.id.tvBaogao){
                    // result type, chosen by which source id the item carries
                    val indexItem = when {
                        // The first non-zero id in the order deviceId, targetId, scaleId,
                        // referenceId decides the code. Example: deviceId 0, targetId 7, scaleId 3
                        // gives 5, because targetId is checked before scaleId.
                        indicationAdapter.data[position].deviceId!=0 -> {
                            2
                        }
                        indicationAdapter.data[position].targetId!=0 -> {
                            5
                        }
                        indicationAdapter.data[position].scaleId!=0 -> {
                            3
                        }
                        indicationAdapter.data[position].referenceId!=0 -> {
                            4
                        }
                        else -> {
                            1
                        }
                    }
                    // position indexes the adapter's filtered data, not indicationData, so the
                    // item opened matches the row tapped on the current tab.
                    SaleResultDataActivity.start(
                        context,
                        memberId.toString(),
                        indicationAdapter.data[position].indicationId,
                        indexItem,
                        "",
                        "",
                        indicationAdapter.data[position].deviceId,
                        indicationAdapter.data[position].targetId,
                        indicationAdapter.data[position].scaleId,
                        basicInfo,
                        null,
                        calIndications,
                        "",
                        indicationAdapter.data[position].referenceId,
                        indicationAdapter.data[position].indexId
                    )
                }
            }

            // Each tab first returns if already selected, then updates indicationType before
            // restyling and refiltering, since both of those read it.
            it.findViewById<ShapeButton>(R.id.tab1).setOnClickListener {
                if(indicationType == 1){
                    return@setOnClickListener
                }
                indicationType = 1
                setTabViewByStep()
                setIndicationAdapter()
            }
            it.findViewById<ShapeButton>(R.id.tab2).setOnClickListener {
                if(indicationType == 2){
                    return@setOnClickListener
                }
                indicationType = 2
                setTabViewByStep()
                setIndicationAdapter()
            }
            it.findViewById<ShapeButton>(R.id.tab3).setOnClickListener {
                if(indicationType == 3){
                    return@setOnClickListener
                }
                indicationType = 3
                setTabViewByStep()
                setIndicationAdapter()
            }


            it.findViewById<ShapeRelativeLayout>(R.id.imgEdit).clickNoRepeat {
                // Opens only after a response has supplied basicInfo and while memberId is set;
                // clickNoRepeat guards against repeated taps.
                if(basicInfo !=null) {

                    memberId?.let { it1 ->
                        UpdateDateActivity.start(
                            it1,
                            null,
                            context,
                            basicInfo,
                            null,
                            calIndications,
                            null
                        )
                    }

                }
            }
            it.findViewById<HealthBannerView>(R.id.healthBanner).setViewData(35)

            // With a null memberId the tap does nothing.
            it.findViewById<RelativeLayout>(R.id.RlBuyCard).setOnClickListener {
                memberId?.let { it1 ->
                    AIServiceBaseicActivity.start(context, it1)
                }
            }

        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The info request starts here and not in injectFragment; its success callback writes to
        // tvTipNormal, which injectFragment assigns.
        getLifeDiscHomeData()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
