/*
 * Lists recorded monitoring sessions one row each and plays one row at a time: tapping a row's
 * on-text downloads its heart-rate JSON and its audio, and once both have arrived getView starts
 * that row's MediaPlayer. Three main-thread Handlers then drive the playing row chosen by
 * indexThis: one walks the decoded samples for heart rate, contraction value and progress, one
 * counts elapsed seconds, one counts flagged samples. Each tick writes into the row's bean and
 * calls notifyDataSetChanged, so getView redraws from the beans, while the onIng flag keeps those
 * redraws from restarting playback. Seeking in the PlaydemoView maps the player position back to a
 * sample through setDataNum.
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
import com.ixrarel.user.bean.TestAnswerBean;
import com.ixrarel.user.business.home.bean.TaixinSdkBean;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;
import com.ixrarel.user.utils.lx.DaojishiUtils;
import com.ixrarel.user.utils.lx.DateUtilsLx;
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

public class TestAnswerWaitAdpter extends BaseAdapter {
    private Context context;
    /**
     * Holder of the row bound most recently by getView; setData and setDataNum write through it,
     * so their direct writes land on whichever row was last bound.
     */
    ViewHolder viewHolder = null;
    /**
     * Replaced by the list given to the constructor; row beans are read and changed in place by
     * the handlers and download callbacks.
     */
    List<TestAnswerBean.ObjectBean> chekedList = new ArrayList<>();
    private String fName = null;
    /**
     * Sample index read by finalHandler, advanced by two per tick and reset to 0 on a row switch
     * or at the end of playback.
     */
    private int timeThis = 0;
    /**
     * Row that is playing or last played; every handler and setDataNum read their bean at this
     * index, so it must be a valid row position.
     */
    private int indexThis = 0;
    /**
     * Running count of samples with beatZd 1, reset on a row switch, at playback start and at the
     * end.
     */
    private int shou = 0;
    /**
     * Change and ChangeIndex are only read and written through their accessors here.
     */
    private boolean Change;
    private int ChangeIndex;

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

    public TestAnswerWaitAdpter(Context context, List<TestAnswerBean.ObjectBean> listMp3s) {
        this.context = context;
        this.chekedList = listMp3s;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Row recycling: a new row is inflated and gets a holder stored as its tag, while a
        // recycled row reuses the holder from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_test_answer, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TestAnswerBean.ObjectBean data = chekedList.get(i);
        setData(data);


        // Adds at most one player per call until there are as many players as rows; the player for
        // a row is then picked by its position i.
        if (mediaPlayerList.size() < chekedList.size()) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayerList.add(mediaPlayer);
        }
        final MediaPlayer player = mediaPlayerList.get(i);
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                int timel = player.getCurrentPosition();
                // A sample covers 500 ms of audio, so a seek to 12,300 ms selects sample 24.
                int ji = timel / 500;
                Log.e("滑动22", timel + "kk");
                setDataNum(ji);

            }
        });
        viewHolder.tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to another row pauses the previous row's player and resets every
                // counter, so the tickers start over for the new row.
                if (indexThis != i) {
                    MediaPlayer previous = mediaPlayerList.get(indexThis);
                    if (previous.isPlaying()) {
                        previous.pause();
                    }
                    shou = 0;
                    timeThis = 0;
                    onIng = false;
                    timeOn = 0;
                    timeShou = 0;

                }

                // Both downloads start together and finish in either order. Only the mp3 callback
                // marks the row as on; getView starts playback once data2 is also filled.
                xiazaiTxt(i, chekedList.get(i).getHeartRateUrl(), player, viewHolder.mPlaydemoView);
                xiazaiMp3(i, chekedList.get(i).getContractionsUrl(), player, viewHolder.mPlaydemoView);

            }

        });
        viewHolder.mPlaydemoView.setMediaPlay(player);
        // Playback setup runs only for the row marked on by the mp3 download and only once its
        // samples are decoded; until then the row shows only its static values.
        if (data.isOn() && data.getData2() != null) {
            // Runs once per adapter: a nonzero music volume is set again with FLAG_PLAY_SOUND, and
            // a zero volume is raised.
            if (!voice) {
                //音量为0时调高音量
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int ying39 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (ying39 > 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ying39, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    int toInt = 100;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toInt, AudioManager.FLAG_PLAY_SOUND);
                }
                voice = true;
            }
            viewHolder.mPlaydemoView.setDatas(data.getData2());

            // Setup and prepare failures are only logged, and the tickers below still start.
            try {
                player.setDataSource(data.getFileMp3().toString());
                player.prepare();
            } catch (Exception e) {

                Log.e("播放错误", e.toString());
            }


            // Each handler tick calls notifyDataSetChanged, which re-enters getView; onIng lets
            // only the first bind after the row is marked on start the player and the three
            // tickers, and removeMessages before each send keeps one chain per ticker.
            if (!onIng) {
                onIng = true;
                player.start();
                timeOn = 0;
                indexThis = i;
                //正常播放
                finalHandler.removeMessages(500);
                finalHandler.sendEmptyMessage(500);

                //正常播放 时间
                handler2.removeMessages(600);
                handler2.sendEmptyMessage(600);
                //正常播放 手动
                shou = 0;
                timeShou = 0;
                handlerShou.removeMessages(TIMESHOU);
                handlerShou.sendEmptyMessage(TIMESHOU);


            }

        }
        // Passes the progress in ms that finalHandler stored for this row to the view.
        viewHolder.mPlaydemoView.setTime(data.getTime());
        return view;
    }

    public boolean isChange() {
        return Change;
    }

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public void setChange(boolean change) {
        Change = change;

    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    /**
     * Gestational age is in days, shown as weeks plus days; e.g. 40 gives "孕周5周5天" and 35 gives
     * "孕周5周". At 0 the text is cleared.
     */
    void setData(TestAnswerBean.ObjectBean data) {
        long zhou = data.getGestationalAge() / 7;
        long tian = data.getGestationalAge() % 7;
        if (zhou > 0) {
            if (tian > 0) {
                viewHolder.tvYunTime.setText("孕周" + zhou + "周" + tian + "天");
            } else {
                viewHolder.tvYunTime.setText("孕周" + zhou + "周");
            }
        } else {
            if (tian > 0) {
                viewHolder.tvYunTime.setText("孕周" + tian + "天");
            } else {
                viewHolder.tvYunTime.setText("");
            }
        }
        // Duration is in seconds: 125 gives "时长:2:5" and 45 gives "时长:00:45".
        if (data.getDuration() / 60 > 0) {
            viewHolder.tvTime.setText("时长:" + data.getDuration() / 60 + ":" + data.getDuration() % 60);

        } else {
            viewHolder.tvTime.setText("时长:00:" + data.getDuration() % 60);
        }
        viewHolder.tvJianTime.setText("监测时间：" + DateUtilsLx.getDateToStringHour(data.getMonitorTime()));
        viewHolder.tvGongsuo.setText("" + data.getGongsuo());
        viewHolder.tvGongsuo2.setText("宫缩（" + data.getGongsuo() + ")");
        //胎心
        if (data.getTaixin() == 5555) {
            // 5555 is the value stored for heart rates outside 50 to 210 and is shown as "---".
            viewHolder.tvTaixin.setText("---");
        } else {
            viewHolder.tvTaixin.setText("" + data.getTaixin());
        }
        // The elapsed text and the count come from handler2 and handlerShou through the bean.
        viewHolder.time.setText(data.getTimeOn());
        viewHolder.tvShou.setText("" + data.getShou());
    }

    /**
     * Set after the first volume check, so the stream volume is changed at most once.
     */
    boolean voice = false;
    /**
     * One player per row position, kept for the adapter's lifetime.
     */
    List<MediaPlayer> mediaPlayerList = new ArrayList<>();

    /**
     * Its views are filled in by the ButterKnife binding when the holder is built.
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


    /**
     * Ticks once per second and reschedules itself until elapsed reaches the duration. It builds the "elapsed/total"
     * text for the playing row until elapsed reaches the duration.
     */
    private Handler handler2 = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The next tick is sent before the counter grows, and the chain stops on the tick
            // where timeOn already equals the duration; a 90 s session runs 90 counting ticks.
            if (timeOn < chekedList.get(indexThis).getDuration()) {
                handler2.sendEmptyMessageDelayed(600, 1000);
                timeOn = timeOn + 1;
                String duration = DaojishiUtils.getInstance().getTime(chekedList.get(indexThis).getDuration());
                chekedList.get(indexThis).setTimeOn(DaojishiUtils.getInstance().getTime(timeOn) + "/" + duration);

            }
        }
    };
    /**
     * Sample index for handlerShou; TIMESHOU is only its message code.
     */
    int timeShou = 0;
    int TIMESHOU = 7000;

    /**
     * Ticks every 250 ms, one sample per tick. It counts samples whose beatZd is 1 into shou, then
     * redraws. After the last sample it stops rescheduling.
     */
    public Handler handlerShou = new Handler() {
        @Override

        public void handleMessage(Message msg) {

            // Reads data2 of the playing row, so it depends on the heart-rate download having
            // filled it.
            if (timeShou < chekedList.get(indexThis).getData2().length) {
                if (chekedList.get(indexThis).getData2()[timeShou].beatZd == 1) {
                    shou = shou + 1;
                    chekedList.get(indexThis).setShou(shou);
                }
                // Redraws on every tick, even when the count did not change, so the row refreshes
                // every 250 ms.
                notifyDataSetChanged();
                timeShou++;
                handlerShou.sendEmptyMessageDelayed(TIMESHOU, 250);
            } else {
                // Drops any pending tick; this chain stays stopped until playback starts again.
                handlerShou.removeMessages(TIMESHOU);

            }
        }
    };
    /**
     * True from the start of playback until finalHandler runs out of samples or the user switches
     * rows.
     */
    private boolean onIng;
    /**
     * Seconds elapsed, counted by handler2.
     */
    private long timeOn;


    /**
     * Updates the displayed values from the sample under a seek position. Indices outside the
     * array are ignored. It writes to the most recently bound viewHolder and then redraws, so
     * each row shows its own values again.
     */
    private void setDataNum(int time) {
        // With 100 samples only indices 0 to 99 pass.
        if (time < chekedList.get(indexThis).getData2().length&&time>=0) {
            Listener.TimeData fileData = chekedList.get(indexThis).getData2()[time];
            //胎心判断
            if (fileData.heartRate >= 50 && fileData.heartRate <= 210) {
                chekedList.get(indexThis).setTaixin(fileData.heartRate);
            } else {
                //异常胎心
                chekedList.get(indexThis).setTaixin(5555);
            }
            chekedList.get(indexThis).setGongsuo(fileData.tocoWave);

            viewHolder.tvGongsuo.setText("" + chekedList.get(indexThis).getGongsuo());
            viewHolder.tvGongsuo2.setText("宫缩（" + chekedList.get(indexThis).getGongsuo() + ")");
            //胎心
            if (chekedList.get(indexThis).getTaixin() == 5555) {
                viewHolder.tvTaixin.setText("---");
            } else {
                viewHolder.tvTaixin.setText("" + chekedList.get(indexThis).getTaixin());
            }
            viewHolder.time.setText(chekedList.get(indexThis).getTimeOn());
            viewHolder.tvShou.setText("" + chekedList.get(indexThis).getShou());
            notifyDataSetChanged();
        }
    }

    /**
     * The playback ticker runs every 1000 ms. Each tick advances two samples and sets the progress
     * in ms as index×500; e.g. timeThis 10 gives 5000. It stops once playback ends.
     */
    Handler finalHandler = new Handler() {
        @Override

        public void handleMessage(Message msg1) {
            // With 7 samples the ticks handle indices 0, 2, 4 and 6, and index 8 falls through to
            // the end branch; onIng turned false by a row switch also ends the chain on its next
            // tick.
            if (onIng && timeThis < chekedList.get(indexThis).getData2().length) {
                if (timeThis < chekedList.get(indexThis).getData2().length && timeThis >= 0) {
                    chekedList.get(indexThis).setTime(timeThis * 500);
                    Listener.TimeData data = chekedList.get(indexThis).getData2()[timeThis];
                    //胎心判断
                    if (data.heartRate >= 50 && data.heartRate <= 210) {
                        chekedList.get(indexThis).setTaixin(data.heartRate);
                    } else {
                        //异常胎心
                        chekedList.get(indexThis).setTaixin(5555);
                    }
                    chekedList.get(indexThis).setGongsuo(data.tocoWave);
                    Log.e("宫缩22", data.tocoWave + "   胎心" + data.heartRate + "   ");
                    notifyDataSetChanged();
                    // The step is two samples per 1000 ms tick, as the seek mapping uses one
                    // sample per 500 ms.
                    timeThis = timeThis + 2;

                    Log.e("正在播放55","ss");
                    // Rescheduling happens only in this branch, so the chain ends once the end
                    // branch has run.
                    finalHandler.sendEmptyMessageDelayed(500, 1000);
                }
            } else {
                // At the end the counters reset and the row is marked off, so later getView calls
                // skip the playback block until the row is downloaded again.
                shou = 0;
                timeThis = 0;
                onIng = false;
                //播放完成后  清空时间
                chekedList.get(indexThis).setTime(0);

                chekedList.get(indexThis).setOn(false);
                finalHandler.removeMessages(500);


            }
        }

    };

    /**
     * Downloads the row's heart-rate JSON to the app's cache directory, named after the row index
     * as "data" + i + ".txt", so a later download of the same row replaces an earlier one.
     */
    public void xiazaiTxt(final int i, final String path, final MediaPlayer mediaPlayer, final PlaydemoView playdemoView) {
        Log.e("更新开始请求下载", "  jj");
        // Each call builds a client with 150 s timeouts and installs it as the shared OkHttpUtils
        // client before sending the request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils//
                .get()//
                .url(path)//
                .build()//
                .execute(new FileCallBack(context.getCacheDir().getAbsolutePath(), "data" + i + ".txt")//
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", "" + (int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a log line is written and data2 stays unset, so this tap
                        // never starts playback.
                        Log.e("更新错误", "" + e);
                    }

                    @Override
                    public void onResponse(File file, int id) {


                        try {
                            File tmpFile = new File("gson-2.2.1.jar");
                            if (tmpFile.exists() && tmpFile.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }
                        try {
                            String text = FileUtilsLx.readExternal(file.getAbsolutePath());
                            Log.e("下载文本完成", text);
                            List<List<Integer>> dataBeans;


                            Gson gson = new Gson();

                            // The JSON holds a data array of integer lists, one list per sample;
                            // the loop reads entries 0, 2, 3, 4, 5, 6 and 9, so each list needs at
                            // least ten entries.
                            dataBeans = gson.fromJson(text, TaixinSdkBean.class).getData();

                            Listener.TimeData[] data2 = new Listener.TimeData[dataBeans.size()];
                            for (int k = 0; k <= dataBeans.size() - 1; k++) {
                                List<Integer> list = dataBeans.get(k);
                                //把各状态值合成一个状态字节
                                byte b2 = (byte) list.get(4).intValue();
                                // Status byte: bits 0 to 1 from entry 4, bit 2 from the low bit of
                                // entry 5, bit 3 from entry 6, bit 4 from entry 9. Entries 2, 1, 1
                                // and 0 give 2 + 4 + 8 + 0 = 14, and because the bits do not
                                // overlap, the sum equals a bitwise or.
                                byte zhuan3 = 3;

                                byte ps = (byte) ((b2 & zhuan3));


                                byte pl = (byte) ((((byte) (list.get(5).intValue()) << 2) & 4));
                                byte fm = (byte) ((((byte) (list.get(6).intValue()) << 3) & 8));
                                byte fh = (byte) ((((byte) (list.get(9).intValue()) << 4) & 16));
                                data2[k] = new Listener.TimeData(list.get(0).intValue(), list.get(3).intValue(), list.get(2).intValue(), (byte) (ps + pl + fm + fh), 0, 0, list.get(6).intValue());
                            }

                            // Storing data2 and redrawing lets getView start playback if the mp3
                            // callback has already marked this row on.
                            chekedList.get(i).setData2(data2);
                            notifyDataSetChanged();

                        } catch (IOException e) {
                            // A read failure is logged and leaves data2 unset.
                            e.printStackTrace();

                            Log.e("下载错误1", e.toString());
                        }


                    }
                });

    }


    /**
     * Downloads the row's audio to "data" + index + ".mp3" in the app's cache directory. Every call
     * for the same row overwrites that file.
     */
    public void xiazaiMp3(final int index, final String path, final MediaPlayer mediaPlayer, final PlaydemoView playdemoView) {
        Log.e("更新开始请求下载", "  jj");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils//
                .get()//
                .url(path)//
                .build()//
                .execute(new FileCallBack(context.getCacheDir().getAbsolutePath(), "data" + index + ".mp3")//
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", "" + (int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed audio download leaves the row unmarked, so nothing plays.
                        Log.e(" 下载错误2;更新错误", "" + e.toString());
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        try {
                            File tmpFile = new File("gson-2.2.1.jar");
                            if (tmpFile.exists() && tmpFile.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }


                        // getView later passes this file's path string to setDataSource.
                        chekedList.get(index).setFileMp3(file);

                        // Marks this row on and clears every other row, so at most one row enters
                        // the playback block in getView.
                        for (int ii = 0; ii < chekedList.size(); ii++) {
                            if (ii == index) {
                                chekedList.get(ii).setOn(true);
                            } else {
                                chekedList.get(ii).setOn(false);
                            }
                        }
                        notifyDataSetChanged();

                    }
                });

    }

}
