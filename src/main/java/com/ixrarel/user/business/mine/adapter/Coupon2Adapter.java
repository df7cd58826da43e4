/*
 * Renders coupons in item_conpon2 rows. convert sets the texts, formats the discount and toggles
 * an expandable remark, then hands state styling to useEvent, which picks colors and a state label
 * from isUse. Whether the select icon shows depends on a flag set by setSel, and taps on the row
 * go to an optional callback set by setClickBack. Tapping the use-info text flips the coupon's own
 * isShow flag and redraws the whole list.
 */
package com.ixrarel.user.business.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.business.health.userconfig.CouponEntity;
import com.ixrarel.user.R;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.math.BigDecimal;
import java.util.List;

public class Coupon2Adapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    /**
     * While false, the select icon is hidden on every row; bound rows change only after setSel is
     * followed by a refresh.
     */
    private boolean isSel=false;
    private CouponAdapter.mItemClickBack clickBack;



    public Coupon2Adapter(List<CouponEntity> data) {
        super(R.layout.item_conpon2, data);
    }

    /**
     * isUse 1 greys the row out and shows the used label. Values -1 and 0 use the active colors,
     * with -1 also showing the pending label and 0 hiding the label. Values outside these three
     * change nothing, so the row keeps the colors from its previous bind.
     */
    private void useEvent(int isUse, BaseViewHolder baseViewHolder, CouponEntity item) {
        TextView state = baseViewHolder.getView(R.id.tv_state);
        //1 已使用   -1 待激活   0 可使用
        if (isUse == 1) {
            baseViewHolder.setTextColor(R.id.subtract, 0xffd9d9d9);
            baseViewHolder.setTextColor(R.id.tv_zhe, 0xffd9d9d9);
            baseViewHolder.setTextColor(R.id.tv_name, 0xffb1b1b1);
            baseViewHolder.setTextColor(R.id.tv_tips, 0xffd9d9d9);
            TextView talk = baseViewHolder.getView(R.id.tv_hc);
            talk.setBackground(DrawableUtils.createRoundedDrawable(0xFFd9d9d9, 2));
            state.setText("已使用");
            state.setTextColor(0xffd9d9d9);
            talk.setTextColor(0xff999999);
            state.setVisibility(View.VISIBLE);
        }

        if (isUse == -1) {
            baseViewHolder.setTextColor(R.id.subtract, 0xffff3366);
            baseViewHolder.setTextColor(R.id.tv_zhe, 0xffff3366);
            baseViewHolder.setTextColor(R.id.tv_name, 0xff464c66);
            baseViewHolder.setTextColor(R.id.tv_tips, 0xff464c66);
            TextView talk = baseViewHolder.getView(R.id.tv_hc);
            state.setTextColor(state.getContext().getResources().getColor(R.color.colorAccent));
            state.setText("待激活");
            talk.setBackground(DrawableUtils.createRoundedDrawable(0xFFF9BC02, 2));
            talk.setTextColor(0xffffffff);
            state.setVisibility(View.VISIBLE);
        } else if (isUse == 0) {
            baseViewHolder.setTextColor(R.id.subtract, 0xffff3366);
            baseViewHolder.setTextColor(R.id.tv_zhe, 0xffff3366);
            baseViewHolder.setTextColor(R.id.tv_name, 0xff464c66);
            baseViewHolder.setTextColor(R.id.tv_tips, 0xff464c66);
            TextView talk = baseViewHolder.getView(R.id.tv_hc);
            state.setVisibility(View.GONE);
            talk.setBackground(DrawableUtils.createRoundedDrawable(0xFFF9BC02, 2));
            talk.setTextColor(0xffffffff);
        }
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponEntity item) {

        ImageView check=baseViewHolder.getView(R.id.selectImage);
        TextView useInfo= baseViewHolder.getView(R.id.useInfo);
        // The tap changes the bound item's isShow, so the expanded state lives in the data and
        // survives recycling; notifyDataSetChanged then rebinds every row, not just this one.
        useInfo.setOnClickListener(v-> {

            if (item.isShow){
                item.isShow=false;
            }else {
                item.isShow=true;
            }
            notifyDataSetChanged();
        });
        baseViewHolder.setText(R.id.tv_name, item.couponName);
        baseViewHolder.setText(R.id.tv_remark, item.remark);
        baseViewHolder.setText(R.id.tv_tips, item.desp);
        // setGone shows the remark views when isShow is true and hides them when it is false.
        baseViewHolder.setGone(R.id.ll_remark,item.isShow);
        baseViewHolder.setGone(R.id.view_remark,item.isShow);

        // subtract is multiplied by 10 and rounded half-up to one decimal. For example, 0.8
        // becomes 8.0, which shows as "8.0" with tv_zhe visible.
        BigDecimal bigDecimal=new BigDecimal(item.subtract*10);
        double scale=bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A subtract of exactly 0 shows "免费" and hides tv_zhe.
        if (item.subtract!=0) {
            baseViewHolder.setText(R.id.subtract, scale + "");
            baseViewHolder.setGone(R.id.tv_zhe, true);
        } else {
            baseViewHolder.setText(R.id.subtract, "免费");
            baseViewHolder.setGone(R.id.tv_zhe, false);
        }
        useEvent(item.isUse, baseViewHolder, item);

        // The select image is visible only when isSel is true. select 1 shows the selected icon,
        // and any other value shows the unselected one.
        baseViewHolder.setGone(R.id.selectImage,isSel);
        if (item.select==1){
            check.setImageResource(R.mipmap.selected_img);
        }else {
            check.setImageResource(R.mipmap.nomol_select);
        }

        baseViewHolder.getView(R.id.rl_layout).setOnClickListener(v -> {
            if (clickBack!=null){
                // getLayoutPosition is read at tap time, so the callback gets the row's current
                // position rather than its position at bind; taps are dropped when no callback is
                // set.
                clickBack.click(baseViewHolder.getLayoutPosition(),item);
            }
        });
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setClickBack(CouponAdapter.mItemClickBack clickBack) {
        this.clickBack = clickBack;
    }

    public interface mItemClickBack{
        void click(int position, CouponEntity item);
    }
}
