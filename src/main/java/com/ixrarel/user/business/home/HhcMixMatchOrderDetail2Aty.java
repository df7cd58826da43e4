/*
 * Shows the detail of an existing examination order. The HhcOrderBean passed as "item" supplies
 * the id for a detail request, and the response becomes beanDetail. loadEvent fills the status,
 * price, package, member, reservation and hospital views. The business type is then read, and
 * initTabLayout builds two fragments over beanDetail inside a ViewPager with custom tab views. The
 * tab titles depend on that type, so type must be set before initTabLayout runs. The buy button
 * sends the order id and amount from item, not from beanDetail, to InterrPayActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fragment.HhcDetail1Fragment;
import com.ixrarel.user.business.home.fragment.HhcDetail2Fragment;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.bean.HhcOrderBean;
import com.ixrarel.user.business.mine.bean.HhcOrderDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HhcMixMatchOrderDetail2Aty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    AppBarLayout appbar;
    TabLayout tablayot;
    ImageView ivService;
    TextView tvPriceS;
    TextView tvNorange1;
    TextView tvPriceE;
    TextView tvBuyCount;
    TextView tvName;
    TextView tvHzxm;
    TextView tvLxdh;
    TextView tvSfzh;
    TextView tvYysj;
    TextView tvTjyy;
    TextView tvHospital;
    TextView tvQxsj;
    LinearLayout llQxsj;
    Button btnBuy;
    TextView tvPriceAll;
    LinearLayout llPay;
    ImageView ivPayState;
    LinearLayout llPayState;
    ViewPager viewpager;
    /**
     * initTabLayout rebuilds tabtitle and getTabView reads it by position, so both must use the
     * same list.
     */
    private List<String> tabtitle = new ArrayList<>();
    /**
     * Fragments are only appended to this list here; it is never cleared.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private InstiAdapter mInstiadapter;
    HhcOrderBean item;
    HhcOrderDetailBean beanDetail;
    /**
     * type stays 0 when no business DTO arrives, which selects the generic tab title.
     */
    int type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_mix_match_order_detail2);
        ButterKnife.bind(this);

        initView();
        loadData();
        Log.e("体检订单详情界面·","体检订单详情界面");

    }

    private void initView() {
        // item must be supplied: loadData uses its id, and the buy button reads its id, money and
        // trade name.
        item = (HhcOrderBean) getIntent().getSerializableExtra("item");
    }
    private void loadData() {
        // The dialog opens before the post and is closed in both callbacks.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPhysicalExaminationDetail(item.getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String errorMessage) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                ProgressDialogUtil.closeProgressDialog();
                beanDetail = bean.getModel(HhcOrderDetailBean.class);

                // loadEvent runs before type is read and initTabLayout runs after it, because the
                // tab titles depend on type.
                loadEvent();

                if (beanDetail.getPhysicalExaminationOrderDto()!=null &&
                        beanDetail.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto()!=null){
                    // The business type is cast to int. For example, a type of 3 later selects the
                    // family tab title.
                    type = (int) beanDetail.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getType();
                }
                initTabLayout();
            }
        });
    }

    private void loadEvent() {
        // The order status chooses the status icon and which bottom bars are visible.
        stateEvent(beanDetail.getOrderStatus());


        // Both price views show the order's money, and the range end is hidden because an order
        // has a single amount.
        tvPriceAll.setText(DoubleUtils.toTwoDouble(beanDetail.getMoney())+"元");
        tvPriceS.setText(DoubleUtils.toTwoDouble(beanDetail.getMoney()));
        tvPriceE.setVisibility(View.GONE);
        tvNorange1.setVisibility(View.GONE);

        // The package image, item count and name need both the order DTO and its examination DTO.
        // Without them those views keep their layout defaults.
        if (beanDetail.getPhysicalExaminationOrderDto()!=null &&
                beanDetail.getPhysicalExaminationOrderDto().getPhysicalExaminationDto()!=null){
            GlideUtilsLx.setImgeView(ivService,beanDetail.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getImageUrl());
            tvBuyCount.setText("共"+beanDetail.getPhysicalExaminationOrderDto().getTotalNum()+"项检查项");

            tvName.setText(beanDetail.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getName());
            List<String> supplement = beanDetail.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getSupplement();
            String txt = "";
            for (int i=0; i<supplement.size(); i++){
                txt += ((i+1) + ":" + supplement.get(i) + "\n");
            }
        }

        if (beanDetail.getMember()!=null){
            // A sex value of 0 shows one label and any other value shows the other; the name and
            // the label are separated by spaces.
            tvHzxm.setText(beanDetail.getMember().getName()+"      "+(beanDetail.getMember().getSex() == 0?"女":"男"));
            tvLxdh.setText(beanDetail.getMember().getPhone());
            tvSfzh.setText(beanDetail.getMember().getIdCard());

        }

        if (beanDetail.getPhysicalExaminationOrderDto()!=null){
            tvYysj.setText(beanDetail.getPhysicalExaminationOrderDto().getReserveDate());

        }

        if (beanDetail.getHospitalDto()!=null){
            tvTjyy.setText(beanDetail.getHospitalDto().getName());
        }
        if (beanDetail.getHospitalBranchDto()!=null){
            tvHospital.setText(beanDetail.getHospitalBranchDto().getBranchName());
        }


    }

    private void stateEvent(long state) {
        // Status 1 shows the pay bar, while 3 and 8 hide it; all three hide llQxsj. Any other
        // status changes nothing, leaving the layout's visibility.
        if (state == 1){
            ivPayState.setImageResource(R.mipmap.ic_order_qd_dzf);
            llQxsj.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
        }else if (state == 3){
            ivPayState.setImageResource(R.mipmap.ic_order_qd_dtj);
            llQxsj.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
        }else if (state == 8){
            ivPayState.setImageResource(R.mipmap.ic_order_qd_ytj);
            llQxsj.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
        }

    }
    private void initTabLayout() {
        // The title list is replaced so that getTabView's indexes match the titles given to
        // InstiAdapter.
        tabtitle = new ArrayList<>();
        tabtitle.add("医院健康体检");
        if (type == 2){
            tabtitle.add("个人主动健康管理包");
        }else if (type == 3){
            tabtitle.add("家庭主动健康管理包");
        }else {
            tabtitle.add("健康管理包");
        }

        // Both fragments receive true and the same beanDetail, and tab i shows fragment i.
        baseFragments.add(HhcDetail1Fragment.newInstance(true, beanDetail));
        baseFragments.add(HhcDetail2Fragment.newInstance(true, beanDetail));
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // setupWithViewPager creates one tab per adapter page. The loop below then replaces each
        // tab's content with a custom view.
        tablayot.setupWithViewPager(viewpager);

        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tabAt = tablayot.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i, getActivity()));
                if (tabAt.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, and it is tagged with the
                    // tab index.
                    View tabView = (View) tabAt.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Selected tabs get color 0xff14af9c, bold text and a visible line. Unselected tabs get
        // 0xff464c66, normal text and a hidden line. tvTips only changes color here, never
        // visibility.
        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTips = view.findViewById(R.id.tv_tips);
                TextView tvName = view.findViewById(R.id.tv_name);
                View viewLine = view.findViewById(R.id.view_line);

                tvName.setTextColor(0xff14af9c);
                tvTips.setTextColor(0xff14af9c);
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTips = view.findViewById(R.id.tv_tips);
                TextView tvName = view.findViewById(R.id.tv_name);
                View viewLine = view.findViewById(R.id.view_line);

                tvName.setTextColor(0xff464c66);
                tvTips.setTextColor(0xff464c66);
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewLine.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }
    public View getTabView(int currentPosition, Context context) {
        // The view is inflated with no parent; setCustomView attaches it to the tab.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_hhc_detail, null);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvName = view.findViewById(R.id.tv_name);
        View viewLine = view.findViewById(R.id.view_line);
        tvName.setText(tabtitle.get(currentPosition));

        // Position 0 starts in the selected style, matching the ViewPager's first page. Other
        // positions start unselected with tvTips visible.
        if (currentPosition == 0){
            tvTips.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            tvName.setTextColor(0xff14af9c);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tvTips.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvName.setTextColor(0xff464c66);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return view;
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            // The pay screen gets purchaseType 3, item's id, item.getMoney() as both price and
            // pricefinal, and the trade name, with a fixed title used when that name is null.
            case R.id.btn_buy:
                Intent intent1 = new Intent(getActivity(), InterrPayActivity.class);
                intent1.putExtra("purchaseType", 3);
                intent1.putExtra("orderId", item.getId());
                intent1.putExtra("price", item.getMoney());
                intent1.putExtra("pricefinal", item.getMoney());
                intent1.putExtra("title", item.getTradeName() == null ? "健康体检包" : item.getTradeName());
                startActivity(intent1);
                break;
        }
    }
}
