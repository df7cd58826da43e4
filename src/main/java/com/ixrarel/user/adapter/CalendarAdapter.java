/*
 * The setters only store state, so the owner must set month, selection and records and then
 * refresh the list before convert sees them. convert adds one to each cell's 0-based
 * Calendar.MONTH and compares the result with month. It formats the date to find the day's
 * reservation record and compares the selection by year and day of year.
 */
package com.ixrarel.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.PhysicalReserveRecordBean;

import java.util.Calendar;
import java.util.List;

/**
 * One cell per day of a month grid; days of the neighbouring months stay blank, full days show
 * "约满" and the preselected day is highlighted.
 */
public class CalendarAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {

    /**
     * 1-based month this grid shows.
     */
    private int month;
    /**
     * Null means no cell is highlighted.
     */
    private Calendar selCalendar;
    /**
     * Per-day reservation records; null is treated as no day being full. The first record whose
     * reserveDate matches decides.
     */
    List<PhysicalReserveRecordBean> dateBeans;

    public CalendarAdapter(@Nullable List<Calendar> data) {
        super(R.layout.item_calendar, data);
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelCalendar(Calendar selCalendar) {
        this.selCalendar = selCalendar;
    }

    public void setDateBeans(List<PhysicalReserveRecordBean> dateBeans) {
        this.dateBeans = dateBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, Calendar item) {
        // Calendar.MONTH is 0-based, so a March cell gives 2 + 1 = 3. Cells of other months get
        // empty texts and return early.
        if (item.get(Calendar.MONTH) + 1 != month) {
            helper.setText(R.id.tv_day, "");
            helper.setText(R.id.tv_status, "");
            return;
        }
        helper.setText(R.id.tv_day, String.valueOf(item.get(Calendar.DATE)));

        // Year, then month and day padded to two digits; month 3 day 7 gives "-03-07". This must
        // match getReserveDate's text exactly.
        String day = String.format("%d-%02d-%02d", item.get(Calendar.YEAR), month, item.get(Calendar.DATE));
        boolean isFull = false;
        if (dateBeans != null)
            for (int i = 0; i < dateBeans.size(); i++) {
                if (day.equals(dateBeans.get(i).getReserveDate())) {
                    // Full when the quota is at or below the reserved count; for example, a quota
                    // of 20 with 20 reserved is full.
                    if (dateBeans.get(i).getDailyReservationQuota()
                            <= dateBeans.get(i).getReserveCount()) {
                        isFull = true;
                    }
                    break;
                }
            }
        helper.setText(R.id.tv_status, isFull ? "约满" : "");

        // Compares year and day of year only, so the time-of-day fields of either Calendar don't
        // matter.
        boolean isSel = selCalendar != null
                && selCalendar.get(Calendar.YEAR) == item.get(Calendar.YEAR)
                && selCalendar.get(Calendar.DAY_OF_YEAR) == item.get(Calendar.DAY_OF_YEAR);
        if (isSel) {
            helper.setBackgroundColor(R.id.tv_day, 0XFFF79335);
            helper.setTextColor(R.id.tv_day, 0XFFFFFFFF);
        } else {
            // Unselected cells reset both colours because view holders are reused; a full day gets
            // the grey text.
            helper.setBackgroundColor(R.id.tv_day, 0X00000000);
            helper.setTextColor(R.id.tv_day, isFull ? 0XFF999999 : 0XFF333333);
        }
    }
}
