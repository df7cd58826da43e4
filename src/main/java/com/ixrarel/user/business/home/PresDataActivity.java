/*
 * Shows a family member's chosen health-check records in a list and sends them to a doctor, either
 * straight from this screen or through a payment screen. onCreate reads the selection and order
 * details from the launching Intent and renders addList through LookHistoryReportAdapter2. It also
 * groups the records by device into upPresInfos, the payload that every submission path sends. The
 * send button branches on price: a non-zero price passes the serialized payload to PayActivity,
 * and a zero price posts it either as a follow-up request or as an ordinary one. Both posting
 * paths open a confirmation dialog on success, and its buttons finish the earlier screens of the
 * flow and then this one. getData, selectTest and setData turn server report lists into BaseData
 * display rows in the shared data list, chosen per device type.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.home.ask.countrycenter.PayActivity;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.adapter.LookHistoryReportAdapter2;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CheckITemUnit;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the member, order and selection details for one submission. Its lists are
 * filled by onCreate and changed again by the network callbacks below, so the payload sent depends
 * on which of them have run.
 */
public class PresDataActivity extends BaseActivity {
    /**
     * List view that renders the report rows. Its adapter is attached by whichever code path first
     * finds madapter null, which is onCreate on a fresh screen.
     */
    ListView pesDataRecycler;
    /**
     * Button whose label shows either the amount to pay or the word for send, and whose click
     * starts payment or submission.
     */
    TextView sendSubmit;
    /**
     * Back icon. It finishes only this screen and does not call close(), so the earlier screens of
     * the flow stay on the stack.
     */
    ImageView callBack;
    /**
     * Created lazily. Every place that fills rows checks it for null first, then either builds the
     * adapter over its row list or appends that list to the existing adapter.
     */
    private LookHistoryReportAdapter2 madapter;
    /**
     * Display rows produced by the response parsers and by setData. The parsers clear it when each
     * response arrives, and the append branch clears it again after passing the rows to the
     * adapter.
     */
    private List<BaseData> data = new ArrayList<>();
    /**
     * doctorId goes to both the ordinary request and PayActivity, while couponId is forwarded only
     * to PayActivity and is not part of either request built here.
     */
    private long doctorId, couponId;
    /**
     * Read from the launching Intent, each with 0 as the default when its extra is absent. The
     * testType parameters of getData and selectTest shadow this field inside those methods.
     */
    private int testType, page, sex;
    /**
     * Date strings from the Intent. They are null when the extra is missing, because
     * getStringExtra has no default value.
     */
    private String startTime, endTime;
    /**
     * Member height copied from Fbean. It stays at 0 when no member bean arrives or when the
     * bean's height is 0.
     */
    private double mHeight;
    /**
     * Order amount. Any non-zero value sends the button to PayActivity, and zero means the request
     * is free and posted from here. The test is != 0, so 0.0 and -0.0 both count as free.
     */
    private double price;
    /**
     * Per-device id groups built alongside the display rows by getData and selectTest. The shown
     * code only appends to this list.
     */
    private List<ReportDataListBean> dataListBeans = new ArrayList<>();
    //随访助手id
    public long hospitalPackageOrderItemId = 0;
    /**
     * Family member whose records are sent. Its id becomes memberId for payment and the member
     * argument of the ordinary request and both fetches, so those paths need the bean to be
     * present.
     */
    private FamilyBean Fbean;
    /**
     * Value of the id extra, 0 when the Intent does not carry it.
     */
    private long id;

    /**
     * Records chosen on the previous screen. They are required: onCreate calls size() on this list
     * right after building the adapter, so a missing extra fails there.
     */
    private ArrayList<BaseData> addList;
    private ArrayList<Integer> mIntegers = new ArrayList<>();
    /**
     * Request payload, with one UpPresInfo per device, each listing that device's report ids. It
     * is serialized to JSON for PayActivity and passed as is to both request builders.
     */
    List<UpPresInfo> upPresInfos = new ArrayList<>();
    /**
     * Flat list of report ids. onCreate adds only the first report id of each device, while the
     * parsers add every id they read.
     */
    List<Integer> integers = new ArrayList<>();

    /**
     * Timestamp extra, sent as the last argument of the device-data request. selectTest reaches it
     * as this.time because its own time parameter hides the field.
     */
    private long time;
    /**
     * A second doctor id from the Intent. Only the payment Intent carries it; neither request
     * built in this class uses it.
     */
    private long doctorIds;


    /**
     * Success dialog. It is built on the first showDialog call and reused after that, so its text
     * and click handler are set only once.
     */
    private CustomDialog dialog;
    /**
     * Device id list from the Intent. It is null when absent, because getIntegerArrayListExtra has
     * no default value.
     */
    private ArrayList<Integer> deviceIds;

