/*
 * Decodes frames from a blood-pressure device into listener callbacks. parseData handles streamed
 * frames keyed by their first byte: live pressure and result lists. It returns 1 when it consumes
 * a frame and 0 otherwise. parserCommand dispatches on SN to error messages, state changes and
 * CommandCode events, with any payload carried in a Bundle and read from ii + 5. Several replies
 * share one 13-byte result record: a type byte, a four-byte time in seconds and four shorts, whose
 * first, second and fourth become systolic, diastolic and pulse rate.
 */
package com.elrinex.sdk.Protocol.parser;

import android.os.Bundle;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.Others.Utils.TimeUtils;
import com.elrinex.sdk.Protocol.CommandParser;
import com.elrinex.sdk.listener.DfthBpDeviceDataListener;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.bp.BpStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BpCommandParser extends CommandParser<DfthBpDeviceDataListener> {

    public BpCommandParser(ParserCommandEventListener listener) {
        super(listener);
    }

    @Override
    protected int parseData(byte[] mBtBuffer, int offset, int count) {
        int cmd = mBtBuffer[offset];
        switch (cmd) {
            case 7: {        //当前压力
                // Divided by 12.60 and truncated toward zero, so both 1260 and 1271 become 100;
                // the listener receives it as a short.
                int currentPressure = (int) (MathUtils.bytes2short(mBtBuffer, offset + 3, true)/12.60F);
                Bundle data = new Bundle();
                data.putInt("BpCurrentPressure", currentPressure);
                mDeviceDataListener.onDataChanged((short) currentPressure);
                return 1;
            } case 8: {        //测量结果
                int i = offset + 1;
                // The count is a signed byte, so values above 127 read as negative and no record
                // is parsed.
                byte index = mBtBuffer[i];
                ArrayList<BpResult> resultList = new ArrayList<>();
                // Record j starts at offset + 2 + 13*j and ends at offset + 14 + 13*j, so the loop
                // stops once offset + 15 + 13*j exceeds the length; with offset 0, two records
                // need at least 28 bytes.
                for (int j = 0; j < index && offset + 15 + j * 13 <= mBtBuffer.length; j++) {
                    int off = 2 + j * 13;
                    byte type = mBtBuffer[offset + off];
                    int measureTime = MathUtils.bytes2int(mBtBuffer, offset + 3 + (j*13), true);
                    // With i at offset + 1, temp lands at offset + 7 + 13*j, right after the type
                    // byte and the four time bytes.
                    int temp = i + 6 + 13*j;
                    short[] datas = new short[]{MathUtils.bytes2short(mBtBuffer, temp, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 2, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 4, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 6, true)};
                    BpResult temp1 = new BpResult();
                    temp1.setSbp(datas[0]);
                    temp1.setDbp(datas[1]);
                    temp1.setPulseRate(datas[3]);
                    // A non-negative type byte maps to 1, a negative one to -1.
                    if (type >= 0) {
                        temp1.setType(1);
                    } else {
                        temp1.setType(-1);
                    }
                    // The device sends seconds; multiplying by 1000L in long arithmetic gives
                    // milliseconds without int overflow.
                    temp1.setMeasureTime(measureTime*1000L);
                    resultList.add(temp1);
                }
                if (resultList.size() > 0) {
                    // Only the first entry after sortBpDatas is reported, and nothing is reported
                    // when no complete record fits in the buffer.
                    MathUtils.sortBpDatas(resultList);
                    mDeviceDataListener.onResultData(resultList.get(0));
                }
                return 1;
            }
        }
        // Frames with any other leading byte are left for other handling.
        return 0;
    }

    @Override
    protected int parserCommand(short command, int SN, int ii, byte[] mBtBuffer) {
        // Dispatch uses SN, not command; each case ends in break, so exactly one runs or none.
        switch (SN) {
            case 9: {        //提示：该命令字只在自动测量使用
                mDeviceDataListener.onMeasureException("BP自动测量失败");
                break;
            } case 12: {        //休眠
                mDeviceDataListener.onBpSleep();
                break;
            } case 7: {        //错误码
                // Masking with 0xff reads the code as 0 to 255, so values above 127 still compare
                // correctly with the hex constants.
                int errorState = mBtBuffer[ii + 5] & 0xff;
                String ex;
                switch (errorState) {
                    case 0x02:
                        ex = "自检失败";
                        break;
                    case 0x06:
                        ex = "袖带过松";
                        break;
                    case 0x07:
                        ex = "阀门或气路漏气";
                        break;
                    case 0x08:
                        ex = "阀门无法正常打开";
                        break;
                    case 0x09:
                        ex = "脉搏太弱或袖带过松";
                        break;
                    case 0x0A:
                        ex = "血压值超过了测量范围";
                        break;
                    case 0x0B:
                        ex = "过分运动";
                        break;
                    case 0x0C:
                        ex = "压力超过范围";
                        break;
                    case 0x0D:
                        ex = "运动或其它原因使信号幅度太大";
                        break;
                    case 0x0E:
                        ex = "系统气路漏气";
                        break;
                    case 0x0F:
                        ex = "系统错误";
                        break;
                    case 0x13:
                        ex = "测量超时";
                        break;
                    default:
                        // Codes outside the table give an empty string, which the check below uses
                        // to suppress the callback.
                        ex = "";
                        break;
                }
                if (!ex.equals("")) {        //做简单的过滤，有些错误码没返回来
                    mDeviceDataListener.onMeasureException(ex);
                }
                break;
            } case 209: {        //写计划回复
                // Both branches send BP_CREATE_PLAN; only the BpSetPlanOk flag differs, true when
                // the reply byte is 0.
                int flag = mBtBuffer[ii + 5];
                Bundle data = new Bundle();
                if (flag == 0) {        //0表示写计划成功
                    data.putBoolean("BpSetPlanOk", true);
                    mCommandEventListener.event(CommandCode.BP_CREATE_PLAN, data);
                    break;
                } else {
                    data.putBoolean("BpSetPlanOk", false);
                    mCommandEventListener.event(CommandCode.BP_CREATE_PLAN, data);
                    break;
                }
            } case 192: {        //开始测量回复
                // The event is sent first, then the state moves to MEASURING.
                mCommandEventListener.event(CommandCode.BP_START, null);
                mStateListener.onStateChange(DfthDeviceState.MEASURING);
                break;
            } case 193: {        //停止测量回复
                mCommandEventListener.event(CommandCode.BP_STOP, null);
                mStateListener.onStateChange(DfthDeviceState.CONNECTED);
                break;
            } case 5: {
                // SN 5 only reports the device as disconnected; no command event is sent.
                mStateListener.onStateChange(DfthDeviceState.DISCONNECTED);
                break;
            } case 218: {        //查询语音状态回复
                // Stored as a signed int, so a byte of 0xFF would arrive as -1.
                byte open = mBtBuffer[ii + 5];
                Bundle data = new Bundle();
                data.putInt("BpVoiceStatus", open);
                mCommandEventListener.event(CommandCode.BP_VOICE_STATUS, data);
                break;
            } case 217: {        //设置语音状态回复
                // Reply 0 maps to BP_OPEN_VOICE and any other value to BP_CLOSE_VOICE, matching
                // the 0 for open and 1 for close that CommandCode sends.
                if (mBtBuffer[ii + 5] == 0) {
                    mCommandEventListener.event(CommandCode.BP_OPEN_VOICE, null);
                } else {
                    mCommandEventListener.event(CommandCode.BP_CLOSE_VOICE, null);
                }
                break;
            } case 219: {        //手动测量结果
                int j = ii + 5;
                // Same record layout as the streamed results, with the count at j + 1 and values
                // at j + 7 + 13*i; the bound works alike, e.g. with j at 10 one record needs 25
                // bytes.
                int length = mBtBuffer[j + 1];
                ArrayList<BpResult> resultList = new ArrayList<>();
                for (int i = 0; i < length && j + 15 + i * 13 <= mBtBuffer.length; i++) {
                    int off = 2 + i * 13;
                    byte type = mBtBuffer[j + off];
                    int measureTime = MathUtils.bytes2int(mBtBuffer, j + 3 + (i*13), true);
                    int temp = j + 7 + 13*i;
                    short[] datas = new short[]{MathUtils.bytes2short(mBtBuffer, temp, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 2, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 4, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 6, true)};
                    BpResult temp1 = new BpResult();
                    temp1.setSbp(datas[0]);
                    temp1.setDbp(datas[1]);
                    temp1.setPulseRate(datas[3]);
                    if (type >= 0) {
                        temp1.setType(1);
                    } else {
                        temp1.setType(-1);
                    }
                    temp1.setMeasureTime(measureTime*1000L);        //毫秒数，从1970起
                    resultList.add(temp1);
                }
                // Manual results keep device order, and the event fires even when the list is
                // empty.
                Bundle data = new Bundle();
                data.putSerializable("BpManualResult", resultList);
                mCommandEventListener.event(CommandCode.BP_MANUAL_RESULT, data);
                break;
            } case 213: {        //计划测量结果
                int j = ii + 5;
                int length = mBtBuffer[j + 1];
                ArrayList<BpResult> resultList = new ArrayList<>();
                for (int i = 0; i < length && j + 15 + i * 13 <= mBtBuffer.length; i++) {
                    int off = 2 + i * 13;
                    byte type = mBtBuffer[j + off];
                    int measureTime = MathUtils.bytes2int(mBtBuffer, j + 3 + (i*13), true);
                    int temp = j + 7 + 13*i;
                    short[] datas = new short[]{MathUtils.bytes2short(mBtBuffer, temp, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 2, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 4, true),
                            MathUtils.bytes2short(mBtBuffer, temp + 6, true)};
                    BpResult temp1 = new BpResult();
                    temp1.setSbp(datas[0]);
                    temp1.setDbp(datas[1]);
                    temp1.setPulseRate(datas[3]);
                    if (type >= 0) {
                        temp1.setType(1);
                    } else {
                        temp1.setType(-1);
                    }
                    temp1.setMeasureTime(measureTime*1000L);        //毫秒数，从1970起
                    resultList.add(temp1);
                }
                // Collections.sort is stable, so results with equal times keep their device order.
                if (resultList.size() > 0) {
                    // Sorted oldest first. Equal times compare as 0.
                    Collections.sort(resultList, new Comparator<BpResult>() {
                        @Override
                        public int compare(BpResult o1, BpResult o2) {
                            if (o1.getMeasureTime() > o2.getMeasureTime()) {
                                return 1;
                            } else if (o1.getMeasureTime() < o2.getMeasureTime()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                }
                Bundle data = new Bundle();
                data.putSerializable("BpPlanResult", resultList);
                mCommandEventListener.event(CommandCode.BP_PLAN_RESULT, data);
                break;
            } case 216: {        //设备状态
                // bytes2int results widen to long with their sign kept; BpStatus keeps seconds,
                // and only the log line scales them to milliseconds.
                long currentTime = MathUtils.bytes2int(mBtBuffer, ii + 5, true);
                short total = MathUtils.bytes2short(mBtBuffer, ii + 5 + 4, true);
                short current = MathUtils.bytes2short(mBtBuffer, ii + 5 + 6, true);
                long time = MathUtils.bytes2int(mBtBuffer, ii + 5 + 8, true);
                Logger.e("currentTime:" + TimeUtils.getTimeStr(currentTime*1000L, "yyyy/MM/dd HH:mm:ss")
                        + ", totalCount:" + total + ", currentCount:" + current + ", 测量倒计时:" + TimeUtils.getTimeStr(time*1000L, "mm:ss"));
                Bundle data = new Bundle();
                BpStatus status = new BpStatus();
                status.setCurrentTime(currentTime);
                status.setTotalCount(total);
                status.setCurrentCount(current);
                status.setNextRunTime(time);
                data.putSerializable("BpStatus", status);
                mCommandEventListener.event(CommandCode.BP_DEVICE_STATUS, data);
                break;
            } case 212: {        //读取计划
                BpPlan plan = new BpPlan();
                int j = ii + 5;
                // Fields follow in two-byte steps: total count, current count, alarm time, then a
                // four-byte start time at ii + 11, and one short per planned measurement from ii +
                // 15.
                short total = MathUtils.bytes2short(mBtBuffer, j, true);
                short current = MathUtils.bytes2short(mBtBuffer, ii + 7, true);
                short alarmTime = MathUtils.bytes2short(mBtBuffer, ii + 9, true);
                int time = MathUtils.bytes2int(mBtBuffer, ii + 11, true);
                // Capped by both the announced total and the shorts actually present, and floored
                // at 0 for a negative total or a short buffer; e.g. ii 0, a 25-byte buffer and
                // total 8 give min(8, 5) = 5 entries.
                int planCount = Math.max(0, Math.min(total, (mBtBuffer.length - ii - 15) / 2));
                short[] datas = new short[planCount];
                for (int i = 0; i < planCount * 2; i += 2) {
                    datas[i/2] = MathUtils.bytes2short(mBtBuffer, ii + 15 + i, true);
                }
                plan.setStartTime(time, false);
                plan.setAlarmTime(alarmTime);
                plan.calcIntervalTimeByCounts(datas);
                plan.setCurrentCount(current);
                plan.setTotalCount(total);
                Bundle data = new Bundle();
                // A total of 0 means no plan, so the event still fires but with an empty Bundle;
                // listeners must check for the QueryPlanAck key.
                if (total != 0) {
                    data.putSerializable("QueryPlanAck", plan);
                }
                mCommandEventListener.event(CommandCode.BP_PLAN_STATUS, data);
                break;
            }
        }
        // Always 0, whichever case ran.
        return 0;
    }
}
