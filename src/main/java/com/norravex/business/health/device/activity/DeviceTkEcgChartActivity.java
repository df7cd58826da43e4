/*
 * Replays a stored ECG recording passed as the serializable extra "data". It opens the result file
 * at the path the result names, binds the progress bar as mediator, and fills the summary figures.
 * Progress-bar moves call seekBarChange and scrolls call waveChange, which moves the file position
 * and then calls seekBarChange too. seekBarChange draws a 750-sample window at the given position,
 * shows elapsed time, and shows the heart rate of the nearest peak. Both use pts() - 750 as the
 * last start, so a full window always fits.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.file.ecg.ECGResultFile;
import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.widget.dfth.ECGHistoryMediator;
import com.norravex.widget.dfth.ECGHistoryWaveView;
import com.norravex.widget.dfth.ECGLookProgressBar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DeviceTkEcgChartActivity extends BaseTitlebarActivity implements ECGHistoryMediator {

    ECGHistoryWaveView mHistoryView;
    ECGLookProgressBar mProgressBar;
    TextView mHeartText;
    TextView mTimeText;
    TextView date;
    TextView time_total;
    TextView heart_total;
    TextView heart_avg;
    TextView pvc_count;
    TextView sp_count;
    TextView max_heart;
    TextView min_heart;

    private ECGResult mECGResult;
    private ECGResultFile mECGResultFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_tk_ecg_chart);
        setTitle(R.string.device_tk_ecg_chart_title);

        initView();

        mECGResult = (ECGResult) getIntent().getSerializableExtra("data");
        if (mECGResult != null){
            // The wave view is labelled with the measurement's start time of day.
            mHistoryView.setPosTime(getString(mECGResult.getMeasureStartTime(),"HH:mm:ss"));
        }

        try {
            mECGResultFile = ECGResultFile.create(mECGResult.getPath());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Example: with 7500 samples the maximum is 6750, so the last window covers samples 6750
        // to 7499.
        mProgressBar.setMax((int) (mECGResultFile.pts()-750));
        mProgressBar.bindMediator(this);

        //通道数
        if (mECGResult.getLeaders() == 1) {
            // One lead shows only the first channel without labels; otherwise the first three
            // channels are shown with labels.
            mHistoryView.setIsDisplayLeaders(false);
            mHistoryView.leaderChange(getSingleLeaders());
        }else{
            mHistoryView.setIsDisplayLeaders(true);
            mHistoryView.leaderChange(getTwelveLeaders());
        }
        // Draws the opening window before any user input.
        seekBarChange(0);

        date.setText(CustomTimeUtils.getInstance(mECGResult.getMeasureStartTime()).getTimestampMinutes());

        time_total.setText(getResources().getString(R.string.device_tk_ecg_chart_time_total,getECGRecordTime(mECGResult.getMeasureEndTime() - mECGResult.getMeasureStartTime())));
        heart_total.setText(getString(R.string.device_tk_ecg_chart_heart_total,mECGResult.getBeatCount()));
        heart_avg.setText(getString(R.string.device_tk_ecg_chart_heart_avg,mECGResult.getAverHr()));
        pvc_count.setText(String.valueOf(mECGResult.getPvcCount()));
        sp_count.setText(String.valueOf(mECGResult.getSpCount()));
        max_heart.setText(String.valueOf(mECGResult.getMaxHr()));
        min_heart.setText(String.valueOf(mECGResult.getMinHr()));
    }

    /**
     * Example: 3 725 000 ms gives 3725 s, then 62 minutes and second 5, then hour 1 and minute 2,
     * so "01:02:05". Hours of 100 or more print with three digits.
     */
    private String getECGRecordTime(long millis) {
        long seconds = millis / 1000;//秒
        long minutes = seconds / 60;
        long second = seconds % 60;
        long hour = minutes / 60;
        long minute = minutes % 60;
        String hourStr = hour < 10 ? ("0" + hour) : (hour + "");
        String minuteStr = minute < 10 ? ("0" + minute) : (minute + "");
        String secondStr = second < 10 ? ("0" + second) : (second + "");
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    // Time of day for a sample position, wrapped to 24 hours
    private String getSampingTimeString(long start, int pos, int sampling) {
        int totalSeconds = (int) (start + pos / sampling);
        long second = totalSeconds % 60;
        long minutes = totalSeconds / 60;
        long minute = minutes % 60;
        long hour = (int) (minutes / 60);
        while (hour >= 24) {
            hour -= 24;
        }
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Formats epoch milliseconds in the device's default locale and time zone.
     */
    private String getString(long date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(date));
    }

    private void initView() {
        mHistoryView = findViewById(R.id.ecg_history_wave_view);
        mProgressBar = findViewById(R.id.ecg_look_progress);
        mHeartText = findViewById(R.id.heart);
        mTimeText = findViewById(R.id.time);
        date = findViewById(R.id.date);
        time_total = findViewById(R.id.time_total);
        heart_total = findViewById(R.id.heart_total);
        heart_avg = findViewById(R.id.heart_avg);
        pvc_count = findViewById(R.id.pvc_count);
        sp_count = findViewById(R.id.sp_count);
        max_heart = findViewById(R.id.max_heart);
        min_heart = findViewById(R.id.min_heart);
    }

    @Override
    public void seekBarChange(int progress) {
        // The peak index is looked up before progress is clamped.
        int index = mECGResultFile.getRecentPeakPositionByPos(progress);
        // Recordings no longer than one window are always drawn from sample 0.
        if (mECGResultFile.pts() <= 750){
            progress = 0;
        }
        ECGMeasureData data = mECGResultFile.getData(progress, 750);
        mHistoryView.drawWave(data);
        // The position is converted at 250 samples per second, so progress 2500 means 10 seconds
        // in.
        setRecordTime(ECGUtils.getSampingTimeString(progress, 250));
        String hour = getString(mECGResult.getMeasureStartTime(),"HH");
        String minute = getString(mECGResult.getMeasureStartTime(),"mm");
        String s = getString(mECGResult.getMeasureStartTime(),"ss");
        int hours = Integer.parseInt(hour);
        int minutes = Integer.parseInt(minute);
        int seconds = Integer.parseInt(s);
        short _hr;
        // An index past the end of the peak results counts as a rate of 0.
        if (index >= mECGResultFile.getLocal().getResults().length) {
            _hr = 0;
        }else{
            _hr = mECGResultFile.getLocal().getResults()[index]._hr;
        }
        // A zero rate past the first 750 samples leaves the previous text in place. Peak indexes 0
        // and 1 always show the blank rate.
        if (_hr != 0 || progress < 750){
            setHr(_hr);
        }
        if (index == 0 || index == 1){
            setHr(0);
        }
    }

    private void setRecordTime(String recordTime) {
        mTimeText.setText(recordTime);
    }

    private void setHr(int hr) {
        // Example: 72 becomes "072 bpm", 120 becomes "120 bpm", and 0 or below becomes " _ _ bpm".
        String hrTxt = (hr < 100 && hr > 0) ? String.format("0%d bpm", hr) : (hr <= 0 ? " _ _ bpm" : String.format("%d bpm", hr));
        mHeartText.setText(hrTxt);
    }

    @Override
    public void waveChange(int speed) {
        // Example: at position 100 with speed -300 the result clamps to 0. Positions past pts() -
        // 750 clamp to that value. The progress bar is moved to match.
        int _pos = mECGResultFile.pos() + speed;
        int pos;
        if (_pos <= 0) {
            pos = 0;
        }else{
            pos = (int) ((_pos > mECGResultFile.pts() - 750) ? (mECGResultFile.pts() - 750) : _pos);
        }
        mECGResultFile.seekTo(pos);
        mProgressBar.setProgress(pos);
        seekBarChange(pos);
    }

    private boolean[] getSingleLeaders() {
        // Twelve channel flags with only the first enabled.
        boolean[] checked = new boolean[12];
        Arrays.fill(checked,false);
        checked[0] = true;
        return checked;
    }

    private boolean[] getTwelveLeaders() {
        // Twelve channel flags with the first three enabled.
        boolean[] checked = new boolean[12];
        Arrays.fill(checked,false);
        checked[0] = true;
        checked[1] = true;
        checked[2] = true;
        return checked;
    }
}
