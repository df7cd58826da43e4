/*
 * Shows two tabs of prescription records for one member and doctor. Each tab is a RecordsFragment
 * held in a ViewPager, and the screen title is chosen from the launching intent. initData reads
 * memberId and doctorId from the intent, builds both fragments and attaches the pager adapter.
 * Taps on the tab headers and page swipes both go through setTab, so the header highlight follows
 * the pager. A separate path takes an image result from onActivityResult, uploads it and passes
 * the returned URL on.
 */
package com.ixrarel.user.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.norravex.common.UploadImageUtil;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.fragment.RecordsFragment;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuditRecordsActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView line1;
    TextView tvWait;
    TextView tvLine1;
    TextView tvAlready;
    TextView tvLine2;
    ViewPager ViewPager;
    FragmentAdapter fragmentAdapter;
    private FragmentManager manager;
    /**
     * Request code that onActivityResult routes to selectImageFileCallBack; the upload callback
     * checks it again before forwarding the URL.
     */
    public static final int FLAG_PERSON_PHOTO = 0x09;

    public static final int FLAG_PERSON_SHOW_IMG = 0x0c;
    /**
     * Index 0 is the first tab and index 1 the second, matching mTitles and setTab(0) and
     * setTab(1); the adapter reads this list directly.
     */
    private List<Fragment> fragmentPagerList = new ArrayList<>();
    private String[] mTitles;
    /**
     * Set from the intent in initData; a missing extra leaves null here, and that null is passed
     * to both fragments.
     */
    String memberId = "";
    long doctorId = 0;

    /**
     * Takes the first path Matisse returned and checks that the file exists, showing a toast and
     * stopping if it does not. It then uploads the file under "doctorBase" and forwards the
     * returned URL only for FLAG_PERSON_PHOTO. Any selected paths after the first are ignored.
     */
    private void selectImageFileCallBack(Intent data, int imageType) {
        List<String> pathList = Matisse.obtainPathResult(data);
        if (pathList != null) {
            // Assumes a non-null list has at least one entry; an empty list throws here.
            String path = pathList.get(0);
            if (!new File(path).exists()) {
                ToastUtil.showMessage(R.string.did_not_select_the_picture);
                return;
            }
            // The lambda runs when the upload finishes, so forwarding happens later, not before
            // this method returns.
            UploadImageUtil.upload(this, path, "doctorBase", -1, imageUrl -> {
                if (imageType == FLAG_PERSON_PHOTO) {
                    Log.e("获取图片2",imageUrl);
                    startCameraPrescriptionDetailsActivity(imageUrl);

                }
            });
        }
    }

    public void startCameraPrescriptionDetailsActivity(String path) {

    }

    public void getImg(){
        Log.e("获取图片","获取图片");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_record);
        // Binding must come before initData, because initData dereferences the bound views.
        ButterKnife.bind(this);
        initData();
        Log.e("审方记录界面","审方记录界面");
    }

    /**
     * Updates both the header highlight and the pager page so they stay in step. For example,
     * tapping rv_already gives setTab(1) and then page 1; the resulting onPageSelected(1) repeats
     * setTab(1) with no further change.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_wait:
                setTab(0);
                ViewPager.setCurrentItem(0);
                break;
            case R.id.rv_already:
                setTab(1);
                ViewPager.setCurrentItem(1);
                break;
        }
    }

    public void initData() {
        // Any non-empty value under this extra key selects the first title; an absent or empty
        // value falls back to the other one.
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("复诊电子处方"))){
            tvTitle.setText("复诊电子处方");
        }else {
            tvTitle.setText("药诊店远程处方");
        }
        mTitles = new String[]{"药品处方", "监测处方"};
        tvWait.setText("药品处方");
        tvAlready.setText("监测处方");
        memberId = getIntent().getStringExtra("memberId");
        doctorId = getIntent().getLongExtra("doctorId",0);
        // The first argument differs per tab, 1 for the first and 4 for the second; both tabs
        // share the same memberId and doctorId.
        fragmentPagerList.add(RecordsFragment.newInstance(1, memberId, doctorId));
        fragmentPagerList.add(RecordsFragment.newInstance(4, memberId, doctorId));
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the activity's own fragment manager because the pager sits directly in the
        // activity.
        manager = getSupportFragmentManager();
        fragmentAdapter = null;
        fragmentAdapter = new FragmentAdapter(manager);
        ViewPager.setAdapter(fragmentAdapter);
        // Keeps the header in sync when the user swipes instead of tapping.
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
     * Any value other than 0 is treated as the second tab: that tab gets its underline and blue
     * text, and the first tab is dimmed.
     */
    public void setTab(int Tab) {
        if (Tab == 0) {
            tvLine1.setVisibility(View.VISIBLE);
            tvWait.setTextColor(getResources().getColor(R.color.blue12));
            tvLine2.setVisibility(View.GONE);
            tvAlready.setTextColor(getResources().getColor(R.color.black4));
        } else {
            tvLine1.setVisibility(View.GONE);
            tvWait.setTextColor(getResources().getColor(R.color.black4));
            tvLine2.setVisibility(View.VISIBLE);
            tvAlready.setTextColor(getResources().getColor(R.color.blue12));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with request code FLAG_PERSON_PHOTO does anything; cancelled or other
        // results are dropped.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case FLAG_PERSON_PHOTO:
                        selectImageFileCallBack(data, FLAG_PERSON_PHOTO);
                        break;
                }
                break;
        }
    }

    /**
     * Serves fragments straight from fragmentPagerList, so the pager reuses those two instances.
     * The count comes from the list and the titles from mTitles, so the two must have the same
     * length.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentPagerList.get(position);
        }


        /**
         * Left empty, so the superclass handling that removes a fragment when its page leaves the
         * window never runs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return fragmentPagerList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.e("下标", position + "");
            // Indexes mTitles with the pager position; with two fragments and two titles every
            // position has a title.
            return mTitles[position];
        }

    }
}
