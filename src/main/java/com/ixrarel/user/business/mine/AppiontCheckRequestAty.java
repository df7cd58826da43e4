/*
 * Builds a check-appointment request under a hospital package order, or, when launched with
 * isChange, only moves an existing application to a new date and time. The user picks a date in
 * DatePickerPopWin and start and end times in two TimeSelectors. In new mode the user also gives
 * the hospital, an optional accompaniment voucher and the check content; the hospital is prefilled
 * by loadHospital or replaced through HosipitalActivity under request 101. couldCommit validates
 * the form, then commit or commitChange posts it, and on success each posts ASK_REQUEST_SUC and
 * finishes. initData must run first, since every later step reads the mode and beans it takes from
 * the intent.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DictionaryEntity;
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
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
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

public class AppiontCheckRequestAty extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_timeS)
    TextView tvTimeS;
    @BindView(R.id.rl_time_s)
    RelativeLayout rlTimeS;
    @BindView(R.id.tv_timeE)
    TextView tvTimeE;
    @BindView(R.id.rl_time_e)
    RelativeLayout rlTimeE;
    @BindView(R.id.rb_pzq)
    CheckBox rbPzq;
    @BindView(R.id.tv_pzq_count)
    TextView tvPzqCount;
    @BindView(R.id.ll_pjq)
    LinearLayout llPjq;
    @BindView(R.id.tv_hospital)  //显示医院名字
    TextView tvHospital;
    @BindView(R.id.ll_hospital)
    RelativeLayout llHospital;
    @BindView(R.id.et_checkContent)
    EditText etCheckContent;
    /**
     * startTime is preset to the current time in initView, and endTime receives the description
     * from the date picker.
     */
    String startTime;
    String endTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private TimeSelector selTimeS;
    private TimeSelector selTimeE;
    /**
     * commit takes the item id and type from item when present, else from historyBean, so one of
     * the two must be supplied.
     */
    private HfuDetailBean.ItemList item;
    /**
     * Required in change mode, because commitChange sends only this application's id.
     */
    private ApplyHistoryBean historyBean;
    @BindView(R.id.ll_content_show)
    LinearLayout llContentShow;
    @BindView(R.id.ll_hospital_show)
    LinearLayout llHospitalShow;
    /**
     * Supplies the order id for the voucher and hospital lookups. getOrderAppreciationList and the
     * hospital picker dereference it directly, so new mode needs it.
     */
    HfuDetailBean detailBean;
    /**
     * Replaced wholesale by the voucher response. commit reads only its first entry.
     */
    private List<OrderAppreciationListBean> listBeans = new ArrayList<>();
    /**
     * Taken from the "isChange" extra. When true, the title changes, three sections are hidden and
     * only date and time are sent.
     */
    private boolean isChange = false;
    /**
     * Used as the order id (packageOrderId) when no detailBean was passed.
     */
    private long detailBeanId;

    /** The package order's id: detailBean's, or detailBeanId when none was passed (重新申请). */
    private long packageOrderId() {
        return detailBean == null ? detailBeanId : detailBean.getId();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_appiont_check_request);
        ButterKnife.bind(this);
        // initData runs before initView because initView picks the title and hidden sections from
        // isChange.
        initData();
        initView();
        // Change mode skips both loads, since their results feed only sections that mode hides and
        // never sends.
        if (!isChange) {
            getOrderAppreciationList();
            loadHospital();
        }
    }


    private void initData() {
        item = (HfuDetailBean.ItemList) getIntent().getSerializableExtra("item");
        detailBean = (HfuDetailBean) getIntent().getSerializableExtra("detailBean");
        isChange = getIntent().getBooleanExtra("isChange", false);
        historyBean = (ApplyHistoryBean) getIntent().getSerializableExtra("historyBean");
        detailBeanId = getIntent().getLongExtra("detailBeanId", 0);
    }

    private void initView() {
        if (!isChange) {
            titleName.setText("预约检查申请");
        } else {
            titleName.setText("预约检查修改时间");
        }
        startTime = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new java.util.Date());
        // Both handlers keep only the last five characters (HH:mm) of the returned string, so the
        // date part of this range never reaches the form.
        selTimeS = new TimeSelector(this, resultHandlerS, "2010-01-01 00:01", "2010-12-01 23:56");
        selTimeS.setTitle("开始时间");
        selTimeS.setMode(TimeSelector.MODE.HM);
        selTimeE = new TimeSelector(this, resultHandlerE, "2010-01-01 00:01", "2010-12-01 23:56");
        selTimeE.setTitle("选择结束时间");
        selTimeE.setMode(TimeSelector.MODE.HM);
        // Hides the voucher, check content and hospital sections, which commitChange does not use.
        if (isChange) {
            llPjq.setVisibility(View.GONE);
            llContentShow.setVisibility(View.GONE);
            llHospitalShow.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_date, R.id.rl_time_s, R.id.rl_time_e, R.id.ll_hospital, R.id.tv_cancel, R.id.tv_sure, R.id.leftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.rl_date:
                showTimePopWin(true);
                break;
            case R.id.rl_time_s:
                // A date is required first because both time handlers join tvDate with the chosen
                // time to compare it with now.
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
            case R.id.ll_hospital:
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("serviceType", 7);
                intent.putExtra("type", 0);
                intent.putExtra("couldAll", false);
                intent.putExtra("mType", 1);
                // The result comes back in onActivityResult under request code 101.
                intent.putExtra("id", packageOrderId());
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // couldCommit shows its own toast when it returns false, so nothing is sent.
                if (couldCommit())
                    try {
                        if (isChange)
                            commitChange();
                        else
                            commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                break;
        }
    }

    private void commit() throws JSONException {
        long itemId = item == null ? historyBean.getHospitalPackageOrderItemId() : item.getId();
        // Falls back to 0 when detailBean is absent.
        long hospitalId = detailBean == null ? 0 : detailBean.getHospitalId();
        long orderId = detailBean == null ? historyBean.getHospitalPackageOrderId() : detailBean.getId();
        // If the voucher box is checked and the list is [{id 7}], this gives 7. It gives 0 when
        // the box is unchecked or the list is empty or null.
        long appreciationId = rbPzq.isChecked() ? listBeans != null && listBeans.size() > 0 ? listBeans.get(0).getId() : 0 : 0; //勾选陪检劵时传入其id，否则传0

        // With start 09:00 and end 10:30 the time field becomes "09:00-10:30", and the date field
        // is the tvDate text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", tvDate.getText().toString());
        jsonObject.put("time", tvTimeS.getText().toString() + "-" + tvTimeE.getText().toString());
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The hospital sent is currentHospitalId, the value set by loadHospital or the picker, not
        // the hospital taken from detailBean.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyService(
                itemId, appreciationId, jsonObject.toString(), currentHospitalId, etCheckContent.getText().toString()),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String errorMessage, String returnCode) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(errorMessage);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String json) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage("申请成功！");
                        // Subscribers to ASK_REQUEST_SUC hear of the new application before this
                        // screen closes.
                        EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                        finish();
                        Intent intent = new Intent(getActivity(), FuApplyHistoryAty.class);
                        if (item != null) {
                            intent.putExtra("itemType", item.getType());
                        } else {
                            intent.putExtra("itemType", historyBean.getType());
                        }
                        intent.putExtra("detailBeanId", orderId);
                        intent.putExtra("hospitalId", hospitalId);
                        intent.putExtra("itemId", itemId);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sends only the application id from historyBean and the new date/time JSON, so historyBean
     * must be non-null here.
     */
    private void commitChange() throws JSONException {
        ProgressDialogUtil.showProgressDialog(getActivity());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", tvDate.getText().toString());
        jsonObject.put("time", tvTimeS.getText().toString() + "-" + tvTimeE.getText().toString());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyServiceChange(
                historyBean.getId(), jsonObject.toString()),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String errorMessage, String returnCode) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(errorMessage);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String json) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage("申请成功！");
                        EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                        finish();
                    }
                });
    }

    private boolean couldCommit() {
        // Checks run in order: date, both times, start not in the past, then start not after end.
        // In new mode only, it then checks the hospital and the content. The first failure shows
        // its toast and returns false.
        if (tvDate.getText().toString().equals("")) {
            DialogUtil.toast(getActivity(), "请选择日期！");
            return false;
        } else if (tvTimeS.getText().toString().equals("") || tvTimeE.getText().toString().equals("")) {
            DialogUtil.toast(getActivity(), "请选择时间！");
            return false;
        } else if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + tvTimeS.getText().toString(), "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
            DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
            return false;
        } else if (DateUtil.dateStr2Long(tvTimeS.getText().toString(), "HH:mm") > DateUtil.dateStr2Long(tvTimeE.getText().toString(), "HH:mm")) {
            DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
            return false;
        } else if (!isChange) {
            // The hospital counts as chosen when either the id is nonzero or a name is showing.
            if (currentHospitalId == 0 && tvHospital.getText().toString().equals("")) {
                DialogUtil.toast(getActivity(), "请选择医院！");
                return false;
            } else if (etCheckContent.getText().toString().equals("")) {
                DialogUtil.toast(getActivity(), "请输入检查内容！");
                return false;
            }
            return true;
        }
        return true;
    }

    private TimeSelector.ResultHandler resultHandlerS = new TimeSelector.ResultHandler() {
        @Override
        public void handle(String time) {
            // For a returned "...09:30" this keeps "09:30". The start is then rejected if it is in
            // the past, or if an end is already set and earlier; otherwise it is stored.
            String timeS = time.substring(time.length() - 5, time.length()).replace("-", ".");
            String timeE = tvTimeE.getText().toString();
            if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + timeS, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
                DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
            } else if (timeS != null && !timeS.equals("") && tvTimeE.getText().toString() != null &&
                    !tvTimeE.getText().toString().equals("") && DateUtil.dateStr2Long(timeS, "HH:mm") > DateUtil.dateStr2Long(timeE, "HH:mm")) {
                DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
            } else {
                tvTimeS.setText(timeS);
            }
        }
    };
    private TimeSelector.ResultHandler resultHandlerE = new TimeSelector.ResultHandler() {
        @Override
        public void handle(String time) {
            // Checks the stored start against the clock again, so a start that has since slipped
            // into the past blocks choosing an end.
            String timeS = tvTimeS.getText().toString();
            String timeE = time.substring(time.length() - 5, time.length()).replace("-", ".");
            if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + timeS, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
                DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
            } else if (tvTimeS.getText().toString() != null && !tvTimeS.getText().toString().equals("")
                    && timeE != null && !timeE.equals("")
                    && DateUtil.dateStr2Long(timeS, "HH:mm") > DateUtil.dateStr2Long(timeE, "HH:mm")) {
                DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
            } else {
                tvTimeE.setText(time.substring(time.length() - 5, time.length()).replace("-", "."));
            }
        }
    };

    /**
     * 获取陪检劵数量
     */
    private void getOrderAppreciationList() {
        // Shows a progress dialog, and both callbacks close it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderAppreciationList(packageOrderId(), 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMessage, String returnCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorMessage);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String json) {
                ProgressDialogUtil.closeProgressDialog();
                // Only a type-1 entry updates the count label and the checkbox. The checkbox is
                // enabled only when that count is above 0; with no type-1 entry both keep their
                // layout state.
                listBeans = response.getList(OrderAppreciationListBean.class);
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getType() == 1) {
                        tvPzqCount.setText("陪检劵数量:" + listBeans.get(i).getCount());
                        rbPzq.setEnabled(listBeans.get(i).getCount() > 0);
                    }
                }
            }
        });
    }

    List<DictionaryEntity> listHospital = new ArrayList<>();
    private long currentHospitalId = 0;

    /**
     * 加载医院列表
     */
    private void loadHospital() {
        // Runs alongside the voucher load with no progress dialog of its own. The order id comes
        // from detailBean, or from detailBeanId when detailBean is absent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderGetCheckOrgList(packageOrderId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorMessage, String returnCode) {
                ToastUtil.showMessage(errorMessage);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String json) {
                listHospital = response.getList(DictionaryEntity.class);
                // Preselects the first hospital. An empty or null list leaves currentHospitalId at
                // 0, so the user must pick one before submitting.
                if (listHospital != null && listHospital.size() > 0) {
                    currentHospitalId = listHospital.get(0).hospitalId;
                    tvHospital.setText(listHospital.get(0).name);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data leaves the current hospital unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            String hosId = data.getStringExtra("value");
            String hosName = data.getStringExtra("name");
            // The "value" extra is parsed as a long; null or "" gives 0, and non-numeric text
            // throws NumberFormatException.
            currentHospitalId = hosId == null || hosId.equals("") ? 0 : Long.parseLong(hosId);
            tvHospital.setText(hosName);
        }
    }

    private void showTimePopWin(boolean next) {
        // The only caller passes true, so the picked description always lands in endTime.
        new DatePickerPopWin.Builder(getActivity(), (year, month, day, dateDesc) -> {
            if (!next) {
                startTime = dateDesc;
            } else {
                endTime = dateDesc;
            }
            // Month and day are zero-padded, so 3 and 7 become "03" and "07".
            String mon = month < 10 ? "0" + month : month + "";
            String dayStr = day < 10 ? "0" + day : "" + day;
            // Compares against today's midnight (today formatted to yyyy-MM-dd and parsed back),
            // so today is accepted and earlier days are refused.
            if (DateUtil.dateStr2Long(year + "-" + mon + "-" + day, "yyyy-MM-dd") < DateUtil.dateStr2Long(DateUtil.dateLong2Str(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                DialogUtil.toast(getActivity(), "选择日期不能小于当前日期！");
            } else {
                tvDate.setText(year + "-" + mon + "-" + dayStr);
            }
        }).textConfirm("完成").textCancel("取消").btnTextSize(16).viewTextSize(25)
                .colorCancel(getResources().getColor(R.color.color_00b38b))
                .colorConfirm(getResources().getColor(R.color.color_00b38b))//滚轮显示的年份
                .minYear(1900)
                .maxYear(2550)
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", "")).build().showPopWin(getActivity());
    }
}
