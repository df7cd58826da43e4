/*
 * Shows one member's health map as a swipeable pager with one fragment per disease, plus arrow
 * buttons, a title that opens a member picker popup and an underlined link to a disease's about
 * page. The disease list comes from the launching Intent or, if that is empty, from
 * memberDiseaseList; initData then waits for getHealthMapImage's callback before it builds the
 * pages. Choosing another member in the popup replaces memberId and dataHealth and rebuilds the
 * pages, while a member without diseases goes through goNext instead. updateLeftAndRightArrow
 * records the current page in lastIndex, and onDestroy reports that page's disease id in a
 * MemberHealthMapNumberEvent.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.event.MemberHealthMapNumberEvent
import com.ixrarel.user.business.healthmap.adapter.HealthMemberAdapter
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.healthmap.bean.MemberImgTypeBean
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.business.mine.FamilyInfoAty
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.ScreenUtils
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.MyPopWindow

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

class HealthMapActivity : BaseActivity() {
    /**
     * Request code 1003 is the one handleLogic uses to open AddFamilyAty; on RESULT_OK the member
     * list is fetched again and memberDiseaseAll opens the picker popup again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1003 -> memberDiseaseAll()
            }
        }
    }

    internal lateinit var viewPager: ViewPager
    private lateinit var tvTitle: TextView
    private lateinit var tvAbout: TextView
    private lateinit var imgBack: ImageView
    private lateinit var tvTitleRight: TextView
    private lateinit var ivLeft: ImageView
    private lateinit var ivRight: ImageView
    /**
     * Last page index seen by updateLeftAndRightArrow while there are at least two pages;
     * onDestroy reads it to choose which disease to report.
     */
    private var lastIndex = 0

    /**
     * Popup that is showing; showMemberPop replaces it each time, and any item click in
     * handleLogic dismisses it.
     */
    private var popWindow: MyPopWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healthmap)
        StatusBarUtils.fullScreen(activity)

        // Missing extras become empty strings, so the comparisons in initData and setTitleContent
        // see an empty value rather than null.
        memberId = intent.getStringExtra("memberId") ?: ""
        selectedDiseaseId = intent.getStringExtra("selectedDiseaseId") ?: ""
        dataHealth = intent.getParcelableArrayListExtra("data")
        tvTitle = findViewById(R.id.tvTitle)
        tvAbout = findViewById(R.id.tvAbout)
        imgBack = findViewById(com.norravex.R.id.imgBack)
        ivRight = findViewById(R.id.ivRight)
        ivLeft = findViewById(R.id.ivLeft)
        tvTitleRight = findViewById(R.id.tvTitleRight)
        viewPager = findViewById(R.id.viewPager)
        initView()
        // When the caller passes no diseases, pages come from the server, and memberDiseaseList
        // leaves for MainActivity if the server list is empty as well.
        if (dataHealth.isEmpty()) {
            memberDiseaseList()
        } else {
            initData()
        }
        setListener()
    }

    private fun initView() {
        imgBack.setOnClickListener { finish() }
        // Passes the current title text, which setTitleContent fills in once getHealthMapImage
        // answers.
        tvTitleRight.setOnClickListener {
            MyHealthMapActivity.start(
                activity,
                memberId,
                tvTitle.text.toString()
            )
        }
    }

    /**
     * Only acts when the new Intent carries a non-empty memberId; otherwise the current member and
     * pages stay. A non-empty list rebuilds at once, and an empty one is fetched.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val temp = intent.getStringExtra("memberId")
            if (temp != null && temp.isNotEmpty()) {
                memberId = temp
                selectedDiseaseId = intent.getStringExtra("selectedDiseaseId") ?: ""
                val tempData: ArrayList<MemberDiseaseDtosBean>? =
                    intent.getParcelableArrayListExtra("data")
                if (tempData != null && tempData.isNotEmpty()) {
                    dataHealth = tempData
                    initData()
                } else {
                    memberDiseaseList()
                }
            }
        }
    }

    /**
     * Asks for every member together with their diseases, keyed by the signed-in user's own member
     * id rather than the member on screen. The progress dialog closes after the popup has been
     * built, or on error.
     */
    private fun memberDiseaseAll() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(UserInfoConfig.instance().userInfo.memberDto.id.toString())
            .subscribe(object :
                DisposableObserver<java.util.ArrayList<MemberDiseasesInfoBean>>() {
                override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                    showMemberPop(t)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Fetches the diseases of the current memberId. An empty result opens MainActivity and
     * finishes this screen, so the pager is never shown with no pages.
     */
    private fun memberDiseaseList() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.memberDiseaseList(memberId)
            .subscribe(object :
                DisposableObserver<java.util.ArrayList<MemberDiseaseDtosBean>>() {
                override fun onNext(t: ArrayList<MemberDiseaseDtosBean>) {
                    ProgressDialogUtil.closeProgressDialog()
                    dataHealth = t
                    if (dataHealth.isNotEmpty()) {
                        initData()
                    } else {
                        startActivity(Intent(this@HealthMapActivity, MainActivity::class.java))
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {}
            })
    }

    /**
     * The arrows are hidden on the first and last page, so the minus one and plus one moves stay
     * within the pager's range.
     */
    private fun setListener() {
        tvTitle.setOnClickListener {
            memberDiseaseAll()
        }
        tvAbout.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        tvAbout.setOnClickListener {
            if (dataHealth.isNotEmpty()) {
                // Uses the disease under the current page, so the about page follows swipes and
                // arrow clicks.
                HealthAboutActivity.start(
                    activity,
                    dataHealth[viewPager.currentItem].healthMapDiseaseId.toString()
                )
            }
        }
        ivLeft.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            updateLeftAndRightArrow()
        }
        ivRight.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            updateLeftAndRightArrow()
        }
    }

    /**
     * No page is built until the member-type request answers. On error only a toast appears and
     * the old adapter stays. The returned portrait type is passed to every fragment.
     */
    private fun initData() {
        getHealthMapImage(memberId) { type, name ->
            setTitleContent(memberId, name)
            val fragments = ArrayList<Fragment>()
            var defaultIndex = 0
            // If several entries matched, the last one would win. For example, selectedDiseaseId
            // "7" with disease ids 3, 7, 9 gives defaultIndex 1, so the pager opens on the second
            // page.
            dataHealth.forEachIndexed { index, memberDiseaseDtosBean ->
                if (selectedDiseaseId.isNotEmpty() && selectedDiseaseId == memberDiseaseDtosBean.healthMapDiseaseId.toString()) {
                    defaultIndex = index
                }
                fragments.add(
                    HealthMapViewFragment.instance(
                        memberId,
                        memberDiseaseDtosBean.healthMapDiseaseId.toString(),
                        memberDiseaseDtosBean.healthMapDiseaseName ?: "",
                        type
                    )
                )
            }
            viewPager.adapter =
                HealthPageAdapter(supportFragmentManager, fragments)
            // A limit equal to the page count keeps every fragment alive, so swiping back and
            // forth does not rebuild pages.
            viewPager.offscreenPageLimit = fragments.size

            // Index 0 is already the pager's default, so only a later page needs a jump, done
            // without animation.
            if (defaultIndex > 0) {
                viewPager.setCurrentItem(defaultIndex, false)
            }
            // Sets the arrows for the first page shown and records it in lastIndex before any
            // scroll happens.
            updateLeftAndRightArrow()
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Refreshed on every scroll callback, so the arrows and lastIndex follow
                    // finger swipes as well as arrow clicks.
                    updateLeftAndRightArrow()
                }

                override fun onPageSelected(position: Int) {
                }
            })

        }
    }

    internal var selectedDiseaseId = ""
    internal var memberId = ""
    private var memberName = ""
    internal var dataHealth: ArrayList<MemberDiseaseDtosBean> = ArrayList()

    /**
     * Compares against the signed-in user's member id: the user's own map gets a fixed
     * first-person title and memberName, and any other member gets their name. memberName is what
     * onDestroy posts.
     */
    internal fun setTitleContent(memberId: String, name: String) {
        val infoBean = UserInfoConfig.instance().userInfo
        if (infoBean.memberDto.id.toString() == memberId) {
            tvTitle.text = "我的健康地图"
            memberName = "我"
        } else {
            tvTitle.text = "${name}的健康地图"
            memberName = name
        }
    }


    /**
     * With more than one member in the list, the add-family button is shown; otherwise the
     * empty-member panel with its own add button is shown. Both open AddFamilyAty with code 1003,
     * which onActivityResult handles.
     */
    private fun handleLogic(
        contentView: View,
        list: java.util.ArrayList<MemberDiseasesInfoBean>
    ) {
        val llMember = contentView.findViewById<ShapeLinearLayout>(R.id.llEmptyMember)
        val tvAddButton = contentView.findViewById<ShapeTextView>(R.id.tvAddMember)
        val tvAddFamily = contentView.findViewById<ShapeTextView>(R.id.tvAddFamily)
        if (list.size > 1) {
            llMember.visibility = View.GONE
            tvAddFamily.visibility = View.VISIBLE
            tvAddFamily.setOnClickListener {
                startActivityForResult(
                    Intent(activity, AddFamilyAty::class.java),
                    1003
                )
            }
        } else {
            llMember.visibility = View.VISIBLE
            tvAddFamily.visibility = View.GONE
            tvAddButton.setOnClickListener {
                startActivityForResult(
                    Intent(activity, AddFamilyAty::class.java),
                    1003
                )
            }
        }
        val memberRecyclerView =
            contentView.findViewById<RecyclerView>(R.id.memberRecyclerView)
        memberRecyclerView.layoutManager = LinearLayoutManager(this)
        val myAdapter =
            HealthMemberAdapter(list, memberId)
        memberRecyclerView.adapter = myAdapter
        // A member with diseases is swapped in place. initData is called before setTitleContent
        // here, and its callback sets the title again later with the name from the server. A
        // member with no diseases is sent to goNext.
        myAdapter.setOnItemClickListener { _, _, position ->
            //点击当前选中的成员不处理
            if (myAdapter.data[position].memberId.toString() != memberId) {
                if (!myAdapter.data[position].memberDiseases.isNullOrEmpty()) {
                    memberId = myAdapter.data[position].memberId.toString()
                    dataHealth = myAdapter.data[position].memberDiseases as ArrayList<MemberDiseaseDtosBean>
                    initData()
                    setTitleContent(
                        myAdapter.data[position].memberId,
                        myAdapter.data[position].memberName
                    )
                    // The adapter gets the new id so the row of the selected member is redrawn as
                    // current.
                    myAdapter.updateMemberId(memberId)
                    myAdapter.notifyDataSetChanged()
                } else {
                    goNext(myAdapter.data[position].memberId)
                }
            }
            // Dismissed on every click, including a click on the member already shown.
            popWindow!!.dissmiss()
        }
    }

    /**
     * Any earlier popup is closed first, so only one picker is open at a time.
     */
    private fun showMemberPop(list: java.util.ArrayList<MemberDiseasesInfoBean>) {
        if (popWindow != null) {
            popWindow!!.dissmiss()
        }
        // Centres the popup, taken as 264dp wide, under the title. Example: 528px popup gives
        // itemWith 264, and a 200px title gives offsetX 164; the popup then starts 164px left of
        // the title, so its centre lands at 100px, the title's centre.
        val itemWith = ScreenUtils.dpToPx(activity, 264) / 2
        val offsetX = itemWith - tvTitle.width / 2

        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_family_healthy_map, null)
        handleLogic(contentView, list)
        val builder = MyPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
        popWindow = builder.create().showAsDropDown(tvTitle, -offsetX, 0)
    }

    /**
     * Hands the portrait type and the member name to callback, using the first-person word when
     * the name is null. On error callback is never called, so initData builds nothing.
     */
    private fun getHealthMapImage(memberId: String, callback: (Int, String) -> Unit) {
        HealthMapApiHelper.INSTANCE.memberType(memberId)
            .subscribe(object : DisposableObserver<MemberImgTypeBean>() {
                override fun onNext(t: MemberImgTypeBean) {
                    callback(t.portraitImgType, t.name ?: "我")
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                }

                override fun onComplete() {}
            })
    }

    /**
     * When perfection returns true, opens DrawHealthMapActivity and finishes. When it returns
     * false, a tip dialog is shown whose confirm button opens FamilyInfoAty with a FamilyBean that
     * carries only the member id.
     */
    private fun goNext(msgId: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.perfection(msgId)
            .subscribe(object :
                DisposableObserver<Boolean>() {
                override fun onNext(value: Boolean) {
                    ProgressDialogUtil.closeProgressDialog()
                    if (value) {
                        startActivity(Intent(activity, DrawHealthMapActivity::class.java))
                        finish()
                    } else {
                        TipDialog.show(activity,
                            "请完善个人基本信息资料后在体验健康地图！",
                            "去完善",
                            object : TipDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    val intent = Intent(activity, FamilyInfoAty::class.java)
                                    val familyBean =
                                        FamilyBean()
                                    familyBean.id = msgId.toLong()
                                    intent.putExtra("info", familyBean)
                                    startActivity(intent)
                                }
                            })
                    }
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Serves the prebuilt fragments by position; the count is the size of that list.
     */
    inner class HealthPageAdapter(
        fm: FragmentManager,
        private val dataFragment: java.util.ArrayList<Fragment>
    ) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return dataFragment.size
        }

        override fun getItem(position: Int): Fragment {
            return dataFragment[position]
        }
    }

    /**
     * The index check guards against a lastIndex left over from a longer list after dataHealth was
     * replaced. The event carries memberId, the disease at the last page and memberName.
     */
    override fun onDestroy() {
        if (lastIndex < dataHealth.size) {
            EventBusUtils.post(
                MemberHealthMapNumberEvent(
                    memberId,
                    dataHealth[lastIndex].healthMapDiseaseId.toInt().toString(),
                    memberName
                )
            )
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread, and only USER_HEALTH_REFRESH triggers a fresh fetch of the current
     * member's diseases.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEventChanged(event: UserInfoEvent?) {
        if (event != null) {
            if (event == UserInfoEvent.USER_HEALTH_REFRESH) {
                memberDiseaseList()
            }
        }
    }

    /**
     * lastIndex is updated only when there are at least two pages. Example: with 3 pages, index 0
     * shows only the right arrow, index 2 shows only the left arrow and index 1 shows both.
     */
    internal fun updateLeftAndRightArrow() {
        if (dataHealth.isNotEmpty() && dataHealth.size > 1) {
            lastIndex = viewPager.currentItem

            if (viewPager.currentItem == 0) {
                ivLeft.visibility = View.GONE
                ivRight.visibility = View.VISIBLE
            } else if (viewPager.currentItem == dataHealth.size - 1) {
                ivLeft.visibility = View.VISIBLE
                ivRight.visibility = View.GONE
            } else {
                ivLeft.visibility = View.VISIBLE
                ivRight.visibility = View.VISIBLE
            }
        } else {
            ivLeft.visibility = View.GONE
            ivRight.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Passing an empty list makes the screen fetch the diseases itself. diseaseId selects the
         * page to open, and a null value is read back as an empty string in onCreate.
         */
        fun start(
            context: Context,
            memberId: String,
            data: ArrayList<MemberDiseaseDtosBean>,
            diseaseId: String? = ""
        ) {
            val intent = Intent(context, HealthMapActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("selectedDiseaseId", diseaseId)
            intent.putParcelableArrayListExtra("data", data)
            context.startActivity(intent)
        }
    }
}
