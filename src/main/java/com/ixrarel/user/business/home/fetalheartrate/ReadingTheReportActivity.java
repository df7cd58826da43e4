/*
 * Shows the report-reading screen as two swipeable pages, waiting and done, each a
 * ReadingTheReportFragment built with a status code and the member id from the launch intent. Taps
 * on the two tab labels and swipes of the ViewPager both end in setTab, which restyles the labels
 * so the selected one is highlighted, and a tap also moves the pager. The adapter reads the shared
 * fragmentPagerList and mTitles by position, so both must keep the same order.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fetalheartrate.fragment.ReadingTheReportFragment;

import java.util.ArrayList;
import java.util.List;

//解读报告
public class ReadingTheReportActivity extends  BaseActivity  {


    /**
     * Read from the launch intent extra of the same name after initData has run, and 0 when that
     * extra is absent.
     */
    public long hospitalPackageOrderItemId;

    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    public TextView tvWait;
    public TextView tvOver;
    /**
     * Named like its type: inside this class ViewPager.setCurrentItem resolves to this field,
     * while new ViewPager.OnPageChangeListener still names the nested type.
     */
    ViewPager ViewPager;



    //待解读、已解读两页对应的状态值
    private int []status = new int []{3,2};
    /**
     * Tab titles, indexed the same way as fragmentPagerList: 0 is waiting, 1 is done.
     */
    private String[] mTitles;
    private FragmentManager manager;
    FragmentAdapter fragmentAdapter;

    /**
     * Filled once in initData, and getCount and getItem read it, so it must be filled before the
     * adapter is attached.
     */
    private List<Fragment> fragmentPagerList = new ArrayList<>();


    /**
     * Wired by the view binding to both tab labels. It calls setTab first so the highlight changes
     * even when the pager is already on that page and onPageSelected does not fire.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wait:
                setTab(0);
                ViewPager.setCurrentItem(0);
                break;
            case R.id.tv_over:
                setTab(1);
                ViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_the_report);
        ButterKnife.bind(this);
        initData();
        hospitalPackageOrderItemId = getIntent().getLongExtra("hospitalPackageOrderItemId",0);
        Log.e("解读报告界面","解读报告界面");
    }


    /**
     * Both fragments get the memberId extra, which is 0 when absent. Page 0 gets status[0] = 3
     * (waiting) and page 1 gets status[1] = 2 (done).
     */
    protected void initData() {
        tvTitle.setText("解读报告");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        mTitles = new String[]{"待解读", "已解读"};


        //待解读
        fragmentPagerList.add(ReadingTheReportFragment.newInstance(status[0],getIntent().getLongExtra("memberId",0)));
        //已解读
        fragmentPagerList.add(ReadingTheReportFragment.newInstance(status[1],getIntent().getLongExtra("memberId",0)));


        tvTitleRight.setVisibility(View.GONE);
        manager = getSupportFragmentManager();

        fragmentAdapter = null;
        fragmentAdapter = new FragmentAdapter(manager);
        ViewPager.setAdapter(fragmentAdapter);
        // Keeps the tab highlight in step with swipes; only onPageSelected acts.
        ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Index 0 gives the waiting label white text on the blue background and greys the done label.
     * Any other index, not only 1, does the reverse.
     */
    public void setTab(int index) {
        switch (index) {
            case 0:
                tvWait.setTextColor(getResources().getColor(R.color.white));
                tvWait.setBackgroundResource(R.drawable.big_dialog_blue12_30dp);
                tvOver.setTextColor(getResources().getColor(R.color.gray20));
                tvOver.setBackgroundResource(R.drawable.shape_gray20);
                break;
            default:
                tvOver.setTextColor(getResources().getColor(R.color.white));
                tvOver.setBackgroundResource(R.drawable.big_dialog_blue12_30dp);
                tvWait.setTextColor(getResources().getColor(R.color.gray20));
                tvWait.setBackgroundResource(R.drawable.shape_gray20);
                break;

        }
    }


    /**
     * State-saving pager adapter over the shared fragment list; it hands back the same pre-built
     * instances instead of creating a new fragment per position.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentPagerList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentPagerList.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            Log.e("下标",""+position);
            return mTitles[position];
        }

        /**
         * Empty override, so the base class's removal of a page fragment is skipped and fragments
         * that scroll out of range stay in the manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }




}
