/*
 * Buffers incoming bytes as unsigned values in a blocking queue so that this thread can take them
 * one at a time, and forwards outgoing bytes to an optional sender. Producers call the toAdd
 * overloads, and the consuming side blocks in takeValue until a value is available. The volatile
 * paused and stopped flags, together with interrupt, let other threads pause, resume or end that
 * consumption. The constructor also fills fixed lookup tables of Chinese and English display text.
 */
package com.galdadex.library;

import java.util.concurrent.LinkedBlockingQueue;

class ByteStreamThread extends Thread {
    /**
     * Volatile so that a write from a caller thread is seen by this thread without locking;
     * toPause, toContinue and toStop all write it.
     */
    volatile boolean paused;
    /**
     * Set only by toStop and cleared only by reset, which runs from the constructor, so once
     * stopped this object stays stopped.
     */
    volatile boolean stopped;
    /**
     * Unbounded, so put never waits for room; each element is one byte widened to the range
     * 0..255.
     */
    LinkedBlockingQueue<Integer> queue = new LinkedBlockingQueue<>();
    /**
     * May be null, in which case sendData drops outgoing data.
     */
    IOReaderSender sender;
    String[] errorMessages;
    String[] shortErrorMessages;
    String[] measureErrorMessages;
    String[][] arrhythmiaHints;
    String[] gainLevels;
    String[] channelNames;
    String[] modeNames;
    String[] stageNames;
    String[][] languageTable;
    String[][] arrhythmiaTable;
    String[][] rangeTable;
    String[][] valueTable;
    String[][] statusMessages;
    String[][] pulseHints;
    String[][] deviceStatusTable;
    String[] bodyModeNames;

