/*
 * Shows a paged, filterable list of doctors with four dropdown filters (province, hospital,
 * department, title) and a keyword search. On start it loads the default option lists into
 * mrSearchConditionBean, putting an id-0 "all" entry first in each, and fetches page 0. Tapping a
 * filter opens a popup from the cached list. If that list is empty, the code first fetches it with
 * that filter's own slot set to -1 and the other three at their current ids. Picking an option
 * stores its id, clears the other cached lists so they refetch under the new filter, and reloads
 * from page 0; load-more appends the next page.
 */
package com.ixrarel.user.business.home.ask

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.InputMethodUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.home.DoctorDetailAty
import com.ixrarel.user.business.home.adapter.FeaturedDoctorConditionAdapter
import com.ixrarel.user.business.home.ask.adapter.FeaturedDoctorAdapter
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos
import com.ixrarel.user.business.home.ask.bean.ChosenDoctorSearchConditionBean
import com.ixrarel.user.business.home.bean.DoctorConditionBean
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.view.EmptyData
import com.ixrarel.user.view.MyPopWindow

import java.util.ArrayList

class FeaturedDoctorActivity : BaseTitlebarActivity() {
    /**
     * Keyword sent with every list request; it only changes when the search button is tapped, so
     * typing alone leaves the results as they are.
     */
    private var searchCondition: String = ""

    /**
     * 省id
     */
    private var provinceId: Long = 0
    /**
     * These ids start at 0, the same id carried by each prepended "all" entry, so the first
     * request runs with no filter narrowing chosen.
     */
    private var hospitalId: Long = 0
    private var departmentId: Long = 0
    private var doctorTitleId: Long = 0


