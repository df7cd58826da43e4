/*
 * Collects manually typed health readings for one family member, checks them, uploads them and
 * then opens the result screen. When the view is injected, the arguments pick a check
 * configuration whose parallel unit, name and key lists become one empty input row each in the
 * list adapter. The save click passes the adapter's rows to saveData, which validates them and
 * switches on testType to either a reactive HomeApiHelper call or a HttpConnection post. On
 * success every path starts CheckResultAty and finishes the host activity, and all but blood sugar
 * also finish FamilyActivity. mState holds the chosen meal timing and is shared by the meal
 * buttons, the popup dialog and the blood-sugar upload.
 */
package com.ixrarel.user.business.health.testfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.health.testfragment.adapter.ManualInputAdapter;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.health.testfragment.bean.CheckFuncBean;
import com.ixrarel.user.business.health.testfragment.bean.CheckFuncModel;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.fourhigh.bean.TestFourHighBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.event.ExerciseInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.CommonButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance handles exactly one kind of check, fixed by the testType argument. It must be
 * created through newInstance so that initData finds its arguments.
 */
public class ManualInputFragment extends BaseFragment {
    ListView listView;
    CommonButton save;
    TextView fastMeal;
    TextView afterMealOneHours;
    TextView afterMealTwoHours;
    LinearLayout sugarType;
    /**
     * testType is the CheckDeviceId constant that selects both the input rows in initData and the
     * upload branch in saveData. It stays 0 until initData runs.
     */
    private int testType, index;
    /**
     * Taken from the family bean's id in initData, not from the "memberId" argument that
     * newInstance also stores.
     */
    private long memberId;
    private ManualInputAdapter adapter;
    private FamilyBean fbean;
    private CheckFuncBean funcBean;
    /**
     * unit, checkName and key are parallel lists from the check configuration. Entry i of each
     * describes input row i.
     */
    private List<String> unit = new ArrayList<>();
    private List<String> checkName = new ArrayList<>();
    private List<String> key = new ArrayList<>();
    /**
     * Rows shown by the adapter. Each holds the key the upload code matches on, plus the typed
     * value, which starts as an empty string.
     */
    private List<BaseDataBean> data = new ArrayList<>();
    /**
     * Meal timing for blood sugar: 0 means not chosen yet, while 11, 12 and 13 are set by the
     * fasting, one-hour and two-hour choices. It is sent as the blood-sugar remark.
     */
    private int mState =0;
    /**
     * Meal-timing popup. It is built lazily in setUserVisibleHint and shown from the save click,
     * so it stays null until the fragment has been made visible.
     */
    private CustomDialog dialog;
    int serviceType;

