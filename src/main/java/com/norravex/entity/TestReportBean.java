/*
 * Holds plain public fields for three parallel slots, each with a color resource id, a score, a
 * visibility value and a hint, with no methods or parceling.
 */
package com.norravex.entity;

import android.support.annotation.ColorRes;

public class TestReportBean {

    public int title;
    public int count;
    @ColorRes
    public int scoreBgColorId1;
    public int score1;
    public int scoreVisible1;
    public int hint1;
    @ColorRes
    public int scoreBgColorId2;
    public int score2;
    public int scoreVisible2;
    public int hint2;
    @ColorRes
    public int scoreBgColorId3;
    public int score3;
    public int scoreVisible3;
    public int hint3;
}
