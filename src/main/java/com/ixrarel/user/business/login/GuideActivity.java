/*
 * Shows a swipeable guide whose pages are images fetched from an advertising-space request, with a
 * row of dot indicators and controls that leave the guide. onCreate wires the views and listeners,
 * hides both controls, and calls loadImg, which fills viewList and sets the pager adapter when the
 * response arrives. Scroll callbacks rebuild the dots with intPionts and show the experience
 * button only on the last page, while scroll-state changes detect a drag that does not move the
 * page and call goNext. goNext acts only on the last page, routing by login state and app id, then
 * closes the activity after one second.
 */
package com.ixrarel.user.business.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.base.adapter.BaseViewPagerAdapter;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.AdvertisingSpaceBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.LogUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseExpandActivity {
    private LinearLayout line1;
    /**
     * Set false when a drag starts and true when the pager settles or goes idle; still being false
     * at idle means the drag changed no page.
     */
    boolean misScrolled = false;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    /**
     * Filled only by the loadImg callbacks; its size sets both the page count and the number of
     * dots.
     */
    private List<View> viewList = new ArrayList<>(); //放ViewPager子view的List
    private ViewPager viewPager;  //引导页的ViewPager
    private TextView tvSkip;      //跳过的文本框
    private Button btnExpressNow;   //立即体验的按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);   //设置窗体的view为页面view

        //找到控件
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        tvSkip = (TextView) findViewById(R.id.guide_skip);
        btnExpressNow = (Button) findViewById(R.id.btn_express_now);
        line1 = (LinearLayout) findViewById(R.id.line1);
        //添加文本框点击事件
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();

            }
        });
        btnExpressNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        //首先把控件设为隐藏
        tvSkip.setVisibility(View.GONE);
        btnExpressNow.setVisibility(View.GONE);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // The request is asynchronous, so the pager has no adapter and no pages until the response
        // is handled.
        loadImg();

        //添加滑动监听，判断当前是否处于最后一页，来决定显示"立即体验"的按钮
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, clearing and recreating the dots so the selected one
                // follows the leftmost visible page.
                line1.removeAllViews();
                intPionts(position);

                // position is the leftmost visible page, so with three pages the button appears
                // only while position is 2.
                if (position == viewList.size() - 1) {
                    //如果当前的页面显示的为最后一页，则显示"立即体验"的按钮
                    btnExpressNow.setVisibility(View.VISIBLE);
                } else {
                    //如果当前页面为其他页面，则隐藏"立即体验"按钮
                    btnExpressNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0, 1 and 2 are ViewPager's idle, dragging and settling states.
                switch (state) {
                    // Idle straight after a drag, with no settling in between, means the finger
                    // lifted without changing page, as when swiping past the last page; goNext
                    // then decides whether to leave. Setting the flag afterwards stops a repeated
                    // idle from calling goNext again.
                    case 0:
                        // 当滑动状态为停止状态时
                        if (!misScrolled) {
                            goNext();
                        }
                        misScrolled = true;
                        break;
                    case 1:
                        // 当前页面开始滑动

                        misScrolled = false;
                        break;
                    case 2:
                        // 当前页面滑动结束
                        misScrolled = true;

                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }


    /**
     * Adds one dot per page to line1, using the selected image only at index i, so with three
     * pages and i = 1 the row reads plain, selected, plain. The row must be empty first or dots
     * pile up, which is why onPageScrolled clears it.
     */
    private void intPionts(int i) {
        for (int j = 0; j < viewList.size(); j++) {
            ImageView bottomView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving each dot a 20 pixel gap on its left.
            layoutParams.setMargins(20, 0, 0, 0);
            bottomView.setLayoutParams(layoutParams);
            if (i == j) {
                bottomView.setImageResource(R.drawable.guide_circle_selected);
            } else {
                bottomView.setImageResource(R.drawable.guide_circles);
            }
            line1.addView(bottomView);
        }
    }

    /**
     * Does nothing unless the current item is the last page; after the failure path's single blank
     * page, index 0 is already last, so the skip control leaves at once.
     */
    private void goNext() {
        //如果是触摸到了最后一页，当手指抬起时进入下一页
        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            //如果已经登录，则跳转到首页，如果未登录则跳转到登录页面
            if (UserInfoConfig.instance().getUserInfo()!= null) {
                // Logged-in users go to the user home when the app id is com.ixrarel.user and to
                // the doctor login otherwise; users without stored info go to the user login.
                ARouter.getInstance()
                        .build("com.ixrarel.user".equals(BaseApp.CURRENT_APP_ID)? "/user/home" : "/doctor/login")
                        .navigation();
            } else {
                ARouter.getInstance().build("/user/login").navigation();
            }
            //延时销毁本页面
            Observable.timer(1, TimeUnit.SECONDS).subscribe(
                    p-> GuideActivity.this.finish()
            );
        }
    }

    private void loadImg() {
        // The advertising-space request is posted with the arguments shown, and the anonymous
        // callback fills the pager from its result.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getADVERTISINGSPACE(1, 1, null), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean result, String pName) {
                        LogUtil.e("广告页数据Guide", new Gson().toJson(result));
                        // An empty object payload is detected on the re-serialised JSON; the
                        // method then returns without setting an adapter, and the skip control
                        // stays hidden.
                        if (new Gson().toJson(result).contains("\"object\":{}")) {
                            return;
                        }
                        // The generic result is serialised and parsed again to map it onto
                        // AdvertisingSpaceBean.
                        AdvertisingSpaceBean advertisingSpaceBean = new Gson().fromJson(new Gson().toJson(result), AdvertisingSpaceBean.class);
                        // Any code other than "200" leaves the pager without an adapter.
                        if (advertisingSpaceBean.getCode().equals("200")) {
                            //在这里加载data显示
                            if (advertisingSpaceBean.getObject().size() > 0) {
                                for (int i = 0; i < advertisingSpaceBean.getObject().size(); i++) {
                                    // Inflated against the pager for its layout params but not
                                    // attached, since the adapter adds pages itself.
                                    View v = LayoutInflater.from(GuideActivity.this).inflate(R.layout.view_guide_1, viewPager, false);
                                    ImageView img = (ImageView) v.findViewById(R.id.guide_img);
                                    GlideUtilsLx.setImgeView(img, advertisingSpaceBean.getObject().get(i).getUrl());
                                    viewList.add(v);
                                }
                            }
                            //将view集合设置为ViewPager的适配器
                            viewPager.setAdapter(new BaseViewPagerAdapter(viewList));
                            // Draws the first dot row, because onPageScrolled has not fired yet.
                            intPionts(0);
                        }
                    }

                    // On failure the pager gets a single blank page and the skip control is
                    // shown, so the guide can still be left.
                    @Override
                    public void Faill(String result, String s) {
                        viewList.add(new View(GuideActivity.this));
                        viewPager.setAdapter(new BaseViewPagerAdapter(viewList));
                        tvSkip.setVisibility(View.VISIBLE);
                    }
                });
    }
}
