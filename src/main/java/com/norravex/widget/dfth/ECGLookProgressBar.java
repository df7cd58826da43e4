/*
 * A SeekBar that passes user-dragged progress to an ECGHistoryMediator once bindMediator has been
 * called.
 */
package com.norravex.widget.dfth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 心电历史回放的进度条：用户拖动时把位置交给ECGHistoryMediator
 */
public class ECGLookProgressBar extends SeekBar {

    public ECGLookProgressBar(Context context) {
        super(context);
    }

    public ECGLookProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This replaces any listener set earlier. Start-tracking and stop-tracking touches are
     * ignored.
     */
    public void bindMediator(final ECGHistoryMediator mediator) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress changes set from code also reach this listener. Skipping them means
                // only positions the user drags are reported.
                if (fromUser) {
                    mediator.seekBarChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
