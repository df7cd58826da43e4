/*
 * Shows a member's assessed indications as three swipeable pages (basics, scale and common
 * fragments) and keeps a custom three-tab strip in sync with the ViewPager through the shared
 * `index` field. Launch extras set the title, two badge counts and the starting page. The report
 * button runs a chain of requests (service card icons, hospital purchase check, member services,
 * report condition) that ends by opening a report screen, a purchase screen or a dialog. Those
 * screens receive the profile fields that `getMemberList` fills in the background; until it
 * returns, they still hold their defaults.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationBasicsFragment
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationCommonFragment
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationScaleFragment
import com.ixrarel.user.business.lifereport.HosBuyServiceActivity
import com.ixrarel.user.business.lifereport.MajorHospitalReportActivity
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.lifereport.dialog.TipRunOutServiceDialog
import com.ixrarel.user.business.dialog.TipReportDialog
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.clickNoRepeat

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_life_disc_indication.*

class LifeDiscIndicationActivity : BaseActivity() {

    // Passed only to the common fragment, not used by this activity's pager.
    private var currentItem:Int = 0
    private var index:Int = 0
    // Count shown on the `tvAIMeasuredNum` badge; zero hides the badge.
    private var numConstant: Int = 0
    // Count shown on the `tvLBMeasuredNum` badge; also replaced later by `onSupportDeviceEvent`.
    private var numScale:Int = 0
    // 1 is sent on as "男"; every other value, including the default 0, is sent as "女".
    var sex:Int = 0
    // List order fixes page positions: 0 basics, 1 scale, 2 common, matching tab0 to tab2 and the
    // `index` values handled in `setViewByStep`.
    private val fragments = ArrayList<BaseFragment>()
    // Read from the "defaultMember" extra. It is sent with every request and used to pick this
    // member out of the member list.
    var memberId:String = ""
    var headImageUrl:String = ""
    var name:String = ""
    var ageString:String = ""
    companion object {
        /**
         * `num` is used only for the title. The other values are read back in `onCreate` under the
         * same extra keys.
         */
        fun start(context: Context, num: Int,  memberId:String,  index:Int = 0, currentItem: Int = 0,numScale: Int = 0,  numConstant:Int = 0) {
            val starter = Intent(context, LifeDiscIndicationActivity::class.java)
            starter.putExtra("defaultMember",memberId)
            starter.putExtra("index",index)
            starter.putExtra("num",num)
            starter.putExtra("currentItem",currentItem)
            starter.putExtra("numScale",numScale)
            starter.putExtra("numConstant",numConstant)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_disc_indication)

        StatusBarUtils.setStatusColor(window, Color.parseColor("#1ED2B1"))
        StatusBarUtils.setStatusIconColor(window, true)
        // Missing extras fall back to an empty member id and zero for every count and position.
        memberId = intent?.getStringExtra("defaultMember")?:""
        index= intent?.getIntExtra("index",0)?:0
        currentItem= intent?.getIntExtra("currentItem",0)?:0
        numScale= intent?.getIntExtra("numScale",0)?:0
        numConstant= intent?.getIntExtra("numConstant",0)?:0
        val num= intent?.getIntExtra("num",0)?:""
        // For example, num 5 gives the title "已评指征累计5项", while 0 gives the plain title with no
        // count.
        if ( num == 0){
            tvTitle.text = "已评指征"
        }else{
            tvTitle.text = "已评指征累计${num}项"
        }
        if (numScale == 0){
            tvLBMeasuredNum.visibility = View.GONE
        }else{
            tvLBMeasuredNum.text = "${numScale}"
            tvLBMeasuredNum.visibility = View.VISIBLE
        }
        if (numConstant == 0){
            tvAIMeasuredNum.visibility = View.GONE
        }else{
            tvAIMeasuredNum.text = "${numConstant}"
            tvAIMeasuredNum.visibility = View.VISIBLE
        }
        imgBack.setOnClickListener {
            finish()
        }
        // All three pages get the same member and starting index; only the last also gets
        // `currentItem`.
        fragments.add(LifeDiscIndicationBasicsFragment.newInstance(memberId,index))
        fragments.add(LifeDiscIndicationScaleFragment.newInstance(memberId,index))
        fragments.add(LifeDiscIndicationCommonFragment.newInstance(memberId,index,currentItem))
        viewPager.adapter = PagerAdapter(fragments, supportFragmentManager)
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.offscreenPageLimit = fragments.size
        // An `index` outside 0..2 still reaches the pager, but `setViewByStep` then highlights no
        // tab.
        viewPager.currentItem = this.index

        setViewByStep()
        // The tab is styled before the page switch. The resulting `onPageSelected` call sets the
        // same index again, so the styling stays consistent.
        tab0.setOnClickListener{
            index = 0
            setViewByStep()
            viewPager.currentItem = 0
        }
        tab1.setOnClickListener{
            index = 1
            setViewByStep()
            viewPager.currentItem = 1
        }
        tab2.setOnClickListener{
            index = 2
            setViewByStep()
            viewPager.currentItem = 2
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            // Swiping updates `index` too, so tab styling follows both taps and swipes.
            override fun onPageSelected(position: Int) {
                index = position
                setViewByStep()
            }
        })
        // Entry point of the report chain; each later step is started from the previous request's
        // callback.
        tvTitleReport.clickNoRepeat {
            getMyServiceCardIcon()
        }
        getMemberList()
    }

    // Reached when the member has no service card icons. A true result continues to
    // `getMemberService`; false or null opens `MajorHospitalReportActivity` directly.
    private fun getHosIsBuy() {
        HealthMapApiHelper.INSTANCE.getHosIsBuy(memberId)
            .subscribe(object : DisposableErrorObserver<Boolean>() {
                override fun onFail(e: Throwable) {
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: Boolean?) {
                    if (t == true){
                        getMemberService()
                    }else{
                        startActivity(Intent(activity,MajorHospitalReportActivity::class.java).putExtra("memberId",memberId))

                    }
                }

            })
    }
    // Same request as `getHosIsBuy`, reached when icons exist. Here a false or null result opens
    // the purchase screen with the gender label taken from `sex`.
    private fun getHosIsBuys() {
        HealthMapApiHelper.INSTANCE.getHosIsBuy(memberId)
            .subscribe(object : DisposableErrorObserver<Boolean>() {
                override fun onFail(e: Throwable) {
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: Boolean?) {
                    if (t == true){
                        getMemberService()
                    }else{
                        if (sex == 1){
                            HosBuyServiceActivity.start(activity,headImageUrl,name,ageString,"男",memberId)
                        }else{
                            HosBuyServiceActivity.start(activity,headImageUrl,name,ageString,"女",memberId)
                        }
                    }
                }

            })
    }
    // Fills the profile fields used by the purchase and AI screens. If no entry matches
    // `memberId`, they keep their defaults; if several match, the last one wins.
    private fun getMemberList() {
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(memberId)
            .subscribe(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>?>() {
                override fun onComplete() {

                }

                override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                    t.forEach {
                        if (it.memberId == memberId){
                            headImageUrl = it.headImgUrl ?: ""
                            name = it.memberName
                            // The age is stored as text because the later screens take it as a
                            // string.
                            ageString = it.age.toString()
                            sex = it.sex
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                }
            })
    }
    //数字版报告
    private fun getMemberService() {
        HealthMapApiHelper.INSTANCE.getMemberService(memberId)
            .subscribe(object : DisposableErrorObserver<ArrayList<DigitalReportData>?>() {
                override fun onFail(e: Throwable) {
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: ArrayList<DigitalReportData>?) {
                    // A non-empty service list continues to `getReportCondition`. An empty one
                    // shows a dialog whose button opens the purchase screen.
                    if (t!!.size>0){
                        getReportCondition()
                    }else{
                        TipRunOutServiceDialog(activity, object :TipRunOutServiceDialog.OnItemClickListener{
                            override fun onStartJumpExp() {
                                if (sex == 1){
                                    HosBuyServiceActivity.start(activity,headImageUrl,name,ageString,"男",memberId)
                                }else{
                                    HosBuyServiceActivity.start(activity,headImageUrl,name,ageString,"女",memberId)
                                }
                            }

                        }).show()
                    }
                }

            })
    }

    // The result only chooses between the two hospital-purchase checks. An empty list goes to
    // `getHosIsBuy`, any other list to `getHosIsBuys`.
    private fun getMyServiceCardIcon() {
        HealthMapApiHelper.INSTANCE.getMyServiceCardIcon(memberId)
            .subscribe(object : DisposableObserver<ArrayList<String>?>() {
                override fun onComplete() {
                }

                override fun onNext(t: ArrayList<String>) {
                    if (t.size == 0){
                        getHosIsBuy()
                    }else{
                        getHosIsBuys()
                    }
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                }
            })
    }
    //自助解读报告
    fun getReportCondition(){
        // Last step of the report chain, reached only after `getMemberService` finds at least one
        // service.
        HealthMapApiHelper.INSTANCE.getReportCondition(memberId)
            .subscribe(object : DisposableErrorObserver<Boolean>(){
                override fun onFail(e: Throwable) {
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: Boolean?) {
                    // True opens the report screen. Otherwise a dialog offers the AI service,
                    // which needs `memberId` to parse as a Long when its button is pressed.
                    if (t!!){//出报告
                        startActivity(Intent(activity,MajorHospitalReportActivity::class.java).putExtra("memberId",memberId))
                    }else{//未出报告展示ai体验服务
                        TipReportDialog(activity, object :TipReportDialog.OnItemClickListener{
                            override fun onStartJumpExp() {
                                if (sex == 1){
                                    AIServiceWebActivity.start(activity,headImageUrl,name,ageString,memberId.toLong(), "男")
                                }else{
                                    AIServiceWebActivity.start(activity,headImageUrl,name,ageString,memberId.toLong(),"女")
                                }
                            }

                        }).show()
                    }
                }

            })
    }
    // Gives the selected tab the accent text colour and shows only its indicator view; the other
    // two tabs are greyed and their indicators hidden. Values other than 0, 1 and 2 change
    // nothing.
    private fun setViewByStep(){
       when(index){
            0->{
           tv0.setTextColor(Color.parseColor("#ff15d2ab"))
           tv1.setTextColor(Color.parseColor("#999999"))
           tv2.setTextColor(Color.parseColor("#999999"))

           view0.visibility = View.VISIBLE
           view1.visibility = View.GONE
           view2.visibility = View.GONE
       }
           1->{
               tv1.setTextColor(Color.parseColor("#ff15d2ab"))
               tv0.setTextColor(Color.parseColor("#999999"))
               tv2.setTextColor(Color.parseColor("#999999"))

               view1.visibility = View.VISIBLE
               view0.visibility = View.GONE
               view2.visibility = View.GONE
           }
           2->{
               tv2.setTextColor(Color.parseColor("#ff15d2ab"))
               tv0.setTextColor(Color.parseColor("#999999"))
               tv1.setTextColor(Color.parseColor("#999999"))

               view2.visibility = View.VISIBLE
               view1.visibility = View.GONE
               view0.visibility = View.GONE
           }
       }
    }
    // Runs on the main thread because it changes views. Only events whose `mIsRefresh` is 10000
    // update the scale badge, using the same rule as `onCreate`: zero hides it, anything else
    // shows the number.
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(event: LifeDiscIndicationScaleFragment.SupportScaleNumEvent?) {
        if (event == null) {
            return
        }
        if (event.mIsRefresh == 10000){
            if (event.scaleNum == 0){
                tvLBMeasuredNum.visibility = View.GONE
            }else{
                tvLBMeasuredNum.text = "${event.scaleNum}"
                tvLBMeasuredNum.visibility = View.VISIBLE
            }
        }
    }
    // Hands back the fragments built in `onCreate` by position instead of creating new ones, so
    // each page keeps the instance made with this member's arguments.
    private class PagerAdapter(private val mList: List<Fragment>, fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(p0: Int): Fragment {
            return mList[p0]
        }

        override fun getCount(): Int {
            return mList.size
        }

    }
}
