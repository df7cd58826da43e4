/*
 * Shows a two-month booking calendar covering the current month and the next. Each month is a
 * non-scrolling seven-column grid that starts on Sunday and is padded with days from the
 * neighbouring months to fill whole weeks. onCreate reads the preselected day and the detail bean
 * from the intent, builds both grids, then fetches the reserve records and gives the same list to
 * both adapters. The preselected day also goes to both adapters, so whichever month contains it
 * can mark it.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.CalendarAdapter;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.home.bean.PhysicalReserveRecordBean;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HhcAppointCalendarAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView rvCalendar1;
    RecyclerView rvCalendar2;
    TextView tvCalendar1;
    TextView tvCalendar2;

    /**
     * First day of each shown month; used only for the headings and the month numbers.
     */
    Calendar calendarFirst1;
    Calendar calendarFirst2;

    private List<Calendar> listCalendar1 = new ArrayList<>();
    private List<Calendar> listCalendar2 = new ArrayList<>();
    private CalendarAdapter calendarAdapter1;
    private CalendarAdapter calendarAdapter2;

    List<PhysicalReserveRecordBean> dateBeans;
    HhcDetailBean beanDetail;
    private Calendar selCalendar;

    private void initView() {
        // May be null when no day had been chosen on the booking screen.
        selCalendar = (Calendar) getIntent().getSerializableExtra("selCalendar");
        beanDetail = (HhcDetailBean) getIntent().getSerializableExtra("bean");

        titleName.setText("选择日期");
        tvRight.setText("");
        tvRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
    }

    // Number of blank cells before the given day in a Sunday-first week row
    private int getFirstInsertNum(Calendar mCalendar) {
        return mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    // Number of blank cells after the given day in a Sunday-first week row
    private int getLastInsertNum(Calendar mCalendar) {
        return 7 - mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Builds each month's cell list. i runs from minus the leading blanks up to the last day plus
     * the trailing blanks, and each cell is the first of the month moved by i days, so negative
     * and overflowing offsets roll into the neighbouring months. Example: a 31-day month starting
     * on Wednesday (4) and ending on Friday (6) gives i from -3 to 31, which is 35 cells or five
     * rows, the last being the next month's first day.
     */
    private void initCalendar() {
        calendarFirst1 = Calendar.getInstance();
        calendarFirst1.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calendarEnd1 = Calendar.getInstance();
        // Moving to the first of next month and back one day gives the last day of this month,
        // whatever its length.
        calendarEnd1.add(Calendar.MONTH, 1);
        calendarEnd1.set(Calendar.DAY_OF_MONTH, 1);
        calendarEnd1.add(Calendar.DATE, -1);
        for (int i = -getFirstInsertNum(calendarFirst1); i < calendarEnd1.get(Calendar.DAY_OF_MONTH) + getLastInsertNum(calendarEnd1); i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.DATE, i);
            listCalendar1.add(calendar);
        }

        calendarFirst2 = Calendar.getInstance();
        calendarFirst2.add(Calendar.MONTH, 1);
        calendarFirst2.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calendarEnd2 = Calendar.getInstance();
        calendarEnd2.add(Calendar.MONTH, 2);
        calendarEnd2.set(Calendar.DAY_OF_MONTH, 1);
        calendarEnd2.add(Calendar.DATE, -1);
        for (int i = -getFirstInsertNum(calendarFirst2); i < calendarEnd2.get(Calendar.DAY_OF_MONTH) + getLastInsertNum(calendarEnd2); i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Each cell is rebuilt from the current moment, so every list item is its own Calendar
            // object carrying the current time of day.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, i);
            listCalendar2.add(calendar);
        }

        rvCalendar1.setLayoutManager(new GridLayoutManager(getActivity(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCalendar2.setLayoutManager(new GridLayoutManager(getActivity(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        calendarAdapter1 = new CalendarAdapter(listCalendar1);
        calendarAdapter2 = new CalendarAdapter(listCalendar2);
        // The adapters get 1-based month numbers, the same values as in the headings below.
        calendarAdapter1.setMonth(calendarFirst1.get(Calendar.MONTH) + 1);
        calendarAdapter2.setMonth(calendarFirst2.get(Calendar.MONTH) + 1);
        // Both grids get the same preselected day, which may be null.
        calendarAdapter1.setSelCalendar(selCalendar);
        calendarAdapter2.setSelCalendar(selCalendar);


        rvCalendar1.setAdapter(calendarAdapter1);
        rvCalendar2.setAdapter(calendarAdapter2);

        tvCalendar1.setText(calendarFirst1.get(Calendar.YEAR) + "年" + (calendarFirst1.get(Calendar.MONTH) + 1) + "月");
        tvCalendar2.setText(calendarFirst2.get(Calendar.YEAR) + "年" + (calendarFirst2.get(Calendar.MONTH) + 1) + "月");
    }

    private void loadDate() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Same reserve-record request as the booking screen; on failure the grids simply stay
        // without records.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getReserveRecord(beanDetail.getId(), beanDetail.getHospitalId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                ProgressDialogUtil.closeProgressDialog();
                dateBeans = bean.getList(PhysicalReserveRecordBean.class);
                loadDateEvent();
            }
        });
    }

    /**
     * Both grids share one record list and are redrawn together.
     */
    private void loadDateEvent() {
        calendarAdapter1.setDateBeans(dateBeans);
        calendarAdapter2.setDateBeans(dateBeans);
        calendarAdapter1.notifyDataSetChanged();
        calendarAdapter2.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_appoint_calendar);
        ButterKnife.bind(this);

        initView();
        initCalendar();
        loadDate();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from both activity registries so that neither keeps a finished
        // activity.
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }
}
