/*
 * Shows three full-screen guide pages in a ViewPager and closes the activity once the user leaves
 * the last page. onCreate binds the views, has initData inflate the pages into viewList, and only
 * then hands that list to the adapter. A page-change listener updates three indicator dots and
 * shows the skip and start controls only on the third page. It also uses the misScrolled flag to
 * detect a drag at the end that never settles. Both paths end in goNext, which finishes the
 * activity after one second, but only when the last page is current.
 */
package com.norravex.business.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.base.adapter.BaseViewPagerAdapter;
import com.norravex.kits.BaseApp;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 引导页
 */
@Route(path = "/common/guide")
public class GuideActivity extends BaseExpandActivity {
  /**
   * Pager holding the three pages from viewList; its private edge-glow objects are read by
   * reflection in onCreate.
   */
  private ViewPager viewPager;
  private ImageView imgCircle1;
  private ImageView imgCircle2;
  private ImageView imgCircle3;
  private TextView  tvSkip;
  private Button    btnExpressNow;

  /**
   * Filled only by initData, always with exactly three views in page order, before the adapter is
   * created.
   */
  private List<View> viewList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
    imgCircle1 = (ImageView) findViewById(R.id.guide_circle_1);
    imgCircle2 = (ImageView) findViewById(R.id.guide_circle_2);
    imgCircle3 = (ImageView) findViewById(R.id.guide_circle_3);
    tvSkip = (TextView) findViewById(R.id.guide_skip);
    btnExpressNow = (Button) findViewById(R.id.btn_express_now);
    // Both controls share goNext, so a click only has an effect while the last page is current.
    tvSkip.setOnClickListener(v-> goNext());
    btnExpressNow.setOnClickListener(v-> goNext());
    // Hidden at start and shown again only by the scroll listener when page index 2 is reached.
    tvSkip.setVisibility(View.GONE);
    btnExpressNow.setVisibility(View.GONE);
    viewPager.setLayoutParams(
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    // initData must run before setAdapter, because BaseViewPagerAdapter receives viewList and the
    // pager reads the page count from it.
    initData();
    viewPager.setAdapter(new BaseViewPagerAdapter(viewList));
    // Grab the pager's private edge effects so the overscroll glow can be suppressed
    try {
      // getDeclaredField looks only at the runtime class's own fields. If a field is missing or
      // unreadable, the exception is caught, leftEdge and rightEdge stay null, and the glow is
      // left alone.
      Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
      Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
      if (leftEdgeField != null && rightEdgeField != null) {
        leftEdgeField.setAccessible(true);
        rightEdgeField.setAccessible(true);
        leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
        rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // onPageScrolled reports the leftmost visible page. While dragging from page 1 toward page 2,
    // position stays 1, so the controls appear only once page 2 fills the screen.
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll callback: it ends any running glow and shrinks it to zero size
        // so nothing is drawn at either edge.
        if (leftEdge != null && rightEdge != null) {
          leftEdge.finish();
          rightEdge.finish();
          leftEdge.setSize(0, 0);
          rightEdge.setSize(0, 0);
        }

        if (position == 0) {
          imgCircle1.setSelected(true);
          imgCircle2.setSelected(false);
          imgCircle3.setSelected(false);
          tvSkip.setVisibility(View.GONE);
          btnExpressNow.setVisibility(View.GONE);
        } else if (position == 1) {
          imgCircle1.setSelected(false);
          imgCircle2.setSelected(true);
          imgCircle3.setSelected(false);
          tvSkip.setVisibility(View.GONE);
          btnExpressNow.setVisibility(View.GONE);
        } else if (position == 2) {
          imgCircle1.setSelected(false);
          imgCircle2.setSelected(false);
          imgCircle3.setSelected(true);
          tvSkip.setVisibility(View.VISIBLE);
          btnExpressNow.setVisibility(View.VISIBLE);
        }
      }

      // misScrolled becomes false when a drag starts and true if the pager settles. It is still
      // false at IDLE only when the drag produced no settle.
      @Override public void onPageScrollStateChanged(int state) {
        switch (state) {
          case ViewPager.SCROLL_STATE_IDLE:
            // A drag that ended without settling means the user swiped past the edge
            if (!misScrolled) {
              goNext();
            }
            // Setting it back to true stops an IDLE reached without a fresh drag from calling
            // goNext again.
            misScrolled = true;
            break;
          case ViewPager.SCROLL_STATE_DRAGGING:
            misScrolled = false;
            break;
          case ViewPager.SCROLL_STATE_SETTLING:
            misScrolled = true;
            break;
        }
      }
    });
  }

  /**
   * Each of the three pages uses its own layout and fills its guide_img. When isUserApp() is false
   * it uses the user_page_guide image, and otherwise the doctor_page_guide image.
   */
  private void initData() {
    for (int i = 0; i < 3; i++) {
      switch (i) {
        case 0:
          View guide1View = LayoutInflater.from(this).inflate(R.layout.view_guide_1, viewPager, false);
          ImageView imageView1 = ((ImageView) guide1View.findViewById(R.id.guide_img));
          if (!BaseApp.isUserApp()) {
            imageView1.setImageResource(R.mipmap.user_page_guide_1);
          } else {
            imageView1.setImageResource(R.mipmap.doctor_page_guide_1);
          }
          viewList.add(guide1View);
          break;
        case 1:
          View guide2View = LayoutInflater.from(this).inflate(R.layout.view_guide_2, viewPager, false);
          ImageView imageView2 = ((ImageView) guide2View.findViewById(R.id.guide_img));
          if (!BaseApp.isUserApp()) {
            imageView2.setImageResource(R.mipmap.user_page_guide_2);
          } else {
            imageView2.setImageResource(R.mipmap.doctor_page_guide_2);
          }
          viewList.add(guide2View);
          break;
        case 2:
          View guide3View = LayoutInflater.from(this).inflate(R.layout.view_guide_3, viewPager, false);
          ImageView imageView3 = ((ImageView) guide3View.findViewById(R.id.guide_img));
          if (!BaseApp.isUserApp()) {
            imageView3.setImageResource(R.mipmap.user_page_guide_3);
          } else {
            imageView3.setImageResource(R.mipmap.doctor_page_guide_3);
          }
          viewList.add(guide3View);
          break;
      }
    }
  }

  /**
   * These stay null unless the reflection in onCreate succeeds; the scroll listener checks for
   * that.
   */
  private EdgeEffectCompat leftEdge;
  private EdgeEffectCompat rightEdge;

  /**
   * The finish is deferred with an Rx timer, so a click or edge swipe on page 2 closes the
   * activity after one second. On earlier pages it does nothing.
   */
  private void goNext() {
    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
      Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> finish());
    }
  }

  /**
   * Package-private flag, written only by the page-change listener and read at SCROLL_STATE_IDLE.
   */
  boolean misScrolled = false;
}
