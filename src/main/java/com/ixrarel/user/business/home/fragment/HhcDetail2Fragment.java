/*
 * Shows the details of one package, taken either from a plain detail bean or from an order detail
 * bean. injectFragment binds the views, reads the arguments and passes the matching bean to
 * setBeanDetail or setBeanDetail2, depending on isOrder. Each setter fills content, price and
 * introduction from the business record when there is one, and hides the device and content blocks
 * when there is not. Each then picks the image, names and tip text from the type field. The two
 * newInstance overloads store the flag and one bean under the keys that injectFragment reads.
 */
package com.ixrarel.user.business.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.mine.bean.HhcOrderDetailBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

public class HhcDetail2Fragment extends BaseFragment {


    TextView tvDeviceName;
    TextView tvDeviceContent;
    LinearLayout llDevice;
    LinearLayout llWxts;
    TextView tvContent;
    TextView tvPrice;
    TextView tvWxts;
    LinearLayout llContent;
    ImageView ivPic;
    TextView tvServiceName;
    Unbinder unbinder;
    HhcDetailBean beanDetail;
    HhcOrderDetailBean beanDetail2;
    int type;
    boolean isOrder;

    /**
     * Builds numbered text with one line per supplement entry; for example, entries [a, b] give
     * "1:a\n2:b\n".
     */
    private void loadEvent() {
        List<String> list = beanDetail.getSupplement();
        String content = "";
        for (int i = 0; i < list.size(); i++){
            int item = i + 1;
            content += item + ":" + list.get(i) + "\n";
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_hhc_detail2;
    }

    @Override
    protected void injectFragment(View view) {
        // Binding must happen before either setter runs, because both setters write to the bound
        // view fields.
        unbinder = ButterKnife.bind(this, view);
        // Neither newInstance overload stores "type", so Bundle.getInt returns its default of 0
        // here; the setters overwrite this only when a business record is present.
        type = getArguments().getInt("type");
        isOrder = getArguments().getBoolean("isOrder");
        // Only one of the two bean keys is stored by each factory, so the other getSerializable
        // call yields null.
        beanDetail = (HhcDetailBean) getArguments().getSerializable("beanDetail");
        beanDetail2 = (HhcOrderDetailBean) getArguments().getSerializable("beanDetail2");
        // Only the bean that matches the flag is read, so the flag must agree with the factory
        // overload that was used.
        if (!isOrder) {
            setBeanDetail(beanDetail);
        }else {
            setBeanDetail2(beanDetail2);
        }

    }

    /**
     * Factory for the plain detail bean, stored under "beanDetail".
     */
    public static HhcDetail2Fragment newInstance(boolean isOrder,HhcDetailBean bean){
        HhcDetail2Fragment fragment = new HhcDetail2Fragment();
        Bundle b = new Bundle();
        b.putBoolean("isOrder",isOrder);
        b.putSerializable("beanDetail",bean);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Factory for the order detail bean, stored under "beanDetail2".
     */
    public static HhcDetail2Fragment newInstance(boolean isOrder,HhcOrderDetailBean bean){
        HhcDetail2Fragment fragment = new HhcDetail2Fragment();
        Bundle b = new Bundle();
        b.putBoolean("isOrder",isOrder);
        b.putSerializable("beanDetail2",bean);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the binding, so the setters must not run after this
        // point.
        unbinder.unbind();
    }

    /**
     * Fills the views from a plain detail bean; it also updates the fragment's type before
     * choosing the type-specific texts.
     */
    public void setBeanDetail(HhcDetailBean beanDetail) {
        this.beanDetail = beanDetail;
        if (beanDetail.getPhysicalExaminationBusiness() != null) {
            // The business type is narrowed to int and then decides the branch below.
            type  = (int) beanDetail.getPhysicalExaminationBusiness().getType();
            // A null content and an empty content are treated the same way, and both collapse the
            // content block.
            if (beanDetail.getPhysicalExaminationBusiness().getContent() == null || beanDetail.getPhysicalExaminationBusiness().getContent().equals("")) {
                llContent.setVisibility(View.GONE);
            }else {
                tvContent.setText(beanDetail.getPhysicalExaminationBusiness().getContent());
                llContent.setVisibility(View.VISIBLE);
            }
            // The price is prefixed with the yuan sign and formatted by DoubleUtils.toTwoDouble.
            tvPrice.setText("￥"+ DoubleUtils.toTwoDouble(beanDetail.getPhysicalExaminationBusiness().getPrice()));
            tvDeviceContent.setText(beanDetail.getPhysicalExaminationBusiness().getGoodsIntroduce());
        }else {
            llDevice.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
        }
        // Types 2 and 3 set a fixed image, name, title and tip; any other value, including the
        // argument default of 0, hides those four views instead.
        if (type == 2) {
            ivPic.setImageResource(R.mipmap.pic_private);
            tvDeviceName.setText("关爱亲友包");
            tvServiceName.setText("—— 关爱亲友包 ——");
            tvWxts.setText("温馨提示：收到个人主动健康管理包后，请及时按照说明，领取三级大医院医生/专家咨询券并使用，即可免费咨询相关类别医生/专家！");
        }else if (type == 3) {
            ivPic.setImageResource(R.mipmap.pic_family);
            tvDeviceName.setText("健康我家包");
            tvServiceName.setText("—— 健康我家包 ——");
            tvWxts.setText("温馨提示：收到家庭主动健康随访包后，请及时按照说明，领取价值398元的三级大医院专家团队家庭医生服务包优惠券，为全家4口人免费服务2个月！");
        }else {
            ivPic.setVisibility(View.GONE);
            tvDeviceName.setVisibility(View.GONE);
            tvServiceName.setVisibility(View.GONE);
            llWxts.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as setBeanDetail, but the business record is reached through two nested
     * objects; only when all three levels are non-null are content, price and type taken from it.
     */
    public void setBeanDetail2(HhcOrderDetailBean beanDetail2) {
        this.beanDetail2 = beanDetail2;
        if (beanDetail2.getPhysicalExaminationOrderDto() != null) {
            if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto() != null) {
                // If the business DTO alone is missing, the device and content blocks are hidden
                // and type keeps its earlier value.
                if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto() != null) {
                    type  = (int) beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getType();
                    if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getContent() == null || beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getContent().equals("")) {
                        llContent.setVisibility(View.GONE);
                    }else {
                        tvContent.setText(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getContent());
                        llContent.setVisibility(View.VISIBLE);
                    }
                    tvPrice.setText("￥"+ DoubleUtils.toTwoDouble(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getPrice()));
                    tvDeviceContent.setText(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getGoodsIntroduce());
                }else {
                    llDevice.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                }
            }else {
                // The inner examination object is missing, so both blocks are hidden and type is
                // left unchanged.
                llDevice.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
            }
        }else {
            // The order object itself is missing; this is handled the same way as the inner case.
            llDevice.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
        }
        // Chooses the type-specific texts the same way as setBeanDetail, using whatever type now
        // holds.
        if (type == 2) {
            ivPic.setImageResource(R.mipmap.pic_private);
            tvDeviceName.setText("关爱亲友包");
            tvServiceName.setText("—— 关爱亲友包 ——");
            tvWxts.setText("温馨提示：收到个人主动健康管理包后，请及时按照说明，领取三级大医院医生/专家咨询券并使用，即可免费咨询相关类别医生/专家！");
        }else if (type == 3) {
            tvDeviceName.setText("健康我家包");
            ivPic.setImageResource(R.mipmap.pic_family);
            tvServiceName.setText("—— 健康我家包 ——");
            tvWxts.setText("温馨提示：收到家庭主动健康随访包后，请及时按照说明，领取价值398元的三级大医院专家团队家庭医生服务包优惠券，为全家4口人免费服务2个月！");
        }else {
            ivPic.setVisibility(View.GONE);
            tvDeviceName.setVisibility(View.GONE);
            tvServiceName.setVisibility(View.GONE);
            llWxts.setVisibility(View.GONE);
        }
    }
}
