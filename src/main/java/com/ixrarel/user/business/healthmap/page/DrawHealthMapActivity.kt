/*
 * Lets the user pick one family member from a list fetched for the logged-in member, then opens a
 * health map screen chosen from that member's data. memberDiseaseAll loads the list, preselects
 * the first entry and appends a blank-id entry that serves as an add-family-member row. The item
 * click listener keeps at most one real member selected, and the next button and the title-right
 * action both read that selection through getAdapterSelected. Requests are collected in
 * disposables, which onDestroy disposes. Returning from the add-member screen with RESULT_OK
 * reloads the list.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.adapter.DrawHealthMapInfoAdapter
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.business.mine.FamilyInfoAty
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.StatusBarUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

/**
 * 绘制健康地图
 */
class DrawHealthMapActivity : BaseActivity() {
    /**
     * Created in initView with an empty list and null before that, so every use goes through a
     * safe call.
     */
    private var adapter: DrawHealthMapInfoAdapter? = null
    private val disposables = CompositeDisposable()

    lateinit var tvTitle: TextView
    lateinit var imgBack: ImageView
    lateinit var tvTitleRight: TextView     // 数据回顾
    lateinit var recyclerView: RecyclerView
    lateinit var btnNext: ShapeTextView

    /**
     * Scans all items and returns the last one whose isSelected is true, or null when nothing is
     * selected or the adapter is not set yet.
     */
    private fun getAdapterSelected(): MemberDiseasesInfoBean? {
        var selected: MemberDiseasesInfoBean? = null
        adapter?.data?.forEach {
            if (it.isSelected)
                selected = it
        }
        return selected
    }

    private fun goToNext(bean: MemberDiseasesInfoBean) {
        //健康地图
        val diseases = bean.memberDiseases
        // A member with recorded diseases goes straight to HealthMapActivity with that list;
        // otherwise the server is asked whether the member's profile is complete before any map is
        // shown.
        if (!diseases.isNullOrEmpty()) {
            HealthMapActivity.start(getActivity(), bean.memberId, diseases as ArrayList<MemberDiseaseDtosBean>)
            finish()
        } else {
            ProgressDialogUtil.showProgressDialog(getActivity())
            disposables.add(HealthMapApiHelper.INSTANCE.perfection(bean.memberId).subscribeWith(object : DisposableObserver<Boolean>() {
                override fun onComplete() {}

                override fun onNext(t: Boolean) {
                    ProgressDialogUtil.closeProgressDialog()
                    // True means the profile is complete. The title uses the self form when
                    // memberId equals the logged-in member's id as a string, otherwise the
                    // member's name; for example, memberId "42" with logged-in id 42 gives the
                    // self title.
                    if (t) {
                        val title = (if (bean.memberId == UserInfoConfig.instance().userInfo.memberDto.id.toString()) "我" else bean.memberName) + "的健康地图"
                        MyHealthMapActivity.start(getActivity(), bean.memberId, title)
                        finish()
                    } else TipDialog.show(getActivity(), "请完善个人基本信息资料后在体验健康地图！", "去完善", object: TipDialog.OnConfirmListener {
                        override fun onConfirm() {
                            startActivity(Intent(getActivity(), FamilyInfoAty::class.java).apply {
                                putExtra("info", FamilyBean().apply {
                                    id = bean.memberId.toLong()
                                })
                            })
                        }
                    })
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

            }))

        }
    }

    private fun initData() {
        adapter?.setOnItemClickListener { adapter, _, position ->
            this@DrawHealthMapActivity.adapter?.let {
                val item = it.data[position]
                // The appended blank-id row opens AddFamilyAty with request code 1003, the code
                // onActivityResult checks before reloading.
                if (item.memberId.isNullOrEmpty()) {    //添加家庭成员
                    startActivityForResult(Intent(getActivity(), AddFamilyAty::class.java), 1003)
                } else {
                    // Every flag is cleared first, so the toggle below always sets the tapped item
                    // to true and leaves exactly one member selected.
                    it.data.forEach { it1 ->
                        it1.isSelected = false
                    }
                    item.isSelected = !item.isSelected
                    this@DrawHealthMapActivity.adapter?.notifyDataSetChanged()
                }
            }
        }

        btnNext.setOnClickListener {
            val bean = getAdapterSelected()
            // The blank add-member row never passes this check because its memberId is empty.
            if (bean != null && !bean.memberId.isNullOrEmpty()) {
                goToNext(bean)
            } else showToast("请选择一个用户")
        }
    }

    private fun initView() {
        tvTitle.text = ""
        tvTitleRight.visibility = View.VISIBLE
        tvTitleRight.text = "数据回顾"
        // Data review uses the same selection rule and the same toast as the next button.
        tvTitleRight.setOnClickListener {
            val bean = getAdapterSelected()
            if (bean != null && !bean.memberId.isNullOrEmpty()) {
                DataReviewListActivity.start(getActivity(), bean.memberId)
            } else showToast("请选择一个用户")
        }
        imgBack.setOnClickListener { finish() }

        recyclerView.layoutManager = LinearLayoutManager(getActivity())
        adapter = DrawHealthMapInfoAdapter(emptyList())
        // Transparent 20-pixel dividers only add spacing between rows.
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.transparent)
                .size(20).build())
        recyclerView.adapter = adapter

        // Loading starts only after the adapter is attached, so onNext has an adapter to receive
        // the data.
        memberDiseaseAll()
    }

    private fun memberDiseaseAll() {
        ProgressDialogUtil.showProgressDialog(getActivity())
        disposables.add(HealthMapApiHelper.INSTANCE.memberDiseaseAll(UserInfoConfig.instance().userInfo.memberDto.id.toString()).subscribeWith(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
            override fun onComplete() {}

            // For example, two returned members become three rows: the first member preselected,
            // the second, then the blank add row. An empty response yields only the add row, with
            // nothing selected.
            override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                //默认选中第一个
                if (t.isNotEmpty())
                    t[0].isSelected = true
                val emptyItem = MemberDiseasesInfoBean()
                emptyItem.memberId = ""
                t.add(emptyItem)
                adapter?.setNewData(t)
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

        }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload replaces the data and resets the selection to the first member.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            memberDiseaseAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw_healthmap)
        StatusBarUtils.fullScreen(getActivity())

        // Views are bound before initView and initData because both dereference these lateinit
        // fields.
        tvTitle = findViewById(R.id.tv_title)
        imgBack = findViewById(R.id.img_back)
        tvTitleRight = findViewById(R.id.tv_title_right)
        recyclerView = findViewById(R.id.recycler)
        btnNext = findViewById(R.id.btn_next)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Disposing stops delivery to pending observers, so their callbacks do not run against a
        // destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }
}
