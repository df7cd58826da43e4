/*
 * Lets the user pick a date plus a start and end time and submit either a new face-to-face
 * consultation request or, when launched with isChange, a new time for an existing application.
 * onCreate binds the views, reads the intent extras in initData and sets up the pickers in
 * initView. For new requests it also fetches the appreciation list, whose type 2 entry decides
 * whether the coupon checkbox can be ticked. The time handlers and couldCommit check the choices
 * against the current time and against each other. Sure then calls commit or commitChange. Success
 * posts ASK_REQUEST_SUC and finishes; a new request also opens FuApplyHistoryAty.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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

public class FaceAskRequestAty extends BaseActivity {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.ivleft)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_time_s)
    TextView tvTimeS;
    @BindView(R.id.rl_time_s)
    RelativeLayout rlTimeS;
    @BindView(R.id.tv_time_e)
    TextView tvTimeE;
    @BindView(R.id.rl_time_e)
    RelativeLayout rlTimeE;
    @BindView(R.id.rb_pzq)
    CheckBox rbPzq;
    @BindView(R.id.tv_pzq_count)
    TextView tvPzqCount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_pzq)
    LinearLayout llPzq;
    /**
     * Start and end time pickers. Their handlers keep only the trailing HH:mm of the picked
     * string, so the date part of the picker range does not matter.
     */
    private TimeSelector selTimeS;
    private TimeSelector selTimeE;
    /**
     * Starts empty, so commit can run before the list fetch has answered. The fetch response
     * replaces it.
     */
    private List<OrderAppreciationListBean> listBeans = new ArrayList<>();

    /**
     * Fallback source of item, order and type ids when item or detailBean is absent. Change mode
     * needs it, because commitChange reads its id.
     */
    private ApplyHistoryBean historyBean;

    private HfuDetailBean.ItemList item;
    HfuDetailBean detailBean;
    /**
     * Order id used for the coupon fetch when no detailBean was passed. initData overrides it with
     * detailBean's id when that id is nonzero.
     */
    long detailBeanId;
    String startTime;
    String endTime;
    private boolean isChange = false;//是否是修改时间申请

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_face_ask_request);
        // Must run before initView, which writes to titleName and llPzq.
        ButterKnife.bind(this);
        // initData has to come first because initView branches on isChange.
        initData();
        initView();

        // Change mode hides the coupon row in initView, so the list is only fetched for new
        // requests.
        if (!isChange) {
            getOrderAppreciationList();
        }
    }

    private void initData() {
        item = (HfuDetailBean.ItemList) getIntent().getSerializableExtra("item");
        detailBean = (HfuDetailBean) getIntent().getSerializableExtra("detailBean");
        isChange = getIntent().getBooleanExtra("isChange", false);
        historyBean = (ApplyHistoryBean) getIntent().getSerializableExtra("historyBean");
        detailBeanId = getIntent().getLongExtra("detailBeanId",0);
        Log.w("tagtestdddd",detailBeanId+"??2");
        // Example: an extra of 5 with a detailBean whose id is 9 gives 9. If the detailBean id is
        // 0, the value stays 5.
        if(detailBean!=null&&detailBean.getId()!=0){
            detailBeanId=detailBean.getId();
        }
    }

    private void initView() {
        if (!isChange) titleName.setText("当面咨询申请");
        else  titleName.setText("当面咨询修改时间");
        startTime = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date());
        selTimeS = new TimeSelector(this, resultHandlerS, "2010-01-01 00:01", "2010-12-01 23:56");
        selTimeS.setTitle("开始时间");
        // HM mode shows only hour and minute wheels.
        selTimeS.setMode(TimeSelector.MODE.HM);
        selTimeE = new TimeSelector(this, resultHandlerE, "2010-01-01 00:01", "2010-12-01 23:56");
        selTimeE.setTitle("选择结束时间");
        selTimeE.setMode(TimeSelector.MODE.HM);
        if (isChange) {
            llPzq.setVisibility(View.GONE);
        }
    }


    /**
     * Rejects a start that, joined with tvDate, is earlier than now. If an end time is already
     * shown, it also rejects a start later than that end. Only a start that passes both checks is
     * written to tvTimeS.
     */
    private TimeSelector.ResultHandler resultHandlerS = new TimeSelector.ResultHandler() {
        @Override
        public void handle(String time) {
            String timeS = time.substring(time.length() - 5, time.length()).replace("-", ".");
            String timeE = tvTimeE.getText().toString();
            // Example: with now at 10:00 on the chosen day, picking 09:30 parses to an earlier
            // millisecond value, so the toast shows and tvTimeS keeps its old text.
            if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + timeS, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
                DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
                return;
            }else if(timeS!=null&&!timeS.equals("")&&tvTimeE.getText().toString()!=null&&!tvTimeE.getText().toString().equals("")){
                // Both sides are parsed as bare HH:mm on the same reference day, so only clock
                // order is compared.
                if (DateUtil.dateStr2Long(timeS, "HH:mm") > DateUtil.dateStr2Long(timeE, "HH:mm")) {
                    DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
                    return;
                }
            }
            tvTimeS.setText(timeS);
        }
    };
    /**
     * Validates the start time already shown, not the picked end, against now. It then rejects an
     * end earlier than that start before writing tvTimeE.
     */
    private TimeSelector.ResultHandler resultHandlerE = new TimeSelector.ResultHandler() {
        @Override
        public void handle(String time) {
            String timeE = time.substring(time.length() - 5, time.length()).replace("-", ".");
            String timeS = tvTimeS.getText().toString();
            if (DateUtil.dateStr2Long(tvDate.getText().toString() + " " + timeS, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
                DialogUtil.toast(getActivity(), "起始时间不能小于当前时间！");
                return;
            }else if(tvTimeS.getText().toString()!=null&&!tvTimeS.getText().toString().equals("")&&timeE!=null&&!timeE.equals("")){
                if (DateUtil.dateStr2Long(timeS, "HH:mm") > DateUtil.dateStr2Long(timeE, "HH:mm")) {
                    DialogUtil.toast(getActivity(), "结束时间必须大于起始时间！");
                    return;
                }
            }
            // Same last-five-characters cut as above, so "2010-01-01 17:45" is written as "17:45".
            tvTimeE.setText(time.substring(time.length() - 5, time.length()).replace("-", "."));
        }
    };


    /**
     * All six ids are wired to this method by the binding class.
     */
    @OnClick({R.id.ivleft, R.id.rl_date, R.id.rl_time_s, R.id.rl_time_e, R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleft:
                finish();
                break;
            case R.id.rl_date:
                showTimePopWin(true);
                break;
            case R.id.rl_time_s:
                // The time handlers join tvDate with the time to compare against now, so a date
                // must exist before either picker opens.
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
                // A JSONException from building the request body is only printed. The screen stays
                // open and no request is sent.
                if (couldCommit()) {
                    try {
                        if (isChange) commitChange();
                        else commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Repeats the checks the handlers ran, because they can be stale by submit time. Example:
     * start 10:05 picked at 10:00 but submitted at 10:06 is rejected here. The blank checks come
     * first, so the date and time strings are not parsed while empty.
     */
    private boolean couldCommit() {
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
        }
        return true;
    }

    private void commit() throws JSONException {
        // Zero when no coupon is used. When ticked, the id of the first list entry is sent,
        // whatever its type.
        long orderAppreciationListId = 0;
        if (rbPzq.isChecked() && listBeans != null && listBeans.size() > 0) {
            orderAppreciationListId = listBeans.get(0).getId();
        }

        JSONObject obj = new JSONObject();
        obj.put("date", tvDate.getText().toString());
        // Body time is "start-end", for example "09:00-10:30".
        obj.put("time", tvTimeS.getText().toString() + "-" + tvTimeE.getText().toString());

        ProgressDialogUtil.showProgressDialog(getActivity());
        long itemID;
        // Requires item or historyBean to be non-null; historyBean is dereferenced otherwise.
        if (item != null) {
            itemID = item.getId();
        } else {
            itemID = historyBean.getHospitalPackageOrderItemId();
        }
        // hosID stays 0 when there is no detailBean. The order id then comes from historyBean.
        long hosID=0;
        long orderID;
        if(detailBean!=null){
            hosID=detailBean.getHospitalId();
            orderID=detailBean.getId();
        }else {
            orderID=historyBean.getHospitalPackageOrderId();
        }
        // hosID is assigned twice, so it cannot be captured by the callback directly. These copies
        // give the callback fixed values.
        long finalDetailBeanId = orderID;
        long finalHosID = hosID;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyService(itemID, orderAppreciationListId, obj.toString(),finalHosID,""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String rescode) {
                // Both callbacks close the progress dialog opened before the request.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String rescode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("申请成功！");
                // Broadcast before finish so listeners receive it even though this screen closes.
                EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                finish();
                // Opens the history list for the same item type, order id, hospital id and item id
                // that were just submitted.
                Intent intent = new Intent(getActivity(), FuApplyHistoryAty.class);
                if (item!= null) {
                    intent.putExtra("itemType", item.getType());
                } else {
                    intent.putExtra("itemType", historyBean.getType());
                }
                intent.putExtra("detailBeanId", finalDetailBeanId);
                intent.putExtra("hospitalId", finalHosID);
                intent.putExtra("itemId", itemID);
                startActivity(intent);
            }
        });
    }


    /**
     * Sends only historyBean's id and the new date and time. The coupon and the hospital are not
     * part of a time change.
     */
    private void commitChange() throws JSONException {
        ProgressDialogUtil.showProgressDialog(getActivity());
        JSONObject obj = new JSONObject();
        obj.put("date", tvDate.getText().toString());
        obj.put("time", tvTimeS.getText().toString() + "-" + tvTimeE.getText().toString());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyServiceChange(historyBean.getId(),obj.toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String rescode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String rescode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("申请成功！");
                EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                finish();
            }
        });
    }

    /**
     * 获得陪诊券列表
     */
    private void getOrderAppreciationList() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Uses the detailBean id when present, else the id read from the intent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderAppreciationList(detailBean==null?detailBeanId:detailBean.getId(),2), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String rescode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String rescode) {
                ProgressDialogUtil.closeProgressDialog();
                listBeans = result.getList(OrderAppreciationListBean.class);
                Log.w("tagtestbbb",new Gson().toJson(result));
                // An empty list disables and dims the checkbox. The span from index 6 to 7 covers
                // the single digit after the six-character label.
                if (listBeans.size() == 0) {
                    rbPzq.setEnabled(false);
                    rbPzq.setClickable(false);
                    rbPzq.setAlpha(0.3f);
                    tvPzqCount.setText(MyUtil.getSpannableString("陪诊券数量:0",6,7,0xFFFF7962));
                } else {
                    // Only the first type 2 entry is used. Remaining = count - usedCount; for
                    // example count 3 and usedCount 1 show 2, with the span covering index 6 to
                    // the end. Enabling depends on the remaining count. With no type 2 entry, the checkbox
                    // and count text stay as laid out.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getType() == 2) {
                            String text = "陪诊券数量:" + (listBeans.get(i).getCount() - listBeans.get(i).getUsedCount());
                            tvPzqCount.setText(MyUtil.getSpannableString(text, 6, text.length(), 0xFFFF7962));
                            rbPzq.setEnabled(listBeans.get(i).getCount() - listBeans.get(i).getUsedCount() > 0 ? true : false);
                            if (listBeans.get(i).getCount() - listBeans.get(i).getUsedCount() <= 0) {
                                rbPzq.setAlpha(0.3f);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /*显示日期选择器*/
    private void showTimePopWin(final boolean isStart) {
        //回调接口，获得选中的时间
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getActivity(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (!isStart) {
                    startTime = dateDesc;
                } else {
                    endTime = dateDesc;
                }


                // Zero-pads the parts, so month 3 and day 7 give "03" and "07" in the "yyyy-MM-dd"
                // text.
                String monthStr, dayStr;
                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month + "";
                }
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = day + "";
                }

                // Compares the picked day with today's midnight. Today itself passes, and an
                // earlier day only shows a toast, leaving tvDate unchanged.
                if (DateUtil.dateStr2Long(year + "-" + monthStr + "-" + day, "yyyy-MM-dd") < DateUtil.dateStr2Long(DateUtil.dateLong2Str(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    DialogUtil.toast(getActivity(), "选择日期不能小于当前日期！");
                } else {
                    tvDate.setText(year + "-" + monthStr + "-" + dayStr);
                }
            }
        }).textConfirm("完成") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(getResources().getColor(R.color.color_00b38b)) //color of cancel button
                .colorConfirm(getResources().getColor(R.color.color_00b38b))//color of confirm button
                .minYear(1900) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", "")) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(getActivity());
    }


}
