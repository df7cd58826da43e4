/*
 * Shows one ultrasound record fetched by id: the patient's name, sex and age, the doctor's
 * nickname, the intelligent diagnosis text, a horizontal strip of pictures and an optional video.
 * onCreate must call initView before initData, because initData's response fills the views that
 * initView looks up. initData sends one POST and fills the screen in its response, keeping
 * videoUrl and imageurl in fields. onClick reads those fields when the play button opens
 * VideoDialog. Tapping a picture opens PhotoShowDialog at that position over the adapter's full
 * picture list.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.base.activity.BaseActivity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.dialog.VideoDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.LookUitrasonicAdapter;
import com.ixrarel.user.bean.CaiChaoBean;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LookUITransonicActivity extends BaseActivity implements View.OnClickListener {

    private VideoView ui_v;
    private TextView ui_doctorName;
    private TextView memberName;//患者姓名
    private TextView memberSex;//患者性别
    private TextView memberAge;//患者年龄
    private RecyclerView ui_recycler;//B超图片
    private TextView doctorDesc;//AI智能诊断结果
    private ImageView uiPlay;
    private String videoUrl;
    private String imageurl;
    /**
     * Read from the "id" int extra, 0 when missing, and passed to getCaichaoDetail.
     */
    private Integer id = 0;
    private LookUitrasonicAdapter adapter;
    @SuppressLint("CheckResult")
    private void initData() {
        id = getIntent().getIntExtra("id",0);
        // Starts with an empty list so the recycler can be set up before the response arrives;
        // setNewData replaces the list later.
        adapter = new LookUitrasonicAdapter(Collections.emptyList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ui_recycler.setLayoutManager(linearLayoutManager);
        ui_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new PhotoShowDialog(LookUITransonicActivity.this,adapter.getData(),position).show();
            }
        });
        // The progress dialog is closed on both the failure and the success path.
        ProgressDialogUtil.showProgressDialog(LookUITransonicActivity.this);
        HttpConnection.getInstance().Post(LookUITransonicActivity.this, NetAdapter.DATA.getCaichaoDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detailError) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                CaiChaoBean caiChaoBean = bean.getModel(CaiChaoBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // Any exception while reading the doctor's nickname, such as from a null doctor
                // object, is swallowed, so the field keeps its layout text and the rest of the
                // screen still fills.
                try {
                    ui_doctorName.setText(caiChaoBean.getDoctorDto().getNickName());
                }catch (Exception e){

                }
                memberName.setText(caiChaoBean.getMemberDto().getName());
                // Sex code 1 shows 男; any other value shows 女.
                memberSex.setText(caiChaoBean.getMemberDto().getSex() == 1 ? "男" : "女");
                if(caiChaoBean.getMemberDto().getAge() != null){
                    // An age string containing "-" goes through TimeUtil.getAge and the computed
                    // number is shown; any other string is shown as is, and a null age shows 0.
                    if(caiChaoBean.getMemberDto().getAge().contains("-")){
                        memberAge.setText(""+TimeUtil.getAge(caiChaoBean.getMemberDto().getAge()));
                    }else{
                        memberAge.setText(""+caiChaoBean.getMemberDto().getAge());}
                }else {
                    memberAge.setText(0+"");
                }
                doctorDesc.setText(caiChaoBean.getIntelligentResult());
                if(!TextUtil.isEmpty(caiChaoBean.getVideoUrl())) {
                    uiPlay.setVisibility(View.VISIBLE);
                    videoUrl = caiChaoBean.getVideoUrl();
                    // The play button is made visible before the split. "a,b" gives two parts, so
                    // b is set as the path. "a,b,c" gives three, so b is set as well. A
                    // single URL with no comma gives one part, so no path is set on ui_v.
                    String[] videoUrlList = videoUrl.split(",");
                    if (videoUrlList!=null&&videoUrlList.length > 1) {
                        if (videoUrlList.length == 2) {
                            ui_v.setVideoPath(videoUrl.split(",")[1]);
                            ui_v.setBackgroundResource(R.mipmap.video_bg);
                        } else {
                            ui_v.setVideoPath(videoUrlList[1]);
                            ui_v.setBackgroundResource(R.mipmap.video_bg);
                        }
                    }
                } else {
                    // A null or empty video URL gets the no_copy background; the play button keeps
                    // its layout visibility and videoUrl stays unset.
                    ui_v.setBackgroundResource(R.drawable.no_copy);
                }
                if(caiChaoBean.getPictureUrl() != null){
                    // Every comma-separated part becomes one picture URL, and the first is kept as
                    // imageurl, the cover later passed to VideoDialog; for example "p1,p2" gives
                    // urls [p1, p2] and imageurl p1.
                    String[] split = caiChaoBean.getPictureUrl().split(",");
                    List<String> urls = new ArrayList<>();
                    if (split != null && split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            if (i < split.length) {
                                urls.add(split[i]);
                            }
                        }
                        imageurl = urls.get(0);
                        adapter.setNewData(urls);
                    }
                }else {
                    // A null picture URL hides the strip and leaves imageurl null.
                    ui_recycler.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initView() {
        findViewById(R.id.goback).setOnClickListener(this);
        uiPlay = (ImageView) findViewById(R.id.uiPlay);
        uiPlay.setOnClickListener(this);
        ui_doctorName = (TextView) findViewById(R.id.ui_doctorName);
        memberName = (TextView) findViewById(R.id.memberName);
        memberSex = (TextView) findViewById(R.id.memberSex);
        memberAge = (TextView) findViewById(R.id.memberAge);
        ui_recycler = (RecyclerView) findViewById(R.id.ui_recycler);
        doctorDesc = (TextView) findViewById(R.id.doctorDesc);
        ui_v = (VideoView) findViewById(R.id.ui_v);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback: // 返回按钮
                finish();
                break;
            case R.id.uiPlay:
                Uri parse=null;
                String urlVedio = "";
                // With a comma the second part is played, and without one the whole URL; "a,b"
                // plays b. For "a,b,c" this plays b, the same part initData set on ui_v.
                if(videoUrl.contains(",")){
                    parse = Uri.parse(videoUrl.split(",")[1]);
                    urlVedio = videoUrl.split(",")[1];
                }else{parse = Uri.parse(videoUrl);
                    urlVedio = videoUrl;
                }

                // Opens the dialog with the chosen URL, imageurl as the cover, start position 0
                // and false; the minimize callback has an empty body.
                new VideoDialog(this,urlVedio ,imageurl, 0, false, new VideoDialog.OnVideoPlayerMinimizeListener() {
                    @Override
                    public void onVideoMinimize(int currentPosition, boolean isPlayed) {
                    }
                }).show();
        }
    }
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_look_ui_transonic);
        initView();
        initData();

    }



}