    /**
     * Must run after injectFragment has bound listView, because the adapter is attached to it
     * here. Every argument read here comes from the bundle built by newInstance.
     */
    private void initData() {
        testType = getArguments().getInt("testType");
        fbean = getArguments().getParcelable("bean");
        // fbean is unparcelled from the arguments and dereferenced straight away, so a fragment
        // created without a bean fails here.
        memberId = fbean.id;
        index = getArguments().getInt("index");
        serviceType = getArguments().getInt("serviceType");
        // The configuration decides how many rows appear, for example three for a check whose
        // lists hold three units.
        funcBean = CheckFuncModel.getCheckFunc(testType);
        unit = funcBean.getUnit();
        checkName = funcBean.getCheckName();
        key = funcBean.getKey();
        // The loop is sized by unit, so key and checkName must each have at least as many entries
        // or get(i) throws.
        for (int i = 0; i < unit.size(); i++) {
            BaseDataBean bean = new BaseDataBean();
            bean.setKey(key.get(i));
            bean.setValue("");
            bean.setName(checkName.get(i));
            bean.setUnit(unit.get(i));
            data.add(bean);
        }

        // The first call creates the adapter over the same data list. Later calls only refresh it,
        // because the adapter already holds this list.
        if (adapter == null) {
            adapter = new ManualInputAdapter(UserApp.getApp().getBaseContext(), data);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * memberId is stored in the bundle, but initData takes the member id from bean.id instead.
     */
    public static ManualInputFragment newInstance(int index, int testType, long memberId, FamilyBean bean,int serviceType) {
        ManualInputFragment manualInputFragment = new ManualInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("testType", testType);
        bundle.putLong("memberId", memberId);
        bundle.putParcelable("bean", bean);
        bundle.putInt("index", index);
        bundle.putInt("serviceType", serviceType);
        manualInputFragment.setArguments(bundle);
        return manualInputFragment;
    }

    /**
     * Validates every row, then uploads according to testType. A testType with no matching case
     * passes validation and uploads nothing.
     */
    private void saveData(List<BaseDataBean> data) {
        Log.e("type值",testType+"");
        // The check for "0" runs before the empty check and matches only that exact text, so a
        // value such as "0.0" gets past this loop.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getValue().equals("0")){
                showToast("数值不能为0");
                return;
            }
            if (MyUtil.isEmpty(data.get(i).getValue())) {
                showToast("请填写完再保存");
                return;
            }
        }

        // recordValue is the first row parsed as a double. It is sent only by the blood-sugar (33)
        // and getAll (37, 38, 47) requests. The loop above has already rejected empty rows, so the
        // isEmpty guard rarely matters. Text that is not a number shows a message here, before any
        // case runs, and nothing is uploaded.
        double recordValue = 0.0;
        if (!EmptyUtils.isEmpty(data.get(0).getValue())) {
            try {
                recordValue = Double.parseDouble(data.get(0).getValue());
            } catch (NumberFormatException e) {
                showToast("数值格式不正确");
                return;
            }
        }
        // Shared timestamp in milliseconds, used by the getAll branches. Several other branches
        // take their own currentTimeMillis instead.
        long time = System.currentTimeMillis();
        switch (testType) {
            case CheckDeviceId.WEIGHT://体重
                long time1 = System.currentTimeMillis();
                // The first row was already parsed into recordValue, so this parse cannot throw.
                // Both bounds are exclusive: 0 and 1000 are rejected, while 0.1 and 999.9 pass.
                if(Double.valueOf(data.get(0).getValue())<= 0 || Double.valueOf(data.get(0).getValue()) >= 1000){
                    showToast("体重不合理");
                    return;
                }
                ProgressDialogUtil.showProgressDialog(getActivity());
                // Success shows a toast, closes the progress dialog, opens the result screen and
                // then finishes FamilyActivity and the host activity. Failure only closes the
                // dialog and shows the error message.
                HomeApiHelper.INSTANCE.saveWeight(data, memberId+"", 1, time1).subscribe(bean -> {
                    showToast("保存成功");
                    ProgressDialogUtil.closeProgressDialog();
                    Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                    intent1.putExtra("status", 1);
                    intent1.putExtra("bean", fbean);
                    intent1.putExtra("test", CheckDeviceId.WEIGHT);
                    intent1.putExtra("testType", CheckDeviceId.WEIGHT);
                    intent1.putExtra("index", 1);
                    intent1.putExtra("sex", fbean.sex);
                    intent1.putExtra("source", 1);
                    intent1.putExtra("serviceType",-1);
                    startActivity(intent1);
                    ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                    getActivity().finish();
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    showToast(throwable.getMessage());
                });
                break;
            case CheckDeviceId.BLOOD_PRESSURE://血压
                // The upload takes a list, but exactly one bean is built from all the rows here.
                List<BloodPressureBean> bloodPressureBeans = new ArrayList<>();
                BloodPressureBean bloodPressureBean = new BloodPressureBean();
                // Rows are matched by key, not by position, and any other key is ignored. The
                // values go through as the raw typed strings.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getKey().equals("systolicPressure")) {
                        bloodPressureBean.setSystolicPressure(data.get(i).getValue());
                    } else if (data.get(i).getKey().equals("diastolicPressure")) {
                        bloodPressureBean.setDiastolicPressure(data.get(i).getValue());
                    } else if (data.get(i).getKey().equals("heartRate")) {
                        bloodPressureBean.setHeartRate(data.get(i).getValue());
                    }
                }
                bloodPressureBean.setSource(1);
                // The record time is in seconds, while time2, which is passed to the request
                // itself, is in milliseconds.
                bloodPressureBean.setTime(System.currentTimeMillis() / 1000);
                bloodPressureBeans.add(bloodPressureBean);
                ProgressDialogUtil.showProgressDialog(getActivity());
                long time2 = System.currentTimeMillis();
                HomeApiHelper.INSTANCE.saveBloodPressure(bloodPressureBeans, memberId, 1, time2).subscribe(
                        bean -> {
                            showToast("保存成功");
                            ProgressDialogUtil.closeProgressDialog();
                            Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                            intent1.putExtra("status", 1);
                            intent1.putExtra("bean", fbean);
                            intent1.putExtra("test", CheckDeviceId.BLOOD_PRESSURE);
                            intent1.putExtra("testType", CheckDeviceId.BLOOD_PRESSURE);
                            intent1.putExtra("index", 1);
                            intent1.putExtra("source", 1);
                            intent1.putExtra("sex", fbean.sex);
                            intent1.putExtra("serviceType",-1);
                            startActivity(intent1);
                            ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                            getActivity().finish();
                        }, throwable -> {
                            showToast(throwable.getMessage());
                            ProgressDialogUtil.closeProgressDialog();
                        }
                );
                break;
            // Reached only after onViewClicked has made sure mState is nonzero, so the remark is
            // always 11, 12 or 13 here.
            case CheckDeviceId.BLOOD_SUGAR://血糖
                List<BloodSugarBean> bloodSugarBeans = new ArrayList<>();
                BloodSugarBean bloodSugarBean = new BloodSugarBean();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getKey().equals("bloodSugar")) {
                        // Parsing and then concatenating makes the text canonical, for example "5"
                        // becomes "5.0" and "05.6" becomes "5.6". Text that is not a number throws
                        // here.
                        bloodSugarBean.setBloodSugar(Double.parseDouble(data.get(i).getValue()) + "");
                    }
                }
                bloodSugarBean.setRemark(mState);
                bloodSugarBean.setSource(1);
                bloodSugarBean.setTime(System.currentTimeMillis() / 1000);
                ProgressDialogUtil.showProgressDialog(getActivity());
                long tims = System.currentTimeMillis();
                bloodSugarBeans.add(bloodSugarBean);
                // This branch uses a callback post instead of an Rx call. It also passes
                // serviceType, recordValue and ManualActivity's static uploadType.
                HttpConnection.getInstance().Post(getActivity(),
                        NetAdapter.DATA.saveBloodSugar(bloodSugarBeans, memberId+"", 1, tims, null,serviceType,recordValue, ManualActivity.uploadType),
                        new HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String data, String msg) {
                                ProgressDialogUtil.closeProgressDialog();
                                // The toast shows the first callback argument, not msg.
                                showToast(data);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean respBean, String requestType) {
                                Log.e("serviceTyp杠杆",serviceType+"");
                                Log.e("血糖数据",new Gson().toJson(respBean));
                                // The response is serialised back to JSON and read again as
                                // TestFourHighBean, so its object field must be present or
                                // getObject() below fails.
                                TestFourHighBean data = new Gson().fromJson(new Gson().toJson(respBean), TestFourHighBean.class);
                                showToast("保存成功");
                                ProgressDialogUtil.closeProgressDialog();
                                Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                                intent1.putExtra("status", 1);
                                intent1.putExtra("test", CheckDeviceId.BLOOD_SUGAR);
                                intent1.putExtra("testType", CheckDeviceId.BLOOD_SUGAR);
                                intent1.putExtra("bean", fbean);
                                intent1.putExtra("sex", fbean.sex);
                                intent1.putExtra("source", 1);
                                intent1.putExtra("time", tims);
                                intent1.putExtra("index", 1);
                                intent1.putExtra("serviceType",serviceType);
                                // The record id is narrowed from the bean's value to int for the
                                // extra, which drops high bits if it is larger than an int.
                                intent1.putExtra("id",(int)data.getObject().getId());
                                intent1.putExtra("preDiabetesBean",data.getObject().getPreDiabetes());
                                startActivity(intent1);
                                // Unlike the other branches, this one does not finish
                                // FamilyActivity. It posts an ExerciseInfo event instead, after
                                // the new screen has been started.
                                getActivity().finish();
                                EventBusUtils.post(new ExerciseInfo());
                            }
                        });
                break;
            case CheckDeviceId.BLOOD_OXYGEN://血氧
                ProgressDialogUtil.showProgressDialog(getActivity());
                long time3 = System.currentTimeMillis();
                HomeApiHelper.INSTANCE.saveBloodOxygen(data, memberId+"", 1, time3).subscribe(bean ->
                {
                    showToast("保存成功");
                    ProgressDialogUtil.closeProgressDialog();
                    Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                    intent1.putExtra("status", 1);
                    intent1.putExtra("bean", fbean);
                    intent1.putExtra("test", CheckDeviceId.BLOOD_OXYGEN);
                    // Only oxygen, lung function, blood sugar and the getAll checks pass a "time"
                    // extra to the result screen.
                    intent1.putExtra("time", time3);
                    intent1.putExtra("testType", CheckDeviceId.BLOOD_OXYGEN);
                    intent1.putExtra("index", 1);
                    intent1.putExtra("source", 1);
                    intent1.putExtra("sex", fbean.sex);
                    intent1.putExtra("serviceType",-1);
                    startActivity(intent1);
                    ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                    getActivity().finish();
                }, throwable -> {
                    showToast(throwable.getMessage());
                    ProgressDialogUtil.closeProgressDialog();
                });
                break;
            // The heart-rate request takes no timestamp. This branch also sends neither a "time"
            // nor a "serviceType" extra.
            case CheckDeviceId.HEART_RATE://心率
                ProgressDialogUtil.showProgressDialog(getActivity());
                HomeApiHelper.INSTANCE.saveHeartRate(data, memberId+"", 1).subscribe(
                        bean -> {
                            showToast("保存成功");
                            ProgressDialogUtil.closeProgressDialog();
                            Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                            intent1.putExtra("status", 1);
                            intent1.putExtra("bean", fbean);
                            intent1.putExtra("test", CheckDeviceId.HEART_RATE);
                            intent1.putExtra("testType", CheckDeviceId.HEART_RATE);
                            intent1.putExtra("index", 1);
                            intent1.putExtra("sex", fbean.sex);
                            intent1.putExtra("source", 1);
                            startActivity(intent1);
                            ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                            getActivity().finish();
                        }, throwable -> {
                            showToast(throwable.getMessage());
                            ProgressDialogUtil.closeProgressDialog();
                        }
                );
                break;
            // Uric acid, cholesterol and blood ketone share getAll and differ only in the check
            // type code, 2, 3 or 4, and in the testType that is passed on.
            case CheckDeviceId.URIC_ACID:
                getAll(data,memberId+"",time,serviceType,recordValue,2,CheckDeviceId.URIC_ACID);
                break;
            case CheckDeviceId.CHOLESTEROL:
                getAll(data,memberId+"",time,serviceType,recordValue,3,CheckDeviceId.CHOLESTEROL);
                break;
            case CheckDeviceId.LUNG_FUNC://肺功能
                ProgressDialogUtil.showProgressDialog(getActivity());
                long time4 = System.currentTimeMillis();
                HomeApiHelper.INSTANCE.savePulmonaryFunc(data, memberId+"", 1, time4).subscribe(
                        bean -> {
                            showToast("保存成功");
                            ProgressDialogUtil.closeProgressDialog();
                            Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                            intent1.putExtra("status", 1);
                            intent1.putExtra("bean", fbean);
                            intent1.putExtra("test", CheckDeviceId.LUNG_FUNC);
                            intent1.putExtra("time", time4);
                            intent1.putExtra("testType", CheckDeviceId.LUNG_FUNC);
                            intent1.putExtra("source", 1);
                            intent1.putExtra("index", 1);
                            intent1.putExtra("sex", fbean.sex);
                            intent1.putExtra("serviceType",-1);
                            startActivity(intent1);
                            ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                            getActivity().finish();
                        }, throwable -> {
                            showToast(throwable.getMessage());
                            ProgressDialogUtil.closeProgressDialog();
                        }
                );
                break;
            case CheckDeviceId.URINE_ROUTINE://尿常规
                ProgressDialogUtil.showProgressDialog(getActivity());
                HomeApiHelper.INSTANCE.saveUrineRoutine(data, memberId+"", 1).subscribe(bean -> {
                    showToast("保存成功");
                    ProgressDialogUtil.closeProgressDialog();
                    Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                    intent1.putExtra("status", 1);
                    intent1.putExtra("bean", fbean);
                    intent1.putExtra("test", CheckDeviceId.URINE_ROUTINE);
                    intent1.putExtra("index", 1);
                    intent1.putExtra("testType", CheckDeviceId.URINE_ROUTINE);
                    intent1.putExtra("sex", fbean.sex);
                    intent1.putExtra("source", 1);
                    intent1.putExtra("serviceType",-1);
                    startActivity(intent1);
                    ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                    getActivity().finish();
                }, throwable -> {
                    showToast(throwable.getMessage());
                    ProgressDialogUtil.closeProgressDialog();
                });
                break;
            // Like the other getAll branches, no progress dialog is opened before the request
            // here.
            case CheckDeviceId.BLOOD_KETONE:
                getAll(data,memberId+"",time,serviceType,recordValue,4,CheckDeviceId.BLOOD_KETONE);
                break;
            // The four-in-one result intent has no sex or serviceType extra.
            case CheckDeviceId.FOUR_AND_ONE://四合一
                ProgressDialogUtil.showProgressDialog(getActivity());
                HomeApiHelper.INSTANCE.saveFourAndOne(data, memberId+"", 1).subscribe(bean -> {
                    showToast("保存成功");
                    ProgressDialogUtil.closeProgressDialog();
                    Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                    intent1.putExtra("status", 1);
                    intent1.putExtra("bean", fbean);
                    intent1.putExtra("test", CheckDeviceId.FOUR_AND_ONE);
                    intent1.putExtra("testType", CheckDeviceId.FOUR_AND_ONE);
                    intent1.putExtra("index", 1);
                    intent1.putExtra("source", 1);
                    startActivity(intent1);
                    ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                    getActivity().finish();
                }, throwable -> {
                    showToast(throwable.getMessage());
                    ProgressDialogUtil.closeProgressDialog();
                });
                break;
        }

    }
    /**
     * The parameters memberId, serviceType and testType shadow the fields of the same name, so the
     * callback sends and forwards the values passed in. Here memberId is already a String.
     */
    public void getAll(List<BaseDataBean> data, String memberId, long tims,int serviceType, double recordValue, int checkType, int testType) {
        // The trailing 0 and empty string are fixed arguments of saveAllSugar on this path.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.saveAllSugar(data, memberId + "", 1, tims, null,serviceType,recordValue,checkType, ManualActivity.uploadType,0,""),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String data, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(data);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean respBean, String requestType) {
                        // The dialog is closed twice on success; both calls are effectively one
                        // step.
                        ProgressDialogUtil.closeProgressDialog();
                        Log.e("serviceTyp杠杆",serviceType+"");
                        Log.e("血酮尿酸总但数据",new Gson().toJson(respBean));
                        // The local data in this callback hides the list parameter. The same JSON
                        // round trip as the blood-sugar branch is used, and getObject() must be
                        // non-null for the id extra.
                        TestFourHighBean data = new Gson().fromJson(new Gson().toJson(respBean), TestFourHighBean.class);
                        showToast("保存成功");
                        ProgressDialogUtil.closeProgressDialog();
                        Intent intent1 = new Intent(getActivity(), CheckResultAty.class);
                        intent1.putExtra("status", 1);
                        intent1.putExtra("bean", fbean);
                        intent1.putExtra("test", testType);
                        intent1.putExtra("testType", testType);
                        intent1.putExtra("bean", fbean);
                        intent1.putExtra("sex", fbean.sex);
                        intent1.putExtra("source", 1);
                        intent1.putExtra("time", tims);
                        intent1.putExtra("index", 1);
                        intent1.putExtra("serviceType",serviceType);
                        intent1.putExtra("id",(int)data.getObject().getId());
                        startActivity(intent1);
                        // FamilyActivity is finished before the host activity, so neither remains
                        // under the result screen.
                        ActivityStashManager.getInstance().finishActivity(FamilyActivity.class);
                        getActivity().finish();
                    }
                });
    }

    @Override
    protected void injectFragment(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        save = (CommonButton) view.findViewById(R.id.save);
        save.setOnClickListener(v -> onViewClicked(v));
        fastMeal = (TextView) view.findViewById(R.id.fastMeal);
        afterMealOneHours = (TextView) view.findViewById(R.id.afterMealOneHours);
        afterMealTwoHours = (TextView) view.findViewById(R.id.afterMealTwoHours);
        sugarType = (LinearLayout) view.findViewById(R.id.sugarType);
        // initData needs listView bound first, so it must stay after the findViewById calls.
        initData();
        Log.e("手动记录界面","手动记录界面");
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_manual_input;
    }
    /**
     * Save is blocked for blood sugar until a meal timing is chosen. The three meal views are
     * highlighted exclusively and each sets its own mState code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (testType == CheckDeviceId.BLOOD_SUGAR){
                    // With no timing chosen, the click only shows the popup, and nothing is saved
                    // even after a choice is made there. A second save click is needed. If the
                    // popup was never built, the click does nothing.
                    if (mState == 0){
                        if (dialog!=null){
                            dialog.show();
                        }
                    }else {
                        // A null adapter means initData never ran, so the click is silently
                        // ignored.
                        if (adapter != null) {
                            if (adapter.getData() != null) {
                                //保存数据
                                saveData(adapter.getData());
                            } else {
                                ToastUtil.showMessage("请填写完再保存");
                            }
                        }
                    }
                }else {
                    if (adapter != null) {
                        if (adapter.getData() != null) {
                            //保存数据
                            saveData(adapter.getData());
                        } else {
                            ToastUtil.showMessage("请填写完再保存");
                        }
                    }
                }

                break;
            // Each meal case turns the chosen view green and the other two gray. It then records
            // the matching code that the popup also uses.
            case R.id.fastMeal:
                fastMeal.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
                fastMeal.setBackgroundResource(R.drawable.test_type_green_tv_bg);
                afterMealOneHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealOneHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                afterMealTwoHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealTwoHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                mState = 11;
                break;
            case R.id.afterMealOneHours:
                afterMealOneHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
                afterMealOneHours.setBackgroundResource(R.drawable.test_type_green_tv_bg);
                fastMeal.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                fastMeal.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                afterMealTwoHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealTwoHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                mState = 12;
                break;
            case R.id.afterMealTwoHours:
                afterMealTwoHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
                afterMealTwoHours.setBackgroundResource(R.drawable.test_type_green_tv_bg);
                fastMeal.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                fastMeal.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                afterMealOneHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealOneHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                mState = 13;
                break;
            default:
                break;
        }
    }
    /**
     * The popup is prepared only when the fragment becomes visible and no meal timing is chosen
     * yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (mState == 0){
                // testType is set in initData, so before that it is still 0 and this check fails.
                // The popup is also built for three-in-one and four-in-one, but onViewClicked
                // shows it only for blood sugar.
                if (testType == CheckDeviceId.BLOOD_SUGAR||testType == CheckDeviceId.THREE_AND_ONE || testType == CheckDeviceId.FOUR_AND_ONE){
                    // The popup is built once and fills the screen. Outside taps do not dismiss
                    // it, so only its own buttons close it.
                    if (dialog == null){
                        dialog = CustomDialog.with(getActivity())
                                .setLayoutId(R.layout.test_popwindow_layout)
                                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置自定义布局、和宽高
                                .setCancelStrategy(false,false)//外部点不消失
                                .create();
                    }
                    // The click handler is attached again each time the fragment becomes visible,
                    // replacing the earlier one. The lambda's dialog parameter hides the field,
                    // hence this.dialog. Choosing here sets mState but does not restyle the meal
                    // views.
                    dialog.setCustomClicks((clicked, dialog, which) -> {
                        switch (clicked.getId()) {
                            case R.id.popkong://空腹
                                this.dialog.dismiss();
                                mState =11;
                                break;
                            case R.id.popOne://餐后一小时
                                this.dialog.dismiss();
                                mState =12;
                                break;
                            case R.id.popTwo://餐后两小时
                                this.dialog.dismiss();
                                mState =13;
                                break;
                            // Cancelling leaves mState at 0, so the next save click shows the
                            // popup again.
                            case R.id.popCancel://不保存
                                this.dialog.dismiss();
                                break;
                        }
                    });
                }
            }
        }
    }
}
