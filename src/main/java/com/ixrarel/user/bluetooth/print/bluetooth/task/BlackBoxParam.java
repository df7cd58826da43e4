/*
 * A BluetoothParam whose outgoing frame is padded to 20 bytes and which also carries a time value
 * that copy keeps. A reply matches when its byte at index 19 equals the first data byte.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.task;

public class BlackBoxParam extends BluetoothParam {
    public long time;

    public BlackBoxParam(String blackboxOta, byte... bytes) {
        super(bytes, blackboxOta);
    }

    @Override
    public byte[] getBytes() {
        // For example, data {0x01, 0x02} gives {0x01, 0x02, 0, …, 0}, 20 bytes long. Data longer
        // than 20 bytes makes arraycopy throw.
        byte[] bb = new byte[20];
        System.arraycopy(super.getBytes(), 0, bb, 0, super.getBytes().length);
        return bb;
    }

    @Override
    public boolean parse(byte[] bytes) {
        // A non-null reply shorter than 20 bytes, or empty data, throws here instead of returning
        // false.
        return bytes != null && data[0] == bytes[19];
    }

    public BlackBoxParam(String blackboxOta, long time, byte... bytes) {
        this(blackboxOta, bytes);
        this.time = time;
    }

    @Override
    public BlackBoxParam copy() {
        return new BlackBoxParam(getTag(), time, data);
    }


}
