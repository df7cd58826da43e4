/*
 * Shows one doctor's consultation detail page. onCreate reads the doctorId extra, prepares the
 * empty time list and posts a single request. Its response fills the shared bean field, and then
 * loadEvent, timeEvent and VidepImgEvent render the profile, the service list and the introduction
 * media from it. The follow toggle, share and buy actions all read that same bean, so they rely on
 * the detail response having arrived. Sharing downloads the avatar on an io thread and passes it
 * to the share dialog's callback through mHeaderBitmap.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.dialog.VideoDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.DetailVideoPicAdapter;
import com.ixrarel.user.business.home.adapter.OneYuanAskTimeAdapter;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneyuanAskDetailAty extends BaseNoTopActivity {

    Button btnBuy;
    ImageView ivBack;
    ImageView ivImg;
    ImageView ivGrjj;
    ImageView ivPlay;
    ImageView ivSc;
    ImageView ivScly;
    ImageView ivShare;
    ImageView ivSj;
    CircleImageView ivHead;
    LinearLayout llZwjj;
    RelativeLayout rlImg;
    RecyclerView rvImg;
    RecyclerView rvTime;
    TextView tvGrjj;
    TextView tvHospital;
    TextView tvName;
    TextView tvPrice;
    TextView tvScly;
    TextView tvSj;
    TextView tvZc;
    TextView tvZwjj;

    /**
     * Expanded state of the goodAt text. False means it is collapsed to 2 lines; each tap on
     * iv_scly flips it.
     */
    private boolean sclyZk = false;
    /**
     * Expanded state of the introduce text, toggled by iv_grjj in the same way as sclyZk.
     */
    private boolean grjjZk = false;

    OneYuanAskTimeAdapter timeAdapter;

    /**
     * Read from the launching Intent and defaults to 0. It goes to the detail request, to the
     * share helper and, widened to long, to InterrPayActivity.
     */
    int doctorId;

    /**
     * Written on the io thread in share() only when the avatar request returns 200. Otherwise it
     * keeps its earlier value, and that value is what gets emitted.
     */
    private Bitmap bitmap;
    /**
     * Set on the main thread once the avatar arrives, and read later by the share dialog callback.
     */
    private Bitmap mHeaderBitmap;
    private String askDoctor;
    DetailVideoPicAdapter vpAdapter;
    /**
     * Grid item clicks: a picture opens a one-item PhotoShowDialog starting at index 0, and a
     * video goes through showVideo.
     */
    private DetailVideoPicAdapter.OnVideoPicItem onVideoPicItem = new DetailVideoPicAdapter.OnVideoPicItem() {
        @Override
        public void OnPic(String url) {
            List<String> list = new ArrayList<>();
            list.add(url);
            new PhotoShowDialog(getActivity(), list, 0).show();
        }

        @Override
        public void OnVideo(String url) {
            showVideo(url);
        }
    };

    /**
     * Holds the detail response. It is null until loadData's OnResponse assigns it.
     */
    AskDoctorInfo bean;

    /**
     * Lays out introduceUrl, which is a comma-separated list. Null or empty hides the whole
     * section. Exactly one entry goes into the single image frame, with a play overlay when
     * FileUtil.IsVideo matches. Two or more entries use a 3-column grid; for example "a.jpg,b.mp4"
     * splits into 2 items and takes the grid path.
     */
    private void VidepImgEvent() {
        String introduceUrl = bean.introduceUrl;
        if (introduceUrl == null || introduceUrl.equals("")) {
            llZwjj.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);
        } else {
            llZwjj.setVisibility(View.VISIBLE);
            // A value with no comma still splits into one element, so the size check below sees 1.
            List<String> imgurl_list = Arrays.asList(bean.introduceUrl.split(","));
            if (imgurl_list.size() == 1) {
                rlImg.setVisibility(View.VISIBLE);
                rvImg.setVisibility(View.GONE);
                if (FileUtil.IsVideo(imgurl_list.get(0))) {
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVideo(imgurl_list.get(0));
                        }
                    });
                    // This is the same load as the image branch. Only the play overlay and its
                    // click handler differ.
                    GlideApp.with(getActivity()).load(imgurl_list.get(0)).into(ivImg);
                } else {
                    GlideApp.with(getActivity()).load(imgurl_list.get(0)).into(ivImg);
                    ivPlay.setVisibility(View.GONE);
                }
            } else {
                rlImg.setVisibility(View.GONE);
                rvImg.setVisibility(View.VISIBLE);
                vpAdapter = new DetailVideoPicAdapter(getActivity(), imgurl_list);
                // Vertical scrolling is turned off, so the grid never scrolls by itself.
                rvImg.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                vpAdapter.setOnVideoPicItem(onVideoPicItem);
                rvImg.setAdapter(vpAdapter);
            }
        }

    }

    /**
     * Binds the time list with an empty adapter before any data exists; timeEvent fills it later.
     * Vertical scrolling is off here as well.
     */
    private void initView() {
        timeAdapter = new OneYuanAskTimeAdapter(getActivity(), new ArrayList<>());
        rvTime.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTime.setAdapter(timeAdapter);
    }


    /**
     * Both callbacks close the progress dialog. On success the three render steps run only after
     * bean is assigned, because each one reads it.
     */
    private void loadData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOneConsultationDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String strResult) {
                ProgressDialogUtil.closeProgressDialog();
                bean = baseHttpBean.getModel(AskDoctorInfo.class);
                loadEvent();
                timeEvent();
                VidepImgEvent();
            }
        });
    }


    /**
     * isExpert 1 picks the first label and shows ivSj; any other value picks the second label and
     * hides ivSj. isFocus 0 shows the unfollowed icon, and any non-zero value shows the followed
     * one.
     */
    private void loadEvent() {
        GlideApp.with(getActivity()).load(bean.headImageUrl).into(ivHead);
        tvName.setText(bean.nickName);
        tvZc.setText(bean.positionName + "  " + bean.departmentName);
        tvHospital.setText(bean.hospitalName);
        tvScly.setText(bean.goodAt);
        tvGrjj.setText(bean.introduce);
        if (bean.isExpert == 1) {
            tvSj.setText("三甲");
            ivSj.setVisibility(View.VISIBLE);
        } else {
            tvSj.setText("专科");
            ivSj.setVisibility(View.GONE);
        }
        if (bean.isFocus == 0) {
            ivSc.setImageResource(R.mipmap.ic_dd_sc);
        } else {
            ivSc.setImageResource(R.mipmap.ic_pkg_sc_sel);
        }
    }

    /**
     * Follows or unfollows depending on bean.isFocus. The flag and icon change only in OnResponse,
     * so a failed request leaves both unchanged and just shows the message.
     */
    private void collectEvent() {
        if (bean == null) {
            return;
        }
        if (bean.isFocus == 0) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, null, (long) bean.id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String strResult) {
                    bean.isFocus = 1;
                    ivSc.setImageResource(R.mipmap.ic_pkg_sc_sel);
                    DialogUtil.toast(getActivity(), "关注成功！");
                }
            });
        } else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention(null, null, (long) bean.id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String strResult) {
                    bean.isFocus = 0;
                    ivSc.setImageResource(R.mipmap.ic_dd_sc);
                    DialogUtil.toast(getActivity(), "已取消关注！");
                }
            });
        }
    }

    /**
     * The dialog's callback is empty, so nothing happens when it reports back.
     */
    private void showVideo(String url) {
        new VideoDialog(getActivity(), url, "", 0, false, (index, important1) -> {
        }).show();
    }


    /**
     * Replaces the list contents with bean.serv and redraws.
     */
    private void timeEvent() {
        timeAdapter.setNewData(bean.serv);
        timeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_oneyuan_ask_detail);
        // Binding must come before initView, which uses rvTime.
        ButterKnife.bind(this);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        initView();
        loadData();

    }

    /**
     * Single click entry for every bound view, dispatched by view id. The two expand toggles
     * switch between 100 and 2 max lines and swap the arrow icon. For example, the first tap on
     * iv_scly sets sclyZk to true and allows up to 100 lines.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sc:
                collectEvent();
                break;
            case R.id.iv_scly:
                sclyZk = !sclyZk;
                if (sclyZk) {
                    ivScly.setImageResource(R.mipmap.ic_pkg_top_green);
                    tvScly.setMaxLines(100);
                } else {
                    ivScly.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvScly.setMaxLines(2);
                }
                break;
            case R.id.iv_grjj:
                grjjZk = !grjjZk;
                if (grjjZk) {
                    ivGrjj.setImageResource(R.mipmap.ic_pkg_top_green);
                    tvGrjj.setMaxLines(100);
                } else {
                    ivGrjj.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvGrjj.setMaxLines(2);
                }
                break;
            case R.id.btn_buy:
                // Buying requires an id card on the user profile. If it is null or empty, a
                // confirm dialog routes to /user/certify; otherwise the payment screen opens.
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", view1 -> {
                        ARouter.getInstance().build("/user/certify").navigation();
                    });
                } else {
                    Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                    // Passed as a long, so the receiver has to read it with getLongExtra.
                    intent.putExtra("doctorId", (long) doctorId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
                share();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the share title from the name, title, hospital and department names joined by "-",
     * e.g. "A-B-C-D". When there is an avatar URL it starts a background download. The dialog
     * opens at once without waiting for it.
     */
    public void share() {
        if (bean == null) {
            return;
        }
        askDoctor = bean.nickName + "-" + bean.doctorTitleDto.name + "-" + bean.hospitalDto.name + "-" + bean.departmentDto.name;
        if (bean.headImageUrl != null) {
            // Load the doctor's avatar in the background for the share thumbnail
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                URL url = new URL(bean.headImageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // Only a 200 response is decoded. Any other code emits whatever bitmap already
                    // holds, if it holds one.
                    if (connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap1 -> {
                        // Stored on the main thread, which is where the dialog callback also reads
                        // it.
                        mHeaderBitmap = bitmap1;
                    }, throwable -> {
                    });
        }
        // mHeaderBitmap is read only when the user picks a channel, so it carries whatever avatar
        // has been stored by then. sclyType 1 becomes true for shareDoctor; any other value
        // becomes false.
        TestReportShareDialog.showDialog(this, sclyType ->
                WeiXinHelp.shareDoctor(askDoctor, mHeaderBitmap, doctorId, bean.shareContent, sclyType == 1));
    }
}
