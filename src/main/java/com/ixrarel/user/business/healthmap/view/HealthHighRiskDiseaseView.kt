/*
 * Shows a tabbed section with one tab per ThemeDiseasesBean. Selecting a tab fills two text
 * panels, links each panel to a web page, and shows an optional test button that reports the
 * item's id through a callback. setViewData builds the tab entries, registers the tab listener and
 * shows the first item. setContentData replaces every listener on each call, so the handlers
 * always point at the bean currently shown.
 */
package com.ixrarel.user.business.healthmap.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.business.HomeWebActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ThemeDiseasesBean
import com.ixrarel.user.utils.HtmlDelUtils

class HealthHighRiskDiseaseView constructor(
    private val mContext: Context, attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    private val mView =
        LayoutInflater.from(mContext).inflate(R.layout.view_health_high_risk, this, true)

    private fun setContentData(bean: ThemeDiseasesBean,callBack: (themeHealthMapDiseaseId:String) -> Unit) {
        // HTML tags are removed from the content before it is shown as plain text.
        findViewById<TextView>(R.id.tvContent1).text = HtmlDelUtils.delHTMLTag(bean.themeKnowledgePoints)
        findViewById<TextView>(R.id.tvContent2).text = HtmlDelUtils.delHTMLTag(bean.themePrevention)
        // Each panel is hidden when its source text is null or empty, even if a URL is present.
        findViewById<ShapeRelativeLayout>(R.id.rlContent1).visibility = if (bean.themeKnowledgePoints.isNullOrEmpty()) (
                View.GONE) else (
                View.VISIBLE)
        findViewById<ShapeRelativeLayout>(R.id.rlContent2).visibility = if (bean.themePrevention.isNullOrEmpty()) (
                View.GONE) else (
                View.VISIBLE)
        // This listener is replaced on every tab switch, so it opens the URL of the bean currently
        // shown, with a fixed page title.
        findViewById<ShapeTextView>(R.id.tvExpand1).setOnClickListener {
            val intent = Intent(mContext, HomeWebActivity::class.java)
            intent.putExtra("url", bean.themeKnowledgePointsUrl)
            intent.putExtra("title", "疾病知识点")
            mContext.startActivity(intent)
        }
        findViewById<ShapeTextView>(R.id.tvExpand2).setOnClickListener {
            val intent = Intent(mContext, HomeWebActivity::class.java)
            intent.putExtra("url", bean.themePreventionUrl)
            intent.putExtra("title", "防治与健康")
            mContext.startActivity(intent)
        }
        // The button is shown only when openEvaluatingStatus is 1; its click listener is set
        // either way.
        findViewById<ShapeTextView>(R.id.tvGoTest).visibility =  if (bean.openEvaluatingStatus == 1) View.VISIBLE else View.GONE
        findViewById<ShapeTextView>(R.id.tvGoTest).setOnClickListener {
            callBack.invoke(bean.themeHealthMapDiseaseId)
        }
    }

    fun setViewData(themeDiseasesBean: List<ThemeDiseasesBean>,callBack: (themeHealthMapDiseaseId:String) -> Unit) {
        // An empty list hides the view and returns, which also keeps the themeDiseasesBean[0] read
        // below from failing.
        if (themeDiseasesBean.isEmpty()){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mView
        val mTabList = arrayListOf<TabTitleData>().apply {
            themeDiseasesBean.forEach {
                add(TabTitleData(titleName = it.themeName.toString()))
            }
        }

        // The cast works because TabTitleData implements CustomTabEntity and generic types are
        // erased at runtime.
        mView.findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(mTabList as ArrayList<CustomTabEntity>)
        findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // position indexes themeDiseasesBean directly, because the tabs were added in the
                // same order.
                setContentData(themeDiseasesBean[position],callBack)
            }

            // Reselecting does nothing, since the content for that tab is already shown.
            override fun onTabReselect(position: Int) {
            }
        })

        // Content starts on the first item; this index is always valid because the empty case
        // returned above.
        setContentData(themeDiseasesBean[0],callBack)
    }

    /**
     * Supplies only a title; both icon getters return 0, which is never a valid Android resource
     * id, so tabs have no icons.
     */
    data class TabTitleData(var titleName: String = ""):CustomTabEntity{
        override fun getTabTitle(): String {
            return titleName
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

    }
}
