/*
 * Lets the user book a scheduled quick-consultation slot for a family member and then start paying
 * for it. The doctor, the schedule slot and the consultation arrive as serializable intent extras
 * and fill the header and price views once, in initView. loadFamily then fetches the family list,
 * and the adapter's selected index into that list drives every later step. Pressing pay runs
 * couldCommit, which needs a selected member with name, phone and ID filled in; commit then posts
 * the order and, on success, closes the booking screens and opens the payment screen. A
 * REFRESH_HOME event reloads the family list, so member edits made on other screens show up here.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PayOrderBean;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorDetailBean;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.business.home.adapter.ServiceAppointAdapter;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.OrderQdAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.YesNoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ServiceAppointAty extends BaseActivity {
    /**
     * These view fields are filled by the ButterKnife binding call in onCreate, so they are null
     * until it has run.
     */
    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    ImageView ivHead;
    TextView tvHospital;
    TextView tvName;
    TextView tvZc;
    TextView tvTime;
    TextView tvKs;
    TextView tvPriceGhf;
    TextView tvPriceAll;
    TextView tvPay;
    RecyclerView recycler;
    ServiceAppointAdapter adapter;
    TextView tvAddFamily;

    /**
     * Backing list for the adapter. loadFamily replaces this reference with the server list, and
     * every adapter.getSelId() index is read against whichever list it holds at that moment.
     */
    List<FamilyBean> familyBeans = new ArrayList<>();
    /**
     * Doctor details, schedule slot and consultation come from the launching intent. initView
     * dereferences all three, so the caller must supply every one of these extras.
     */
    QdDoctorDetailBean bean;
    private QdSchedulingBean itemBean;
    private QuickConsultationBean consultationBean;
    YesNoDialog yesNoDialog;

    /**
     * Shown by couldCommit when the chosen member's record is incomplete. Confirming opens the
     * family info screen for that same member with index 2; cancelling does nothing and leaves the
     * booking as it was.
     */
    private YesNoDialog.OnDialogListener onDialogListener=new YesNoDialog.OnDialogListener() {
        @Override
        public void Sure() {
            Intent intent=new Intent(getActivity(), FamilyInfoAty.class);
            intent.putExtra("info",familyBeans.get(adapter.getSelId()));
            intent.putExtra("index",2);
            startActivity(intent);
        }

        @Override
        public void cancel() {

        }

    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_service_appoint);
        // Binding has to happen before initView, because initView writes straight into the bound
        // views.
        ButterKnife.bind(this);
        initView();
        // The family list is fetched only after the views and adapter exist, because the response
        // writes directly into the adapter.
        loadFamily();
    }

    private void initView() {
        bean= (QdDoctorDetailBean) getIntent().getSerializableExtra("bean");
        itemBean= (QdSchedulingBean) getIntent().getSerializableExtra("item");
        consultationBean= (QuickConsultationBean) getIntent().getSerializableExtra("QuickConsultationBean");
        yesNoDialog=new YesNoDialog(getActivity());
        titleName.setText("服务预约");
        adapter=new ServiceAppointAdapter(familyBeans);
        // Vertical scrolling is turned off in this list's layout manager, so the list never
        // scrolls on its own.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        GlideUtilsLx.setImgeView(ivHead,bean.getQuickConsultationDoctorDto().getHospitalImageUrl());
        tvHospital.setText(bean.getQuickConsultationDoctorDto().getHospitalName());
        tvName.setText(bean.getQuickConsultationDoctorDto().getName());
        tvZc.setText(bean.getQuickConsultationDoctorDto().getTitleName());
        tvTime.setText(itemBean.getSchedulingDate());
        // Shows the date, its weekday from getWeek and a half-day marker. A reservedTime of 1
        // gives the morning text, and any other value gives the afternoon text.
        tvTime.setText(itemBean.getSchedulingDate()+"   "+getWeek(itemBean.getSchedulingDate())+"  "+(itemBean.getReservedTime()==1?"上午":"下午"));
        tvKs.setText(bean.getQuickConsultationDoctorDto().getDeptName());
        tvPriceGhf.setText("¥"+bean.getQuickConsultationDoctorDto().getPrice());
        // The total is the doctor's registration price, held as a string and parsed to a double,
        // plus the consultation price. For example, a price of "50" with a consultation price of
        // 30 sums to 80 before toTwoDouble formats it.
        tvPriceAll.setText("¥"+ DoubleUtils.toTwoDouble(DoubleUtils.parseDouble(bean.getQuickConsultationDoctorDto().getPrice())+consultationBean.getPrice()));
    }

    private void loadFamily() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {


            @Override
            public void Faill(String msg, String ErrorCode) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Response) {
                List<FamilyBean> newBeans=bean.getList(FamilyBean.class);
                if (newBeans!=null){
                    familyBeans=newBeans;
                    // A lone family member is preselected. With zero or several members, the
                    // selection is reset to -1, so the user must pick someone before couldCommit
                    // lets payment proceed.
                    if (familyBeans.size()==1){
                        adapter.setSelId(0);
                    }else {
                        adapter.setSelId(-1);
                    }
                    adapter.setNewData(familyBeans);
                    recycler.setAdapter(adapter);
                }

            }
        });
    }

    /**
     * Click handler wired up by the binding class for the back icon, the pay button and the
     * add-family button. Add-family starts AddFamilyAty with index 1 and request code 100.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_pay:
                if (couldCommit()){
                    commit();
                }
                break;
            case R.id.tv_add_family:
                Intent intent1 = new Intent(getActivity(), AddFamilyAty.class);
                intent1.putExtra("index", 1);
                startActivityForResult(intent1,100);
                break;
        }
    }

    private void commit() {
        // Precondition: couldCommit has just returned true, so the selected index points at a
        // member whose name, phone and ID are filled in.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationOrder(bean,itemBean,familyBeans.get(adapter.getSelId())), new HttpConnection.NetWorkCall() {


            @Override
            public void Faill(String msg, String ErrorCode) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Response) {
                // Closes every screen of the booking and order flow, this one included, and then
                // opens payment for the new order.
                ActivityStashManager.getInstance().finishActivity(QuickDiagnosisAty.class);
                ActivityStashManager.getInstance().finishActivity(QuickDiagnosisDetailAty.class);
                ActivityStashManager.getInstance().finishActivity(DoctorDetailQdAty.class);
                ActivityStashManager.getInstance().finishActivity(DoctorSchedulingMoreAty.class);
                ActivityStashManager.getInstance().finishActivity(ServiceAppointAty.class);
                ActivityStashManager.getInstance().finishActivity(OrderQdAty.class);
                ActivityStashManager.getInstance().finishActivity(OrderQdDetailAty.class);
                PayOrderBean payOrderBean = bean.getModel(PayOrderBean.class);
                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                intent.putExtra("purchaseType", 1);
                intent.putExtra("orderId", payOrderBean.getId()); // 订单Id
                // The order's money is passed as both the listed price and the final price, with
                // purchaseType 1.
                intent.putExtra("price", payOrderBean.getMoney());
                intent.putExtra("pricefinal", payOrderBean.getMoney()); //实际支付
                intent.putExtra("title", "门诊快诊");
                startActivity(intent);
            }
        });
    }

    private boolean couldCommit(){
        // -1 means no member is selected; loadFamily sets it whenever the list does not hold
        // exactly one member.
        if (adapter.getSelId() == -1){
            DialogUtil.toast(getActivity(),"请选择预约人！");
            return false;
        }
        // A member counts as incomplete when phone, idCardClear or name is null or empty. The
        // dialog text starts with the member's name, or with nothing if the name is null.
        if (familyBeans.get(adapter.getSelId()).phone==null||familyBeans.get(adapter.getSelId()).phone.equals("")||familyBeans.get(adapter.getSelId()).idCardClear==null||familyBeans.get(adapter.getSelId()).idCardClear.equals("")||familyBeans.get(adapter.getSelId()).name==null||familyBeans.get(adapter.getSelId()).name.equals("")){
            yesNoDialog.show((familyBeans.get(adapter.getSelId()).name!=null?familyBeans.get(adapter.getSelId()).name:"" )+"还有未完善的信息，请立即完善信息！",onDialogListener);
            return false;
        }

        return true;
    }

    /**
     * Delivered on the main thread. Only REFRESH_HOME is handled; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_HOME:
                loadFamily();
                break;
        }
    }

    /**
     * Maps a yyyy-MM-dd date to its Chinese weekday name using Calendar.DAY_OF_WEEK, where 1 is
     * Sunday and 7 is Saturday. If the text does not parse, the exception is printed and the
     * calendar keeps the current date, so today's weekday is returned.
     */
    public String getWeek(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = "";
        int index = cal.get(Calendar.DAY_OF_WEEK);
        if (index == 1) {
            str += "星期日";
        }
        if (index == 2) {
            str += "星期一";
        }
        if (index == 3) {
            str += "星期二";
        }
        if (index == 4) {
            str += "星期三";
        }
        if (index == 5) {
            str += "星期四";
        }
        if (index == 6) {
            str += "星期五";
        }
        if (index == 7) {
            str += "星期六";
        }
        return str;
    }
}
