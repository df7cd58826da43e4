/*
 * Shows the result of a health test for one family member and offers to delete it, measure again,
 * view history or send it to a doctor. onCreate binds the views and then calls initInfo, which
 * picks a path from the intent extras. With serviceType 1, getData fetches a four-high record and
 * fills the single-value labels. Otherwise the result comes from the passed checkResultBean or
 * from a selectTestS request, and one of the two loadEvent overloads renders it into the list.
 * Both overloads replace the shared data list, which the back key, toolbar back and end button
 * post as a CheckDeviceResultEvent and which the doctor button forwards.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DetectValueUtils;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.business.health.ECGActivity;
import com.ixrarel.user.business.health.FatActivity;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean;
import com.ixrarel.user.business.healthmap.dialog.BloodSugarDataChooseDialog;
import com.ixrarel.user.business.healthmap.page.UpdateInputFragment;
import com.ixrarel.user.business.home.adapter.CheckResultAdapter;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.home.bean.CheckResultOldBean;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.fourhigh.FarFourHighActivity;
import com.ixrarel.user.business.home.fourhigh.FourHighRecordActivity;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighResultBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CheckResultUtils;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检测结果页面
 */
public class CheckResultAty extends BaseActivity {
    @BindView(R.id.iv_health)
    CircleImageView ivHead;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;

