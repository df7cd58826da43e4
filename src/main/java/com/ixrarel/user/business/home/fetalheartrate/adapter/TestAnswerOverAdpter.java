/*
 * Shows one row per recorded monitoring session and plays back one session at a time. Tapping a
 * row's play text starts two downloads: a JSON data file, which becomes the row's sample array,
 * and an audio file. When the audio arrives, that row is marked on and the list is redrawn.
 * getView then loads the row's MediaPlayer and starts three handler loops. finalHandler walks the
 * samples every 500 ms, handlerShou counts marked samples every 250 ms and redraws, and handler2
 * counts elapsed seconds. All three loops read the row at indexThis and share the playback fields
 * below.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.OverAnswerBean;
import com.ixrarel.user.business.home.bean.TaixinSdkBean;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;
import com.ixrarel.user.utils.lx.DaojishiUtils;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class TestAnswerOverAdpter extends BaseAdapter {
    /**
     * Each getView call overwrites this field, and setData reads it, so setData has to run right
     * after getView assigns it.
     */
    ViewHolder viewHolder = null;
    public MediaPlayer player;
    /**
     * Holds one player per list position, indexed by row position and grown on demand in getView.
     */
    List<MediaPlayer> mediaPlayerList = new ArrayList<>();
    /**
     * The constructor replaces this empty list with the caller's list itself, so changes made here
     * are visible to the caller.
     */
    List<OverAnswerBean.ObjectBean> chekedList = new ArrayList<>();
    private boolean Change;
    private int ChangeIndex;
    private Context context;
    private String fName = null;
    /**
     * True while a row's playback loops are running. getView sets it and finalHandler clears it
     * when the samples run out.
     */
    private boolean onIng;
    /**
     * Index of the next sample finalHandler reads. It advances by 2 on each 500 ms tick.
     */
    private int timeThis = 0;
    /**
     * Position of the row the three handlers currently read and update.
     */
    public int indexThis = 0;
    private int shou = 0;
    /**
     * Elapsed playback seconds, capped by handler2 at the row's duration.
     */
    private long timeOn;

    int timeShou = 0;
    /**
     * Used as the message code of handlerShou, not as a delay; that loop's delay is 250 ms.
     */
    int TIMESHOU = 7000;

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    public TestAnswerOverAdpter(Context context, List<OverAnswerBean.ObjectBean> chekedList) {
        this.context = context;
        this.chekedList = chekedList;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int i) {
        return chekedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Ensures the music volume is adjusted only the first time any row is drawn as on during this
     * adapter's life.
     */
    boolean voice = false;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row view reuses the holder stored in its tag instead of inflating and binding
        // again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_test_answer, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OverAnswerBean.ObjectBean bean = chekedList.get(i);
        setData(bean);

        // One MediaPlayer per row, made the first time the row is drawn and reused by every
        // refresh, so the playing row keeps the player it started; the downloads pass it along
        // without using it.
        while (mediaPlayerList.size() <= i) {
            mediaPlayerList.add(new MediaPlayer());
        }
        player = mediaPlayerList.get(i);
        viewHolder.tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a different row resets all counters. Tapping the same row again keeps
                // them, so its playback state carries over.
                if (indexThis != i) {
                    shou = 0;
                    timeThis = 0;
                    onIng = false;
                    timeOn = 0;
                    timeShou = 0;
                }

                // The two downloads run independently. The data file fills the row's samples, and
                // only the audio callback turns the row on and triggers the redraw that starts
                // playback.
                xiazaiTxt(i, chekedList.get(i).getHeartRateUrl(), player, viewHolder.mPlaydemoView);
                xiazaiMp3(i, chekedList.get(i).getContractionsUrl(), player, viewHolder.mPlaydemoView);

            }
        });

        viewHolder.mPlaydemoView.setMediaPlay(player);
        if (bean.isOn()) {
            if (!voice) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int STREAM_MUSIC_VOLUME = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A stream that already has volume is kept at its level. A muted stream is set to
                // 100.
                if (STREAM_MUSIC_VOLUME > 0) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, STREAM_MUSIC_VOLUME, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                }
                voice = true;
            }

            viewHolder.mPlaydemoView.setDatas(bean.getData2());

            // Guards against restarting the player and handlers on each refresh while the row is
            // already playing; the row's player is loaded afresh only when its playback starts.
            if (!onIng) {
                onIng = true;
                try {
                    // reset lets a player that was used before take a new data source. If loading
                    // fails, the error is only logged and start is still called.
                    player.reset();
                    player.setDataSource(bean.getFileMp3().toString());
                    player.prepare();
                } catch (Exception e) {
                    Log.e("播放错误", e + "");
                }
                player.start();
                timeOn = 0;
                indexThis = i;
                // Removing pending messages before sending keeps a single chain of each loop
                // running when playback restarts.
                finalHandler.removeMessages(500);
                finalHandler.sendEmptyMessage(500);

                handler2.removeMessages(600);
                handler2.sendEmptyMessage(600);

                shou = 0;
                timeShou = 0;
                handlerShou.removeMessages(TIMESHOU);
                handlerShou.sendEmptyMessage(TIMESHOU);
            }
        }
        viewHolder.time.setText(bean.getTimeOn());
        viewHolder.mPlaydemoView.setTime(bean.getTime());
        return view;
    }

    public Handler finalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Two samples are consumed per 500 ms tick. With 10 samples, timeThis goes 0, 2, 4, 6,
            // 8, and at 10 the else branch ends the row. The reported time is timeThis*500, so
            // sample 4 gives 2000.
            if (onIng && timeThis < chekedList.get(indexThis).getData2().length) {
                if (timeThis < chekedList.get(indexThis).getData2().length && timeThis >= 0) {

                    Listener.TimeData time = chekedList.get(indexThis).getData2()[timeThis];
                    // 5555 marks a heart rate outside the valid range
                    if (time.heartRate >= 50 && time.heartRate <= 210)
                        chekedList.get(indexThis).setTaixin(time.heartRate);
                    else chekedList.get(indexThis).setTaixin(5555);
                    chekedList.get(indexThis).setGongsuo(time.tocoWave);

                    // The row's time is written only when EmptyUtils does not report the player as
                    // empty.
                    if (!EmptyUtils.isEmpty(player)) {
                        chekedList.get(indexThis).setTime(timeThis * 500);
                        Log.e("宫缩22", time.tocoWave + "   胎心" + time.heartRate + "   ");
                    }
                    timeThis = timeThis + 2;
                    Log.e("正在播放55", "ss");
                    finalHandler.sendEmptyMessageDelayed(500, 500);

                }
            } else {
                // When the samples run out or playback stops, the row is switched off and its time
                // is zeroed. The loop still reschedules itself every 500 ms and keeps polling.
                timeThis = 0;
                onIng = false;
                chekedList.get(indexThis).setTime(0);
                chekedList.get(indexThis).setOn(false);

                finalHandler.removeMessages(500);
                finalHandler.sendEmptyMessageDelayed(500, 500);
            }
        }
    };

    public Handler handlerShou = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One sample is read per 250 ms tick, which matches finalHandler's two samples per 500
            // ms. Each sample with beatZd equal to 1 adds one to the count. Each tick redraws the
            // list, so getView and setData show the values the other loops wrote.
            if (timeShou < chekedList.get(indexThis).getData2().length) {
                if (chekedList.get(indexThis).getData2()[timeShou].beatZd == 1) {
                    shou++;
                    chekedList.get(indexThis).setShou(shou);
                }
                notifyDataSetChanged();
                timeShou++;
            } else {
                handlerShou.removeMessages(TIMESHOU);
            }
            // This runs in both branches, so the loop keeps polling after the samples end.
            handlerShou.sendEmptyMessageDelayed(TIMESHOU, 250);
        }
    };

    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rescheduling first keeps the one-second loop running even once timeOn has reached
            // the duration and nothing more changes.
            handler2.sendEmptyMessageDelayed(600, 1000);
            if (timeOn < chekedList.get(indexThis).getDuration()) {
                timeOn++;
                String all = DaojishiUtils.getInstance().getTime(chekedList.get(indexThis).getDuration());
                // Both the elapsed and total times are formatted by DaojishiUtils and joined as
                // elapsed/total into the row's timeOn, which getView shows.
                chekedList.get(indexThis).setTimeOn(DaojishiUtils.getInstance().getTime(timeOn) + "/" + all);
            }
        }
    };


    /**
     * Its fields are filled by the generated view binding through ButterKnife.bind.
     */
    class ViewHolder {

        TextView tvYunTime;
        TextView tvTime;
        TextView tvJianTime;
        TextView tvGongsuo;
        TextView tvGongsuo2;
        TextView tvShou;
        PlaydemoView mPlaydemoView;
        TextView tvOn;
        TextView tvTaixin;
        TextView time;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }


    //    下载文本
    public void xiazaiTxt(final int i, String url, final MediaPlayer mediaPlayer2, final PlaydemoView mPlaydemoView) {
        Log.e("更新开始请求下载", "  jj");
        // Every download rebuilds the client and installs it as OkHttpUtils' shared client.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(150000, TimeUnit.SECONDS).writeTimeout(150000,
                TimeUnit.SECONDS).readTimeout(150000, TimeUnit.SECONDS).build();
        OkHttpUtils.initClient(client);
        // The file is saved as data.txt in the external storage root, and each download overwrites
        // the previous one.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "data.txt") {
            @Override
            public void onError(Call arg0, Exception e, int arg1) {
                Log.e("更新错误", e + "");
            }

            @Override
            public void onResponse(File file, int arg1) {
                try {
                    File file1 = new File("gson-2.2.1.jar");
                    if (file1.exists() && file1.isFile()) {
                        Log.e("更新成功11", "下载更新包");
                    }
                } catch (Exception modFile) {
                    Log.e("更新hh", "下载更新包失败");
                }
                try {
                    String text = FileUtilsLx.readExternal(file.getAbsolutePath());
                    Log.e("下载文本完成", text);
                    // Each inner list of the parsed data is one sample and needs at least ten
                    // columns, since column 9 is read. A shorter list throws an index error that
                    // the IOException catch below does not handle.
                    TaixinSdkBean taixinSdkBean = new Gson().fromJson(text, TaixinSdkBean.class);
                    List<List<Integer>> dataLast = taixinSdkBean.getData();
                    Listener.TimeData[] data2 = new Listener.TimeData[dataLast.size()];
                    for (int i = 0; i <= dataLast.size() - 1; i++) {
                        List<Integer> dataIntList = dataLast.get(i);
                        // pack columns 4, 5, 6 and 9 into one status byte
                        byte b = (byte) 0;
                        // Each column is masked to its own bit range: column 4 to bits 0–1, 5 to
                        // bit 2, 6 to bit 3 and 9 to bit 4. Because the ranges do not overlap, the
                        // additions act as OR. For example, values 2, 1, 1, 0 give 2+4+8+0 = 14,
                        // and a column 4 value of 5 contributes only 5&3 = 1.
                        b = (byte) (b + ((byte) dataIntList.get(4).intValue() & 3));
                        b = (byte) (b + (((byte) dataIntList.get(5).intValue() << 2) & 4));
                        b = (byte) (b + (((byte) dataIntList.get(6).intValue() << 3) & 8));
                        b = (byte) (b + (((byte) dataIntList.get(9).intValue() << 4) & 16));
                        // Columns 0, 3 and 2, the status byte, two zeros and column 6 are passed
                        // in that order.
                        Listener.TimeData dataTime = new Listener.TimeData(dataIntList.get(0).intValue(), dataIntList.get(3).intValue(),
                                dataIntList.get(2).intValue(), b, 0, 0, dataIntList.get(6).intValue());
                        data2[i] = dataTime;
                    }
                    // The loop's own i ends with the loop, so here i is the row position passed to
                    // xiazaiTxt.
                    chekedList.get(i).setData2(data2);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("下载错误1", e.toString());
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int last = (int) (progress * 100);

                Log.e("下载更新进度", last + "");
            }
        });
    }


    //    下载音频
    public void xiazaiMp3(final int i, String url, final MediaPlayer mediaPlayer2, final PlaydemoView mPlaydemoView) {
        Log.e("更新开始请求下载", "  jj");
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(150000, TimeUnit.SECONDS).writeTimeout(150000,
                TimeUnit.SECONDS).readTimeout(150000, TimeUnit.SECONDS).build();
        OkHttpUtils.initClient(client);
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "data.mp3") {
            @Override
            public void onError(Call arg0, Exception e, int arg1) {
                Log.e(" 下载错误2;更新错误", e + "");
            }

            @Override
            public void onResponse(File file, int arg1) {
                try {
                    File file1 = new File("gson-2.2.1.jar");
                    if (file1.exists() && file1.isFile()) {
                        Log.e("更新成功11", "下载更新包");
                    }
                } catch (Exception modFile) {
                    Log.e("更新hh", "下载更新包失败");
                }
                // Only row i is marked on and every other row is switched off. The redraw then
                // makes getView start row i's player and loops.
                chekedList.get(i).setFileMp3(file);
                for (int j = 0; j < chekedList.size(); j++) {
                    if (j == i) {
                        chekedList.get(j).setOn(true);
                    } else {
                        chekedList.get(j).setOn(false);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int last = (int) (progress * 100);

                Log.e("下载更新进度", last + "");
            }
        });
    }


    void setData(OverAnswerBean.ObjectBean bean) {
        // Gestational age in days is split into weeks and days. 45 shows 6 weeks 3 days, 42 shows
        // 6 weeks only, 3 shows 3 days only, and 0 sets no text.
        long jiankang = bean.getGestationalAge() / 7;
        long week = bean.getGestationalAge() % 7;
        if (jiankang > 0) {
            if (week > 0)
                viewHolder.tvYunTime.setText("孕周" + jiankang + "周" + week + "天");
            else viewHolder.tvYunTime.setText("孕周" + jiankang + "周");
        } else {
            if (week > 0)
                viewHolder.tvYunTime.setText("孕周" + week + "天");
        }
        // Duration in seconds is split into minutes and seconds without zero padding. 125 gives
        // "2:5", 45 gives "00:45" and 5 gives "00:5".
        if (bean.getDuration() / 60 > 0) {
            viewHolder.tvTime.setText("时长:" + bean.getDuration() / 60 + ":" + bean.getDuration() % 60);
        } else {
            viewHolder.tvTime.setText("时长:00:" + bean.getDuration() % 60);
        }
        viewHolder.tvJianTime.setText("监测时间：" + DateUtilsLx.getDateToStringHour(bean.getMonitorTime()));
        viewHolder.tvGongsuo.setText("" + bean.getGongsuo());
        viewHolder.tvGongsuo2.setText("宫缩（" + bean.getGongsuo() + ")");
        // The out-of-range marker set by finalHandler is shown as "---" instead of a number.
        if (bean.getTaixin() == 5555)
            viewHolder.tvTaixin.setText("---");
        else viewHolder.tvTaixin.setText("" + bean.getTaixin());
        viewHolder.tvShou.setText("" + bean.getShou());

    }


}
