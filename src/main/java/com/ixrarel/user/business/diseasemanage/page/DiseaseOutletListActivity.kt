/*
 * Shows a paged list of outlets for one member's disease themes, with an optional block of pinned
 * outlets above the regular rows. Startup waits for a location fix before the first load. Every
 * load goes through getDiseaseList: it calls loadTop for pinned outlets, which only makes a
 * request on page 0, and then fetches the page of regular outlets. setTopData rebuilds the pinned
 * header, drops regular rows that repeat a pinned outlet, and replaces the adapter data. State
 * shared across calls includes pageIndex, mChangeAddressBean, memberId, themes and lastHeadView,
 * the pinned header currently attached.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseOutletListAdapter
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean
import com.ixrarel.user.business.diseasemanage.bean.TopSiteListBean
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.healthmap.view.CustomLoadMoreView
import com.ixrarel.user.business.yuyue.ChangeAddressActivity
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.intervalLocation
import com.ixrarel.user.utils.lx.MapChoseUtils
import com.ixrarel.user.utils.memberDetails
import com.ixrarel.user.utils.startHealthMap
import com.ixrarel.user.view.EmptyData

class DiseaseOutletListActivity : BaseTitlebarActivity() {
    /**
     * Request code used both to open ChangeAddressActivity and to recognise its result in
     * onActivityResult.
     */
    private val changeAddressRequestCode = 1006

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var tvLocation: TextView
    private lateinit var tvChangeLocation: TextView
    private var mAdapter: DiseaseOutletListAdapter? = null
    /**
     * Sent with both outlet requests and passed on to the detail, map and pinned-list screens; it
     * is an empty string when the intent has no such extra.
     */
    private var memberId="";
    private var themes=ArrayList<AllMemberDisease.ThemeDtoListDTO>()
    /**
     * Stays null until the user picks an address. After that it is sent with every later refresh
     * and load-more request.
     */
    private var mChangeAddressBean: ChangeAddressBean? = null
    /**
     * Holds the next page to fetch. A refresh resets it to 0 and each successful page increments
     * it, so after page 0 loads it is 1 and load-more asks for page 1.
     */
    private var pageIndex = 0//当前页码
    private var memberName="";
    private lateinit var tvUserName: TextView
    private lateinit var tvHealthMap: ShapeTextView
    private lateinit var tvChangeUser: ShapeTextView
    /**
     * Kept so the next refresh can remove the old pinned block before adding a new one; without
     * it, pinned blocks would pile up as extra headers.
     */
    private var lastHeadView: View? = null

    companion object {
        /**
         * Puts member and themes in as extras; themes are read back with
         * getParcelableArrayListExtra, so the list must be parcelable.
         */
        fun start(context: Context, memberId: String, memberName: String, themes: ArrayList<AllMemberDisease.ThemeDtoListDTO>) {
            context.startActivity(Intent(context, DiseaseOutletListActivity::class.java).apply {
                putExtra("memberId", memberId)
                putExtra("memberName", memberName)
                putExtra("themes", themes)

            })
        }
    }

    /**
     * The order of calls matters: setListener uses the header views that initData inflates through
     * getHeaderView, so it must run after initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disease_outlet_list)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_0DC798));
        //设置沉浸式导航栏
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.setTitleColor(R.color.color_ffffff)
        setTitle("网点列表")
        memberId= intent.getStringExtra("memberId")?:""
        memberName= intent.getStringExtra("memberName")?:""
        themes= intent.getParcelableArrayListExtra("themes")
        initView()
        initData()
        setListener()

    }

    /**
     * Runs when a new intent reaches this existing instance. It acts only if the intent carries
     * memberId, then swaps member and themes and reloads from page 0.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        intent.getStringExtra("memberId")?.apply {
            memberId = this
            memberName = intent.getStringExtra("memberName") ?: ""
            themes = intent.getParcelableArrayListExtra("themes")
            tvUserName.text = memberName
            getDiseaseList()
        }
    }

    /**
     * Assigns the lateinit header fields; they can be used only after this has run from initData.
     */
    private fun getHeaderView(): View {
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.view_disease_outlet_list_header, null, false)
        tvUserName = headerView.findViewById(R.id.tvUserName)
        tvHealthMap = headerView.findViewById(R.id.tvHealthMap)
        tvChangeUser = headerView.findViewById(R.id.tvChangeUser)
        return headerView
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        swipeLayout = findViewById(R.id.swipeLayout)
        tvLocation = findViewById(R.id.tvLocation)
        tvChangeLocation = findViewById(R.id.tvChangeLocation)
    }

    /**
     * The adapter starts empty with the fixed header; the pinned block is added later by
     * setTopData as a second header.
     */
    private fun initData() {
        mAdapter = DiseaseOutletListAdapter(ArrayList())
        mAdapter?.setHeaderView(getHeaderView())
        recyclerView.adapter = mAdapter
        mAdapter?.setLoadMoreView(CustomLoadMoreView())
        mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                SDMManageActivity.start(
                    activity,
                    mAdapter!!.data[position] as SiteListBean,
                    themes,
                    memberId
                )
            }

        }
        tvUserName.text = memberName
        // When no name was passed in, the member is looked up by id and the name is filled in when
        // that call returns.
        if (memberName.isEmpty()) {
            memberDetails(memberId){
                tvUserName.text=it.name
            }
        }
        // The dialog stays up until the location callback fires. The first list load happens only
        // on success; on failure the dialog tells the user to re-enter, and confirming closes the
        // screen.
        ProgressDialogUtil.showProgressDialog(this)
        intervalLocation(){
            ProgressDialogUtil.closeProgressDialog()
            if (it) {
                tvLocation.text = "当前位置：" + UserInfoConfig.instance().address
                getDiseaseList()

            } else {
                TipDialog.show(
                    this,
                    "定位失败，请重新进入页面",
                    "好的",
                    object : TipDialog.OnConfirmListener {
                        override fun onConfirm() {
                            finish()
                        }

                    })

            }
        }

    }


    private fun setListener() {
        // The picked address comes back through onActivityResult.
        tvChangeLocation.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    ChangeAddressActivity::class.java
                ), changeAddressRequestCode
            )
        }
        tvChangeUser.setOnClickListener { DiseaseManageUserActivity.start(this) }
        tvHealthMap.setOnClickListener {
            startHealthMap(this, memberId)
        }
        // Uses the default refresh=true, so the page resets to 0 and the pinned outlets are
        // fetched again.
        swipeLayout.setOnRefreshListener {
            getDiseaseList()
        }
        // Passes refresh=false: the current pageIndex is used, loadTop skips its request, and the
        // results are appended.
        mAdapter?.setOnLoadMoreListener({
            getDiseaseList(false)
        }, recyclerView)

    }


    /**
     * The regular request is made inside the loadTop callback, so the pinned result (topDate) is
     * known before the regular rows are shown.
     */
    private fun getDiseaseList(refresh: Boolean = true) {

        if (refresh) {
            swipeLayout.isRefreshing = true
            pageIndex = 0
        }
        // Rebuilt on every call, so themes replaced in onNewIntent take effect on the next load.
        val themeIds = arrayListOf<Int>()
        themes.forEach {
            themeIds.add(it.id)
        }
        loadTop(pageIndex, themeIds) { topDate ->
            DiseaseApiHelper.INSTANCE.siteAllList(themeIds, memberId, pageIndex, mChangeAddressBean)
                .subscribe(object : DisposableErrorObserver<ArrayList<SiteListBean>>() {
                    // When a refresh fails, any pinned outlets are still shown and
                    // setNewData(null) clears the old rows. When load-more fails, the rows stay
                    // and pageIndex is unchanged, so the next attempt asks for the same page.
                    override fun onFail(e: Throwable) {
                        if (refresh) {
                            setTopData(topDate, null)
                        }
                        swipeLayout.isRefreshing = false
                        mAdapter?.loadMoreComplete()
                        showToast(e.message)
                    }

                    override fun onSuccess(t: ArrayList<SiteListBean>?) {
                        swipeLayout.isRefreshing = false
                        // Incremented even when the page is empty; loadMoreEnd below stops further
                        // requests.
                        pageIndex++
                        mAdapter?.loadMoreComplete()
                        // A null body only stops the spinners; the list is left as it was.
                        t?.apply {
                            // An empty page ends load-more. On a refresh, setTopData still runs so
                            // the pinned block and the empty state can show.
                            if (isEmpty()) {
                                mAdapter?.loadMoreEnd()
                            }
                            if (refresh) {
                                setTopData(topDate, this)
                            } else {
                                mAdapter?.addData(t)
                            }
                        }

                    }
                })
        }


    }

    private fun loadTop(
        pageIndex: Int,
        themeIds: ArrayList<Int>,
        callBack: (ArrayList<SiteListBean>?) -> Unit
    ) {
        // Only page 0 has pinned outlets. For later pages the callback runs at once with null, and
        // the regular request goes ahead.
        if (pageIndex != 0) {
            callBack.invoke(null)
            return
        }
        DiseaseApiHelper.INSTANCE.top2SiteList(themeIds, memberId, 0, mChangeAddressBean)
            .subscribe(object : DisposableErrorObserver<TopSiteListBean>() {
                // A failed pinned request is treated as having no pinned outlets, so the regular
                // list still loads and no error is shown.
                override fun onFail(e: Throwable) {
                    callBack.invoke(null)
                }

                override fun onSuccess(t: TopSiteListBean?) {
                    callBack.invoke(t?.hospitalDtos)
                }
            })
    }

    /**
     * Rebuilds the pinned header from topDate, strips duplicates out of date, and then replaces
     * the adapter rows with date.
     */
    fun setTopData(
        topDate: java.util.ArrayList<SiteListBean>?,
        date: java.util.ArrayList<SiteListBean>?
    ) {
        //移除top数据
        if (topDate != null && topDate.isNotEmpty()) {
            //处理置顶view
            val headView =
                LayoutInflater.from(this).inflate(R.layout.item_disease_top_layout, null)
            val llItem: LinearLayout = headView.findViewById(R.id.llItem)
            val tvMore: TextView = headView.findViewById(R.id.tvMore)

            topDate.forEach { bean ->
                val itemView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.item_disease_top_son_layout, null)
                val tvHospitalName = itemView.findViewById<TextView>(R.id.tvHospitalName)
                val ivNew = itemView.findViewById<ImageView>(R.id.ivNew)
                val infoAddress = itemView.findViewById<InfoTwoTextView>(R.id.infoAddress)
                val infoDia = itemView.findViewById<InfoTwoTextView>(R.id.infoDia)
                val tvNav = itemView.findViewById<ShapeTextView>(R.id.tvNav)
                val tvPlan = itemView.findViewById<ShapeTextView>(R.id.tvPlan)
                tvHospitalName.text = bean.name ?: ""
                infoAddress.setContent(bean.address ?: "")
                // A distance of "1.2" is shown as "1.2km"; the line is hidden when the distance is
                // null or empty.
                if (bean.distance.isNullOrEmpty()) {
                    infoDia.visibility = View.GONE
                } else {
                    infoDia.visibility = View.VISIBLE
                    infoDia.setContent(bean.distance + "km")
                }
                tvNav.setOnClickListener {
                    MapChoseUtils.getInstance().showMap(
                        mContext,
                        bean.latitude,
                        bean.longitude,
                        bean.address
                    )
                }
                itemView.setOnClickListener {
                    SDMManageActivity.start(activity, bean, themes, memberId)
                }

                llItem.addView(itemView)
                //遍历，去掉与置顶相同的item
                date?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // Removes every regular row with this pinned outlet's id from the passed
                        // list itself, before setNewData. For example, pinned ids 5 and 9 with a
                        // page of [3, 5, 7] leave [3, 7].
                        if (item.id == bean.id) {
                            iterator.remove()
                        }
                    }
                }
            }
            tvMore.setOnClickListener {
                DiseaseTopOutletListActivity.start(mContext, memberId, themes,mChangeAddressBean)
            }

            // The old pinned block is removed first so only one is ever attached.
            if (lastHeadView != null) mAdapter?.removeHeaderView(lastHeadView)
            mAdapter?.addHeaderView(headView)
            lastHeadView = headView
        } else if (lastHeadView != null) {
            mAdapter?.removeHeaderView(lastHeadView)
            lastHeadView = null
        }
        // Replaces the rows even when date is null, which clears the list.
        mAdapter?.setNewData(date)
        // The empty view is set only when both the pinned and the regular lists are empty; pinned
        // outlets alone keep it hidden.
        if ((topDate == null || topDate.isEmpty()) && (date == null || date.isEmpty())) {
            mAdapter?.setEmptyView(EmptyData(this, R.layout.empty_view_5))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the address screen that carries a "data" extra is used. The
        // address is stored, shown, and the list reloads from page 0 using it.
        if (requestCode == changeAddressRequestCode && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<ChangeAddressBean>("data")?.apply {
                mChangeAddressBean = this
                tvLocation.text = "当前位置：" + (area ?: "") + (address ?: "")
                getDiseaseList()
            }
        }
    }

}