    /**
     * Header rows of the result; tvlin1 and lin are hidden whenever serviceType is not 1, and
     * tvJcx1 and tvDay are written by whichever load path runs.
     */
    @BindView(R.id.tvJcx1)
    TextView tvJcx1;
    @BindView(R.id.tvlin1)
    TextView tvlin1;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_health_data_toolbar_back)
    ImageView leftIcon;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btn_end)
    Button btnEnd;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_answer_doctor)
    TextView tvAnswerDoctor;
    /**
     * These four labels are written only by getData's response and cleared by getDelete, so they
     * hold the four-high value rather than list data.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBName)
    TextView tvBName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvType)
    TextView tvType;
    /**
     * 检测类型
     */
    public int test;
    private CheckResultAdapter adapter;
    /**
     * Set in initInfo and passed unchanged to HospitalDoctorAty as the query range; startTime
     * comes from MyUtil.getDateTime() and endTime is today formatted as yyyy-MM-dd.
     */
    public String startTime;
    public String endTime;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Not assigned in this class; its value is forwarded as the page extra to HospitalDoctorAty.
     */
    public int page;
    /**
     * 检测来源
     */
    public int mSource;

    /**
     * Family member from the bean extra; its id keys the selectTestS query, the sugar dialog and
     * every follow-up screen.
     */
    public FamilyBean Fbean;
    private BaseHttpBean response;
    /**
     * When present with an object, the result is rendered locally by loadEvent without a network
     * request.
     */
    CheckResultBean checkResultBean;
    /**
     * Value 1 selects the four-high path (getData, getDelete, FourHighRecordActivity); any other
     * value uses the device-report path.
     */
    int serviceType;
    /**
     * Record id used by getData and getDelete on the four-high path.
     */
    int id;


    List<PresBean.ObjectBean> bean;
    /**
     * Test ids sent to selectTestS; initInfo adds test only when serviceType is not 1, so on the
     * four-high path it stays empty.
     */
    List<Integer> list = new ArrayList<>();

    /**
     * Reads all extras before any request, because getData, selectTestS and initMember all depend
     * on fields set here.
     */
    private void initInfo() {
        checkResultBean = (CheckResultBean) getIntent().getSerializableExtra("checkResultBean");
        Fbean = getActivity().getIntent().getParcelableExtra("bean");
        startTime = MyUtil.getDateTime();
        endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        test = getActivity().getIntent().getIntExtra("test", 0);
        // Passing mSource as the default keeps its field value, 0 at this point, when the source
        // extra is absent.
        mSource = getActivity().getIntent().getIntExtra("source", mSource);
        serviceType = getActivity().getIntent().getIntExtra("serviceType", 0);
        id = getActivity().getIntent().getIntExtra("id", 0);

        response = (BaseHttpBean) getIntent().getSerializableExtra("response");
        Log.e("serviceType ==", serviceType + "");
        // getType maps the test id to the server type, e.g. test 37 gives type 2; getData then
        // decides the doctor button's visibility when its response arrives.
        if (serviceType == 1) {
            getData(id, getType(test));
            tvAnswerDoctor.setVisibility(View.GONE);
        } else {
            // Outside the four-high path the extra header row is hidden and the current test id
            // becomes the only id in the selectTestS filter.
            lin.setVisibility(View.GONE);
            tvlin1.setVisibility(View.GONE);
            list.add(test);
        }
        if (checkResultBean != null && checkResultBean.getObject() != null) {
            // For device ids 47, 37, 38 and 33 a valid value of 0 shows the calibration warning
            // and hides the doctor button; a null valid counts as usable, and all other devices
            // always show the button.
            if (checkResultBean.getObject().getDeviceId() == CheckDeviceId.BLOOD_KETONE || checkResultBean.getObject().getDeviceId() == CheckDeviceId.URIC_ACID || checkResultBean.getObject().getDeviceId() == CheckDeviceId.CHOLESTEROL || checkResultBean.getObject().getDeviceId() == CheckDeviceId.BLOOD_SUGAR) {
                if (checkResultBean.getObject().getValid() != null && checkResultBean.getObject().getValid() == 0) {
                    DialogUtil.showMsgWithClick(this, "温馨提示", "本次检测结果因未校准试纸CODE而不准确，检测结果无法发送医生解读！", "我下次一定校准", null);
                    tvAnswerDoctor.setVisibility(View.GONE);
                } else {
                    tvAnswerDoctor.setVisibility(View.VISIBLE);
                }
            } else {
                tvAnswerDoctor.setVisibility(View.VISIBLE);
            }
            // getObject() returns a ValueListBean, so this resolves to the single-record overload
            // rather than the list overload.
            loadEvent(checkResultBean.getObject());
        } else {
            // Without a passed result, the newest data is queried with null device id and test
            // name, page 0 and the id filter in list.
            selectTestS(mSource, null, null, 0, list);
        }
        /**
         * 查询血糖待测量显示
         */
        showSugarDialog();
        // Runs last in initInfo, after Fbean is set; it fills the header and leaves it untouched
        // when Fbean is null.
        initMember();
    }

    private void initMember() {
        if (Fbean == null)
            return;
        if (Fbean.headImageUrl != null) {
            GlideUtils.shoImage(getActivity(), ivHead, Fbean.headImageUrl);
        } else {
            ivHead.setImageResource(R.mipmap.mo_header_image);
        }
        tvName.setText(Fbean.name);
        // Sex code 0 shows 女 and every other value shows 男.
        tvSex.setText(Fbean.sex == 0 ? "女" : "男");
        // An age containing a dash is treated as a birth date and converted with
        // getAgeFromBirthTime; anything else is shown as-is, e.g. "35" becomes "35岁".
        if (!EmptyUtils.isEmpty(Fbean.age) && Fbean.age.contains("-")) {
            tvAge.setText(MyUtil.getAgeFromBirthTime(Fbean.age) + "岁");
        } else
        tvAge.setText(Fbean.age + "岁");
    }

    /**
     * Runs after initInfo; posts REFRESH_CHECK so subscribed screens reload their check lists once
     * this result is open.
     */
    private void initView() {
        // Passes the range 4 to 8 and the ARGB colour 0xffff3366 to MyUtil.getSpannableString
        // together with the disclaimer text.
        tvTips.setText(MyUtil.getSpannableString("检测结果仅供参考，不作为临床诊断依据；您在做出任何医疗决定之前，须咨询医生。", 4, 8, 0xffff3366));
        EventBusUtils.post(UserInfoEvent.REFRESH_CHECK);
        titleName.setText("检测结果");
    }

    /**
     * setContentView must precede ButterKnife.bind, and bind must precede initInfo, because
     * initInfo and its callbacks write to the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_check_result);
        ButterKnife.bind(this);
        initInfo();
        initView();
        Log.e("检测结果界面", "检测结果界面");
    }

    /**
     * Starts empty and is replaced wholesale by either loadEvent overload; consumers read it at
     * click or key time, so before any load they get an empty list.
     */
    List<BaseData> data = new ArrayList<>();
    /**
     * Not assigned elsewhere in this class, so getDectValue's "OR" branch depends on it being set
     * from outside.
     */
    boolean showldOR = false;

    /**
     * On the back key, hands the current results to CheckDeviceResultEvent subscribers before the
     * default handling closes the screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (data != null) {
                EventBusUtils.post(new UpdateInputFragment.CheckDeviceResultEvent(data));
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Requests the four-high result for a record id and server type (see getType) and fills the
     * single-value labels from it; failures only show a toast.
     */
    public void getData(int id, int type) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHRESULT(id, type), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                ToastUtil.showMessage(message);
                Log.e("待解读错误A", message + detail);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String content) {
                LogUtil.e("四高解读数据", new Gson().toJson(bean));
                // The generic BaseHttpBean is turned into JSON and parsed again as
                // FourHighResultBean to get typed access to its object.
                FourHighResultBean data = new Gson().fromJson(new Gson().toJson(bean), FourHighResultBean.class);
                // An empty object returns early, leaving the labels blank and the doctor button
                // hidden by initInfo.
                if (EmptyUtils.isEmpty(data.getObject())) {
                    return;
                }
                // Same calibration rule as in initInfo: only an explicit valid of 0 hides the
                // doctor button.
                if (data.getObject().getValid() != null && data.getObject().getValid() == 0) {
                    DialogUtil.showMsgWithClick(CheckResultAty.this, "温馨提示", "本次检测结果因未校准试纸CODE而不准确，检测结果无法发送医生解读！", "我下次一定校准", null);
                    tvAnswerDoctor.setVisibility(View.GONE);
                } else {
                    tvAnswerDoctor.setVisibility(View.VISIBLE);
                }
                // One monitoringTime feeds both labels: DateUtilsLx.getDateToString for the day
                // and getHourM for the clock time.
                tvDay.setText(DateUtilsLx.getDateToString(data.getObject().getMonitoringTime()));
                tvJcx1.setText(data.getObject().getMonitoringName() + "检测");
                tvTime.setText(DateUtilsLx.getHourM(data.getObject().getMonitoringTime()));
                tvBName.setText(data.getObject().getMonitoringName());

                // getLo picks the value type from the item name and formats the raw value with its
                // unit.
                tvNum.setText(getLo(data.getObject().getMonitoringName(), data.getObject().getMonitoringData()));

                tvType.setText(data.getObject().getMonitoringStatus());
                // Colour follows status: 正常 uses blue13, 偏低 yellow1, 偏高 red; any other status
                // leaves the default colours.
                if (data.getObject().getMonitoringStatus().equals("正常")) {
                    tvNum.setTextColor(getResources().getColor(R.color.blue13));
                    tvType.setTextColor(getResources().getColor(R.color.blue13));
                } else if (data.getObject().getMonitoringStatus().equals("偏低")) {
                    tvNum.setTextColor(getResources().getColor(R.color.yellow1));
                    tvType.setTextColor(getResources().getColor(R.color.yellow1));
                } else if (data.getObject().getMonitoringStatus().equals("偏高")) {
                    tvNum.setTextColor(getResources().getColor(R.color.red));
                    tvType.setTextColor(getResources().getColor(R.color.red));
                }

            }
        });
    }

    /**
     * Single handler for all clickable views; each case either starts a request, opens another
     * screen, or ends the flow.
     */
    @OnClick({R.id.iv_health_data_toolbar_back, R.id.btn_next, R.id.tv_history, R.id.btn_end, R.id.tv_answer_doctor, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:

                // Four-high records are deleted by id with type 1 when test is 33 and type 2 for
                // every other test; other records go through delDevice.
                if (serviceType == 1) {
                    int testIndex = id;
                    int testx = test == CheckDeviceId.BLOOD_SUGAR ? 1 : 2;

                    getDelete(testIndex, testx);

                } else {
                    delDevice();
                }


                break;
            // Posts the current results before finishing, like the back key.
            case R.id.leftIcon:
                if (data != null) {
                    EventBusUtils.post(new UpdateInputFragment.CheckDeviceResultEvent(data));
                }
                finish();
                break;
            case R.id.btn_next:
                // Test 46 opens FatActivity, test 36 ECGActivity, and every other test
                // ManualActivity; each path finishes this screen so back does not return to it.
                if (test == CheckDeviceId.BODY_FAT || test == CheckDeviceId.ECG) {
                    if (test != CheckDeviceId.ECG) {
                        Intent intent = new Intent(getActivity(), FatActivity.class);
                        intent.putExtra("memberId", Fbean.id);
                        intent.putExtra("bean", Fbean);
                        intent.putExtra("test", test);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getActivity(), ECGActivity.class);
                        intent.putExtra("memberId", Fbean.id);
                        intent.putExtra("bean", Fbean);
                        intent.putExtra("test", test);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), ManualActivity.class);
                    intent.putExtra("memberId", Fbean.id);
                    intent.putExtra("bean", Fbean);
                    intent.putExtra("test", test);
                    intent.putExtra("testType", test);
                    intent.putExtra("indx", 0);
                    intent.putExtra("serviceType", serviceType);
                    startActivity(intent);
                    finish();
                }
                break;
            // Ends the session: disconnects Bluetooth, closes the activities tracked by
            // AppManagerLx and the FamilyActivity, then finishes and posts the results.
            case R.id.btn_end:
                /**
                 * 检测完断开连接
                 */

                BluetoothController.getInstance().disconnect();
                AppManagerLx.getInstance().finishAllActivity();
                AppManager.getInstance().finishActivity(FamilyActivity.class);

                finish();
                if (data != null) {
                    EventBusUtils.post(new UpdateInputFragment.CheckDeviceResultEvent(data));
                }
                break;

            case R.id.tv_history:
                // The four-high path lists records for the static FarFourHighActivity.ORDERID; the
                // other path opens CheckDataAty for the member.
                if (serviceType == 1) {
                    startActivity(new Intent(this, FourHighRecordActivity.class).putExtra("orderId", FarFourHighActivity.ORDERID + ""));
                } else {
                    Intent intent = new Intent(getActivity(), CheckDataAty.class);
                    intent.putExtra("bean", Fbean);
                    startActivity(intent);
                }
                break;

            case R.id.tv_answer_doctor:
                // Opens doctor selection with the loaded results as addList; the remaining ids are
                // 0, so the next screen starts unfiltered.
                Intent intent = new Intent(getActivity(), HospitalDoctorAty.class);
                intent.putExtra("id", Fbean.id);
                intent.putExtra("couponId", 0);
                intent.putExtra("doctorId", 0);
                intent.putExtra("page", page);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("testType", 0);
                intent.putExtra("bean", Fbean);
                intent.putExtra("hospitalId", 0);
                intent.putExtra("isSelDoctor", true);
                intent.putExtra("addList", (ArrayList) data);
                // Uses the device id of the first result, or 0 when data is empty.
                intent.putExtra("deviceIds", data.size() > 0 ? data.get(0).getDeviceId() : 0);
                intent.putExtra("sex", Fbean.sex);
                intent.putExtra("time", 0);
                startActivity(intent);

                break;
        }
    }

    /**
     * Deletes the report behind checkResultBean by device id and record id; without a passed bean
     * the click does nothing, and on success it refreshes listeners and closes the screen.
     */
    private void delDevice() {
        if (checkResultBean != null && checkResultBean.getObject() != null) {
            ProgressDialogUtil.showProgressDialog(this);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.deleteReport(checkResultBean.getObject().getDeviceId(), checkResultBean.getObject().getId() + ""), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String detail) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(message);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String content) {
                    ProgressDialogUtil.closeProgressDialog();
                    EventBusUtils.post(UserInfoEvent.REFRESH_CHECK);
                    ToastUtil.showMessage("删除成功！");
                    finish();
                }
            });

        }
    }

    /**
     * Deletes the four-high record for the given id and type under FarFourHighActivity.ORDERID;
     * unlike delDevice it keeps the screen open, blanking the labels and hiding the delete icon.
     */
    void getDelete(int id, int type) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHDELETE(id, FarFourHighActivity.ORDERID, type), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
                Log.e("刪除错误", message + "k");
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String content) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(UserInfoEvent.REFRESH_CHECK);
                ToastUtil.showMessage("删除成功！");
                tvDay.setText("");
                tvJcx1.setText("");
                tvTime.setText("");
                tvBName.setText("");
                tvNum.setText("");
                tvType.setText("");
                ivDel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the shared data list from one record via CheckResultUtils.getCheckBaseData and shows
     * only the first entry in the header and list.
     */
    private void loadEvent(CheckResultBean.ObjectBean.ValueListBean bean) {
        if (bean == null) return;
        data = CheckResultUtils.getCheckBaseData(this, bean);
        if (data != null && data.size() != 0) {
            tvJcx1.setText(data.get(0).getTestItem());
            tvDay.setText(data.get(0).getTime());
            adapter = new CheckResultAdapter(data.get(0), getActivity());
            listview.setAdapter(adapter);

            // Keeps the date part of a "yyyy-MM-dd HH:mm" time; split returns no elements only
            // when the time is made of spaces alone, and then the label is hidden.
            String[] ss = data.get(0).getTime().split(" ");
            if (ss.length < 1) {
                tvDay.setVisibility(View.INVISIBLE);
            } else {
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(ss[0]);
            }
            Log.e("设备数据这里", new Gson().toJson(data));
        }


    }

    List<String> listv = new ArrayList<>();

    /**
     * Parses a JSON object and formats every key and value with
     * CheckDeviceId.handleValueWithGoldUnit, skipping type, detectionTime and hemoglobin. A parse
     * error is logged and whatever was collected so far is returned.
     */
    public List<String> getString(String data) {
        List<String> list = new ArrayList<>();
        try {
            Map<?, ?> map = JSON.parseObject(data);
            for (Object key : map.keySet()) {
                if (!key.toString().equals("type")
                        && !key.toString().equals("detectionTime")
                        && !key.toString().equals("hemoglobin")) {
                    list.add(CheckDeviceId.handleValueWithGoldUnit("" + key, map.get(key) + ""));
                }

            }
        } catch (Exception e) {
            Log.e("这里错误", e.toString());
        }

        return list;
    }

    /**
     * 查询设备最新数据
     *
     * @param source
     * @param deviceId
     * @param testName
     */
    @SuppressLint("CheckResult")
    private void selectTestS(int source, String deviceId, String testName, int pageIndex, List<Integer> list) {
        // The progress dialog opened here is closed in both callbacks before anything else runs.
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Fbean.id is dereferenced here, so this request needs the bean extra to have been
        // supplied.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDetectDataByDeviceIdS(source, deviceId, testName, pageIndex, Fbean.id,list), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                ProgressDialogUtil.closeProgressDialog();

                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String content) {
                Log.e("检测结果数据A", new Gson().toJson(bean));

                ProgressDialogUtil.closeProgressDialog();

                CheckResultOldBean data = new Gson().fromJson(new Gson().toJson(bean), CheckResultOldBean.class);

                // The response list is kept in the bean field and rendered by the list overload of
                // loadEvent.
                CheckResultAty.this.bean = bean.getList(PresBean.ObjectBean.class);
                loadEvent(CheckResultAty.this.bean);


            }
        });
    }

    /**
     * List counterpart of the single-record loadEvent: it converts via getCheckNewBaseData and
     * returns early when no entries result, so an empty response leaves the header unchanged.
     */
    private void loadEvent(List<PresBean.ObjectBean> bean) {
        if (bean == null) return;
        data = CheckResultUtils.getCheckNewBaseData(bean);
        if (data.size() == 0) return;
        tvJcx1.setText(data.get(0).getTestItem());
        tvDay.setText(data.get(0).getTime());
        adapter = new CheckResultAdapter(data.get(0), getActivity());
        listview.setAdapter(adapter);
        // Same date-only rule as the single-record overload: a time made only of spaces hides
        // tvDay.
        String[] ss = data.get(0).getTime().split(" ");
        if (ss.length < 1) {
            tvDay.setVisibility(View.INVISIBLE);
        } else {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(ss[0]);
        }
        Log.e("手动数据这里", new Gson().toJson(data));


    }

    /**
     * 检测结果弹框
     */
    private void showSugarDialog() {
        // The blood-sugar dialog opens only when both the member and a preDiabetesBean with
        // needQuery equal to 1 were passed in.
        PreDiabetesBean preDiabetesBean = (PreDiabetesBean) getIntent().getSerializableExtra("preDiabetesBean");
        if (Fbean != null && (preDiabetesBean != null && preDiabetesBean.getNeedQuery() == 1)) {
            new BloodSugarDataChooseDialog(this, String.valueOf(Fbean.id), preDiabetesBean).show();
        }
    }

    /**
     * Maps test ids to four-high server types: 33 to 1, 37 to 2, 38 to 3, 47 to 4, and any other
     * id to 0.
     */
    int getType(int type) {
        return type == CheckDeviceId.BLOOD_SUGAR ? 1 : type == CheckDeviceId.URIC_ACID ? 2 : type == CheckDeviceId.CHOLESTEROL ? 3 : type == CheckDeviceId.BLOOD_KETONE ? 4 : 0;
    }

    /**
     * Strips mmol/L and μmol/L before formatting, e.g. "5.2mmol/L" is passed on as "5.2". Device
     * 48 formats cholesterol, triglyceride and HDL values and returns "OR" for LDL when showldOR
     * is set; device 49 formats only cholesterol. Every other case returns the unstripped value
     * with its unit.
     */
    public String getDectValue(BaseData baseDate, int i) {
        String value = baseDate.getValues().get(i);
        value = value.replace("mmol/L", "").replace("μmol/L", "");
        if (baseDate.getDeviceId() == CheckDeviceId.FOUR_AND_ONE) {
            if (baseDate.getTestNames().get(i).contains("总胆固醇")) {
                return DetectValueUtils.handleValueWithUnit(DetectValueUtils.VALUE_TYPE.VALUE_TYPE_CHOL, value);
            } else if (baseDate.getTestNames().get(i).contains("甘油三酯")) {
                return DetectValueUtils.handleValueWithUnit(DetectValueUtils.VALUE_TYPE.VALUE_TYPE_TRIGLYCERIDE, value);
            } else if (baseDate.getTestNames().get(i).contains("高密度脂蛋白")) {
                return DetectValueUtils.handleValueWithUnit(DetectValueUtils.VALUE_TYPE.VALUE_TYPE_HDL, value);
            } else if (baseDate.getTestNames().get(i).contains("低密度脂蛋白") && showldOR) {
                return "OR";
            } else {
                return baseDate.getValues().get(i);
            }
        }

        if (baseDate.getDeviceId() == CheckDeviceId.THREE_AND_ONE) {
            if (baseDate.getTestNames().get(i).contains("总胆固醇")) {
                return DetectValueUtils.handleValueWithUnit(DetectValueUtils.VALUE_TYPE.VALUE_TYPE_CHOL, value);
            } else {
                return baseDate.getValues().get(i);
            }
        }


        return baseDate.getValues().get(i);
    }


    /**
     * The first substring match in the item name chooses the unit to strip and the value type,
     * e.g. ("血糖", "6.1mmol/L") passes "6.1" with VALUE_TYPE_BLOOD. A name matching none of the
     * four leaves both arguments null.
     */
    public String getLo(String County, String values) {
        String data = null;
        DetectValueUtils.VALUE_TYPE VProtocol = null;
        if (County.contains("总胆固醇")) {
            data = values.replace("mmol/L", "");
            VProtocol = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_CHOL;
        } else if (County.contains("血糖")) {
            data = values.replace("mmol/L", "");
            VProtocol = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_BLOOD;
        } else if (County.contains("尿酸")) {
            data = values.replace("μmol/L", "");
            VProtocol = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_URIC;
        } else if (County.contains("血酮")) {
            data = values.replace("mmol/L", "");
            VProtocol = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_BLOOD_KETONE;
        }


        return DetectValueUtils.handleValueWithUnit(VProtocol, data);
    }

}
