/*
 * Binds each service entry of a follow-up package to a recycled row: title, method, usage count
 * against the package length, an optional extension note, and an introduction that collapses to
 * three lines. The item's type picks which OnItemListener action the button triggers and whether
 * the history link shows. An entry whose finite count is used up gets a grey button with no click
 * handler. Two values set from outside, the order status and the total months, apply to every row:
 * only order status 3 keeps the button visible, and status 1 hides rl_describe_time. Expanding or
 * collapsing the introduction flips a flag on the item itself and rebinds the whole list.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HfuDetailBean;

import java.util.List;

public class OrderFollowUpDetailAdapter extends BaseQuickAdapter<HfuDetailBean.ItemList, BaseViewHolder> {
    /**
     * Starts at 1, so until setOrderStatus is called every row hides both the action button and
     * rl_describe_time.
     */
    private long orderStatus = 1;
    /**
     * Must be set before a row's history link or active button is tapped, because those handlers
     * call it without a null check.
     */
    OnItemListener onItemListener;
    /**
     * Used only in the count label and stays 0 until setTotalMonth is called.
     */
    private long totalMonth;

    public OrderFollowUpDetailAdapter(List<HfuDetailBean.ItemList> data) {
        super(R.layout.item_fu_service_content, data);

    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Neither setter asks the list to redraw, so a new value reaches only rows bound afterwards.
     */
    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTotalMonth(long totalMonth) {
        this.totalMonth = totalMonth;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HfuDetailBean.ItemList item) {
        ImageView iv_js_zk = helper.getView(R.id.iv_js_zk);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tvApply = helper.getView(R.id.tv_apply);
        // Rows are recycled, so both the visibility and the click handler are reset first. A
        // used-up entry never assigns a handler, and without the reset its button would keep the
        // previous row's action. Types with no branch below leave the button hidden.
        helper.setGone(R.id.tv_apply, false);
        tvApply.setOnClickListener(null);
        helper.setText(R.id.tv_title, item.getServiceContent());
        helper.setText(R.id.tv_service_type, item.getServiceMethod());
        // A service count of 0 means no limit here: the label shows "不限次", the usage line is
        // hidden, and the used-up check further down never greys the button.
        if (item.getServiceCount() == 0) {
            helper.setText(R.id.tv_service_count, "不限次");
            helper.setGone(R.id.tv_describe_time, false);
        } else {
            // For example, serviceCount 4, count 1 and totalMonth 12 give "4次/12个月" and
            // "使用次数：1/4".
            helper.setText(R.id.tv_service_count, item.getServiceCount() + "次/"+totalMonth + "个月");
            helper.setText(R.id.tv_describe_time, "使用次数："+item.getCount() + "/" + item.getServiceCount());
            helper.setGone(R.id.tv_describe_time, true);
        }
        // An extension of 0 hides the delay note.
        if (item.getExtension() == 0) {
            helper.setGone(R.id.tv_delay, false);
        } else {
            helper.setGone(R.id.tv_delay, true);
            // extensionType 1, 2 and 3 select 日, 月 and 年, and any other value keeps 月. So
            // extension 2 with type 1 reads "可延期2日使用".
            String extensionType = "月";
            if (item.getExtensionType() == 1) {
                extensionType = "日";
            } else if (item.getExtensionType() == 2) {
                extensionType = "月";
            } else if (item.getExtensionType() == 3) {
                extensionType = "年";
            }
            helper.setText(R.id.tv_delay, "可延期" + item.getExtension() + extensionType + "使用");
        }
        helper.setText(R.id.tv_content, item.getIntroduce());
        // The line count is only known after layout, so it is read in a pre-draw callback that
        // removes itself on its first call; returning true lets that frame draw. The toggle icon
        // shows only when the text runs past three lines.
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = tv_content.getLineCount();
                iv_js_zk.setVisibility(lineCount > 3 ? View.VISIBLE : View.GONE);
                return true;
            }
        });

        // The expanded state lives on the item, so it survives recycling. The expanded state
        // allows up to 100 lines and the collapsed state 3.
        if (item.isOpenContent()) {
            iv_js_zk.setImageResource(R.mipmap.ic_pkg_top_green);
            tv_content.setMaxLines(100);
        } else {

            iv_js_zk.setImageResource(R.mipmap.ic_pkg_dowm_green);
            tv_content.setMaxLines(3);
        }

        iv_js_zk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row rather than only this one, which
                // reapplies the icon and maxLines from the flipped flag.
                item.setOpenContent(!item.isOpenContent());
                notifyDataSetChanged();
            }
        });
        helper.getView(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.toHistory(item);
            }
        });
        // Types 1, 2 and 7 show "申请" with the history link and route to toFace, toNet and
        // toAppointCheck. Type 9 routes to toCheckAnswer but hides history. Types 3, 5 and 8
        // always offer "咨询" through toChat whatever the count, and types 4 and 6 hide the button.
        if (item.getType() == 1) {
            tvApply.setText("申请");
            tvApply.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_history, true);
            // A finite count that has reached or passed its limit greys the button and leaves it
            // unclickable; for example, serviceCount 3 with count 3. serviceCount 0 never matches.
            if (item.getServiceCount() != 0 && item.getServiceCount() <= item.getCount()) {
                tvApply.setBackgroundResource(R.drawable.s_c_c6c6c6_50);
            } else {
                tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
                tvApply.setOnClickListener(view -> {
                 onItemListener.toFace(item);
                });
            }

        } else if (item.getType() == 2) {
            tvApply.setText("申请");
            tvApply.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_history, true);
            if (item.getServiceCount() != 0 && item.getServiceCount() <= item.getCount()) {
                tvApply.setBackgroundResource(R.drawable.s_c_c6c6c6_50);
            } else {
                tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
                tvApply.setOnClickListener(view -> {
                    onItemListener.toNet(item);
                });
            }
        } else if (item.getType() == 3) {
            tvApply.setText("咨询");
            tvApply.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_history, false);
            tvApply.setOnClickListener(view -> {
                onItemListener.toChat(item);
            });
            tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
        } else if (item.getType() == 4) {
            tvApply.setVisibility(View.GONE);
            helper.setGone(R.id.tv_history, false);
        } else if (item.getType() == 5) {
            tvApply.setText("咨询");
            tvApply.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_history, false);
            tvApply.setOnClickListener(view -> {
                onItemListener.toChat(item);
            });
            tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
        } else if (item.getType() == 6) {
            tvApply.setVisibility(View.GONE);
            helper.setGone(R.id.tv_history, false);
        }else if (item.getType() == 7) {
            tvApply.setVisibility(View.VISIBLE);
            tvApply.setText("申请");
            helper.setGone(R.id.tv_history, true);
            if (item.getServiceCount() != 0 && item.getServiceCount() <= item.getCount()) {
                tvApply.setBackgroundResource(R.drawable.s_c_c6c6c6_50);
            } else {
                tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
                tvApply.setOnClickListener(view -> {
                    onItemListener.toAppointCheck(item);
                });
            }
        } else if (item.getType() == 8) {
            tvApply.setVisibility(View.VISIBLE);
            tvApply.setText("咨询");
            helper.setGone(R.id.tv_history, false);
            tvApply.setOnClickListener(view -> {
                onItemListener.toChat(item);
            });
            tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
        }else if (item.getType() == 9) {
            tvApply.setVisibility(View.VISIBLE);
            tvApply.setText("申请");
            helper.setGone(R.id.tv_history, false);
            if (item.getServiceCount() != 0 && item.getServiceCount() <= item.getCount()) {
                tvApply.setBackgroundResource(R.drawable.s_c_c6c6c6_50);
            } else {
                tvApply.setBackgroundResource(R.drawable.s_c_pd_detail);
                tvApply.setOnClickListener(view -> {
                    onItemListener.toCheckAnswer(item);
                });
            }
        }
        // Runs after the type branches so it overrides them: any order status other than 3 hides
        // the button for every type.
        if (orderStatus != 3) {
            tvApply.setVisibility(View.GONE);
        }
        // Status 1 hides rl_describe_time for all rows, and any other status shows it.
        if(orderStatus==1){
            helper.setGone(R.id.rl_describe_time, false);
        }else {
            helper.setGone(R.id.rl_describe_time, true);
        }
    }

    public interface OnItemListener {
        void toFace(HfuDetailBean.ItemList item);

        void toNet(HfuDetailBean.ItemList item);

        void toChat(HfuDetailBean.ItemList item);

        void toHistory(HfuDetailBean.ItemList item);

        void toCheckAnswer(HfuDetailBean.ItemList item);

        void toAppointCheck(HfuDetailBean.ItemList item);
    }
}
