/*
 * Lets the user book an in-person consultation with a doctor for a chosen schedule slot and then
 * pay for it. onCreate binds the views, initView fills in the doctor, hospital, slot and price
 * from intent extras, and loadFamily fetches the user's family members into a single-choice list.
 * The pay button runs couldCommit, which requires a selected member with a phone, ID card and
 * name, before commit posts the booking and opens the payment screen with the returned order.
 * Every step reads the shared familyBeans list and the adapter's selected index, and a
 * REFRESH_HOME event reloads the members.
 */
package com.ixrarel.user.business.mine;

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
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PayOrderBean;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.business.home.adapter.ServiceAppointAdapter;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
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

public class Hhc100AppointAty extends BaseActivity {

    /**
     * Each successful loadFamily response replaces this list. The adapter's selected index is a
     * position in it, so the list and the index must always change together.
     */
    List<FamilyBean> familyBeans = new ArrayList<>();
    private long orderId;
    private long hospitalBranchId;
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
    TextView tvAddFamily;
    TextView tvPayContent;
    Hhc100DoctorBean bean;
    private String hospitalName;
    private QdSchedulingBean itemBean;
    ServiceAppointAdapter adapter;
    YesNoDialog yesNoDialog;
    /**
     * couldCommit shows this dialog when the selected member lacks data. Confirming opens that
     * member's info screen with index 2 so the missing fields can be filled in, and cancel just
     * closes the dialog.
     */
    private YesNoDialog.OnDialogListener onDialogListener = new YesNoDialog.OnDialogListener() {
        @Override
        public void Sure() {
            Intent intent = new Intent(getActivity(), FamilyInfoAty.class);
            intent.putExtra("info", familyBeans.get(adapter.getSelId()));
            intent.putExtra("index", 2);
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
        ButterKnife.bind(this);
        // initView must run before loadFamily, because the response handler uses the adapter and
        // the recycler that initView sets up.
        initView();

        loadFamily();
    }

    private void initView() {
        tvPayContent.setVisibility(View.GONE);
        // orderId is still 0 when it is read as the default, so a missing extra leaves it at 0.
        orderId = getIntent().getLongExtra("orderId", orderId);
        // The bean and item extras are used below without null checks, so the caller must always
        // supply both.
        bean = (Hhc100DoctorBean) getIntent().getSerializableExtra("bean");
        itemBean = (QdSchedulingBean) getIntent().getSerializableExtra("item");
        hospitalName = getIntent().getStringExtra("hospitalName");
        hospitalBranchId = getIntent().getLongExtra("hospitalBranchId",0);

        yesNoDialog = new YesNoDialog(getActivity());
        titleName.setText("面诊预约");
        adapter = new ServiceAppointAdapter(familyBeans);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        GlideUtilsLx.setImgeView(ivHead, bean.getHospitalImageUrl());
        tvHospital.setText(hospitalName);
        tvName.setText(bean.getName());
        tvZc.setText(bean.getTitleName());
        tvTime.setText(itemBean.getSchedulingDate());
        // Shows the slot date, the weekday label from getWeek and a half-day label. A reservedTime
        // of 1 picks the first label, and any other value picks the second.
        tvTime.setText(itemBean.getSchedulingDate() + "   " + getWeek(itemBean.getSchedulingDate()) + "  " + (itemBean.getReservedTime() == 1 ? "上午" : "下午"));
        tvKs.setText(bean.getDeptName());
        // The registration fee and the total both show the doctor's price, formatted by
        // DoubleUtils.toTwoDouble.
        tvPriceGhf.setText("¥" + DoubleUtils.toTwoDouble(bean.getPrice()));
        tvPriceAll.setText("¥" + DoubleUtils.toTwoDouble(bean.getPrice()));
    }

    private void loadFamily() {
        // Fetches the family members with argument 0. On failure only the first callback string is
        // toasted, and the list and selection stay as they were.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String from, String msg) {
                ToastUtil.showMessage(from);

            }

            @Override
            public void OnResponse(BaseHttpBean model, String info) {
                List<FamilyBean> newBeans = model.getList(FamilyBean.class);

                if (newBeans != null) {
                    familyBeans = newBeans;
                    // A single member is preselected at index 0 so the user can pay straight away.
                    // With several members the selection is -1, and couldCommit will then ask the
                    // user to choose.
                    if (familyBeans.size() == 1) {
                        adapter.setSelId(0);
                        tvPriceAll.setText("¥" + DoubleUtils.toTwoDouble(bean.getPrice()));
                    } else {
                        adapter.setSelId(-1);
                    }
                    adapter.setNewData(familyBeans);
                    // Setting the adapter again after setNewData makes the RecyclerView rebind
                    // every row with the new list and selection.
                    recycler.setAdapter(adapter);
                }

            }
        });

    }

    public void onViewClicked(View view) {
        switch (view
                .getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_pay:
                if (couldCommit()) {
                    commit();
                }
                break;
            case R.id.tv_add_family:
                Intent intent = new Intent(getActivity(), AddFamilyAty.class);
                intent.putExtra("index", 1);
                // Opens the add-member screen with index 1 and request code 100.
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void commit() {
        // Sends the doctor, slot, selected member, orderId and hospitalBranchId. This runs only
        // after couldCommit succeeds, so the selected index is a valid position in familyBeans.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.faceConsultation(bean, itemBean, familyBeans.get(adapter.getSelId()), orderId,hospitalBranchId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String from, String msg) {
                ToastUtil.showMessage(from);
            }

            @Override
            public void OnResponse(BaseHttpBean model, String info) {

                // The returned order's id and money go to the payment screen with purchaseType 4,
                // and price and pricefinal both receive the same amount.
                PayOrderBean payOrderBean = model.getModel(PayOrderBean.class);
                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                intent.putExtra("purchaseType", 4);
                intent.putExtra("orderId", payOrderBean.getId());
                intent.putExtra("price", payOrderBean.getMoney());
                intent.putExtra("pricefinal", payOrderBean.getMoney());
                intent.putExtra("title", "健康快乐100分包-面诊服务");
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread. REFRESH_HOME reloads the member list, and every other event value
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent userInfoEvent) {
        switch (userInfoEvent) {
            case REFRESH_HOME:
                loadFamily();
                break;
        }
    }

    /**
     * Returns true only when a member is selected and that member's phone, idCardClear and name
     * are all non-null and non-empty. With no selection it shows a toast. With a missing field it
     * shows the dialog, prefixed by the member's name or an empty string, and offers to complete
     * the data.
     */
    private boolean couldCommit() {
        if (adapter.getSelId() == -1) {
            DialogUtil.toast(getActivity(), "请选择预约人！");
            return false;
        }

        if (familyBeans.get(adapter.getSelId()).phone == null || familyBeans.get(adapter.getSelId()).phone.equals("") ||
                familyBeans.get(adapter.getSelId()).idCardClear == null || familyBeans.get(adapter.getSelId()).idCardClear.equals("") ||
                familyBeans.get(adapter.getSelId()).name == null || familyBeans.get(adapter.getSelId()).name.equals("")) {
            yesNoDialog.show((familyBeans.get(adapter.getSelId()).name != null ? familyBeans.get(adapter.getSelId()).name : "") + "还有未完善的信息，请立即完善信息！", onDialogListener);
            return false;
        }

        return true;
    }

    /**
     * 根据日期 获取星期
     */
    public String getWeek(String date) {
        // Parses date as yyyy-MM-dd and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
        // Saturday, to a label. For example, a value of 4 appends the Wednesday label.
        SimpleDateFormat simpleDateformat1 = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间
        Calendar c1 = Calendar.getInstance();
        try {
            c1.setTime(simpleDateformat1.parse(date));
        } catch (ParseException e) {
            // If the text does not parse, the stack trace is printed and c1 keeps the current
            // time, so the label for today is returned.
            e.printStackTrace();
        }// 需要将字符串转成Date类型
        int weekday = c1.get(Calendar.DAY_OF_WEEK);
        String week = "";
        if (weekday == 1) {
            week = week + "星期日";
        }
        if (weekday == 2) {
            week = week + "星期一";
        } // 1代表星期日，2代表星期一，如此类推
        if (weekday == 3) {
            week = week + "星期二";

        }
        if (weekday == 4) {
            week = week + "星期三";

        }
        if (weekday == 5) {
            week = week + "星期四";

        }
        if (weekday == 6) {
            week = week + "星期五";

        }
        if (weekday == 7) {
            week = week + "星期六";
        }
        return week;
    }
}