    /**
     * Reads every extra first, so the click handlers and the grouping loop below see final values.
     * It then wires the two buttons, renders addList and builds the payload from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after setContentView has inflated the layout. Called
        // earlier, findViewById would have nothing to search.
        setContentView(R.layout.activity_pres_data);
        pesDataRecycler = findViewById(R.id.pesDataRecycler);
        sendSubmit = findViewById(R.id.sendSubmit);
        callBack = findViewById(R.id.callBack);
        // Each extra falls back to 0 when absent, so 0 means "not provided" for every id read
        // here, including the follow-up id that later picks the submission path.
        id = getIntent().getLongExtra("id", 0);
        price = getIntent().getDoubleExtra("price", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        doctorIds = getIntent().getLongExtra("doctorIds", 0);
        couponId = getIntent().getLongExtra("couponId", 0);
        Log.e("couponId", " PresDataActivity  couponId" + couponId);
        testType = getIntent().getIntExtra("testType", 0);
        // A parcelable list, so BaseData has to implement Parcelable for this call. The adapter
        // and the grouping loop both use the result directly.
        addList = getIntent().getParcelableArrayListExtra("addList");
        page = getIntent().getIntExtra("page", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        sex = getIntent().getIntExtra("sex", 0);
        // Null when the caller sent no bean. The height copy below checks for that, but the
        // payment extras and the request builders read Fbean.id directly, so a submission needs
        // the bean.
        Fbean = getIntent().getParcelableExtra("bean");
        time = getIntent().getLongExtra("time", 0);
        // A non-zero value here later makes the free send path call sendPresFollowUp instead of
        // sendPres.
        hospitalPackageOrderItemId = getIntent().getLongExtra("hospitalPackageOrderItemId", 0);
        deviceIds = getIntent().getIntegerArrayListExtra("deviceIds");
        // A height of 0 counts as unknown and leaves mHeight at its default of 0, so no zero
        // overwrites it.
        if (Fbean != null) {
            if (Fbean.height != 0) mHeight = Fbean.height;
        }
        // Only this activity finishes. The flow screens that close() would remove are left as they
        // are.
        callBack.setOnClickListener(view -> {
            finish();
        });
        // Label example: a price of 30.0 gives 支付￥30.0元 (pay ¥30.0 yuan), because a double joined
        // to a string keeps its decimal part. A price of 0 shows 发送 (send).
        if (price != 0) {
            sendSubmit.setText("支付￥" + price + "元");
        } else {
            sendSubmit.setText("发送");
        }
        // Click handler. A paid order moves to PayActivity with the payload, and a free one is
        // checked for content and posted from this screen.
        sendSubmit.setOnClickListener(view -> {
            if (price != 0) {
                // PayActivity gets the payload as JSON in jsonData and the amount twice, as
                // orderInfo and as money. status 1 and type 3 are fixed values that this screen
                // always sends.
                Intent intent = new Intent(PresDataActivity.this, PayActivity.class);
                // Gson serializes upPresInfos into a JSON array with one object per UpPresInfo.
                // For example, two device groups produce a two-element array.
                Gson gson = new Gson();
                intent.putExtra("couponId", couponId);
                intent.putExtra("jsonData", gson.toJson(upPresInfos));
                // Multiplying by 1.0 leaves the amount unchanged and keeps the extra typed as a
                // double. A price of 30.0 is stored as 30.0.
                intent.putExtra("orderInfo", price * 1.0);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("doctorIds", doctorIds);
                intent.putExtra("memberId", Fbean.id);
                intent.putExtra("status", 1);
                intent.putExtra("type", 3);
                intent.putExtra("money", price);
                // This screen stays open while PayActivity runs. Nothing here finishes it after
                // startActivity, so returning from payment comes back to this list.
                startActivity(intent);
            } else {
                Log.w("tagtesthhh", "这里1");
                // An empty payload never reaches the server. The user sees the toast 当前没有数据 (no
                // data at present) instead.
                if (!upPresInfos.isEmpty()) {
                    Log.w("tagtesthhh", "这里2");
                    // A non-zero follow-up id from the Intent chooses the follow-up endpoint.
                    // Otherwise the ordinary request goes to doctorId with the member id.
                    if (hospitalPackageOrderItemId != 0) {
                        Log.w("tagtesthhh", "这里3");
                        sendPresFollowUp();
                    } else {
                        Log.w("tagtesthhh", "这里4");
                        sendPres();
                    }
                } else {
                    ToastUtil.showMessage("当前没有数据");
                }
            }
        });
        Log.e("testType", "testType " + testType);
        // On a fresh activity madapter is still null here, so the adapter is built over addList
        // itself. The other branch would append addList to an adapter that already exists.
        if (madapter == null) {
            madapter = new LookHistoryReportAdapter2(0, this, this, addList);
            pesDataRecycler.setAdapter(madapter);
        } else {
            madapter.addData(addList);
        }
        // Both lists are cleared before regrouping, so running this block again does not add every
        // device a second time.
        upPresInfos.clear();
        integers.clear();
        Log.e("dsq", "addList.size" + addList.size());
        // Device ids already grouped. The contains check keeps one UpPresInfo per device, in the
        // order in which each device first appears in addList.
        List<Integer> deviceId = new ArrayList<>();
        // Groups in two passes: the outer loop finds the first record of each device, and the
        // inner loop collects every report id of that device. Example: records (device 5, report
        // 11), (device 7, report 12), (device 5, report 13) give [{5, [11, 13]}, {7, [12]}] and
        // integers [11, 12]. The work grows with the square of the list size.
        for (int i = 0; i < addList.size(); i++) {
            // Records of a device already seen are skipped here. The inner loop of that device's
            // first record has already gathered their report ids.
            if (!deviceId.contains(addList.get(i).getDeviceId())) {
                deviceId.add(addList.get(i).getDeviceId());
                UpPresInfo upPresInfo = new UpPresInfo();
                List<Integer> values = new ArrayList<>();
                //添加deviceId
                upPresInfo.setDeviceId(addList.get(i).getDeviceId());
                // Only the first record's report id of each device goes into integers, unlike the
                // payload values, which hold all of them.
                integers.add(addList.get(i).getReportId());
                // Scans the whole list, including records before i, so each device's ids keep
                // their order in addList.
                for (int j = 0; j < addList.size(); j++) {
                    if (addList.get(i).getDeviceId() == addList.get(j).getDeviceId()) {
                        values.add(addList.get(j).getReportId());
                    }
                }
                // values is attached only after the inner loop, so each group is stored with its
                // full id list.
                upPresInfo.setValues(values);
                upPresInfos.add(upPresInfo);
                Log.e("dsq", addList.get(i).getDeviceId() + "");
            }
        }
    }

    //关闭页面
    private void close() {
        // Finishes the earlier screens of the request flow through ActivityStashManager, so that
        // after a successful send the user does not land back on them. SelectDoctorListActivity is
        // finished only after a check that it exists; the other four are finished without a check.
        // Called from the success dialog just before this activity finishes itself.
        if (ActivityStashManager.getInstance().isExistMainActivity(this, SelectDoctorListActivity.class)) {
            ActivityStashManager.getInstance().finishActivity(SelectDoctorListActivity.class);
        }
        ActivityStashManager.getInstance().finishActivity(SelectDoctorActivity.class);
        ActivityStashManager.getInstance().finishActivity(PresActivity.class);
        ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
        ActivityStashManager.getInstance().finishActivity(ManualActivity.class);
    }

    /**
     * Posts the grouped payload for member Fbean.id to doctorId on the ordinary path. The progress
     * dialog opens before the request and closes in both callbacks. Failure shows the callback's
     * message as a toast, and success opens the confirmation dialog. The CheckResult suppression
     * turns off the lint warning about an ignored return value.
     */
    @SuppressLint("CheckResult")
    private void sendPres() {
        // Shown before posting and closed by whichever callback runs, so it covers exactly the
        // time the request is pending.
        ProgressDialogUtil.showProgressDialog(PresDataActivity.this);
        Log.e("dsq", "upPresInfost.size" + upPresInfos.size());
        // Logs each group's device id. It sends nothing and does not change the payload.
        for (int i = 0; i < upPresInfos.size(); i++) {
            Log.e("dsq", "dd22222 " + upPresInfos.get(i).getDeviceId());
        }
        // saveDetectForwxRX builds the request from the member id, the doctor id and the
        // per-device groups. doctorIds and couponId are not part of this request.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.saveDetectForwxRX(Fbean.id, doctorId, upPresInfos), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bodyBean, String bean) {
                // Success only opens the dialog. The flow screens and this activity close when the
                // user taps one of its buttons.
                showDialog();
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Follow-up path, chosen when hospitalPackageOrderItemId is non-zero. It posts the same
     * per-device groups against that item id instead of a doctor. On success it also posts
     * UserInfoEvent.ASK_REQUEST_SUC through EventBusUtils so subscribers elsewhere can react, then
     * shows the same dialog as sendPres.
     */
    private void sendPresFollowUp() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // hospitalPkgOrderApplyReadReport takes only the item id and the groups. The member id and
        // the doctor ids are not sent on this path.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderApplyReadReport(hospitalPackageOrderItemId, upPresInfos), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                Log.w("tagtesthhh", msg);
                ProgressDialogUtil.closeProgressDialog();
                // Same failure handling as sendPres: close the progress dialog and toast the
                // message, and keep the payload for a retry.
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bodyBean, String bean) {
                // Logs the whole response as JSON before doing anything with it.
                Log.w("tagtesthhh", new Gson().toJson(bodyBean));
                showDialog();
                // The event goes out as soon as the server answers, before any dialog button is
                // tapped, so subscribers learn of success even if the user never confirms.
                EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                ProgressDialogUtil.closeProgressDialog();

            }
        });
    }

    /**
     * Fetches the member's stored reports within a date range and turns them into payload groups
     * and display rows. The response is a list of AllBean2 device groups. A first pass fills
     * upPresInfos and integers, and a second pass switches on each group's device id to build
     * BaseData rows and one ReportDataListBean per group. The rows then reach the adapter.
     */
    @SuppressLint("CheckResult")
    private void getData(String startDate, String endDate, int testType) {
        ProgressDialogUtil.showProgressDialog(PresDataActivity.this);
        // The member id is sent as text by appending an empty string. The other arguments are
        // fixed values: false, 2, 0L and 0.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllReportList2(false, Fbean.id + "", 2, endDate, startDate, 0L, 0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                // Failure only closes the progress dialog. No message is shown and no list
                // changes.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bodyBean, String bean) {
                // getList decodes the body into AllBean2 groups, each carrying a device id, a
                // device name and a value list that the passes below read.
                List<AllBean2> list = bodyBean.getList(AllBean2.class);
                ProgressDialogUtil.closeProgressDialog();
                // Rows from an earlier response are dropped first, so data holds only this
                // response's rows.
                data.clear();
                // First pass: one UpPresInfo per group with every value id of that group, and the
                // same ids appended to integers. Neither list is cleared here, so both add to what
                // onCreate built.
                for (int i = 0; i < list.size(); i++) {
                    UpPresInfo upPresInfo = new UpPresInfo();
                    List<Integer> values = new ArrayList<>();
                    upPresInfo.setDeviceId(list.get(i).getDeviceId());
                    for (int j = 0; j < list.get(i).getValueList().size(); j++) {
                        integers.add(list.get(i).getValueList().get(j).getId());
                        values.add(list.get(i).getValueList().get(j).getId());
                        // setValues runs inside the loop, with the same list each time. A group
                        // with an empty value list never calls it and is appended with whatever
                        // the UpPresInfo holds by default.
                        upPresInfo.setValues(values);
                    }
                    upPresInfos.add(upPresInfo);
                }
                // One try block covers the whole second pass. The first malformed JSON text stops
                // the remaining groups, but rows already added stay in data and still go to the
                // adapter below.
                try {
                    for (int k = 0; k < list.size(); k++) {
                        int deviceId = list.get(k).getDeviceId();
                        String deviceName = list.get(k).getDeviceName();

                        ReportDataListBean reportDataListBean = new ReportDataListBean();
                        reportDataListBean.setDeviceId(deviceId);
                        String deviceNamee = list.get(k).getDeviceName();
                        List<Integer> values = new ArrayList<>();
                        // Dispatch on the group's device id. Ids not listed in this switch go to
                        // default, which tries a second switch for the remaining device kinds.
                        switch (deviceId) {
                            case 30:
                                // Builds one single-item row per key of each record's detectData
                                // JSON object. The key is the item, its value is the reading, the
                                // same key in intelligentResult gives the assessment, and the row
                                // also carries the time with seconds and the reference range.
                                // Example: detectData {"a":"1"} with intelligentResult {"a":"ok"}
                                // gives one row (a, 1, ok).
                                for (int i = 0; i < list.get(0).getValueList().size(); i++) {
                                    AllBean2.ValueListBean valueListBean = list.get(0).getValueList().get(i);
                                    values.add(valueListBean.getId());
                                    String intelligentResult = valueListBean.getIntelligentResult();
                                    // new JSONObject throws JSONException on text that is not a
                                    // JSON object, which ends the whole second pass through the
                                    // catch below.
                                    JSONObject jsonObject = new JSONObject(intelligentResult);
                                    String detectData = valueListBean.getDetectData();
                                    JSONObject detectDataObject = new JSONObject(detectData);
                                    Iterator<String> keys = detectDataObject.keys();

                                    while (keys.hasNext()) {
                                        // optString returns an empty string for a key the object
                                        // lacks, so a key missing from intelligentResult gives an
                                        // empty assessment rather than an error.
                                        String next = keys.next().toString();
                                        BaseData baseData = new BaseData(deviceName, next, detectDataObject.optString(next),
                                                jsonObject.optString(next),
                                                MyUtil.getDateTime(valueListBean.getCreateTime(),
                                                        "yyyy-MM-dd HH:mm:ss"),
                                                valueListBean.getReferenceRange());
                                        data.add(baseData);
                                    }
                                }
                                // Every case ends the same way: it stores the group's ids in its
                                // ReportDataListBean and appends that to dataListBeans.
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.WEIGHT:
                                // Each record becomes a single row with parallel title, content
                                // and assessment lists, holding one entry per detectData key.
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    AllBean2.ValueListBean valueListBean = list.get(k).getValueList().get(i);
                                    values.add(list.get(k).getValueList().get(i).getId());

                                    List<String> titles = new ArrayList<>();
                                    List<String> contents = new ArrayList<>();
                                    List<String> suggest = new ArrayList<>();
                                    String detectData = valueListBean.getDetectData();

                                    JSONObject detectDataObject = new JSONObject(detectData);
                                    JSONObject jsonObject = new JSONObject(valueListBean.getIntelligentResult());
                                    Iterator<String> keys = detectDataObject.keys();
                                    while (keys.hasNext()) {
                                        String next = keys.next().toString();

                                        titles.add(next);
                                        // The content is the raw value followed by the unit text
                                        // that CheckITemUnit returns for that key. For example, a
                                        // value of 120 and a unit text u give 120u.
                                        contents.add(detectDataObject.optString(next) + CheckITemUnit.getCheckItem(next));
                                        suggest.add(jsonObject.optString(next));
                                    }
                                    // Multi-item constructor, taking the record id, device name,
                                    // time to the minute, the three parallel lists and the
                                    // reference range.
                                    BaseData data1 = new BaseData(list.get(k).getValueList().get(i).getId(), deviceName,
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            titles, contents, suggest, list.get(k).getValueList().get(i).getReferenceRange());
                                    // The group's device id is set after construction, because
                                    // this constructor takes no device id.
                                    data1.setDeviceId(deviceId);
                                    data.add(data1);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.BLOOD_PRESSURE:
                                //血压
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    AllBean2.ValueListBean valueListBean = list.get(k).getValueList().get(i);
                                    values.add(list.get(k).getValueList().get(i).getId());

                                    List<String> titles = new ArrayList<>();
                                    List<String> contents = new ArrayList<>();
                                    List<String> suggest = new ArrayList<>();
                                    JSONObject detectDataObject = new JSONObject(valueListBean.getDetectData());
                                    JSONObject jsonObject = new JSONObject(valueListBean.getIntelligentResult());
                                    Iterator<String> keys = detectDataObject.keys();
                                    while (keys.hasNext()) {
                                        String next = keys.next().toString();

                                        titles.add(next);
                                        contents.add(detectDataObject.optString(next) + CheckITemUnit.getCheckItem(next));
                                        suggest.add(jsonObject.optString(next));
                                    }
                                    BaseData data1 = new BaseData(list.get(k).getValueList().get(i).getId(), deviceName,
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            titles, contents, suggest, list.get(k).getValueList().get(i).getReferenceRange());
                                    data1.setDeviceId(deviceId);
                                    data.add(data1);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.BLOOD_SUGAR:
                                //血糖
                                for (int i = 0; i < list.get(0).getValueList().size(); i++) {
                                    AllBean2.ValueListBean valueListBean = list.get(0).getValueList().get(i);
                                    values.add(valueListBean.getId());
                                    JSONObject jsonObject = new JSONObject(valueListBean.getIntelligentResult());
                                    //血糖
                                    String detectData = valueListBean.getDetectData();
                                    JSONObject object = new JSONObject(detectData);
                                    Iterator<String> keys = object.keys();

                                    while (keys.hasNext()) {
                                        String next = keys.next().toString();
                                        // Plain string equality on the key, so a key with any
                                        // other name adds no row, whatever value it holds.
                                        if (next.equals("血糖")) {
                                            data.add(new BaseData(deviceName,
                                                    MyUtil.getDateTime(valueListBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                                                    next, object.optString(next) + CheckITemUnit.getCheckItem(next),
                                                    jsonObject.optString(next)));
                                        }


                                    }
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.BLOOD_OXYGEN:
                                //血氧
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    // The stored text is parsed as a double before formatting, so
                                    // "98" becomes 98.0 and shows as 98.0%. Text that is not a
                                    // number throws NumberFormatException, which the JSONException
                                    // catch does not handle.
                                    double bloodOxygen = Double.parseDouble(list.get(k).getValueList().get(i).getBloodOxygen());
                                    BaseData data1 = new BaseData("血氧",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            "血氧", String.valueOf(bloodOxygen + "%"), list.get(k).getValueList().get(i).getIntelligentResultMap().getBloodOxygen());
                                    data1.setReferenceRange(list.get(k).getValueList().get(i).getReferenceRange());
                                    data1.setDeviceId(deviceId);
                                    data.add(data1);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.HEART_RATE:
                                //心率
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    BaseData data1 = new BaseData("心率",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            "心率", String.valueOf(list.get(k).getValueList().get(i).getHeartRate() + "次/分"), list.get(k).getValueList().get(i).getIntelligentResultMap().getHeartRate());
                                    data1.setReferenceRange(list.get(k).getValueList().get(i).getReferenceRange());
                                    data1.setDeviceId(deviceId);
                                    data.add(data1);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.ECG:
                                //心电
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    // Integer.parseInt followed by String.valueOf normalizes the
                                    // bpm text, so "075" becomes "75". Text such as "75.0" throws
                                    // NumberFormatException. 30秒快速心电图 (30-second quick ECG) is the
                                    // item, and 详情 (details) fills the assessment slot.
                                    BaseData baseData = new BaseData(list.get(k).getValueList().get(i).getId(), "心电",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            "30秒快速心电图", String.valueOf(Integer.parseInt(list.get(k).getValueList().get(i).getBpm())), "详情");
                                    baseData.setReferenceRange(list.get(k).getValueList().get(i).getReferenceRange());
                                    baseData.setDeviceId(0);
                                    // The bpm assessment is written into the row's
                                    // intelligentResultMap field directly rather than through the
                                    // constructor.
                                    baseData.intelligentResultMap = list.get(k).getValueList().get(i).getIntelligentResultMap().bpm;
                                    data.add(baseData);
                                    // The row is already in data, and setting its device id
                                    // afterwards still reaches it, because the list holds this
                                    // same object.
                                    baseData.setDeviceId(deviceId);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.URIC_ACID:
                                //尿酸
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    // Parsed to a double like blood oxygen, so "420" shows as
                                    // 420.0μmol/L. Non-numeric text throws NumberFormatException.
                                    double urine = Double.parseDouble(list.get(k).getValueList().get(i).getUrine());
                                    BaseData baseData = new BaseData("尿酸",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            "尿酸", String.valueOf(urine + "μmol/L"), list.get(k).getValueList().get(i).getIntelligentResultMap().getUrine());
                                    baseData.setReferenceRange(list.get(k).getValueList().get(i).getReferenceRange());
                                    baseData.setDeviceId(deviceId);
                                    data.add(baseData);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.CHOLESTEROL:
                                //总胆固醇
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    // "5.2" parses to 5.2 and shows as 5.2mmol/L, while integer
                                    // text such as "5" gains a decimal and shows as 5.0mmol/L.
                                    double chol = Double.parseDouble(list.get(k).getValueList().get(i).getChol());
                                    BaseData baseData = new BaseData("总胆固醇",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            "总胆固醇", String.valueOf(chol + "mmol/L"), list.get(k).getValueList().get(i).getIntelligentResultMap().getChol());
                                    baseData.setReferenceRange(list.get(k).getValueList().get(i).getReferenceRange());
                                    baseData.setDeviceId(deviceId);
                                    data.add(baseData);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.LUNG_FUNC:
                                //肺功能3项
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());

                                    List<String> titles = new ArrayList<>();
                                    List<String> contents = new ArrayList<>();
                                    List<String> heartstimulateList = new ArrayList<>();
                                    titles.add("PEF");
                                    titles.add("FEV1");
                                    titles.add("FVC");
                                    // PEF is shown in L/min, and the two volumes FEV1 and FVC in
                                    // L.
                                    contents.add(list.get(k).getValueList().get(i).getPef() + "L/min");
                                    contents.add(list.get(k).getValueList().get(i).getFev1() + "L");
                                    contents.add(list.get(k).getValueList().get(i).getFvc() + "L");

                                    heartstimulateList.add(list.get(k).getValueList().get(i).getIntelligentResultMap().getPef());
                                    heartstimulateList.add(list.get(k).getValueList().get(i).getIntelligentResultMap().getFev1());
                                    heartstimulateList.add(list.get(k).getValueList().get(i).getIntelligentResultMap().getFvc());

                                    BaseData baseData = new BaseData(list.get(k).getValueList().get(i).getId(), "肺功能3项",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            titles, contents, heartstimulateList, list.get(k).getValueList().get(i).getReferenceRange());
                                    baseData.setDeviceId(deviceId);
                                    data.add(baseData);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            default:
                        // Ids not matched above are tried against a second set of device
                        // constants. An id that matches none of them is only logged.
                        switch (deviceId) {
                            case CheckDeviceId.BODY_FAT:
                                //体脂
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());

                                    List<String> titles = new ArrayList<>();
                                    List<String> contents = new ArrayList<>();
                                    List<String> heartstimulateList = new ArrayList<>();
                                    titles.add("脂肪含量");
                                    titles.add("BMI");
                                    titles.add("基础代谢值");

                                    contents.add(list.get(k).getValueList().get(i).getFatContent() + "kg");
                                    contents.add(list.get(k).getValueList().get(i).getBmi() + "kg/㎡");
                                    contents.add(list.get(k).getValueList().get(i).getBasalMetabolism() + "Kcal");

                                    // fatIndex is parsed as an integer: 1 gives 偏低 (low), 2 gives
                                    // 正常 (normal), and any other number, including 0 or 3, gives
                                    // 偏高 (high). Non-numeric text throws NumberFormatException.
                                    int fatIndex = Integer.parseInt(list.get(k).getValueList().get(i).getFatIndex());
                                    String s = null;
                                    if (fatIndex == 1) {
                                        s = "偏低";
                                    } else if (fatIndex == 2) {
                                        s = "正常";
                                    } else {
                                        s = "偏高";
                                    }
                                    heartstimulateList.add(s);
                                    heartstimulateList.add(s);
                                    heartstimulateList.add(s);
                                    BaseData baseData = new BaseData(list.get(k).getValueList().get(i).getId(), "体脂",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            titles,
                                            contents, heartstimulateList,
                                            list.get(k).getValueList().get(i).getReferenceRange());
                                    baseData.setDeviceId(deviceId);
                                    data.add(baseData);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.BLOOD_KETONE:
                                //血酮
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    BaseData baseData = new BaseData("血酮",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            "血酮", String.valueOf(list.get(k).getValueList().get(i).getBloodKetone() + "mmol/L"),
                                            list.get(k).getValueList().get(i).getIntelligentResultMap().getBloodKetone());
                                    baseData.setReferenceRange(list.get(k).getValueList().get(i).getReferenceRange());
                                    baseData.setDeviceId(deviceId);
                                    data.add(baseData);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.FOUR_AND_ONE:
                                //血脂四项
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    AllBean2.ValueListBean valueListBean = list.get(k).getValueList().get(i);
                                    values.add(valueListBean.getId());

                                    List<String> titles = new ArrayList<>();
                                    List<String> contents = new ArrayList<>();
                                    List<String> heartstimulateList = new ArrayList<>();

                                    values.add(valueListBean.getId());
                                    titles.add("总胆固醇");
                                    titles.add("甘油三酯");
                                    titles.add("高密度脂蛋白");
                                    titles.add("低密度脂蛋白");

                                    contents.add(valueListBean.getChol() + "mmol/L");
                                    contents.add(valueListBean.getTriglyceride() + "mmol/L");
                                    contents.add(valueListBean.getHighDensityLipoprotein() + "mmol/L");
                                    contents.add(valueListBean.getLowDensityLipoprotein() + "mmol/L");
                                    heartstimulateList.add(valueListBean.getIntelligentResultMap().getChol());
                                    heartstimulateList.add(valueListBean.getIntelligentResultMap().getTriglyceride());
                                    heartstimulateList.add(valueListBean.getIntelligentResultMap().getHighDensityLipoprotein());
                                    heartstimulateList.add(valueListBean.getIntelligentResultMap().getLowDensityLipoprotein());
                                    // The row title 一滴血血脂四项 differs from the group's device name.
                                    // The reference range goes into the constructor and is set
                                    // again afterwards.
                                    BaseData baseData = new BaseData(valueListBean.getId(), "一滴血血脂四项",
                                            MyUtil.getDateTime(valueListBean.getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            titles, contents, heartstimulateList,
                                            valueListBean.getReferenceRange());
                                    baseData.setReferenceRange(valueListBean.getReferenceRange());
                                    baseData.setDeviceId(deviceId);
                                    data.add(baseData);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            case CheckDeviceId.THREE_AND_ONE:
                                //一滴血检测三项
                                for (int i = 0; i < list.get(k).getValueList().size(); i++) {
                                    //添加id
                                    values.add(list.get(k).getValueList().get(i).getId());


                                    List<String> titles = new ArrayList<>();
                                    List<String> contents = new ArrayList<>();
                                    List<String> heartstimulateList = new ArrayList<>();
                                    values.add(list.get(k).getValueList().get(i).getId());
                                    // detectionTime is parsed to an int, and MyUtil.getSugar turns
                                    // it into a label placed in the first title. For example, a
                                    // label L gives 血糖(L). A missing detectionTime throws here.
                                    String sugar = MyUtil.getSugar(Integer.parseInt(list.get(k).getValueList().get(i).getDetectionTime()));

                                    titles.add("血糖(" + sugar + ")");
                                    titles.add("尿酸");
                                    titles.add("总胆固醇");

                                    contents.add(list.get(k).getValueList().get(i).getBloodSugar() + "mmol/L");
                                    contents.add(list.get(k).getValueList().get(i).getUrine() + "μmol/L");
                                    contents.add(list.get(k).getValueList().get(i).getChol() + "mmol/L");

                                    heartstimulateList.add(list.get(k).getValueList().get(i).getIntelligentResultMap().getBloodSugar());
                                    heartstimulateList.add(list.get(k).getValueList().get(i).getIntelligentResultMap().getUrine());
                                    heartstimulateList.add(list.get(k).getValueList().get(i).getIntelligentResultMap().getChol());

                                    BaseData data1 = new BaseData(list.get(k).getValueList().get(i).getId(), "一滴血检测三项",
                                            MyUtil.getDateTime(list.get(k).getValueList().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                                            titles, contents, heartstimulateList, list.get(k).getValueList().get(i).getReferenceRange());
                                    data1.setDeviceId(deviceId);
                                    data.add(data1);
                                }
                                reportDataListBean.setValues(values);
                                dataListBeans.add(reportDataListBean);
                                break;
                            default:
                                // Unknown device ids are logged with their value and add no row.
                                // The group's UpPresInfo from the first pass stays in the payload.
                                Log.e("id为", deviceId + "");
                                break;
                        }
                                // Closes the outer default branch after the nested switch has run.
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here. The stack trace is printed, and the
                    // remaining groups are not parsed.
                    e.printStackTrace();
                }
                // Same adapter rule as onCreate: build it over data if it is absent, or else
                // append data and then clear it, so the next response starts from an empty list.
                if (madapter == null) {
                    madapter = new LookHistoryReportAdapter2(0, getActivity(), getActivity(), data);
                    pesDataRecycler.setAdapter(madapter);
                } else {
                    madapter.addData(data);
                    data.clear();
                }
            }
        });
    }


    //选择设备
    @SuppressLint("CheckResult")
    private void selectTest(String time, String currentTime, int testType, List<Integer> deviceIdList) {
        // Asks for the member's records for a list of device ids and a time window, then builds
        // payload groups, display rows and ReportDataListBeans from the PresBean response. In
        // every case each value record adds its id to values and to the group's UpPresInfo. Row
        // titles end with (设备) (device) when the record's source parses to 2, and with (手动)
        // (manual) for any other source or a null one.
        ProgressDialogUtil.showProgressDialog(PresDataActivity.this);
        // The time parameter hides the field, so the field is written as this.time and sent as the
        // last argument. The first argument is the fixed value 2.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDetectDataByDeviceIds(2, time, currentTime, testType, Fbean.id, deviceIdList, this.time), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                // Failure closes the progress dialog only. No message is shown and no list
                // changes.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bodyBean, String bean) {
                // getModel decodes the body into a PresBean whose object list holds one entry per
                // device, each with a deviceId, a deviceName and a valueList.
                PresBean presBean = bodyBean.getModel(PresBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // Rows from an earlier response are dropped before this response's rows are built.
                data.clear();
                List<Integer> reportIds = new ArrayList<>();
                for (int j = 0; j < presBean.object.size(); j++) {
                    UpPresInfo upPresInfo = new UpPresInfo();
                    int deviceId = presBean.object.get(j).deviceId;
                    String deviceName = presBean.object.get(j).deviceName;
                    ReportDataListBean reportDataListBean = new ReportDataListBean();
                    reportDataListBean.setDeviceId(deviceId);
                    List<Integer> values = new ArrayList<>();
                    // First switch: weight, blood pressure, blood sugar, blood oxygen, heart rate,
                    // ECG, uric acid, cholesterol, lung function and urine routine. It has no
                    // default, so every id goes on to the second switch below as well.
                    switch (deviceId) {
                        case CheckDeviceId.WEIGHT:
                            //体重
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                // The UpPresInfo device id is set per record. A device with an
                                // empty value list leaves it unset, but the UpPresInfo is still
                                // appended after the loop.
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                // Weight is parsed as a double, so "60" shows as 60.0kg. The same
                                // value is used for every label variant below.
                                double weight = Double.parseDouble(presBean.object.get(j).valueList.get(i).weight);
                                // Source check: a null source and any value other than 2 both get
                                // the manual label, so only source 2 is labelled as coming from a
                                // device. A non-numeric source throws NumberFormatException.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        BaseData data1 = new BaseData("体重",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "体重(设备)", String.valueOf(weight + "kg"), presBean.object.get(j).valueList.get(i).intelligentResultMap.weight);
                                        data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(data1);
                                    } else {
                                        BaseData data1 = new BaseData("体重",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "体重(手动)", String.valueOf(weight + "kg"), presBean.object.get(j).valueList.get(i).intelligentResultMap.weight);
                                        data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(data1);
                                    }
                                } else {
                                    BaseData data1 = new BaseData("体重",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            "体重(手动)", String.valueOf(weight + "kg"), presBean.object.get(j).valueList.get(i).intelligentResultMap.weight);
                                    data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(data1);
                                }
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.BLOOD_PRESSURE:
                            //血压
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                List<String> titles = new ArrayList<>();
                                List<String> contents = new ArrayList<>();
                                List<String> heartstimulateList = new ArrayList<>();
                                // Titles for systolic pressure, diastolic pressure and heart rate,
                                // all three carrying the same source tag.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        titles.add("收缩压(设备)");
                                        titles.add("舒张压(设备)");
                                        titles.add("心率(设备)");
                                    } else {
                                        titles.add("收缩压(手动)");
                                        titles.add("舒张压(手动)");
                                        titles.add("心率(手动)");
                                    }

                                } else {
                                    titles.add("收缩压(手动)");
                                    titles.add("舒张压(手动)");
                                    titles.add("心率(手动)");
                                }
                                // Contents in the same order as the titles: systolic and diastolic
                                // pressure in mmHg, and heart rate with 次 (beats).
                                contents.add(presBean.object.get(j).valueList.get(i).systolicPressure + "mmHg");
                                contents.add(presBean.object.get(j).valueList.get(i).diastolicPressure + "mmHg");
                                contents.add(presBean.object.get(j).valueList.get(i).heartRate + " 次");
                                // When intelligentResultMap is null the assessment list stays
                                // empty. Otherwise each missing field becomes "", so the positions
                                // line up with the titles. Example: systolic 偏高, diastolic null
                                // and heart rate 正常 give [偏高, "", 正常].
                                if (presBean.object.get(j).valueList.get(i).intelligentResultMap != null) {
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.systolicPressure != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.systolicPressure);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.diastolicPressure != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.diastolicPressure);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.heartRate != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.heartRate);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                }


                                // Blood pressure rows take their time from createTime, while the
                                // single-item cases in this method use time.
                                BaseData baseData = new BaseData(
                                        presBean.object.get(j).valueList.get(i).getId(),
                                        "血压",
                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                                        titles,
                                        contents, heartstimulateList,
                                        presBean.object.get(j).valueList.get(i).referenceRange
                                );
                                baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                data.add(baseData);
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.BLOOD_SUGAR:
                            //血糖
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                String sugar;
                                // A null detectionTime is replaced by 11 before it goes to
                                // MyUtil.getSugar, so a missing time does not throw. Other text is
                                // parsed as an int.
                                if (presBean.object.get(j).valueList.get(i).detectionTime == null) {
                                    sugar = MyUtil.getSugar(11);
                                } else {
                                    sugar = MyUtil.getSugar(Integer.parseInt(presBean.object.get(j).valueList.get(i).detectionTime));
                                }
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        // The sugar value is joined with mmol/L without parsing.
                                        // The item becomes the sugar label followed by the source
                                        // tag, so a label L from a device gives L(设备).
                                        BaseData data1 = new BaseData("血糖",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                sugar + "(设备)", String.valueOf(presBean.object.get(j).valueList.get(i).bloodSugar + "mmol/L")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodSugar);
                                        data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(data1);
                                    } else {
                                        BaseData data1 = new BaseData("血糖",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                sugar + "(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).bloodSugar + "mmol/L")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodSugar);
                                        data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(data1);
                                    }

                                } else {
                                    BaseData data1 = new BaseData("血糖",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            sugar + "(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).bloodSugar + "mmol/L")
                                            , presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodSugar);
                                    data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(data1);
                                }

                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.BLOOD_OXYGEN:
                            //血氧
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                // Parsed to a double, so "97" shows as 97.0%. Non-numeric text
                                // throws NumberFormatException before any label is chosen.
                                double bloodOxygen = Double.parseDouble(presBean.object.get(j).valueList.get(i).bloodOxygen);
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        BaseData data1 = new BaseData("血氧",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "血氧(设备)", String.valueOf(bloodOxygen + "%"), presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodOxygen);
                                        data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(data1);
                                    } else {
                                        BaseData data1 = new BaseData("血氧",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "血氧(手动)", String.valueOf(bloodOxygen + "%"), presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodOxygen);
                                        data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(data1);
                                    }
                                } else {
                                    BaseData data1 = new BaseData("血氧",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            "血氧(手动)", String.valueOf(bloodOxygen + "%"), presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodOxygen);
                                    data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(data1);
                                }

                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.HEART_RATE:
                            //心率
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                // The rate text is shown as returned, followed by 次/分 (per
                                // minute). The source tag alone separates device rows from manual
                                // ones.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        BaseData baseData = new BaseData("心率",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "心率(设备)", String.valueOf(presBean.object.get(j).valueList.get(i).heartRate + "次/分")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.heartRate);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    } else {
                                        BaseData baseData = new BaseData("心率",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "心率(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).heartRate + "次/分")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.heartRate);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    }
                                } else {
                                    BaseData baseData = new BaseData("心率",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            "心率(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).heartRate + "次/分")
                                            , presBean.object.get(j).valueList.get(i).intelligentResultMap.heartRate);
                                    baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(baseData);
                                }
                            }
                            dataListBeans.add(reportDataListBean);
                            upPresInfos.add(upPresInfo);
                            break;
                        case CheckDeviceId.ECG:
                            //心电
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                // source is parsed with no null check here, so each ECG record
                                // needs numeric source text. bpm is parsed as a double, so "72"
                                // shows as 72.0bpm.
                                int source = Integer.parseInt(presBean.object.get(j).valueList.get(i).source);
                                double bpm = Double.parseDouble(presBean.object.get(j).valueList.get(i).bpm);
                                // Device records get the item 30秒快速心电图 (30-second quick ECG), and
                                // the others 心电(手动). Both rows carry the device id and report id.
                                if (source == 2) {
                                    BaseData baseData = new BaseData("心电",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).getTime(), "yyyy-MM-dd HH:mm"),
                                            "30秒快速心电图(设备)", String.valueOf(bpm + "bpm")
                                            , presBean.object.get(j).valueList.get(i).intelligentResultMap.bpm);
                                    baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    baseData.setDeviceId(presBean.object.get(j).deviceId);
                                    baseData.setReportId(presBean.object.get(j).valueList.get(i).id);
                                    data.add(baseData);
                                } else {
                                    BaseData baseData = new BaseData("心电",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).getTime(), "yyyy-MM-dd HH:mm"),
                                            "心电(手动)", String.valueOf(bpm + "bpm")
                                            , presBean.object.get(j).valueList.get(i).intelligentResultMap.bpm);
                                    baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    baseData.setDeviceId(presBean.object.get(j).deviceId);
                                    baseData.setReportId(presBean.object.get(j).valueList.get(i).id);
                                    data.add(baseData);
                                }

                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.URIC_ACID:
                            //尿酸
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                // Parsed to a double, so "420" shows as 420.0μmol/L for every
                                // source label below.
                                double urine = Double.parseDouble(presBean.object.get(j).valueList.get(i).urine);
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        BaseData baseData = new BaseData("尿酸",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "尿酸(设备)", String.valueOf(urine + "μmol/L"), presBean.object.get(j).valueList.get(i).intelligentResultMap.urine);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    } else {
                                        BaseData baseData = new BaseData("尿酸",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "尿酸(手动)", String.valueOf(urine + "μmol/L"), presBean.object.get(j).valueList.get(i).intelligentResultMap.urine);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    }
                                } else {
                                    BaseData baseData = new BaseData("尿酸",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            "尿酸(手动)", String.valueOf(urine + "μmol/L"), presBean.object.get(j).valueList.get(i).intelligentResultMap.urine);
                                    baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(baseData);
                                }

                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.CHOLESTEROL:
                            //胆固醇
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                // chol is joined as text here, so "5.20" stays 5.20mmol/L, whereas
                                // getData parses it to a double first.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        BaseData baseData = new BaseData("总胆固醇",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "总胆固醇(设备)", String.valueOf(presBean.object.get(j).valueList.get(i).chol + "mmol/L")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.chol);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    } else {
                                        BaseData baseData = new BaseData("总胆固醇",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "总胆固醇(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).chol + "mmol/L")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.chol);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    }
                                } else {
                                    BaseData baseData = new BaseData("总胆固醇",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            "总胆固醇(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).chol + "mmol/L")
                                            , presBean.object.get(j).valueList.get(i).intelligentResultMap.chol);
                                    baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(baseData);
                                }

                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.LUNG_FUNC:
                            //肺功能
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                List<String> titles = new ArrayList<>();
                                List<String> contents = new ArrayList<>();
                                List<String> heartstimulateList = new ArrayList<>();
                                // Titles PEF, FEV1 and FVC with the source tag. Contents follow in
                                // the same order, all in L.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        titles.add("PEF(设备)");
                                        titles.add("FEV1(设备)");
                                        titles.add("FVC(设备)");
                                    } else {
                                        titles.add("PEF(手动)");
                                        titles.add("FEV1(手动)");
                                        titles.add("FVC(手动)");
                                    }
                                } else {
                                    titles.add("PEF(手动)");
                                    titles.add("FEV1(手动)");
                                    titles.add("FVC(手动)");
                                }

                                contents.add(presBean.object.get(j).valueList.get(i).pef + "L");
                                contents.add(presBean.object.get(j).valueList.get(i).fev1 + "L");
                                contents.add(presBean.object.get(j).valueList.get(i).fvc + "L");
                                // Same alignment rule as blood pressure: no map means no
                                // assessments, and a missing field becomes "" in its position.
                                if (presBean.object.get(j).valueList.get(i).intelligentResultMap != null) {
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.pef != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.pef);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.fev1 != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.fev1);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.fvc != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.fvc);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                }


                                BaseData data1 = new BaseData(presBean.object.get(j).valueList.get(i).id, "肺功能",
                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                                        titles, contents, heartstimulateList, presBean.object.get(j).valueList.get(i).referenceRange);
                                data1.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                data.add(data1);
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.URINE_ROUTINE:
                            //尿常规
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                // intelligentResult holds a JSON array with one object per test
                                // item, and each object becomes its own single-item row, so one
                                // record can add many rows. A null text adds no rows for the
                                // record, though its id is still in the payload.
                                String intelligentResult = presBean.object.get(j).valueList.get(i).intelligentResult;
                                if (intelligentResult != null) {
                                    JSONArray array = null;
                                    try {
                                        array = new JSONArray(intelligentResult);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    for (int k = 0; k < array.length(); k++) {
                                        JSONObject jsonObject1 = array.optJSONObject(k);
                                        // status -1 gives an empty assessment, 0 gives 正常
                                        // (normal), and any other value gives 异常 (abnormal).
                                        // optInt returns 0 for a missing status, which therefore
                                        // reads as normal.
                                        int status = jsonObject1.optInt("status");
                                        String statusStr = "";
                                        switch (status) {
                                            case -1:
                                                statusStr = "";
                                                break;
                                            case 0:
                                                statusStr = "正常";
                                                break;
                                            default:
                                                statusStr = "异常";
                                                break;
                                        }
                                        if (presBean.object.get(j).valueList.get(i).source != null) {
                                            if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                                BaseData baseData = new BaseData("尿常规",
                                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                        jsonObject1.optString("name") + "(设备)", jsonObject1.optString("value") + jsonObject1.optString("unit"),
                                                        statusStr);
                                                baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                                data.add(baseData);
                                            } else {
                                                BaseData baseData = new BaseData("尿常规",
                                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                        jsonObject1.optString("name") + "(手动)", jsonObject1.optString("value") + jsonObject1.optString("unit"),
                                                        statusStr);
                                                baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                                data.add(baseData);
                                            }
                                        } else {
                                            BaseData baseData = new BaseData("尿常规",
                                                    MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                    jsonObject1.optString("name") + "(手动)", jsonObject1.optString("value") + jsonObject1.optString("unit"),
                                                    statusStr);
                                            baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                            data.add(baseData);
                                        }
                                    }
                                }
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                    }
                    // Second switch over the same id, covering body fat, ketone, the four-lipid
                    // test and the three-item test. It runs after the first switch for every
                    // device, so an id present in both would have its rows and group built twice.
                    switch (deviceId) {
                        case CheckDeviceId.BODY_FAT:
                            //体脂
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                List<String> titles = new ArrayList<>();
                                List<String> contents = new ArrayList<>();
                                List<String> heartstimulateList = new ArrayList<>();
                                // Three titles for body fat (fat content, body fat test, basal
                                // metabolism), each carrying the source tag.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        titles.add("脂肪含量(设备)");
                                        titles.add("体脂检测(设备)");
                                        titles.add("基础代谢值(设备)");
                                    } else {
                                        titles.add("脂肪含量(动)");
                                        titles.add("体脂检测(手动)");
                                        titles.add("基础代谢值(手动)");
                                    }
                                } else {
                                    titles.add("脂肪含量(手动)");
                                    titles.add("体脂检测(手动)");
                                    titles.add("基础代谢值(手动)");
                                }


                                contents.add(presBean.object.get(j).valueList.get(i).bmi + " %");
                                contents.add(presBean.object.get(j).valueList.get(i).basalMetabolism + "kg/㎡");
                                contents.add(presBean.object.get(j).valueList.get(i).fatIndex + "Kcal");

                                // Same alignment rule: no map leaves the assessments empty, and
                                // each missing field becomes "" in its position.
                                if (presBean.object.get(j).valueList.get(i).intelligentResultMap != null) {
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.bmi != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.bmi);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.basalMetabolism != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.basalMetabolism);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.fatIndex != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.fatIndex);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                }


                                BaseData baseData = new BaseData(
                                        presBean.object.get(j).valueList.get(i).getId(),
                                        "体脂",
                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                                        titles,
                                        contents, heartstimulateList,
                                        presBean.object.get(j).valueList.get(i).referenceRange
                                );
                                baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                data.add(baseData);
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.BLOOD_KETONE:
                            //血酮
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                // The ketone text is joined with mmol/L without parsing, and only
                                // the source tag differs between the three branches.
                                if (presBean.object.get(j).valueList.get(i).source != null) {
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2) {
                                        BaseData baseData = new BaseData("血酮",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "血酮(设备)", String.valueOf(presBean.object.get(j).valueList.get(i).bloodKetone + "mmol/L")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodKetone);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    } else {
                                        BaseData baseData = new BaseData("血酮",
                                                MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                                "血酮(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).bloodKetone + "mmol/L")
                                                , presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodKetone);
                                        baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                        data.add(baseData);
                                    }
                                } else {
                                    BaseData baseData = new BaseData("血酮",
                                            MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).time, "yyyy-MM-dd HH:mm"),
                                            "血酮(手动)", String.valueOf(presBean.object.get(j).valueList.get(i).bloodKetone + "mmol/L")
                                            , presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodKetone);
                                    baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                    data.add(baseData);
                                }

                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.FOUR_AND_ONE:
                            //血脂四项
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);

                                List<String> titles = new ArrayList<>();
                                List<String> contents = new ArrayList<>();
                                List<String> heartstimulateList = new ArrayList<>();
                                // Four lipid titles (total cholesterol, triglyceride, HDL, LDL),
                                // each carrying the source tag.
                                if(presBean.object.get(j).valueList.get(i).source!=null){
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2){
                                        titles.add("总胆固醇(设备)");
                                        titles.add("甘油三酯(设备)");
                                        titles.add("高密度脂蛋白(设备)");
                                        titles.add("低密度脂蛋白(设备)");
                                    }else{
                                        titles.add("总胆固醇(手动)");
                                        titles.add("甘油三酯(手动)");
                                        titles.add("高密度脂蛋白(手动)");
                                        titles.add("低密度脂蛋白(手动)");
                                    }
                                }else {
                                    titles.add("总胆固醇(手动)");
                                    titles.add("甘油三酯(手动)");
                                    titles.add("高密度脂蛋白(手动)");
                                    titles.add("低密度脂蛋白(手动)");
                                }

                                contents.add(presBean.object.get(j).valueList.get(i).chol + "mmol/L");
                                contents.add(presBean.object.get(j).valueList.get(i).triglyceride + "μmol/L");
                                contents.add(presBean.object.get(j).valueList.get(i).highDensityLipoprotein + "mmol/L");
                                contents.add(presBean.object.get(j).valueList.get(i).lowDensityLipoprotein + "mmol/L");

                                // Assessments follow the title order. No map leaves the list
                                // empty, and a missing field becomes "".
                                if (presBean.object.get(j).valueList.get(i).intelligentResultMap != null) {
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.chol != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.chol);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.triglyceride != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.triglyceride);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.highDensityLipoprotein != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.highDensityLipoprotein);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.lowDensityLipoprotein != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.lowDensityLipoprotein);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                }

                                BaseData baseData = new BaseData(
                                        presBean.object.get(j).valueList.get(i).getId(),
                                        "血脂四项",
                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                                        titles,
                                        contents, heartstimulateList,
                                        presBean.object.get(j).valueList.get(i).referenceRange
                                );
                                baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                data.add(baseData);
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                        case CheckDeviceId.THREE_AND_ONE:
                            //一滴血三项
                            for (int i = 0; i < presBean.object.get(j).valueList.size(); i++) {
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                List<String> titles = new ArrayList<>();
                                List<String> contents = new ArrayList<>();
                                upPresInfo.setDeviceId(presBean.object.get(j).deviceId);
                                reportIds.add(presBean.object.get(j).valueList.get(i).id);
                                upPresInfo.setValues(reportIds);
                                List<String> heartstimulateList = new ArrayList<>();
                                values.add(presBean.object.get(j).valueList.get(i).id);
                                // detectionTime is parsed with no null check, so it must be
                                // present. The blood sugar case above substitutes 11 instead.
                                String sugar = MyUtil.getSugar(Integer.parseInt(presBean.object.get(j).valueList.get(i).detectionTime));

                                if (presBean.object.get(j).valueList.get(i).source!=null){
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2){
                                        titles.add("血糖("+sugar+")(设备)");
                                    }else {
                                        titles.add("血糖("+sugar+")(手动)");
                                    }
                                }else{
                                    // With a null source the sugar title is fixed as 血糖(空腹)(手动)
                                    // (fasting, manual) instead of using the computed label.
                                    titles.add("血糖(空腹)(手动)");
                                }
                                if (presBean.object.get(j).valueList.get(i).source!=null){
                                    if (Integer.parseInt(presBean.object.get(j).valueList.get(i).source) == 2){
                                        titles.add("尿酸(设备)");
                                        titles.add("总胆固醇(设备)");
                                    }else {
                                        titles.add("尿酸(手动)");
                                        titles.add("总胆固醇(手动)");
                                    }
                                }else {
                                    titles.add("尿酸(手动)");
                                    titles.add("总胆固醇(手动)");
                                }


                                contents.add(presBean.object.get(j).valueList.get(i).bloodSugar + "mmol/L");
                                contents.add(presBean.object.get(j).valueList.get(i).urine + "μmol/L");
                                contents.add(presBean.object.get(j).valueList.get(i).chol + "mmol/L");

                                // Assessments for sugar, uric acid and cholesterol in title order.
                                // No map leaves the list empty, and a missing field becomes "".
                                if (presBean.object.get(j).valueList.get(i).intelligentResultMap != null) {
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodSugar != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.bloodSugar);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.urine != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.urine);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                    if (presBean.object.get(j).valueList.get(i).intelligentResultMap.chol != null) {
                                        heartstimulateList.add(presBean.object.get(j).valueList.get(i).intelligentResultMap.chol);
                                    } else {
                                        heartstimulateList.add("");
                                    }
                                }

                                BaseData baseData = new BaseData(presBean.object.get(j).valueList.get(i).getId(), "一滴血三项",
                                        MyUtil.getDateTime(presBean.object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                                        titles, contents, heartstimulateList,
                                        presBean.object.get(j).valueList.get(i).referenceRange);
                                baseData.setReferenceRange(presBean.object.get(j).valueList.get(i).referenceRange);
                                data.add(baseData);
                            }
                            reportDataListBean.setValues(values);
                            upPresInfos.add(upPresInfo);
                            dataListBeans.add(reportDataListBean);
                            break;
                    }

                }
                // Same adapter rule as the other paths: build it over data if it is absent, or
                // else append and then clear data.
                if (madapter == null) {
                    madapter = new LookHistoryReportAdapter2(0, getActivity(), getActivity(), data);
                    pesDataRecycler.setAdapter(madapter);
                } else {
                    madapter.addData(data);
                    data.clear();
                }
            }
        });
    }

    /**
     * Rebuilds the payload from a list of PresBean device entries and appends display rows for
     * them to data, choosing the layout by the deviceName text rather than by device id.
     * upPresInfos and integers are cleared first, but data is not, so the rows add to any already
     * there. No adapter is updated here.
     */
    private void setData(List<PresBean.ObjectBean> object) {

        upPresInfos.clear();
        integers.clear();
        for (int j = 0; j < object.size(); j++) {
            UpPresInfo upPresInfo = new UpPresInfo();
            List<Integer> values = new ArrayList<>();
            upPresInfo.setDeviceId(object.get(j).deviceId);
            // Same grouping as the parsers: every value id goes into both the group's values and
            // integers. A device with no values never calls setValues.
            for (int i = 0; i < object.get(j).valueList.size(); i++) {
                integers.add(object.get(j).valueList.get(i).getId());
                values.add(object.get(j).valueList.get(i).getId());
                upPresInfo.setValues(values);
            }
            upPresInfos.add(upPresInfo);
            // deviceName is compared with fixed Chinese names. A null name throws, and a name
            // outside the list adds a payload group but no rows.
            if (object.get(j).deviceName.equals("血糖")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    // detectionTime is parsed as an int, so a missing value throws. The label goes
                    // into the title as 血糖(label).
                    String sugar = MyUtil.getSugar(Integer.parseInt(object.get(j).valueList.get(i).detectionTime));
                    BaseData data1 = new BaseData("血糖",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).create_time, "yyyy-MM-dd HH:mm"),
                            "血糖(" + sugar + ")", String.valueOf(object.get(j).valueList.get(i).bloodSugar + "mmol/L")
                            , object.get(j).valueList.get(i).intelligentResultMap.bloodSugar);
                    data1.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(data1);
                }
            } else if (object.get(j).deviceName.equals("血压")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    List<String> titles = new ArrayList<>();
                    List<String> contents = new ArrayList<>();
                    List<String> heartstimulateList = new ArrayList<>();
                    // Titles systolic pressure, diastolic pressure and heart rate, with no source
                    // tag on this path.
                    titles.add("收缩压");
                    titles.add("舒张压");
                    titles.add("心率");
                    contents.add(object.get(j).valueList.get(i).systolicPressure + "mmHg");
                    contents.add(object.get(j).valueList.get(i).diastolicPressure + "mmHg");
                    contents.add(object.get(j).valueList.get(i).heartRate + " 次");

                    // No map means no assessments. Otherwise a missing field becomes "" so the
                    // positions match the titles.
                    if (object.get(j).valueList.get(i).intelligentResultMap != null) {
                        if (object.get(j).valueList.get(i).intelligentResultMap.systolicPressure != null) {
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.systolicPressure);
                        } else {
                            heartstimulateList.add("");
                        }
                        if (object.get(j).valueList.get(i).intelligentResultMap.diastolicPressure != null) {
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.diastolicPressure);
                        } else {
                            heartstimulateList.add("");
                        }
                        if (object.get(j).valueList.get(i).intelligentResultMap.heartRate != null) {
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.heartRate);
                        } else {
                            heartstimulateList.add("");
                        }
                    }


                    BaseData baseData = new BaseData(
                            object.get(j).valueList.get(i).getId(),
                            "血压",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            titles,
                            contents, heartstimulateList,
                            object.get(j).valueList.get(i).referenceRange
                    );
                    baseData.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(baseData);
                }
            } else if (object.get(j).deviceName.equals("肺功能")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    List<String> titles = new ArrayList<>();
                    List<String> contents = new ArrayList<>();
                    List<String> heartstimulateList = new ArrayList<>();
                    titles.add("PEF");
                    titles.add("FEV1");
                    titles.add("FVC");
                    // Each of PEF, FEV1 and FVC is shown in L, and the contents keep the title
                    // order.
                    contents.add(object.get(j).valueList.get(i).pef + "L");
                    contents.add(object.get(j).valueList.get(i).fev1 + "L");
                    contents.add(object.get(j).valueList.get(i).fvc + "L");
                    if (object.get(j).valueList.get(i).intelligentResultMap != null) {
                        if (object.get(j).valueList.get(i).intelligentResultMap.pef != null) {
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.pef);
                        } else {
                            heartstimulateList.add("");
                        }
                        if (object.get(j).valueList.get(i).intelligentResultMap.fev1 != null) {
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.fev1);
                        } else {
                            heartstimulateList.add("");
                        }
                        if (object.get(j).valueList.get(i).intelligentResultMap.fvc != null) {
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.fvc);
                        } else {
                            heartstimulateList.add("");
                        }
                    }


                    BaseData baseData = new BaseData(object.get(j).valueList.get(i).getId(), "肺功能",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            titles, contents, heartstimulateList, object.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(baseData);
                }
            } else if (object.get(j).deviceName.equals("血酮")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    BaseData baseData = new BaseData("血酮",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            "血酮", String.valueOf(object.get(j).valueList.get(i).bloodKetone + "mmol/L")
                            , object.get(j).valueList.get(i).intelligentResultMap.bloodKetone);
                    baseData.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(baseData);
                }
            } else if (object.get(j).deviceName.equals("血氧")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    // Parsed to a double, so "98" shows as 98.0%. Non-numeric text throws
                    // NumberFormatException.
                    double bloodOxygen = Double.parseDouble(object.get(j).valueList.get(i).bloodOxygen);
                    BaseData data1 = new BaseData("血氧",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            "血氧", String.valueOf(bloodOxygen + "%"), object.get(j).valueList.get(i).intelligentResultMap.bloodOxygen);
                    data1.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(data1);
                }
            } else if (object.get(j).deviceName.equals("心电")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    // bpm is used as text here, with no parsing, so "72" shows as 72bpm.
                    String bpm = object.get(j).valueList.get(i).bpm;
                    BaseData baseData = new BaseData("心电",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).getTime(), "yyyy-MM-dd HH:mm"),
                            "30秒快速心电图", String.valueOf(bpm + "bpm"), object.get(j).valueList.get(i).intelligentResultMap.bpm);
                    baseData.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(object.get(j).deviceId);
                    baseData.setReportId(object.get(j).valueList.get(i).id);
                    data.add(baseData);
                }
            } else if (object.get(j).deviceName.equals("尿常规")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    List<String> titles = new ArrayList<>();
                    List<String> contents = new ArrayList<>();
                    List<String> suggest = new ArrayList<>();
                    String intelligentResult = object.get(j).valueList.get(i).intelligentResult;
                    // Unlike the per-item rows in selectTest, all items of one record go into a
                    // single multi-item row titled 尿常规14项. Titles come from the cname key.
                    if (intelligentResult != null) {
                        JSONArray array = null;
                        try {
                            array = new JSONArray(intelligentResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        for (int k = 0; k < array.length(); k++) {
                            JSONObject jsonObject1 = array.optJSONObject(k);
                            titles.add(jsonObject1.optString("cname"));
                            contents.add(jsonObject1.optString("value") + jsonObject1.optString("unit"));
                            String status = "";
                            // Same status mapping: -1 gives empty, 0 gives 正常, and anything else
                            // gives 异常. A missing status reads as 0.
                            switch (jsonObject1.optInt("status")) {
                                case -1:
                                    status = "";
                                    break;
                                case 0:
                                    status = "正常";
                                    break;
                                default:
                                    status = "异常";
                                    break;
                            }
                            suggest.add(status);

                        }
                        BaseData data1 = new BaseData(object.get(j).valueList.get(i).getId(), "尿常规14项",
                                MyUtil.getDateTime(object.get(j).valueList.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), titles,
                                contents, suggest, object.get(j).valueList.get(i).referenceRange);
                        data.add(data1);
                    }
                }
            } else if (object.get(j).deviceName.equals("体重")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    List<String> titles = new ArrayList<>();
                    List<String> contents = new ArrayList<>();
                    List<String> heartstimulateList = new ArrayList<>();
                    // The weight and BMI rows share the one weight assessment, added twice so the
                    // list matches the two titles. With no weight assessment, both slots get "".
                    titles.add("体重");
                    titles.add("BMI");
                    contents.add(object.get(j).valueList.get(i).getWeight() + "kg");
                    contents.add(object.get(j).valueList.get(i).bmi + "kg/㎡");

                    if (object.get(j).valueList.get(i).intelligentResultMap != null) {

                        if (object.get(j).valueList.get(i).intelligentResultMap.weight != null) {

                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.weight);
                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.weight);
                        } else {
                            heartstimulateList.add("");
                            heartstimulateList.add("");
                        }

                    }


                    BaseData baseData = new BaseData(object.get(j).valueList.get(i).getId(), "体重/BMI",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"),
                            titles, contents, heartstimulateList, object.get(j).valueList.get(i).referenceRange);
                    baseData.setReportId(object.get(j).valueList.get(i).id);
                    data.add(baseData);
                }

            } else if (object.get(j).deviceName.equals("体脂")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    String fatContent = object.get(j).valueList.get(i).fatContent;
                    List<String> titles = new ArrayList<>();
                    List<String> contents = new ArrayList<>();
                    List<String> heartstimulateList = new ArrayList<>();
                    titles.add("脂肪含量");
                    titles.add("体脂检测");
                    titles.add("基础代谢值");

                    // Contents keep the title order. A missing map leaves the assessments empty,
                    // and each missing field becomes "".
                    contents.add(object.get(j).valueList.get(i).bmi + " %");
                    contents.add(object.get(j).valueList.get(i).basalMetabolism + "kg/㎡");
                    contents.add(object.get(j).valueList.get(i).fatIndex + "Kcal");

                    if (object.get(j).valueList.get(i).intelligentResultMap != null) {

                        if (object.get(j).valueList.get(i).intelligentResultMap.bmi != null) {

                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.bmi);
                        } else {
                            heartstimulateList.add("");
                        }

                        if (object.get(j).valueList.get(i).intelligentResultMap.basalMetabolism != null) {

                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.basalMetabolism);
                        } else {
                            heartstimulateList.add("");
                        }

                        if (object.get(j).valueList.get(i).intelligentResultMap.fatIndex != null) {

                            heartstimulateList.add(object.get(j).valueList.get(i).intelligentResultMap.fatIndex);
                        } else {
                            heartstimulateList.add("");
                        }

                    }


                    BaseData baseData = new BaseData(object.get(j).valueList.get(i).id, "体脂",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            titles, contents, heartstimulateList, object.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(baseData);
                }

            } else if (object.get(j).deviceName.equals("胆固醇")) {
                // The device name 胆固醇 is shown as 总胆固醇 (total cholesterol). The size is read once
                // before the loop.
                int size = object.get(j).valueList.size();
                for (int i = 0; i < size; i++) {
                    // Parsed to a double, so "5" shows as 5.0mmol/L.
                    double chol = Double.parseDouble(object.get(j).valueList.get(i).chol);
                    BaseData data1 = new BaseData("总胆固醇",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            "总胆固醇", String.valueOf(chol + "mmol/L"), object.get(j).valueList.get(i).intelligentResultMap.chol);
                    data1.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(data1);
                }
            } else if (object.get(j).deviceName.equals("尿酸")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    // Parsed to a double, so "420" shows as 420.0μmol/L.
                    double urine = Double.parseDouble(object.get(j).valueList.get(i).urine);
                    BaseData data1 = new BaseData("尿酸",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            "尿酸", String.valueOf(urine + "μmol/L"), object.get(j).valueList.get(i).intelligentResultMap.urine);
                    data1.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(data1);
                }
            } else if (object.get(j).deviceName.equals("心率")) {
                for (int i = 0; i < object.get(j).valueList.size(); i++) {
                    // Heart rate is parsed as an int here, so "72" shows as 72次/分 and "72.5"
                    // throws NumberFormatException.
                    int heartRate = Integer.parseInt(object.get(j).valueList.get(i).heartRate);
                    BaseData baseData = new BaseData("心率",
                            MyUtil.getDateTime(object.get(j).valueList.get(i).createTime, "yyyy-MM-dd HH:mm"),
                            "心率", String.valueOf(heartRate + "次/分"), object.get(j).valueList.get(i).intelligentResultMap.heartRate);
                    baseData.setReferenceRange(object.get(j).valueList.get(i).referenceRange);
                    data.add(baseData);
                }
            }
        }
    }

    /**
     * Shows the send-success dialog with a fixed message saying the data was sent, that the doctor
     * replies within 48 hours, and to contact support if there is a problem. The dialog and its
     * click handler are built only on the first call. Later calls reuse that instance and call
     * show().
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            dialog.setText(R.id.content, "解读数据发送成功！医生会在48小时内给予回复解读结果。若遇到问题，请联系客服。");
            // Cancel and confirm behave the same way: dismiss, finish the earlier flow screens
            // through close(), then finish this activity. close() runs before finish() so both
            // happen in the same tap.
            dialog.setCustomClicks((view, content, customDialog) -> {
                // Any other clickable view id in the layout falls through the switch and does
                // nothing.
                switch (view.getId()) {
                    case R.id.cancel:
                    case R.id.sure:
                        customDialog.dismiss();
                        close();
                        finish();
                        break;
                }
            });
        } else {
            dialog.show();
        }
    }
}
