/*
 * Shows one VIP health-check service record, passed in as a Parcelable argument together with an
 * integer type. The instance factory packs both into the arguments bundle. injectFragment reads
 * the type first, then fills the views, wires the expand toggle and configures the WebView, in
 * that order. Type 1 hides the WebView and shows the first service hospital's name, website
 * button, team text and doctor list. Any other type hides the hospital block and loads the
 * record's HTML link instead. In both modes the detection list and knowledge list are filled
 * whenever their data is present.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R
import com.ixrarel.user.business.WebActivity
import com.ixrarel.user.business.diseasemanage.adapter.RsMedicalKnowledgeAdapter
import com.ixrarel.user.business.diseasemanage.adapter.VipServiceDoctorAdapter
import com.ixrarel.user.business.diseasemanage.adapter.VipServiceDrugListAdapter
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO
import com.ixrarel.user.view.NoTouchRecyclerView

class VipServiceFragment: BaseFragment() {
    /**
     * Display mode taken from the arguments in injectFragment; 1 is also the fallback when the key
     * is absent, and it selects the hospital layout in initView.
     */
    private var type = 1;
    companion object {
        /**
         * The record goes under "data" and the mode under "type"; these keys must match the ones
         * read in initView and injectFragment.
         */
        fun instance(data: VipHealthCheckDtoDTO, i:Int): Fragment {
            val fragment = VipServiceFragment();
            val bundle = Bundle();
            bundle.putParcelable("data", data);
            bundle.putInt("type", i);
            fragment.arguments = bundle;
            return fragment;
        }
    }


    private fun initView() {
        // The !! throws if the fragment was built without an arguments bundle. The is check that
        // follows means a missing or differently typed value skips all filling and leaves the
        // layout as inflated.
        val data = arguments!!.getParcelable<Parcelable>("data");
        if(data is VipHealthCheckDtoDTO){
            // Mode 1 reads only the first entry of serviceHospitalDtos, so any later hospitals are
            // never displayed.
            if(type == 1){
                mContentView.findViewById<WebView>(R.id.webInfo).visibility = View.GONE
                // With a null or empty hospital list, the hospital views keep their layout
                // defaults while the WebView stays hidden.
                if(!data.serviceHospitalDtos.isNullOrEmpty()){
                    val teamDtoBean = data.serviceHospitalDtos[0].teamDto;

                    mContentView.findViewById<TextView>(R.id.tvHospitalName).text = data.serviceHospitalDtos[0].name
                    // The click reads the website from the captured record when tapped and opens
                    // it in WebActivity under a fixed title.
                    mContentView.findViewById<ShapeTextView>(R.id.tvHospitalUrl).setOnClickListener {
                        val intent = Intent(mContentView.context, WebActivity::class.java)
                        intent.putExtra("url",data.serviceHospitalDtos[0].website)
                        intent.putExtra("title","医院资讯")
                        startActivity(intent)
                    }
                    mContentView.findViewById<TextView>(R.id.tvHospitalTeam).text = teamDtoBean.info
                    // The experts are copied into a mutable list for the adapter; setListener
                    // later shows or hides this list.
                    mContentView.findViewById<NoTouchRecyclerView>(R.id.recyclerDoctor).adapter = VipServiceDoctorAdapter(teamDtoBean.expertDtos.toMutableList())
                }
            }else{
                // Other modes swap the hospital block for the WebView. Because injectFragment
                // calls initView before initWebView, this load starts before those settings are
                // applied.
                mContentView.findViewById<WebView>(R.id.webInfo).visibility = View.VISIBLE
                mContentView.findViewById<WebView>(R.id.webInfo).loadUrl(data.icsHtmlUrl)
                mContentView.findViewById<ShapeLinearLayout>(R.id.llHospitalContent).visibility = View.GONE
            }

            // This runs in both modes; a null package item leaves the detection list without an
            // adapter.
            val healthCheckPackageItem = data.healthCheckPackageItem;
            if(healthCheckPackageItem != null){
                mContentView.findViewById<NoTouchRecyclerView>(R.id.recyclerViewDrag).adapter = VipServiceDrugListAdapter(healthCheckPackageItem.detectList.toMutableList())
            }

            val healthCheckPackage = data.healthCheckPackage;
            if(healthCheckPackage != null) {
                // Both the package and its loreList are nullable, so the knowledge list gets an
                // adapter only when both exist.
                val loreList = healthCheckPackage.loreList;
                if(loreList != null) {
                    mContentView.findViewById<RecyclerView>(R.id.recyclerViewPoint).adapter = RsMedicalKnowledgeAdapter(loreList, context)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Sets up the X5 WebView from the layout: JavaScript on, wide viewport zoomed out to fit,
        // pinch zoom without on-screen buttons, file access, and automatic image loading.
        mContentView.findViewById<WebView>(R.id.webInfo).apply {
            this.settings.run {
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to
                // the network only when nothing is cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
                javaScriptCanOpenWindowsAutomatically = true
                blockNetworkImage = false
            }
        }
    }

    private fun setListener() {
        // The doctor list's current visibility is the only toggle state. Hiding it shows the down
        // arrow and caps the team text at 2 lines; showing it shows the up arrow and raises the
        // cap to 100 lines.
        mContentView.findViewById<ShapeTextView>(R.id.tvExpand).setOnClickListener {
            if(mContentView.findViewById<NoTouchRecyclerView>(R.id.recyclerDoctor).visibility == View.VISIBLE){
                mContentView.findViewById<NoTouchRecyclerView>(R.id.recyclerDoctor).visibility = View.GONE
                mContentView.findViewById<ShapeTextView>(R.id.tvExpand).text = "展开"
                mContentView.findViewById<ShapeTextView>(R.id.tvExpand).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_yellow, 0)
                mContentView.findViewById<TextView>(R.id.tvHospitalTeam).maxLines = 2;
            }else{
                mContentView.findViewById<NoTouchRecyclerView>(R.id.recyclerDoctor).visibility = View.VISIBLE
                mContentView.findViewById<ShapeTextView>(R.id.tvExpand).text = "收起"
                mContentView.findViewById<ShapeTextView>(R.id.tvExpand).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_yellow, 0)
                mContentView.findViewById<TextView>(R.id.tvHospitalTeam).maxLines = 100;
            }

        }
    }

    override fun injectFragment(view: View?) {
        // The type must be set before initView, which branches on it.
        type = arguments!!.getInt("type", 1);
        initView();
        setListener()
        initWebView()
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_vip_service_team;
    }
}
