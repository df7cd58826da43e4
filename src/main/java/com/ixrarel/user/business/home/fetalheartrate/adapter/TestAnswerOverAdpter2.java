/*
 * Lists finished fetal monitoring records in a RecyclerView and replays one record at a time.
 * Pressing a row's tvOn button downloads that record's heart-rate text and its contractions audio.
 * The text is parsed into the row's data2 samples, and the audio callback makes that row the only
 * one marked on. When a rebind finds a row that is on, has data2 and has nothing playing, it
 * starts the shared player and three Handler loops: finalHandler steps heart rate and contraction
 * values, handler2 counts elapsed seconds, and handlerShou counts flagged samples. All of them
 * read and write the bean at indexThis and refresh rows through notifyDataSetChanged.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class TestAnswerOverAdpter2 extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater mInflaster;
    /**
     * The constructor replaces this with the caller's list itself, not a copy. The download
     * callbacks and Handler loops therefore change the caller's beans: each bean's on flag, data2
     * samples and displayed values.
     */
    List<OverAnswerBean.ObjectBean> chekedList = new ArrayList<>();
    /**
     * The holder whose time view handler2 updates. It comes from the first handler2 message,
     * because the 600 messages handler2 posts to itself carry no holder.
     */
    MyViewHolderThis viewHolderTimeNo;
    private boolean Change;
    private int ChangeIndex;

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    public TestAnswerOverAdpter2(Context context, List<OverAnswerBean.ObjectBean> chekedList) {
        this.context = context;
        this.chekedList = chekedList;
        mInflaster = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolderThis onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflaster.inflate(R.layout.item_test_answer, parent, false);
        return new MyViewHolderThis(itemView);
    }
    /**
     * Shared playback state. onIng is true while a record plays. indexThis is the row being
     * played. timeThis is finalHandler's sample index. shou is handlerShou's running count. timeOn
     * is handler2's elapsed seconds. The tvOn click resets these when a different row is chosen.
     */
    private boolean onIng;
    private String fName = null;
    private int timeThis = 0;
    private int indexThis = 0;
    private int shou = 0;
    private long timeOn;
    /**
     * The single player used by whichever row is on. It is created once per adapter, and after
     * release() it can no longer be used.
     */
    private final MediaPlayer playPlayer = new MediaPlayer();

    @Override
    public int getItemCount() {
        return chekedList.size();
    }

    /** Stops the recording playing when the screen closes. */
    public void release() {
        playPlayer.release();
    }

    /**
     * timeShou is handlerShou's sample index. TIMESHOU is only the message code handlerShou is
     * posted and removed with, not a delay. voice makes the volume step run once per adapter.
     * ishuadong is set by a seek and stops the tick loops from rebinding rows until the record
     * ends or another row is chosen.
     */
    int timeShou = 0;
    int TIMESHOU = 7000;
    boolean voice = false;
    private boolean ishuadong = false;
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final MyViewHolderThis viewHolder = (MyViewHolderThis) holder;
        final OverAnswerBean.ObjectBean bean = chekedList.get(i);
        setData(bean,viewHolder);
        // The playing row always gets the adapter's one playback player; other rows get their
        // holder's idle player.
        final MediaPlayer player = bean.isOn() ? playPlayer : viewHolder.idlePlayer;
        // After a seek, divides the new position in milliseconds by the chart view's rate to get a
        // sample index, then shows that sample's values directly on this holder. For example, a
        // rate of 500 maps 12000 ms to sample 24.
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                int time = player.getCurrentPosition();
                int dataTime = time/viewHolder.mPlaydemoView.getRate();
                Log.e("滑动22", time+"kk下标"+indexThis );
                // Set before setDataNum so that later ticks do not rebind the rows and replace the
                // values shown for the seek position.
                ishuadong = true;
                setDataNum(dataTime,viewHolder);
            }

        });
        viewHolder. tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row other than the last one played resets the counters so the new
                // record starts from its first sample. Pressing the same row again keeps them.
                if (indexThis!=i) {
                    shou = 0;
                    timeThis = 0;
                    onIng = false;
                    timeOn = 0;
                    timeShou=0;
                    ishuadong = false;
                }
                // Both downloads run concurrently; the heart-rate text fills data2, and the mp3
                // callback turns the row on and rebinds; playback starts once both are done.
                xiazaiTxt(i,chekedList.get(i).getHeartRateUrl(),player,viewHolder.mPlaydemoView);
                xiazaiMp3(i,chekedList.get(i).getContractionsUrl(),player,viewHolder.mPlaydemoView);
            }

        });
        viewHolder.mPlaydemoView.setMediaPlay(player);
        // Both downloads must have finished: the mp3 callback sets isOn and the text callback sets
        // data2. Whichever finishes second triggers the rebind that reaches this point.
        if (bean.isOn() && bean.getData2() != null) {
            // A nonzero music volume is set again at its own level. A zero volume is raised by
            // asking for 100.
            if (!voice){
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (volume>0){
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume, AudioManager.FLAG_PLAY_SOUND);

                }else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                }
                voice = true;
            }
            viewHolder.mPlaydemoView.setDatas(bean.getData2());
            // The tick loops call notifyDataSetChanged every second, which runs this method again.
            // onIng stops those rebinds from resetting and restarting the player, so only the
            // first bind after both downloads starts playback.
            if (!onIng) {
                onIng = true;
                try {
                    // reset returns the player to idle so a new data source can be set even after
                    // an earlier record. prepare blocks until the file is ready.
                    player.reset();
                    player.setDataSource(bean.getFileMp3().toString());
                    player.prepare();//播放准备
                } catch (Exception e) {
                    Log.e("播放错误",e.toString());
                }
                player.start();
                timeOn = 0;
                indexThis = i;
                // Each loop has its pending messages removed before it is started, so starting
                // again does not run two copies. handler2's first message uses code 0 and carries
                // this holder in obj.
                finalHandler.removeMessages(500);
                finalHandler.sendEmptyMessage(500);
                handler2.removeMessages(600);
                Message message = new Message();
                message.obj = viewHolder;
                handler2.sendMessage(message);
                shou = 0;
                timeShou=0;
                handlerShou.removeMessages(TIMESHOU);
                handlerShou.sendEmptyMessage(TIMESHOU);
            }
        }
        // finalHandler updates the bean's time on each tick, and the rebind that follows passes it
        // to the chart view here.
        viewHolder.mPlaydemoView.setTime(bean.getTime());
    }
    /**
     * Downloads the row's contractions audio into the app cache as data<i>.mp3, so downloading the
     * same row again reuses that file name. On success it stores the file on bean i, makes i the
     * only row marked on and rebinds all rows. Errors are only logged, and the row stays off.
     */
    public void xiazaiMp3(final int i, final String url, final MediaPlayer player, final PlaydemoView view) {
        Log.e("更新开始请求下载", "  jj");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        // initClient replaces the shared OkHttpUtils client on every call; the timeouts are given
        // in milliseconds.
        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils
                .get()//
                .url(url)
                .build()//
                .execute(new FileCallBack(context.getCacheDir().getAbsolutePath(), "data" + i + ".mp3")//
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", (int) (progress * 100) + "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(" 下载错误2;更新错误", e.toString() + "");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {
                            File jsonUpdatetarPath = new File("gson-2.2.1.jar");
                            if (jsonUpdatetarPath.exists() && jsonUpdatetarPath.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }
                        // Turning every other row off keeps playPlayer on a single row. This
                        // rebind starts playback only if data2 has already arrived.
                        chekedList.get(i).setFileMp3(response);
                        for (int ii = 0; ii <chekedList.size(); ii++) {
                            if (ii==i) {
                                chekedList.get(ii).setOn(true);
                            }else {
                                chekedList.get(ii).setOn(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
    }
    /**
     * Downloads the row's heart-rate text into the cache as data<i>.txt and parses it as JSON into
     * TaixinSdkBean. Each list of integers becomes one Listener.TimeData sample. An IOException
     * while reading the file is logged and leaves data2 unset, so that row never starts playing.
     */
    public void xiazaiTxt(final int i, String url, final MediaPlayer player, final PlaydemoView view) {
        Log.e("更新开始请求下载", "  jj");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils
                .get()//
                .url(url)
                .build()//
                .execute(new FileCallBack(context.getCacheDir().getAbsolutePath(), "data" + i + ".txt")//
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", (int) (progress * 100) + "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("更新错误", e + "");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {
                            File jsonUpdatetarPath = new File("gson-2.2.1.jar");
                            if (jsonUpdatetarPath.exists() && jsonUpdatetarPath.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }
                        try {
                            String text = FileUtilsLx.readExternal(response.getAbsolutePath());
                            Log.e("下载文本完成", text);
                            Gson gson = new Gson();

                            TaixinSdkBean taixinSdkBean = gson.fromJson(text, TaixinSdkBean.class);
                            List<List<Integer>> dataList = taixinSdkBean.getData();
                            Listener.TimeData[] dataStrs = new Listener.TimeData[dataList.size()];
                            // This list is shared by the whole adapter, so the most recently
                            // downloaded text decides its contents. Entry k is the number of
                            // samples up to and including k whose column 6 is 1. For example,
                            // column 6 values 0, 1, 0, 1 give 0, 1, 1, 2.
                            taixinShouIndexList.clear();
                            int shouNum = 0;
                            // Column 9 is read, so every row needs at least ten values; a shorter
                            // row throws IndexOutOfBoundsException.
                            for (int ii = 0; ii <= dataList.size() - 1; ii++) {
                                List<Integer> dataOne = dataList.get(ii);
                                // pack the flag columns 4, 5, 6 and 9 into one byte
                                byte hearBeatcountInc = (byte) (((byte) dataOne.get(4).intValue() & 0x03) + ((((byte) dataOne.get(5).intValue()) << 2) & 0x04) + ((((byte) dataOne.get(6).intValue()) << 3) & 0x08) + ((((byte) dataOne.get(9).intValue()) << 4) & 0x10));
                                Listener.TimeData data = new Listener.TimeData(dataOne.get(0).intValue(),

                                        dataOne.get(3).intValue(),
                                        dataOne.get(2).intValue(),
                                        hearBeatcountInc, 0, 0, dataOne.get(6).intValue());
                                dataStrs[ii] = data;
                                if (dataOne.get(6).intValue()==1) {
                                    shouNum++;
                                }
                                taixinShouIndexList.add(shouNum);
                            }
                            // data2 is only filled here; playback waits for it, so the rows
                            // are rebound once it is set if the mp3 is already there.
                            chekedList.get(i).setData2(dataStrs);
                            if (chekedList.get(i).isOn()) {
                                notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("下载错误1", e.toString());
                        }
                    }
                });
    }
    /**
     * Gestational age is in days. Example: 38 days shows 5 weeks 3 days; exactly 35 shows only 5
     * weeks; 0 shows no text.
     */
    void setData(OverAnswerBean.ObjectBean data, MyViewHolderThis holder) {
        long zhou = data.getGestationalAge()/7;
        long tian = data.getGestationalAge()%7;
        if (zhou > 0) {
            if (tian > 0) {
                holder.tvYunTime.setText("孕周" + zhou + "周" + tian + "天");
            } else {
                holder.tvYunTime.setText("孕周" + zhou + "周");
            }
        } else {
            if (tian > 0) {
                holder.tvYunTime.setText("孕周" + tian + "天");
            } else {
                holder.tvYunTime.setText("");
            }
        }
        // Duration is in seconds. Example: 125 gives "2:05"; seconds are zero-padded.
        if (data.getDuration() / 60 > 0) {
            holder.tvTime.setText("时长:" + data.getDuration() / 60 + ":" + String.format(Locale.US, "%02d", data.getDuration() % 60));
        } else {
            // Under a minute, the minutes show as 00; for example, 45 seconds gives 00:45.
            holder.tvTime.setText("时长:" + "00:" + String.format(Locale.US, "%02d", data.getDuration() % 60));
        }
        holder.tvJianTime.setText("监测时间：" + DateUtilsLx.getDateToStringHour(data.getMonitorTime()));

        holder.tvGongsuo.setText(data.getGongsuo() + "");
        holder.tvGongsuo2.setText("宫缩（" + data.getGongsuo() + ")");
        // 5555 is the value setDataNum and finalHandler store for a heart rate outside 50 to 210,
        // and it is shown as ---.
        if (data.getTaixin() == 5555) {
            holder.tvTaixin.setText("---");
        } else {
            holder.tvTaixin.setText(data.getTaixin() + "");
        }
        // handler2 and handlerShou write timeOn and shou on the bean, so each rebind shows their
        // latest values.
        holder.time.setText(data.getTimeOn());
        holder.tvShou.setText(data.getShou()+ "");

    }
    /**
     * Always reads the record at indexThis, not the holder's own row, and does nothing unless
     * index is from 0 up to data2's length. A heart rate of 45 or 215 stores 5555 and shows ---,
     * while 140 shows 140. The count comes from taixinShouIndexList at the same index, so that
     * list must have been built from this record's text.
     */
    private void setDataNum(int index, MyViewHolderThis holder) {
        if (index < chekedList.get(indexThis).getData2().length && index >= 0) {
            Listener.TimeData data = chekedList.get(indexThis).getData2()[index];
            if (data.heartRate < 50 || data.heartRate > 210) {
                chekedList.get(indexThis).setTaixin(5555);
            } else {
                chekedList.get(indexThis).setTaixin(data.heartRate);
            }
            chekedList.get(indexThis).setGongsuo(data.tocoWave);
            holder.tvGongsuo.setText(chekedList.get(indexThis).getGongsuo() + "");
            holder.tvGongsuo2.setText("宫缩（" + chekedList.get(indexThis).getGongsuo() + ")");
            if (chekedList.get(indexThis).getTaixin() == 5555) {
                holder.tvTaixin.setText("---");
            } else {
                holder.tvTaixin.setText(chekedList.get(indexThis).getTaixin() + "");
            }
            holder.tvShou.setText(taixinShouIndexList.get(index)+"");
        }
    }
    /**
     * Ticks every 1000 ms, advancing two samples per tick, so samples are read as 500 ms apart;
     * setTime stores the position as timeThis*500.
     */
    Handler finalHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs while a record plays and samples remain. For example, with 600 samples the
            // index goes 0, 2, …, 598 over 300 ticks, and the stored time goes from 0 to 299000.
            if (onIng && timeThis < chekedList.get(indexThis).getData2().length) {
                if (timeThis >= 0) {
                    final Listener.TimeData data = chekedList.get(indexThis).getData2()[timeThis];
                    if (data.heartRate < 50 || data.heartRate > 210) {
                        chekedList.get(indexThis).setTaixin(5555);
                    } else {
                        chekedList.get(indexThis).setTaixin(data.heartRate);
                    }
                    chekedList.get(indexThis).setGongsuo(data.tocoWave);
                    chekedList.get(indexThis).setTime(timeThis * 500);
                    Log.e("宫缩22", data.tocoWave + "   胎心" + data.heartRate + "   ");
                    if (!ishuadong) {
                        notifyDataSetChanged();
                    }
                    timeThis += 2;
                    Log.e("正在播放55", "ss");
                    // The next tick is posted only from this branch, so the end branch below is
                    // where the loop stops.
                    finalHandler.sendEmptyMessageDelayed(500,1000);
                }
                return;
            }
            // End of record: clear state and turn the row off; the loop stops here until the next
            // playback starts.
            ishuadong = false;
            shou = 0;
            timeThis = 0;
            onIng = false;
            chekedList.get(indexThis).setTime(0);
            chekedList.get(indexThis).setOn(false);
            finalHandler.removeMessages(500);
        }
    };
    /**
     * Once-per-second elapsed-time counter. It reschedules itself only while timeOn is below the
     * duration.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Log.e("handler2循环", "kk");
            // timeOn rises by one per tick until it reaches the duration; for example, a duration
            // of 125 gives 125 increments. The next tick is posted before the increment, and the
            // message after the last increment finds timeOn equal to the duration and posts
            // nothing more.
            if (timeOn < chekedList.get(indexThis).getDuration()) {
                handler2.sendEmptyMessageDelayed(600, 1000);
                timeOn++;
                String allTime = DaojishiUtils.getInstance().getTime(chekedList.get(indexThis).getDuration());
                chekedList.get(indexThis).setTimeOn(DaojishiUtils.getInstance().getTime(timeOn) + "/" + allTime);
                MyViewHolderThis myViewHolder = (MyViewHolderThis) msg.obj;
                if (!EmptyUtils.isEmpty(myViewHolder)) {
                    viewHolderTimeNo = myViewHolder;
                }
                if (!EmptyUtils.isEmpty(viewHolderTimeNo)) {
                    viewHolderTimeNo.time.setText(chekedList.get(indexThis).getTimeOn());
                }
            }
        }
    };
    List<Integer> taixinShouIndexList = new ArrayList<>();
    /**
     * Walks data2 one sample every 250 ms from timeShou, which is four samples a second against
     * finalHandler's two. It adds one to shou for each sample whose beatZd is 1 and stores the
     * count on the bean. For example, 400 samples take about 100 seconds.
     */
    public Handler handlerShou = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg1) {

            if (timeShou < chekedList.get(indexThis).getData2().length){
                if (chekedList.get(indexThis).getData2()[timeShou].beatZd == 1) {
                    shou++;
                    chekedList.get(indexThis).setShou(shou);
                }
                if (!ishuadong) {
                    notifyDataSetChanged();
                }
                timeShou++;
                // Posting happens only while samples remain, so this loop stops at the end of the
                // record.
                handlerShou.sendEmptyMessageDelayed(TIMESHOU, 250);
            } else {
                ishuadong = false;
                handlerShou.removeMessages(TIMESHOU);
            }
        }
    };
    /**
     * Row holder. ButterKnife.bind in the constructor fills the annotated fields from the item
     * view through the matching _ViewBinding class. idlePlayer gives each holder its own player,
     * which is handed to rows that are not on.
     */
    class MyViewHolderThis extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yun_time)
        TextView tvYunTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rv1_view)
        RelativeLayout rv1View;
        @BindView(R.id.tvline1_view)
        TextView tvline1View;
        @BindView(R.id.tv_jian_time)
        TextView tvJianTime;
        @BindView(R.id.rv)
        RelativeLayout rv;
        @BindView(R.id.tv_gongsuo)
        TextView tvGongsuo;
        @BindView(R.id.tv_gongsuo2)
        TextView tvGongsuo2;
        @BindView(R.id.tv_taixin)
        TextView tvTaixin;
        @BindView(R.id.tv_shou)
        TextView tvShou;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.reconnectBlueTv)
        TextView reconnectBlueTv;
        @BindView(R.id.playdemoView)
        PlaydemoView mPlaydemoView;
        @BindView(R.id.tv_on)
        TextView tvOn;
        final MediaPlayer idlePlayer = new MediaPlayer();

        public MyViewHolderThis(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
