/*
 * Books a mixed-match health check for one family member and turns it into a payable order. The
 * exam package and member come from the launching Intent, and the server supplies reservation
 * records for the date strip and the default delivery address. Base items, optional items and a
 * total price that depends on the member's sex are then shown. Shared fields are updated by the
 * Intent, network callbacks, event-bus events (SEL_FAMILY, SEL_CALENDAR) and results from the
 * hospital and address pickers. couldCommit validates them all before toBuy posts the order and
 * opens the payment screen.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.DateAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PayOrderBean;
import com.ixrarel.user.business.home.adapter.HhcMixMatchAppointProjAdapter;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.home.bean.PhysicalReserveRecordBean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.YesNoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 混合体检预约界面
 */

public class HhcMixMatchAppointAty extends BaseActivity {

    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_change_family)
    TextView tvChangeFamily;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_basics)
    LinearLayout llBasics;
    @BindView(R.id.rv_basics_proj)
    RecyclerView rvBasicsProj;
    @BindView(R.id.ll_sel)
    LinearLayout llSel;
    @BindView(R.id.rv_sel_proj)
    RecyclerView rvSelProj;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.tv_selTime)
    TextView tvSelTime;

    /**
     * Shows the weekdays held in list_calendar; its getSelId() indexes that list, and -1 means no
     * day is picked in the strip.
     */
    private DateAdapter dateAdapter;            //日期Adaptre
    HhcMixMatchAppointProjAdapter baseProjAdapter, selProjAdapter;
    HhcDetailBean beanDetail;
    FamilyBean familyBean;
    /**
     * Filled once by initAdapter with only the weekdays among the next seven days, so it always
     * has exactly five entries.
     */
    List<Calendar> list_calendar = new ArrayList<>();
    /**
     * Submitted date; set by a SEL_CALENDAR event or a strip tap, or copied from the strip
     * selection in getSelDate and when the calendar page is opened.
     */
    Calendar selCalendar;
    AddressInfo mAddressInfo;
    /**
     * Reservation records for the package, handed to dateAdapter; stays null if loadDate fails.
     */
    List<PhysicalReserveRecordBean> dateBeans;
    YesNoDialog yesNoDialog;
    /**
     * Branch id sent with the order; starts at the first branch of the package and is replaced by
     * the hospital picker result (request 101).
     */
    private long currentHospitalId = 0;  //医院id
    /**
     * Read from the "pushDoctorId" extra, 0 when absent, and passed unchanged to the order
     * request.
     */
    int pushdoctorId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_mix_match_appoint);
        ButterKnife.bind(this);
        // Later steps assume certain fields are already set: initView must fill beanDetail and
        // familyBean before initProAdapter and loadDate read them. familyBean must be non-null
        // here, because the base list is never empty, so setProjAdapter always reads
        // familyBean.sex.
        pushdoctorId = getIntent().getIntExtra("pushDoctorId", 0);
        initView();
        initAdapter();
        initProAdapter();
        loadDate();
        getDefaultAddr();
        Log.e("预约体检时间2界面", "预约体检时间2界面");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        // Both events arrive on the main thread, so views are updated directly; other event types
        // are ignored.
        switch (event) {
            case SEL_FAMILY:
                // Prices, header and item lists all depend on the member's sex, so all three are
                // rebuilt when a different member is chosen.
                familyBean = (FamilyBean) event.getData();
                setPrice();
                setFamily();
                setProjAdapter();
                break;
            case SEL_CALENDAR:
                selCalendar = (Calendar) event.getData();
                // Dates are matched on year, month and day rather than object identity, so a
                // Calendar with another time of day still finds its strip entry. A weekend or a
                // day beyond the strip leaves m at -1: nothing is highlighted, but selCalendar and
                // the text still show the chosen day.
                int m = -1;
                for (int i = 0; i < list_calendar.size(); i++) {
                    if (selCalendar.get(Calendar.DAY_OF_MONTH) == list_calendar.get(i).get(Calendar.DAY_OF_MONTH)
                            && selCalendar.get(Calendar.MONTH) == list_calendar.get(i).get(Calendar.MONTH)
                            && selCalendar.get(Calendar.YEAR) == list_calendar.get(i).get(Calendar.YEAR)) {
                        m = i;
                        break;
                    }
                }
                dateAdapter.setSelId(m);
                dateAdapter.notifyDataSetChanged();
                setSeltime(selCalendar);
                break;
        }
    }

    private void getDefaultAddr() {
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.USER.getAddressList(),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Message, String code) {
                        ToastUtil.showMessage(Message);
                    }

                    @SuppressLint("RestrictedApi")
                    @Override
                    public void OnResponse(BaseHttpBean bean, String Message) {
                        // The first address with isDefault == 1 wins; with none, mAddressInfo
                        // stays null and couldCommit blocks ordering until one is picked through
                        // the address manager.
                        List<AddressInfo> list = bean.getList(AddressInfo.class);
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isDefault == 1) {
                                mAddressInfo = list.get(i);
                                break;
                            }
                        }
                        if (mAddressInfo != null) {
                            initAddr();
                        } else {
                            showSelAddr(false);
                        }
                    }
                });
    }

    private void initAdapter() {
        // Offsets 1 to 7 run from tomorrow through a week ahead. DAY_OF_WEEK 1 is Sunday and 7 is
        // Saturday in java.util.Calendar, so weekends are dropped. Any seven consecutive days hold
        // one of each, leaving five entries, e.g. starting on a Saturday keeps Monday to Friday.
        for (int i = 0; i < 7; i++) {
            //1.set现在时间
            Calendar calendar = Calendar.getInstance();
            //2.设定增加的时间  利用calendar实现时间的前后推移
            calendar.add(Calendar.DAY_OF_MONTH, i + 1);
            if (calendar.get(Calendar.DAY_OF_WEEK) != 1 && calendar.get(Calendar.DAY_OF_WEEK) != 7) {
                list_calendar.add(calendar);
            }
        }
        dateAdapter = new DateAdapter(list_calendar);
        dateAdapter.setOnselTimeListener(new DateAdapter.OnselTimeListener() {
            @Override
            public void onSelTime() {
                // A strip tap stores the tapped day in selCalendar and refreshes the label.
                selCalendar = dateAdapter.getData().get(dateAdapter.getSelId());
                setSeltime(selCalendar);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDate.setLayoutManager(layoutManager);
        rvDate.setAdapter(dateAdapter);

        titleName.setText("预约体检时间");
    }

    private void initAddr() {
        // Guard for callers that run before any address exists; the view then keeps whatever
        // showSelAddr(false) wrote.
        if (mAddressInfo == null) {
            return;
        }
        showSelAddr(true);
        tvName.setText(mAddressInfo.name);
        tvPhone.setText(mAddressInfo.telePhone);
        tvAddr.setText(mAddressInfo.area + mAddressInfo.detail);
    }

    private void initProAdapter() {
        baseProjAdapter = new HhcMixMatchAppointProjAdapter(new ArrayList<>());
        // Vertical scrolling is disabled so these lists never scroll by themselves inside the
        // page.
        rvBasicsProj.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBasicsProj.setAdapter(baseProjAdapter);

        selProjAdapter = new HhcMixMatchAppointProjAdapter(new ArrayList<>());
        rvSelProj.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSelProj.setAdapter(selProjAdapter);

        // Fills both lists right away from the Intent data; SEL_FAMILY later refills them.
        setProjAdapter();
    }

    private void initView() {
        yesNoDialog = new YesNoDialog(getActivity());
        // beanDetail is dereferenced without a null check below, so the "bean" extra is required.
        beanDetail = (HhcDetailBean) getIntent().getSerializableExtra("bean");
        familyBean = getIntent().getParcelableExtra("familyBean");
        // Characters 7 to 16 of the tip are drawn in the accent colour by
        // MyUtil.getSpannableString.
        tvTips.setText(MyUtil.getSpannableString("• 温馨提示：订单支付后无法退订，请确认体检人信息是否填写正确！", 7, 16, 0xffff3366));
        // Left blank until setPrice runs, which needs both the package and a member.
        tvPriceAll.setText("");
        //设置医院
        if (beanDetail.getHospitalBranchDtos() != null && beanDetail.getHospitalBranchDtos().size() > 0) {
            // The first branch is the default; with no branches the hospital text stays unset,
            // currentHospitalId stays 0 and couldCommit later refuses the order.
            tvHospital.setText(beanDetail.getHospitalBranchDtos().get(0).getBranchName());
            currentHospitalId = beanDetail.getHospitalBranchDtos().get(0).getId();
        }
        if (familyBean != null) {
            setFamily();
            if (beanDetail != null) {
                setPrice();
            }
        }
    }

    private void loadDate() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getReserveRecord(beanDetail.getId(), beanDetail.getHospitalId()),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Message, String code) {
                        // On failure only the dialog is closed; dateBeans stays null and no
                        // message is shown.
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Message) {
                        ProgressDialogUtil.closeProgressDialog();
                        dateBeans = bean.getList(PhysicalReserveRecordBean.class);
                        loadDateEvent();
                    }
                });
    }

    private void loadDateEvent() {
        dateAdapter.setDateBeans(dateBeans);
        dateAdapter.notifyDataSetChanged();
    }

    private void setFamily() {
        GlideUtilsLx.setImgeView(ivHead, familyBean.headImageUrl);
        tvFamilyName.setText(familyBean.name);
        // sex 0 is shown as female and any other value as male; the age is derived by
        // getAgeFromId.
        tvSexAge.setText((familyBean.sex == 0 ? "女" : "男") + " " + familyBean.getAgeFromId() + "岁");
    }

    //基础项目，选择项目
    private void setProjAdapter() {
        // getBasicsProjList always returns at least one entry, so the base section is always
        // shown.
        List<HhcDetailBean.ItemList> basicsList = getBasicsProjList();
        if (basicsList.size() > 0) {
            baseProjAdapter.setNewData(basicsList);
            // The member's sex is passed so the adapter can pick the man or woman price of each
            // item.
            baseProjAdapter.setSex(familyBean.sex);
            llBasics.setVisibility(View.VISIBLE);
        } else {
            llBasics.setVisibility(View.GONE);
        }


        List<HhcDetailBean.ItemList> selList = getSelProjList();
        if (selList.size() > 0) {
            selProjAdapter.setNewData(selList);
            selProjAdapter.setSex(familyBean.sex);
            llSel.setVisibility(View.VISIBLE);
        } else {
            llSel.setVisibility(View.GONE);
        }
    }

    private List<HhcDetailBean.ItemList> getBasicsProjList() {
        List<HhcDetailBean.ItemList> mList = new ArrayList<>();
        // A positive unified totalPrice fills both price slots with the same value; otherwise the
        // separate man and woman totals are used in the same argument order.
        if (beanDetail.getTotalPrice() > 0) {
            mList.add(new HhcDetailBean.ItemList("固定套餐价格", beanDetail.getTotalPrice(), beanDetail.getTotalPrice()));
        } else {
            mList.add(new HhcDetailBean.ItemList("固定套餐价格", beanDetail.getManTotalPrice(), beanDetail.getWomanTotalPrice()));
        }
        // The extra business fee, when present, costs the same for both sexes.
        if (beanDetail.getPhysicalExaminationBusiness() != null) {
            mList.add(new HhcDetailBean.ItemList(beanDetail.getPhysicalExaminationBusiness().getName(), beanDetail.getPhysicalExaminationBusiness().getPrice(), beanDetail.getPhysicalExaminationBusiness().getPrice()));
        }
        return mList;
    }

    private List<HhcDetailBean.ItemList> getSelProjList() {
        List<HhcDetailBean.ItemList> mList = new ArrayList<>();
        // First pass only records whether any item in a "可选体检项目" group is selected; the second
        // pass depends on that flag.
        boolean success = false;
        //可选项目是否有选
        for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
            if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                    if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).isSel()) {
                        success = true;
                    }
                }
            }
        }

        //取可选项目
        for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
            if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                    // Price for the current member: woman price when sex is 0, man price
                    // otherwise.
                    double p = familyBean.sex == 0 ? beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getWomanPrice() : beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getManPrice();
                    if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).isSel()) {
                        // Selected items that cost 0 for this sex are left out of the list but
                        // still count toward success.
                        if (p != 0) {
                            mList.add(beanDetail.getOtherJsonObject().get(i).getItemList().get(k));
                        }
                    }
                }
            } else if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("其他")) {
                for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                    double p = familyBean.sex == 0 ? beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getWomanPrice() : beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getManPrice();
                    // Items of the "其他" groups appear only when some optional item is selected.
                    // For example, if nothing optional is ticked, the selected section is empty
                    // and hidden even though "其他" items exist.
                    if (success) {
                        if (p != 0) {
                            mList.add(beanDetail.getOtherJsonObject().get(i).getItemList().get(k));
                        }
                    }
                }
            }
        }

        return mList;
    }

    private boolean couldCommit() {
        // Checks run in a fixed order and stop at the first failure, so only one message is shown
        // at a time: date, address, hospital branches, member details, then sex fit of selected
        // items.
        if (getSelDate() == null || getSelDate().equals("")) {
            ToastUtil.showMessage("请选择日期！");
            return false;
        }
        if (mAddressInfo == null) {
            ToastUtil.showMessage("请选择收货地址！");
            return false;
        }
        if (beanDetail.getHospitalBranchDtos() == null || beanDetail.getHospitalBranchDtos().size() <= 0) {
            ToastUtil.showMessage("没有医院数据！");
            return false;
        }

        // Phone, ID card and name must all be non-empty; otherwise the dialog offers to open the
        // member editor instead of ordering.
        if (familyBean.phone == null || familyBean.phone.equals("") || familyBean.idCardClear == null || familyBean.idCardClear.equals("") || familyBean.name == null || familyBean.name.equals("")) {
            yesNoDialog.show((familyBean.name == null ? "" : familyBean.name) + "还有未完善的信息，请立即完善信息！", onDialogListener);
            return false;
        }   //判断是否选择指定项目的性别是否相对应
        boolean success = true;
        if (beanDetail.getOtherJsonObject() != null || beanDetail.getOtherJsonObject().size() == 0) {
            for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
                if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                    for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                        if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).isSel()) {
                            // A selected item priced 0 for the member's sex is treated as not
                            // offered to that sex. Sex values other than 0 and 1 skip this check.
                            if (familyBean.sex == 0) {
                                if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getWomanPrice() == 0) {
                                    success = false;
                                    break;
                                }
                            } else {
                                if (familyBean.sex == 1) {
                                    if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getManPrice() == 0) {
                                        success = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // only the first optional-project group is checked
                    break;
                }
            }
        }
        if (!success) {
            ToastUtil.showMessage("该项目仅适用于" + (familyBean.sex == 0 ? "男" : "女") + "性");
            return false;
        }
        return true;
    }

    private String getSelDate() {
        // The strip selection is read only while selCalendar is null; once a date is stored it is
        // returned as is.
        if (selCalendar == null) {
            if (dateAdapter.getSelId() != -1) {
                selCalendar = list_calendar.get(dateAdapter.getSelId());
            } else {
                selCalendar = null;
            }
        }

        if (selCalendar == null) {
            return "";
        }

        String time = "";
        String th = "";
        // Calendar.MONTH is zero-based, so 1 is added and single digits padded: MONTH 2 and
        // DAY_OF_MONTH 5 give "-03-05" in the yyyy-MM-dd string.
        if (selCalendar.get(Calendar.MONTH) + 1 < 10) {
            th = "0" + (selCalendar.get(Calendar.MONTH) + 1);
        } else {
            th = (selCalendar.get(Calendar.MONTH) + 1) + "";
        }
        time = selCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + selCalendar.get(Calendar.DAY_OF_MONTH) : ("" + selCalendar.get(Calendar.DAY_OF_MONTH));
        time = selCalendar.get(Calendar.YEAR) + "-" + th + "-" + time;
        return time;
    }

    /**
     * Handles the incomplete-member dialog: confirming opens FamilyInfoAty for the current member
     * with index 2, and cancelling just closes it.
     */
    private YesNoDialog.OnDialogListener onDialogListener = new YesNoDialog.OnDialogListener() {
        @Override
        public void Sure() {
            Intent intent = new Intent(getActivity(), FamilyInfoAty.class);
            intent.putExtra("info", familyBean);
            intent.putExtra("index", 2);
            startActivity(intent);
        }

        @Override
        public void cancel() {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent (e.g. the picker was left with back) keeps the current address and
        // hospital.
        if (data == null) {
            return;
        }
        if (requestCode == 102) {//地址管理返回
            AddressInfo info = data.getParcelableExtra("info");
            // Keeps the previous address when the manager returns no "info" extra.
            mAddressInfo = info == null ? mAddressInfo : info;
            initAddr();
        } else if (requestCode == 101) {//医院Id
            String value = data.getStringExtra("value");
            String name = data.getStringExtra("name");
            // A blank or missing id becomes 0; otherwise the string must parse as a long.
            currentHospitalId = (value == null || value.equals("")) ? 0 : Long.parseLong(value);
            tvHospital.setText(name);
        }
    }

    @OnClick({R.id.leftIcon, R.id.ll_hospital, R.id.tv_change_family, R.id.ll_addr, R.id.tv_pay, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.ll_hospital:
                // The hospital picker reports back through onActivityResult with request code 101.
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("serviceType", 6);
                intent.putExtra("type", 0);
                intent.putExtra("couldAll", false);
                intent.putExtra("hhcBean", beanDetail);
                intent.putExtra("mType", 0);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_pay:
                // Nothing is sent unless every check in couldCommit passes.
                if (couldCommit()) {
                    toBuy();
                }
                break;
            case R.id.ll_addr:
                Intent intent1 = new Intent(getActivity(), AddressManagerActivity.class);
                intent1.putExtra("index", 0);
                startActivityForResult(intent1, 102);
                break;
            case R.id.tv_change_family:
                // No result is awaited here; the chosen member comes back as a SEL_FAMILY event.
                Intent intent2 = new Intent(getActivity(), SelFamilyAty.class);
                intent2.putExtra("bean", beanDetail);
                intent2.putExtra("isFirstSel", false);
                startActivity(intent2);
                break;
            case R.id.ll_calendar:
                Intent intent3 = new Intent(getActivity(), HhcAppointCalendarAty.class);
                intent3.putExtra("bean", beanDetail);
                // Copies the strip selection into selCalendar so the calendar page opens on the
                // same day; its choice returns as a SEL_CALENDAR event.
                if (dateAdapter.getSelId() != -1) {
                    selCalendar = list_calendar.get(dateAdapter.getSelId());
                }
                intent3.putExtra("selCalendar", selCalendar);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Total = base price + business fee + selected extras. For example, totalPrice 0, woman total
     * 300, fee 20, a selected item priced 50 and one "其他" item priced 10 for a female member give
     * 300 + 20 + 60 = 380, formatted by DoubleUtils.toTwoDouble with "元" appended.
     */
    public void setPrice() {

        //基础套餐价格
        double bPrice = 0;
        if (beanDetail.getTotalPrice() > 0) {
            bPrice = beanDetail.getTotalPrice();
        } else {
            // A positive unified totalPrice ignores sex; otherwise sex 0 takes the woman total and
            // any other value the man total.
            bPrice = familyBean.sex == 0 ? beanDetail.getWomanTotalPrice() : beanDetail.getManTotalPrice();
        }
        //实检项目价格
        double fPrice = 0;
        if (beanDetail.getPhysicalExaminationBusiness() != null) {
            fPrice = beanDetail.getPhysicalExaminationBusiness().getPrice();
        }
        //选中项目价格
        double sPrice = getSelPrice(familyBean.sex);
        Log.e("总价", bPrice + "   " + fPrice + "  " + sPrice);
        tvPriceAll.setText(DoubleUtils.toTwoDouble(bPrice + fPrice + sPrice) + "元");
    }

    /**
     * Mirrors getSelProjList's rules but sums prices, so zero-priced items add nothing and the
     * total matches the listed items.
     */
    private double getSelPrice(int sex) {
        double sPrice = 0;
        boolean success = false;
        //可选项目是否有选
        if (beanDetail.getOtherJsonObject() != null || beanDetail.getOtherJsonObject().size() == 0) {
            for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
                if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                    for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                        if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).isSel()) {
                            success = true;
                            sPrice = sPrice + (sex == 0 ? beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getWomanPrice() : beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getManPrice());
                        }
                    }
                }
            }
        }
        // "其他" items are charged only when at least one optional item is selected, the same
        // condition that shows them in the list.
        if (success) {//收费额外项目
            for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
                if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("其他")) {
                    for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                        sPrice = sPrice + (sex == 0 ? beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getWomanPrice() : beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getManPrice());
                    }
                }
            }
        }
        return sPrice;
    }

    public void showSelAddr(boolean isSelAddr) {
        // Only the phone's visibility is restored here; initAddr writes the name, phone and
        // address texts.
        if (isSelAddr) {
            tvPhone.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("暂无收货地址");
            tvPhone.setVisibility(View.GONE);
            tvAddr.setText("请设置收货地址，方便相关产品寄给您");
        }
    }

    private void setSeltime(Calendar calendar) {
        tvSelTime.setVisibility(View.VISIBLE);
        String th = "";
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            th = "0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            th = (calendar.get(Calendar.MONTH) + 1) + "";
        }
        String time = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : ("" + calendar.get(Calendar.DAY_OF_MONTH));
        // The prefix "体检时间已选择：" is eight characters, so the span from index 8 to the end colours
        // just the date.
        String tip = "体检时间已选择：" + calendar.get(Calendar.YEAR) + "-" + th + "-" + time;

        tvSelTime.setText(MyUtil.getSpannableString(tip, 8, tip.length(), 0xfff79335));
    }

    private void toBuy() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        List<Long> lList = new ArrayList<>();
        //可选项目是否有选
        for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
            if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                for (int k = 0; k < beanDetail.getOtherJsonObject().get(i).getItemList().size(); k++) {
                    if (beanDetail.getOtherJsonObject().get(i).getItemList().get(k).isSel()) {
                        lList.add(beanDetail.getOtherJsonObject().get(i).getItemList().get(k).getId());
                    }
                }
            }
        }
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.physicalExamOrderUploadInfoMixMatch(beanDetail.getId(), getSelDate(),
                        familyBean, mAddressInfo, currentHospitalId, lList, pushdoctorId),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Message, String code) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(Message);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Message) {
                        // Closes the earlier screens of this booking flow, then this one, so
                        // returning from payment does not lead back into the flow.
                        ActivityStashManager.getInstance().finishActivity(HospitalHealthCheckAty.class);
                        ActivityStashManager.getInstance().finishActivity(HhcMixMatchAppointAty.class);
                        ActivityStashManager.getInstance().finishActivity(HhcMixMatchDetailAty.class);
                        ActivityStashManager.getInstance().finishActivity(HhcMixMatchDetail2Aty.class);
                        finish();
                        ProgressDialogUtil.closeProgressDialog();
                        PayOrderBean json = bean.getModel(PayOrderBean.class);
                        Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                        intent.putExtra("purchaseType", 3);
                        intent.putExtra("orderId", json.getId());
                        // The order's money is passed as both the price and the final price.
                        intent.putExtra("price", json.getMoney());
                        intent.putExtra("pricefinal", json.getMoney());
                        intent.putExtra("title", "体检");
                        startActivity(intent);
                    }
                });

    }
}
