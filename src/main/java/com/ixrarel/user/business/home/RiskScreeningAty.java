/*
 * Shows a banner above three tabbed pages, each an RsFragment created with type 1, 2 or 3, and
 * lets the caller pick the first page shown through a string intent extra named "index". onCreate
 * sets the layout, binds the view fields and then calls initTabLayout, which fills the banner,
 * builds the pager adapter, gives each tab a custom title view and wires the listeners. The page
 * listener swaps the banner contents for each page, and the tab listener restyles the titles and
 * underlines of the tabs losing and gaining selection. The back icon is bound to onViewClicked,
 * which closes the screen.
 */
package com.ixrarel.user.business.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fragment.RsFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RiskScreeningAty extends BaseActivity {

   /**
    * These view fields are package-private so RiskScreeningAty_ViewBinding can assign them; they
    * stay null until ButterKnife.bind runs in onCreate.
    */
   TextView tvRight;
  
    Banner banner;
    TabLayout tablayout;
    ViewPager viewpager;
    /**
     * Tab titles by position; getTabView reads from this list, so it must be filled before the
     * tabs are built.
     */
    List<String> tabtitle = new ArrayList<>();
    private ArrayList<SupportFragment> baseFragments=new ArrayList<>();
    private InstiAdapter mInstiadapter;
    /*默认选中的tab下标，可由intent的index传入*/
    private String index = "0";
 ImageView ivRight;
   TextView titleName;
    ImageView leftIcon;
    /**
     * Must run after binding, since it uses titleName, banner, viewpager and tablayout. Titles,
     * fragments and custom tab views all rely on the same position order, 0 to 2.
     */
    private void initTabLayout() {
        titleName.setText("健康风险初筛与监测");
        BannerSetUtils.getInstance().setBannerData(this, banner, 1,null, titleName.getText().toString());
        tabtitle.add("风险初筛");
        tabtitle.add("居家监测");
        tabtitle.add("健康自测");
        baseFragments.add(RsFragment.newInstance(1));
        baseFragments.add(RsFragment.newInstance(2));
        baseFragments.add(RsFragment.newInstance(3));
        // An absent or empty extra keeps the default "0"; any other value is later read with
        // Integer.parseInt as a page position from 0 to 2.
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("index"))){
            index = getIntent().getStringExtra("index");

        }
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // Keeping all three pages alive means switching tabs never destroys and recreates an
        // RsFragment.
        viewpager.setOffscreenPageLimit(baseFragments.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // applied after it, as the loop below does.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                // Every custom view starts with tab 0 styled as selected; for another index, the
                // tab listener registered below restyles them once setCurrentItem moves the
                // selection.
                tab.setCustomView(getTabView(i, getActivity()));
                if (tab.getCustomView() != null) {
                    View parent = (View)tab.getCustomView().getParent();
                    // Tags the tab's container view with its position.
                    parent.setTag(i);
                }
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("翻页",i+"");
                if(i==0){
                    BannerSetUtils.getInstance().setBanner(RiskScreeningAty.this, banner, 1,15, null);

                }else if(i==1){
                    BannerSetUtils.getInstance().setBanner(RiskScreeningAty.this, banner, 1,16, null);

                }else if(i==2){
                    BannerSetUtils.getInstance().setBanner(RiskScreeningAty.this, banner, 1,17, null);

                }
                try{
                    baseFragments.size();
                }catch (Exception e){
                    e.printStackTrace();
                }
                }
            });
        // Registered before setCurrentItem, so jumping to the requested tab restyles the titles.
        // For index "2", tab 0 is unselected (size 15, black, line hidden) and tab 2 is selected
        // (size 18, the ARGB literal color, line shown).
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_title);
                View view_line = view.findViewById(R.id.view_line);
                view_line.setVisibility(View.VISIBLE);
                textView.setTextSize(18);
                textView.setTextColor(0xFFFE661A);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_title);
                View view_line = view.findViewById(R.id.view_line);
                view_line.setVisibility(View.INVISIBLE);
                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(R.color.tablayout_text_black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // When index is "0" the page does not change, so neither listener fires and the styling
        // from getTabView and the banner from setBannerData stay as they are.
        viewpager.setCurrentItem(Integer.parseInt(index));
    }

    public View getTabView(int i, Context context) {
        // Inflates one tab view with no parent and styles it as selected only at position 0, which
        // matches the pager's starting page before any selection change.
        View v = LayoutInflater.from(context).inflate(R.layout.item_rs_tab, null);
        TextView textView = v.findViewById(R.id.tv_title);
        View view_line = v.findViewById(R.id.view_line);
        textView.setText(tabtitle.get(i));
        if (i == 0){
            textView.setTextSize(18);
            textView.setTextColor(0xFFFE661A);
            view_line.setVisibility(View.VISIBLE);
        }else {
            textView.setTextSize(15);
            textView.setTextColor(context.getResources().getColor(R.color.tablayout_text_black));
            view_line.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_risk_screening);
        // Binding has to come before initTabLayout, because every view field it uses is null until
        // here.
        ButterKnife.bind(this);
        initTabLayout();
        Log.e("健康风险筛查与监测界面","健康风险筛查与监测界面");

    }

    /**
     * Called from the binding when leftIcon is clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
