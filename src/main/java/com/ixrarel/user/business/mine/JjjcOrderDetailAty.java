/*
 * Shows the detail page for one order, whose id comes from the intent, and keeps three tabs in
 * sync with three content sections. onCreate sets the layout, binds the views, reads the extras,
 * then sets up the scroll and tab behaviour and the banner shape, and finally requests the detail.
 * On response, updateUIData fills the text, the banner and two lists. Scrolling highlights the tab
 * for the section in view through tabClickEvent. Tapping a tab (routed to onViewClicked by the
 * binding class) scrolls to that section and collapses the app bar. detailBean stays null until
 * the response arrives.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.RsMedicalKnowledgeAdapter;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.business.mine.adapter.JjjcServiceListAdapter;
import com.ixrarel.user.business.mine.bean.FxscOrderDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JjjcOrderDetailAty extends BaseActivity {
    CoordinatorLayout coordinator;
    NestedScrollView nestedScroll;
    LinearLayout menuContainer;
    LinearLayout header_container;

    AppBarLayout appbar;

    TextView titleName;
    Banner banner;
    TextView tv_price_title;
    TextView tvPrice;

    TextView tvName;
    TextView tvLabel;
    TextView tvServiceType;
    TextView tv_tips;

    TextView tvTab1;
    TextView tvTab2;
    TextView tvTab3;

    TextView tv_standardContent;

    TextView tv_rangeContent;

    LinearLayout llProjectDesView;

    LinearLayout llServiceRecord;

    LinearLayout llMedicalKnowledgeView;
    RecyclerView rvServiceList;
    RecyclerView rvYxzs;
    /**
     * Order id sent with the detail request; it is 0 when the intent carries no "id" extra.
     */
    private long id;
    int orderStatus;
    private FxscOrderDetailBean detailBean;
    RsMedicalKnowledgeAdapter medicalKnowledgeAdapter;

    public List<String> mBanner = new ArrayList<>();
    List<RiskNearHospitalBean> listPharmacy = new ArrayList<>();

    /**
     * The index of each tab in this list matches the section index used by tabClickEvent and
     * scrollToPosition (0, 1, 2).
     */
    private List<TextView> tvTabs = new ArrayList<>();

private void initData() {
    id = getIntent().getLongExtra("id", 0);
    orderStatus = getIntent().getIntExtra("orderStatus", 0);
}

private void initView() {
    // The order of these adds defines the tab-to-section mapping, so it must match the layout
    // order of the three sections.
    tvTabs.add(tvTab1);
    tvTabs.add(tvTab2);
    tvTabs.add(tvTab3);

    tv_price_title.setVisibility(View.VISIBLE);
    tvLabel.setVisibility(View.GONE);

    nestedScroll.setSmoothScrollingEnabled(true);
    nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
        @SuppressLint("RestrictedApi")
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // At the very bottom the visible height plus the offset reaches the full content
            // range, and the last tab is then forced even if its section's top was never passed.
            // Example: height 1000, range 3000, scrollY 2000 gives 3000 >= 3000, so tab 2 is
            // selected.
            if (nestedScroll.getHeight() + scrollY >= nestedScroll.computeVerticalScrollRange()) {
                tabClickEvent(2);
                return;
            }
            // Checks run from the lowest section upward, so the deepest section whose top has been
            // scrolled past wins; above the first section no tab is changed.
            if (scrollY >= llMedicalKnowledgeView.getTop()) {
                tabClickEvent(2);
            } else if (scrollY >= llServiceRecord.getTop()) {
                tabClickEvent(1);
            } else if (scrollY >= llProjectDesView.getTop()) {
                tabClickEvent(0);
            }
        }
    });
    ViewGroup.LayoutParams params = banner.getLayoutParams();
    // Banner height keeps a 390:800 ratio to screen width, with the multiplication done first to
    // limit integer truncation. For example, width 1080 gives 421200 / 800 = 526 px.
    params.height = (ScreenUtils.getScreenWidth(banner.getContext()) * 390) / 800;
    banner.setLayoutParams(params);

    banner.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Rounds the banner's corners with a radius of 10 px; the outline takes effect only
            // because clipping to the outline is enabled below.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
        }
    });
    banner.setClipToOutline(true);
}

private void loadData() {
    // The dialog is closed in both callbacks, so it cannot stay open after either a success or a
    // failure.
    ProgressDialogUtil.showProgressDialog(getActivity());
    HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getJkfxcOrderDetail(id), new HttpConnection.NetWorkCall() {
        @Override
        public void Faill(String ErrorCode, String ErrrorMessage) {
            ProgressDialogUtil.closeProgressDialog();
            // Only the error code is shown to the user, not the message.
            ToastUtil.showMessage(ErrorCode);
        }

        @Override
        public void OnResponse(BaseHttpBean status, String V) {
            ProgressDialogUtil.closeProgressDialog();
            // The detail model must be stored before updateUIData runs, because every step there
            // reads detailBean.
            detailBean = status.getModel(FxscOrderDetailBean.class);
            updateUIData();
            Log.e("详情返回值", new  Gson().toJson(detailBean));
        }
    });
}

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aty_jjjc_order_detail);
    // Binding must come before initView, which uses the bound views at once.
    ButterKnife.bind(this);
    initData();
    initView();
    loadData();
    Log.e("居家监测详情界面" , "居家监测详情界面" );
}

