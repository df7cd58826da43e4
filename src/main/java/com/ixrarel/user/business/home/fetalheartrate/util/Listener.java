/*
 * Collects the points recorded during monitoring and the manual movement count, and formats
 * elapsed seconds as text.
 */
package com.ixrarel.user.business.home.fetalheartrate.util;

import java.util.LinkedList;

/**
 * 监护过程中的数据记录：每 500 ms 一个点（TimeData），以及手动胎动次数
 */
public class Listener {

    /** 手动胎动次数 */
    public int beatTimes = 0;

    /** 已记录的点 */
    public LinkedList<TimeData> datas = new LinkedList<>();

    /**
     * Only appends the point; beatTimes is not changed, so counting manual movements is up to the
     * caller.
     */
    public void addBeat(TimeData timeData) {
        datas.add(timeData);
    }

    /**
     * 秒数格式化为 mm:ss，例如 125 为 "02:05"
     */
    public static String formatTime(int seconds) {
        // Minutes are not wrapped into hours, so 6000 seconds gives "100:00".
        int minute = seconds / 60;
        int second = seconds % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * 一个点：胎心、宫缩、自动胎动波形，两个状态字节（status1: 0-1 位信号，2 位自动胎动，3 位手动胎动，
     * 4 位宫缩复位；status2: 电量和各通道有无），以及胎动标记 beatZd（1 为胎动点）
     */
    public static class TimeData {
        public int heartRate;
        public int tocoWave;
        public int afmWave;
        public int status1;
        public int status2;
        /**
         * A second heart rate alongside heartRate, set by both constructors.
         */
        public int heartRate2;
        public int beatZd;

        public TimeData(int heartRate, int tocoWave, int afmWave, int status1, int status2, int heartRate2) {
            this.heartRate = heartRate;
            this.tocoWave = tocoWave;
            this.afmWave = afmWave;
            this.status1 = status1;
            this.status2 = status2;
            this.heartRate2 = heartRate2;
        }

        /**
         * Runs the six-field constructor, then sets beatZd; with the six-field form beatZd stays
         * 0.
         */
        public TimeData(int heartRate, int tocoWave, int afmWave, int status1, int status2, int heartRate2, int beatZd) {
            this(heartRate, tocoWave, afmWave, status1, status2, heartRate2);
            this.beatZd = beatZd;
        }
    }
}
