/*
 * Shows two store-list tabs that share one ChangeAddressBean and load only after a location fix.
 * onCreate reads the tab index, creates an empty bean, binds the views and shows a progress dialog
 * until the intervalLocation callback fires. On success, initLocationAddress fills the bean from
 * UserInfoConfig and then builds the pager, the listeners and the address label, in that order. On
 * failure a tip dialog closes the screen. A different address picked in ChangeAddressActivity
 * comes back through onActivityResult, replaces the bean, refreshes the label and is posted on the
 * event bus.
 */
package com.ixrarel.user.business.yuyue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean
import com.ixrarel.user.business.yuyue.fragment.ReservationListStoreFragment
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.intervalLocation

import java.util.ArrayList

class ReservationListActivity : BaseTitlebarActivity() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private val title = arrayOf("用药效果复查(预约)", "到店专病初筛(签到)")
    private var llAddress: LinearLayout? = null
    /**
     * Only the value 1 opens the second tab; 0, 2 or any other value opens the first.
     */
    private var selectedIndex = 0
    private var tvAddressName: TextView? = null
    private var tvChangeAddress: TextView? = null
    /**
     * Created in onCreate, filled from the location fix and replaced by a returned address; while
     * it is null the safe-call assignments do nothing.
     */
    private var mChangeAddressBean: ChangeAddressBean? = null
    /**
     * Matched in onActivityResult to pick out the result of ChangeAddressActivity.
     */
    private val changeAddressRequestCode = 1006

    companion object {
        @JvmStatic
        fun start(context: Context, selectedIndex: Int) {
            val intent = Intent(context, ReservationListActivity::class.java)
            intent.putExtra("selectedIndex", selectedIndex)
            context.startActivity(intent)
        }
    }

    /**
     * Runs only from the successful location callback, so the bean holds the current coordinates
     * before initViews hands it to the fragments.
     */
    fun initLocationAddress() {
        //使用当前定位的地址加载门店列表
        mChangeAddressBean?.latitude = UserInfoConfig.instance().latLongit.lat
        mChangeAddressBean?.longitude = UserInfoConfig.instance().latLongit.longit
        mChangeAddressBean?.area = UserInfoConfig.instance().address
        initViews()
        setListeners()
        setAddressSuccess()
    }

    private fun initViews() {
        val fragments = ArrayList<Fragment>()
        // The same bean goes to both fragments; the false flag is the first tab and the true flag
        // the second, matching the order of title.
        fragments.add(ReservationListStoreFragment.instance(false,mChangeAddressBean))
        fragments.add(ReservationListStoreFragment.instance(true,mChangeAddressBean))
        tabLayout?.setViewPager(viewPager, title, getActivity(), fragments)
        // For example, selectedIndex 1 selects page 1, while selectedIndex 2 falls back to page 0.
        viewPager?.currentItem = if (selectedIndex == 1) 1 else 0
    }

    private fun setAddressSuccess() {
        // Null parts become empty strings, so with no area and no address only the prefix text is
        // shown.
        tvAddressName?.text = "当前位置：${mChangeAddressBean?.area?:""}${mChangeAddressBean?.address?:""}"
    }

    private fun setListeners() {
        // Registered only after a location fix, so the change-address button does nothing before
        // that.
        tvChangeAddress?.setOnClickListener {
            startActivityForResult(Intent(this, ChangeAddressActivity::class.java), changeAddressRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if(requestCode == changeAddressRequestCode && resultCode == Activity.RESULT_OK) {
            val parcelableExtra = data?.getParcelableExtra<ChangeAddressBean>("data")
            // A result without the "data" extra keeps the previous address.
            if(parcelableExtra != null) {
                mChangeAddressBean = parcelableExtra
                setAddressSuccess()
                EventBusUtils.post(mChangeAddressBean)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_list)
        //专病还是复查
        selectedIndex = intent.getIntExtra("selectedIndex", 0)
        // Created before the location callback so that initLocationAddress has an object to write
        // into.
        mChangeAddressBean = ChangeAddressBean()
        setTitle("预约·签到")
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        llAddress = findViewById(R.id.llAddress)
        tvAddressName = findViewById(R.id.tvAddressName)
        tvChangeAddress = findViewById(R.id.tvChangeAddress)
        if(llAddress != null)
            llAddress?.visibility = View.VISIBLE
        ProgressDialogUtil.showProgressDialog(this)
        // The progress dialog is closed on both outcomes before the result is handled.
        intervalLocation {
            ProgressDialogUtil.closeProgressDialog()
            if (it) {
                initLocationAddress()
            }else{
                // Confirming the dialog finishes the activity, because no store list was built.
                TipDialog.show(this, "定位失败，请重新进入页面", "好的") { finish() }
            }
        }
    }
}
