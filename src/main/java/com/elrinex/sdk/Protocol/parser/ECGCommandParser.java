/*
 * Decodes messages from an ECG device and forwards results to the data listener. parserCommand
 * switches on the command id to report battery level, measurement start or stop (through the
 * command-event listener), lead status and SOS state. It reads each value at pPos + 5 and returns
 * 0 on every path. parseData switches on the first payload byte to unpack one of five sample
 * formats: three single-lead 50-sample formats with six motion-sensor values, and two
 * eight-channel formats expanded to twelve leads. It returns 1 for every recognised format byte,
 * even when a check skips delivery, and 0 otherwise.
 */
package com.elrinex.sdk.Protocol.parser;

import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.Protocol.CommandParser;
import com.elrinex.sdk.listener.DfthTwelveDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

public class ECGCommandParser extends CommandParser<DfthTwelveDeviceDataListener> {
    private boolean mLeaderOut;

    public ECGCommandParser(ParserCommandEventListener listener) {
        super(listener);
    }

    @Override
    protected int parserCommand(short protocol, int cmdId, int pPos, byte[] pData) {
        switch (cmdId) {
            case 4:
                //电量百分比
                int level = pData[pPos + 5] & 0xff;
                mDeviceDataListener.onBatteryChanged(level);
                break;
            case 163:
                //测量控制指令返回，0表示已停止，其他表示已开始
                byte state = pData[pPos + 5];
                // Only a zero state resets the inherited sequence id to -1; any nonzero value is
                // reported as ECG_START.
                if (state == 0) {
                    mSeqId = -1;
                }
                mCommandEventListener.event(state == 0 ? CommandCode.ECG_STOP : CommandCode.ECG_START, null);
                break;
            case 2:
                // Bit mask: bit 0 sets index 0, bit 1 sets index 2, bit 2 sets index 3, bit 8 sets
                // index 4, and bits 11 to 15 set indexes 5 to 9. Index 1 and bits 3 to 7, 9 and 10
                // are never used.
                short leader = MathUtils.bytes2short(pData, pPos + 5, true);
                boolean[] configs = new boolean[10];
                boolean lead2OUT = false;
                boolean lead3OUT = false;
                for (int i = 0; i < 16; i++) {
                    // A remainder of 1, or -1 once a sign bit has been shifted in, means bit i is
                    // set.
                    if ((leader >> i) % 2 == 0) {
                        continue;
                    } else {
                        switch (i) {
                            case 0:
                                configs[0] = true;
                                break;
                            case 1:
                                configs[2] = true;
                                lead2OUT = true;
                                break;
                            case 2:
                                configs[3] = true;
                                lead3OUT = true;
                                break;
                            case 8:
                                configs[4] = true;
                                break;
                            case 11:
                                configs[5] = true;
                                break;
                            case 12:
                                configs[6] = true;
                                break;
                            case 13:
                                configs[7] = true;
                                break;
                            case 14:
                                configs[8] = true;
                                break;
                            case 15:
                                configs[9] = true;
                                break;
                        }
                    }
                }

                // lead2OUT and lead3OUT follow indexes 2 and 3 exactly, so the branches cover both
                // set, only 3, and only 2. Each calls clearBoolean and then sets index 2, 3 or 2
                // again. Example: mask 0x0107 sets indexes 0, 2, 3 and 4 and takes the first
                // branch.
                if (lead2OUT && lead3OUT) {
                    ECGUtils.clearBoolean(configs, false);
                    configs[2] = true;
                } else if (configs[3]) {
                    ECGUtils.clearBoolean(configs, false);
                    configs[3] = true;
                } else if (configs[2]) {
                    ECGUtils.clearBoolean(configs, false);
                    configs[2] = true;
                }

                mDeviceDataListener.onLeaderStatusChanged(configs);
                break;
            case 3:
            case 165:
                // Ids 3 and 165 share this path; only an action byte of 1 reports SOS as active.
                int action = pData[pPos + 5];
                mDeviceDataListener.onSosStatus(action == 1);
                break;
        }

        return 0;
    }