    public ByteStreamThread() {
        errorMessages = new String[]{"传感器震荡异常", "检测不到足够的心跳或算不出血压", "测量结果异常", "袖带过松或漏气(10 秒内加压不到 30mmHg)", "气管被堵住", "测量时压力波动大", "压力超过上限", "标定数据异常或未标定"};
        // shortErrorMessages repeats the first seven entries of errorMessages and leaves out the
        // eighth.
        shortErrorMessages = new String[]{"传感器震荡异常", "检测不到足够的心跳或算不出血压", "测量结果异常", "袖带过松或漏气(10 秒内加压不到 30mmHg)", "气管被堵住", "测量时压力波动大", "压力超过上限"};
        measureErrorMessages = new String[]{"测量不到有效脉搏", "气袋没绑好", "测量结果数值有误", "进入超压保护", "测量中干预过多"};
        // Each row holds the Chinese text at index 0 and the English text at index 1.
        arrhythmiaHints = new String[][]{{"波形未见异常", "No irregularity found"}, {"疑似心跳稍快 请注意休息", "Suspected a little fast beat"}, {"疑似心跳过快 请注意休息", "Suspected fast beat"}, {"疑似阵发性心跳过快 请咨询医生", "Suspected short run of fast beat"}, {"疑似心跳稍缓 请注意休息", "Suspected a little slow beat"}, {"疑似心跳过缓 请注意休息", "Suspected slow beat"}, {"疑似心跳间期缩短 请咨询医生", "Suspected short beat interval"}, {"疑似心跳间期不规则 请咨询医生", "Suspected irregular beat interval"}, {"疑似心跳稍快伴有心跳间期缩短 请咨询医生", "Suspected fast beat with short beat interval"}, {"疑似心跳稍缓伴有心跳间期缩短 请咨询医生", "Suspected slow beat with short beat interval"}, {"疑似心跳稍缓伴有心跳间期不规则 请咨询医生", "Suspected slow beat with irregular beat interval"}, {"波形有漂移 请重新测量", "Waveform baseline wander, Measure again"}, {"疑似心跳过快伴有波形漂移 请咨询医生", "Suspected fast beat with baseline wander"}, {"疑似心跳过缓伴有波形漂移 请咨询医生", "Suspected slow beat with baseline wander"}, {"疑似心跳间期缩短伴有波形漂移 请咨询医生", "Suspected short beat interval with baseline wander"}, {"疑似心跳间期不规则伴有波形漂移 请咨询医生", "Suspected irregular beat interval with baseline wander"}, {"信号较差，请重新测量", "Poor Signal, please try again"}};
        gainLevels = new String[]{"x1/2", "x1", "x2", "x4"};
        channelNames = new String[]{"正在检测测量通道", "内部通道测量", "外部通道测量", "保留"};
        modeNames = new String[]{"正在检测测量模式", "快速测量模式", "连续测量模式", "保留"};
        stageNames = new String[]{"正在检测通道", "正在准备测量", "测量进行中", "开始分析", "报告测量结果", "跟踪停止"};
        // In languageTable and arrhythmiaTable, row i starts with the decimal string of i, for
        // example row 13 starts with "13".
        languageTable = new String[][]{{"0", "中文"}, {"1", "英文"}, {"2", "意大利语"}, {"3", "俄语"}, {"4", "法语"}, {"5", "保加利亚语"}, {"6", "哈萨克斯语"}, {"7", "波兰语"}, {"8", "乌克兰语"}, {"9", "西班牙语"}, {"10", "斯洛伐克语"}, {"11", "葡萄牙语"}, {"12", "土耳其语"}, {"13", "德语"}};
        arrhythmiaTable = new String[][]{{"0", "未见异常", "No abnormalities"}, {"1", "漏搏", "missed beat"}, {"2", "偶发室早", "accidental VPB"}, {"3", "室早三联律", "VPB trigeminy"}, {"4", "室早二联律", "VPB bigeminy"}, {"5", "成对室早", "VPB couple"}, {"6", "室早三连发", "VPB runs of 3"}, {"7", "室早四连发", "VPB runs of 4"}, {"8", "室早 RonT", "VPB RonT"}, {"9", "心动过缓", "bradycardia"}, {"10", "心动过速", "tachycardia"}, {"11", "心律不齐", "arrhythmia"}, {"12", "ST 抬高", "ST elevation"}, {"13", "ST 压低", "ST depression"}};
        // rangeTable rows vary in length from 2 to 6 entries, while every valueTable row has
        // exactly 8 entries, with "/" filling the unused slots.
        rangeTable = new String[][]{new String[]{"Norm", "1+", "2+", "3+"}, new String[]{"-", "+-", "1+", "2+", "3+"}, new String[]{"-", "+-", "1+", "2+", "3+", "4+"}, new String[]{"-", "1+", "2+", "3+"}, new String[]{"-", "1+", "2+", "3+"}, new String[]{"-", "+-", "1+", "2+", "3+"}, new String[]{"-", "+-", "1+", "2+", "3+"}, new String[]{"1.005", "1.010", "1.015", "1.020", "1.025", "1.030"}, new String[]{"-", "+-", "1+", "2+", "3+"}, new String[]{"-", "1+"}, new String[]{"5", "6", "7", "8", "9"}, new String[]{"-", "1+", "2+", "3+"}, new String[]{"-", "+-", "1+", "2+", "3+"}, new String[]{"-", "1+", "2+", "3+"}};
        valueTable = new String[][]{new String[]{"-", "+-", "+1", "+2", "+3", "/", "/", "/"}, new String[]{"-", "+", "/", "/", "/", "/", "/", "/"}, new String[]{"-", "+1", "+2", "+3", "/", "/", "/", "/"}, new String[]{"-", "+-", "+1", "+2", "+3", "+4", "/", "/"}, new String[]{"5.0", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "/"}, new String[]{"-", "+-", "+1", "+2", "+3", "/", "/", "/"}, new String[]{"1.000", "1.005", "1.010", "1.015", "1.020", "1.025", "1.030", "/"}, new String[]{"-", "+-", "+1", "+2", "+3", "+4", "/", "/"}, new String[]{"-", "+1", "+2", "+3", "/", "/", "/", "/"}, new String[]{"-", "+-", "+1", "+2", "+3", "+4", "/", "/"}, new String[]{"-", "+-", "+1", "+2", "+3", "/", "/", "/"}, new String[]{"-", "30", "80", "150", "/", "/", "/", "/"}, new String[]{"0", "2.5", "5.5", "10", "/", "/", "/", "/"}, new String[]{"0.9", "4.4", "17.7", "26.5", "/", "/", "/", "/"}};
        // The two statusMessages rows differ in length: 6 entries and 13 entries.
        statusMessages = new String[][]{new String[]{"表示测量不到有效脉搏", "表示 7 秒内打气不上 30mmHg(气袋没有绑好)", "表示测量结果数值有误", "表示气袋压力超过 295mmHg，进入超压保护", "表示干预过多，(测量中移动，说话等)", "表示电量过低，血压测量停止"}, new String[]{"表示 7 秒内打气不上 30mmHg(气袋没有绑好)", "表示气袋压力超过 295mmHg，进入超压保护", "表示测量不到有效脉搏", "表示干预过多，(测量中移动，说话等)", "表示测量结果数值有误", "表示漏气", "表示自检失败,可能是传感器或 A/D 采样出错", "表示气压错误,可能是阀门无法正常打开", "表示信号饱和,由于运动或其他原因使信号幅度太大", "表示在漏气检测中，发现系统气路漏气", "表示开机后，充气泵、A/D采样、压力传感器出错， 或者软件运行中指针出错", "表示某次测量超过规定时间，成人袖带压超过 200mmHg时为120秒，未超过时为90秒，新生儿为90秒", "表示电量过低，血压测量停止"}};
        pulseHints = new String[][]{{"脉搏节律未见异常", "No irregularity found"}, {"疑似脉率稍快", "Suspected a little fast pulse"}, {"疑似脉率过快", "Suspected fast pulse"}, {"疑似阵发性脉率过快", "Suspected short run of fast pulse"}, {"疑似脉率稍缓", "Suspected a little slow pulse"}, {"疑似脉率过缓", "Suspected slow pulse"}, {"疑似偶发脉搏间期缩短", "Suspected occasional short pulse interval"}, {"疑似脉搏间期不规则", "Suspected irregular pulse interval"}, {"疑似脉率稍快伴有偶发脉搏间期缩短", "Suspected fast pulse with short pulse interval"}, {"疑似脉率稍缓伴有偶发脉搏间期缩短", "Suspected slow pulse with short pulse interval"}, {"疑似脉率稍缓伴有脉搏间期不规则", "Suspected slow pulse with irregular pulse interval"}, {"信号质量差请重新测量", "Poor signal. Measure again"}};
        deviceStatusTable = new String[][]{new String[]{"存储空间充足", "存储空间不足", "存储空间已满", "设备不支持存储功能"}, new String[]{"电量正常", "电量不足", "电量低，即将关机"}, new String[]{"探头正常，未识别到手指插入", "探头正常，识别到手指插入", "未识别到探头插入", "探头错误", "探头正常，识别到手指插入，得到测量值", "设备不支持外接探头"}, new String[]{"设备未充电", "设备充电中", "设备不支持充电"}};
        bodyModeNames = new String[]{"成人额温模式", "儿童额温模式", "耳温模式", "物温模式"};
        // Field initializers run before the constructor body, so queue already exists here and
        // reset finds it empty.
        reset();
    }

