/*
 * Binds a list of Calendar days into date cells labelled 明天, 后天 or a weekday name, and marks days
 * whose booking record is full. Booking records set through setDateBeans are matched to each day
 * by a year-month-day key. A full day shows 约满 and ignores taps. Tapping any other day stores its
 * adapter position in selId, rebinds every row so only that row is tinted, then notifies the
 * OnselTimeListener.
 */
package com.ixrarel.user.adapter;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.PhysicalReserveRecordBean;

import java.util.Calendar;
import java.util.List;

public class DateAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {


    public DateAdapter(List<Calendar> data) {
        super(R.layout.item_date, data);
    }

    /**
     * Booking records matched against each day by reserveDate; while this is null, no day is
     * treated as full.
     */
    List<PhysicalReserveRecordBean> dateBeans;


    /**
     * Calendar.DAY_OF_WEEK runs from SUNDAY to SATURDAY; any other value yields an empty label.
     */
    private String getWeek(Calendar time) {
        String Week = "";
        switch (time.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                Week += "周日";
                break;
            case Calendar.MONDAY:
                Week += "周一";
                break;
            case Calendar.TUESDAY:
                Week += "周二";
                break;
            case Calendar.WEDNESDAY:
                Week += "周三";
                break;
            case Calendar.THURSDAY:
                Week += "周四";
                break;
            case Calendar.FRIDAY:
                Week += "周五";
                break;
            case Calendar.SATURDAY:
                Week += "周六";
                break;
            default:
                break;
        }
        return Week;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }


    public int getSelId() {
        return selId;
    }

    /**
     * Adapter position of the selected day; -1 means none is selected, so no row gets the
     * highlight tint.
     */
    private int selId = -1;

    public void setSelId(int selId) {
        this.selId = selId;
    }


    /**
     * Only stores the records; rows already bound keep their old full state until they are bound
     * again.
     */
    public void setDateBeans(List<PhysicalReserveRecordBean> dateBeans) {
        this.dateBeans = dateBeans;

    }

    @Override
    public void setNewData(@Nullable List<Calendar> data) {
        super.setNewData(data);

    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Calendar item) {
        boolean isFull = false;
        RelativeLayout bg = helper.getView(R.id.ll_bg);
        // c starts as the current moment plus one day and is used to recognise tomorrow and, after
        // a second add, the day after.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, +1);


        // Calendar.MONTH counts from 0, so one is added and single digits are zero-padded, e.g.
        // MONTH 2 gives "03" and DATE 5 gives "05", which builds the padded form that reserveDate
        // is compared with.
        String month = "";
        if (item.get(Calendar.MONTH) + 1 < 10) {
            month = "0" + (item.get(Calendar.MONTH) + 1);
        } else {
            month = item.get(Calendar.MONTH) + 1 + "";
        }
        String day = "";
        if (item.get(Calendar.DATE) < 10) {
            day = "0" + item.get(Calendar.DATE);
        } else {
            day = item.get(Calendar.DATE) + "";
        }
        if (dateBeans != null)
            for (int i = 0; i < dateBeans.size(); i++) {
                if ((item.get(Calendar.YEAR) + "-" + month + "-" + day)
                        .equals(dateBeans.get(i).getReserveDate())) {

                    // A day counts as full once bookings reach the quota, e.g. quota 10 with count
                    // 10 is full while count 9 is not.
                    if (dateBeans.get(i).getDailyReservationQuota()
                            <= dateBeans.get(i).getReserveCount()) {
                        isFull = true;
                    }
                    // Only the first record with a matching date is checked.
                    break;
                }
            }

        // Only the day-of-month fields of c and item are compared here.
        if (c.get(Calendar.DATE) == item.get(Calendar.DATE)) {
            helper.setText(R.id.tv_name, "明天");
        } else {
            // Moves c one more day ahead for the day-after-tomorrow check; any other day falls
            // back to the weekday label.
            c.add(Calendar.DATE, +1);
            if (c.get(Calendar.DATE) == item.get(c.DATE)) {
                helper.setText(R.id.tv_name, "后天");
            } else {
                helper.setText(R.id.tv_name, getWeek(item));
            }
        }
        // The row at selId gets the highlight tint and white text, and every other row is reset,
        // because row views are recycled and would otherwise keep an old tint.
        if (selId == helper.getLayoutPosition()) {
            bg.getBackground().setColorFilter(0XFFF79335, PorterDuff.Mode.DARKEN);
            helper.setTextColor(R.id.tv_time, 0XFFFFFFFF);
            helper.setTextColor(R.id.tv_name, 0XFFFFFFFF);

        } else {
            bg.getBackground().setColorFilter(0XFFF0F0F0, PorterDuff.Mode.DARKEN);
            helper.setTextColor(R.id.tv_time, 0XFF999999);
            helper.setTextColor(R.id.tv_name, 0XFF999999);
        }
        // Copied into an effectively final local so the click listener can read it.
        boolean finalIsFull = isFull;
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Full days are not selectable; the tap is ignored and the listener is not called.
                if (!finalIsFull) {
                    selId = helper.getLayoutPosition();
                    // Rebinding all rows removes the highlight from the previously selected row.
                    notifyDataSetChanged();
                    if (onselTimeListener != null) {
                        onselTimeListener.onSelTime();

                    }
                }
            }
        });


        // The date text is replaced by 约满 on full days.
        if (!isFull) {
            helper.setText(R.id.tv_time, month + "-" + day);
        } else {
            helper.setText(R.id.tv_time, "约满");
        }

    }


    /**
     * Called after a non-full day becomes selected; may be null.
     */
    private OnselTimeListener onselTimeListener;

    public void setOnselTimeListener(OnselTimeListener onselTimeListener) {
        this.onselTimeListener = onselTimeListener;
    }

    public interface OnselTimeListener {
        void onSelTime();
    }

}
