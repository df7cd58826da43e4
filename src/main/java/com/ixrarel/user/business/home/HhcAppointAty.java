/*
 * Lets the user book a hospital health check. A horizontal strip offers the next working days, a
 * non-scrolling list shows family members fetched from the server, and the total price follows the
 * chosen member's sex. onCreate reads the detail bean from the intent, builds both adapters, then
 * loads family members and reserve records asynchronously; the callbacks write into familyBeans,
 * dateBeans and the adapters, so the adapters must exist before the requests start. The chosen day
 * lives in selCalendar, set either from the strip or from HhcAppointCalendarAty through an event.
 * Paying validates the choice, posts the order, closes the booking screens and opens the payment
 * screen.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.DateAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PayOrderBean;
import com.ixrarel.user.business.home.adapter.ServiceAppointAdapter;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.home.bean.PhysicalReserveRecordBean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.YesNoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HhcAppointAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView rvDate;
    LinearLayout llCalendar;
    TextView tvTips;
    TextView tvAddFamily;
    RecyclerView recycler;
    TextView tvPriceAll;
    TextView tvPay;

    /**
     * Replaced wholesale by loadFamily; adapter.getSelId() is used as an index into this list, so
     * the two must stay in step.
     */
    List<FamilyBean> familyBeans = new ArrayList<>();

    ServiceAppointAdapter adapter;
    HhcDetailBean beanDetail;

    private DateAdapter dateAdapter;
    List<Calendar> list_calendar = new ArrayList<>();
    /**
     * Null until the reserve-record request succeeds, then passed to dateAdapter as is.
     */
    List<PhysicalReserveRecordBean> dateBeans;
    int pushDoctorId = 0;
    /**
     * Cached chosen day; getSelDate replaces it with the strip's highlighted day when there is one,
     * so a day picked on the calendar screen that is not in the strip still counts as chosen.
     */
    Calendar selCalendar;

    YesNoDialog yesNoDialog;

    /**
     * Gatekeeper for paying: returns false and tells the user why at the first failing check, in
     * the order date, member, member completeness, price. Only after it returns true may toBuy
     * index familyBeans with adapter.getSelId().
     */
    private boolean couldCommit() {
        if (getSelDate() == null || getSelDate().equals("")) {
            ToastUtil.showMessage("请选择日期！");
            return false;
        }
        if (adapter.getSelId() == -1) {
            ToastUtil.showMessage("请选择预约人！");
            return false;
        }
        // A member missing a phone, a clear ID card number or a name cannot book; the dialog's
        // Sure button opens the info screen for that member. If the name itself is null the dialog
        // message is empty.
        if (familyBeans.get(adapter.getSelId()).phone == null || familyBeans.get(adapter.getSelId()).phone.equals("") ||
                familyBeans.get(adapter.getSelId()).idCardClear == null || familyBeans.get(adapter.getSelId()).idCardClear.equals("") ||
                familyBeans.get(adapter.getSelId()).name == null || familyBeans.get(adapter.getSelId()).name.equals("")) {
            yesNoDialog.show(familyBeans.get(adapter.getSelId()).name != null ? familyBeans.get(adapter.getSelId()).name + "还有未完善的信息，请立即完善信息！" : "", onDialogListener);
            return false;
        }
        // A zero price means the project does not apply to the selected person's sex
        if (!tvPriceAll.getText().toString().equals("") && Double.parseDouble(tvPriceAll.getText().toString().replace("元", "")) == 0) {
            ToastUtil.showMessage("该项目仅适用于" + (familyBeans.get(adapter.getSelId()).sex == 0 ? "男" : "女") + "性");
            return false;
        }
        return true;
    }

    /**
     * Returns the chosen day as year-month-day with dashes, or an empty string when nothing is
     * chosen. The strip's highlighted position wins over the cached day when set. Calendar
     * months are 0-based, hence the +1, and month and day are zero-padded, so MONTH 2 and
     * DAY_OF_MONTH 5 become "03" and "05".
     */
    private String getSelDate() {
        if (selCalendar == null || dateAdapter.getSelId() != -1) {
            if (dateAdapter.getSelId() != -1) {
                selCalendar = list_calendar.get(dateAdapter.getSelId());
            } else {
                selCalendar = null;
            }
        }
        if (selCalendar == null) {
            return "";
        }
        String month = (selCalendar.get(Calendar.MONTH) + 1) < 10 ? "0" + (selCalendar.get(Calendar.MONTH) + 1) + "" : (selCalendar.get(Calendar.MONTH) + 1) + "";
        String day = selCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + selCalendar.get(Calendar.DAY_OF_MONTH) + "" : selCalendar.get(Calendar.DAY_OF_MONTH) + "";
        return selCalendar.get(Calendar.YEAR) + "-" + month + "-" + day;
    }

    private void initAdapter() {
        // Offer the working days among the next seven days
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i + 1);
            // DAY_OF_WEEK 1 is Sunday and 7 is Saturday; seven consecutive days contain each
            // weekday exactly once, so the strip always holds exactly five days, each carrying the
            // current time of day.
            if (calendar.get(Calendar.DAY_OF_WEEK) != 1 && calendar.get(Calendar.DAY_OF_WEEK) != 7) {
                list_calendar.add(calendar);
            }
        }
        dateAdapter = new DateAdapter(list_calendar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDate.setLayoutManager(layoutManager);
        rvDate.setAdapter(dateAdapter);

        titleName.setText("预约体检时间");

        adapter = new ServiceAppointAdapter(familyBeans);
        // Vertical scrolling is switched off so the member list does not scroll on its own inside
        // the page.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // When the user picks a member the total is reset from that member's sex: sex 0 takes the
        // woman price and any other value the man price, formatted to two decimals with 元
        // appended.
        adapter.setNotifyListener(new ServiceAppointAdapter.sexNotifyListener() {
            @Override
            public void sexNoty(FamilyBean bean) {
                tvPriceAll.setText(DoubleUtils.toTwoDouble(bean.sex == 0 ? beanDetail.getWomanTotalPrice() : beanDetail.getManTotalPrice()) + "元");
            }
        });
    }

    /**
     * Hands the reserve records to the strip and redraws it; called only from the request
     * callback, after dateBeans has been set.
     */
    private void loadDateEvent() {
        dateAdapter.setDateBeans(dateBeans);
        dateAdapter.notifyDataSetChanged();
    }

    private void initView() {
        yesNoDialog = new YesNoDialog(getActivity());
        // beanDetail must arrive in the intent, since loadDate, the price listener and toBuy all
        // dereference it.
        beanDetail = (HhcDetailBean) getIntent().getSerializableExtra("bean");
        tvTips.setText(MyUtil.getSpannableString("• 温馨提示：订单支付后无法退订，请确认体检人信息是否填写正确！", 7, 16, 0xFFFF3366));
        // Empty price text makes couldCommit skip the zero-price check until a member sets a
        // price.
        tvPriceAll.setText("");
    }

    private void loadDate() {
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Fetches reserve records for this project and hospital; on failure only the progress
        // dialog closes and the strip keeps no records.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getReserveRecord(beanDetail.getId(), beanDetail.getHospitalId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                Log.w("httpcongetReserveRecord", new Gson().toJson(bean));
                ProgressDialogUtil.closeProgressDialog();
                dateBeans = bean.getList(PhysicalReserveRecordBean.class);
                Log.w("httpcongetReserveRecord", "？？" + (new Gson().toJson(dateBeans)));
                Log.w("httpcongetReserveRecord", "？？2" + (dateBeans == null ? 0 : dateBeans.size()));
                loadDateEvent();
            }
        });
    }

    private void loadFamily() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String errorCode) {
                ToastUtil.showMessage(errorMsg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                // With exactly one member it is preselected and its price shown at once; otherwise
                // any earlier selection is cleared so a stale index never points into the new
                // list. A null list leaves the screen untouched.
                List<FamilyBean> newBeans = bean.getList(FamilyBean.class);
                if (newBeans != null) {
                    familyBeans = newBeans;
                    if (familyBeans.size() == 1) {
                        adapter.setSelId(0);
                        tvPriceAll.setText(DoubleUtils.toTwoDouble(familyBeans.get(0).sex == 0 ? beanDetail.getWomanTotalPrice() : beanDetail.getManTotalPrice()) + "元");
                    } else {
                        adapter.setSelId(-1);
                    }
                    // The new list object is handed to the adapter because familyBeans was
                    // reassigned rather than refilled.
                    adapter.setNewData(familyBeans);
                    recycler.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_appoint);
        // Binding has to come first, because initView and initAdapter use the bound views.
        ButterKnife.bind(this);
        // Order matters: initView reads beanDetail, which loadDate needs, and initAdapter creates
        // adapter and dateAdapter, which the request callbacks use.
        initView();
        initAdapter();
        loadFamily();
        loadDate();
        Log.e("预约体检时间1界面", "预约体检时间1界面");

    }

    private YesNoDialog.OnDialogListener onDialogListener = new YesNoDialog.OnDialogListener() {
        @Override
        public void Sure() {
            // Opens the selected member's info screen so the missing fields can be filled in;
            // index 2 is passed as is.
            Intent intent = new Intent(getActivity(), FamilyInfoAty.class);
            intent.putExtra("info", familyBeans.get(adapter.getSelId()));
            intent.putExtra("index", 2);
            startActivity(intent);
        }

        @Override
        public void cancel() {

        }
    };

    private void toBuy() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // getSelDate and adapter.getSelId are read at call time, so couldCommit must have passed
        // just before this call.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalExamOrderUploadInfo(beanDetail.getId(), getSelDate(), familyBeans.get(adapter.getSelId()), 0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMsg, String errorCode) {
                ToastUtil.showMessage(errorMsg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                // On success the list, detail and booking screens are all closed before the
                // payment screen opens, so going back from payment does not return here.
                ActivityStashManager.getInstance().finishActivity(HospitalHealthCheckAty.class);
                ActivityStashManager.getInstance().finishActivity(HhcAppointAty.class);
                ActivityStashManager.getInstance().finishActivity(HhcDetailAty.class);
                finish();
                ProgressDialogUtil.closeProgressDialog();
                PayOrderBean payOrderBean = bean.getModel(PayOrderBean.class);

                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                // The money is sent as both the price and the final price; purchaseType 3 and the
                // title are passed as is.
                intent.putExtra("purchaseType", 3);
                intent.putExtra("orderId", payOrderBean.getId());
                intent.putExtra("price", payOrderBean.getMoney());
                intent.putExtra("pricefinal", payOrderBean.getMoney());
                intent.putExtra("title", "体检");
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case SEL_CALENDAR:
                // Days are matched on year, month and day only, because list entries carry a time
                // of day and would not compare equal as whole Calendars. With no match the strip
                // loses its highlight, but selCalendar keeps the chosen day.
                selCalendar = (Calendar) event.getData();
                int select = -1;
                for (int i = 0; i < list_calendar.size(); i++) {
                    if (selCalendar.get(Calendar.DAY_OF_MONTH) == list_calendar.get(i).get(Calendar.DAY_OF_MONTH) && selCalendar.get(Calendar.MONTH) == list_calendar.get(i).get(Calendar.MONTH) && selCalendar.get(Calendar.YEAR) == list_calendar.get(i).get(Calendar.YEAR)) {
                        select = i;
                        break;
                    }
                }
                dateAdapter.setSelId(select);
                dateAdapter.notifyDataSetChanged();
                break;
            case REFRESH_HOME:
                // Reloads the members so edits made on the info or add screens show up here.
                loadFamily();
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calendar:
                Intent intent = new Intent(getActivity(), HhcAppointCalendarAty.class);
                intent.putExtra("bean", beanDetail);
                // A day highlighted in the strip overrides any earlier calendar choice and is sent
                // as the preselection.
                if (dateAdapter.getSelId() != -1) {
                    selCalendar = list_calendar.get(dateAdapter.getSelId());
                }
                intent.putExtra("selCalendar", selCalendar);
                startActivity(intent);
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_add_family:
                Intent intent1 = new Intent(getActivity(), AddFamilyAty.class);
                intent1.putExtra("index", 1);
                startActivityForResult(intent1, 100);
                break;
            case R.id.tv_pay:
                // The order is posted only after every check in couldCommit has passed.
                if (couldCommit()) {
                    toBuy();
                }
                break;
        }
    }
}
