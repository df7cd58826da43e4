/*
 * Shows one member's history of health test reports for a chosen test type and date range. It also
 * lets the user switch the type or the dates, ask a doctor to interpret the results, or print them
 * over Bluetooth. onCreate reads the member and the starting type from the Intent, sets the
 * initial dates, builds the test-type popup and calls requestData; every later change of type or
 * date calls requestData again. Each branch of requestData fetches one kind of report list from
 * HomeApiHelper, clears and refills the shared data list with BaseData rows, appends a
 * ReportDataListBean of report ids to dataListBeans, and then creates the adapter once or notifies
 * it. Printing passes data through setMap into a new BluePrintEntity before handing it to
 * DeviceBluePrint, while the doctor action forwards the dates, the type and deviceIds to
 * SelectDoctorActivity.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.home.SelectDoctorActivity;
import com.ixrarel.user.business.home.util.PreDataUtil;
import com.ixrarel.user.business.mine.adapter.LookHistoryReportAdapter2;
import com.ixrarel.user.business.mine.adapter.TestItemAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.business.mine.report.CheckItemId;
import com.ixrarel.user.business.mine.report.TestItemBean;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.DatePickerPopWin;
import com.ixrarel.user.view.MyPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//报告
public class SugarActivity extends BaseActivity {

    /**
     * Id of the member whose reports are fetched. It is copied from the bean extra in onCreate and
     * sent to every report call as a decimal string.
     */
    private long memberId;
    ImageView ll_back;
    TextView testCheckName;
    TextView startTimes;
    TextView endTimes;
    ListView swipe_target;
    RelativeLayout emptyLayout;
    ImageView moreFun;
    /**
     * Menu popup behind the moreFun button. It is built on the first tap so that handleLogic can
     * wire its views, and later taps only show it again.
     */
    private MyPopWindow popWindow;

    /**
     * Test-type popup, built once in onCreate and filled by testItem; onViewClicked shows it when
     * the type label is tapped.
     */
    private MyPopWindow testPopWindow;
    /**
     * Created by the first load callback that completes, with data as its list; every later load
     * only calls notifyDataSetChanged on it.
     */
    private LookHistoryReportAdapter2 madapter;
    private String name;
    /**
     * When printing, 1 gives the male label in the patient line and any other value, including the
     * default 0, gives the female label.
     */
    private int sex;
    /**
     * Printed as given, unless it contains a dash; in that case it is first passed through
     * MyUtil.getAgeFromBirthTime.
     */
    private String age;
    private double height;
    private FamilyBean bean;
    /**
     * Print payload. setMap replaces it with a new object on each call, so it stays null until the
     * first print and is rebuilt for every print.
     */
    private BluePrintEntity entity;
    /**
     * Patient line built in the print handler from name, sex and age, then prefixed and stored in
     * entity.
     */
    private String patientInfo;
    /**
     * Rows shown in the list and used for printing. Every load clears and refills this same list
     * object; none assigns a new list to the field.
     */
    private List<BaseData> data = new ArrayList<>();
    /**
     * One summary per completed load, holding a device id and the report ids. Loads append to it,
     * and only a new choice in the test-type popup clears it, so changing the dates adds more
     * entries for the same type.
     */
    private List<ReportDataListBean> dataListBeans = new ArrayList<>();
    private CustomDialog aboutDialog;

    /**
     * Selects the branch of requestData. 0 is the all-items entry, and the other values are
     * CheckItemId constants; it starts from the testType extra and changes when the popup entry is
     * tapped.
     */
    private int testType;

    /**
     * Start and end of the query range. They are sent to each report call and to
     * SelectDoctorActivity, set in onCreate, and overwritten by the date picker's confirm
     * callback.
     */
    private String startTime;
    private String endTime;
    TextView selectDoctor_tv;
    /**
     * Type ids passed to SelectDoctorActivity. The list starts as a single 0 and is reduced to the
     * chosen type each time a popup entry is tapped.
     */
    private ArrayList<Integer> deviceIds = new ArrayList<>();
    /**
     * Sent as the first argument of most report calls. The weight and ECG calls pass false instead
     * of this field.
     */
    private boolean isVisitCard;
    private int test;
    /**
     * Detection-time code of the blood sugar record being parsed. It is not reset per record, so a
     * record without a code takes the value left by the previous record or the previous load.
     */
    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sugar);
        // Views are bound first because the listeners and the load callbacks below write to them.
        ll_back = findViewById(R.id.ll_back);
        testCheckName = findViewById(R.id.testCheckName);
        startTimes = findViewById(R.id.startTime);
        endTimes = findViewById(R.id.endTime);
        swipe_target = findViewById(R.id.swipe_target);
        emptyLayout = findViewById(R.id.emptyLayout);
        moreFun = findViewById(R.id.moreFun);
        selectDoctor_tv = findViewById(R.id.selectDoctor_tv);

        // The two date labels and the type label route through onViewClicked, which picks the
        // action by view id.
        this.findViewById(R.id.endTime).setOnClickListener(v -> onViewClicked(v));
        this.findViewById(R.id.startTime).setOnClickListener(v -> onViewClicked(v));
        this.findViewById(R.id.ll_back).setOnClickListener(v -> onViewClicked(v));
        this.findViewById(R.id.testCheckName).setOnClickListener(v -> onViewClicked(v));
        // A view keeps only one click listener, so this replaces the one set on ll_back above, and
        // a tap on back calls finish().
        ll_back.setOnClickListener(v -> SugarActivity.this.finish());

        // Missing extras fall back to false, 0 or 0.0, while age and name stay null when absent.
        isVisitCard = getIntent().getBooleanExtra("isVisitCard", false);
        age = getIntent().getStringExtra("age");
        name = getIntent().getStringExtra("name");
        test = getIntent().getIntExtra("test", 0);
        sex = getIntent().getIntExtra("sex", 0);
        height = getIntent().getDoubleExtra("height", 0);
        testType = getIntent().getIntExtra("testType", 0);
        // The bean is read with no null check, so callers must put a FamilyBean under "bean"; its
        // id becomes memberId for every request.
        bean = getIntent().getParcelableExtra("bean");
        memberId = bean.id;

        // The start comes from MyUtil.getDateTime() with no arguments and the end is today
        // formatted as yyyy-MM-dd. Both labels show exactly the strings that will be sent with the
        // first request.
        startTime = MyUtil.getDateTime();
        endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        startTimes.setText(startTime);
        endTimes.setText(endTime);

        // The test-type popup is built once. Its dismiss listener resets the window alpha to 1,
        // undoing the dimming that onViewClicked applies when the popup is shown.
        if (testPopWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sugar_layout, null);
            testPopWindow = new MyPopWindow.PopupWindowBuilder(this)
                    .setView(view)
                    .setOnDissmissListener(() -> backgroundAlpha(1f))
                    .create();
            testItem(view);
        }
        // On the first tap, handleLogic wires the inflated menu view before the popup is created.
        // Both paths show the popup as a drop-down shifted 70dp to the left of moreFun, converted
        // to pixels by MyUtil.dip2px.
        moreFun.setOnClickListener(v -> {
            if (popWindow == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.pop_look_history_report, null);
                handleLogic(view);
                popWindow = new MyPopWindow.PopupWindowBuilder(this)
                        .setView(view)
                        .create()
                        .showAsDropDown(moreFun, MyUtil.dip2px(this, -70), 0);
            } else {
                popWindow.showAsDropDown(moreFun, MyUtil.dip2px(this, -70), 0);
            }
        });
        // Interpretation is allowed only when the last load produced rows. testType is sent under
        // both "test" and "testType", and sex comes from the bean, not from the sex extra.
        selectDoctor_tv.setOnClickListener(v -> {
            if (data.size() != 0) {
                Intent intent = new Intent(this, SelectDoctorActivity.class);
                intent.putExtra("id", memberId);
                intent.putExtra("bean", bean);
                intent.putExtra("test", testType);
                intent.putExtra("testType", testType);
                intent.putExtra("sex", bean.sex);
                intent.putExtra("deviceIds", deviceIds);
                intent.putExtra("endTime", endTime);
                intent.putExtra("startTime", startTime);
                startActivity(intent);
            } else {
                // The toast says there is no data to interpret, and nothing is started.
                ToastUtil.showMessage("当前没有数据不能解读");
            }
        });
        // deviceIds starts as [0] whatever testType came in. The first load starts only after all
        // views and popups exist, because its callback writes to emptyLayout and swipe_target.
        deviceIds.add(0);
        requestData();
    }

    /**
     * 血糖的历史记录
     */
    @SuppressLint("CheckResult")
    private void SugarData() {

        // Fetches the blood sugar reports for the member and range. Each record becomes one
        // single-value BaseData row labeled by its detection-time code, and every record id is
        // collected into values for the summary bean.
        HomeApiHelper.INSTANCE.getBloodSugarReportList(isVisitCard, memberId + "", startTime, endTime)
                .subscribe(list -> {
                    // data is cleared inside the callback rather than before the request, so the
                    // old rows stay on screen until the new list arrives.
                    data.clear();
                    List<Integer> values = new ArrayList<>();
                    // The empty view is set on every load, so a non-empty result hides an empty
                    // view that an earlier range showed.
                    if (list.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // The id is added before any parsing, so a record with an empty reading
                        // still counts in the summary.
                        values.add(list.get(i).getId());
                        if (list.get(i).getDetectionTime() != null) {
                            // Integer.parseInt throws on a non-numeric code, and a null code skips
                            // this assignment and keeps the previous state.
                            state = Integer.parseInt(list.get(i).getDetectionTime());
                        }

                        // An empty reading is shown as 0.0. Otherwise the text is parsed, so "5.6"
                        // becomes 5.6 and then "5.6mmol/L" in the row, and "6" becomes
                        // "6.0mmol/L".
                        double value = 0;
                        if (!MyUtil.isEmpty(list.get(i).getBloodSugar())) {
                            value = Double.parseDouble(list.get(i).getBloodSugar());
                        }

                        String result = "";

                        // Codes 11, 12 and 13 map to the fasting, one-hour-after-meal and
                        // two-hour-after-meal labels. Every other code, such as 99, maps to the
                        // random blood sugar label.
                        if (state == 11) {
                            result = "空腹血糖";
                        } else if (state == 12) {
                            result = "餐后1小时血糖";
                        } else if (state == 13) {
                            result = "餐后2小时血糖";
                        } else {
                            result = "随机血糖";
                        }
                        // The record time is formatted as yyyy-MM-dd HH:mm. The record must carry
                        // intelligentResultMap, because bloodSugar is read from it directly as the
                        // row's last argument.
                        BaseData baseData = new BaseData("血糖", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), result, value + "mmol/L", list.get(i).intelligentResultMap.bloodSugar);
                        baseData.setReferenceRange(list.get(i).referenceRange);

                        data.add(baseData);
                    }
                    // One summary bean per load, tagged BLOOD_SUGAR and holding all ids; it is
                    // appended even when the list is empty, with an empty id list.
                    ReportDataListBean dataListBean = new ReportDataListBean();
                    dataListBean.setDeviceId(CheckItemId.BLOOD_SUGAR);
                    dataListBean.setValues(values);
                    dataListBeans.add(dataListBean);

                    // Only the first completed load creates the adapter and sets it on
                    // swipe_target. Later loads have refilled that same data object and just call
                    // notifyDataSetChanged.
                    if (madapter == null) {
                        madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                        swipe_target.setAdapter(madapter);
                    } else {
                        madapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads three-in-one reports, one row per record with parallel name, value and tip lists for
     * blood sugar, uric acid and total cholesterol. Unlike the other loads, this one leaves
     * emptyLayout as it was.
     */
    @SuppressLint("CheckResult")
    private void ThreeAndOne() {
        HomeApiHelper.INSTANCE.getThreeAndOneReportList(isVisitCard, memberId + "", startTime, endTime)
                .subscribe(list -> {
                    data.clear();
                    List<Integer> values = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        values.add(list.get(i).getId());
                        List<String> name = new ArrayList<>();
                        List<String> value = new ArrayList<>();
                        List<String> tip = new ArrayList<>();
                        values.add(list.get(i).getId());
                        // The code is compared with equals, so it must be non-null. Codes 11, 12,
                        // 13 and 99 each add one blood sugar label, and any other code adds no
                        // label before the two fixed ones.
                        String detectionTime = list.get(i).getDetectionTime();
                        if (detectionTime.equals("11")) {
                            name.add("血糖(空腹)");
                        } else if (detectionTime.equals("12")) {
                            name.add("血糖(餐后1小时)");
                        } else if (detectionTime.equals("13")) {
                            name.add("血糖(餐后2小时)");
                        } else if (detectionTime.equals("99")) {
                            name.add("随机血糖");
                        }
                        name.add("尿酸");
                        name.add("总胆固醇");
                        // Values are the getter results with a unit appended by string
                        // concatenation, so the text is shown unchanged, and a null reading shows
                        // as "null" followed by the unit.
                        value.add(list.get(i).getBloodSugar() + "mmol/L");
                        value.add(list.get(i).getUrine() + "μmol/L");
                        value.add(list.get(i).getChol() + "mmol/L");
                        // Tips are added only when intelligentResultMap exists, one per test in
                        // name order, with an empty string for a missing one; without the map the
                        // tip list stays empty.
                        if (list.get(i).intelligentResultMap != null) {
                            if (list.get(i).intelligentResultMap.bloodSugar != null) {
                                tip.add(list.get(i).intelligentResultMap.bloodSugar);
                            } else {
                                tip.add("");
                            }
                            if (list.get(i).intelligentResultMap.urine != null) {
                                tip.add(list.get(i).intelligentResultMap.urine);
                            } else {
                                tip.add("");
                            }
                            if (list.get(i).intelligentResultMap.chol != null) {
                                tip.add(list.get(i).intelligentResultMap.chol);
                            } else {
                                tip.add("");
                            }
                        }
                        // This constructor takes the record id, the title, the formatted creation
                        // time and the three lists. The reference range is passed here and set
                        // again on the next line.
                        BaseData baseData = new BaseData(list.get(i).getId(), "一滴血三项", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                        baseData.setReferenceRange(list.get(i).referenceRange);
                        data.add(baseData);
                    }
                    ReportDataListBean dataListBean = new ReportDataListBean();
                    dataListBean.setDeviceId(CheckItemId.FOUR_AND_ONE);
                    dataListBean.setValues(values);
                    dataListBeans.add(dataListBean);
                    if (madapter == null) {
                        madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                        swipe_target.setAdapter(madapter);
                    } else {
                        madapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Wires the three entries of the menu popup. It runs before popWindow is assigned, which works
     * because the listeners read popWindow only when an entry is tapped, after the popup exists.
     */
    private void handleLogic(View view) {
        TextView selectDoctor = view.findViewById(R.id.selectDoctor);
        TextView about = view.findViewById(R.id.about);
        TextView printReport = view.findViewById(R.id.printReport);
        // About closes the menu first. The first tap builds the dialog from dialog_about and
        // registers the close button, which dismisses it; later taps call show() on that same
        // dialog.
        about.setOnClickListener(v -> {
            popWindow.dissmiss();
            if (aboutDialog == null) {
                aboutDialog = CustomDialog.with(SugarActivity.this)
                        .setLayoutId(R.layout.dialog_about)
                        .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                aboutDialog.setCustomClicks((view1, dialogView, dialog) -> {
                    if (view1.getId() == R.id.aboutClose) {
                        dialog.dismiss();
                    }
                });
            } else {
                aboutDialog.show();
            }
        });
        // Shared by the select-doctor and print entries. Only the print id does any work, and
        // every tap that gets past the empty check ends by dismissing the menu.
        View.OnClickListener listener = view12 -> {
            if (view12.getId() == R.id.printReport) {
                // With no rows the handler returns before the dismiss call at its end, so the menu
                // stays open behind the toast.
                if (data.isEmpty()) {
                    ToastUtil.showMessage("当前没有报告可打印");
                    return;
                }
                // setMap must run first because it creates a new entity; a title set before it
                // would go to the previous object, or to null on the first print.
                setMap();
                entity.setTitle("检测结果");
                // Sex 1 gives the male label and any other value the female label. An age holding
                // a dash is converted by getAgeFromBirthTime, and any other age is printed as
                // given.
                if (sex == 1) {
                    if (age.contains("-")) {
                        patientInfo = name + " 性别：男  年龄:" + MyUtil.getAgeFromBirthTime(age);
                    } else {
                        patientInfo = name + " 性别：男  年龄:" + age;
                    }
                } else {
                    if (age.contains("-")) {
                        patientInfo = name + " 性别：女  年龄:" + MyUtil.getAgeFromBirthTime(age);
                    } else {
                        patientInfo = name + " 性别：女  年龄:" + age;
                    }
                }
                entity.setPatienInfo("患者:" + patientInfo);
                // The doctor line carries only its label, with no name after it.
                entity.setDoctorName("家庭医生：");
                // The measure time is taken from the first row, in the order the load left them.
                entity.setMeasureTime("检测时间：" + data.get(0).getTime());
                List<String> list = new ArrayList<>();
                // Each row adds one result line: its test name, value and result joined by three
                // spaces. For multi-test rows these come from the row's single-value getters,
                // while the per-test detail goes through setMap.
                for (int i = 0; i < data.size(); i++) {
                    list.add(data.get(i).getTestName() + "   " + data.get(i).getValue() + "   " + data.get(i).getResult());
                }
                entity.setResult(list);
                // The progress dialog is shown before printing starts. The init call gets this
                // activity's simple class name as a tag, 0, the filled entity and SHOW_RESULT.
                ProgressDialogUtil.showProgressDialog(getActivity());
                DeviceBluePrint.getInstance().init(this, SugarActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
            }
            popWindow.dissmiss();
        };
        selectDoctor.setOnClickListener(listener);
        printReport.setOnClickListener(listener);
    }

    /**
     * Starts one asynchronous load for the current testType and range. A value that matches no
     * case starts nothing and leaves the old rows shown. The callbacks share one pattern: clear
     * data, set emptyLayout from the result size, build rows, append a summary to dataListBeans,
     * then create or refresh the adapter.
     */
    private void requestData() {
        switch (testType) {
            case CheckItemId.THREE_AND_ONE: {
                ThreeAndOne();
                break;
            }
            case CheckItemId.BODY_FAT: {
                HomeApiHelper.INSTANCE.getBodyFatReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                // Three names, three values and up to three tips per record,
                                // paired by position when the row is drawn or printed.
                                List<String> name = new ArrayList<>();
                                List<String> value = new ArrayList<>();
                                List<String> tip = new ArrayList<>();
                                name.add("脂肪含量");
                                name.add("体脂检测");
                                name.add("基础代谢值");
                                value.add(list.get(i).getBmi() + " %");
                                value.add(list.get(i).getBasalMetabolism() + "kg/㎡");
                                value.add(list.get(i).getFatIndex() + "Kcal");
                                // Same tip rule as the other multi-test loads: one entry per test
                                // only when the map exists, with an empty string for a missing
                                // tip.
                                if (list.get(i).intelligentResultMap != null) {
                                    if (list.get(i).intelligentResultMap.bmi != null) {
                                        tip.add(list.get(i).intelligentResultMap.bmi);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.basalMetabolism != null) {
                                        tip.add(list.get(i).intelligentResultMap.basalMetabolism);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.fatIndex != null) {
                                        tip.add(list.get(i).intelligentResultMap.fatIndex);
                                    } else {
                                        tip.add("");
                                    }
                                }

                                BaseData baseData = new BaseData(list.get(i).getId(), "体脂", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);

                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.BODY_FAT);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }
            case CheckItemId.BLOOD_KETONE: {
                // One row per record. The ketone reading is shown as returned with mmol/L
                // appended, and intelligentResultMap must be present because bloodKetone is read
                // from it directly.
                HomeApiHelper.INSTANCE.getBloodKetoneReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                BaseData baseData = new BaseData("血酮", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), "血酮", list.get(i).getBloodKetone() + "mmol/L", list.get(i).intelligentResultMap.bloodKetone);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.BLOOD_KETONE);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case CheckItemId.FOUR_AND_ONE: {
                // Four lipid tests per record, so each row has four names and four values, and it
                // has four tips only when intelligentResultMap exists.
                HomeApiHelper.INSTANCE.getFourAndOneReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                List<String> name = new ArrayList<>();
                                List<String> value = new ArrayList<>();
                                List<String> tip = new ArrayList<>();
                                name.add("总胆固醇");
                                name.add("甘油三酯");
                                name.add("高密度脂蛋白");
                                name.add("低密度脂蛋白");
                                value.add(list.get(i).getChol() + "mmol/L");
                                value.add(list.get(i).getTriglyceride() + "μmol/L");
                                value.add(list.get(i).getHighDensityLipoprotein() + "mmol/L");
                                value.add(list.get(i).getLowDensityLipoprotein() + "mmol/L");
                                if (list.get(i).intelligentResultMap != null) {
                                    if (list.get(i).intelligentResultMap.chol != null) {
                                        tip.add(list.get(i).intelligentResultMap.chol);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.triglyceride != null) {
                                        tip.add(list.get(i).intelligentResultMap.triglyceride);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.highDensityLipoprotein != null) {
                                        tip.add(list.get(i).intelligentResultMap.highDensityLipoprotein);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.lowDensityLipoprotein != null) {
                                        tip.add(list.get(i).intelligentResultMap.lowDensityLipoprotein);
                                    } else {
                                        tip.add("");
                                    }
                                }
                                BaseData baseData = new BaseData(list.get(i).getId(), "血脂四项", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.FOUR_AND_ONE);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }

            case CheckItemId.LUNG_FUNC: {
                // Lung function records give three readings per row, each shown with an L unit,
                // with tips taken the same way as the other multi-test loads.
                HomeApiHelper.INSTANCE.getPulmonaryFuncReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                List<String> name = new ArrayList<>();
                                List<String> value = new ArrayList<>();
                                List<String> tip = new ArrayList<>();
                                name.add("PEF");
                                name.add("FEV1");
                                name.add("FVC");
                                value.add(list.get(i).getPef() + "L");
                                value.add(list.get(i).getFev1() + "L");
                                value.add(list.get(i).getFvc() + "L");
                                if (list.get(i).intelligentResultMap != null) {
                                    if (list.get(i).intelligentResultMap.pef != null) {
                                        tip.add(list.get(i).intelligentResultMap.pef);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.fev1 != null) {
                                        tip.add(list.get(i).intelligentResultMap.fev1);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.fvc != null) {
                                        tip.add(list.get(i).intelligentResultMap.fvc);
                                    } else {
                                        tip.add("");
                                    }
                                }
                                BaseData baseData = new BaseData(list.get(i).getId(), "肺功能", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);

                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.LUNG_FUNC);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);

                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case CheckItemId.URINE_ROUTINE: {
                // Urine routine reports are expanded: each object in a report's intelligentResult
                // JSON array becomes its own single-value row, so one report can give many rows or
                // none.
                HomeApiHelper.INSTANCE.getRoutineUrineReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                // A null result string adds no rows, although the report id is
                                // already in values. new JSONArray throws JSONException on
                                // malformed text, and that exception leaves this callback.
                                String intelligentResult = list.get(i).getIntelligentResult();
                                if (intelligentResult != null) {

                                    JSONArray array = new JSONArray(intelligentResult);
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject object = array.optJSONObject(j);
                                        // optInt gives 0 when status is missing, so a missing
                                        // status reads as normal. -1 gives an empty tip and every
                                        // other value the abnormal label; for example, status 2 is
                                        // abnormal.
                                        int status = object.optInt("status");
                                        String tip = "";
                                        switch (status) {
                                            case -1:
                                                tip = "";
                                                break;
                                            case 0:
                                                tip = "正常";
                                                break;
                                            default:
                                                tip = "异常";
                                                break;
                                        }
                                        // optString returns an empty string for a missing key, so
                                        // an object without a unit shows just its value, and one
                                        // without a name gets an empty label.
                                        BaseData baseData = new BaseData("尿常规", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), object.optString("name"),
                                                object.optString("value") + object.optString("unit"), tip);
                                        baseData.setReferenceRange(list.get(i).referenceRange);
                                        data.add(baseData);
                                    }

                                }
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(30);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);

                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            case CheckItemId.WEIGHT: {
                // The weight call always passes false as its first argument instead of
                // isVisitCard.
                HomeApiHelper.INSTANCE.getWeightReportList(false, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                List<String> name = new ArrayList<>();
                                List<String> value = new ArrayList<>();
                                List<String> tip = new ArrayList<>();
                                name.add("体重");
                                name.add("BMI");
                                value.add(list.get(i).getWeight() + "kg");
                                // bmi is read directly as a field rather than through a getter.
                                value.add(list.get(i).bmi + "kg/㎡");
                                // The single weight tip is added twice so that both the weight and
                                // the BMI positions get an entry. Without the map, the tip list
                                // stays empty.
                                if (list.get(i).intelligentResultMap != null) {
                                    if (list.get(i).intelligentResultMap.weight != null) {
                                        tip.add(list.get(i).intelligentResultMap.weight);
                                        tip.add(list.get(i).intelligentResultMap.weight);

                                    } else {
                                        tip.add("");
                                        tip.add("");
                                    }
                                }
                                BaseData baseData = new BaseData(list.get(i).getId(), "体重/BMI", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                                // deviceId is turned into text and parsed back to an int, so it
                                // must print as digits. The row also records the report id, and
                                // here the reference range is set only through the constructor.
                                baseData.setDeviceId(Integer.parseInt(list.get(i).deviceId + ""));
                                baseData.setReportId(list.get(i).id);
                                data.add(baseData);

                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.WEIGHT);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);

                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }
            case CheckItemId.BLOOD_PRESSURE: {
                // Systolic, diastolic and heart rate for each record, the first two in mmHg and
                // the rate with a count unit.
                HomeApiHelper.INSTANCE.getBloodPressureReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                List<String> name = new ArrayList<>();
                                List<String> value = new ArrayList<>();
                                List<String> tip = new ArrayList<>();
                                name.add("收缩压");
                                name.add("舒张压");
                                name.add("心率");
                                value.add(list.get(i).getSystolicPressure() + "mmHg");
                                value.add(list.get(i).getDiastolicPressure() + "mmHg");
                                value.add(list.get(i).getHeartRate() + " 次");
                                if (list.get(i).intelligentResultMap != null) {
                                    if (list.get(i).intelligentResultMap.systolicPressure != null) {
                                        tip.add(list.get(i).intelligentResultMap.systolicPressure);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.diastolicPressure != null) {
                                        tip.add(list.get(i).intelligentResultMap.diastolicPressure);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.heartRate != null) {
                                        tip.add(list.get(i).intelligentResultMap.heartRate);
                                    } else {
                                        tip.add("");
                                    }
                                }
                                BaseData baseData = new BaseData(list.get(i).getId(), "血压", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);

                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.BLOOD_PRESSURE);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }
            case CheckItemId.BLOOD_SUGAR: {
                SugarData();
                break;
            }
            case CheckItemId.BLOOD_OXYGEN: {
                // Each reading is parsed as a double, so "98" shows as "98.0%", and a non-numeric
                // text throws NumberFormatException. intelligentResultMap must be present for
                // bloodOxygen.
                HomeApiHelper.INSTANCE.getBloodOxygenReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                double value = Double.parseDouble(list.get(i).getBloodOxygen());
                                BaseData baseData = new BaseData("血氧", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), "血氧", value + "%", list.get(i).intelligentResultMap.bloodOxygen);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.BLOOD_OXYGEN);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;

            }
            case CheckItemId.HEART_RATE: {
                // The rate is parsed as an int, so "72" shows as "72次/分" and "72.5" throws
                // NumberFormatException.
                HomeApiHelper.INSTANCE.getHeartRateReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                int value = Integer.parseInt(list.get(i).getHeartRate());
                                BaseData baseData = new BaseData("心率", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), "心率", value + "次/分", list.get(i).intelligentResultMap.heartRate);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.HEART_RATE);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;

            }
            case CheckItemId.ECG: {
                // Like weight, the ECG call passes false as its first argument. Each record gives
                // the bpm, spb and vpb readings with their tips.
                HomeApiHelper.INSTANCE.getECGReportList(false, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                List<String> name = new ArrayList<>();
                                List<String> value = new ArrayList<>();
                                List<String> tip = new ArrayList<>();
                                name.add("心率");
                                name.add("室性早搏");
                                name.add("室上性早搏");
                                value.add(list.get(i).getBpm() + "次/分");
                                value.add(list.get(i).getSpb() + "次");
                                value.add(list.get(i).getVpb() + "次");
                                if (list.get(i).intelligentResultMap != null) {
                                    if (list.get(i).intelligentResultMap.bpm != null) {
                                        tip.add(list.get(i).intelligentResultMap.bpm);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.spb != null) {
                                        tip.add(list.get(i).intelligentResultMap.spb);
                                    } else {
                                        tip.add("");
                                    }
                                    if (list.get(i).intelligentResultMap.vpb != null) {
                                        tip.add(list.get(i).intelligentResultMap.vpb);
                                    } else {
                                        tip.add("");
                                    }
                                }
                                BaseData baseData = new BaseData(list.get(i).getId(), "心电", MyUtil.getDateTime(list.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), name, value, tip, list.get(i).referenceRange);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);

                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.ECG);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }
            case CheckItemId.URIC_ACID: {
                // Each reading is parsed as a double, so "420" shows as "420.0μmol/L".
                // intelligentResultMap must be present for urine.
                HomeApiHelper.INSTANCE.getUricAcidReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                double value = Double.parseDouble(list.get(i).getUrine());
                                BaseData baseData = new BaseData("尿酸", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), "尿酸", value + "μmol/L", list.get(i).intelligentResultMap.urine);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.URIC_ACID);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }
            case CheckItemId.CHOLESTEROL: {
                // Same pattern as uric acid with mmol/L, so "4" shows as "4.0mmol/L".
                HomeApiHelper.INSTANCE.getCholesterolReportList(isVisitCard, memberId + "", startTime, endTime)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            List<Integer> values = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                values.add(list.get(i).getId());
                                double value = Double.parseDouble(list.get(i).getChol());
                                BaseData baseData = new BaseData("总胆固醇", MyUtil.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm"), "总胆固醇", value + "mmol/L", list.get(i).intelligentResultMap.chol);
                                baseData.setReferenceRange(list.get(i).referenceRange);
                                data.add(baseData);
                            }
                            ReportDataListBean dataListBean = new ReportDataListBean();
                            dataListBean.setDeviceId(CheckItemId.CHOLESTEROL);
                            dataListBean.setValues(values);
                            dataListBeans.add(dataListBean);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }

                        });
                break;
            }

            // 0 is the all-items entry of the test-type popup. This call fetches every report kind
            // at once, and PreDataUtil.predata fills data and dataListBeans directly in place of a
            // per-type loop.
            case 0: {
                HomeApiHelper.INSTANCE.getAllReportList2(isVisitCard, memberId + "", 0, startTime, endTime, 0L)
                        .subscribe(list -> {
                            data.clear();
                            if (list.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            PreDataUtil.predata(getActivity(), list, null, data, dataListBeans);
                            if (madapter == null) {
                                madapter = new LookHistoryReportAdapter2(1, this, SugarActivity.this, data);
                                swipe_target.setAdapter(madapter);
                            } else {
                                madapter.notifyDataSetChanged();
                            }
                        });

                break;
            }
        }

    }

    /*蓝牙打印*/
    private void setMap() {
        // Groups the rows by test into a map of PrintCheckItem for the printer. A HashMap keeps no
        // insertion order, so the groups need not follow row order.
        Map<String, BluePrintEntity.PrintCheckItem> map = new HashMap<>();
        Log.e("tag", "数据大小: " + data.size());
        for (int i = 0; i < data.size(); i++) {
            BaseData mData = data.get(i);
            // A row with a name list is split: each position j gives one Content from the j-th
            // name, result and value, and all of them are grouped under the row's getTestItem().
            if (mData.getTestNames() != null && mData.getTestNames().size() != 0) {
                for (int j = 0; j < mData.getTestNames().size(); j++) {
                    BluePrintEntity.Content content = new BluePrintEntity.Content();
                    content.setTestName(mData.getTestNames().get(j));
                    content.setResult(mData.getResults().get(j));
                    content.setTestValue(mData.getValues().get(j));
                    content.setCheckTime(mData.getTime());
                    // The first Content for a key creates a PrintCheckItem titled with the row's
                    // test name, and later Contents for that key are appended to its list.
                    if (map.containsKey(mData.getTestItem())) {
                        map.get(mData.getTestItem()).getContents().add(content);
                    } else {
                        BluePrintEntity.PrintCheckItem item = new BluePrintEntity.PrintCheckItem();
                        item.setTestName(data.get(i).getTestName());
                        List<BluePrintEntity.Content> list = new ArrayList<>();
                        list.add(content);
                        item.setContents(list);
                        map.put(mData.getTestItem(), item);
                    }
                }
            } else {
                // A single-value row gives one Content. The second setCheckTime call overwrites
                // the first, so the stored time is getTime().
                BluePrintEntity.Content content = new BluePrintEntity.Content();
                content.setTestName(mData.getTestName());
                content.setResult(mData.getResult());
                content.setTestValue(mData.getValue());
                content.setCheckTime(mData.getTimeString());
                content.setCheckTime(mData.getTime());
                // The lookup uses the row's test name, but a new group whose name contains the
                // blood sugar text is stored under that bare text. A later row joins it only if
                // its name equals that text exactly; otherwise the row builds a new group that
                // replaces the stored one.
                if (map.containsKey(mData.getTestName())) {
                    if (map.get(mData.getTestName()) != null) {
                        map.get(mData.getTestName()).getContents().add(content);
                    }
                } else {
                    BluePrintEntity.PrintCheckItem item = new BluePrintEntity.PrintCheckItem();
                    item.setTestName(data.get(i).getTestName());
                    List<BluePrintEntity.Content> list = new ArrayList<>();
                    list.add(content);
                    item.setContents(list);
                    if (data.get(i).getTestName().contains("血糖")) {
                        map.put("血糖", item);
                    } else {
                        map.put(data.get(i).getTestName(), item);
                    }

                }
            }

        }
        // The entity is created only after the map is complete, and every call replaces it, so
        // callers set the title and other fields after this returns.
        entity = new BluePrintEntity();
        entity.setPrintContent(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops DeviceBluePrint when the screen is destroyed, after the base class teardown has
        // run.
        DeviceBluePrint.getInstance().stop();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endTime: {
                showTimePopWin(endTimes, true);
                break;
            }
            case R.id.ll_back: {
                pop();
                break;
            }
            case R.id.startTime: {
                showTimePopWin(startTimes, false);
                break;
            }
            case R.id.testCheckName: {
                // Shows the type popup centered over the list with an x offset of 20. The window
                // is dimmed to half alpha until the dismiss listener or a tapped entry resets it.
                if (testPopWindow != null) {
                    testPopWindow.showAtLocation(swipe_target, Gravity.CENTER, 20, 0);
                    backgroundAlpha(0.5f);
                }
            }
        }
    }

    /**
     * isEndDate is true when the end date is being picked. Every confirmed pick reloads the list at
     * once; the start is not checked against the end.
     */
    private void showTimePopWin(TextView view, boolean isEndDate) {
        // The confirm callback writes the picker's dateDesc into the tapped label and into the
        // matching field, so the request sends exactly the text shown.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(SugarActivity.this, (year, month, day, dateDesc) -> {
            view.setText(dateDesc);
            if (!isEndDate) {
                startTime = dateDesc;
            } else {
                endTime = dateDesc;
            }
            Log.e("times", "startTime " + startTime + "  endTime" + endTime);
            requestData();
        }).textConfirm("完成")
                .textCancel("取消")
                .btnTextSize(16) // button text size
                .viewTextSize(25)
                .colorCancel(getResources().getColor(R.color.color_00b38b)) //color of cancel button
                .colorConfirm(getResources().getColor(R.color.color_00b38b)) //color of confirm button
                .minYear(1900) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", "")) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

    /**
     * Builds the test-type popup list, with one TestItemBean per type holding its display name and
     * a device description. The entry that matches testType is marked selected, and a click
     * handler switches the type and reloads.
     */
    private void testItem(View view) {
        List<TestItemBean> list = new ArrayList<>();
        // Type 0 is the all-items entry that case 0 of requestData handles.
        list.add(new TestItemBean(0, 0, "自测项目", ""));
        list.add(new TestItemBean(CheckItemId.THREE_AND_ONE, 0, "三合一检测", ""));
        list.add(new TestItemBean(CheckItemId.FOUR_AND_ONE, 0, "血脂四项检测", ""));
        list.add(new TestItemBean(CheckItemId.BLOOD_SUGAR, 0, "血糖检测", ""));
        list.add(new TestItemBean(CheckItemId.URIC_ACID, 0, "尿酸检测", ""));
        list.add(new TestItemBean(CheckItemId.CHOLESTEROL, 0, "总胆固醇检测", ""));
        list.add(new TestItemBean(CheckItemId.BLOOD_KETONE, 0, "血酮检测", ""));
        list.add(new TestItemBean(CheckItemId.BLOOD_PRESSURE, 1, "血压检测", "脉搏波BP-88A血压计"));
        list.add(new TestItemBean(CheckItemId.BLOOD_OXYGEN, 1, "血氧检测", "脉搏血氧饱和度仪PC-60B5"));
        list.add(new TestItemBean(CheckItemId.HEART_RATE, 1, "心率检测", ""));
        list.add(new TestItemBean(CheckItemId.ECG, 1, "心电检测", "东方泰华单导心电记录仪"));
        list.add(new TestItemBean(CheckItemId.BODY_FAT, 1, "体脂检测", "益体康-人体脂肪检测仪-HC-301"));
        list.add(new TestItemBean(CheckItemId.URINE_ROUTINE, 1, "尿常规检测", ""));
        list.add(new TestItemBean(CheckItemId.LUNG_FUNC, 1, "肺功能检测", "呼吸家手持肺功能仪A1"));
        list.add(new TestItemBean(CheckItemId.WEIGHT, 1, "体重检测", "TSEC体重仪"));
        // Preselects by comparing each entry's type with testType; if no entry matches, none is
        // marked.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTestType() == testType) {
                list.get(i).setClick(true);
            } else {
                list.get(i).setClick(false);
            }
        }
        ListView listView = view.findViewById(R.id.popListView);
        TestItemAdapter adapter = new TestItemAdapter(SugarActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Single selection: every entry is cleared before the tapped one is set, then the
            // adapter is told to redraw.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setClick(false);
            }
            list.get(position).setClick(true);
            adapter.notifyDataSetChanged();
            testCheckName.setText(list.get(position).getCheckName());
            // deviceIds is reduced to the chosen type, and the old summaries are dropped so that
            // dataListBeans holds only loads of the new type.
            deviceIds.clear();
            testType = list.get(position).getTestType();
            deviceIds.add(testType);
            dataListBeans.clear();
            // The popup is dismissed and the alpha reset here as well as in its dismiss listener.
            // emptyLayout is hidden until the new load sets it from its result.
            testPopWindow.dissmiss();
            backgroundAlpha(1.0f);
            emptyLayout.setVisibility(View.GONE);
            requestData();
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the type popup is open and 1 to
     * restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
