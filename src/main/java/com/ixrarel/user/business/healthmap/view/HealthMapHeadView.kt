/*
 * A header row that shows the chosen family member's avatar or short name. Tapping it opens a
 * drop-down of members fetched through HealthMapApiHelper. The fetched members sit in list, which
 * the popup's adapter, setCurrentList and setDefaultMember all share, while currentMember decides
 * what the header draws. A selection comes back through EventBus: onUpdatePerson takes the member
 * from a ChoosePersonEvent and redraws, so the view registers in init and is unregistered by
 * onDestroy. isNeedFresh is raised when the add-member screen opens, so the next tap reloads the
 * list before showing it.
 */
package com.ixrarel.user.business.healthmap.view

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.norravex.widget.RoundImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.mine.AddFamilyAty

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

import java.util.regex.Pattern

class HealthMapHeadView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val mview: View
    /**
     * Member the header draws; starts as the logged-in user and is replaced by setCurrentList or
     * onUpdatePerson.
     */
    private var currentMember: MemberDiseasesInfoBean? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Cached members; empty means not loaded yet, which makes a tap or setDefaultMember fetch
     * first. The popup adapter is given this same instance.
     */
    private var list = mutableListOf<MemberDiseasesInfoBean>()
    /**
     * Matches a run of ASCII letters; setCurrentUserIno tests a name's first character against it
     * to decide which two characters to show.
     */
    val p: Pattern = Pattern.compile("[a-zA-Z]+")
    /**
     * Set when the add button opens AddFamilyAty, so the next tap fetches again and a newly added
     * member appears.
     */
    private var isNeedFresh: Boolean = false
    /**
     * Holds the running member requests so onDestroy and onDetachedFromWindow can cancel them.
     */
    private val disposables = CompositeDisposable()

    init {
        mview = LayoutInflater.from(context).inflate(R.layout.view_health_map_head, this, true)
        //默认设置为自己
        currentMember = MemberDiseasesInfoBean().apply {
            memberName = UserInfoConfig.instance().userInfo?.memberDto?.name
            memberId =
                UserInfoConfig.instance().userInfo?.memberDto?.id?.toString()
            headImgUrl =
                UserInfoConfig.instance().userInfo?.memberDto?.headImageUrl
        }
        setCurrentUserIno()
        findViewById<RelativeLayout>(R.id.root).setOnClickListener {
            // First tap with nothing cached: a progress dialog is shown only when the context is
            // an Activity, then the callback shows the popup and closes the dialog, and it runs on
            // success and on error alike.
            if (list.isEmpty()) {
                if (context is Activity) {
                    ProgressDialogUtil.showProgressDialog(context)
                }
                getMemberList {
                    showPopupWindow()
                    ProgressDialogUtil.closeProgressDialog()
                }
            } else {

                if (isNeedFresh) {

                    getMemberList {
                        showPopupWindow()
                        ProgressDialogUtil.closeProgressDialog()
                    }
                    // Cleared at once, not in the callback, so a second tap while the fetch runs
                    // shows the cached list instead of fetching again.
                    isNeedFresh = false
                } else {

                    showPopupWindow()
                }
            }

        }
        // Registration lets the @Subscribe handlers below receive the adapter's events.
        EventBusUtils.register(this)
    }

    /**
     * Fetches the members with disease info for the logged-in user's member id and calls unit when
     * the result or an error arrives; on error the cached list is left as it was.
     */
    fun getMemberList(unit: () -> Unit) {
        disposables.add(HealthMapApiHelper.INSTANCE.memberDiseaseAll(UserInfoConfig.instance().userInfo.memberDto.id.toString())
            .subscribeWith(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    unit()
                }

                override fun onNext(arrayList: ArrayList<MemberDiseasesInfoBean>) {
                    val mbs = arrayList.iterator()
                    while (mbs.hasNext()) {
                        val b = mbs.next()
                        // Flags the entry matching currentMember so the popup shows it as
                        // selected; ids are compared as strings.
                        if (b.memberId == currentMember?.memberId) {
                            b.isSelected = true
                        }
                    }
                    // Refilled in place rather than reassigned, so an adapter already holding list
                    // sees the new data.
                    list.clear()
                    list.addAll(arrayList)
                    unit()
                }
            }))
    }

    /**
     * Clears every selection flag and flags only the entry whose memberId equals id, making it
     * currentMember and redrawing; if nothing matches, currentMember stays as it was and no entry
     * is flagged.
     */
    private fun setCurrentList(id: String) {
        val mb = list.iterator()
        while (mb.hasNext()) {
            val b = mb.next()
            b.isSelected = false
            if (b.memberId == id) {
                b.isSelected = true
                currentMember = b
                setCurrentUserIno()
            }
        }
    }

    private fun setCurrentUserIno() {
        currentMember?.let {
            val url = it.headImgUrl
            val name = it.memberName
            // The text avatar is used only when there is no url and the name is not empty; in
            // every other case Glide loads url into the image.
            if (url == null && !name.isNullOrEmpty()) {
                val tvHead = findViewById<ShapeTextView>(R.id.textHead)
                tvHead.visibility = View.VISIBLE
                val ivHead = findViewById<RoundImageView>(R.id.imageHead)
                ivHead.visibility = View.GONE
                // Names longer than two characters are cut to two: a name starting with a letter
                // keeps its start, so "Alice" gives "Al", while any other keeps its end, so "王小明"
                // gives "小明"; "Bo" is shown whole.
                if (name.length > 2) {
                    //字母
                    val char = name[0]
                    if (p.matcher("" + char).matches()) {
                        tvHead?.setText(name.substring(0, 2))
                    } else {
                        tvHead?.setText(name.substring(name.length - 2, name.length))
                    }
                } else {
                    tvHead?.setText(name)
                }
            } else {
                val tvHead = findViewById<ShapeTextView>(R.id.textHead)
                tvHead.visibility = View.GONE
                val ivHead = findViewById<RoundImageView>(R.id.imageHead)
                ivHead.visibility = View.VISIBLE
                Glide.with(context)
                    .load(url)
                    .into(findViewById<RoundImageView>(R.id.imageHead))
            }
        }
    }

    /**
     * Builds a new popup on each call, lists list through HealthMapChoosePersonAdapter and anchors
     * it below the inflated header layout.
     */
    fun showPopupWindow() {
        val contentView =
            LayoutInflater.from(context).inflate(
                R.layout.popup_life_disc_choose_person_layout,
                null,
                false
            )
        contentView.findViewById<ShapeButton>(R.id.addBtn).setOnClickListener {
            // The flag is set before leaving, so the member list is reloaded on the first tap
            // after the user returns.
            isNeedFresh = true
            contentView.context.startActivity(Intent(contentView.context, AddFamilyAty::class.java).putExtra("index",1))
            popupWindow?.dismiss()
        }
        contentView.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(contentView.context)
            adapter = HealthMapChoosePersonAdapter(list)
        }
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The background drawable is set so that a touch outside the popup can dismiss it.
            setBackgroundDrawable(BitmapDrawable())
            //设置PopupWindow是否能响应外部点击事件
            isFocusable = true
            setContentView(contentView)
        }

        popupWindow?.showAsDropDown(mview)
    }

    fun dismissPopWindow() {
        popupWindow?.dismiss()
    }

    /**
     * Cancels pending fetches and stops EventBus delivery to the handlers below.
     */
    fun onDestroy(){
        disposables.clear()
        EventBusUtils.unregister(this)
    }

    // No owner calls onDestroy, and the hosts keep this view attached until they are destroyed,
    // so a request still running then is cancelled here.
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private var type = 1

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(event: HealthMapChoosePersonAdapter.ChoosePersonEvent?) {
        if (event == null)
            return
        popupWindow?.dismiss()
        currentMember = event.data
        setCurrentUserIno()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePopupWindow(event: HealthMapChoosePersonAdapter.ClickEvent?) {
        if (event == null)
            return
        popupWindow?.dismiss()
    }

    /**
     * isFresh drops the cache so the selection is applied to freshly fetched data; with a filled
     * cache, setCurrentList runs at once.
     */
    fun setDefaultMember(memberId: String,isFresh:Boolean = false) {
        if (isFresh) {
            list.clear()
        }
        if (list.isEmpty()) {
            getMemberList {
                setCurrentList(memberId)
            }
        }
        else {
            setCurrentList(memberId)
        }
    }

    /**
     * Type 1 shows image1 and hides image2; any other value does the reverse.
     */
    fun setViewType(type: Int) {
        this.type = type
        if (type == 1) {
            findViewById<ImageView>(R.id.image1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image2).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.image1).visibility = View.GONE
            findViewById<ImageView>(R.id.image2).visibility = View.VISIBLE
        }

    }


}
