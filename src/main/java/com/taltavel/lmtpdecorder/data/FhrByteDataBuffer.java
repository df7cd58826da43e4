/*
 * Buffers raw bytes read from Bluetooth in a fixed 4096-byte ring and cuts them into frames.
 * addData and addDatas write at inIndex and raise count. getBag consumes from outIndex: it either
 * skips a byte while looking for the 0x55 0xAA header, or copies one whole frame into a
 * BluetoothData whose length and dataType depend on the third byte. Every method that touches the
 * indices synchronizes on the instance, so a writing thread and a reading thread can share one
 * buffer. Callers check canRead, then call getBag repeatedly, treating a null result as nothing
 * produced on that step.
 */
package com.taltavel.lmtpdecorder.data;

/**
 * 从蓝牙中读出来的数据用这个暂时做一个缓冲;
 */
public class FhrByteDataBuffer {

    private static final int BUFFER_LENGTH=4096;

    private byte[] buffer=new byte[BUFFER_LENGTH];
    private int inIndex=0;
    private int outIndex=0;
    private int count=0;

    /**
     * Reduces the index modulo BUFFER_LENGTH, so getBag can peek at outIndex+1 and outIndex+2 even
     * when the header straddles the end of the array.
     */
    private byte testBuffer(int index){
        return buffer[index%BUFFER_LENGTH];
    }

    /**
     * Appends one byte. Once count has reached BUFFER_LENGTH, each new byte also advances outIndex,
     * so the oldest unread byte is dropped.
     */
    public synchronized void addData(byte b ){
        buffer[inIndex]=b;
        inIndex++;
        if (inIndex>=BUFFER_LENGTH){
            inIndex=0;
        }
        if (count<BUFFER_LENGTH){
            count++;
        }else{
            outIndex++;
            if (outIndex>=BUFFER_LENGTH){
                outIndex=0;
            }
        }
    }

    /**
     * Copies bs[start] up to bs[end-1], with end exclusive, using the same overwrite-oldest rule
     * as addData; if end is not greater than start, nothing is added.
     */
    public void addDatas(byte[] bs,int start,int end){
        synchronized (this) {
            int len=end-start;
            for (int i = 0; i < len; i++) {
                buffer[inIndex] = bs[start + i];
                inIndex++;
                if (inIndex >= BUFFER_LENGTH) {
                    inIndex = 0;
                }
                if (count < BUFFER_LENGTH) {
                    count++;
                } else {
                    outIndex++;
                    if (outIndex >= BUFFER_LENGTH) {
                        outIndex = 0;
                    }
                }
            }
        }
    }

    /**
     * 108 bytes is the same threshold getBag uses, and it is more than the longest frame of 107
     * bytes, so any frame whose header sits at outIndex is fully present.
     */
    public boolean canRead(){
        synchronized (this){
            return count>107;
        }
    }

    /**
     * Only resets the indices; old bytes stay in the array but cannot be read because count is
     * zero.
     */
    public synchronized void clean(){
        inIndex=0;
        outIndex=0;
        count=0;
    }

    /**
     * Returns null when 107 or fewer bytes are buffered, when a byte is skipped while searching
     * for the header, or when an unknown type byte is dropped, so one call consumes at most one
     * frame.
     */
    public synchronized BluetoothData getBag(){

        BluetoothData bd=null;

        if (count>107) {
            // Not at a header, so one byte is discarded and the next call tries again one position
            // later.
            if ((byte) 0x55!=testBuffer(outIndex)|| (byte) 0xAA!=testBuffer(outIndex + 1)) {
                count--;
                outIndex++;
                if (outIndex>=BUFFER_LENGTH){
                    outIndex %=BUFFER_LENGTH;
                }
            }else{
                bd=new BluetoothData();
                // delta is how many bytes lie before the end of the array, and a frame longer than
                // that is copied in two pieces. Example: outIndex 4090 and a 12-byte frame give
                // delta 6, so bytes 4090..4095 go to mValue[0..5], outIndex wraps to 0, bytes 0..5
                // go to mValue[6..11], and outIndex ends at 6.
                int delta=BUFFER_LENGTH-outIndex;
                // Frame lengths by type byte, counting the header and type byte: 0x13 takes 12
                // bytes, 1 or 3 take 10, 8, 9 or 25 take 107, and 0x30 or 0x31 take 8.
                switch (testBuffer(outIndex+2)) {
                    case 0x13://12字节
                        bd.dataType=3;
                        if (delta>=12) {
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, 12);
                            outIndex+=12;
                            outIndex%=BUFFER_LENGTH;
                        }else {
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, delta);
                            outIndex+=delta;
                            outIndex%=BUFFER_LENGTH;
                            System.arraycopy(buffer, outIndex, bd.mValue, delta, 12-delta);
                            outIndex+=(12-delta);
                            outIndex%=BUFFER_LENGTH;
                        }
                        count-=12;
                        break;

                    case 3:
                    case 1:
                        bd.dataType=2;
                        if (delta >= 10) {
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, 10);
                            outIndex += 10;
                            outIndex %= BUFFER_LENGTH;
                        } else {
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, delta);
                            outIndex += delta;
                            outIndex %= BUFFER_LENGTH;
                            System.arraycopy(buffer, outIndex, bd.mValue, delta, 10 - delta);
                            outIndex += (10 - delta);
                            outIndex %= BUFFER_LENGTH;
                        }
                        count -= 10;
                        break;
                    case 25://0x19
                    case 8:
                    case 9:
                        bd.dataType=1;
                        // Type 25 shares the 107-byte layout with 8 and 9 but is reported as
                        // dataType 4 instead of 1.
                        if ((byte) 25==testBuffer(outIndex+2)){
                            bd.dataType=4;
                        }
                        if (delta>=107) {
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, 107);
                            outIndex+=107;
                            outIndex%=BUFFER_LENGTH;
                        }else {
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, delta);
                            outIndex+=delta;
                            outIndex%=BUFFER_LENGTH;
                            System.arraycopy(buffer, outIndex, bd.mValue, delta, 107-delta);
                            outIndex+=(107-delta);
                            outIndex%=BUFFER_LENGTH;
                        }
                        count-=107;
                        break;
                    case 48://0x30
                    case 49://0x31
                        if ((byte)0x30==testBuffer(outIndex+2)) {
                            bd.dataType=5;
                        }else{
                            bd.dataType=6;
                        }
                        if (delta>=8){
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, 8);
                            outIndex+=8;
                            outIndex%=BUFFER_LENGTH;
                        }else{
                            System.arraycopy(buffer, outIndex, bd.mValue, 0, delta);
                            outIndex+=delta;
                            outIndex%=BUFFER_LENGTH;
                            System.arraycopy(buffer, outIndex, bd.mValue, delta, 8-delta);
                            outIndex+=(8-delta);
                            outIndex%=BUFFER_LENGTH;
                        }
                        count-=8; //把缓冲区中的数据移走；
                        break;

                    // For an unknown type, the header and type byte are dropped so the search
                    // continues after them.
                    default:
                        count-=3;
                        outIndex+=3;
                        outIndex%=BUFFER_LENGTH;
                        break;
                }

            }
        }
        return bd;
    }


}
