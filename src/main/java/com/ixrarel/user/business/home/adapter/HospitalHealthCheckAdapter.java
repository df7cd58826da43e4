/*
 * Binds a mixed list of health-check packages into one row layout and picks the fields by the
 * wrapper's type. Type 0 reads a HospitalHealthCheckBean, works out a price from its total, man
 * and woman prices plus an optional carrier price, and joins the non-empty applicable group names.
 * Type 1 reads a Hhc100Bean and shows its applicable text, validity months and hospital DTO price.
 * Any other type leaves the row as it was last bound.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.Hhc100Bean;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.home.bean.HospitalHealthCheckBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

public class HospitalHealthCheckAdapter extends BaseQuickAdapter<HhcAnd100Bean, BaseViewHolder> {
    public HospitalHealthCheckAdapter(List<HhcAnd100Bean> data) {
        super(R.layout.item_quick_diagnosis, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HhcAnd100Bean item) {
        if (item.getType() == 0) {
            HospitalHealthCheckBean bean = item.getBeanhhc();
            ImageView imageView = helper.getView(R.id.iv);
            GlideUtilsLx.setImgeView(imageView, bean.getImageUrl());
            helper.setText(R.id.tv_name, bean.getName());
            // With no business object the carrier price stays 0, so the chosen package price is
            // shown alone.
            double carrierPrice = 0;
            if (bean.getPhysicalExaminationBusiness() != null) {
                carrierPrice = bean.getPhysicalExaminationBusiness().getPrice();
            }
            helper.setGone(R.id.tv_qi, true);
            // tv_qi ends up visible only when getChooseNum is above 0.
            if (bean.getChooseNum() > 0) {
                helper.setGone(R.id.tv_qi, true);
            } else {
                helper.setGone(R.id.tv_qi, false);
            }

            //按男女价格展示价格
            if (bean.getManTotalPrice() == bean.getWomanTotalPrice()) {
                if (bean.getTotalPrice() > 0) {
                    helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(bean.getTotalPrice() + carrierPrice));
                } else {
                    helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(bean.getManTotalPrice() + carrierPrice));
                }
            } else {
                double max = bean.getManTotalPrice() > bean.getWomanTotalPrice() ?
                        bean.getManTotalPrice() : bean.getWomanTotalPrice();
                double min = bean.getManTotalPrice() > bean.getWomanTotalPrice() ?
                        bean.getWomanTotalPrice() : bean.getManTotalPrice();

                if (min == 0) {
                    if (bean.getTotalPrice() > 0) {
                        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(bean.getTotalPrice() + carrierPrice));
                    } else {
                        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(max + carrierPrice));
                    }
                } else {
                    if (bean.getTotalPrice() > 0) {
                        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(bean.getTotalPrice() + carrierPrice));
                    } else {
                        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(min + carrierPrice));
                    }
                }
            }

            helper.setText(R.id.tv_buy_count, bean.getBuyNum() + "人已购买");
            // Type 0 rows hide tv_yxq because no validity period applies.
            helper.setGone(R.id.tv_yxq, false);
            List<HhcDetailBean.ApplicableThrongDto> list = bean.getApplicableThrongDtos();
            String str = "";
            if (list != null) {
                // Only names that are non-null and non-empty are joined: "A", "" and "B" give
                // "A,B," before trimming.
                for (int i = 0; i < bean.getApplicableThrongDtos().size(); i++) {
                    if (bean.getApplicableThrongDtos().get(i).getName() != null && !bean.getApplicableThrongDtos().get(i).getName().equals("")) {
                        str += bean.getApplicableThrongDtos().get(i).getName() + ",";
                    }
                }
            }
            // Drops the trailing comma, and an empty result leaves only the prefix.
            helper.setText(R.id.tv_content, "适用对象：" + (str.length() > 0 ? str.substring(0, str.length() - 1) : str));
        } else if (item.getType() == 1) {
            Hhc100Bean bean = item.getBean100();
            ImageView imageView = helper.getView(R.id.iv);
            GlideUtilsLx.setImgeView(imageView, bean.getImageUrl());
            helper.setText(R.id.tv_name, bean.getName());
            helper.setText(R.id.tv_content, "适用对象：" + bean.getApplicableThrong());
            helper.setText(R.id.tv_yxq, "有效期：" + bean.getValidPeriod() + "月");
            // tv_qi is always hidden on type 1 rows.
            helper.setGone(R.id.tv_qi, false);
            // Without a hospital dto the price text is cleared so a recycled row's value is not shown.
            if (bean.getPhysicalExaminationBusinessHospitalDto() != null) {
                helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(bean.getPhysicalExaminationBusinessHospitalDto().getPrice()));
            } else {
                helper.setText(R.id.tv_price, "");
            }
            // The buy count line uses the same format as type 0 rows.
            helper.setText(R.id.tv_buy_count, bean.getBuyNum() + "人已购买");
            // tv_yxq must be shown again here because a recycled row may have hidden it while
            // showing a type 0 item.
            helper.setGone(R.id.tv_yxq, true);
        }
    }
}
