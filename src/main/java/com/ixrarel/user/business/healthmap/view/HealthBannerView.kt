/*
 * Shows an image carousel built from an advertisement request and stays hidden until that request
 * returns at least one advertisement. setViewData stores a reload closure and starts loadData.
 * loadData puts the images of every advertisement into one list, gives their URLs to the Banner,
 * and sets up the indicator and click handling. The reload closure and netDisposable are shared
 * with the window attach and detach callbacks. A detach disposes the request, and a later attach
 * repeats it only while reload is still set; onError and onComplete clear reload.
 */
package com.ixrarel.user.business.healthmap.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.AdvertisementBean
import com.ixrarel.user.business.healthmap.bean.AdvertisementImgBean
import com.ixrarel.user.utils.GlideImageLoader
import com.ixrarel.user.utils.lx.BannerSetUtils
import com.ixrarel.user.view.MyViewPagerIndicator
import com.youth.banner.Banner
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class HealthBannerView constructor(
    private val mContext: Context, attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    private val mView =
        LayoutInflater.from(mContext).inflate(R.layout.view_health_banner, this, true)

    init {
        // Hidden from construction, so the view takes up no space until onNext finds
        // advertisements.
        visibility = View.GONE
    }

    fun setViewData(advertisementPosition: Int=33,relationId: String="",relationParentId: String="") {
        mView
        // The closure captures the same three arguments, so onAttachedToWindow repeats exactly
        // this request.
        reload = { loadData(advertisementPosition, relationId, relationParentId) }
        loadData(advertisementPosition, relationId, relationParentId)

    }

    private fun loadData(advertisementPosition: Int, relationId: String="", relationParentId: String="") {
        // The subscription is kept in netDisposable so onDetachedFromWindow can cancel it and
        // onAttachedToWindow can check whether it was cancelled.
        netDisposable = HealthMapApiHelper.INSTANCE.advertisementManager(advertisementPosition, relationId, relationParentId)
            .subscribeWith(object : DisposableObserver<java.util.ArrayList<AdvertisementBean>>() {
                @SuppressLint("SetTextI18n")
                override fun onNext(t: java.util.ArrayList<AdvertisementBean>) {
                    if (t.isNotEmpty()) {
                        visibility = View.VISIBLE
                        // Images from all advertisements go into one list in order. For example,
                        // two advertisements with 2 and 1 images give three banner pages at
                        // indices 0 to 2, and those indices are used later to pick imgLink.
                        val titles = ArrayList<AdvertisementImgBean>()
                        t.forEach {
                            if (it.advertisementImgs.isNotEmpty()) {
                                it.advertisementImgs.forEach { data ->
                                    titles.add(data)
                                }
                            }
                        }
                        // arrayImg matches titles index for index, so banner page n shows
                        // titles[n].imgUrl.
                        val arrayImg = ArrayList<String>()
                        titles.forEach {
                            arrayImg.add(it.imgUrl)
                        }
                        findViewById<Banner>(R.id.hlBanner)
                            .setImages(arrayImg)
                            .setImageLoader(GlideImageLoader())
                            .start()
                        findViewById<MyViewPagerIndicator>(R.id.indicatorLine).visibility =
                            View.VISIBLE
                        // The indicator is sized to titles.size, and what setBannerViewPager
                        // returns becomes the banner's page change listener, so the indicator
                        // follows page swipes.
                        findViewById<Banner>(R.id.hlBanner).setOnPageChangeListener(
                            findViewById<MyViewPagerIndicator>(R.id.indicatorLine).setBannerViewPager(
                                titles.size, false
                            )
                        )
                        // The click wiring runs in a later main-thread message, after start(). If
                        // every advertisement has an empty image list, titles is empty, the view
                        // stays visible with no pages, and no click handler is set.
                        findViewById<Banner>(R.id.hlBanner).post {
                            if (findViewById<Banner>(R.id.hlBanner) != null) {
                                if (titles.isEmpty()) {

                                } else {
                                    // A single image gets a plain click listener instead of the banner listener
                                    if (titles.size == 1) {
                                        findViewById<Banner>(R.id.hlBanner).setOnClickListener {
                                            BannerSetUtils.goBannerClickNext(
                                                mContext, titles[0].imgLink
                                            )
                                        }
                                    } else {
                                        // position indexes titles directly because arrayImg was
                                        // built in the same order.
                                        findViewById<Banner>(R.id.hlBanner).setOnBannerListener { position ->
                                            BannerSetUtils.goBannerClickNext(
                                                mContext, titles[position].imgLink
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Hides the indicator when the banner shows exactly one image.
                        findViewById<MyViewPagerIndicator>(R.id.indicatorLine).visibility = if (titles.size == 1) (View.GONE) else (View.VISIBLE)

                    } else {
                        // An empty response hides both the indicator and the whole view.
                        findViewById<MyViewPagerIndicator>(R.id.indicatorLine).visibility = View.GONE
                        visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    // Clearing reload after a terminal event means a later detach and reattach
                    // does not request again.
                    reload = null
                }

                override fun onComplete() {
                    reload = null
                }
            })
    }

    /**
     * Null until setViewData runs; it holds the most recent request only.
     */
    private var netDisposable: Disposable? = null
    // Set while a request runs, so one that a detach cancelled (e.g. a list header rebound by
    // notifyDataSetChanged) is made again on the next attach.
    private var reload: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a disposed request with reload still set triggers a new load, so a request that a
        // detach cut off is restarted.
        if (netDisposable?.isDisposed == true) reload?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Cancels the request before the view leaves the window, so onNext does not update a
        // detached view.
        netDisposable?.dispose()
        super.onDetachedFromWindow()
    }
}
