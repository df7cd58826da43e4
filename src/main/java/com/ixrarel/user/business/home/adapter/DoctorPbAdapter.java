/*
 * Lists a doctor's schedule slots, with one row per QdSchedulingBean. Each row shows the date, its
 * weekday, morning or afternoon, the price and the department, plus a booking button. The price,
 * consultation and doctor detail are handed in through setters before binding. Tapping the button
 * checks the slot's cut-off time first, and only then opens ServiceAppointAty with the
 * consultation, the doctor detail and the tapped slot.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorDetailBean;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.business.home.ServiceAppointAty;
import com.ixrarel.user.utils.DateUtil;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DoctorPbAdapter extends BaseQuickAdapter<QdSchedulingBean, BaseViewHolder> {
    private String price;
    private QuickConsultationBean consultationBean;
    /**
     * Doctor detail whose department name convert reads on every row, so setBean must be called
     * before any row is bound; it is also passed on to the booking screen.
     */
    private QdDoctorDetailBean bean;

    public DoctorPbAdapter(List<QdSchedulingBean> list) {
        super(R.layout.item_doctor_pb, list);
    }

    final int MORING_OUT = 10;
    final int AFTERNOON_OUT = 16;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
     * for Saturday, to a Chinese weekday name; a Wednesday gives 4 and picks 星期三. If parsing
     * fails, the stack trace is printed and the calendar keeps the current moment, so today's
     * weekday is returned.
     */
    public String getWeek(String pTime) {

        String Week = "";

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

    public void setBean(QdDoctorDetailBean beans) {
        this.bean = beans;

    }

    public void setConsultationBean(QuickConsultationBean consultationBeans) {
        this.consultationBean = consultationBeans;
    }

    public void setPrice(String prices) {
        this.price = prices;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, QdSchedulingBean item) {
        // Views are recycled, so every row resets the button to its bookable look and hides tv_yym
        // before the new slot is bound.
        TextView tv_yy = helper.getView(R.id.tv_yy);
        TextView tv_yym = helper.getView(R.id.tv_yym);
        tv_yy.setBackground(DrawableUtils.createRoundedDrawable(0xFF14AF9C, 200));
        tv_yy.setTextColor(0xFFFFFFFF);
        tv_yy.setText("预约");
        tv_yy.setVisibility(View.VISIBLE);
        tv_yym.setVisibility(View.GONE);
        tv_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // reservedTime 1 is the morning slot, with a 10:00 cut-off on the scheduling date;
                // any other value is treated as afternoon, with a 16:00 cut-off. A morning slot
                // tapped at 10:05 that day gives now greater than end, so a toast shows and
                // nothing opens.
                if (item.getReservedTime() == 1) {//上午
                    long end = DateUtil.dateStr2Long(item.getSchedulingDate() + " 10:00:00");
                    long now = System.currentTimeMillis();
                    if (now > end) {
                        DialogUtil.toast(tv_yy.getContext(), "超过了上午10点，不能预约上午的服务");
                        return;
                    }
                } else {
                    long end = DateUtil.dateStr2Long(item.getSchedulingDate() + " 16:00:00");
                    long now = System.currentTimeMillis();
                    if (now > end) {
                        DialogUtil.toast(tv_yy.getContext(), "超过了下午16点，不能预约下午的服务");
                        return;
                    }
                }

                // The consultation and doctor detail set on the adapter are shared by every row's
                // booking screen, so they must be set before the user can tap.
                Context context = tv_yy.getContext();
                Intent intent = new Intent(context, ServiceAppointAty.class);
                intent.putExtra("QuickConsultationBean", consultationBean);
                intent.putExtra("bean", bean);
                intent.putExtra("item", item);
                context.startActivity(intent);
            }
        });
        // Reads as the date, three spaces, the weekday, two spaces, then the morning or afternoon
        // label taken from the same reservedTime test used on click.
        helper.setText(R.id.tv_time, item.getSchedulingDate() + "   " + getWeek(item.getSchedulingDate()) + "  " + (item.getReservedTime() == 1 ? "上午" : "下午"));
        helper.setText(R.id.tv_price, "¥" + price);
        helper.setText(R.id.tv_ks, bean.getQuickConsultationDoctorDto().getDeptName());


        // setGone with true shows the view, so the divider is hidden only at layout position 0.
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != 0);

    }
}
