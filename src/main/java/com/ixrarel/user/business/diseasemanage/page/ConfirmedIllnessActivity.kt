/*
 * Lets the user pick disease themes for one member and save them. onCreate reads memberId and
 * goNext from the intent, then initView binds the views, initData builds a two-column grid and
 * loads the member's themes, and setListener wires the save button. Saving collects the selected
 * ids from both top-level themes and their children and posts them with memberId. On success it
 * opens DiseaseOutletListActivity when goNext is set, then always sets RESULT_OK and finishes.
 * Errors close the progress dialog and show the message in a toast.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.ConfirmedIllnessAdapter
import com.ixrarel.user.business.diseasemanage.bean.AllDiseaseThemeBean
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import io.reactivex.observers.DisposableObserver

class ConfirmedIllnessActivity : BaseTitlebarActivity(){

    private var memberId = ""
    private var goNext = false

    private lateinit var recyclerView:RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var tvSave:TextView

    private var mAdapter: ConfirmedIllnessAdapter? = null

    companion object {
        /**
         * start always launches this screen for a result with this code, so callers can match it
         * in onActivityResult.
         */
        const val requestCode = 10002
        fun start(context: Activity, memberId: String,goNext:Boolean=false){
            val intent = Intent(context, ConfirmedIllnessActivity::class.java)
            intent.putExtra("memberId",memberId)
            intent.putExtra("goNext",goNext)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmed_illness)
        // A missing extra becomes an empty string, which is then passed unchanged to both the list
        // request and the save request.
        memberId = intent.getStringExtra("memberId")?:""
        goNext = intent.getBooleanExtra("goNext",false)
        initView()
        initData()
        setListener()
    }


    private fun initView(){
        setGrayBar()
        setTitle("确认病症")
        recyclerView = findViewById(R.id.recyclerView)
        swipeLayout = findViewById(R.id.swipeLayout)
        tvSave = findViewById(R.id.tvSave)
    }

    private fun initData(){
        // Pull-to-refresh is disabled, so the list loads only once from initData and cannot be
        // reloaded by swiping.
        swipeLayout.isEnabled = false
        mAdapter = ConfirmedIllnessAdapter(ArrayList())

        // Themes with children take the full row
        mAdapter?.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, i: Int): Int {
                // With a span count of 2, a theme with null or empty children returns 1, so two
                // such themes share a row, while a theme with children returns 2.
                return if (mAdapter!!.data[i].children == null || mAdapter!!.data[i].children.isEmpty()) 1 else 2
            }
        })
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = mAdapter
        getDiseaseList()
    }

    private fun getDiseaseList(){
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.getMemberThemeList(memberId)
            .subscribe(object : DisposableObserver<ArrayList<AllDiseaseThemeBean>>(){
                override fun onNext(t: ArrayList<AllDiseaseThemeBean>) {
                    // The emitted list replaces the adapter data as a whole; the progress dialog
                    // is closed in onNext and onError because onComplete does nothing.
                    ProgressDialogUtil.closeProgressDialog()
                    mAdapter?.setNewData(t)
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {
                }

            })
    }

    private fun setListener(){
        tvSave.setOnClickListener {
            val list = ArrayList<Int>()
            // Parents and children go into one flat list: a selected parent with id 3 and selected
            // children 7 and 9 give [3, 7, 9], and an unselected parent still lets its selected
            // children through. If nothing is selected, the empty list is still sent.
            mAdapter?.data?.let {
                for (bean in it) {
                    if (bean.isSelect == 1){
                        list.add(bean.id)
                    }
                    bean.children?.let { child->
                        for (dto in child) {
                            if (dto.isSelect == 1){
                                list.add(dto.id)
                            }
                        }
                    }
                }
            }
            ProgressDialogUtil.showProgressDialog(this)
            DiseaseApiHelper.INSTANCE.saveMemberThemes(list, memberId).subscribe(object :
                DisposableObserver<Any>() {
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {
                }

                override fun onNext(responseBody: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    // When goNext is set, each saved id is wrapped in a ThemeDtoListDTO that
                    // carries only the id and is passed on with an empty string as the third
                    // argument; this activity finishes either way.
                    if(goNext){
                        val ids = ArrayList<AllMemberDisease.ThemeDtoListDTO>()
                        for (id in list) {
                            ids.add(AllMemberDisease.ThemeDtoListDTO().apply {
                                this.id = id
                            })
                        }
                        DiseaseOutletListActivity.start(activity, memberId, "", ids)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }
}
