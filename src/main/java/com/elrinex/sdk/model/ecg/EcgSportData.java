/*
 * Holds one three-axis motion sample and packs it, together with a count and a time, into a
 * 12-byte record.
 */
package com.elrinex.sdk.model.ecg;

import com.elrinex.sdk.Others.Utils.MathUtils;

import java.io.Serializable;

public class EcgSportData implements Serializable {
    private short mX ;
    private short mY ;
    private short mZ ;

    public EcgSportData(){
        mZ = 0;
        mY = 0;
        mX = 0;
    }

    /**
     * Reads data[offset] to data[offset + 2], so the caller must supply three values from offset.
     * Any value above 512 becomes 1024 minus it, so 600 becomes 424 and 1000 becomes 24, while
     * values of 512 and below are kept.
     */
    public EcgSportData(short[] data , int offset){
        mX = data[offset] ;
        if (mX > 512){
            mX = (short)(1024 - mX);
        }
        mY = data[offset + 1] ;
        if (mY > 512){
            mY = (short)(1024 - mY);
        }
        mZ = data[offset + 2] ;
        if (mZ > 512){
            mZ = (short)(1024 - mZ);
        }
    }

    /**
     * @return 返回字节数组
     */
    public byte[] getBuffer(short sportCount, int time){
        byte[] bytes = new byte[12];
        MathUtils.short2bytes(mX , bytes , 0 ,false);
        MathUtils.short2bytes(mY , bytes , 2 , false);
        MathUtils.short2bytes(mZ , bytes , 4 , false);
        MathUtils.short2bytes(sportCount , bytes , 6 , false);
        MathUtils.int2bytes(time , bytes , 8 , false);
        return bytes ;
    }

    public short getX() {
        return mX;
    }

    public short getY() {
        return mY;
    }

    public short getZ() {
        return mZ;
    }

    /**
     * Returns the Euclidean length of the vector; for example, (3, 4, 0) gives 5.0.
     */
    public double mod(){
        return Math.sqrt(mX * mX + mY * mY + mZ * mZ);
    }

    public void setX(short x) {
        mX = x;
    }

    public void setY(short y) {
        mY = y;
    }

    public void setZ(short z) {
        mZ = z;
    }
}
