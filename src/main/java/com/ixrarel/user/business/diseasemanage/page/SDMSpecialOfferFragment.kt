/*
 * Shows, for one site and member, a grid of disease themes as a list header above a list of
 * disease packages. The arguments set by instance() are read in injectFragment, which builds the
 * header and adapters and then calls initData to wire the grid and start getAllDiseaseList.
 * Loading the themes preselects the first one and then starts four independent requests: two
 * service cards, the report data and the package list. Both the card requests and the package
 * request copy the shared fields mSlowData and mWhcData into the package items, so the cards reach
 * the list whichever response arrives first. Tapping a theme reloads the WHC card and the
 * packages, and an UpdateTypeEvent for this fragment's position reloads everything with a new
 * type.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.fragment.BaseFragment
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.adapter.ManageDiseaseAdapter
import com.ixrarel.user.business.diseasemanage.adapter.SpecialOfferAdapter
import com.ixrarel.user.business.diseasemanage.bean.AllDiseaseThemeBean
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean
import com.ixrarel.user.business.diseasemanage.bean.SlowData
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.event.UpdateTypeEvent
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.ScreenUtils
import com.ixrarel.user.utils.startMedication
import com.ixrarel.user.view.EmptyData

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

class SDMSpecialOfferFragment : BaseFragment(){


    companion object {
        /**
         * The bundle keys must match the ones injectFragment reads, and memberId is read again
         * from the arguments on every card request.
         */
        fun instance(cdpType: Int, bean: SiteListBean?, themes: ArrayList<AllMemberDisease.ThemeDtoListDTO>,memberId: String, position: Int): Fragment {
            var fragment = SDMSpecialOfferFragment()
            val args = Bundle()
            args.putInt("cdpType", cdpType)
            args.putInt("position", position)
            args.putString("memberId", memberId)
            args.putParcelable("bean", bean)
            args.putParcelableArrayList("themes",themes)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getViewLayout(): Int {
        return R.layout.fragment_sdm_special_offer
    }

    /**
     * Starts as 1, is replaced by the argument and can later be changed by onUpdateTypeEvent.
     */
    private var cdpType: Int = 1
    private var mSiteListBean: SiteListBean? = null
    /**
     * Index of this fragment, matched against UpdateTypeEvent.index.
     */
    private var position: Int = 0

    private var themes: ArrayList<AllMemberDisease.ThemeDtoListDTO> = ArrayList()

    /**
     * Both stay null until their card request succeeds and are attached to each package item by
     * getDiseaseList and applyCardData.
     */
    private var mSlowData: SlowData? = null
    private var mWhcData: SlowData? = null

    private var mDigitalReportDataList=ArrayList<DigitalReportData>()

    /**
     * Requires arguments set through instance(), since every read uses !!.
     */
    override fun injectFragment(view: View?) {
        cdpType=arguments!!.getInt("cdpType",1)
        position=arguments!!.getInt("position",0)
        mSiteListBean = arguments!!.getParcelable("bean")
        themes = arguments!!.getParcelableArrayList("themes")?: ArrayList()
        // The ids are sent to getCompanyThemeList to choose which themes the grid shows;
        // duplicates are kept.
        for (dto in themes){
            themeIds.add(dto.id)
        }
        if (view != null) {
            recyclerViewContent = view.findViewById(R.id.recyclerViewContent)
        }
        // The adapter starts empty and gets the site id and member id, or empty strings when they
        // are missing.
        contentAdapter = SpecialOfferAdapter(ArrayList(),
                mSiteListBean?.id?:"", arguments!!.getString("memberId")?:"")
        // Must run before initData, because getHeaderView assigns the lateinit header views that
        // initData uses.
        contentAdapter?.setHeaderView(getHeaderView())
        initData()
    }

    private fun getHeaderView() : View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sdm_special_offer_header, null, false)
        recyclerViewDisease = view.findViewById(R.id.recyclerViewDisease)
        tvExpand = view.findViewById(R.id.tvExpand)
        tvLookDrug = view.findViewById(R.id.tvLookDrug)
        tvSlectedTheme = view.findViewById(R.id.tvSlectedTheme)
        llLookTheme = view.findViewById(R.id.llLookTheme)
        return view
    }

    private var contentAdapter: SpecialOfferAdapter? = null
    private var diseaseAdapter: ManageDiseaseAdapter? = null

    private lateinit var recyclerViewContent: RecyclerView
    private lateinit var recyclerViewDisease: RecyclerView
    private lateinit var tvExpand: ShapeTextView
    private lateinit var tvLookDrug: ShapeTextView
    private lateinit var tvSlectedTheme: TextView
    private lateinit var llLookTheme: ShapeLinearLayout

    /**
     * Reset to false each time the theme list reloads, so the grid always starts collapsed.
     */
    private var isExpand: Boolean = false;
    /**
     * Empty until a theme is chosen; it is sent to the WHC card request, the package request and
     * startMedication.
     */
    private var selectedThemeId = ""

    private fun initData() {
        recyclerViewContent.adapter = contentAdapter
        recyclerViewDisease.layoutManager = GridLayoutManager(context, 2)
        diseaseAdapter = ManageDiseaseAdapter(java.util.ArrayList<AllDiseaseThemeBean>())
        diseaseAdapter!!.setEmptyView(EmptyData(context, R.layout.empty_view_4))
        recyclerViewDisease.adapter = diseaseAdapter
        // Single selection: every theme is cleared, then the tapped one is marked, its id and name
        // are stored, and the WHC card and package list are requested again, the latter showing
        // its own progress dialog.
        diseaseAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                if (diseaseAdapter != null) {
                    diseaseAdapter?.let {
                        for (item in it.data) {
                            item.isSelect = 0
                        }
                        it.data[position].isSelect = 1
                        selectedThemeId = it.data[position].id.toString()
                        tvSlectedTheme.text = it.data[position].themeName.toString()
                        it.notifyDataSetChanged()
                        getWhcServiceCard()
                        getDiseaseList()
                    }
                }
            }
        }
        // Each tap flips between the collapsed and expanded grid height.
        tvExpand.setOnClickListener {
            isExpand = !isExpand
            setExpandStatus(isExpand, (diseaseAdapter?.data ?: ArrayList()) as ArrayList<AllDiseaseThemeBean>)

        }
        tvLookDrug.setOnClickListener {
            startMedication(context!!,selectedThemeId,tvSlectedTheme.text.toString())
        }
        getAllDiseaseList()
    }

    private val themeIds = ArrayList<Int>()

    /**
     * The dialog opened here is not closed in onNext; getDiseaseList(false) closes it when the
     * package request ends, or onError closes it.
     */
    private fun getAllDiseaseList() {
        ProgressDialogUtil.showProgressDialog(activity)
        DiseaseApiHelper.INSTANCE.getCompanyThemeList(cdpType, mSiteListBean?.company?:"",themeIds)
                .subscribe(object : DisposableObserver<ArrayList<AllDiseaseThemeBean>>() {

                    override fun onError(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                        showToast(e.message)
                    }

                    override fun onNext(data: ArrayList<AllDiseaseThemeBean>) {
                        // The first theme is preselected. The expand button appears only with more
                        // than four themes: 5 themes show the button and collapse the grid to
                        // 100dp, while 4 hide it and wrap the content.
                        if (data.isNotEmpty()) {
                            llLookTheme.visibility = View.VISIBLE

                            data[0].isSelect = 1
                            selectedThemeId = data[0].id.toString()
                            tvSlectedTheme.text = data[0].themeName.toString()

                            tvExpand.visibility = if (data.size > 4) View.VISIBLE else View.GONE
                            isExpand = false
                            setExpandStatus(false, data)
                        } else {
                            // With no themes, selectedThemeId keeps its previous value, and the
                            // requests below use that value.
                            llLookTheme.visibility = View.GONE
                        }
                        diseaseAdapter?.setNewData(data)

                        // These four requests run without any ordering between them; the package
                        // list passes false so that no second dialog opens.
                        getWhcServiceCard()
                        getSlowList()
                        getByInstance()
                        getDiseaseList(false)
                    }

                    override fun onComplete() {

                    }
                })
    }

    // Collapsed, a grid with more than four themes is limited to a 100dp height
    private fun setExpandStatus(isExpand:Boolean,themes: ArrayList<AllDiseaseThemeBean>) {
        // Expanded uses wrap content; each state also sets its own label and arrow icon.
        val layoutParams = recyclerViewDisease.layoutParams
        if (isExpand) {
            layoutParams.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            tvExpand.text = "收起"
            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small, 0)
        } else {
            layoutParams.height = if (themes.size > 4) ScreenUtils.dpToPx(activity,
                    100) else ViewGroup.LayoutParams.WRAP_CONTENT
            tvExpand.text = "展开"
            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small, 0)
        }
        // Setting the params again makes the grid lay itself out with the new height.
        recyclerViewDisease.layoutParams = layoutParams
    }

    private fun getDiseaseList(isShow: Boolean = true) {
        if (isShow) ProgressDialogUtil.showProgressDialog(activity)
        DiseaseApiHelper.INSTANCE.getDiseasePackageList(cdpType, mSiteListBean?.id?:"", mSiteListBean?.company?:"",
                selectedThemeId, UserInfoConfig.instance().id.toString(), 0)
                .subscribe(object : DisposableErrorObserver<ArrayList<DiseasePackageListBean>>() {
                    override fun onFail(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                        showToast(e.message)
                    }

                    // Each new item gets the card data known so far, and applyCardData covers
                    // cards that arrive later.
                    override fun onSuccess(t: ArrayList<DiseasePackageListBean>?) {
                        ProgressDialogUtil.closeProgressDialog()
                        t?.let {
                            it.forEach { bean ->
                                bean.slowData=mSlowData
                                bean.whcData=mWhcData
                                bean.digitalReportData=mDigitalReportDataList
                            }
                        }
                        contentAdapter?.setNewData(t)
                    }
                })
    }

    /**
     * The request is keyed by member id alone, so the result does not change with the selected
     * theme.
     */
    private fun getSlowList() {
        DiseaseApiHelper.INSTANCE.getSlowList(0,arguments!!.getString("memberId")?:"")
                .subscribe(object : DisposableErrorObserver<SlowData>(){
                    override fun onFail(e: Throwable) {
                        showToast(e.message)
                    }

                    override fun onSuccess(t: SlowData?) {
                        // A successful response with a null body throws here.
                        mSlowData=t!!
                        applyCardData()
                    }
                })
    }

    /**
     * Depends on selectedThemeId, so it is requested again on every theme change.
     */
    private fun getWhcServiceCard() {
        DiseaseApiHelper.INSTANCE.getWhcServiceCard(0,selectedThemeId,arguments!!.getString("memberId")?:"")
                .subscribe(object : DisposableErrorObserver<SlowData>(){
                    override fun onFail(e: Throwable) {
                        showToast(e.message)
                    }

                    override fun onSuccess(t: SlowData?) {
                        mWhcData=t!!
                        applyCardData()
                    }
                })
    }

    /**
     * Updates only the items already in the adapter; if the packages have not loaded yet this does
     * nothing, and getDiseaseList attaches the stored cards when they arrive. The report data is
     * not touched here.
     */
    private fun applyCardData() {
        contentAdapter?.data?.forEach { bean ->
            bean.slowData = mSlowData
            bean.whcData = mWhcData
        }
        contentAdapter?.notifyDataSetChanged()
    }

    private fun getByInstance() {
        HealthMapApiHelper.INSTANCE.byInstance
                .subscribe(object : DisposableErrorObserver<ArrayList<DigitalReportData>>() {
                    override fun onFail(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }

                    override fun onSuccess(t: ArrayList<DigitalReportData>?) {
                        // The list object itself is kept and refilled in place, and the adapter is
                        // not refreshed.
                        mDigitalReportDataList.clear()
                        mDigitalReportDataList.addAll(t!!)
                    }

                })
    }

    /**
     * Only the fragment whose position equals the event index reacts: it takes the new type and
     * reloads the themes and everything that follows from them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdateTypeEvent(event: UpdateTypeEvent?) {
        if (event != null) {
            if (event.index != null && event.index == position) {
                cdpType = event.type
                getAllDiseaseList()
            }
        }
    }
}
