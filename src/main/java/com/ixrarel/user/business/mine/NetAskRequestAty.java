/*
 * Lets the user pick a date plus a start and end time for a network follow-up, validates the
 * choice, and posts it as JSON: either as a new service application or as a time change to an
 * existing one. Intent extras read in initData choose the mode (isChange) and supply the ids.
 * ButterKnife binds the views and sends every click to onViewClicked. The date comes from a
 * DatePickerPopWin into tvDate, and the times come from two TimeSelector dialogs into tvTimeS and
 * tvTimeE. Those TextViews are the shared state read by the handlers, couldCommit and both commit
 * methods. On success, ASK_REQUEST_SUC is posted and the screen closes.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.HfuDetailBean;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.business.mine.bean.OrderAppreciationListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.DatePickerPopWin;
import com.yuki.library.timeselector.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetAskRequestAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    TextView tvDate;
    RelativeLayout rlDate;
    TextView tvTimeS;
    RelativeLayout rlTimeS;
    TextView tvTimeE;
    RelativeLayout rlTimeE;
    TextView tvCancel;
    TextView tvSure;

    private TimeSelector selTimeE;
    private TimeSelector selTimeS;
    HfuDetailBean detailBean;
    private ApplyHistoryBean historyBean;
    private HfuDetailBean.ItemList item;
    private List<OrderAppreciationListBean> listBeans = new ArrayList<>();
    /**
     * When true, the title changes and tv_sure calls commitChange, which sends historyBean's id,
     * instead of commit.
     */
    private boolean isChange = false;//是否是修改时间
    long detailBeanId;
    String startTime, endTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_net_ask_request);
        // Must precede initView, because initView writes titleName and that field is only assigned
        // by the binding.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // item and detailBean may be absent. commit reads historyBean in their place when either
        // is null, so at least one source per id must be supplied.
        item = (HfuDetailBean.ItemList) getIntent().getSerializableExtra("item");
        detailBean = (HfuDetailBean) getIntent().getSerializableExtra("detailBean");
        isChange = getIntent().getBooleanExtra("isChange", false);
        historyBean = (ApplyHistoryBean) getIntent().getSerializableExtra("historyBean");
        // Defaults to 0 when the extra is missing.
        detailBeanId = getIntent().getLongExtra("detailBeanId", 0);
    }

    private void initView() {
        if (!isChange) {
            titleName.setText("医生网络随访申请");
        } else {
            titleName.setText("医生网络随访修改时间");
        }
        startTime = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date());
        // Both selectors use MODE.HM, so only hour and minute are picked. The handlers keep only
        // the last five characters of each result.
        selTimeS = new TimeSelector(this, resultHandlerS, "2010-01-01 00:01", "2010-12-01 23:56");
        selTimeS.setTitle("开始时间");
        selTimeS.setMode(TimeSelector.MODE.HM);
        selTimeE = new TimeSelector(this, resultHandlerE, "2010-01-01 00:01", "2010-12-01 23:56");
        selTimeE.setTitle("选择结束时间");
        selTimeE.setMode(TimeSelector.MODE.HM);
    }

    /**
     * sure chooses which field receives the picked dateTime: false stores it in startTime, true in
     * endTime. onViewClicked always passes true.
     */
    private void showTimePopWin(boolean sure) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getActivity(), (year, month, day, dateTime) -> {
            if (!sure) {
                startTime = dateTime;
            } else {
                endTime = dateTime;
            }
            // Zero-pads for the yyyy-MM-dd pattern: month 3 becomes "03" and day 7 becomes "07".
            String mouth = (month < 10) ? ("0" + month) : ("" + month);
            String days = (day < 10) ? ("0" + day) : ("" + day);

            // Both sides are parsed with the same day-only pattern, so today passes and only
            // earlier days are rejected. A rejected pick leaves tvDate unchanged.
            if (DateUtil.dateStr2Long(year + "-" + mouth + "-" + day, "yyyy-MM-dd") < DateUtil.dateStr2Long(DateUtil.dateLong2Str(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                DialogUtil.toast(getActivity(), "选择日期不能小于当前日期！");
            } else {
                tvDate.setText(year + "-" + mouth + "-" + days);
            }
        }).textConfirm("完成")
                .textCancel("取消")
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(getResources().getColor(R.color.color_00b38b))
                .colorConfirm(getResources().getColor(R.color.color_00b38b))
                .minYear(1900)
                .maxYear(2550).dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", ""))
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_date:
                showTimePopWin(true);
                break;
            case R.id.rl_time_s:
                // A date is required first, because the time handlers build the full start
                // timestamp from tvDate's text.
                if (tvDate.getText().toString().equals("")) {
                    DialogUtil.toast(getActivity(), "请先选择日期！");
                    return;
                }
                selTimeS.show();
                break;
            case R.id.rl_time_e:
                if (tvDate.getText().toString().equals("")) {
                    DialogUtil.toast(getActivity(), "请先选择日期！");
                    return;
                }
                selTimeE.show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // couldCommit shows its own toast when it fails. A JSONException is only printed,
                // and no request is sent.
                if (couldCommit()) {
                    try {
                        if (!isChange) {
                            commit();
                        } else {
                            commitChange();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.left_icon:
                finish();
                break;
        }
    }

    /**
     * 判断时间是否选择完毕
     */
    private boolean couldCommit() {
        // Checks run in order: empty date, then either time empty, then start before now, then
        // start after end. For example, today with start 09:00 while the clock reads 10:00 is
        // rejected at the third check.
        if (tvDate.getText().toString().equals("")) {
            DialogUtil.toast(getActivity(), "请选择日期！");
            return false;
        }
        if (tvTimeS.getText().toString().equals("") || tvTimeE.getText().toString().equals("")) {
            DialogUtil.toast(getActivity(), "请选择时间！");
            return false;
        }

        if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + tvTimeS.getText().toString(), "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
            DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
            return false;
        }
        // Only the HH:mm parts are compared, and only a strictly later start is rejected, so equal
        // start and end times pass.
        if ((DateUtil.dateStr2Long(tvTimeS.getText().toString(), "HH:mm") > DateUtil.dateStr2Long(tvTimeE.getText().toString(), "HH:mm"))) {
            DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
            return false;
        }
        return true;
    }

    private TimeSelector.ResultHandler resultHandlerS = new TimeSelector.ResultHandler() {
        @Override
        public void handle(String time) {
            // Keeps only the last five characters of the selector result, so a result ending in
            // "09:30" gives "09:30".
            String mstart = time.substring(time.length() - 5, time.length()).replace("-", ".");
            String mend = tvTimeE.getText().toString();
            // Rejects a start that falls before now on the chosen date, using tvDate combined with
            // the new time.
            if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + mstart, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
                DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
                return;
            }
            // The start-versus-end check runs only once an end time is shown. The first start pick
            // skips it.
            if (mstart != null && !mstart.equals("") && tvTimeE.getText().toString() != null && !tvTimeE.getText().toString().equals("")) {
                if ((DateUtil.dateStr2Long(mstart, "HH:mm") > DateUtil.dateStr2Long(mend, "HH:mm"))) {
                    DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
                    return;
                }
            }
            // Set only after both checks pass, so a rejected pick keeps the previous start time.
            tvTimeS.setText(mstart);
        }
    };

    private TimeSelector.ResultHandler resultHandlerE = new TimeSelector.ResultHandler() {
        @Override
        public void handle(String time) {
            String mstart = tvTimeS.getText().toString();
            String mend = time.substring(time.length() - 5, time.length()).replace("-", ".");
            // The end handler also rechecks the start already shown against the current time,
            // because that start may have become past while the screen was open.
            if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + mstart, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
                DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
                return;
            }
            // Compares only when a start time is already present. Otherwise the end is accepted
            // without an ordering check.
            if (tvTimeS.getText().toString() != null && !tvTimeS.getText().toString().equals("") && mend != null && !mend.equals("")) {
                if ((DateUtil.dateStr2Long(mstart, "HH:mm") > DateUtil.dateStr2Long(mend, "HH:mm"))) {
                    DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
                    return;
                }
            }
            tvTimeE.setText(time.substring(time.length() - 5, time.length()).replace("-", "."));
        }
    };

    /**
     * 提交服务申请
     *
     * @throws JSONException
     */
    private void commit() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("date", tvDate.getText().toString());
        // time is sent as "start-end", for example "09:00" and "10:30" give "09:00-10:30".
        json.put("time", tvTimeS.getText().toString() + "-" + tvTimeE.getText().toString());
        ProgressDialogUtil.showProgressDialog(getActivity());
        long itemId;//服务项id
        long hosatilId;//hospitalId
        long orderId;//订单号
        // Each id comes from the intent beans when they are present and from historyBean
        // otherwise. Without detailBean, the hospital id sent is 0.
        if (item != null) {
            itemId = item.getId();
        } else {
            itemId = historyBean.getHospitalPackageOrderItemId();
        }
        if (detailBean != null) {
            hosatilId = detailBean.getHospitalId();
            orderId = detailBean.getId();
        } else {
            orderId = historyBean.getHospitalPackageOrderId();
            hosatilId = 0;
        }
        // Both callbacks close the progress dialog opened above. A failure only shows the server's
        // error text and keeps the screen open for another try.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyService(itemId, 0, json.toString(), hosatilId, ""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String erroDetail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseBean, String Method) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("申请成功！");
                EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                // Closes this screen, then opens FuApplyHistoryAty with the same item, order and
                // hospital ids used in the request. itemType follows the same item-or-historyBean
                // choice.
                finish();
                Intent intent = new Intent(getActivity(), FuApplyHistoryAty.class);
                if (item != null) {
                    intent.putExtra("itemType", item.getType());
                } else {
                    intent.putExtra("itemType", historyBean.getType());
                }
                intent.putExtra("detailBeanId", orderId);
                intent.putExtra("hospitalId", hosatilId);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
            }
        });
    }


    /**
     * 修改时间
     *
     * @throws JSONException
     */
    private void commitChange() throws JSONException {
        ProgressDialogUtil.showProgressDialog(getActivity());
        JSONObject json = new JSONObject();
        json.put("date", tvDate.getText().toString());
        json.put("time", tvTimeS.getText().toString() + "-" + tvTimeE.getText().toString());
        // Change mode sends only historyBean's id, so historyBean must be present whenever
        // isChange is true.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyServiceChange(historyBean.getId(), json.toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String erroDetail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseBean, String Method) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("申请成功！");
                // Posts the same event as commit, so listeners treat new and changed applications
                // alike. No further screen is opened.
                EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                finish();
            }
        });
    }
}
