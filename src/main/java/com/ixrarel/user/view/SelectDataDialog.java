/*
 * Lets the user pick stored measurement records from a list, then either uploads the picked
 * reports to a doctor or opens a doctor or prescription screen. The constructors copy records
 * already flagged isSelect into addList, and the adapter click callback keeps addList in step
 * through forEch. The sure button routes on memberId: when it is non-empty, getSendDoctorData
 * checks the counts, groups report ids by device id into list, and getPost uploads them; otherwise
 * getstart builds an Intent from the stored fields. typeList is filled as a side effect of
 * getNumThis and read afterwards by the grouping loop, so that call order matters.
 */
package com.ixrarel.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrofen.ecg.sdk.EcgDevice;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.SendJsonDataBean;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.home.HospitalDoctorAty;
import com.ixrarel.user.business.home.PresDataActivity;
import com.ixrarel.user.business.mine.adapter.LookHistoryReportAdapter3;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;
import com.ixrarel.user.dialog.AgreementDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectDataDialog extends BaseDialog {

    ListView selectList ;

    List<BaseData> dataList;

    private LookHistoryReportAdapter3 adapter3;
    /**
     * Records currently picked; it starts with the records passed in already flagged isSelect and
     * is the source for every Intent and upload built here.
     */
    public ArrayList<BaseData> addList = new ArrayList<>();
    private Activity activity;
    AgreementDialog agreementDialog;
    private String startTime, endTime;
    private int page;
    public int testType = 0;

    private long hospitalId;
    private long hospitalPackageOrderItemId = 0;
    private long couponId;//优惠券ID
    private long doctorId;//医生ID
    private int status;
    private int index;
    private int sex;//性别
    private long time;
    private int test;
    private double price;
    private TextView cancel,sure;
    private FamilyBean Fbean;
    private Context context;
    /**
     * Extra device ids put under "deviceIds" for the prescription screen; only the doctorId == 0
     * branch of getstart adds to it, appending testType when index is 1.
     */
    private ArrayList<Integer> dres = new ArrayList<>();
    /**
     * Upper bound on how many records may be sent in one upload; getSendDoctorData compares the
     * addList size against it.
     */
    private int num;

    /**
     * When non-empty, the sure button takes the upload path and getstart just finishes the host
     * activity.
     */
    String memberId;

    public SelectDataDialog(Context context, Activity activity, List<BaseData> taskList,
                            FamilyBean member, long couponId, long doctorId, int sex, long time, int index, int status,int test) {
        super(context);
        this.activity = activity;
        this.dataList = taskList;
        this.context = context;
        this.Fbean = member;
        this.couponId = couponId;
        this.doctorId = doctorId;
        this.sex = sex;
        this.time = time;
        this.index = index;
        this.status = status;
        this.test = test;
        // Seeds the selection so records shown as already checked count as picked before any
        // click.
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).isSelect) {
                addList.add(taskList.get(i));
            }
        }
    }

    /**
     * Same as the first constructor, plus the record limit and member id that switch the sure
     * button to the upload path.
     */
    public SelectDataDialog(Context context, Activity activity, List<BaseData> taskList,
                            FamilyBean member, long couponId, long doctorId, int sex, long time, int index, int status,int test,int num,String memberId) {
        super(context);
        this.activity = activity;
        this.dataList = taskList;
        this.context = context;
        this.Fbean = member;
        this.couponId = couponId;
        this.doctorId = doctorId;
        this.sex = sex;
        this.time = time;
        this.index = index;
        this.status = status;
        this.test = test;
        this.num = num;
        this.memberId = memberId;
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).isSelect) {
                addList.add(taskList.get(i));
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_select_data_layout;
    }

    @Override
    protected void initView() {
        selectList = findViewById(R.id.selectList);
        cancel = findViewById(R.id.cancel);
        sure = findViewById(R.id.sure);

        cancel.setOnClickListener(v -> dismiss());

        sure.setOnClickListener(v -> {

            // An empty selection only shows a prompt and keeps the dialog open.
            if(addList.size()==0){
                ToastUtil.showMessage("请选择数据");
            }else {
                if (!EmptyUtils.isEmpty(memberId)){
                    getSendDoctorData();
                }else {
                    getstart();
                }
                // The dialog is dismissed on both paths, also when the upload path stops at a
                // validation prompt, which then appears in a dialog owned by the activity.
                dismiss();
            }



        });

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initWindow() {
        // 330 dp is converted to pixels for the width; the height wraps the content and the dialog
        // is centered.
        windowDeploy(MyUtil.dip2px(activity, 330), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
    }



    @Override
    protected void initData() {

            // The first call creates and attaches the adapter; later calls append dataList to the
            // existing one.
            if (adapter3 == null) {
                adapter3 = new LookHistoryReportAdapter3(activity, context, dataList);
                selectList.setAdapter(adapter3);
            } else {
                adapter3.addData(dataList);
            }

        // The callback is replaced on each call; every row toggle is passed to forEch so addList
        // follows the adapter's isSelect flags.
        adapter3.setData(data -> {
            forEch(data);
            Log.e("ddd","点击了"+data.isSelect+"  "+data.getDeviceId());
        });

    }

    /**
     * A selected record is appended; a deselected one removes every addList entry with the same
     * report id, so duplicates added by repeated toggles are dropped too.
     */
    private void forEch(BaseData baseData) {
        if (baseData.isSelect) {
            addList.add(baseData);
        } else {
            for (Iterator<BaseData> iterator = addList.iterator(); iterator.hasNext();) {
                BaseData value = iterator.next();
                if (value.getReportId() == baseData.getReportId()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Works like initData but takes a fresh page of records, which is appended when the adapter
     * already exists.
     */
    public void onRefresh(List<BaseData> taskList) {
        if (adapter3 == null) {
            adapter3 = new LookHistoryReportAdapter3(activity, context, taskList);
            selectList.setAdapter(adapter3);
        } else {
            adapter3.addData(taskList);
        }

        adapter3.setData(data -> {
            forEch(data);
            Log.e("ddd","点击了"+data.isSelect);
        });

    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalPackageOrderItemId(long hospitalPackageOrderItemId) {
        this.hospitalPackageOrderItemId = hospitalPackageOrderItemId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Maps each record to its device id in order, keeping duplicates; for records with device ids
     * 3, 3, 5 it returns [3, 3, 5].
     */
    public ArrayList<Integer> getDevcedId(List<BaseData> devicId){
        ArrayList<Integer> did = new ArrayList<>();
        for (BaseData baseData:devicId) {
            did.add(baseData.getDeviceId());
        }
        return did;
    }

    public void getstart() {
        // On the upload path no further screen is opened; the host activity is closed.
        if (!EmptyUtils.isEmpty(memberId)){
            activity.finish();
        }else {
            // A non-zero package order item id takes precedence over the doctor choice and opens
            // the prescription screen with that id added.
            if (hospitalPackageOrderItemId != 0) {
                Intent intent1 = new Intent(activity, PresDataActivity.class);
                intent1.putExtra("couponId", couponId);//优惠券id
                intent1.putExtra("doctorIds", doctorId);//医生id
                intent1.putExtra("id", Fbean.id);
                intent1.putExtra("doctorId", doctorId);
                intent1.putExtra("price", price);
                intent1.putExtra("testType", testType);
                intent1.putExtra("startTime", startTime);
                if (addList != null) {
                    intent1.putExtra("addList", addList);
                }
                intent1.putExtra("status", 1);
                intent1.putExtra("endTime", endTime);
                intent1.putExtra("page", page);
                intent1.putExtra("bean", Fbean);
                intent1.putExtra("hospitalPackageOrderItemId", hospitalPackageOrderItemId);
                if (time != 0) {
                    intent1.putExtra("time", time);
                }
                intent1.putExtra("sex", sex);

                if (dres != null) {
                    if (!dres.isEmpty()) {
                        intent1.putExtra("deviceIds", dres);
                    }
                }

                activity.startActivity(intent1);


            } else if (doctorId == 0) {
                Intent mIntent = new Intent(activity, HospitalDoctorAty.class);
                mIntent.putExtra("id", Fbean.id);
                mIntent.putExtra("couponId", couponId);//优惠券id
                mIntent.putExtra("doctorId", doctorId);
                mIntent.putExtra("page", page);
                mIntent.putExtra("startTime", startTime);
                mIntent.putExtra("endTime", endTime);
                mIntent.putExtra("testType", 1);
                mIntent.putExtra("bean", Fbean);
                mIntent.putExtra("addList", addList);
                mIntent.putExtra("hospitalId", hospitalId);
                Log.e("deviceIds", "deviceIds " + getDevcedId(addList).size() + "  " + getDevcedId(addList).get(0));
                if (index == 1) {
                    dres.add(testType);
                    mIntent.putExtra("deviceIds", getDevcedId(addList));
                } else {
                    mIntent.putExtra("deviceIds", getDevcedId(addList));
                }
                mIntent.putExtra("sex", sex);
                mIntent.putExtra("time", time);
                activity.startActivity(mIntent);
            } else {
                Intent intent1 = new Intent(activity, PresDataActivity.class);
                intent1.putExtra("couponId", couponId);//优惠券id
                intent1.putExtra("doctorIds", doctorId);//医生id
                intent1.putExtra("id", Fbean.id);
                intent1.putExtra("doctorId", doctorId);
                intent1.putExtra("price", price);
                intent1.putExtra("testType", testType);
                intent1.putExtra("startTime", startTime);
                if (addList != null) {
                    intent1.putExtra("addList", addList);
                }
                intent1.putExtra("status", 1);
                intent1.putExtra("endTime", endTime);
                intent1.putExtra("page", page);
                intent1.putExtra("bean", Fbean);
                if (time != 0) {
                    intent1.putExtra("time", time);
                }
                intent1.putExtra("sex", sex);

                if (dres != null) {
                    if (!dres.isEmpty()) {
                        intent1.putExtra("deviceIds", dres);
                    }
                }

                activity.startActivity(intent1);
            }
        }


    }

    private ArrayList<Integer> integers = new ArrayList<>();

    /**
     * Returns the device id of each picked record with duplicates kept, and as a side effect
     * rebuilds typeList as the distinct device ids in first-seen order; for ids 3, 5, 3 it returns
     * [3, 5, 3] and leaves typeList as [3, 5].
     */
    public List<Integer> initDataThis() {

        List<Integer> tds = new ArrayList<>();
        typeList.clear();
        for (int i = 0; i <= addList.size() - 1; i++) {

            tds.add(addList.get(i).getDeviceId());

            if (!typeList.contains(addList.get(i).getDeviceId())) {
                typeList.add(addList.get(i).getDeviceId());
            }
        }
        return tds;
    }

    /**
     * Counts how often each device id occurs among the picked records and returns true once any id
     * occurs ten or more times.
     */
    public boolean getNumThis() {
        List<Integer> arr = initDataThis();
        List<Integer> newarr = new ArrayList<>();
        //加多一个临时变量用于存放原来数据的长度
        int oldlength = arr.size();
        boolean is1 = false;
        while (arr.size() != 0) {

            // 取数组arr的第一个元素
            Integer element = arr.get(0);
            // removeAll with the one-element newarr deletes every occurrence of element, so the
            // size drop is its count; for [3, 3, 5] the first pass removes two items and the
            // second removes one.
            newarr.add(element);
            // 删除arr中所有与该元素相同的项
            arr.removeAll(newarr);
            newarr.clear();
            // 将临时变量旧的长度-现在数组的长度就是第一个元素删除的个数
            Log.e("次数", element + "出现" + (oldlength - arr.size()) + "次");
            // The threshold of ten is checked per id; one id reaching it is enough for true, while
            // the others may have fewer.
            if (oldlength - arr.size() >= 10) {
                Log.e("次数22", element + "出现" + (oldlength - arr.size()) + "次");
                is1 = true;

            }
            oldlength = arr.size();
        }

        return is1;
    }

/**
 * Shows a notice in an AgreementDialog on the host activity: 1 reports that the selection exceeds
 * num, 2 reports the minimum of ten, and any other value shows an empty message. Its button only
 * closes the notice.
 */
public void showPop(int is){

    String message = "";
    if (is == 1) {//总条数
        message = "您所选择的数据已超过" + num + "条，请筛选后在发送？";
    } else if (is == 2) {
        message = "您所选择的数据其中一个检测指标的数据不能少于10条，请重新选择";
    }

    agreementDialog = new AgreementDialog(activity);
    String finalMessage = message;
    agreementDialog.show("温馨提示",  finalMessage, new AgreementDialog.OnClickListener() {
        @Override
        public void onClick() {

            agreementDialog.dismiss();


        }
    });
}


    /**
     * Upload payload: one bean per distinct device id, holding the report ids of the picked
     * records with that id; getPost serializes it to JSON.
     */
    List<SendJsonDataBean> list = new ArrayList<>();
    /**
     * Distinct device ids of the picked records, rebuilt by initDataThis.
     */
    List<Integer> typeList = new ArrayList<>();

    public void getSendDoctorData(){

        //判断总数条数是否超过限制
        Log.e("次数A", "总条数" + num);
        // The checks run in order, the total count against num and then the ten-record test; a
        // failure shows the matching notice and nothing is sent.
        if(addList.size() > num){
            showPop(1);
            return;
        }

        Log.e("选中次数",new Gson().toJson(addList)+"   "+addList.size());

        // getNumThis also fills typeList, which the grouping loop below reads.
        if(!getNumThis()){
            showPop(2);
            return;
        }

        Log.e("次数11","   "+addList.size()+"  "+typeList.size());

        list.clear();

        // For each distinct device id, scans addList and collects the matching report ids; the
        // bean is added when the scan reaches the last record, so each id yields one bean. Records
        // (device 3, report 10), (5, 11), (3, 12) give list [3: [10, 12], 5: [11]].
        for(int u = 0;u <= typeList.size()-1; u++){
            ArrayList<Integer> integers = new ArrayList<>();
            SendJsonDataBean sendJsonDataBean = new SendJsonDataBean(typeList.get(u),integers);
            Log.e("次数id",typeList.get(u)+"");

            for(int t = 0;t <= addList.size()-1; t++){
             if(addList.get(t).getDeviceId() == typeList.get(u)){
                 sendJsonDataBean.getValues().add(addList.get(t).getReportId());
             }
               if(t == (addList.size()-1)){
                   list.add(sendJsonDataBean);
               }
            }
        }

        Log.e("参数",new Gson().toJson(list));

        getPost();

    }

    /**
     * This cast requires the dialog to be hosted by CheckDataAty. The current ECG device is read
     * before the request so it can be disconnected once the server accepts the send.
     */
    public void getPost(){
        CheckDataAty checkDataAty = ((CheckDataAty)activity);
        EcgDevice mCurrentDevice = DeviceManager.getInstance().getCurrentDevice();
        ProgressDialogUtil.showProgressDialog(activity,"正在发送...");

        Log.e("请求参数",doctorId+"  "+Fbean.id+"  "+0+checkDataAty.orderId+"  "+checkDataAty.healthCheckOrderId);
        // Posts the doctor id, the family member id, the grouped JSON, a literal 0, the host's two
        // order ids and memberId; the result arrives through the NetWorkCall callbacks.
        HttpConnection.getInstance().Post(activity, NetAdapter.NEW.sendDoctorRead(doctorId+"", Fbean.id+"",
                new Gson().toJson(list ),0+"",checkDataAty.orderId+"",checkDataAty.healthCheckOrderId+"",memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String ErrorCode) {


                // A failure closes the progress dialog and shows the server message; the device
                // stays connected and the stored preferences are kept.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);

                Log.e("错误",msg+"    "+ErrorCode);

            }

            @Override
            public void OnResponse(BaseHttpBean ResultData, String Code) {

                // The progress dialog is closed first on every response, whatever the code.
                ProgressDialogUtil.closeProgressDialog();

                // A result code other than "200" is a rejected send: its message is shown and the
                // device link and the stored ECG preferences are kept.
                if (!"200".equals(Code)) {
                    ToastUtil.showMessage(ResultData.getMessage());
                    return;
                }

                // On code "200" the device link and the stored ECG preferences are cleared,
                // "sent successfully" is shown and getstart runs.
                if (mCurrentDevice != null) {
                    // 断开当前设备（停止实时传输）
                    mCurrentDevice.disconnect();
                }

                // 移除SharedPreferences记录
                ECGPreferences.clear();
                Log.e("检测发送返回值",new Gson().toJson(ResultData));

                ToastUtil.showMessage("发送成功");

                // Because memberId is non-empty on this path, getstart finishes the host activity.
                getstart();


            }
        });

    }


}
