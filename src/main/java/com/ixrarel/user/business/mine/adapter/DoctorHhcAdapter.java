/*
 * Lists a doctor's schedule slots as rows showing the date, weekday, morning or afternoon, the
 * price and the department from the shared Hhc100DoctorBean. Each row's 预约 button checks whether
 * the slot's cutoff has passed; if not, it opens Hhc100AppointAty with the doctor, the slot, the
 * branch id, the hospital name and the order id. These shared values come from the setters, which
 * must run before rows bind or are tapped, since convert dereferences bean directly.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.business.mine.Hhc100AppointAty;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
import com.ixrarel.user.utils.DateUtil;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DoctorHhcAdapter extends BaseQuickAdapter<QdSchedulingBean, BaseViewHolder> {

    final int MORING_OUT   = 10;
    final int AFTERNOON_OUT = 16;
    private Hhc100DoctorBean bean;
    private long             hospitalBranchId;
    private String           hospitalName;
    private long             orderId;
    private String           price;

    public DoctorHhcAdapter(List<QdSchedulingBean> data) {
        super(R.layout.item_doctor_pb, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }


    /**
     * Maps a yyyy-MM-dd string to a Chinese weekday through Calendar.DAY_OF_WEEK, where 1 is
     * Sunday and 7 is Saturday. If parsing fails, the calendar keeps the current time, so today's
     * weekday is returned.
     */
    public String getWeek(String pTime) {

        String Week = "";
        // Parsed in the default time zone, the same one Calendar.getInstance uses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int wek = c.get(Calendar.DAY_OF_WEEK);
        if (wek == 1) {
            Week += "星期日";
        }
        if (wek == 2) {
            Week += "星期一";
        }
        if (wek == 3) {
            Week += "星期二";
        }
        if (wek == 4) {
            Week += "星期三";
        }
        if (wek == 5) {
            Week += "星期四";
        }
        if (wek == 6) {
            Week += "星期五";
        }
        if (wek == 7) {
            Week += "星期六";
        }
        return Week;
    }

    public void setBean(Hhc100DoctorBean bean) {
        this.bean = bean;
    }

    public void setHospitalBranchId(long hospitalBranchId) {
        this.hospitalBranchId = hospitalBranchId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder helper, QdSchedulingBean item) {
        // The button is reset to its bookable look on every bind and tv_yym is always hidden, so
        // recycled rows do not carry another row's state.
        TextView tv = helper.getView(R.id.tv_yy);
        TextView tvYym = helper.getView(R.id.tv_yym);
        tv.setBackground(DrawableUtils.createRoundedDrawable(0xff14af9c, 200));
        tv.setTextColor(Color.WHITE);
        tv.setText("预约");
        tv.setVisibility(View.VISIBLE);
        tvYym.setVisibility(View.GONE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reservedTime 1 is the morning slot, with a 10:00 cutoff on its scheduling date;
                // any other value counts as afternoon, with a 16:00 cutoff. Once the current time
                // is past the cutoff, a tap only shows a toast.
                if (item.getReservedTime() == 1) {//上午十点
                    long millisecond = DateUtil.dateStr2Long(item.getSchedulingDate() + " 10:00:00");
                    if (System.currentTimeMillis() > millisecond) {
                        DialogUtil.toast(tv.getContext(), "超过了上午10点，不能预约上午的服务");
                        return;
                    }
                } else {//下午十六点
                    long millisecond = DateUtil.dateStr2Long(item.getSchedulingDate() + " 16:00:00");
                    if (System.currentTimeMillis() > millisecond) {
                        DialogUtil.toast(tv.getContext(), "超过了下午16点，不能预约下午的服务");
                        return;
                    }
                }
                // bean and item travel as Intent extras, so both types must be Serializable or
                // Parcelable.
                Context context = tv.getContext();
                Intent intent = new Intent(context, Hhc100AppointAty.class);
                intent.putExtra("bean", bean);
                intent.putExtra("item", item);
                intent.putExtra("hospitalBranchId", hospitalBranchId);
                intent.putExtra("hospitalName", hospitalName);
                intent.putExtra("orderId", orderId);
                context.startActivity(intent);
            }
        });
        // Reads as the date, three spaces, the weekday, then 上午 or 下午, using the same reservedTime
        // test as the button.
        helper.setText(R.id.tv_time, item.getSchedulingDate() + "   " + getWeek(item.getSchedulingDate()) + "  " + (item.getReservedTime() == 1 ? "上午" : "下午"));
        helper.setText(R.id.tv_price, "¥" + price);
        helper.setText(R.id.tv_ks, bean.getDeptName());
        // Every row except the one at layout position 0 shows the divider.
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != 0);
    }
}