    @Override
    protected int parseData(byte[] bytes, int pPos, int endPos) {
        // Every format is reported at 250 samples per second.
        int sampling_rate = 250;

        switch (bytes[pPos]) {
            case 0x0A: {
                //单导联，每包50个采样点
                ECGMeasureData data = new ECGMeasureData(1, 50, 81.243f, sampling_rate);
                //采样点基准值
                short baseValue = MathUtils.bytes2short(bytes, pPos + 1, true);

                //每3字节打包两个12位采样点
                int sampleOffset = pPos + 3;
                // 25 groups of 3 bytes cover pPos+3 to pPos+77, so the sensor block starts at
                // pPos+78.
                for (int i = 0; i < 50; i += 2) {
                    // First sample is byte 0 plus the low nibble of byte 1 shifted up 8; second is
                    // the high nibble of byte 1 plus byte 2 shifted up 4. Example: 0x34 0x12 0xAB
                    // gives 0x234 and 0xAB1, each then offset by baseValue.
                    short ecg1 = (short) ((bytes[sampleOffset] & 0xff) + ((bytes[sampleOffset + 1] & 0x0f) << 8));
                    data.setData(0, i, (short) (ecg1 + baseValue));

                    short ecg2 = (short) (((bytes[sampleOffset + 1] & 0xf0) >> 4) + ((bytes[sampleOffset + 2] & 0xff) << 4));
                    data.setData(0, i + 1, (short) (ecg2 + baseValue));
                    sampleOffset += 3;
                }

                if (endPos - pPos == 92) {
                    int extra = bytes[pPos + 78 + 12];
                }

                //6个运动传感器数据
                short[] sensors = new short[6];
                for (int i = 0; i < 6; i++) {
                    // Six shorts at pPos+78 to pPos+89, directly after the packed samples.
                    sensors[i] = MathUtils.bytes2short(bytes, pPos + 78 + i * 2, true);
                }

                // When no data listener is set, delivery is skipped but 1 is still returned.
                if (mDeviceDataListener != null) {
                    EcgDataTransmitted ecgData = EcgDataTransmitted.create();
                    ecgData.setEcgData(data);
                    ecgData.setSportData(sensors);
                    mDeviceDataListener.onDataChanged(ecgData);
                }
                return 1;
            }
            case 0x0B: {
                // Header fields: scale float at pPos+5, channel count at pPos+9, sample count at
                // pPos+10; samples start at pPos+12.
                float accuracy = MathUtils.bytes2float(bytes, pPos + 5, true);
                int leader_num = bytes[pPos + 9];
                short sampleCount = MathUtils.bytes2short(bytes, pPos + 10, true);
                // The first sample takes 8 full shorts (16 bytes) and each later one takes 8
                // signed byte deltas. So 3 samples end at pPos+12+16+16 = pPos+44, and a count of
                // 0 needs no sample bytes.
                int compressedEnd = pPos + 12 + (sampleCount > 0 ? 8 * 2 + (sampleCount - 1) * 8 : 0);
                // Decodes only for 8 channels, a non-negative count, and a compressed block that
                // fits within both endPos and the array. Otherwise nothing is delivered but 1 is
                // still returned.
                if (leader_num == 0x08 && sampleCount >= 0
                        && compressedEnd <= Math.min(endPos, bytes.length)) {
                    //如果设置了8导联数据的话
                    ECGMeasureData measureData = new ECGMeasureData(12, sampleCount, accuracy, sampling_rate);
                    short[] datas = new short[8];
                    int l = pPos + 12;
                    for (int i = 0; i < sampleCount; i++) {
                        //逐一进行数据转换
                        if (i == 0) {
                            //第一组数据为实际数据
                            for (int k = 0; k < leader_num; k++) {
                                datas[k] = MathUtils.bytes2short(bytes, l, true);
                                l += 2;
                            }
                        } else {
                            //其后使用差分算法
                            for (int k = 0; k < leader_num; k++) {
                                // Each delta is a signed byte from -128 to 127 added to that
                                // channel's running value; the short assignment wraps on overflow.
                                datas[k] += bytes[l];
                                l++;
                            }
                        }
                        // Outputs 0 and 1 are channels 0 and 1, outputs 2 to 5 are derived with
                        // integer division truncating toward zero, and 6 to 11 copy channels 2 to
                        // 7. Example: channels 100 and 40 give 100, 40, -60, -70, 80 and -10.
                        measureData.setData(0, i, (short) (datas[0]));
                        measureData.setData(1, i, (short) (datas[1]));
                        measureData.setData(2, i, (short) (datas[1] - datas[0]));
                        measureData.setData(3, i, (short) -((datas[1] + datas[0]) / 2));
                        measureData.setData(4, i, (short) ((datas[0] - datas[1] / 2)));
                        measureData.setData(5, i, (short) ((datas[1] - datas[0] / 2)));

                        measureData.setData(6, i, (short) (datas[2] - 0));
                        measureData.setData(7, i, (short) (datas[3] - 0));
                        measureData.setData(8, i, (short) (datas[4] - 0));
                        measureData.setData(9, i, (short) (datas[5] - 0));
                        measureData.setData(10, i, (short) (datas[6] - 0));
                        measureData.setData(11, i, (short) (datas[7] - 0));
                    }

                    EcgDataTransmitted transmitted = EcgDataTransmitted.create();
                    transmitted.setEcgData(measureData);
                    mDeviceDataListener.onDataChanged(transmitted);
                }
                return 1;
            }
            case 0x0D: {
                ECGMeasureData data = new ECGMeasureData(1, 50, 81.243f, sampling_rate);
                MathUtils.bytes2short(bytes, pPos + 1, true);
                //50个16位采样点
                for (int i = 0; i < 50; i++) {
                    // Fifty plain 16-bit samples from pPos+3 to pPos+102, with no base offset
                    // added.
                    data.setData(0, i, MathUtils.bytes2short(bytes, pPos + 3 + i * 2, true));
                }

                //6个运动传感器数据
                short[] sensors = new short[6];
                for (int i = 0; i < 6; i++) {
                    // Six shorts at pPos+103 to pPos+114, directly after the samples.
                    sensors[i] = MathUtils.bytes2short(bytes, pPos + 103 + i * 2, true);
                }
                byte extra = bytes[pPos + 103 + 12];

                if (mDeviceDataListener != null) {
                    EcgDataTransmitted ecgData = EcgDataTransmitted.create();
                    ecgData.setEcgData(data);
                    ecgData.setSportData(sensors);
                    mDeviceDataListener.onDataChanged(ecgData);
                }
                return 1;
            }
            case 0x0E: {
                ECGMeasureData data = new ECGMeasureData(1, 50, 81.243f, sampling_rate);
                //起始值，其后每个字节为与上一点的差值
                short value = MathUtils.bytes2short(bytes, pPos + 1, true);
                for (int i = 0; i < 50; i++) {
                    // The delta is added before storing, so the first sample is already the start
                    // value plus the first delta. Example: start 1000 with deltas 5 and -3 gives
                    // 1005 and 1002.
                    value += bytes[pPos + i + 3];
                    data.setData(0, i, value);
                }
                byte extra = bytes[pPos + 65];

                //6个运动传感器数据
                short[] sensors = new short[6];
                for (int i = 0; i < 6; i++) {
                    // Sensors begin at pPos+53, directly after the 50 delta bytes at pPos+3 to
                    // pPos+52.
                    sensors[i] = MathUtils.bytes2short(bytes, pPos + 53 + i * 2, true);
                }

                if (mDeviceDataListener != null) {
                    EcgDataTransmitted ecgData = EcgDataTransmitted.create();
                    ecgData.setEcgData(data);
                    ecgData.setSportData(sensors);
                    mDeviceDataListener.onDataChanged(ecgData);
                }
                return 1;
            }
            case 0x01: {
                // Same header offsets as format 0x0B, but the samples that follow are
                // uncompressed.
                byte channel_count = bytes[pPos + 9];
                float data_scale = MathUtils.bytes2float(bytes, pPos + 5, true);
                final short sequence = MathUtils.bytes2short(bytes, pPos + 10, true);

                // Each sample is 8 shorts, 16 bytes, so 2 samples end at pPos+44; the decode runs
                // only if that end fits within endPos and the array.
                int rawEnd = pPos + 12 + (sequence > 0 ? sequence * 8 * 2 : 0);
                if (channel_count == 8 && sequence >= 0
                        && rawEnd <= Math.min(endPos, bytes.length)) {//如果设置了8导联数据的话
                    ECGMeasureData measureData = new ECGMeasureData(12, sequence, data_scale, sampling_rate);
                    //样本单元内采样点个数
                    short[] datas = new short[8];
                    // m_counter keeps counting across samples, so the shorts are read back to back
                    // with no per-sample header.
                    for (int i = 0, m_counter = 0; i < sequence; i++) {
                        //逐一进行数据转换
                        for (int k = 0; k < channel_count; k++) {
                            datas[k] = MathUtils.bytes2short(bytes, pPos + 12 + (m_counter++) * 2, true);
                        }
                        // Same twelve-lead derivation as the compressed format: outputs 0 to 5
                        // come from channels 0 and 1, and outputs 6 to 11 copy channels 2 to 7.
                        measureData.setData(0, i, (short) (datas[0]));
                        measureData.setData(1, i, (short) (datas[1]));
                        measureData.setData(2, i, (short) (datas[1] - datas[0]));
                        measureData.setData(3, i, (short) -((datas[1] + datas[0]) / 2));
                        measureData.setData(4, i, (short) ((datas[0] - datas[1] / 2)));
                        measureData.setData(5, i, (short) ((datas[1] - datas[0] / 2)));

                        measureData.setData(6, i, (short) (datas[2] - 0));
                        measureData.setData(7, i, (short) (datas[3] - 0));
                        measureData.setData(8, i, (short) (datas[4] - 0));
                        measureData.setData(9, i, (short) (datas[5] + 0));
                        measureData.setData(10, i, (short) (datas[6] - 0));
                        measureData.setData(11, i, (short) (datas[7] + 0));
                    }
                    EcgDataTransmitted transmitted = EcgDataTransmitted.create();
                    transmitted.setEcgData(measureData);
                    mDeviceDataListener.onDataChanged(transmitted);
                }
                return 1;
            }
            default:
                // Unknown format byte: nothing is parsed and 0 is returned.
                return 0;
        }
    }
}
