/*
 * Plays a video from a URL inside a dialog, with a play/pause button, a controller bar showing
 * elapsed and total time, and an optional thumbnail. The caller passes a start position and
 * whether to autoplay; once the player is prepared it seeks to that position and either starts or
 * stays paused. A background thread posts a message every second, and the handler, on the thread
 * that built the dialog, refreshes the bar and the elapsed time while the video plays. The back
 * button pauses and reports the position and playing state to the listener, so a caller can reopen
 * the dialog where it left off.
 */
package com.norravex.widget.dialog;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CustomVideoView;

public class VideoDialog extends BaseDialog {
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is the only message handled, and ticks while the video is paused or not yet
            // playing change nothing.
            if (msg.what == 0) {
                if (videoView.isPlaying()) {
                    int max = videoView.getDuration();
                    int cp = videoView.getCurrentPosition();
                    // For cp = 125000 ms: 125000 % 60000 / 1000 = 5 and 125000 / 60000 =
                    // 2, shown as "02:05". Minutes keep counting past a whole hour.
                    int sec = cp % 60000 / 1000;
                    int minutes = cp / (1000 * 60);

                    // The tick updates the secondary progress, the same track that onPrepared and
                    // onCompletion set, so all three agree.
                    progressBar.setMax(max);
                    progressBar.setSecondaryProgress(cp);
                    currentTime.setText(String.format("%02d:%02d", minutes, sec));
                }
            }
        }
    };
    private CustomVideoView videoView;
    private String videoUrl;
    private String thumbnailPath;
    private int progress;
    private boolean isPlayer;
    private OnVideoPlayerMinimizeListener listener;
    private ImageView videoStatus;
    private FrameLayout controller;
    private ImageView videoThumbnail;
    private TextView totalTime;
    private ProgressBar progressBar;
    private TextView currentTime;
    private ImageView back;
    private Activity activity;

    /**
     * progress is a start position in milliseconds passed to seekTo, and isplayer chooses autoplay
     * after preparation. listener must be non-null because the back button calls it without a
     * check.
     */
    public VideoDialog(Activity activity, String videoUrl, String thumbnailPath, int progress, boolean isplayer,
                       OnVideoPlayerMinimizeListener listener) {
        super(activity);
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.thumbnailPath = thumbnailPath;
        this.progress = progress;
        this.isPlayer = isplayer;
        this.listener = listener;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_video;
    }

    @Override
    protected void initView() {
        videoView = findViewById(R.id.videoView);

        videoStatus = findViewById(R.id.videoStatus);
        currentTime = findViewById(R.id.currentTime);
        totalTime = findViewById(R.id.totalTime);
        progressBar = findViewById(R.id.progressBar);

        controller = findViewById(R.id.controller);
        videoThumbnail = findViewById(R.id.videoThumbnail);
        back = findViewById(R.id.back);

        // The first tap hides the thumbnail. When the video is playing, a tap pauses it and shows
        // the status icon and controller; otherwise it starts the video and hides both. onPrepared
        // enables clicks through setClickable(true).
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

        // Ticks the handler once a second to refresh the playback progress
        new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sent from the worker thread; handleMessage then runs on the handler's Looper
                // thread.
                handler.sendEmptyMessage(0);
            }
        }).start();

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initData() {
        // This uses views bound in initView, so initView must run before initData.
        videoView.setVideoURI(Uri.parse(videoUrl));
        // The thumbnail is shown only for a paused start from position 0 with a path; when
        // resuming or autoplaying it is left as the layout set it.
        if (!isPlayer && progress == 0 && thumbnailPath != null) {
            videoThumbnail.setVisibility(View.VISIBLE);
            GlideUtilsLx.setImgeView(videoThumbnail, thumbnailPath);
        }

        videoView.setOnPreparedListener(mp -> {
            videoStatus.setClickable(true);
            // Seeks to the caller's resume point; 0 starts from the beginning.
            videoView.seekTo(progress);
            int max = videoView.getDuration();
            // Same mm:ss split as the tick, applied to the full duration.
            int sec = max % 60000 / 1000;
            int minutes = max / (1000 * 60);

            progressBar.setMax(max);
            // Fills the bar up to the resume point before the first tick arrives.
            progressBar.setSecondaryProgress(progress);
            totalTime.setText(String.format("%02d:%02d", minutes, sec));
            if (isPlayer) {

                videoView.start();
                videoThumbnail.setVisibility(View.GONE);
                videoStatus.setImageResource(R.drawable.icon_video_player);
                videoStatus.setVisibility(View.GONE);
                controller.setVisibility(View.INVISIBLE);
            } else {
                // Stays paused at the seek position until the status button is tapped.
                videoView.pause();
                videoStatus.setImageResource(R.drawable.icon_video_stop);
                videoStatus.setVisibility(View.VISIBLE);
                controller.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            int max = videoView.getDuration();
            // Fills the bar and sets elapsed equal to total, since the last tick may have stopped
            // short of the end.
            progressBar.setSecondaryProgress(max);

            int sec = max % 60000 / 1000;
            int minutes = max / (1000 * 60);
            currentTime.setText(String.format("%02d:%02d", minutes, sec));
            totalTime.setText(String.format("%02d:%02d", minutes, sec));
        });

        videoView.setOnErrorListener((mp, what, extra) -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            // Shows the icon and controller, then returns false, so the error is not marked as
            // handled.
            return false;
        });

        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                ToastUtil.showMessage("加载中...");
                // The start of buffering shows a loading toast; every info code is reported as
                // handled.
                return true;
            }
            return true;
        });

        videoView.setOnClickListener(v -> {
            // Tapping the video toggles the controller and the status icon together.
            if (controller.getVisibility() == View.VISIBLE) {
                controller.setVisibility(View.INVISIBLE);
                videoStatus.setVisibility(View.GONE);
            } else {
                controller.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
            }
        });

        back.setOnClickListener(v -> {
            // isPlaying has to be read before pause(), because after pausing it is false.
            boolean wasPlaying = videoView.isPlaying();
            videoView.pause();
            listener.onVideoMinimize(videoView.getCurrentPosition(), wasPlaying); // Hand the current progress back to the caller
            // dismiss() leads to onStop, which stops playback.
            dismiss();
        });
    }

    @Override
    protected void initWindow() {
        windowDeploy(-1,-1,Gravity.CENTER);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same teardown runs whether the dialog closes through back or some other way.
        videoView.pause();
        videoView.stopPlayback(); // Stop playback and release resources
    }

    public interface OnVideoPlayerMinimizeListener {

        /**
         * currentPosition is in milliseconds and can be passed back as the progress of a new
         * VideoDialog, and isPlaying can be passed as isplayer.
         */
        void onVideoMinimize(int currentPosition, boolean isPlaying);
    }
}
