/*
 * Runs a full-screen camera scan of a test strip and uploads what the analysis library reads from
 * it. onCreate sets the SDK key, reads the member id, wires the views and two timers, picks a
 * paper type from the Intent action and fetches a user token in the background. A waiting
 * countdown (timer) runs first. When it ends or Start is tapped, the preview shows and a second
 * countdown (checkTimer) warns when the best reading window has passed. Each frame is rotated and
 * handed to ControlStrategy, which calls back with hints or results. A 14-item result is signed
 * and posted, and the returned record id opens the result screen.
 */
package com.norravex.business.alvorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.alvorio.ControlStrategy;
import com.alvorio.ImageLocation;
import com.alvorio.UrineCheck;
import com.alvorio.core.CvType;
import com.alvorio.core.Mat;
import com.alvorio.core.Point;
import com.alvorio.core.Rect;
import com.alvorio.core.Scalar;
import com.alvorio.core.Utils;
import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.NiaoConfig;
import com.norravex.business.health.device.activity.RoutineUrineTestResultActivity;
import com.norravex.business.health.entity.NiaoResponse;
import com.norravex.http.Handler_Http;
import com.norravex.http.NetRestClient;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melnerix.sdk.ApiHelper;
import melnerix.sdk.AppSignature;
import melnerix.sdk.CameraFrameSource;
import melnerix.sdk.CountDownTimer2;
import melnerix.sdk.AlvorioCameraView;

public class UrineDrActivity extends Activity implements CameraFrameSource.CameraFrameListener, ControlStrategy.ImageAnalyzer, SensorEventListener, View.OnClickListener {

    /**
     * 自定义相机尺寸
     */
    Rect layoutMat;
    /**
     * These statics hold this activity, the window manager and the display size. initView
     * overwrites them on every creation.
     */
    public static Activity mActivity;
    public static WindowManager mWindow;
    public static int mDeWidth;
    public static int mDeHeight;
    /**
     * Region of the rotated frame that ControlStrategy analyses. It is built in
     * onCameraViewStarted from the frame size, so it is null until the camera starts.
     */
    private Rect roi;
    private Scalar value;
    /**
     * These frame buffers are sized in onCameraViewStarted. After that, each incoming frame
     * replaces rgbMat and each analysis result replaces resultMat.
     */
    private Mat rgbMat;
    private Mat roiMat;
    private Mat resultMat;
    private Mat mRgbaOutMat;
    private AlvorioCameraView mOpencvCameraView;
    private UrineCheck urineCheck14;
    private ControlStrategy strategy;

    private TextView exposureTextView;
    private TextView messageTextView;

    private TextView timeTextView;

    private ImageView _back;
    private Button _start;
    private Button _restart;
    private TextView scan_desctext;
    private ImageView scanImg;
    private LinearLayout scan_layout;
    private LinearLayout time_layout;
    private Animation animation;

    public static String SP_TIME = "triggerAtTime";

    public static String TAG = "result";
    /**
     * 是否支持锁定
     */
    private boolean isLocked = false;
    /**
     * Read from the "memberId" extra, 0 when absent, and passed on to the result screen as a
     * string.
     */
    private long memberId;
    /**
     * 相机索引
     */
    private int cameraIndex = 99;
    /**
     * Set by the first Home key press and cleared by a task on exitTimer two seconds later.
     */
    private boolean isExit = false;
    private Timer exitTimer = null;
    private TimerTask timeTask = null;
    //检查定时器时间设置
    private long checktime = 60000;
    /*
     * 传感器
     */
    private SensorManager mSensorManager;
    /**
     * True only while the orientation listener registered in onResume is active, so onPause
     * unregisters at most once.
     */
    private boolean mRegisteredSensor;
    /**
     * Time of the last handled sensor event, used to throttle onSensorChanged.
     */
    private long lastUpdate = 0;
    //计时器时间设置
    private long tipsTime = 60 * 1000;
    /**
     * Waiting countdown whose length is fixed at construction from tipsTime. A later change to
     * tipsTime only takes effect through a newly built timer, as the restart path for action 3
     * does.
     */
    private CountDownTimer timer;
    /**
     * Built in initView with the value checktime has at that moment. Its onFinish only shows a
     * toast, so scanning goes on after it fires.
     */
    private CountDownTimer2 checkTimer;
    /**
     * 区域
     */
    private ArrayList<Rect> roiRect;
    private ArrayList<Point> positionPoint;
    /**
     * Filled asynchronously by getToken and stays null until the bind check succeeds. Both request
     * builders put it into the body and into the signature as it is.
     */
    public static String USERTOKEN;

