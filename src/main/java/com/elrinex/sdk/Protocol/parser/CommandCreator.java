/*
 * Builds the byte frames sent to the device. Each frame starts with 0x55 0xAA, then a two-byte
 * length equal to the frame size minus 3, a two-byte sequence id, one control byte, its
 * parameters, and a final checksum byte. The checksum is the byte-wrapped sum of everything from
 * index 2 up to the byte before it. Every builder reads the shared static mSeqId. Most advance it
 * once per frame, either by post-incrementing it while writing or by incrementing it after the
 * checksum, while the handshake and open-ack builders reuse the current value. Only the plan and
 * time-sync frames differ from the fixed 9-byte size.
 */
package com.elrinex.sdk.Protocol.parser;

import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.model.bp.BpPlan;

public class CommandCreator {

    /**
     * Sequence id shared by all builders and never reset in this class; as a short it wraps from
     * 32767 to -32768. Both increment styles put the value from before the call into the frame.
     */
    private static short mSeqId;

    /**
     * 创建设备握手命令
     *
     * @return byte[]
     */
    public static byte[] createHandShockCmd() {
        // Control byte 0xA1 with parameter 0; the id is written but not advanced, so the next
        // frame carries the same id.
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xA1;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            // The byte compound assignment drops any carry past 8 bits. Example with mSeqId 0:
            // bytes 2 to 7 are the length bytes 6 and 0, the id bytes 0 and 0, 0xA1 and 0, so the
            // checksum is 6 + 0xA1 = 0xA7.
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建设备构建端端ACK包命令
     *
     * @return byte[]
     */
    public static byte[] createOpenSSCAckCmd() {
        // Control byte 0x03 with parameter 1; createStopSSCCmd sends the same control byte with
        // parameter 0. The id is not advanced here.
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = 0x03;
        cmd[pos++] = 1;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建设备查询血压计状态命令
     *
     * @return byte[]
     */
    public static byte[] createQueryBpDeviceStatusCmd() {
        // Writes the length as the two literal bytes 6 then 0 instead of through short2bytes, and
        // post-increments the id while writing it.
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        MathUtils.short2bytes(mSeqId++, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xD8;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建设备停止封装层通讯命令
     *
     * @return byte[]
     */
    public static byte[] createStopSSCCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = 0x03;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        // Advances the id only after the checksum, so the frame carries the value from before the
        // call.
        mSeqId++;
        return cmd;
    }

    /**
     * 创建血压计查询手动测量结果的数据指令包
     *
     * @return byte[]
     */
    public static byte[] createQueryBpManualResultCmd() {
        // Same control byte 0xDB as createDeleteBpManualResultCmd; only the parameter, 0 here and
        // 1 there, tells the two frames apart.
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        MathUtils.short2bytes(mSeqId++, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xDB;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建血压计查询定时测量结果的数据指令包
     *
     * @return byte[]
     */
    public static byte[] createQueryPlanResultCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        MathUtils.short2bytes(mSeqId++, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xD5;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建血压计删除手动测量数据指令包
     *
     * @return byte[]
     */
    public static byte[] createDeleteBpManualResultCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        MathUtils.short2bytes(mSeqId++, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xDB;
        cmd[pos++] = 1;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建血压计语音播报控制命令
     *
     * @param enable 语音播报开关
     * @return byte[]
     */
    public static byte[] createSetBpVoiceStatusCmd(byte enable) {
        // The caller's enable byte goes unchanged into the parameter slot and is included in the
        // checksum.
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        MathUtils.short2bytes(mSeqId++, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xD9;
        cmd[pos++] = enable;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建血压计查询语音播报命令
     *
     * @return byte[]
     */
    public static byte[] createQueryBpVoiceStatusCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        MathUtils.short2bytes(mSeqId++, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xDA;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建血压计设置计划命令
     *
     * @param plan 血压计设定的计划值
     * @return byte[]
     */
    public static byte[] createSetBpPlanCmd(BpPlan plan) {
        //计算计划中间隔时间的个数，最多49个
        short spaceCount =  plan.getTotalCount() < 49 ? (short) plan.getTotalCount() : 49;
        //计算命令长度
        short length = (short) (13 + spaceCount * 2);
        //新建并填充byte数组
        byte[] cmd = new byte[length + 3];
        // Layout: 7 header bytes, a two-byte interval count, a two-byte alarm time, a four-byte
        // start time, 2 bytes per interval and the checksum. That is 16 + 2n bytes, so length is
        // 13 + 2n and the array is length + 3. For a total count of 3 that gives length 19 and a
        // 22-byte frame; the 49 cap keeps the frame at most 114 bytes.
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes(length, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xD1;
        MathUtils.short2bytes(spaceCount, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(plan.getAlarmTime(), cmd, pos, true);
        pos += 2;
        // The start time is narrowed to int before it is written into four bytes.
        MathUtils.int2bytes((int) plan.getStartTime(), cmd, pos, true);
        pos += 4;
        short[] space = plan.getSpaceTime();
        // Reads the first spaceCount entries of getSpaceTime(), so that array must hold at least
        // that many; entries past the 49th are never sent.
        for (int i = 0; i < spaceCount; i++) {
            MathUtils.short2bytes(space[i], cmd, pos, true);
            pos += 2;
        }
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        // The id advances only after the whole frame is built.
        mSeqId++;
        return cmd;
    }

    /**
     * 创建血压计查询计划状态命令
     *
     * @return byte[]
     */
    public static byte[] createQueryBpPlanStatusCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xD4;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        mSeqId++;
        return cmd;
    }

    /**
     * 创建开始测量血压计指令包
     *
     * @return byte[]
     */
    public static byte[] createStartBpMeasureCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        // Control byte 0xC0 starts a blood-pressure measurement; createStopBpMeasureCmd uses 0xC1
        // with the same layout.
        cmd[pos++] = (byte) 0xC0;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        mSeqId++;
        return cmd;
    }

    /**
     * 创建停止测量血压计指令包
     *
     * @return byte[]
     */
    public static byte[] createStopBpMeasureCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xC1;
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        mSeqId++;
        return cmd;
    }

    /**
     * 创建查询设备版本命令
     *
     * @return byte[]
     */
    public static byte[] createQueryDeviceVersionCmd() {
        byte[] cmd = new byte[9];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        //长度2字节
        cmd[pos++] = 6;
        cmd[pos++] = 0;
        //指令序列号，写入4字节，其后两字节随后被控制位和参数覆盖
        MathUtils.int2bytes(mSeqId++, cmd, pos, true);
        // pos moves by only 2 because the next two writes replace the last two of the four bytes
        // just written. Those four bytes end at index 7, inside the 9-byte frame.
        pos += 2;
        //控制位
        cmd[pos++] = (byte) 0xD0;
        //参数1
        cmd[pos++] = 0;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        return cmd;
    }

    /**
     * 创建开始测量心电图指令包
     *
     * @return byte[]
     */
    public static byte[] createStartEcgMeasureCmd() {
        //长度9字节
        byte[] cmd = new byte[9];
        // Control byte 0xA3 with parameter 1; createStopEcgMeasureCmd sends the same control byte
        // with parameter 0.
        int pos = 0;
        //包头
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        //长度2字节
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        //指令序列号
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        //控制位
        cmd[pos++] = (byte) 0xA3;
        //参数1
        cmd[pos++] = 1;
        //检验和初始值是0
        cmd[pos] = 0;
        //计算检验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        mSeqId++;
        return cmd;
    }

    /**
     * 创建停测量心电图指令包
     *
     * @return byte[]
     */
    public static byte[] createStopEcgMeasureCmd() {
        //长度9字节
        byte[] cmd = new byte[9];
        int pos = 0;
        //包头
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        //长度2字节
        MathUtils.short2bytes((short) 6, cmd, pos, true);
        pos += 2;
        //指令序列号
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        //控制位
        cmd[pos++] = (byte) 0xA3;
        //参数1
        cmd[pos++] = 0;
        //检验和初始值是0
        cmd[pos] = 0;
        //计算检验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        mSeqId++;
        return cmd;
    }

    /**
     * 创建同步时间命令
     *
     * @return byte[]
     */
    public static byte[] createSyncTimeCmd() {
        // Current time in whole seconds since the Unix epoch, truncated to int.
        long long_time = System.currentTimeMillis();
        int int_time = (int) (long_time / 1000);

        // The 9-byte layout with a four-byte time in place of the single parameter gives 12 bytes,
        // so the length field is 9.
        byte[] cmd = new byte[12];
        int pos = 0;
        cmd[pos++] = 0x55;
        cmd[pos++] = (byte) 0xAA;
        MathUtils.short2bytes((short) 9, cmd, pos, true);
        pos += 2;
        MathUtils.short2bytes(mSeqId, cmd, pos, true);
        pos += 2;
        cmd[pos++] = (byte) 0xA2;
        MathUtils.int2bytes(int_time, cmd, pos, true);
        pos += 4;
        cmd[pos] = 0;
        //计算校验和
        for (int i = 2; i < cmd.length - 1; i++) {
            cmd[cmd.length - 1] += cmd[i];
        }
        mSeqId++;
        return cmd;
    }
}
