/*
 * Shows the detection readings of one household member for a device serial passed in the intent,
 * and sends them to a doctor for interpretation. onCreate loads the members bound to the device
 * with getHAVE200TEN and picks the first one. getDECIDEDNUM then fetches that member's readings,
 * and getDoctorData shows entry 0 and stores its ids in jsonData. The picker behind tvChange swaps
 * memberId and reloads the readings the same way. Pressing tvNext starts a chain of posts:
 * getHAVE200TIME checks whether a report was already sent, getData uploads memberId with jsonData,
 * and getMANOVERSEND marks the send after the upload returns code 200.
 */
package com.ixrarel.user.business.rong;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.DECIDEDNUMBean;
import com.ixrarel.user.bean.Have200TenBean;
import com.ixrarel.user.bean.twobag.HAVE200TIMEBean;
import com.ixrarel.user.business.ChatWebActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.rong.adapter.TestDataAdpter;
import com.ixrarel.user.business.rong.adapter.TestDataAdpter2;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.utils.lx.Utils;
import com.ixrarel.user.utils.lx.ViewAttributeUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.adapter.PopChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestDataActivity extends BaseActivity {

    /**
     * Members bound to the device, set by getHAVE200TEN; the picker indexes its memberDtos list by
     * the same position as listTerm.
     */
    Have200TenBean have200TenBean;
    /**
     * Readings of the selected member, replaced on each getDECIDEDNUM response; getDoctorData
     * reads its entries by index.
     */
    DECIDEDNUMBean decidednumBean;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.headerImage)
    CircleImageView headerImage;
    @BindView(R.id.familyName)
    TextView familyName;
    @BindView(R.id.low)
    TextView low;
    @BindView(R.id.pleaseUserInfo)
    TextView pleaseUserInfo;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Member names in memberDtos order, built in getHAVE200TEN; it stays null until that response
     * arrives.
     */
    List<String> listTerm;
    TestDataAdpter testDataAdpter;
    TestDataAdpter2 testDataAdpter2;
    /**
     * Holds the UpPresInfo of the readings currently shown. It is cleared whenever another
     * member's readings are loaded, so only that member's entries are sent.
     */
    List<UpPresInfo> jsonData=new ArrayList<>();//解读
    /**
     * Id of the member whose readings are shown, used both by the chart URL and by the send in
     * getData; it is 0 until a member is selected.
     */
    int memberId;

    /**
     * Sets the fixed title texts and the click handlers. onCreate calls it right after issuing the
     * member request, whose answer arrives later through its callback.
     */
    protected void initData() {
        //初始化标题
        tvTitle.setText("检测数据");
        tvTitleRight.setVisibility(View.GONE);
        tvNext.setText("发送解读医生");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(listTerm);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send chain starts only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    getHAVE200TIME();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_data);
        ButterKnife.bind(this);
        Log.e("解读界面", "解读界面");
        // Without a non-empty deviceSn extra no member request is made, and the screen keeps only
        // its title and handlers. Newlines are stripped from the serial before it is sent, and the
        // picker strips them the same way when it reloads.
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("deviceSn"))) {
            getHAVE200TEN(getIntent().getStringExtra("deviceSn").replace("\n", ""));
        }
        initData();

    }
    /**
     * Posts the serial and member id, and on success replaces decidednumBean and shows its first
     * entry. A missing or empty list leaves the current list view and jsonData unchanged. A
     * failure only shows the error code.
     */
    public void getDECIDEDNUM(String deviceSn,int memberId) {
    HttpConnection.getInstance().Post(this, NetAdapter.DATA.getDECIDEDNUM(
            deviceSn,memberId
    ), new HttpConnection.NetWorkCall() {
        @Override
        public void Faill(String code, String message) {
            ToastUtil.showMessage(code);
        }

        @Override
        public void OnResponse(BaseHttpBean response, String elseIntent) {
            LogUtil.e("选择数据", new Gson().toJson(response));
            // The response is turned back into JSON and parsed again to get the typed bean, since
            // the callback hands over only a BaseHttpBean.
            decidednumBean = new Gson().fromJson(new Gson().toJson(response), DECIDEDNUMBean.class);
            if(!EmptyUtils.isEmpty(decidednumBean.getObject())&&decidednumBean.getObject().size()>0){
                getDoctorData(0);
            }
        }
    });
}
    /**
     * Loads the members bound to the device. With no members it shows a popup whose button closes
     * the screen. With one member that member is selected and tvChange is not made visible. With
     * two or more, tvChange becomes visible so the picker can be opened.
     */
    public void getHAVE200TEN(String deviceSn) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHAVE200TEN(
                deviceSn
        ), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                ToastUtil.showMessage(code);
                Log.e("数据错误", code);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String elseIntent) {
                LogUtil.e("A数据", new Gson().toJson(response));
                have200TenBean = new Gson().fromJson(new Gson().toJson(response), Have200TenBean.class);
                listTerm = new ArrayList<>();
                for (int i = 0; i < have200TenBean.getObject().getMemberDtos().size(); i++) {
                    listTerm.add(have200TenBean.getObject().getMemberDtos().get(i).getName());
                }
                if (listTerm.size() > 0) {
                    if (listTerm.size() > 1) {
                        tvChange.setVisibility(View.VISIBLE);
                    }
                } else {
                    showPop();
                    tvChange.setVisibility(View.GONE);
                }
                // The first member is the default: its readings are requested, memberId is set for
                // the chart and the send, and the header shows its name and picture.
                if (have200TenBean.getObject().getMemberDtos().size() > 0) {
                    TestDataActivity.this.getDECIDEDNUM(deviceSn, have200TenBean.getObject().getMemberDtos().get(0).getId());
                    TestDataActivity.this.memberId=have200TenBean.getObject().getMemberDtos().get(0).getId();
                    setData(have200TenBean.getObject().getMemberDtos().get(0));
                }
            }
        });
    }


    /**
     * The "low" view is visible only while this member is the logged-in user.
     */
    public void setData(Have200TenBean.ObjectBean.MemberDtosBean memberDtos) {
            // Name and head picture come from the member record, and Glide loads the picture into
            // the circular view.
            familyName.setText(memberDtos.getName());
            Glide.with(this).load(memberDtos.getHeadImageUrl()).into(headerImage);
        if(UserInfoConfig.instance().getUserInfo().getMemberDto().getId()==memberDtos.getId()){
            low.setVisibility(View.VISIBLE);
        } else {
            low.setVisibility(View.GONE);
        }
    }

    /**
     * Shows readings entry i and records its device id with all value ids for sending. Here i
     * indexes the loaded member's readings. If values is empty, nothing is added to jsonData.
     */
    public void getDoctorData(int i) {
        // List.get throws if i is outside decidednumBean's list; getDECIDEDNUM calls this only
        // with 0, and only after checking that the list is not empty.
        DECIDEDNUMBean.ObjectBean dbean = decidednumBean.getObject().get(i);
        // Cleared first so that jsonData never holds more than this one entry.
        jsonData.clear();
        // A new adapter is built on each call from this entry's values and device id, so the list
        // shows only this entry.
        testDataAdpter2 = new TestDataAdpter2(this, dbean.getValues(),(int)dbean.getDeviceId());
        listView.setAdapter(testDataAdpter2);
        testDataAdpter2.notifyDataSetChanged();
        //解读数据
        List<Integer> Id_List = new ArrayList<>();
        // Example: device id 3 with values whose ids are 5, 8 and 9 gives Id_List [5, 8, 9]; on
        // the last index one UpPresInfo(3, [5, 8, 9]) is added. Ids are narrowed from long to int.
        for (int j = 0; j < dbean.getValues().size(); j++) {
            Id_List.add((int) dbean.getValues().get(j).getId());
            if (j == dbean.getValues().size() - 1) {
                jsonData.add(new UpPresInfo((int) dbean.getDeviceId(), Id_List));
            }
        }
        // Tapping a chart in the list opens ChatWebActivity on the H5 line chart page for
        // memberId; type is sent as deviceIds, and title becomes the screen title.
        testDataAdpter2.setChartCall(new TestDataAdpter2.lookChartCall() {
            @Override
            public void lookChart(int type,String title) {
                long time = System.currentTimeMillis();
                //一天是86400000
                String starttime = DateUtilsLx.getDateToStringHourM(time);
                // Both bounds use the same formatter, and the end is the current time plus a fixed
                // millisecond offset.
                String endTime = DateUtilsLx.getDateToStringHourM(time + 75098112);
                Intent intent = new Intent(TestDataActivity.this, ChatWebActivity.class);
                intent.putExtra("url", RetrofitManager.getH5Url() + "/#/targetLineChart?userId=" + UserInfoConfig.instance().getUserInfo().id + "&token=" +
                        UserInfoConfig.instance().getUserInfo().getToken() + "&memberId=" + memberId + "&loginId=" + UserInfoConfig.instance().getUserInfo().id + "&deviceIds=" + type + "&starttime=" + starttime + "&endtime=" + endTime);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
    }
    /**
     * Asks the server whether this user's report was already sent. If isSendData is false, the
     * upload starts with the current memberId and jsonData; otherwise a toast says it was already
     * sent and nothing is posted.
     */
    public void getHAVE200TIME() {
        HttpConnection.getInstance().Post(this, NetAdapter.DATA.getHAVE200TIME(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String elseIntent) {
                LogUtil.e("获取用户上传200条数据时的时间数据", new Gson().toJson(response));
                HAVE200TIMEBean haveBean = new Gson().fromJson(new Gson().toJson(response), HAVE200TIMEBean.class);
                long i=(haveBean.getObject().getCurrentTime()-haveBean.getObject().getTwoHundredTime())/1000/60/60;
                if(!haveBean.getObject().isSendData()){
                    //发送医生
                    TestDataActivity.this.getData(TestDataActivity.this.memberId,TestDataActivity.this.jsonData);
                }else {
                    ToastUtil.showMessage("已经发送过解读报告");
                }
            }
        });
    }
    /**
     * Uploads the interpretation request; the jsonData parameter shadows the field and is the list
     * the caller passes. Only a code of "200" moves on to getMANOVERSEND, and any other code ends
     * the chain with no message.
     */
    public void getData(int memberId,List<UpPresInfo> jsonData) {
        HttpConnection.getInstance().Post(this, NetAdapter.PAY.saveDetectForWx2(0,
                memberId,
                "0x1",
                0.0,
                jsonData,
                0,
                0
        ), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                // A failure closes the progress dialog through ProgressDialogUtil and shows the
                // error code.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
                Log.e("发送AA", code);

            }
            @Override
            public void OnResponse(BaseHttpBean response, String elseIntent) {
                Log.e("发送医生数据", new Gson().toJson(response));
                if(response.code.equals("200")){
                    getMANOVERSEND();
                }
            }
        });
    }

    /**
     * Last step of the send chain: a code of "200" shows the success toast, and any other code
     * shows nothing.
     */
    public void getMANOVERSEND() {
        HttpConnection.getInstance().Post(this, NetAdapter.DATA.getMANOVERSEND(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
                Log.e("发送BB", code);

            }
            @Override
            public void OnResponse(BaseHttpBean response, String elseIntent) {
                Log.e("标记数据", new Gson().toJson(response));
                if(response.code.equals("200")){
                    ToastUtil.showMessage("发送解读成功");
                }
            }
        });
    }


    /**
     * 选择检测人的弹窗
     */
    public void showPop(List<String> data) {
        // Bottom popup of member names; position p matches memberDtos index p because listTerm is
        // built in that order.
        PopupWindow popupWindow = PopWindowUtils.showBottom(this, R.layout.pop_choice);
        ListView listView = popupWindow.getContentView().findViewById(R.id.listview);
        TextView tvCancel = popupWindow.getContentView().findViewById(R.id.tv_cancel);
        // With more than six names the list height is fixed to the size_dp300 dimension, so the
        // popup keeps that height and the list scrolls.
        if (data.size() > 6) {
            ViewAttributeUtils.setHeightLinearLayout(listView, R.dimen.size_dp300);
        }
        PopChoiceAdapter termManageAddTermAdapter = new PopChoiceAdapter(this, data);
        listView.setAdapter(termManageAddTermAdapter);
        termManageAddTermAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes memberDtos. The chosen member's readings are then loaded
                // from the server.
                TestDataActivity.this.memberId = TestDataActivity.this.have200TenBean.getObject().getMemberDtos().get(position).getId();
                // Cleared here as well because getDoctorData runs only when the new member has
                // readings. If the new list comes back empty, nothing of the previous member is
                // left to send.
                jsonData.clear();
                getDECIDEDNUM(getIntent().getStringExtra("deviceSn").replace("\n", ""), TestDataActivity.this.memberId);
                setData(TestDataActivity.this.have200TenBean.getObject().getMemberDtos().get(position));
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shown when the device has no members; OK closes the popup and also finishes the activity.
     */
    public void showPop() {
        PopupWindow popupWindow = PopWindowUtils.showCENTER(this, R.layout.pop_one_button);
        TextView textView = popupWindow.getContentView().findViewById(R.id.tv_txt);

        textView.setText("没有找到符合条件的检测人");
        TextView tvOk = popupWindow.getContentView().findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                finish();
            }
        });
    }

}
