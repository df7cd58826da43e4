/*
 * Loads one fetal monitoring record by id. When tvOn is tapped, it downloads the record's JSON
 * trace and its audio in sequence and replays them together. The parsed trace becomes the TimeData
 * array in dataThis and is handed to PlaydemoView, and only after that does the audio download
 * begin; its completion prepares and starts the MediaPlayer. During playback several Handlers loop
 * by re-posting themselves: one ticks the elapsed-time label, one advances the chart time, one
 * steps through samples to refresh the numeric labels, and playR polls the player position. A seek
 * recomputes these counters from the new position, and completion removes every pending loop.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.MonitoringRecordDetailsBean;
import com.ixrarel.user.business.home.bean.TaixinSdkBean;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener.TimeData;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DaojishiUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class MonitoringRecordDetailsActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView tvGongsuo;
    TextView tvGongsuo2;
    TextView tvTaixin;
    TextView tvShou;
    TextView tvtime;
    TextView reconnectBlueTv;
    PlaydemoView mPlaydemoView;
    TextView tvOn;
    MonitoringRecordDetailsBean bean;


    /**
     * Incremented by handlerShou for each stepped sample whose beatZd is 1. It resets to 0 when
     * the stepper runs past the last sample.
     */
    int shou = 0;   //胎动的跳动次数。
    int timesulv = 0;    //胎心波的频率数据位。
    /**
     * TIMESULV and TIMESHOU serve as the Message what codes of finalHandler and handlerShou, so
     * removeMessages cancels exactly those two loops.
     */
    int TIMESULV = 600;
    int timeShou = 0;    //当前回放的数据位。
    int TIMESHOU = 700;

    /**
     * Null until xiazaiTxt has parsed the trace. The handlers, setRate and setDataNum all index
     * into it, so play() is only reached through the audio callback that xiazaiTxt chains after
     * the parse.
     */
    TimeData[] dataThis;  //总数据
    /**
     * Entry i holds how many rows from 0 through i had value 6 equal to 1. For example, flags
     * 0,1,0,1 give 0,1,1,2. setDataNum reads it to restore the movement count after a seek.
     */
    List<Integer> taixinShouIndexList = new ArrayList<>();
    /**
     * Set true by finalHandler once the chart counter reaches the end of the data. play(),
     * rePlay() and onSeekComplete clear it again.
     */
    private boolean ishuadong = false; //滑动，手动是false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoringrecord_details);
        // Keeps the screen awake for the length of a playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assigns the view fields through the generated binding. This must come before initData,
        // which uses tvTitle, imgBack and the other views.
        ButterKnife.bind(this);
        initData();
        Log.e("监测记录详情界面", "监测记录详情界面");
    }

    /**
     * Re-posts what 500 with a 920 ms delay before doing anything else, so the loop only ends when
     * onCompletion removes it. timeOn grows by one per tick until it equals the record's duration,
     * and both values are multiplied by 1000 for formatting. Requires bean to be set already.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler2.sendEmptyMessageDelayed(500, 920);
            player.getDuration();//获取歌曲的总时长
            if (timeOn<bean.getObject().getDuration()){
                timeOn++;
                String dateToStringHour2 = MyUtil.getDateToStringHour2(bean.getObject().getDuration() * 1000);
                tvtime.setText(MyUtil.getDateToStringHour2(timeOn * 1000) + "/" + dateToStringHour2);
            }
        }
    };

    /**
     * Treats week as a total number of days. For example, 40 shows 5周5天, 35 shows 5周, 3 shows 3天,
     * and 0 leaves the text unchanged.
     */
    void setYunWeek(TextView textView, int week) {
        long weekLong = week / 7;
        long day = week % 7;
        if (weekLong > 0) {
            if (day > 0) {
                textView.setText("孕周" + weekLong + "周" + day + "天");
            } else {
                textView.setText("孕周" + weekLong + "周");
            }
        } else {
            if (day > 0) {
                textView.setText("孕周" + day + "天");
            }
        }
    }

    /**
     * Integer.parseInt throws if the "孕周" extra is non-numeric, or if the "id" extra is missing or
     * non-numeric.
     */
    protected void initData() {
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("孕周"))) {
            int i = Integer.parseInt(getIntent().getStringExtra("孕周"));
            setYunWeek(tvTitle, i);
        } else {
            tvTitle.setText("");
        }
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request runs asynchronously, so bean can still be null while the player and
        // listeners are being set up. The tvOn click does nothing until bean holds a record.
        getData(Integer.parseInt(getIntent().getStringExtra("id")));
        player = new MediaPlayer();
        player.setOnCompletionListener(mpCompleListener);
        player.setOnSeekCompleteListener(mpSeekListener);
        tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null || bean.getObject() == null) {
                    return;
                }
                xiazaiTxt(bean.getObject().getHeartRateUrl(), bean.getObject().getContractionsUrl());
            }
        });
        mPlaydemoView.setMediaPlay(player);
        // The scrolled number reaches setRate(int), which treats it as milliseconds.
        mPlaydemoView.setNotifycrolledListener(new PlaydemoView.notifyScrolledListener() {
            @Override
            public void notifyScrolled(int number) {
                setRate(number);
                Log.e("滑动33", "正在播放" + 11);
            }
        });
    }

    /**
     * Re-serialises the response to JSON and parses it into MonitoringRecordDetailsBean. bean is
     * assigned whatever the code is, but the total-time label is only written when the code equals
     * "200".
     */
    public void getData(int pid) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMONITORINGRECORDDETAILS(pid), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean responseEntry, String reqsContent) {
                LogUtil.e("监测记录详情数据A", new Gson().toJson(responseEntry));
                bean = new Gson().fromJson(new Gson().toJson(responseEntry), MonitoringRecordDetailsBean.class);
                if (bean.getCode().equals("200")) {
                    String time = DaojishiUtils.getInstance().getTime(bean.getObject().getDuration());
                    tvtime.setText("00:00/" + time);
                }
            }

            @Override
            public void Faill(String resultContent, String errorContent) {
                ToastUtil.showMessage(resultContent);
                Log.e("医院业务错误A", resultContent + errorContent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.pause();
    }

    /**
     * Does nothing if the player is already playing. Otherwise it starts all four loops and resets
     * timeOn to 0. timesulv and timeShou are not reset, so those loops resume from their current
     * values.
     */
    private void play() {
        ishuadong = false;
        if (!player.isPlaying()) {
            player.start();//播放音乐
            handler.postDelayed(playR, 100);//更新进度
            timeOn = 0;
            handler2.sendEmptyMessage(500);
            finalHandler.sendEmptyMessage(TIMESULV);
            handlerShou.sendEmptyMessage(TIMESHOU);
        }
    }

    /**
     * Restarts only playR and handler2, and only while the player is playing.
     */
    private void rePlay(int i) {
        ishuadong = false;
        if (player.isPlaying()) {
            handler.postDelayed(playR, 100);//更新进度
            handler2.sendEmptyMessage(500);
        }
    }

    /**
     * Every 500 ms it sets the chart time to timesulv*500 and adds 2. For example, timesulv 4
     * gives setTime(2000), and the next tick gives 3000. At the end of the data, or while
     * ishuadong is true, it zeroes timesulv and sets ishuadong. It still re-posts afterwards, so
     * it idles until a play or seek clears the flag.
     */
    public Handler finalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timesulv >= dataThis.length || ishuadong) {
                ishuadong = true;
                timesulv = 0;
                finalHandler.removeMessages(TIMESULV);
            } else {
                mPlaydemoView.setTime(timesulv * 500);
                timesulv += 2;
            }
            finalHandler.sendEmptyMessageDelayed(TIMESULV, 500);
        }
    };
    /**
     * Every 250 ms it shows sample timeShou and advances the index. The heart rate is displayed
     * only within 50..210; outside that range the data_none text appears. Past the end it zeroes
     * shou and timeShou and re-posts, so stepping restarts from sample 0.
     */
    public Handler handlerShou = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timeShou >= dataThis.length) {
                shou = 0;
                timeShou = 0;
                handlerShou.removeMessages(TIMESHOU);
            } else {
                TimeData timeData = dataThis[timeShou];
                int num = timeData.heartRate;  //胎心数据
                if (num >= 50 && num <= 210) {
                    tvTaixin.setText(String.valueOf(num));
                } else {
                    tvTaixin.setText(getString(R.string.data_none));
                }
                tvGongsuo.setText(String.valueOf(timeData.tocoWave));   //宫缩数据
                tvGongsuo2.setText("宫缩(" + String.valueOf(timeData.tocoWave) + ")");   //宫缩数据
                if (timeData.beatZd == 1) {    //胎动点
                    shou++;
                    tvShou.setText(shou + "");
                }
                timeShou++;
            }
            handlerShou.sendEmptyMessageDelayed(TIMESHOU, 250);
        }
    };
    private MediaPlayer player;

    /**
     * Only playR is removed here. handler2, finalHandler and handlerShou keep their pending
     * messages.
     */
    private void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(playR);
    }

    /**
     * 播放完成的一些相关处理
     */
    private MediaPlayer.OnCompletionListener mpCompleListener = new MediaPlayer.OnCompletionListener() {

        // Removes every loop that play() started, plus playR.
        @Override
        public void onCompletion(MediaPlayer mp) {
            tvOn.setText("播放完成");
            handler.removeCallbacks(playR);
            handler2.removeMessages(500);
            finalHandler.removeMessages(TIMESULV);
            handlerShou.removeMessages(TIMESHOU);

        }
    };
    /**
     * Every 500 ms it passes the player's current position in milliseconds to setRate(int).
     */
    Runnable playR = new Runnable() {

        @Override
        public void run() {
            int progress = player.getCurrentPosition();
            setRate(progress);
            handler.postDelayed(playR, 500);
            Log.e("正在播放33", "" + progress);
        }
    };

    private long timeOn;
    /**
     * Turns the new position in ms into a sample index via PlaydemoView.getRate(). timeOn is the
     * position divided by 1024, minus 10 when the result is above 10. For example, 30720 ms gives
     * s = 30 and timeOn = 20. timesulv becomes progress/250, which is 122 in the same example.
     * timeShou jumps to the sought sample so the stepper resumes there.
     */
    private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            ishuadong = false;
            int progress = player.getCurrentPosition();
            int number = progress / mPlaydemoView.getRate();
            int s = player.getCurrentPosition();
            s = s / 1024;
            if (s > 10) {
                timeOn = s - 10;
            } else {
                timeOn = s;
            }
            setDataNum(number);

            long duration = bean.getObject().getDuration() * 1000;
            tvtime.setText(MyUtil.getDateToStringHour2(progress) + "/" + MyUtil.getDateToStringHour2(duration));
            timesulv = progress / 250;
            timeShou = number;
            Log.e("滑动22", "kk" + progress);
        }
    };


    /**
     * Divides the milliseconds by 500 to get the index. For example, 12345 gives index 24 and a
     * formatted time from 12 seconds.
     */
    private void setRate(int dataSum) {
        String time = Listener.formatTime(dataSum / 1000);
        setRate(dataSum / 500, time);
    }

    /**
     * Out-of-range indexes are ignored. In range, it only logs that sample's beatZd.
     */
    private void setRate(int rate, String s) {
        if (rate >= dataThis.length || rate < 0)
            return;
        Log.e("手动", dataThis[rate].beatZd + "");
    }

    /**
     * Performs the same label update as handlerShou for a single sample. The movement count comes
     * from taixinShouIndexList, so it reflects every flagged row up to num. Out-of-range indexes
     * are ignored.
     */
    private void setDataNum(int num) {
        if (num >= dataThis.length || num < 0)
            return;
        TimeData timeData = dataThis[num];
        int number = timeData.heartRate;  //胎心数据
        if (number >= 50 && number <= 210) {
            tvTaixin.setText(String.valueOf(number));
        } else {
            tvTaixin.setText(getString(R.string.data_none));
        }
        tvGongsuo.setText(String.valueOf(timeData.tocoWave));   //宫缩数据

        tvGongsuo2.setText("宫缩(" + String.valueOf(timeData.tocoWave) + ")");   //宫缩数据
        tvShou.setText("" + taixinShouIndexList.get(num));
    }

    /**
     * Used only to post and remove the playR runnable. Its handleMessage reads what and does
     * nothing further.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
        }

    };

    /**
     * Saves the audio as data.mp3 in the app's cache directory. On response it sets the data source,
     * prepares synchronously and calls play(). On a download error it only logs, and playback
     * never starts.
     */
    public void xiazaiMp3(String url, File file) {
        Log.e("更新开始请求下载", "  jj");
        String destFileDir = getCacheDir().getAbsolutePath();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        // Replaces the shared client that every later OkHttpUtils request will use.
        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, "data.mp3") {

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int progree = (int) ((progress) * 100);
                Log.e("下载更新进度", progree + "");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("更新错误", e + "");
            }

            @Override
            public void onResponse(File files, int id) {
                try {
                    File file22 = new File("gson-2.2.1.jar");
                    if (file22.exists() && file22.isFile()) {
                        Log.e("更新成功11", "下载更新包");
                    }
                } catch (Exception e) {
                    Log.e("更新hh", "下载更新包失败");
                }
                // play() is called whether or not setDataSource and prepare succeeded.
                try {
                    if (files.exists()) {
                        Log.e("演示数据", files.toString());
                        player.setDataSource(files.toString());
                    }
                    player.prepare();//准备
                } catch (Exception e) {
                    Log.e("播放错误", e.toString());
                }

                play();
            }
        });
    }

    /**
     * Downloads the trace as data.txt, reads it as text and parses it into TaixinSdkBean, whose
     * data is a list of integer rows. The audio download starts only after a successful parse. An
     * IOException from the read is caught and ends the chain there.
     */
    public void xiazaiTxt(String url, String url2) {
        Log.e("更新开始请求下载", "  jj");
        String destFileDir = getCacheDir().getAbsolutePath();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, "data.txt") {

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int progree = (int) ((progress) * 100);
                Log.e("下载更新进度", progree + "");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("更新错误", e + "");
            }

            @Override
            public void onResponse(File files, int id) {
                try {
                    File file22 = new File("gson-2.2.1.jar");
                    if (file22.exists() && file22.isFile()) {
                        Log.e("更新成功11", "下载更新包");
                    }
                } catch (Exception e) {
                    Log.e("更新hh", "下载更新包失败");
                }
                try {
                    String result = FileUtilsLx.readExternal(files.getAbsolutePath());
                    Log.e("下载文本完成", result);

                    TaixinSdkBean taixinSdkBean = new Gson().fromJson(result, TaixinSdkBean.class);
                    List<List<Integer>> data = taixinSdkBean.getData();

                    Log.e("折线数据尺寸", data.size() + "   " + player.getDuration());
                    TimeData[] timeDatas = new TimeData[data.size()];
                    taixinShouIndexList.clear();
                    int s = 0;
                    for (int i = 0; i <= data.size() - 1; i++) {
                        List<Integer> list = data.get(i);
                        // Packs row values into one byte: the low two bits of value 4, then bit 0
                        // of values 5, 6 and 9 at bit positions 2, 3 and 4. For example, 1,1,0,1
                        // gives 1+4+0+16 = 21.
                        byte actionFlag = (byte) (((byte) (list.get(4) & 0x3)) + ((byte) (list.get(5) << 2) & 0x4) + ((byte) (list.get(6) << 3) & 0x8) + ((byte) (list.get(9) << 4) & 0x10));
                        // Value 6 is both folded into bit 3 above and passed as the last argument.
                        // It is also the value counted for taixinShouIndexList.
                        TimeData timeData = new TimeData(list.get(0), list.get(3), list.get(2), actionFlag, 0, 0, list.get(6));
                        timeDatas[i] = timeData;
                        if (list.get(6) == 1) {
                            s++;
                        }
                        taixinShouIndexList.add(s);

                    }
                    // Replaces the whole array on every tap, before the audio is fetched. This way
                    // the loops started by play() always see the freshly parsed data.
                    dataThis = timeDatas;
                    mPlaydemoView.setDatas(timeDatas);
                    xiazaiMp3(url2, files);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
