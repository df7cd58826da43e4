/*
 * Plays a video from a URL in a dialog, starting at a given millisecond position either playing or
 * paused. When the back button closes it, the position and play state go back to a listener.
 * initView binds the views, wires the play/pause toggle and seek bar, and starts a thread that
 * posts a tick each second to the handler that refreshes the position display. initData relies on
 * those bound views and sets the source and the player callbacks. Once prepared, the video seeks
 * to the start position and sets up its controls; onStop ends the ticks and releases playback.
 */
package com.ixrarel.user.business.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CustomVideoView;
import com.norravex.widget.dialog.BaseDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;

public class FVideoDialog extends BaseDialog {
    private Activity activity;
    private CustomVideoView videoView;
    private ImageView videoStatus;
    private TextView currentTime;
    private TextView totalTime;
    private SeekBar seekBar;
    private FrameLayout controller;
    private ImageView videoThumbnail;
    private ImageView back;
    private String videoUrl;
    private String thumbnailPath;
    /**
     * Start position in milliseconds, passed to seekTo once the video is prepared.
     */
    private int progress;
    /**
     * Whether the video resumes playing when the dialog opens; also decides whether the thumbnail
     * is shown.
     */
    private boolean isPlayer;
    /**
     * Written by onStop on the main thread and read by the tick thread, so it is volatile.
     */
    private volatile boolean stopped;

    public interface OnVideoPlayerMinimizeListener {
        void onVideoMinimize(int progress, boolean isPlaying);
    }

    private OnVideoPlayerMinimizeListener listener;

    /**
     * Only stores the arguments for initData; no view is touched here, since views are bound in
     * initView.
     */
    public FVideoDialog(Activity activity, String videoUrl, String thumbnailPath, int progress, boolean isPlayer, OnVideoPlayerMinimizeListener listener) {
        super(activity);
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.thumbnailPath = thumbnailPath;
        this.progress = progress;
        this.isPlayer = isPlayer;
        this.listener = listener;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_video_f;
    }

    @Override
    protected void initData() {
        videoView.setVideoURI(Uri.parse(videoUrl));
        // The thumbnail covers the video only when it opens paused at the very start and a path is
        // given; the play toggle hides it again.
        if (!isPlayer && progress == 0 && null != thumbnailPath) {
            videoThumbnail.setVisibility(View.VISIBLE);
            GlideUtilsLx.setImgeView(videoThumbnail, thumbnailPath);
        }
        videoView.setOnPreparedListener(mp -> {
            videoStatus.setClickable(true);
            // Duration and position are in milliseconds; the format shows minutes and seconds,
            // minutes counting past the hour, e.g. 3725000 ms shows 62:05.
            videoView.seekTo(progress);
            int videoTotalTime = videoView.getDuration();
            seekBar.setMax(videoTotalTime);
            // The playback position is drawn as the seek bar's secondary progress here, on
            // completion and in the handler.
            seekBar.setSecondaryProgress(progress);
            totalTime.setText(Listener.formatTime(videoTotalTime / 1000));
            if (isPlayer) {
                videoView.start();
                videoThumbnail.setVisibility(View.GONE);
                videoStatus.setImageResource(R.drawable.icon_video_player);
                videoStatus.setVisibility(View.GONE);
                controller.setVisibility(View.INVISIBLE);
            } else {
                videoView.pause();
                videoStatus.setImageResource(R.drawable.icon_video_stop);
                videoStatus.setVisibility(View.VISIBLE);
                controller.setVisibility(View.VISIBLE);
            }
            // The simulated click toggles the paused state just set, so a dialog opened as paused
            // starts playing; one opened as playing keeps playing.
            if (!isPlayer) videoStatus.performClick();
        });
        // On completion, the position labels and the secondary progress are set to the full
        // duration and the controls stay visible.
        videoView.setOnCompletionListener(mp -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            int videoTotalTime = videoView.getDuration();
            seekBar.setSecondaryProgress(videoTotalTime);
            currentTime.setText(Listener.formatTime(videoTotalTime / 1000));
            totalTime.setText(Listener.formatTime(videoTotalTime / 1000));
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            // Returning false leaves the error unhandled, and under MediaPlayer's contract that
            // also triggers the completion callback.
            return false;
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                ToastUtil.showMessage("加载中...");
            }
            // Every info event is reported as handled; only buffering start shows a toast.
            return true;
        });
        // Tapping the video only shows or hides the controls; playback is unchanged.
        videoView.setOnClickListener(v -> {
            if (controller.getVisibility() == View.VISIBLE) {
                controller.setVisibility(View.INVISIBLE);
                videoStatus.setVisibility(View.GONE);
            } else {
                controller.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
            }
        });
        back.setOnClickListener(v -> {
            // The play state is read before pausing so the listener receives it.
            boolean isPlaying = videoView.isPlaying();
            videoView.pause();
            // The position is read after the pause, so it is the point where playback stopped.
            listener.onVideoMinimize(videoView.getCurrentPosition(), isPlaying);
            dismiss();
        });
    }

    @Override
    protected void initView() {
        videoView = (CustomVideoView) findViewById(R.id.videoView);
        videoStatus = (ImageView) findViewById(R.id.videoStatus);
        currentTime = (TextView) findViewById(R.id.currentTime);
        totalTime = (TextView) findViewById(R.id.totalTime);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        controller = (FrameLayout) findViewById(R.id.controller);
        videoThumbnail = (ImageView) findViewById(R.id.videoThumbnail);
        back = (ImageView) findViewById(R.id.back);

        // Toggles on the live isPlaying state. The prepared callback also runs this through
        // performClick.
        videoStatus.setOnClickListener(v -> {
            videoThumbnail.setVisibility(View.GONE);
            if (videoView.isPlaying()) {
                videoView.pause();
                videoStatus.setImageResource(R.drawable.icon_video_stop);
                videoStatus.setVisibility(View.VISIBLE);
                controller.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                videoStatus.setImageResource(R.drawable.icon_video_player);
                videoStatus.setVisibility(View.GONE);
                controller.setVisibility(View.INVISIBLE);
            }
        });
        // Posts a tick every second until the dialog stops, and the handler only updates the
        // views while the video is playing.
        new Thread(() -> {
            while (!stopped) {
                // An interrupt is only logged, and the loop keeps running until stopped is set.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
            }

            // Dragging pauses playback. Releasing seeks to the bar's value in milliseconds and
            // always starts playing, so a release at 30000 resumes from 30 seconds even if the
            // video was paused.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.seekTo(seekBar.getProgress());
                videoView.start();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks update the display only while playing, so a paused video keeps its last shown
            // position. The seek bar maximum is refreshed from the duration on each tick.
            if (msg.what == 0
                    && videoView.isPlaying()) {
                int totalTime = videoView.getDuration();
                int currentTime1 = videoView.getCurrentPosition();
                seekBar.setMax(totalTime);
                seekBar.setSecondaryProgress(currentTime1);
                currentTime.setText(Listener.formatTime(currentTime1 / 1000));
            }
        }
    };

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initWindow() {
        windowDeploy(-1, -1, Gravity.CENTER);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Setting stopped ends the tick loop after its current sleep, and removing queued ticks
        // drops pending updates before playback is released.
        stopped = true;
        handler.removeMessages(0);
        videoView.pause();
        videoView.stopPlayback();
    }
}
