/*
 * A command parameter whose outgoing frame is padded to a fixed 20 bytes. A reply matches when its
 * last byte (index 19) equals the first command byte. A time value is kept alongside and carried
 * over by copy.
 */
package com.norravex.bluetooth.task;

public class BlackBoxParam extends BluetoothParam {
    public long time;

    public BlackBoxParam(String tag, byte... datas) {
        super(datas, tag);
    }

    @Override
    public byte[] getBytes() {
        byte[] datas = new byte[20];
        // The base bytes fill the front of a zero-initialised 20-byte array, so a 3-byte command
        // is sent as those 3 bytes followed by 17 zeros.
        System.arraycopy(super.getBytes(), 0, datas, 0, super.getBytes().length);
        return datas;
    }

    @Override
    public boolean parse(byte[] bytes) {
        return bytes != null && data[0] == bytes[19];
    }

    public BlackBoxParam(String tag, long time, byte... datas) {
        this(tag, datas);
        this.time = time;
    }

    @Override
    public BlackBoxParam copy() {
        return new BlackBoxParam(getTag(), time, data);
    }
}
