/*
 * Hosts a single ReservationListFragment in a ViewPager whose tab strip is hidden. The two start
 * overloads differ only in which store bean they attach, under "yaoYueStoreBean" or
 * "signReservationStoreBean". The fragment receives every extra; the one that was not attached is
 * read as null. onCreate must read isSign before initView, because initView passes it to the
 * fragment.
 */
package com.ixrarel.user.business.yuyue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.flyco.tablayout.SlidingTabLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean
import com.ixrarel.user.business.yuyue.fragment.ReservationListFragment

import java.util.ArrayList

class StoreListActivity : BaseTitlebarActivity() {

    // 网点
    private val title = arrayOf("网点")

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null

    private var isSign = false//是否是签到


    companion object {
        /**
         * This overload leaves "signReservationStoreBean" unset, so the fragment gets null for it.
         */
        fun start(context: Context, isSign: Boolean, id: String, changeAddressBean: ChangeAddressBean?, yaoYueStoreBean: YaoYueStoreBean) {
            val intent = Intent(context, StoreListActivity::class.java)
            intent.putExtra("isSign", isSign)
            intent.putExtra("yaoYueStoreBean", yaoYueStoreBean)
            intent.putExtra("id", id)
            intent.putExtra("changeAddressBean", changeAddressBean)
            context.startActivity(intent)
        }

        /**
         * This overload leaves "yaoYueStoreBean" unset, so the fragment gets null for it.
         */
        fun start(context: Context, isSign: Boolean, id: String, changeAddressBean: ChangeAddressBean?, signReservationStoreBean: SignReservationStoreBean) {
            val intent = Intent(context, StoreListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isSign", isSign)
            intent.putExtra("changeAddressBean", changeAddressBean)
            intent.putExtra("signReservationStoreBean", signReservationStoreBean)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        setTitle("网点列表")
        tabLayout = findViewById(R.id.tabLayout)
        // With only one page, the tab strip is hidden and only the pager shows.
        tabLayout?.visibility = View.GONE
        viewPager = findViewById(R.id.viewPager)
        val fragments = ArrayList<Fragment>()
        val id = intent.getStringExtra("id")
        // A missing "id" extra is passed on as an empty string instead of null.
        fragments.add(ReservationListFragment.instance(id ?: "", isSign, intent.getParcelableExtra("changeAddressBean"), intent.getParcelableExtra("yaoYueStoreBean"), intent.getParcelableExtra("signReservationStoreBean")))
        tabLayout?.setViewPager(viewPager, title, getActivity(), fragments)
        viewPager?.currentItem = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_store_list)
        // Defaults to false when the extra is absent, and must be set before initView runs.
        isSign = intent.getBooleanExtra("isSign", false)
        initView()
    }

}