    private lateinit var llAddress: LinearLayout
    private lateinit var tvAddress: TextView
    private lateinit var llHospital: LinearLayout
    private lateinit var tvHospital: TextView
    private lateinit var llDepartment: LinearLayout
    private lateinit var tvDepartment: TextView
    private lateinit var llJobTitle: LinearLayout
    private lateinit var tvJobTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var etSearch: EditText
    private lateinit var tvStartSearch: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Holds the cached option lists; stays null until getDefaultSearchCondition succeeds. While
     * null, a filter tap still fetches, but the let block in the fetch callback is skipped, so no
     * popup appears.
     */
    private var mrSearchConditionBean: ChosenDoctorSearchConditionBean? = null
    private var mAdapter: FeaturedDoctorAdapter? = null
    /**
     * Page to request next; reset to 0 for fresh loads and moved forward only after a successful
     * response.
     */
    private var pageIndex = 0
    private var popWindow: MyPopWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_featured_doctor)
        this.setTitle("精选名医")
        initView()
        setListener()
        // Both requests start without waiting on each other; the list request does not need the
        // conditions because all ids are still 0 here.
        getDefaultSearchCondition()
        getDoctorList(false)
    }

    private fun initView() {
        llAddress = findViewById(R.id.llAddress)
        tvAddress = findViewById(R.id.tvAddress)
        llHospital = findViewById(R.id.llHospital)
        tvHospital = findViewById(R.id.tvHospital)
        llDepartment = findViewById(R.id.llDepartment)
        tvDepartment = findViewById(R.id.tvDepartment)
        llJobTitle = findViewById(R.id.llJobTitle)
        tvJobTitle = findViewById(R.id.tvJobTitle)
        recyclerView = findViewById(R.id.recyclerView)
        etSearch = findViewById(R.id.etSearch)
        tvStartSearch = findViewById(R.id.tvStartSearch)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

        // Adapter starts with an empty list, so the EmptyData view shows until the first page
        // arrives.
        mAdapter = FeaturedDoctorAdapter(ArrayList())
        mAdapter?.setEmptyView(EmptyData(activity))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    private fun setListener() {
        // 省
        llAddress.setOnClickListener {
            // Covers both a missing bean and a list cleared by another filter's selection; the
            // fetch opens the popup itself when done, and the return avoids showing an empty one.
            if (mrSearchConditionBean?.provinceDtos.isNullOrEmpty()) {
                getProvinceData(llAddress)
                return@setOnClickListener
            }
            // The !! holds here because isNullOrEmpty just returned false.
            val mProvince = mrSearchConditionBean!!.provinceDtos
            showMemberPop(llAddress, 1, mProvince, provinceId)
        }

        // 医院
        llHospital.setOnClickListener {
            if (mrSearchConditionBean?.hospitalDtos.isNullOrEmpty()) {
                getHospitalData(llHospital)
                return@setOnClickListener
            }
            val mHospital = mrSearchConditionBean!!.hospitalDtos

            showMemberPop(llHospital, 2, mHospital, hospitalId)
        }

        // 科室
        llDepartment.setOnClickListener {
            if (mrSearchConditionBean?.departmentDtos.isNullOrEmpty()) {
                getAllWdStudioCondition(llDepartment)
                return@setOnClickListener
            }
            val mAllDepartment = mrSearchConditionBean!!.departmentDtos

            showMemberPop(llDepartment, 3, mAllDepartment, departmentId)
        }

        // 职称
        llJobTitle.setOnClickListener {
            if (mrSearchConditionBean?.doctorTitleDtos.isNullOrEmpty()) {
                getSearchCondition(llJobTitle)
                return@setOnClickListener
            }

            val mJobTitles = mrSearchConditionBean!!.doctorTitleDtos

            showMemberPop(llJobTitle, 4, mJobTitles, doctorTitleId)
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Uses the default false: page resets to 0 and the data is replaced.
            getDoctorList()
        }

        // Passes true so results are appended and pageIndex is kept.
        mAdapter?.setOnLoadMoreListener({
            getDoctorList(true)
        }, recyclerView)

        tvStartSearch.setOnClickListener {
            searchCondition = etSearch.text.toString()
            getDoctorList()
            InputMethodUtil.hideInputMethod(activity, etSearch)
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, DoctorDetailAty::class.java)
            // Falls back to 0 when the adapter or item is missing.
            val id = mAdapter?.data?.get(position)?.id
            intent.putExtra("doctorId", id ?: 0)
            startActivity(intent)
        }
    }

    /**
     * anchorType picks the branch in the click handler: 1 province, 2 hospital, 3 department, 4
     * title; selectedIds is handed to the condition adapter together with the list.
     */
    private fun showMemberPop(anchor: View, anchorType: Int, list: List<DoctorConditionBean>,
                              selectedIds: Long) {


        if (popWindow != null)
            popWindow = null
        val popView = LayoutInflater.from(this).inflate(R.layout.pop_family_member_list, null)
        val memberRecyclerView = popView.findViewById<RecyclerView>(R.id.memberRecyclerView)
        memberRecyclerView.layoutManager = LinearLayoutManager(this)
        val conditionAdapter = FeaturedDoctorConditionAdapter(list, selectedIds)
        memberRecyclerView.adapter = conditionAdapter

        // The height is capped at 240dp when there are more than five options and wraps otherwise:
        // 6 options give a 240dp popup, 5 wrap to their content.
        popWindow = MyPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(MyUtil.getScreenWidth(activity),
                        if (list.size > 5) MyUtil.dip2px(this, 240f) else ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(anchor, MyUtil.dip2px(this, 0f), 0, Gravity.CENTER)


        conditionAdapter.setOnItemClickListener { adapter, view, position ->

            when (anchorType) {
                // 省/市
                1 -> {
                    // The label takes the picked name even for id 0, which shows the name of the
                    // prepended "全国" entry.
                    provinceId = (conditionAdapter.data[position] as DoctorConditionBean).id
                    tvAddress.text = (conditionAdapter.data[position] as DoctorConditionBean).name
                    // Emptying the other three lists makes their next tap refetch under the new
                    // province id, so their options follow the current filter set.
                    mrSearchConditionBean?.hospitalDtos?.clear()
                    mrSearchConditionBean?.departmentDtos?.clear()
                    mrSearchConditionBean?.doctorTitleDtos?.clear()
                }
                // 科室
                3 -> {
                    departmentId = (conditionAdapter.data[position] as DoctorConditionBean).id
                    // Id 0 is the "all" entry; the label goes back to its placeholder instead of
                    // showing that entry's name.
                    tvDepartment.text = if (departmentId == 0L) "科室" else (conditionAdapter.data[position] as DoctorConditionBean).name
                    mrSearchConditionBean?.provinceDtos?.clear()
                    mrSearchConditionBean?.hospitalDtos?.clear()
                    mrSearchConditionBean?.doctorTitleDtos?.clear()
                }
                // 医院
                2 -> {
                    hospitalId = (conditionAdapter.data[position] as DoctorConditionBean).id
                    tvHospital.text = if (hospitalId == 0L) "医院" else (conditionAdapter.data[position] as DoctorConditionBean).name
                    mrSearchConditionBean?.provinceDtos?.clear()
                    mrSearchConditionBean?.departmentDtos?.clear()
                    mrSearchConditionBean?.doctorTitleDtos?.clear()
                }
                // 职称
                4 -> {
                    doctorTitleId = (conditionAdapter.data[position] as DoctorConditionBean).id
                    tvJobTitle.text = if (doctorTitleId == 0L) "职称" else (conditionAdapter.data[position] as DoctorConditionBean).name
                    mrSearchConditionBean?.provinceDtos?.clear()
                    mrSearchConditionBean?.hospitalDtos?.clear()
                    mrSearchConditionBean?.departmentDtos?.clear()
                }

            }

            // The popup is dismissed first, then page 0 is reloaded with the updated id.
            popWindow?.dissmiss()
            getDoctorList()
        }

    }

    /**
     * A fresh load (false) resets to page 0 and replaces the list; load-more (true) requests the
     * stored pageIndex and appends.
     */
    private fun getDoctorList(isLoadMore: Boolean = false) {

        if (!isLoadMore)
            pageIndex = 0
        // The requested page is captured so success sets the next page from it, even if another
        // call reset pageIndex before this response came back.
        val requestPage = pageIndex


        // All four filter ids, the keyword and the page go into each request.
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getFeaturedDoctor(provinceId, hospitalId, departmentId, doctorTitleId, searchCondition, pageIndex),
                object : HttpConnection.NetWorkCall {
                    override fun OnResponse(t: BaseHttpBean, code: String) {
                        // For example, a successful request for page 0 sets pageIndex to 1, so the
                        // next load-more asks for page 1.
                        pageIndex = requestPage + 1
                        swipeRefreshLayout.isRefreshing = false
                        val list = t.getList(AskDoctorInfos.DoctorListBean::class.java)
                        if (isLoadMore) {
                            mAdapter?.addData(list)
                            mAdapter?.loadMoreComplete()
                        } else {
                            // Replaces the data and closes the loading state; load-more is
                            // disabled when the first page does not fill the RecyclerView.
                            mAdapter?.setNewData(list)
                            mAdapter?.loadMoreComplete()
                            mAdapter?.disableLoadMoreIfNotFullPage(recyclerView)
                        }
                        // An empty or null page ends load-more in both modes.
                        if (list.isNullOrEmpty())
                            mAdapter?.loadMoreEnd()
                    }

                    // pageIndex is left unchanged, so a retry asks for the same page; on a fresh
                    // load the rows already shown stay.
                    override fun Faill(message: String, code: String) {
                        swipeRefreshLayout.isRefreshing = false
                        if (isLoadMore)
                            mAdapter?.loadMoreFail()
                    }

                })
    }

    /**
     * The default option lists come from one request and fill mrSearchConditionBean.
     */
    private fun getDefaultSearchCondition() {
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getWellChosenDoctorSearchCondition(),
                object : HttpConnection.NetWorkCall {
                    override fun OnResponse(t: BaseHttpBean, code: String) {
                        mrSearchConditionBean = t.getModel(ChosenDoctorSearchConditionBean::class.java)
                        // Each "all" entry is inserted at index 0 so it is always the first
                        // option. A list that came back null is skipped by the safe call.
                        mrSearchConditionBean?.provinceDtos?.add(0, DoctorConditionBean(0, "全国"))
                        mrSearchConditionBean?.hospitalDtos?.add(0, DoctorConditionBean(0, "全部医院"))
                        mrSearchConditionBean?.departmentDtos?.add(0, DoctorConditionBean(0, "全部科室"))
                        mrSearchConditionBean?.doctorTitleDtos?.add(0, DoctorConditionBean(0, "全部职称"))

                    }

                    override fun Faill(message: String, code: String) {
                        ToastUtil.showMessage(message)
                    }

                })
    }

    /**
     * Rebuilds the department list with -1 in the department slot and the current province,
     * hospital and title ids. "全部科室" goes first, then the server items, and the popup opens from
     * the result.
     */
    fun getAllWdStudioCondition(anchor: View) {
        // The dialog is closed in both callbacks, so it never stays open after the response.
        ProgressDialogUtil.showProgressDialog(activity)
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getSearchCondition(provinceId, hospitalId, -1, doctorTitleId), object : HttpConnection.NetWorkCall {
            override fun OnResponse(t: BaseHttpBean, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                var list: MutableList<DoctorConditionBean>? = null
                list = t.getList(DoctorConditionBean::class.java)
                // If the default conditions never loaded, the fetched list is dropped and no popup
                // is shown. A null result still leaves the single "all" entry.
                mrSearchConditionBean?.let {
                    it.departmentDtos.clear()
                    it.departmentDtos.add(DoctorConditionBean(0, "全部科室"))
                    if (list != null)
                        it.departmentDtos.addAll(list)
                    showMemberPop(anchor, 3, it.departmentDtos, departmentId)
                }
            }

            override fun Faill(message: String, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(message)
            }
        })
    }

    /**
     * Same flow as getAllWdStudioCondition, applied to hospitals: -1 goes in the hospital slot,
     * the other three ids stay current, and "全部医院" is put first.
     */
    fun getHospitalData(anchor: View) {
        ProgressDialogUtil.showProgressDialog(activity)
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getSearchCondition(provinceId, -1, departmentId, doctorTitleId), object : HttpConnection.NetWorkCall {
            override fun OnResponse(t: BaseHttpBean, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                var list: MutableList<DoctorConditionBean>? = null
                list = t.getList(DoctorConditionBean::class.java)

                mrSearchConditionBean?.let {
                    it.hospitalDtos.clear()
                    it.hospitalDtos.add(DoctorConditionBean(0, "全部医院"))
                    if (list != null)
                        it.hospitalDtos.addAll(list)
                    showMemberPop(anchor, 2, it.hospitalDtos, hospitalId)
                }
            }

            override fun Faill(message: String, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(message)
            }
        })
    }

    /**
     * Same flow for provinces: -1 goes in the province slot and "全国" is put first, so the province
     * popup is filtered by the chosen hospital, department and title.
     */
    fun getProvinceData(anchor: View) {
        ProgressDialogUtil.showProgressDialog(activity)
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getSearchCondition(-1, hospitalId, departmentId, doctorTitleId), object : HttpConnection.NetWorkCall {
            override fun OnResponse(t: BaseHttpBean, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                var list: MutableList<DoctorConditionBean>? = null
                list = t.getList(DoctorConditionBean::class.java)

                mrSearchConditionBean?.let {
                    it.provinceDtos.clear()
                    it.provinceDtos.add(DoctorConditionBean(0, "全国"))
                    if (list != null)
                        it.provinceDtos.addAll(list)
                    showMemberPop(anchor, 1, it.provinceDtos, provinceId)
                }
            }

            override fun Faill(message: String, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(message)
            }
        })
    }

    /**
     * Same flow for doctor titles: -1 goes in the title slot, "全部职称" is put first, and the popup
     * opens with anchorType 4.
     */
    @SuppressLint("CheckResult")
    fun getSearchCondition(anchor: View) {
        ProgressDialogUtil.showProgressDialog(activity)
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getSearchCondition(provinceId, hospitalId, departmentId, -1), object : HttpConnection.NetWorkCall {
            override fun OnResponse(t: BaseHttpBean, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                var list: MutableList<DoctorConditionBean>? = null
                list = t.getList(DoctorConditionBean::class.java)

                mrSearchConditionBean?.let {
                    it.doctorTitleDtos.clear()
                    it.doctorTitleDtos.add(DoctorConditionBean(0, "全部职称"))
                    if (list != null)
                        it.doctorTitleDtos.addAll(list)
                    showMemberPop(anchor, 4, it.doctorTitleDtos, doctorTitleId)
                }
            }

            override fun Faill(message: String, code: String) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(message)
            }
        })
    }
}