    private void reset() {
        stopped = false;
        paused = false;
        if (queue != null) {
            queue.clear();
        }
    }

    /**
     * count must not exceed bytes.length, or the loop throws ArrayIndexOutOfBoundsException
     * partway through after the earlier bytes have already been queued.
     */
    void toAdd(byte[] bytes, int count) {
        for (int index = 0; index < count; ++index) {
            toAdd(bytes[index]);
        }
    }

    /**
     * Pending bytes are discarded, but a thread blocked in takeValue keeps waiting for new input.
     */
    void toClearData() {
        if (queue != null) {
            queue.clear();
        }
    }

    void toContinue() {
        paused = false;
    }

    void toPause() {
        paused = true;
    }

    /**
     * The flags are set before the queue is cleared and interrupt is called, so a consumer woken
     * from queue.take already sees stopped as true when takeValue returns 0.
     */
    void toStop() {
        stopped = true;
        paused = true;
        if (queue != null) {
            queue.clear();
        }
        interrupt();
    }

    /**
     * A null array throws NullPointerException when bytes.length is read.
     */
    void toAdd(byte[] bytes) {
        toAdd(bytes, bytes.length);
    }

    /**
     * Blocks until a value arrives; if interrupted, the exception is swallowed, the interrupt
     * status is left cleared, and 0 is returned. A consumer can only tell this apart from a real
     * zero byte by checking stopped.
     */
    protected int takeValue() {
        int result = 0;
        try {
            result = queue.take();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * For example, the byte 0xFF, which Java holds as -1, is queued as 255.
     */
    void toAdd(byte value) {
        try {
            queue.put(toUnsigned(value));
        } catch (Exception ignored) {
        }
    }

    /**
     * Delegates to sender.toSend and does nothing if no sender has been set.
     */
    protected void sendData(byte[] data) {
        if (sender != null) {
            sender.toSend(data);
        }
    }

    /**
     * The mask removes sign extension, so (byte) 0x80, which is -128, becomes 128.
     */
    private int toUnsigned(byte value) {
        return value & 255;
    }
}
