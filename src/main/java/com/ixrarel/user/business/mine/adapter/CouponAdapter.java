/*
 * Binds each CouponEntity to a coupon row, styling it by the item's isUse and select flags and
 * showing its discount as a one-decimal figure. Tapping useInfo flips the item's isShow flag and
 * refreshes the whole list, so the remark's visibility is rebuilt in convert from isShow rather
 * than kept on the view. Tapping rl_layout passes the row's layout position and item to the
 * callback set through setClickBack. If no callback is set, the tap is ignored.
 */
package com.ixrarel.user.business.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.business.health.userconfig.CouponEntity;
import com.ixrarel.user.R;

import java.math.BigDecimal;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    /**
     * Receives row taps; it stays null until setClickBack is called, and the click handler checks
     * for that.
     */
    private mItemClickBack clickBack;

    public CouponAdapter(List<CouponEntity> data) {
        super(R.layout.i_coupon, data);
    }

    public void setClickBack(mItemClickBack clickBack) {
        this.clickBack = clickBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        ImageView selectImage = helper.getView(R.id.selectImage);
        RelativeLayout rlLayout = helper.getView(R.id.rl_layout);//点击事件
        ImageView notUse = helper.getView(R.id.img_not_user);//不能使用
        TextView remark = helper.getView(R.id.remark);//备注
        TextView useInfo = helper.getView(R.id.useInfo);//详情
        TextView tvName = helper.getView(R.id.tv_name);//名称
        TextView sub = helper.getView(R.id.subtract);//优惠力度

        /*点击事件*/
        useInfo.setOnClickListener((View v) -> {

            // The flag lives on the entity, so it survives view recycling; notifyDataSetChanged
            // then rebinds every row, and convert applies the flag to remark again.
            if (item.isShow) {
                item.isShow = false;
                helper.setGone(R.id.remark, false);
            } else {
                item.isShow = true;
                helper.setGone(R.id.remark, true);
            }

            notifyDataSetChanged();
        });

        rlLayout.setOnClickListener((View v) -> {
            if (clickBack != null) {
                clickBack.click(helper.getLayoutPosition(), item);
            }
        });
        RelativeLayout couponLayout = helper.getView(R.id.couponLayout);

        helper.setText(R.id.tv_name, item.couponName);
        helper.setGone(R.id.remark, item.isShow);


        // Scaled by ten and rounded half-up to one decimal: a subtract of 0.85 gives 8.5 and shows
        // "8.5 折", while 0.8 shows "8.0 折".
        float subtract = item.subtract * 10;
        double a = new BigDecimal(subtract).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The test uses the raw subtract rather than the rounded value, so only a subtract of
        // exactly zero takes the 免费 branch.
        if (item.subtract != 0) {
            helper.setText(R.id.subtract, a + " 折");
        } else {
            helper.setText(R.id.subtract, "免费");
        }

        remark.setText(item.remark);
        // isUse -1 and 0 both get white text but different backgrounds, and only 0 shows the
        // select marker; every other value shows the not-use stamp with dark text and hides the
        // marker.
        if (item.isUse == -1) {
            notUse.setVisibility(View.GONE);
            selectImage.setVisibility(View.GONE);
            sub.setTextColor(Color.parseColor("#ffffff"));
            tvName.setTextColor(Color.parseColor("#ffffff"));
            useInfo.setTextColor(Color.parseColor("#ffffff"));
            couponLayout.setBackgroundResource(R.mipmap.is_use);
        } else if (item.isUse == 0) {
            notUse.setVisibility(View.GONE);
            selectImage.setVisibility(View.VISIBLE);
            sub.setTextColor(Color.parseColor("#ffffff"));
            tvName.setTextColor(Color.parseColor("#ffffff"));
            useInfo.setTextColor(Color.parseColor("#ffffff"));
            couponLayout.setBackgroundResource(R.mipmap.coup_bg_);
        } else {
            notUse.setVisibility(View.VISIBLE);
            selectImage.setVisibility(View.GONE);
            sub.setTextColor(Color.parseColor("#333333"));
            tvName.setTextColor(Color.parseColor("#333333"));
            useInfo.setTextColor(Color.parseColor("#333333"));
            couponLayout.setBackgroundResource(R.mipmap.not_user_coupon_bg);
        }

        // Only the marker's image is swapped here; whether it is visible at all was decided by
        // isUse above.
        if (item.select == 1) {
            selectImage.setImageResource(R.mipmap.selected_img);
        } else {
            selectImage.setImageResource(R.mipmap.nomol_select);
        }
    }

    /**
     * Callback for row taps; poistion is the holder's layout position at the moment of the tap.
     */
    public interface mItemClickBack {
        void click(int poistion, CouponEntity item);
    }

}