@Override
protected void onResume() {
    super.onResume();
}

public void onViewClicked(View view) {
    Log.e("FxscOrderDetailAty", "getNestedScrollAxes " + coordinator.getNestedScrollAxes());
    switch (view.getId()) {
        case R.id.img_back:
            finish();
            break;
        case R.id.tv_tab1:
            scrollToPosition(0);
            // Each tab tap also collapses the app bar, so the selected section starts just below
            // the tab strip.
            scrollToTop(false);
            break;
        case R.id.tv_tab2:
            scrollToPosition(1);
            scrollToTop(false);
            break;
        case R.id.tv_tab3:
            scrollToPosition(2);
            scrollToTop(false);
            break;

        default:
            break;
    }

}

/**
 * 展开 appbar，或收起到头部以下
 */
public void scrollToTop(boolean expand) {
    // Only an AppBarLayout.Behavior can take the offset; with any other behavior this method does
    // nothing.
    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
    if (behavior instanceof AppBarLayout.Behavior) {
        AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
        if (expand) {
            appBarBehavior.setTopAndBottomOffset(0);
        } else {
            // A negative offset moves the bar up by the header's height plus 15dp. For example, a
            // 300 px header at density 3 gives an offset of -(300 + 45) = -345.
            appBarBehavior.setTopAndBottomOffset(-(header_container.getHeight() + MyUtil.dip2px(this, 15)));
        }
    }
}

private void scrollToPosition(int position) {
    switch (position) {
        case 0:
            // Scrolling here also fires the scroll listener, which re-highlights the tab for the
            // new offset; a position outside 0 to 2 scrolls nothing.
            nestedScroll.scrollTo(0, llProjectDesView.getTop() + 10);
            break;
        case 1:
            nestedScroll.scrollTo(0, llServiceRecord.getTop());
            break;
        case 2:
            nestedScroll.scrollTo(0, llMedicalKnowledgeView.getTop());
            break;
    }
}

private void tabClickEvent(int position) {
    for (int i = 0; i < tvTabs.size(); i++) {
        if (position == i) {
            // The selected tab gets 18sp bold text in the accent colour, and every other tab is
            // reset to 15sp normal text, so exactly one tab is styled as active.
            tvTabs.get(i).setTextSize(18);
            tvTabs.get(i).setTextColor(0xff14af9c);
            tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTabs.get(i).setTextSize(15);
            tvTabs.get(i).setTextColor(0xff464c66);
            tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}

private void updateUIData() {
    String detailUrl = detailBean.getDetailImageUrl();
    try {
        JSON.parseArray(detailUrl);
    } catch (Exception e) {
    }
    // Clearing first means the banner always shows just the single main image, even if the data is
    // loaded again.
    mBanner.clear();
    mBanner.add(detailBean.getImageUrl());
    banner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();
    tvPrice.setText(String.format("%s", detailBean.getMoney()));
    titleName.setText(detailBean.getName());
    tvName.setText(detailBean.getName());
    FxscOrderDetailBean.ItemBean item = detailBean.getItem();
    Log.e("温馨提示" ,(item != null ? item.getTips() : null)+ "kk" );
    // With an item present, the service line reads "price元/content" and the tips get a bullet
    // prefix. Without one, only the service line is hidden, and the tips view keeps its current
    // text.
    if (item != null) {
        tvServiceType.setVisibility(View.VISIBLE);
        String content = item.getPrice() + "元/" + item.getContent();
        tvServiceType.setText(content);
        tv_tips.setText( "●" + item.getTips());
    } else {
        tvServiceType.setVisibility(View.GONE);
    }

    String strBZFW = detailBean.getStandardService();
    String standardService = strBZFW;

    tv_standardContent.setText(standardService);
    tv_rangeContent.setText(detailBean.getFeaturedHighlights());

    JjjcServiceListAdapter serviceListAdapter = new JjjcServiceListAdapter(detailBean.getDoctorServiceList());
    // Vertical scrolling is disabled so that the list scrolls with the outer NestedScrollView,
    // whose section tops drive the tab sync.
    rvServiceList.setLayoutManager(new LinearLayoutManager(getActivity()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    });
    rvServiceList.setAdapter(serviceListAdapter);

    // The sort changes the list in place by its elements' natural order. A null list skips the
    // sort but is still handed to the adapter.
    if (detailBean.getLoreList() != null)
        Collections.sort(detailBean.getLoreList());
    medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(detailBean.getLoreList(),JjjcOrderDetailAty.this);
    rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    });
    rvYxzs.setAdapter(medicalKnowledgeAdapter);
}
}
