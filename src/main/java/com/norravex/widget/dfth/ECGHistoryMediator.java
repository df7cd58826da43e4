/*
 * Callbacks from the history controls. ECGLookProgressBar sends seekBarChange a progress value,
 * and waveChange takes a speed.
 */
package com.norravex.widget.dfth;

/**
 * 心电历史波形界面与其控件之间的回调：拖动进度、切换走纸速度
 */
public interface ECGHistoryMediator {

    void seekBarChange(int progress);

    void waveChange(int speed);
}
