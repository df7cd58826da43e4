/*
 * Shows one check result for reading. The launch intent's status picks either the waiting section,
 * filled by getWaitData, or the done section, filled by getOverData, and hides the other. Each
 * request posts to a NetAdapter URL built from the intent's id and turns the reply into a typed
 * bean. On code "200" it writes the first record into the header views and hands the whole record
 * list to a RecyclerView adapter. The screen also records the music stream volume on open;
 * onDestroy releases whichever adapter was built and restores that volume.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.TestAnswerBean;
import com.ixrarel.user.business.home.bean.OverAnswerBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.TestAnswerOverAdpter2;
import com.ixrarel.user.business.home.fetalheartrate.adapter.TestAnswerWaitAdpter2;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;

//检测解读
public class TestAnswerActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView tvScr;
    TextView tvJianProject;
    TextView tvSendTime;
    CircleImageView ivHospital;
    TextView tvHospitalName;
    TextView tvHospitalLeval;
    RelativeLayout rlHospital;
    TextView tvScrOver;
    TextView tvJianProjectOver;
    TextView tvSendTimeOver;
    TextView tvReadSoOver;
    ImageView imgMedicine;
    TextView tvYMan;
    LinearLayout linWait;
    RelativeLayout rvOverRead;
    RecyclerView listview;


    /**
     * Review state taken from the intent: 3 means waiting, and every other value shows the done
     * section.
     */
    private int status;
    /**
     * At most one of these two adapters is built per screen, chosen by status, and onDestroy
     * null-checks both.
     */
    TestAnswerOverAdpter2 testAnswerAdpter;
    TestAnswerWaitAdpter2 testAnswerWaitAdpter;

    AudioManager audioManager;
    private int savedMusicVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_answer);
        ButterKnife.bind(this);
        // The layout manager is set before initData starts either request, so the list can lay out
        // as soon as an adapter arrives.
        LinearLayoutManager manager=new LinearLayoutManager(TestAnswerActivity.this);
        listview.setLayoutManager(manager);
        initData();
        // Obtained after initData(); the music volume read here is put back in onDestroy().
        audioManager =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.e("检测解读界面","检测解读界面");
    }


    protected void initData() {
        tvTitle.setText("检测解读");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras arrive as strings. A missing or non-numeric value makes Integer.parseInt
        // throw NumberFormatException, and the screen fails inside onCreate.
        status = Integer.parseInt(getIntent().getStringExtra("status"));
        if(status == 3)
        {//待解读
            rvOverRead.setVisibility(View.GONE);
            getWaitData(Integer.parseInt(getIntent().getStringExtra("id")));

        }else
        { //已解读
            linWait.setVisibility(View.GONE);
            getOverData(Integer.parseInt(getIntent().getStringExtra("id")));
        }
    }

    public void getOverData(int id)
    {
        // On failure only the error code is shown as a toast, while the log gets the code and the
        // message.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOVERREAD(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errCode, String e) {
                ToastUtil.showMessage(errCode);
                Log.e("医院业务错误A",errCode+e);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String resultJson) {
                LogUtil.e("已解度数据A",new Gson().toJson(response));
                // Gson round trip: the generic reply is written to JSON and read back as
                // OverAnswerBean to get its typed fields.
                OverAnswerBean bean = new Gson().fromJson(new Gson().toJson(response),OverAnswerBean.class);
                if(bean.getCode().equals("200"))
                {
                    // The header reads only the first record, so the list must be non-empty or
                    // get(0) throws. Sex 1 shows 男 and any other value 女.
                    OverAnswerBean.ObjectBean bb = bean.getObject().get(0);
                   if( bb.getSex() == 1)
                       tvScrOver.setText(bb.getMemberName()+"   男");
                   else
                       tvScrOver.setText(bb.getMemberName()+"   女");
                    tvJianProjectOver.setText(bb.getServiceName());
                    tvSendTimeOver.setText(DateUtilsLx.getDateToStringHour(bb.getSendTime()));
                    tvReadSoOver.setText(bb.getOpinion());
                    Picasso.with(TestAnswerActivity.this).load(bb.getAutographUrl()).into(imgMedicine);

                    // The adapter gets every record, including the first one already shown in the
                    // header.
                    testAnswerAdpter = new TestAnswerOverAdpter2(TestAnswerActivity.this,bean.getObject());
                    listview.setAdapter(testAnswerAdpter);
                    testAnswerAdpter.notifyDataSetChanged();

                    tvHospitalName.setText(bb.getHospitalName());
                    Picasso.with(TestAnswerActivity.this).load(bb.getHospitalUrl()).into(ivHospital);
                    tvHospitalLeval.setText(bb.getHospitalAddress());
                }
            }
        });
    }


    public void getWaitData(int id)
    {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getWAITREAD(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errCode, String e) {
                ToastUtil.showMessage(errCode);
                Log.e("医院业务错误A",errCode+e);

            }

            @Override
            public void OnResponse(BaseHttpBean response, String resultJson) {
                LogUtil.e("待解度数据A",new Gson().toJson(response));
                // The same round trip as in getOverData, here into TestAnswerBean.
                TestAnswerBean bean = new Gson().fromJson(new Gson().toJson(response),TestAnswerBean.class);
                if(bean.getCode().equals("200"))
                {
                        // The same first-record and sex rules as in getOverData. The waiting
                        // section sets no opinion, signature or hospital views.
                        TestAnswerBean.ObjectBean bb = bean.getObject().get(0);
                        if( bb.getSex() == 1)
                            tvScr.setText(bb.getMemberName()+"   男");
                        else
                            tvScr.setText(bb.getMemberName()+"   女");

                        tvJianProject.setText(bb.getServiceName());

                        tvSendTime.setText(DateUtilsLx.getDateToStringHour(bb.getSendTime()));

                    testAnswerWaitAdpter = new TestAnswerWaitAdpter2(TestAnswerActivity.this,bean.getObject());
                    listview.setAdapter(testAnswerWaitAdpter);
                    testAnswerWaitAdpter.notifyDataSetChanged();

                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the recording playing and puts the music stream volume back
        // to the level it had when this screen opened.
        if (testAnswerAdpter != null) testAnswerAdpter.release();
        if (testAnswerWaitAdpter != null) testAnswerWaitAdpter.release();
        // FLAG_PLAY_SOUND makes the system play its volume-change sound while the saved level is
        // restored.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedMusicVolume,AudioManager.FLAG_PLAY_SOUND);
        Log.e("关闭播放22","关闭播放");
    }
}
