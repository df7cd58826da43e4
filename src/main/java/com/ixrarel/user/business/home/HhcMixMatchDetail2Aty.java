/*
 * Shows the detail screen for one examination package. initView reads the package summary, a
 * starting type and pushDoctorId from the launching Intent, then loadData posts the summary's id
 * to the physical-detail endpoint and, on success, fills the header views and builds the fragment
 * tabs from the returned HhcDetailBean. The response's business type replaces the Intent's type
 * and picks the second tab title. beanDetail is shared state: the response fills it, the first
 * fragment's callback can replace it, and the share and commit clicks in onViewClicked read it, so
 * those clicks need the load to have finished.
 */
package com.ixrarel.user.business.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.home.fragment.HhcDetail1Fragment;
import com.ixrarel.user.business.home.fragment.HhcDetail2Fragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 普通包详情
 */
public class HhcMixMatchDetail2Aty extends BaseActivity {
    /**
     * The view fields are assigned when ButterKnife.bind runs in onCreate, and the binding's
     * unbind sets them back to null.
     */
    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    ImageView ivService;
    TextView tvPriceS;
    TextView tvNorange1;
    TextView tvPriceE;
    TextView tvBuyCount;
    TextView tvName;
    TextView tvHospital;
    TabLayout tablayot;
    AppBarLayout appbar;
    ViewPager viewpager;
    Button btnCommit;
    /**
     * initTabLayout rebuilds this list, and getTabView indexes it by tab position, so it needs an
     * entry for every tab the adapter reports.
     */
    private List<String> tabtitle = new ArrayList<>();
    /**
     * Pages for the ViewPager; initTabLayout appends both detail fragments each time it runs.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private InstiAdapter mInstiadapter;
    /**
     * Null until the detail request succeeds; after that, the first fragment's callback may
     * replace it with its own bean.
     */
    HhcDetailBean beanDetail;
    /**
     * Summary from the Intent extra "bean"; the id from its getBeanhhc() is what the detail
     * request sends.
     */
    HhcAnd100Bean bean;
    HhcDetail1Fragment hhcDetail1Fragment;
    HhcDetail2Fragment hhcDetail2Fragment;
    /**
     * Read from the Intent with default 0 and passed unchanged to SelFamilyAty on commit.
     */
    private int pushDoctorId;
    /**
     * Starts as the Intent value (default 2) and is overwritten by the server's business type; 2
     * and 3 each add a second tab title, and any other value adds none.
     */
    private int type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_mix_match_detail2);
        // Binding must happen first, because initView sets up ivRight and loadData later fills the
        // bound header views.
        ButterKnife.bind(this);
        initView();
        loadData();
        Log.e("普通包界面","普通包界面");
    }
    /**
     * 配置tablayout
     */
    private void initTabLayout() {
        tabtitle = new ArrayList<>();
        tabtitle.add("医院健康体检");
        if (type == 2) {
            tabtitle.add("个人主动健康管理包");
        } else if (type == 3) {
            tabtitle.add("家庭主动健康管理包");
        }
        // Both fragments get the detail bean that has just loaded, with false as their first
        // argument.
        hhcDetail1Fragment = HhcDetail1Fragment.newInstance(false, beanDetail);
        hhcDetail2Fragment = HhcDetail2Fragment.newInstance(false, beanDetail);
        baseFragments.add(hhcDetail1Fragment);
        baseFragments.add(hhcDetail2Fragment);
        // The first fragment reports an updated bean through this callback, and it replaces
        // beanDetail, so later share and commit clicks use the fragment's version.
        hhcDetail1Fragment.setCallBack(new HhcDetail1Fragment.callBack() {
            @Override
            public void getDetailbean(HhcDetailBean bean) {
                beanDetail = bean;
                for (int i = 0; i < bean.getOtherJsonObject().size(); i++) {
                    if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                        for (int j = 0; j < bean.getOtherJsonObject().get(i).getItemList().size(); j++) {
                            if (bean.getOtherJsonObject().get(i).getItemList().get(j).isSel()) {

                            }
                        }
                    }
                }
            }
        });
        // The adapter pairs tabtitle with baseFragments, and setupWithViewPager creates one tab
        // per adapter page.
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayot.setupWithViewPager(viewpager);
        // Each tab gets the custom view from getTabView, and that view's parent is tagged with the
        // tab index.
        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tab = tablayot.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, getActivity()));
                if (tab != null && tab.getCustomView() != null) {
                    View view = (View) tab.getCustomView().getParent();
                    view.setTag(i);

                }
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Restyles a tab's custom view when the selection changes: the selected tab gets the
        // accent colour, a bold name and a visible underline, and the one left behind goes back to
        // the grey colour, normal weight and hidden line.
        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tvTips = tabView.findViewById(R.id.tv_tips);
                TextView txtTextView = tabView.findViewById(R.id.tv_name);
                View viewLine = tabView.findViewById(R.id.view_line);
                txtTextView.setTextColor(0xff14af9c);
                tvTips.setTextColor(0xff14af9c);
                txtTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tvTips = tabView.findViewById(R.id.tv_tips);
                TextView txtTextView = tabView.findViewById(R.id.tv_name);
                View viewLine = tabView.findViewById(R.id.view_line);
                txtTextView.setTextColor(0xff464c66);
                tvTips.setTextColor(0xff464c66);
                txtTextView.setTypeface(Typeface.defaultFromStyle((Typeface.NORMAL)));
                viewLine.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        // The "bean" extra has to be present, because loadData calls getBeanhhc on it without a
        // check.
        bean = (HhcAnd100Bean) getIntent().getSerializableExtra("bean");
        type = getIntent().getIntExtra("type", 2);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_advertising_share);
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The progress dialog shown here is closed in both the failure and the success callback.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalGetPhysicalDetail(bean.getBeanhhc().getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String msg) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                LogUtil.e("普通包数据", new Gson().toJson(bean));
                ProgressDialogUtil.closeProgressDialog();
                beanDetail = bean.getModel(HhcDetailBean.class);

                // The tab layout is only built when business data exists, but loadEvent still
                // fills the header either way.
                if (beanDetail.getPhysicalExaminationBusiness() != null) {
                    type = (int) (beanDetail.getPhysicalExaminationBusiness().getType());
                    initTabLayout();
                }
                loadEvent();
            }
        });
    }



    /**
     * 加载事件
     */
    private void loadEvent() {
        // Fills the header from beanDetail; the price is only set when business data exists, and
        // the image only loads for a non-empty URL.
        tvBuyCount.setText("共" + beanDetail.getTotalNum() + "项检查项");
        if (!EmptyUtils.isEmpty(beanDetail.getImageUrl())) {
            Picasso.with(this).load(beanDetail.getImageUrl()).into(ivService);
        }
        if (beanDetail.getPhysicalExaminationBusiness() != null) {
            double p = 0;
            // A positive total price wins; otherwise the lower positive of the man and woman
            // totals is used. Example: total 0, man 300, woman 280 gives 280; man 0, woman 200
            // gives 200; equal totals take the man value.
            if (beanDetail.getTotalPrice() > 0) {
                p = beanDetail.getTotalPrice();
            } else {
                if (beanDetail.getManTotalPrice() < beanDetail.getWomanTotalPrice()) {
                    if (beanDetail.getManTotalPrice() <= 0) {
                        p = beanDetail.getWomanTotalPrice();
                    } else {
                        p = beanDetail.getManTotalPrice();
                    }
                } else if (beanDetail.getManTotalPrice() > beanDetail.getWomanTotalPrice()) {
                    if (beanDetail.getWomanTotalPrice() <= 0) {
                        p = beanDetail.getManTotalPrice();
                    } else {
                        p = beanDetail.getWomanTotalPrice();
                    }
                } else {
                    p = beanDetail.getManTotalPrice();

                }
            }
            // The business price is added to the chosen price. Example: 280 + 50 gives 330, which
            // DoubleUtils.toTwoDouble formats for tvPriceS.
            double price = 0;
            if (beanDetail.getPhysicalExaminationBusiness() != null)
                price = beanDetail.getPhysicalExaminationBusiness().getPrice();
            tvPriceS.setText(DoubleUtils.toTwoDouble(p + price));
            tvPriceE.setVisibility(View.GONE);
            tvNorange1.setVisibility(View.GONE);
        }
        tvName.setText(beanDetail.getName());
        // Joins branch names with newlines and leaves no newline after the last one. Example: A, B
        // gives "A\nB". A null list leaves the text empty.
        String hoslist = "";
        if (beanDetail.getHospitalBranchDtos() != null)
            for (int i = 0; i < beanDetail.getHospitalBranchDtos().size(); i++) {
                if (i != beanDetail.getHospitalBranchDtos().size() - 1) {
                    hoslist += beanDetail.getHospitalBranchDtos().get(i).getBranchName() + "\n";
                } else {
                    hoslist += beanDetail.getHospitalBranchDtos().get(i).getBranchName();
                }
            }
        tvHospital.setText(hoslist);
    }

    /**
     * 获取tabitem
     */
    public View getTabView(int currentPosition, Context context) {
        // Position 0 starts styled as selected with its tips hidden, and every other position as
        // unselected with tips shown, which matches the ViewPager opening on page 0.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_hhc_detail, null);
        TextView tvTips = v.findViewById(R.id.tv_tips);
        TextView txtTextView = v.findViewById(R.id.tv_name);
        View viewLine = v.findViewById(R.id.view_line);
        txtTextView.setText(tabtitle.get(currentPosition));
        if (currentPosition == 0) {
            tvTips.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            txtTextView.setTextColor(0xff14af9c);
            txtTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTips.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            txtTextView.setTextColor(0xff464c66);
            txtTextView.setTypeface(Typeface.defaultFromStyle((Typeface.NORMAL)));
        }
        return v;
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.iv_right:
                // The share link is built from the H5 base URL and the detail id, so this branch
                // dereferences beanDetail.
                String tmp = RetrofitManager.getH5Url() + "/#/sharePhysical?id=" + beanDetail.getId();
                // Once the dialog reports a position, sharing runs on a new thread, and position 1
                // is passed to shareGeneric as true. An IOException is only printed.
                TestReportShareDialog.showDialog(getActivity(), position -> {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Joins the non-empty audience names with commas, and the trailing
                            // comma is cut off below. Example: "A", "", "B" gives "A,B,", which
                            // becomes "A,B".
                            String strTmp = "";
                            if (beanDetail.getApplicableThrongDtos() != null) {
                                for (int i = 0; i < beanDetail.getApplicableThrongDtos().size(); i++) {
                                    if (beanDetail.getApplicableThrongDtos().get(i).getName() != null && !beanDetail.getApplicableThrongDtos().get(i).getName().equals("")) {
                                        strTmp += beanDetail.getApplicableThrongDtos().get(i).getName() + ",";
                                    }
                                }
                            }
                            if (strTmp.length() > 0) {
                                strTmp = strTmp.substring(0, strTmp.length() - 1);
                            }
                            try {
                                WeiXinHelp.shareGeneric(beanDetail.getName(), "适用对象：" + strTmp, tmp, beanDetail.getImageUrl(), position == 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }.start();
                });
                break;
            case R.id.btn_commit:
                //没有实名认证
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", v1 -> ARouter.getInstance().build("/user/certify").navigation());
                } else if (beanDetail != null) {
                    // Verified users go to SelFamilyAty, carrying the current detail bean, the
                    // fixed type text and pushDoctorId.
                    Intent intent = new Intent(getActivity(), SelFamilyAty.class);
                    intent.putExtra("bean", beanDetail);
                    intent.putExtra("isFirstSel", true);
                    intent.putExtra("type", "体检");
                    intent.putExtra("pushDoctorId",pushDoctorId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