    /**
     * Intent action string, parsed as an integer to choose the paper type, sent as "type" in the
     * request bodies and compared with "3" on restart.
     */
    private String action;

    /**
     * Chosen in initData; it stays null for action values the switch does not list.
     */
    private ImageLocation.PaperType paperType;
    /**
     * Allocated once and reused every frame as the destination of the rotation.
     */
    private Mat rotMat = new Mat();

    /**
     * Enqueues the bind query. On success the data string is parsed as JSON and its usertoken is
     * stored; any other outcome leaves USERTOKEN as it was.
     */
    private void getToken() {
        Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.isBind(), new JsonCallback<NiaoResponse>() {
            @Override
            public void onResponse(NiaoResponse response) {
                if (response.isSuccess()) {
                    USERTOKEN = JSON.parseObject(response.getData()).getString("usertoken");
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Home press is swallowed and arms a two-second reset on exitTimer. A second
        // press inside that window falls through to the default handling.
        if (KeyEvent.KEYCODE_HOME == keyCode && !isExit) {
            isExit = true;
            timeTask = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            };
            exitTimer.schedule(timeTask, 2000);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title and fullscreen settings above come before this call, because a window
        // feature cannot be requested once content has been set.
        setContentView(R.layout.activity_urinedr_test);

        // Key and secret are set before verifyKey and before any AppSignature.signature call in
        // the result builders.
        AppSignature.setAppKey(NiaoConfig.appKey);
        AppSignature.setAppSecret(NiaoConfig.appSercet);
        ApiHelper.verifyKey(getApplicationContext(), AppSignature.getAppKey());

        memberId = getIntent().getLongExtra("memberId", 0);
        Log.e("memberId", memberId + "");

        // Order matters: initView creates the views and timers that initListener and initData use,
        // and initData starts the camera and the countdown.
        initView();

        initListener();

        initData();

        getToken();

        Log.e("尿常规拍照界面2","尿常规拍照界面2" );
    }

    private void initView() {
        mActivity = this;
        mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels, used later to size and place the scan overlay and the countdown
        // layout.
        mDeHeight = mWindow.getDefaultDisplay().getHeight();
        mDeWidth = mWindow.getDefaultDisplay().getWidth();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        exposureTextView = (TextView) findViewById(R.id.exposureTextView);
        messageTextView = (TextView) findViewById(R.id.MessageTextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        scan_desctext = (TextView)findViewById(R.id.scan_desctext);
        scanImg = (ImageView)findViewById(R.id.scan_img_left);
        scan_layout = (LinearLayout)findViewById(R.id.scan_layout);
        time_layout = (LinearLayout)findViewById(R.id.scan_tiemlayout);

        urineCheck14 = new UrineCheck();
        strategy = new ControlStrategy();
        strategy.setImageAnalyzer(this);
        positionPoint = new ArrayList<>();
        roiRect = new ArrayList<>();


        value = new Scalar(0.0, 0.0, 0.0, 0.0);


        _start = (Button)findViewById(R.id.scan_start);
        _restart = (Button)findViewById(R.id.scan_restart);

        _back = (ImageView)findViewById(R.id.scan_left);

        // Ticks are ignored; only the end of the window matters, and it just shows a warning
        // toast.
        checkTimer = new CountDownTimer2(checktime, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ToastUtil.showMessage("本次最佳检测时间已结束，请更换试纸重新扫描；继续扫描可能会影响检测结果的准确性");
            }

        };

        // Each tick shows the remaining whole seconds. onFinish switches to scanning the same way
        // the Start button does, so waiting out the countdown and tapping Start lead to the same
        // state.
        timer = new CountDownTimer(tipsTime, 1000) {
            public void onTick(long millisUntilFinished) {

                timeTextView.setText((millisUntilFinished / 1000) + "");


            }

            public void onFinish() {

                _start.setVisibility(View.INVISIBLE);
                _restart.setVisibility(View.INVISIBLE);
                time_layout.setVisibility(View.GONE);
                mOpencvCameraView.setVisibility(View.VISIBLE);
                scanImg.setVisibility(View.VISIBLE);
                checkTimer.start();


            }

        };



    }


    private void initListener() {
        _start.setOnClickListener(this);
        _restart.setOnClickListener(this);
        _back.setOnClickListener(this);
    }

    private void initData() {

        time_layout.setPivotY((float)(mDeHeight*0.2));

        scanImg.setVisibility(View.INVISIBLE);
        action = this.getIntent().getAction();
        // Integer.parseInt throws if the action is missing or not numeric. An unlisted number such
        // as 5 leaves paperType null and checktime unchanged.
        switch (Integer.parseInt(action)) {
            case 1://11项
                checktime = 60 * 1000;
                paperType = ImageLocation.PaperType.Type_11i;//11项试纸型号
                break;
            case 2://14项
                checktime = 60 * 1000;
                paperType = ImageLocation.PaperType.Type_14i;//14项试纸型号
                break;
            case 3://排卵试纸，需提示
                checktime = 2 * 60 * 1000;
                paperType = ImageLocation.PaperType.Type_Ovulation_Green;
                scan_desctext.setText("试纸从尿液中取出10分钟后开始扫描，根据实际操作占用的时间，可随时扫描");
                // Traced from the initial value: 60000 is below the current epoch milliseconds,
                // and the gap is far over two minutes, so tipsTime becomes 10 * 60 * 1000.
                if(tipsTime>System.currentTimeMillis()){
                    tipsTime =tipsTime-System.currentTimeMillis();
                }else{
                    if((System.currentTimeMillis()-tipsTime)<(2 * 60 * 1000)){
                        tipsTime=0;
                    }else{
                        tipsTime=10 * 60 * 1000;
                    }
                }
                break;
            case 4://早孕试纸，需提示

                checktime = 2 * 60 * 1000;
                tipsTime = 5 * 60 * 1000;
                scan_desctext.setText("试纸从尿液中取出5分钟后开始扫描，根据实际操作占用的时间，可随时扫描");
                paperType = ImageLocation.PaperType.Type_Early_Pregnancy;
                break;
            case 6://尿常规白陪试纸
                checktime = 60 * 1000;
                paperType = ImageLocation.PaperType.Type_Mau;//尿常规白陪试纸
                break;


        }

        // The camera is started while still invisible, so the preview is already running when the
        // countdown ends.
        mOpencvCameraView = (AlvorioCameraView) findViewById(R.id.opencvCameraView);
        mOpencvCameraView.setVisibility(View.INVISIBLE);
        mOpencvCameraView.setAlvorioCameraViewListener(this);
        mOpencvCameraView.setCameraIndex(cameraIndex);
        mOpencvCameraView.setKeepScreenOn(true);
        mOpencvCameraView.start();
        timer.start();


    }

    @Override
    public void onPause() {
        // The sensor is unregistered and the camera released on pause; onResume restarts both.
        if (mRegisteredSensor) {
            mSensorManager.unregisterListener(this);
            mRegisteredSensor = false;
        }
        super.onPause();
        if (mOpencvCameraView != null) {
            mOpencvCameraView.release();
            mOpencvCameraView.setKeepScreenOn(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mOpencvCameraView.start();
        mOpencvCameraView.setKeepScreenOn(true);
        // Only the first orientation sensor is used. If the device has none, no listener is
        // registered and the level hint never appears.
        List<Sensor> mList = mSensorManager.getSensorList( Sensor.TYPE_ORIENTATION);
        if (mList.size() > 0) {
            Sensor mSensor = mList.get(0);
            mRegisteredSensor = mSensorManager.registerListener(this, mSensor,  SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both countdowns are cancelled so their callbacks cannot touch views after destruction.
        timer.cancel();
        checkTimer.cancel();
        if (mOpencvCameraView != null) {
            mOpencvCameraView.release();
            mOpencvCameraView.setKeepScreenOn(false);
        }
    }

    // 手机姿态
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if ((event.values.length >= 3)) {
                long curTime = System.currentTimeMillis();

                // Handles at most one reading every 1.5 s. For example, events at 1000, 2000 and
                // 2600 ms past the last update: only 2600 passes if 1000 and 2000 fall inside the
                // window since the previous handled event.
                if ((curTime - lastUpdate) > 1500) {
                    lastUpdate = curTime;
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    // The level hint shows unless values[2] lies in (0, 1) or (-0.9, 0). For
                    // example, 0.5 clears the hint, while 0 and 5 both show it. The
                    // non-short-circuit & and | give the same result here, since every operand is
                    // a plain comparison.
                    if (!((z < 1 & z > 0) | (z < 0 & z > -0.9))) {
                        messageTextView.setText("请将手机保持水平方向 ");
                    } else {
                        messageTextView.setText(" ");
                    }
                }

            }
        }
    }






    /*
     * 摄像头类回调
     */
    @Override
    public void onCameraViewStarted(int width, int height) {
        // Worked example for width 720 and height 1280: x = (int)(72.0)/2 = 36, y = 256, w = 648,
        // h = 192. That is a band 90% wide, centred horizontally, starting at 20% of the height.
        roi = new Rect((int) (width - width * 0.9) / 2, (int) (height * 0.2), (int) (width * 0.9), (int) (height * 0.15));
        rgbMat = new Mat(height, width, CvType.CV_8UC4);
        resultMat = new Mat(height, width, CvType.CV_8UC4);
        roiMat = new Mat(roi.height, roi.width, CvType.CV_8UC4);
        mRgbaOutMat = new Mat(height, width, CvType.CV_8UC4);
        // Passes the maximum exposure on to the strategy, which later calls
        // setExposureCompensationCompensation with values it chooses.
        strategy.setMaxExposureCompensation(mOpencvCameraView.getMaxExposureCompensation());

        // The overlay and strategy start only on the first camera start. Later restarts from
        // onResume keep the existing scan_rect and animation.
        if (scan_rect == null) {
            setScanFan(mWindow.getDefaultDisplay().getWidth(),mWindow.getDefaultDisplay().getHeight());
        }

    }

    @Override
    public void onCameraViewStopped() {
        strategy.stop();
    }

    @Override
    public Mat onCameraFrame(CameraFrameSource.CameraFrame inputFrame) {

        // Transposing and then flipping around the vertical axis (code 1) turns the frame 90°
        // clockwise. rotMat serves as both source and destination of the flip.
        rgbMat = inputFrame.getRgbaMat();
        //旋转90度
        Utils.transpose(rgbMat, rotMat);
        Utils.flip(rotMat, rotMat, 1);


        // An exception is only logged, and resultMat keeps its previous value, so the preview
        // shows the last output instead of stopping.
        try {
            resultMat = strategy.analysis(rotMat, roi, paperType, urineCheck14);
        } catch (Exception e) {
            Log.d("opencv", "onCameraView error:" + e.getMessage());
        }

        // isLocked starts false and nothing here changes it, so every rotated frame is copied into
        // mRgbaOutMat.
        if (!isLocked) {
            rotMat.copyTo(mRgbaOutMat);
        }
        return resultMat;
    }


    /*
     * 错误提示回调
    */
    @Override
    public void handlerMessage(int what, int error) {
        // Maps the error code to a hint. Code 0 clears the text, codes 2 and 3 keep the default
        // light/background hint, and unlisted codes return without touching the view.
        Log.e("ScanActivity", what + " error:" + error);
        String message = " 请在光线适宜、浅色背景上扫描";
        switch (error) {
            case 0:
                message = "";
                break;
            case 5:
                message = "请在光线适宜、浅色背景上扫描";
                break;
            case 6:
                message = "试纸条两端要完整扫描";
                break;
            case 99:
                message = "请确保图像清晰";
                break;
            case 96:
                message = "请放在白色背景上扫描";
                break;
            case 1:
            case 4:
                message = "请确保图像清晰";
                break;
            case 2:
            case 3:
                break;
            default:
                return;
        }
        messageTextView.setText(message);
    }


    @Override
    public void setExposureCompensationCompensation(int compensation) {
        // Called by the strategy when it wants a new exposure; the value goes straight to the
        // camera, along with a general hint.
        mOpencvCameraView.setExposureCompensation(compensation);
        messageTextView.setText("请确保图像清晰，在光线适宜、浅色背景上扫描");
    }

    /*
     * 只返回图片回调
     */
    @Override
    public void handlerOVAndhHCG(Bitmap result, Mat points, float[][] hsv, int ovcolor, int thiccolor, int plc) {
    }


    /*
     * 14项检测结果回调
     */
    @Override
    public void handler14items(Bitmap result, Mat points, List<List<float[]>> datas, int thiccolor) {
        // Stops the check window, the scan animation and the camera before building the request.
        // The animation exists only after setScanFan has run.
        Log.e("handler14items", "14项结果:"+thiccolor);

        checkTimer.cancel();
        animation.cancel();
        mOpencvCameraView.stop();

        handlerResult(ApiHelper.pointsToJson(datas), thiccolor);
    }


    /*
     * 11项检测结果回调
     */
    @Override
    public void resultOfBitmapAndJson(Bitmap result, Mat points, JSONObject datas, int thiccolor) {
        // Same stop sequence as the 14-item path, then the data is reshaped by resultFor11.
        LogUtils.e(datas.toString());

        checkTimer.cancel();
        animation.cancel();
        mOpencvCameraView.stop();
        try {
            resultFor11(datas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //11项所需结果 JSONObject
    private void resultFor11(JSONObject result) throws JSONException {

        // Same signed header as handlerResult: seconds-based timestamp, token and signature. Each
        // data item {"id":"x","index":2} is reshaped to {"category_id":"x","index":2}.
        long timestamp = System.currentTimeMillis() / 1000;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("usertoken", USERTOKEN);
        jsonObject.put("check", AppSignature.signature(timestamp, USERTOKEN));
        jsonObject.put("atime", timestamp);
        jsonObject.put("type", Integer.parseInt(action));
        jsonObject.put("appkey", AppSignature.getAppKey());
        JSONArray data = result.getJSONArray("data");
        JSONArray js = new JSONArray();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("category_id", item.getString("id"));
            jsonObject2.put("index", item.getInt("index"));
            js.put(jsonObject2);
        }

        jsonObject.put("data", js);
    }


    // 14项试纸所需结果 JSONArray
    private void handlerResult(JSONArray data, int extend) {
        // Builds the signed body: atime is epoch seconds and check is signed from that same
        // timestamp and the token. isnegative is fixed at 0 and papertype at 14 whatever the
        // action is.
        JSONObject jsonObject = new JSONObject();

        long timestamp = System.currentTimeMillis() / 1000;

        try {
            jsonObject.put("usertoken", USERTOKEN);
            jsonObject.put("check", AppSignature.signature(timestamp, USERTOKEN));
            jsonObject.put("atime", timestamp);
            jsonObject.put("type", Integer.parseInt(action));
            jsonObject.put("isnegative", 0);
            jsonObject.put("appkey", AppSignature.getAppKey());
            jsonObject.put("papertype", 14);
            // A positive colour adds an extend object, e.g. 3 gives "extend":{"color_14i":3}; 0 or
            // below omits it.
            if (extend > 0) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("color_14i", extend);
                jsonObject.put("extend", jsonObject1);
            }

            jsonObject.put("data", data);


            String url = System.getProperty("ixrarel.server", "https://open.alvorio.cn/") + "sdk/v2/opensdk/yunaddrecord";

            // post is asynchronous, so this method returns before any response arrives.
            post(url, jsonObject.toString());

        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
    }

    public void post( String url,String json) {
        // A new client is made per call, and the callback runs on an OkHttp worker thread. Only a
        // 2xx response with data.record_id leads on to the result screen; failures and other
        // statuses do nothing.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String string = response.body().string();
                    LogUtils.e(string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // Reading data with getString and parsing it again accepts data either as
                        // a nested object or as a JSON-encoded string.
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        String record_id = jsonObject1.getString("record_id");
                        goUrineSuccessTest(record_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void postData( JSONObject jsonObject) {
        try {
            Looper.myLooper();
            Looper.prepare();

            // Posts the body to NetRestClient.interface_url_check; both outcomes are only logged.
            NetRestClient.postJson(UrineDrActivity.this, NetRestClient.interface_url_check, jsonObject
                    .toString(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {

                    Log.e("aaa", "------------1");

                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    Log.e("aaa", "------------2");

                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Hands the token, record id and member id to the result screen, then finishes so the scanner
     * is not left on the back stack.
     */
    private void goUrineSuccessTest(String record_id) {
        Intent intent = new Intent(UrineDrActivity.this, RoutineUrineTestResultActivity.class);
        intent.putExtra("token", USERTOKEN);
        intent.putExtra("id", record_id);
        intent.putExtra("memberId", memberId + "");
        startActivity(intent);
        finish();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * 自定义相机尺寸
     */
    Rect scan_rect;
    /**
     * Needs rgbMat from onCameraViewStarted, through getScanTop, so it runs only after that
     * allocation. Example for width 1080 and mDeHeight 1920: scan_rect is (54, 422, 972, 288), and
     * layoutMat.y = 960 + 50 = 1010.
     */
    private void setScanFan(int width, int height) {


        int scan_Top = getScanTop();

        int scan_width = (int) (width * 0.9);
        scan_rect = new Rect((int) (width*0.1)/2
                , (int)(mDeHeight*0.22)
                , scan_width
                , (int)(mDeHeight*0.15));

        int scan_top_layout = (int) (height * 0.5)+50;
        layoutMat = new Rect((int) (width*0.1)/2, scan_top_layout, scan_width, (int)(height * 0.15));


        ViewGroup.LayoutParams layoutParams = scanImg.getLayoutParams();
        layoutParams.height = (int) (mDeHeight*0.35);
        scanImg.setLayoutParams(layoutParams);
        scanImg.setY((float)(mDeHeight*0.1));
        scan_layout.setY(layoutMat.y);

        // time_layout gets the same LayoutParams object as scanImg, so both take 35% of the screen
        // height.
        time_layout.setLayoutParams(layoutParams);
        time_layout.setY((float)(mDeHeight*0.10));


        // Slides scanImg sideways across the band width every 2.5 s, without end, until a result
        // callback cancels it. strategy.start(roi) then begins frame analysis.
        animation = new TranslateAnimation(0.0f, (float) layoutMat.width, 0.0f, 0.0f);
        animation.setDuration(2500);
        animation.setRepeatCount(Animation.INFINITE);
        scanImg.startAnimation(animation);
        animation.startNow();
                strategy.start(roi);
    }

    /**
     * Takes 15% of the frame height, shifted by half the spare screen height when the screen is
     * taller. For example, mDeHeight 1920 and frame height 1280 give 640/2 + 192 = 512.
     */
    private int getScanTop() {

        int scan_top = (int) (rgbMat.height() * 0.15);
        if (mDeHeight > rgbMat.height()) {
            return (mDeHeight - rgbMat.height()) / 2 + scan_top;
        } else {
            return scan_top;
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Start skips the rest of the waiting countdown and enters the same scanning state as the
        // timer's onFinish.
        if (id == R.id.scan_start) {
            timer.cancel();
            time_layout.setVisibility(View.GONE);
            mOpencvCameraView.setVisibility(View.VISIBLE);
            scanImg.setVisibility(View.VISIBLE);
            _start.setVisibility(View.INVISIBLE);
            _restart.setVisibility(View.INVISIBLE);
            checkTimer.start();
        } else if (id == R.id.scan_restart) {//扫描界面重新测量，再来一次
            // Restart resets tipsTime to one minute. For action "3" it becomes ten minutes, and a
            // new timer is built, since an existing CountDownTimer keeps the length it was created
            // with.
            tipsTime = 60 * 1000;
            //更换试纸类型的时候时间修改
            if(action.equals("3")){
                tipsTime = 10 * 60 * 1000;
                timer.cancel();
                timer = new CountDownTimer(tipsTime, 1000) {
                    public void onTick(long millisUntilFinished) {

                        timeTextView.setText((millisUntilFinished / 1000) + "");

                    }

                    public void onFinish() {

                        _start.setVisibility(View.INVISIBLE);
                        _restart.setVisibility(View.INVISIBLE);
                        time_layout.setVisibility(View.GONE);
                        mOpencvCameraView.setVisibility(View.VISIBLE);
                        scanImg.setVisibility(View.VISIBLE);
                        checkTimer.start();

                    }

                };

                timer.start();
                mOpencvCameraView.setVisibility(View.INVISIBLE);
            }else {
                timer.cancel();
                // Calling onTick directly shows the full second count at once, before the first
                // real tick. The timer then restarts with its original length.
                timer.onTick(tipsTime);
                timer.start();
                mOpencvCameraView.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.scan_left) {
            // Back restarts the countdown and then finishes; onDestroy cancels both timers
            // afterwards.
            timer.cancel();
            timer.onTick(tipsTime);
            timer.start();
            mOpencvCameraView.setVisibility(View.INVISIBLE);
            finish();
        }
    }
}
