/*
 * Shows one doctor's consultation details and lets the user follow, share or book that doctor.
 * onCreate reads doctorId from the intent and posts the detail request. The response goes to
 * refreshUi, which fills the views, builds the share texts and downloads the head image on an io
 * thread into mHeaderBitmap for the share dialog. Focus mirrors the follow state: refreshUi sets
 * it from the response, and the follow and unfollow callbacks update it together with the isFocus
 * icon. onDestroy recycles the downloaded bitmap.
 */
package com.ixrarel.user.business.home.interrogation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.StatusBarUtils;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.ask.DoctorIntroActivity;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.event.RefreshConnect;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.utils.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InterrogationDoctorDetalisActivity extends BaseActivity {
    ImageView isFocus;
    /**
     * 1 means the doctor is followed and 0 means not followed. The isFocus click handler reads it
     * to choose which request to send. Only refreshUi and the success callbacks change it, so a
     * failed request leaves the previous state in place.
     */
    private int Focus = 0; //是否关注
    TextView doctorName;
    TextView doctorTitle;
    TextView selectPrice;
    TextView content;
    TextView hospitalName;
    CircleImageView iv_head_one;
    TextView jianjie;
    TextView submitOrder;
    ImageView imgBack;
    TextView shared_interr;
    /**
     * Read from the "doctorId" intent extra. When the extra is absent, the field's own starting
     * value of 0 is used as the default.
     */
    private long doctorId;
    /**
     * Written on the io thread by the head-image download. mHeaderBitmap receives the same object
     * on the main thread through the subscriber.
     */
    private Bitmap bitmap;
    private String headerImage;
    private String goodAt;
    private Bitmap mHeaderBitmap;
    private String introduce;
    /**
     * refreshUi sets this and introduce to the same shareContent. This copy is passed to
     * DoctorIntroActivity, and introduce is passed to the share call.
     */
    private String introduceCode;
    /**
     * Share title in the form name-title-hospital-department. For example, nickName "A" with no
     * title, hospital "H" and department "D" gives "A--H-D".
     */
    private String askDoctor;
    TextView monday;
    TextView two;
    TextView three;
    TextView four;
    TextView five;
    TextView six;
    TextView seven;

    //关注医生
    @SuppressLint("CheckResult")
    private void attentionDoctors(long UserId) {
        // On success the state becomes followed and the icon switches to live_sar.
        // RefreshConnect(2) is posted on the event bus so that subscribers elsewhere can refresh.
        // On failure only a toast is shown, so the next tap tries to follow again.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.attentionDoctors(UserId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage("关注失败");
            }

            @Override
            public void OnResponse(BaseHttpBean response, String Msg) {
                Focus = 1;
                isFocus.setImageResource(R.mipmap.live_sar);
                EventBusUtils.post(new RefreshConnect(2));
                ToastUtil.showMessage("关注成功");
            }
        });

    }

    //取消关注
    @SuppressLint("CheckResult")
    private void cancelAttentionDoctor(long UserId) {
        // Mirror of attentionDoctors. On success it resets Focus to 0, restores the shared_image
        // icon and posts the same RefreshConnect(2) event.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttentionDoctor(UserId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage("取消失败");
            }

            @Override
            public void OnResponse(BaseHttpBean response, String Msg) {
                Focus = 0;
                isFocus.setImageResource(R.mipmap.shared_image);
                EventBusUtils.post(new RefreshConnect(2));
                ToastUtil.showMessage("取消成功");
            }
        });

    }

    /**
     * 获取数据
     */
    @SuppressLint("CheckResult")
    private void getData(long id) {
        // The progress dialog opened here is closed in both the failure and the success callback.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(
                getActivity(),
                NetAdapter.DATA.getOneConsultationDetail(id),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String msg, String code) {
                        ToastUtil.showMessage(msg);
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String Msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        // The response body is parsed into AskDoctorInfo, and refreshUi then fills
                        // the whole screen from it.
                        AskDoctorInfo info = response.getModel(AskDoctorInfo.class);
                        refreshUi(info);
                    }
                }
        );
    }

    /**
     * 刷新ui
     */
    @SuppressLint("CheckResult")
    private void refreshUi(AskDoctorInfo info) {
        goodAt = info.goodAt;
        // Title, hospital and department may each be missing from the response, so each falls back
        // to an empty part here.
        askDoctor = info.nickName + "-" + (info.doctorTitleDto != null ? info.doctorTitleDto.name : "")
                + "-" + (info.hospitalDto != null ? info.hospitalDto.name : "")
                + "-" + (info.departmentDto != null ? info.departmentDto.name : "");
        this.introduce = introduceCode = info.shareContent;
        //下载头像，供分享使用
        headerImage = info.headImageUrl;
        if (headerImage != null) {

            // The download runs on Schedulers.io with 5-second connect and read timeouts, and the
            // result is delivered on the main thread. Any exception thrown inside, for example
            // from a malformed URL or a timeout, reaches the empty error handler, so mHeaderBitmap
            // keeps its previous value, which is null on first load.
            Observable.create((ObservableEmitter<Object> emitter) -> {
                URL url = new URL(headerImage);
                HttpURLConnection connection = (HttpURLConnection) url.
                        openConnection();
                try {
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000); //设置连接超时时间
                    connection.setReadTimeout(5000);//设置读取超时时间
                    int responseCode = connection.getResponseCode(); //获取响应码，200成功
                    // On any non-200 code the previous value of bitmap is emitted, if it holds one.
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        try {
                            // decodeStream returns null for data it cannot decode, and that null
                            // then suppresses the emission below.
                            Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
                            bitmap = mBitmap;
                        } finally {
                            inputStream.close();
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // RxJava 2 rejects null in onNext, so nothing is emitted while bitmap is null, and a
                // failed download ends in the error handler.
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
                emitter.onComplete();

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Object form) -> {
                        // Only this main-thread assignment makes the image available to the share
                        // dialog. Until it runs, sharing passes a null bitmap.
                        mHeaderBitmap = (Bitmap) form;
                    }, throwable -> {
                    });
        }
        // The visible avatar is loaded by Glide independently of the download above, so a failed
        // download still shows the head image here.
        GlideUtils.shoImage(this,iv_head_one,info.headImageUrl);
        doctorTitle.setText(info.doctorTitleDto != null ? info.doctorTitleDto.name : "");
        // The price text is filled from servConfig, but the view is then hidden.
        selectPrice.setText("" + info.servConfig.price);
        selectPrice.setVisibility(View.GONE);
        doctorName.setText(info.nickName);
        content.setText(info.introduce);
        if (info.hospitalDto != null) {
            // The text is the hospital name, three spaces, the department name and one space, for
            // example "H   D ". Without hospitalDto the view keeps its layout text.
            hospitalName.setText(info.hospitalDto.name + "   " + (info.departmentDto != null ? info.departmentDto.name : "") + " ");
        }
        // Only the value 1 counts as followed. Any other value shows the unfollowed icon.
        if (info.isFocus == 1) {
            Focus = 1;
            isFocus.setImageResource(R.mipmap.live_sar);
        } else {
            Focus = 0;
            isFocus.setImageResource(R.mipmap.shared_image);
        }
        // workTime "1" to "7" selects Monday to Sunday. Other values are skipped. A day with isOR
        // "1" is shown as the label followed by servTimes, and any other isOR hides that day. For
        // example, workTime "3", isOR "1" and servTimes "08:00-12:00" show "星期三：08:00-12:00". Days
        // without an entry keep their layout visibility, and a later entry for the same day
        // overrides an earlier one.
        if (!info.serv.isEmpty()) {
            for (int i = 0; i < info.serv.size(); i++) {
                if (info.serv.get(i).workTime.equals("1")) {//星期一
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        monday.setVisibility(View.VISIBLE);
                        monday.setText("星期一：" + info.serv.get(i).servTimes);
                    } else {
                        monday.setVisibility(View.GONE);
                    }
                } else if (info.serv.get(i).workTime.equals("2")) {//星期二
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        two.setVisibility(View.VISIBLE);
                        two.setText("星期二：" + info.serv.get(i).servTimes);
                    } else {
                        two.setVisibility(View.GONE);
                    }
                } else if (info.serv.get(i).workTime.equals("3")) {//星期三
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        three.setVisibility(View.VISIBLE);
                        three.setText("星期三：" + info.serv.get(i).servTimes);
                    } else {
                        three.setVisibility(View.GONE);
                    }
                } else if (info.serv.get(i).workTime.equals("4")) {//星期四
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        four.setVisibility(View.VISIBLE);
                        four.setText("星期四：" + info.serv.get(i).servTimes);
                    } else {
                        four.setVisibility(View.GONE);
                    }
                } else if (info.serv.get(i).workTime.equals("5")) {//星期五
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        five.setVisibility(View.VISIBLE);
                        five.setText("星期五：" + info.serv.get(i).servTimes);
                    } else {
                        five.setVisibility(View.GONE);
                    }
                } else if (info.serv.get(i).workTime.equals("6")) {//星期六
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        six.setVisibility(View.VISIBLE);
                        six.setText("星期六：" + info.serv.get(i).servTimes);
                    } else {
                        six.setVisibility(View.GONE);
                    }
                } else if (info.serv.get(i).workTime.equals("7")) {//星期日
                    if (TextUtils.equals(info.serv.get(i).isOR, "1")) {
                        seven.setVisibility(View.VISIBLE);
                        seven.setText("星期日：" + info.serv.get(i).servTimes);
                    } else {
                        seven.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interrogation_doctor_detalis);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_app_main));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        // Resets the shared static value to an empty string each time this screen is created.
        Constant.oneConsultationDoctorId = "";
        imgBack = findViewById(R.id.imgBack);
        isFocus = findViewById(R.id.isFocus);
        Intent intent = getIntent();
        doctorId = intent.getLongExtra("doctorId", doctorId);
        //加载数据
        getData(doctorId);
        jianjie = findViewById(R.id.jianjie);
        submitOrder = findViewById(R.id.submitOrder);
        hospitalName = findViewById(R.id.hospitalName);
        iv_head_one = findViewById(R.id.iv_head_one);
        doctorName = findViewById(R.id.doctorName);
        doctorTitle = findViewById(R.id.doctorTitle);
        selectPrice = findViewById(R.id.selectPrice);
        content = findViewById(R.id.content);
        //周一到周日
        monday = findViewById(R.id.monday);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        shared_interr = findViewById(R.id.shared_interr);
        // Sends a new AskDoctorInfo that carries only goodAt and introduceCode. Before the detail
        // response arrives, both fields are still null.
        jianjie.setOnClickListener(v -> {
            AskDoctorInfo info = new AskDoctorInfo();
            info.goodAt = goodAt;
            info.introduce = introduceCode;
            startActivity(new Intent(this, DoctorIntroActivity.class).putExtra("doctor", info));
        });

        shared_interr.setOnClickListener(v -> {
            // The dialog reports the chosen target as pos. The share call uses the title, bitmap,
            // id and text prepared by refreshUi.
            TestReportShareDialog.showDialog(InterrogationDoctorDetalisActivity.this, new TestReportShareDialog.OnSelectListener() {
                @Override
                public void select(int pos) {
                    // 1 selects the second share target of shareDoctor, any other value the first.
                    WeiXinHelp.shareDoctor(askDoctor, mHeaderBitmap,doctorId, introduce, pos == 1);
                }
            });
        });
        imgBack.setOnClickListener(v -> {
            finish();
        });

        // Booking only passes doctorId. InterrPayActivity receives it under the same "doctorId"
        // key.
        submitOrder.setOnClickListener(v -> {
            Intent interr_docroId = new Intent(this, InterrPayActivity.class);
            interr_docroId.putExtra("doctorId", doctorId);
            startActivity(interr_docroId);
        });

        // The current Focus value decides the request: 0 sends a follow and any other value sends
        // a cancel. The UI changes only after the server answers.
        isFocus.setOnClickListener(v -> {
            if (Focus == 0) {
                attentionDoctors(doctorId);
            } else {
                cancelAttentionDoctor(doctorId);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHeaderBitmap and bitmap refer to the same decoded object after a successful download.
        // It is recycled here and the field is cleared.
        if (mHeaderBitmap != null) {
            mHeaderBitmap.recycle();
            mHeaderBitmap = null;
            System.gc();
        }
    }
}
