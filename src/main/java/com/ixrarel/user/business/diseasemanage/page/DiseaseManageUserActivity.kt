/*
 * Shows the family members the user can manage, each with its disease themes, and sends a tap to
 * one of two pages. The member list comes from DiseaseApiHelper and goes into a RecyclerView
 * adapter. A tap on a member goes to the management page if that member has no themes yet, and to
 * the outlet list if it has some. The list is fetched again after a successful return from adding
 * a family member or from the confirmed-illness page, and on a REFRESH_HOME event. onCreate must
 * call initView, then initData, then setListener, because each step uses a view or adapter that
 * the step before it creates.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.common.UserInfoEvent
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseManageUserAdapter
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.utils.memberCompleteInfo
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.utils.ScreenUtils
import com.ixrarel.user.utils.StatusBarUtils
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import io.reactivex.observers.DisposableObserver

class DiseaseManageUserActivity : BaseTitlebarActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DiseaseManageUserActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until initData runs. Every later use goes through ?., so a call made before
     * initData does nothing instead of failing.
     */
    private var mAdapter:DiseaseManageUserAdapter?=null
    private lateinit var recyclerView:RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disease_manage_user)
        initView()
        initData()
        setListener()
    }

    private fun initView() {
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setRightText("添加亲友")
        navigationBar.setRightTextColor(R.color.color_ffffff)
        val rightText=navigationBar.rightText
        rightText.setBackgroundResource(R.drawable.bg_ffffff_hollow_15dp)
        rightText.textSize=13f
        // The cast expects the right-hand title text to sit in a FrameLayout; any other parent
        // throws ClassCastException here.
        val param=rightText.layoutParams as FrameLayout.LayoutParams
        param.setMargins(0,0, ScreenUtils.dpToPx(this,15),0)
        rightText.layoutParams=param
        rightText.setPadding(ScreenUtils.dpToPx(this,9),ScreenUtils.dpToPx(this,3),ScreenUtils.dpToPx(this,9),ScreenUtils.dpToPx(this,3))
        title = "选择管理对象"
        recyclerView=findViewById(R.id.recyclerView)
    }

    private fun initData() {
        mAdapter= DiseaseManageUserAdapter(this, arrayListOf())
        recyclerView.adapter=mAdapter
        getDiseaseList()
    }
    //获取全部数据
    private fun getDiseaseList(){
        // Each call loads every member again. On error the message is shown as a toast, and on
        // success the whole list goes to the adapter.
        DiseaseApiHelper.INSTANCE.getAllMemberThemeList().subscribe(object :DisposableObserver<java.util.ArrayList<AllMemberDisease>>(){
            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            override fun onNext(t: java.util.ArrayList<AllMemberDisease>) {
                ProgressDialogUtil.closeProgressDialog()
                mAdapter?.updateNewData(t)
            }

            override fun onComplete() {

            }
        })
    }
    private fun setListener(){
        navigationBar.setRightButtonOnClickListener {
            // Request code 1003 is checked in onActivityResult, which shows a toast and reloads
            // the list.
            startActivityForResult(Intent(getActivity(), AddFamilyAty::class.java), 1003)

        }
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val item:AllMemberDisease?= mAdapter?.data?.get(i)
            if(item==null){
                return@setOnItemChildClickListener
            }
            if(view.id==R.id.llAddDis){
                // A null or empty theme list means the member is not managed yet, so it goes to
                // setup; any themes send it to the outlet list.
                if(item.getThemeDtoList()==null || item.getThemeDtoList().isEmpty()){
                    //未管理,进入管理页面
                    toDiseaseList(item)
                }else{
                    //已管理，进入异常页面
                    toDiseaseOutletList(item)
                }
            }else if(view.id==R.id.tvUpdateDis){
                //进入管理页面
                toDiseaseList(item)
            }
        }
    }
    //跳转管理
    private fun toDiseaseList(item:AllMemberDisease){
        // A null member id becomes an empty string, so memberCompleteInfo never gets the text
        // "null" on this path.
        val memberId= item.getMemberId()?:""
        memberId.let {
            // Navigation happens only when the callback reports that the member's info is
            // complete; otherwise nothing opens here.
            memberCompleteInfo(this,memberId.toString()){isInfoComplete->
                if(isInfoComplete){
                    ConfirmedIllnessActivity.start(this@DiseaseManageUserActivity,memberId.toString())
                }
            }
        }
    }
    //跳转异常
    private fun toDiseaseOutletList(item:AllMemberDisease){
        // Everything in this method runs only inside the location-permission callback.
        PermissionsUtils.checkLocation(getActivity()) {
            val memberId= item.getMemberId()
            memberId.let {
                memberCompleteInfo(this,memberId.toString()){isInfoComplete->
                    if(isInfoComplete){
                        // Copies the themes into a new ArrayList that is passed to
                        // DiseaseOutletListActivity.start; a null theme list gives an empty one.
                        val mThemeList= ArrayList<AllMemberDisease.ThemeDtoListDTO>()
                        item.getThemeDtoList()?.forEach { mThemeList.add(it) }
                        val memberName=item.memberDto?.name?:""
                        val mMemberId=item.memberId?:""
                        DiseaseOutletListActivity.start(getActivity(),mMemberId.toString(),memberName,mThemeList)
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns trigger a reload; a cancelled page leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            // A save on the confirmed-illness page, opened from toDiseaseList, reloads the list.
            if (requestCode== ConfirmedIllnessActivity.requestCode){
                getDiseaseList()
            } else if (requestCode== 1003){
                showToast("添加成功")
                getDiseaseList() }
        }
    }
    /**
     * Runs on the main thread, because getDiseaseList updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEventChanged(event: UserInfoEvent?) {
        if (event != null && event == UserInfoEvent.REFRESH_HOME) {
            getDiseaseList()
        }
    }

}
