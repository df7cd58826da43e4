/*
 * Builds command frames for the device, each beginning with 0x55 0xAA and a command byte.
 * Nine-byte frames carry one setting in bytes 3 to 7, with 0xFF in the other slots, and end in
 * makeSum. Eight-byte frames carry a 16-bit index, low byte first, in bytes 3 and 4, and end in
 * the byte-truncated sum of bytes 0 to 6.
 */
package com.taltavel.lmtpdecorder.data;

import android.util.Log;

public class FhrCommandMaker {

    /**
     * Levels outside 0..7 are sent as 0, and the value goes in byte 6.
     */
    public static byte[] alarmVolume(int level){
        byte[] bs=new byte[9];
        byte volume=level<=7&&level>=0?(byte)level :0;
        bs[0]=(byte)0x55;
        bs[1]=(byte)0xaa;
        bs[2]=(byte)0x0a;
        bs[3]=(byte)0xff;
        bs[4]=(byte)0xff;
        bs[5]=(byte)0xff;
        bs[6]=(byte)volume;
        bs[7]=(byte)0xff;
        bs[8]=makeSum(bs);
        return bs;
    }

    public static byte[] alarmLevel(int level){
        byte[] bs=new byte[9];
        byte volume=(level<=0&&level>=0)?(byte)level:(byte)0;
        bs[0]=(byte)0x55;
        bs[1]=(byte)0xaa;
        bs[2]=(byte)0x0a;
        bs[3]=(byte)0xff;
        bs[4]=(byte)0xff;
        bs[5]=(byte)0xff;
        bs[6]=(byte)0xff;
        bs[7]=(byte)volume;
        bs[8]=makeSum(bs);
        return bs;
    }

    /**
     * Uses the same range rule as alarmVolume, but the value sits in byte 3. Example: level 5
     * gives bytes 3..7 = 5, FF, FF, FF, FF, and a checksum of 5-1-1-1-1 = 1 in byte arithmetic.
     */
    public static byte[] fhrVolume(int level){
        byte[] bs=new byte[9];
        byte volume=level<=7&&level>=0?(byte)level :0;
        bs[0]=(byte)0x55;
        bs[1]=(byte)0xaa;
        bs[2]=(byte)0x0a;
        bs[3]=(byte)volume;
        bs[4]=(byte)0xff;
        bs[5]=(byte)0xff;
        bs[6]=(byte)0xff;
        bs[7]=(byte)0xff;
        bs[8]=makeSum(bs);
        return bs;
    }

    /**
     * Modes outside 0..3 become 0, and byte 5 is fixed at 0x01.
     */
    public static byte[] tocoReset(int mode){
        byte[] bs=new byte[9];
        byte m=mode<=3&&mode>=0?(byte)mode :0;
        bs[0]=(byte)0x55;
        bs[1]=(byte)0xaa;
        bs[2]=(byte)0x0a;
        bs[3]=(byte)0xff;
        bs[4]=(byte)m;
        bs[5]=(byte)0x01;
        bs[6]=(byte)0xff;
        bs[7]=(byte)0xff;
        bs[8]=makeSum(bs);

        return bs;
    }

    public static byte[] makeSatrtOrStopCmd(boolean isStart, int the_count_index){
        byte[] ret=new byte[8];

        ret[0]=(byte)0x55;
        ret[1]=(byte)0xaa;
        if(!isStart) {
            ret[2] = (byte) 0x31;
            Log.e("TAG","start or stop----->stop");
        }
        else {
            ret[2] = (byte) 0x30;
            Log.e("TAG","start or stop------>start");
        }

        // Example: start with index 300 (0x012C) gives 55 AA 30 2C 01 00 00, and the checksum is
        // 0x5C because 0x55+0xAA+0x30+0x2C+0x01 = 348 and 348 mod 256 = 92.
        ret[3]=(byte)(0xFF&the_count_index);
        ret[4]=(byte)(0xFF&(the_count_index>>8));
        ret[5]=(byte)0x00;
        ret[6]=(byte)0x00;

        ret[7]=(byte)(ret[0]+ret[1]+ret[2]+ret[3]+ret[4]+ret[5]+ret[6]);
        return ret;
    }


    public static byte[] replyMonIndexAckCmd(int monIndex)//回复蓝牙的mon编号指令
    {
        byte[] ret=new byte[8];
        ret[0]=(byte)0x55;
        ret[1]=(byte)0xaa;
        ret[2]=(byte)0x52;
        ret[3]=(byte)(0xFF&monIndex);
        ret[4]=(byte)(0xFF&(monIndex>>8));
        ret[5]=(byte)0x00;
        ret[6]=(byte)0x00;
        ret[7]=(byte)(ret[0]+ret[1]+ret[2]+ret[3]+ret[4]+ret[5]+ret[6]);
        return ret;
    }

    /**
     * For a nine-byte frame len is 5, so it adds bytes 3 to 7 and leaves out the header, the
     * command byte and the checksum slot; any overflow wraps within the byte.
     */
    private static byte makeSum(byte[] bs){
        byte sum=0;
        int len=bs.length-4;
        for (int i=0;i<len;i++){
            sum+=bs[i+3];
            sum&=0xff;
        }
        return sum;
    }
}
