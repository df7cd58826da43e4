/*
 * Lists recorded monitoring sessions in a RecyclerView and replays one of them. Tapping a row
 * downloads its sample file and its audio file, and once both arrive a rebind starts the audio and
 * three Handler loops. finalHandler steps through the samples every second into the row's heart
 * rate, contraction and time. handlerShou counts movement flags every 250 ms, and handler2
 * advances an elapsed-time label each second. All loops read the row at indexThis, share the
 * fields onIng, ishuadong, timeThis, timeShou and shou, and refresh through notifyDataSetChanged,
 * which reruns onBindViewHolder.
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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.TestAnswerBean;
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

public class TestAnswerWaitAdpter2 extends RecyclerView.Adapter{
    private boolean Change;
    private int ChangeIndex;
    private LayoutInflater mInflaster;
    /**
     * Rows shown. The constructor replaces this initial list with the caller's list, and the
     * callbacks below change its items in place.
     */
    List<TestAnswerBean.ObjectBean> chekedList = new ArrayList<>();
    private String fName = null;
    /**
     * Index of the next sample finalHandler shows. It is reset to 0 when another row is picked or
     * a session ends.
     */
    private int timeThis = 0;
    /**
     * Position of the row every handler reads. It is set when playback starts and must stay a
     * valid index into chekedList while the loops run.
     */
    private int indexThis = 0;
    /**
     * Running count of movement flags handlerShou has passed, written to the row with setShou.
     */
    private int shou = 0;
    /**
     * Next sample index for handlerShou.
     */
    int timeShou = 0;
    /**
     * Used only as handlerShou's message code, not as a delay; its ticks are 250 ms apart.
     */
    int TIMESHOU = 7000;
    private Context context;

    /**
     * The list is kept by reference, so the caller and this adapter see the same items.
     */
    public TestAnswerWaitAdpter2(Context context, List<TestAnswerBean.ObjectBean> checkedList) {
        super();
        this.context = context;
        this.chekedList = checkedList;
        mInflaster = LayoutInflater.from(context);
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        this.Change = change;
    }

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public void setChangeIndex(int changeIndex) {
        this.ChangeIndex = changeIndex;
    }

    @Override
    public int getItemCount() {
        return chekedList.size();
    }

    /** Stops the recording playing when the screen closes. */
    public void release() {
        playPlayer.release();
    }

    /**
     * Set after the first playback adjusts the stream volume. Nothing clears it, so the volume is
     * touched at most once per adapter.
     */
    boolean voice = false;

    List<MediaPlayer> mediaPlayerList = new ArrayList<>();
    /**
     * Single player for the row that is on. It is created with the adapter and cannot be reused
     * after release().
     */
    private final MediaPlayer playPlayer = new MediaPlayer();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolderThis.
        final MyViewHolderThis viewHolder = (MyViewHolderThis) viewHolder1;
        final TestAnswerBean.ObjectBean item = chekedList.get(position);
        setData(item, viewHolder);
        // The playing row always gets the adapter's one playback player, so seeking moves that
        // one; other rows get their holder's idle player.
        final MediaPlayer player = item.isOn() ? playPlayer : viewHolder.idlePlayer;
        // The listener is replaced on every bind, so the holder from the latest bind is the one
        // updated. Example: with a rate of 500 and a seek to 10000 ms, index is 20 and sample 20
        // is shown. Setting ishuadong stops finalHandler and handlerShou from refreshing the list,
        // so the values found by the seek stay on screen.
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                int curPos = player.getCurrentPosition();
                int index = curPos / viewHolder.mPlaydemoView.getRate();
                Log.e("滑动22", curPos + "kk下标" + indexThis);
                ishuadong = true;
                setDataNum(index, viewHolder);
            }
        });
        viewHolder.tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a row other than the current one ends the old session first. The shared
                // player stops, the old row is marked off and every counter is zeroed, so the new
                // session starts from sample 0.
                if (indexThis != position) {
                    if (playPlayer.isPlaying()) {
                        playPlayer.stop();
                    }
                    chekedList.get(indexThis).setOn(false);
                    shou = 0;
                    timeThis = 0;
                    onIng = false;
                    timeOn = 0;
                    timeShou =0;
                    ishuadong = false;
                }
                // Both downloads run in parallel. Only the audio callback flips the row to on, and
                // playback begins on a rebind once data2 is also filled.
                xiazaiTxt(position, chekedList.get(position).getHeartRateUrl(), player, viewHolder.mPlaydemoView);
                xiazaiMp3(position, chekedList.get(position).getContractionsUrl(), player, viewHolder.mPlaydemoView);
            }
        });
        // The view gets this bind's player, which is the shared one only for the row that is on.
        viewHolder.mPlaydemoView.setMediaPlay(player);
        // Whichever download finishes second triggers the rebind that passes this check.
        if (item.isOn() && item.getData2() != null) {
            if (!voice) {
                // A nonzero music volume is set to its own value, which only plays the feedback
                // sound; a muted stream is asked for 100.
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int curV = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (curV > 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curV, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                }
                voice = true;
            }
            viewHolder.mPlaydemoView.setDatas(item.getData2());
            // Every loop tick calls notifyDataSetChanged, so without this guard each rebind would
            // reset the player and zero timeOn.
            if (!onIng) {
                onIng = true;
                // A failed reset, data source or prepare is only logged, and start() still runs
                // afterwards.
                try {
                    player.reset();
                    // The file saved by xiazaiMp3. File.toString gives the path it was created
                    // with.
                    player.setDataSource(item.getFileMp3().toString());
                    player.prepare();

                } catch (Exception e) {
                    Log.e("播放错误", e.toString());
                }
                player.start();
                timeOn = 0;
                indexThis = position;
                // Removing before sending keeps one tick chain per handler; a restart without it
                // would add a second chain and double the rate.
                finalHandler.removeMessages(500);
                finalHandler.sendEmptyMessage(500);
                handler2.removeMessages(600);

                // Sent with code 0 and the holder as obj. removeMessages(600) above drops only the
                // tick chain left from an earlier session.
                Message message = new Message();
                message.obj = viewHolder;
                handler2.sendMessage(message);


                shou = 0;
                timeShou = 0;
                handlerShou.removeMessages(TIMESHOU);
                handlerShou.sendEmptyMessage(TIMESHOU);
            }
        }
        // finalHandler stores timeThis*500 here, so each rebind passes the current play position
        // to the view.
        viewHolder.mPlaydemoView.setTime(item.getTime());
    }

    /**
     * Gestational age is given in days and is split into weeks and remainder days. For example, 38
     * becomes 5 weeks 3 days. If both parts are 0, the text is cleared.
     */
    void setData(TestAnswerBean.ObjectBean item, MyViewHolderThis holder) {
        long yunWeek = item.getGestationalAge() / 7;
        long yunDay = item.getGestationalAge() % 7;
        if (yunWeek > 0) {
            if (yunDay > 0) {
                holder.tvYunTime.setText("孕周" + yunWeek + "周" + yunDay + "天");
            } else {
                holder.tvYunTime.setText("孕周" + yunWeek + "周");
            }
        } else {
            if (yunDay > 0)
                holder.tvYunTime.setText("孕周" + yunDay + "天");
            else
                holder.tvYunTime.setText("");
        }

        // Example: a duration of 45 is under one minute and shows as 时长:00:45.
        if (item.getDuration() / 60 > 0) {
            // Seconds are zero padded, so 125 shows as 2:05.
            holder.tvTime.setText("时长:" + item.getDuration() / 60 + ":" + String.format("%02d", item.getDuration() % 60));
        } else {
            holder.tvTime.setText("时长:00:" + String.format("%02d", item.getDuration() % 60));
        }
        holder.tvJianTime.setText("监测时间：" + DateUtilsLx.getDateToStringHour(item.getMonitorTime()));
        holder.tvGongsuo.setText(item.getGongsuo() + "");
        holder.tvGongsuo2.setText("宫缩（" + item.getGongsuo() + ")");
        // 5555 is the value setDataNum and finalHandler store when a heart rate falls outside 50
        // to 210, and it is shown as ---.
        if (item.getTaixin() == 5555) {
            holder.tvTaixin.setText("---");
        } else {
            holder.tvTaixin.setText(item.getTaixin() + "");
        }
        // Text written by handler2: elapsed time, a slash, then the total.
        holder.time.setText(item.getTimeOn());//播放进度
        holder.tvShou.setText(item.getShou() + "");//胎动
    }

    @Override
    public MyViewHolderThis onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view = mInflaster.inflate(R.layout.item_test_answer, viewGroup, false);
        MyViewHolderThis viewHolder = new MyViewHolderThis(view);
        return viewHolder;
    }

    class MyViewHolderThis extends RecyclerView.ViewHolder {


        TextView tvYunTime;
        TextView tvTime;
        RelativeLayout rv1View;
        TextView tvline1View;
        TextView tvJianTime;
        RelativeLayout rv;
        TextView tvGongsuo;
        TextView tvGongsuo2;
        TextView tvTaixin;
        TextView tvShou;
        TextView time;
        ImageView iv;
        TextView reconnectBlueTv;
        PlaydemoView mPlaydemoView;
        TextView tvOn;
        /**
         * Each holder has its own player, so rows that are off never hand playPlayer to their
         * view.
         */
        final MediaPlayer idlePlayer = new MediaPlayer();

        public MyViewHolderThis(View itemView) {
            super(itemView);
            // Fills the view fields through the binding class, which needs every id it looks up to
            // be in the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set by a seek. While true, the tick loops stop refreshing the list. It is reset at session
     * end or when another row is picked.
     */
    private boolean ishuadong = false;

    /**
     * For sample i, how many samples from 0 to i have the value 1 at list index 6. It is rebuilt
     * on each sample download.
     */
    List<Integer> taixinShouIndexList = new ArrayList<>();

    /**
     * Downloads a row's sample text, parses it as JSON into one TimeData per entry and stores the
     * array as the row's data2, then refreshes the list. Each entry needs at least ten integers,
     * since indices 0, 2, 3, 4, 5, 6 and 9 are read.
     */
    public void xiazaiTxt(final int position, String url, final MediaPlayer player, final PlaydemoView view) {
        Log.e("更新开始请求下载", " " + " jj");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        // Replaces the client shared by OkHttpUtils on every call. Timeouts are 150000
        // milliseconds each.
        OkHttpUtils.initClient(okHttpClient);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(context.getCacheDir().getAbsolutePath(), "data" + position + ".txt")
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", "" + ((int) (progress * 100)));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("更新错误", "" + e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        File qqAuto1 = null;
                        try {
                            qqAuto1 = new File("gson-2.2.1.jar");
                            if (qqAuto1 != null && qqAuto1.exists() && qqAuto1.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }
                        try {
                            String str = FileUtilsLx.readExternal(response.getAbsolutePath());
                            Log.e("下载文本完成", str);
                            Gson gson = new Gson();
                            List<List<Integer>> lists = gson.fromJson(str, TaixinSdkBean.class).getData();
                            Listener.TimeData timeDatas[] = new Listener.TimeData[lists.size()];
                            // Cleared before the loop so the counts cover this file only.
                            taixinShouIndexList.clear();
                            int index = 0;
                            for (int i = 0; i <= lists.size() - 1; i++) {
                                List<Integer> list2 = lists.get(i);
                                byte beatFatherState = list2.get(4).byteValue();
                                byte muscleTune = list2.get(5).byteValue();
                                byte heartTune = list2.get(6).byteValue();
                                byte clutterTune = list2.get(9).byteValue();
                                // Packs four flags into one byte: the low two bits of index 4,
                                // then bit 0 of index 5, 6 and 9 moved to bits 2, 3 and 4.
                                // Example: 3, 1, 0, 1 give 3 + 4 + 0 + 16 = 23.
                                byte status = (byte) ((beatFatherState & 0x03) + ((muscleTune << 2) & 0x04)
                                        + ((heartTune << 3) & 0x08) + ((clutterTune << 4) & 0x10));
                                timeDatas[i] = new Listener.TimeData(list2.get(0).intValue(), list2.get(3).intValue(), list2.get(2).intValue(), status, 0, 0, list2.get(6).intValue());
                                // Example: index-6 values 0, 1, 1, 0 give counts 0, 1, 2, 2.
                                if (list2.get(6) == 1) {
                                    index++;
                                }
                                taixinShouIndexList.add(index);
                            }
                            // position is the one captured at tap time, so the array goes to that
                            // row even if another row has been picked since.
                            chekedList.get(position).setData2(timeDatas);
                            notifyDataSetChanged();

                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("下载错误1", e.toString());
                        }

                    }
                });
    }


    /**
     * Downloads a row's audio into the cache dir as data plus the position with an .mp3 ending,
     * keeps the file on the row and marks that row as the only one on.
     */
    public void xiazaiMp3(final int position, String url, final MediaPlayer player, final PlaydemoView view) {
        Log.e("更新开始请求下载", " " + " jj");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(context.getCacheDir().getAbsolutePath(), "data" + position + ".mp3")
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", "" + ((int) (progress * 100)));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(" 下载错误2;更新错误", "" + e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        File qqAuto1 = null;
                        try {
                            qqAuto1 = new File("gson-2.2.1.jar");
                            if (qqAuto1 != null && qqAuto1.exists() && qqAuto1.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }
                        chekedList.get(position).setFileMp3(response);
                        // After this loop exactly one row is on, and onBindViewHolder gives that
                        // row the shared player.
                        for (int i = 0; i < chekedList.size(); i++) {
                            if (i == position) {
                                chekedList.get(i).setOn(true);

                            } else {
                                chekedList.get(i).setOn(false);
                            }
                        }
                        notifyDataSetChanged();
                    }


                });

    }


    /**
     * Holder last passed to handler2. Its time label gets the elapsed text on each tick.
     */
    MyViewHolderThis viewHolderTimeNo;

    /**
     * Elapsed seconds counted by handler2, reset to 0 at each start.
     */
    private long timeOn;

    /**
     * Shows one sample of the playing row directly on holder, without a list refresh. An
     * out-of-range index, such as a seek past the last sample, is ignored. The movement count is
     * read from taixinShouIndexList, so it jumps to that sample's count instead of counting
     * forward.
     */
    private void setDataNum(int index, MyViewHolderThis holder) {
        if (index < chekedList.get(indexThis).getData2().length && index >= 0) {
            Listener.TimeData timeData = chekedList.get(indexThis).getData2()[index];

            if (timeData.heartRate >= 50 && timeData.heartRate <= 210) {
                chekedList.get(indexThis).setTaixin(timeData.heartRate);
            } else {
                chekedList.get(indexThis).setTaixin(5555);
            }
            chekedList.get(indexThis).setGongsuo(timeData.tocoWave);
            holder.tvGongsuo.setText(chekedList.get(indexThis).getGongsuo() + "");
            holder.tvGongsuo2.setText("宫缩（" + chekedList.get(indexThis).getGongsuo() + ")");
            if (chekedList.get(indexThis).getTaixin() == 5555) {
                holder.tvTaixin.setText("---");
            } else {
                holder.tvTaixin.setText(chekedList.get(indexThis).getTaixin() + "");
            }
            holder.tvShou.setText(taixinShouIndexList.get(index) + "");
        }

    }

    /**
     * True while a session's loops run. Playback sets it; finalHandler clears it at the end, and
     * so does picking another row.
     */
    private boolean onIng;

    /**
     * Advances the elapsed-seconds counter once per second until it reaches the duration, and
     * stops rescheduling itself there. The holder from the first message is
     * cached for later ticks whose obj is null.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("handler2循环", "kk");
            // timeOn counts seconds, so a duration of 125 gives 125 ticks. The next tick is queued
            // before the label updates.
            if (timeOn < chekedList.get(indexThis).getDuration()) {
                handler2.sendEmptyMessageDelayed(600, 1000);
                timeOn++;
                String time = DaojishiUtils.getInstance().getTime(chekedList.get(indexThis).getDuration());
                chekedList.get(indexThis).setTimeOn(DaojishiUtils.getInstance().getTime(timeOn) + "/" + time);
                MyViewHolderThis holder = (MyViewHolderThis) msg.obj;
                if (!EmptyUtils.isEmpty(holder)) viewHolderTimeNo = holder;
                if (!EmptyUtils.isEmpty(viewHolderTimeNo)) {
                    viewHolderTimeNo.time.setText(chekedList.get(indexThis).getTimeOn());//播放进度
                }
            }
        }
    };
    Handler finalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Steps through samples on each 1000 ms tick. timeThis rises by 2 per tick and the time
            // written is timeThis*500, so each tick covers two samples.
            if (onIng) {
                // Example: with 7 samples, the ticks show samples 0, 2, 4 and 6. timeThis then
                // reaches 8 and the session ends.
                if (timeThis < chekedList.get(indexThis).getData2().length) {
                    if (timeThis < chekedList.get(indexThis).getData2().length) {
                        if (timeThis < 0) {

                        } else {

                            Listener.TimeData timeData = chekedList.get(indexThis).getData2()[timeThis];

                            if (timeData.heartRate >= 50 && timeData.heartRate <= 210) {
                                chekedList.get(indexThis).setTaixin(timeData.heartRate);
                            } else {
                                chekedList.get(indexThis).setTaixin(5555);
                            }
                            chekedList.get(indexThis).setGongsuo(timeData.tocoWave);
                            // Milliseconds of playback at 500 per sample, so sample 6 sets 3000.
                            chekedList.get(indexThis).setTime(timeThis * 500);
                            Log.e("宫缩22", timeData.tocoWave + "   胎心" + timeData.heartRate + "   ");
                            if (!ishuadong) {
                                notifyDataSetChanged();
                            }
                            timeThis++;
                            timeThis++;
                            Log.e("正在播放55", "ss");
                            finalHandler.sendEmptyMessageDelayed(500, 1000);

                        }
                    }
                } else {
                    // Once the end is reached or playback is off, it resets and stops polling.
                    ishuadong = false;
                    shou = 0;
                    timeThis = 0;
                    onIng = false;
                    chekedList.get(indexThis).setTime(0);
                    // With the row off, the next rebind gives it its holder's idle player.
                    chekedList.get(indexThis).setOn(false);
                    finalHandler.removeMessages(500);
                }
            } else {
                // Reached when a tick arrives after onIng was cleared, for example by tapping
                // another row, and ends the chain the same way.
                ishuadong = false;
                shou = 0;
                timeThis = 0;
                onIng = false;
                chekedList.get(indexThis).setTime(0);
                chekedList.get(indexThis).setOn(false);
                finalHandler.removeMessages(500);
            }
        }
    };

    public Handler handlerShou = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Counts movement flags one sample per 250 ms tick, and stops rescheduling past the
            // end.
            if (timeShou < chekedList.get(indexThis).getData2().length) {
                // Samples are checked in order, so shou ends as the number of samples whose beatZd
                // is 1. Example: 400 samples take 100 seconds to count.
                if (chekedList.get(indexThis).getData2()[timeShou].beatZd == 1) {
                    shou++;
                    chekedList.get(indexThis).setShou(shou);
                }
                if (!ishuadong) {
                    notifyDataSetChanged();
                }
                timeShou++;
                handlerShou.sendEmptyMessageDelayed(TIMESHOU, 250);
            } else {
                // Past the end the loop stops, and the count shown stays at its final total.
                ishuadong = false;
                handlerShou.removeMessages(TIMESHOU);
            }
        }
    };


}
