/*
 * Holds decoded FhrData objects in a fixed ring so a producer can add them and a consumer can take
 * them in arrival order. add, get, clean and isEmpty all synchronize on the instance. The array
 * form of add calls the single add once per element, so other threads may interleave between
 * elements.
 */
package com.taltavel.lmtpdecorder.data;

public class FhrDataBuffer {
    /**
     * Ring of 1024 entries; once count has reached this, each further add advances outIndex,
     * dropping the oldest entry.
     */
    private static final int BUFFER_LEN=1024;
    FhrData[] buffer;
    int inIndex;
    int outIndex;
    int count;

    public FhrDataBuffer(){
        buffer=new FhrData[BUFFER_LEN];
        inIndex=0;
        outIndex=0;
        count=0;

    }

    /**
     * count is raised first and then capped, so an add to a full buffer leaves count at 1024 and
     * moves outIndex in step with inIndex.
     */
    public synchronized void add(FhrData fd){
        buffer[inIndex]=fd;
        count++;
        inIndex++;
        if (inIndex>=BUFFER_LEN)
            inIndex%=BUFFER_LEN;
        if (count>BUFFER_LEN){
            count=BUFFER_LEN;
            outIndex++;
            if (outIndex>=BUFFER_LEN){
                outIndex%=BUFFER_LEN;
            }
        }
    }

    public void add(FhrData[] fds){
        for(int i=0;i<fds.length;i++){
            add(fds[i]);
        }
    }

    public synchronized void clean(){
        inIndex=0;
        outIndex=0;
        count=0;
    }

    /**
     * Expects a non-empty buffer, as reported by isEmpty; it takes the entry at outIndex and
     * advances past it.
     */
    public synchronized FhrData get(){
        FhrData fd;
        fd=buffer[outIndex];
        count--;
        outIndex++;
        if (outIndex>=BUFFER_LEN)
        {
            outIndex%=BUFFER_LEN;
        }
        return fd;
    }

    public boolean isEmpty(){
        synchronized (this){
            return count==0;
        }
    }
}
