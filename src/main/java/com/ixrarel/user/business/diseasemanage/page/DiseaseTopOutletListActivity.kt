/*
 * Shows a paged list of sites for the diseases chosen for a member. Tapping a site opens
 * SDMManageActivity with that site, the themes and the member id. Its inputs are the intent extras
 * written by start(). getDiseaseList either refreshes from page 0 and replaces the rows, or
 * appends the next page for load-more. pageIndex moves forward only after a successful response.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseOutletListAdapter
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean
import com.ixrarel.user.business.healthmap.view.CustomLoadMoreView
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData
import java.util.ArrayList

/**
 * 网点列表
 */
class DiseaseTopOutletListActivity : BaseTitlebarActivity() {
  companion object {
    /**
     * themes and bean are written as extras and read back with getParcelableArrayListExtra and
     * getParcelableExtra, so they must be Parcelable.
     */
    fun start(context: Context, memberId: String, themes: ArrayList<AllMemberDisease.ThemeDtoListDTO>, bean: ChangeAddressBean?) {
      context.startActivity(Intent(context, DiseaseTopOutletListActivity::class.java)
        .apply {
          putExtra("memberId", memberId)
          putExtra("themes", themes)
          putExtra("bean", bean)
        })
    }
  }

  private var mAdapter: DiseaseOutletListAdapter? = null
  private var pageIndex = 0
  private var memberId = ""
  private var themes = ArrayList<AllMemberDisease.ThemeDtoListDTO>()
  private var mChangeAddressBean: ChangeAddressBean? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_base_list)
    setTitle("新增网点")
    // A missing memberId becomes an empty string rather than null.
    memberId = intent.getStringExtra("memberId") ?: ""
    mChangeAddressBean = intent.getParcelableExtra("bean")
    // The themes extra replaces the default empty list; only their ids are sent to the server
    // later.
    themes = intent.getParcelableArrayListExtra("themes")

    initView()
    initData()
    setListener()
  }

  private fun initView() {

  }

  private fun initData() {
    mAdapter = DiseaseOutletListAdapter(ArrayList())
    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.adapter = mAdapter
    mAdapter?.let {
      it.emptyView = EmptyData(this, R.layout.empty_view_4)
      it.setLoadMoreView(CustomLoadMoreView())
      // The clicked item is cast to SiteListBean, so the adapter must hold only that type.
      it.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        SDMManageActivity.start(activity, it.data[position] as SiteListBean, themes, memberId)
      }
    }
    getDiseaseList()
  }

  /**
   * Defaults to a refresh, so callers without an argument always restart from page 0 and replace
   * the rows.
   */
  private fun getDiseaseList(isRefresh: Boolean = true) {
    if (isRefresh) {
      val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
      swipeLayout.isRefreshing = true
      pageIndex = 0
    }
    val ids = ArrayList<Int>()
    for (theme in themes) {
      ids.add(theme.id)
    }
    DiseaseApiHelper.INSTANCE.topMoreSiteList(ids, memberId, pageIndex, mChangeAddressBean)
      .subscribe(object : DisposableErrorObserver<ArrayList<SiteListBean>?>() {
        override fun onFail(e: Throwable) {
          val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
          swipeLayout.isRefreshing = false
          mAdapter?.loadMoreComplete()
          showToast(e.message)
        }

        override fun onSuccess(t: ArrayList<SiteListBean>?) {
          val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
          swipeLayout.isRefreshing = false
          // pageIndex counts successful pages. After the first refresh it is 1, so the next
          // load-more asks for page 1; a failure leaves it unchanged and the same page is
          // requested again.
          pageIndex++
          mAdapter?.loadMoreComplete()
          t?.let {
            // Load-more ends only on an empty page; a short but non-empty page still allows one
            // more request.
            if (it.isEmpty()) {
              mAdapter?.loadMoreEnd()
            }
            if (isRefresh) {
              mAdapter?.setNewData(it)
            } else {
              mAdapter?.addData(it)
            }
          }
        }
      })
  }

  private fun setListener() {
    val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
    // The lambda calls getDiseaseList with its default, so a pull always resets to page 0.
    swipeLayout.setOnRefreshListener {
      getDiseaseList()
    }
    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
    mAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
      override fun onLoadMoreRequested() {
        getDiseaseList(false)
      }
    }, recyclerView)
  }
}
